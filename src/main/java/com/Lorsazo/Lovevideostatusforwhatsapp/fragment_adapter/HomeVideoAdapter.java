/*
 * Feeds the home video list, binding video rows from videoData and native ad rows filled from a
 * NativeAdsManager into one RecyclerView. getItemViewType fixes each position's kind, getItemCount
 * sizes the list to match, and onBindViewHolder either maps an ad slot to a cached or newly
 * fetched ad or maps a video position back to its videoData index. Liked state is read from and
 * written to the database helper at bind time and on click, and row taps report the videoData
 * index to the listener.
 */
package com.Lorsazo.Lovevideostatusforwhatsapp.fragment_adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.Lorsazo.Lovevideostatusforwhatsapp.R;
import com.Lorsazo.Lovevideostatusforwhatsapp.database_helper.database;
import com.Lorsazo.Lovevideostatusforwhatsapp.model.HomeVideoResponse;
import com.Lorsazo.Lovevideostatusforwhatsapp.model.LikedVideo;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdsManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

import net.bohush.geometricprogressview.GeometricProgressView;

/**
 * Mixes video rows from videoData with Audience Network native ads. An ad takes every position p
 * where p % 6 == 4, so the video at position p is videoData index p - (p + 1) / 6.
 */
public class HomeVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View types returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder.
     */
    private static final int POST_TYPE = 0;
    private static final int AD_TYPE = 1;
    /**
     * Length of the repeating block of positions: five videos and then one ad. getItemViewType,
     * getItemCount, the ad-slot index and the video index all depend on it, so a change here means
     * checking all four together.
     */
    private static final int AD_DISPLAY_FREQUENCY = 6;
    private Context mcontext;
    private List<HomeVideoResponse.VideoData> videoData;
    private database database;
    private DisplayImageOptions options;
    /**
     * Supplies ads on demand; nextNativeAd is only called from onBindViewHolder.
     */
    private NativeAdsManager mNativeAdsManager;
    private OnItemClickListener onItemClickListener;
    /**
     * Ads already handed out, indexed by ad slot; it grows as slots are first bound and this class
     * never clears it.
     */
    private List<NativeAd> mAdItems;
    /**
     * Loaded once in the constructor; rows read liked state from the database instead.
     */
    private ArrayList<LikedVideo> likedVideoList;

    public HomeVideoAdapter(Context mcontext, List<HomeVideoResponse.VideoData> videoData, NativeAdsManager mNativeAdsManager, OnItemClickListener listener) {
        this.mcontext = mcontext;
        this.onItemClickListener = listener;
        // The manager is only held here; ads are pulled from it one at a time as ad rows first
        // bind.
        this.mNativeAdsManager = mNativeAdsManager;
        mAdItems = new ArrayList<>();
        this.videoData = videoData;
        database = new database(mcontext);
        likedVideoList = database.onGetLikeVideoData();
        options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .showImageOnLoading(R.color.cardview_dark_background)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .build();


    }


    /**
     * PostHolder extends AdHolder, so this one return type covers both layouts; the layout follows
     * the view type from getItemViewType.
     */
    @Override
    public AdHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == AD_TYPE) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View rowView = inflater.inflate(R.layout.item_native_ad, parent, false);
            return new AdHolder(rowView);
        } else {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View rowView = inflater.inflate(R.layout.item_video_list, parent, false);
            return new PostHolder(rowView);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        // The holder's type is the one RecyclerView created it for, so the casts below match the
        // inflated layout.
        if (viewHolder.getItemViewType() == AD_TYPE) {
            NativeAd currentAd;


            // Ad slots map to mAdItems by position / 6, so positions 4, 10 and 16 use indexes 0, 1
            // and 2. An ad is fetched and appended on first bind, then reused on rebinding. A null
            // result is cached too, which leaves that slot blank. Slots skipped by a jump get
            // their ads first, so that a new ad lands at its own slot's index.
            if (mAdItems.size() > position / AD_DISPLAY_FREQUENCY) {
                currentAd = mAdItems.get(position / AD_DISPLAY_FREQUENCY);
            } else {
                while (mAdItems.size() < position / AD_DISPLAY_FREQUENCY)
                    mAdItems.add(mNativeAdsManager.nextNativeAd());
                currentAd = mNativeAdsManager.nextNativeAd();
                mAdItems.add(currentAd);
            }

            AdHolder adHolder = (AdHolder) viewHolder;
            // Clear any previous AdChoices view from the container.
            adHolder.adChoicesContainer.removeAllViews();
            // Create native UI using the ad metadata.
            // Set the Text.
            if (currentAd != null) {
                // The advertiser name is shown in the title field.
                adHolder.tvAdTitle.setText(currentAd.getAdvertiserName());
                adHolder.tvAdBody.setText(currentAd.getAdBodyText());
                adHolder.tvAdSocialContext.setText(currentAd.getAdSocialContext());
                adHolder.tvAdSponsoredLabel.setText(currentAd.getSponsoredTranslation());
                adHolder.btnAdCallToAction.setText(currentAd.getAdCallToAction());
                // INVISIBLE rather than GONE keeps the button's space, so the ad layout does not
                // shift when an ad has no call to action.
                adHolder.btnAdCallToAction.setVisibility(
                        currentAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);

                // Create a AdChoices icon based on the currentAd and add it ot the view.
                AdChoicesView adChoicesView = new AdChoicesView(mcontext, currentAd, true);
                // Index 0 puts the AdChoices icon first in its container.
                adHolder.adChoicesContainer.addView(adChoicesView, 0);

                // Register the icon, media and call-to-action views with the Native Ad instance
                // so that these components are clickable.
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(adHolder.ivAdIcon);
                clickableViews.add(adHolder.mvAdMedia);
                clickableViews.add(adHolder.btnAdCallToAction);

                // itemView is the ad's container, the media view and icon receive the ad's
                // creative, and only the listed views take clicks.
                currentAd.registerViewForInteraction(adHolder.itemView, adHolder.mvAdMedia, adHolder.ivAdIcon, clickableViews);
            }

        } else {
            // For example, positions 0 to 3 give indexes 0 to 3, position 5 gives 5 - 1 = 4, and
            // position 11 gives 11 - 2 = 9.
            final PostHolder postHolder = (PostHolder) viewHolder;
            // The ad slots before this position are skipped in videoData.
            final int index = position - (position + 1) / AD_DISPLAY_FREQUENCY;

            // Indexes past the end of videoData are left unbound.
            if (index < videoData.size()) {

                // Liked state is read from the database on every bind, so a recycled holder does
                // not keep another video's icon.
                if (!database.CheckLikedVideo(String.valueOf(videoData.get(index).getVideoID()))) {
                    postHolder.img_like_video.setImageResource(R.drawable.ic_icon_unfavouritee);
                } else
                    postHolder.img_like_video.setImageResource(R.drawable.ic_icon_favouritess);


                // A null thumbnail URL skips loading and leaves the ImageView as it was.
                if (videoData.get(index).getThumbUrl() != null) {
                    String url = videoData.get(index).getThumbUrl();
                    url = url.trim();
                    ImageLoader.getInstance().displayImage(url, postHolder.img_video_thumb, options, new SimpleImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String imageUri, View view) {
                            postHolder.ringProgressBar.setVisibility(View.VISIBLE);
                            super.onLoadingStarted(imageUri, view);

                        }

                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            postHolder.ringProgressBar.setVisibility(View.GONE);
                            super.onLoadingComplete(imageUri, view, loadedImage);
                            // The loaded bitmap is also set directly on the thumbnail after the
                            // default listener handling.
                            postHolder.img_video_thumb.setImageBitmap(loadedImage);
                        }

                        @Override
                        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                            postHolder.ringProgressBar.setVisibility(View.GONE);
                        }

                        @Override
                        public void onLoadingCancelled(String imageUri, View view) {
                            postHolder.ringProgressBar.setVisibility(View.GONE);
                        }
                    }, new ImageLoadingProgressListener() {
                        @Override
                        public void onProgressUpdate(String imageUri, View view, int current, int total) {

                        }
                    });


                }

                // Both fonts are read from assets each time a video row binds.
                Typeface typefaceMedium = Typeface.createFromAsset(mcontext.getAssets(), "Roboto-Medium.ttf");
                Typeface typefaceRegular = Typeface.createFromAsset(mcontext.getAssets(), "Roboto-Regular.ttf");

                postHolder.text_titale.setTypeface(typefaceMedium);
                postHolder.txt_view_video.setTypeface(typefaceRegular);

                // Passes the videoData index, not the adapter position, so the listener can look
                // the video up directly.
                postHolder.bind(index, onItemClickListener, postHolder);
                postHolder.txt_download.setText(videoData.get(index).getDownload());
                postHolder.txt_view_video.setText(videoData.get(index).getView());
                postHolder.text_titale.setText(videoData.get(index).getVideoTitle());

                postHolder.rlout_like.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The handler uses the index captured at bind time. Liking stores the
                        // ID, video URL, thumbnail, title, view count and download count. Unliking
                        // deletes by ID.
                        if (!database.CheckLikedVideo(String.valueOf(videoData.get(index).getVideoID()))) {
                            postHolder.img_like_video.setImageResource(R.drawable.ic_icon_favouritess);
                            database.InserLikedVideo(String.valueOf(videoData.get(index).getVideoID()), videoData.get(index).getVideoUrl(), videoData.get(index).getThumbUrl(), videoData.get(index).getVideoTitle(), videoData.get(index).getView(), videoData.get(index).getDownload());

                        } else {

                            postHolder.img_like_video.setImageResource(R.drawable.ic_icon_unfavouritee);
                            database.onRemoveTab(String.valueOf(videoData.get(index).getVideoID()));
                        }
                    }
                });


            }
        }
    }


    @Override
    public int getItemCount() {
        int adCount = 0;
        int contentCount = 0;
        if (videoData != null) {
            contentCount = (videoData.size());
            // The count is videos plus the ad slots among them: one after every 5 videos, whether
            // or not its ad has been fetched. For example, 10 videos give 12. A null videoData
            // gives 0.
            adCount = contentCount / (AD_DISPLAY_FREQUENCY - 1);
            return contentCount + adCount;
        }


        return 0;

    }

    @Override
    public int getItemViewType(int position) {

        // An ad sits at positions 4, 10, 16 and so on: 4 % 6 == 4 gives AD_TYPE, while 5 % 6 == 5
        // and 6 % 6 == 0 give POST_TYPE. getItemCount and the video index formula assume this
        // pattern.
        return (position % AD_DISPLAY_FREQUENCY == AD_DISPLAY_FREQUENCY - 2) ? AD_TYPE : POST_TYPE;
    }


    /**
     * Video row holder. Extending AdHolder lets onCreateViewHolder return one type and gives this
     * class bind; the AdHolder constructor also runs its ad lookups against the video layout.
     */
    public class PostHolder extends AdHolder {
        ImageView img_like_video;
        TextView text_titale;
        ImageView icon;
        TextView txt_view_video;
        GeometricProgressView ringProgressBar;
        ProgressBar download_progressbar;
        TextView txt_download_status;
        RelativeLayout rlout_download_progress;
        ImageView img_video_thumb;
        LinearLayout rlout_like;
        TextView txt_download;


        public PostHolder(View vi) {
            super(vi);

            img_like_video = vi.findViewById(R.id.img_like_video);
            text_titale = vi.findViewById(R.id.text_titale);
            icon = vi.findViewById(R.id.icon);
            txt_view_video = vi.findViewById(R.id.txt_view_video);
            ringProgressBar = vi.findViewById(R.id.progress_bar);
            download_progressbar = vi.findViewById(R.id.download_progressbar);
            txt_download_status = vi.findViewById(R.id.txt_download_status);
            rlout_download_progress = vi.findViewById(R.id.rlout_download_progress);
            img_video_thumb = vi.findViewById(R.id.img_video_thumb);
            rlout_like = vi.findViewById(R.id.rlout_like);

            txt_download = vi.findViewById(R.id.txt_download);

        }


    }

    /**
     * Holds the native ad layout's views, filled in onBindViewHolder for AD_TYPE rows.
     */
    public static class AdHolder extends RecyclerView.ViewHolder {
        MediaView mvAdMedia;
        TextView tvAdTitle;
        TextView tvAdBody;
        TextView tvAdSocialContext;
        TextView tvAdSponsoredLabel;
        Button btnAdCallToAction;
        AdIconView ivAdIcon;
        LinearLayout adChoicesContainer;

        AdHolder(View vi) {
            super(vi);

            mvAdMedia = itemView.findViewById(R.id.native_ad_media);
            tvAdTitle = itemView.findViewById(R.id.native_ad_title);
            tvAdBody = itemView.findViewById(R.id.native_ad_body);
            tvAdSocialContext = itemView.findViewById(R.id.native_ad_social_context);
            tvAdSponsoredLabel = itemView.findViewById(R.id.native_ad_sponsored_label);
            btnAdCallToAction = itemView.findViewById(R.id.native_ad_call_to_action);
            ivAdIcon = itemView.findViewById(R.id.native_ad_icon);
            adChoicesContainer = itemView.findViewById(R.id.ad_choices_container);

        }

        /**
         * Only called on PostHolder rows. isAd is true for an even index, so index 4 reports true
         * and index 5 reports false.
         */
        public void bind(final int position, final OnItemClickListener onItemClickListener, PostHolder postHolder) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    if (position % 2 == 0)
                        onItemClickListener.onItemClick(position, true);
                    else onItemClickListener.onItemClick(position, false);
                }
            });
        }
    }

    /**
     * pos is the videoData index, and isAd follows the parity rule in bind.
     */
    public interface OnItemClickListener {
        void onItemClick(int pos, boolean isAd);
    }

}
