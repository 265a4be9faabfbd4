/*
 * Shows the user's liked videos from the list it is given, one row each, with a cached thumbnail,
 * title, view count and download count. Tapping a row reports its list index to the listener.
 * Tapping the like control removes a stored video from the database and asks the fragment to
 * reset. Tapping share downloads the video into a folder on external storage with OkDownload,
 * records it in the database and opens a share chooser. One database helper, built from the
 * adapter's context, is shared by every row's handlers, and each handler reads the list by the
 * position captured when its row was bound.
 */
package com.Lorsazo.Lovevideostatusforwhatsapp.fragment_adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.Lorsazo.Lovevideostatusforwhatsapp.Globals;
import com.Lorsazo.Lovevideostatusforwhatsapp.R;
import com.Lorsazo.Lovevideostatusforwhatsapp.database_helper.database;
import com.Lorsazo.Lovevideostatusforwhatsapp.fragment.Fragment_Favirate;
import com.Lorsazo.Lovevideostatusforwhatsapp.model.LikedVideo;
import com.facebook.ads.NativeAd;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.SpeedCalculator;
import com.liulishuo.okdownload.core.breakpoint.BlockInfo;
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.listener.DownloadListener4WithSpeed;
import com.liulishuo.okdownload.core.listener.assist.Listener4SpeedAssistExtend;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.bohush.geometricprogressview.GeometricProgressView;

/**
 * Keeps a reference to the list it is given rather than a copy, so the adapter and the fragment
 * work on the same liked videos.
 */
public class FavirateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mcontext;
    ArrayList<LikedVideo> likedVideos;
    /**
     * Opened in the constructor from the adapter's context; the like and share handlers use it to
     * check, remove and record videos by ID.
     */
    database database;
    /**
     * Its onReset is called after a stored video is removed, so the fragment can rebuild the list
     * without it.
     */
    Fragment_Favirate fragment_favirate;
    private OnItemClickListener onItemClickListener;
    private List<NativeAd> mAdItems;
    private static final int POST_TYPE = 0;
    private static final int AD_TYPE = 1;
    private static final int AD_DISPLAY_FREQUENCY = 6;
    /**
     * Built once in the constructor and shared by every row's thumbnail request.
     */
    private DisplayImageOptions options;

    public FavirateAdapter(Context context, ArrayList<LikedVideo> list, Fragment_Favirate fragment_favirate, OnItemClickListener listener) {
        this.mcontext = context;
        this.onItemClickListener = listener;
        this.likedVideos = list;
        mAdItems = new ArrayList<>();
        this.database = new database(mcontext);
        this.fragment_favirate = fragment_favirate;
        options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .showImageOnLoading(R.color.cardview_dark_background)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .build();
    }


    /**
     * viewType is not read: every row is inflated from item_video_list, whatever getItemViewType
     * returns.
     */
    @Override
    public PostView onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View rowView = inflater.inflate(R.layout.item_video_list, parent, false);
        return new PostView(rowView);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        final PostView postHolder = (PostView) viewHolder;


        // Guards against a position past the end of the current list, which leaves the holder as
        // it was.
        if (position < likedVideos.size()) {
            postHolder.bind(position, onItemClickListener);
            // Every row here is a liked video, so the filled icon is set on each bind without a
            // database lookup; this also resets a holder that showed the outline icon after an
            // earlier unlike.
            postHolder.img_like_video.setImageResource(R.drawable.ic_icon_favouritess);
            // A null image URL skips loading and leaves the thumbnail ImageView as it was.
            if (likedVideos.get(position).getImageURL() != null) {
                String url = likedVideos.get(position).getImageURL();
                // Thumbnails are cached in memory and on disk, show the placeholder color while
                // loading, and follow EXIF rotation. The ring is hidden when loading completes,
                // fails or is cancelled.
                ImageLoader.getInstance().displayImage(url, postHolder.img_video_thumb, options, new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                        postHolder.ringProgressBar.setVisibility(View.VISIBLE);
                        super.onLoadingStarted(imageUri, view);
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        super.onLoadingComplete(imageUri, view, loadedImage);
                        postHolder.ringProgressBar.setVisibility(View.GONE);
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
            postHolder.text_titale.setText(likedVideos.get(position).getVideoTitle());
            postHolder.txt_view_video.setText(likedVideos.get(position).getVideoView());
            postHolder.txt_download.setText(likedVideos.get(position).getDownload());
            postHolder.rlout_like.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Liked state is checked again at click time. If the ID is not stored, only
                    // the filled icon is shown and nothing is written. If it is stored, the video
                    // is removed by ID, the outline icon is shown and the fragment is told to
                    // reset.
                    if (!database.CheckLikedVideo(String.valueOf(likedVideos.get(position).getVideoID()))) {

                        postHolder.img_like_video.setImageResource(R.drawable.ic_icon_favouritess);

                    } else {

                        postHolder.img_like_video.setImageResource(R.drawable.ic_icon_unfavouritee);
                        database.onRemoveTab(String.valueOf(likedVideos.get(position).getVideoID()));
                        fragment_favirate.onReset();

                    }
                }
            });

            // One non-cancelable dialog per bind, captured by this row's download listener;
            // taskStart shows it and taskEnd closes it.
            final ProgressDialog pd = new ProgressDialog(mcontext);
            pd.setCancelable(false);
            pd.setMessage("Downloading video");


            postHolder.lout_share1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    // Download folder under the external storage root, named by
                    // Globals.Edit_Folder_name. taskEnd rebuilds this same path, so the two must
                    // stay in step.
                    File parentFile = new File(Environment.getExternalStorageDirectory() + "/" + Globals.Edit_Folder_name);
                    // The file name is the video ID followed by VID.mp4, so ID 42 gives 42VID.mp4.
                    // setPassIfAlreadyCompleted(false) downloads again even when a finished copy
                    // exists, and progress callbacks come at least 16 ms apart.
                    new DownloadTask.Builder(likedVideos.get(position).getVideoURL(), parentFile)
                            .setFilename(likedVideos.get(position).getVideoID() + "VID" + ".mp4")
                            .setMinIntervalMillisCallbackProcess(16)
                            .setPassIfAlreadyCompleted(false)
                            .build().enqueue(new DownloadListener4WithSpeed() {
                        private long         totalLength;
                        private String       readableTotalLength;

                        @Override
                        public void infoReady(@NonNull DownloadTask task, @NonNull BreakpointInfo info, boolean fromBreakpoint, @NonNull Listener4SpeedAssistExtend.Listener4SpeedModel model) {
                        }

                        @Override
                        public void progressBlock(@NonNull DownloadTask task, int blockIndex, long currentBlockOffset, @NonNull SpeedCalculator blockSpeed) {


                        }



                        @Override
                        public void progress(@NonNull DownloadTask task, long currentOffset, @NonNull SpeedCalculator taskSpeed) {



                        }

                        @Override
                        public void taskStart(@NonNull DownloadTask task) {
                            // Shows the dialog as soon as OkDownload starts the task.
                            pd.show();
                        }

                        @Override
                        public void connectStart(@NonNull DownloadTask task, int blockIndex, @NonNull Map<String, List<String>> requestHeaderFields) {
                        }

                        @Override
                        public void connectEnd(@NonNull DownloadTask task, int blockIndex, int responseCode, @NonNull Map<String, List<String>> responseHeaderFields) {
                        }

                        @Override
                        public void blockEnd(@NonNull DownloadTask task, int blockIndex, BlockInfo info, @NonNull SpeedCalculator blockSpeed) {
                        }

                        // Called once per task for every EndCause, completed or not. Only a completed
                        // download is recorded and shared; a second tap while the same download runs
                        // leaves its dialog and its share to that download.
                        @Override
                        public void taskEnd(@NonNull DownloadTask task, @NonNull EndCause cause, @Nullable Exception realCause,
                                            @NonNull SpeedCalculator taskSpeed) {
                            if (cause == EndCause.SAME_TASK_BUSY) return;
                            // The dialog closes for every cause other than SAME_TASK_BUSY,
                            // including errors and cancels, before the result is checked.
                            pd.cancel();
                            if (cause != EndCause.COMPLETED) {
                                Toast.makeText(mcontext, "Download Failed", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            // Records the download by ID, passing the video URL in both URL
                            // arguments, and the title.
                            database.InsertDownloadVideo(String.valueOf(likedVideos.get(position).getVideoID()), likedVideos.get(position).getVideoURL(), likedVideos.get(position).getVideoURL(), likedVideos.get(position).getVideoTitle());
                            // Same folder and file name as the download target above, so the share
                            // points at the file just written.
                            File filelocation = new File(Environment.getExternalStorageDirectory() + "/" + Globals.Edit_Folder_name + "/" + likedVideos.get(position).getVideoID() + "VID" + ".mp4");

                            // FileProvider turns the file into a content URI the receiving app can
                            // read; the authority string must match the one declared for the app's
                            // provider, or getUriForFile throws IllegalArgumentException.
                            Uri videoQueryUri = FileProvider.getUriForFile(mcontext, "com.Lorsazo.Lovevideostatusforwhatsapp.external_files", filelocation);


                            Intent videoshare = new Intent(Intent.ACTION_SEND);
                            videoshare.setType("video/*");
                            videoshare.putExtra(Intent.EXTRA_STREAM, videoQueryUri);
                            videoshare.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + mcontext.getPackageName());
                            mcontext.startActivity(Intent.createChooser(videoshare, "Share via"));

                            Toast.makeText(mcontext, "Download Complete", Toast.LENGTH_SHORT).show();

                        }
                    });


                }
            });

        }
    }


    @Override
    public int getItemCount() {


        // One row per liked video; this adapter adds no ad rows.
        return likedVideos.size();

    }

    @Override
    public int getItemViewType(int position) {

        // Returns the position itself, so each position reports its own view type and RecyclerView
        // only reuses a holder for the same type; onCreateViewHolder still inflates one layout for
        // all of them.
        return position;

    }

    /**
     * Looks up the row's views once at creation, so binding does not search the view tree again.
     */
    class PostView extends RecyclerView.ViewHolder {

        public ImageView img_like_video;
        private TextView txt_view_video;
        public ImageView img_video_thumb;
        RelativeLayout rlout_view;
        LinearLayout rlout_like;
        GeometricProgressView ringProgressBar;
        TextView text_titale;
        ProgressBar download_progressbar;
        TextView txt_download_status;
        RelativeLayout rlout_download_progress;
        TextView txt_download;
        LinearLayout lout_share1;


        public PostView(View itemView) {
            super(itemView);

            img_like_video = itemView.findViewById(R.id.img_like_video);
            text_titale = itemView.findViewById(R.id.text_titale);
            download_progressbar = itemView.findViewById(R.id.download_progressbar);
            txt_download_status = itemView.findViewById(R.id.txt_download_status);
            rlout_download_progress = itemView.findViewById(R.id.rlout_download_progress);
            txt_view_video = itemView.findViewById(R.id.txt_view_video);
            img_video_thumb = itemView.findViewById(R.id.img_video_thumb);
            rlout_view = itemView.findViewById(R.id.rlout_view);
            rlout_like = itemView.findViewById(R.id.rlout_like);
            lout_share1 = itemView.findViewById(R.id.lout_share1);

            ringProgressBar = itemView.findViewById(R.id.progress_bar);


            txt_download = itemView.findViewById(R.id.txt_download);


        }

        /**
         * Makes the whole row clickable and reports the position given at bind time, which is a
         * likedVideos index.
         */
        public void bind(final int position, final OnItemClickListener onItemClickListener) {

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    onItemClickListener.onItemClick(position);


                }
            });
        }
    }


    /**
     * pos is the likedVideos index of the tapped row, as captured at bind time.
     */
    public interface OnItemClickListener {
        void onItemClick(int pos);
    }
}
