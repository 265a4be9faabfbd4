/*
 * Lists the user's liked videos from the local database, or shows a no-data panel when there are
 * none, and opens VideoDisplayActivity for a tapped item before trying to show an interstitial ad.
 * onCreateView creates the database helper and both interstitials (Google and Facebook) and sets
 * up the shared image loader. onResume and onReset each reread the database and attach a new
 * adapter built over the fresh list. The two ad fields are shared by the init, load and show
 * helpers and by the Facebook listener. showFBInterstitial prefers the Facebook ad and otherwise
 * uses the Google one.
 */
package com.Lorsazo.Lovevideostatusforwhatsapp.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Lorsazo.Lovevideostatusforwhatsapp.R;
import com.Lorsazo.Lovevideostatusforwhatsapp.VideoDisplayActivity;
import com.Lorsazo.Lovevideostatusforwhatsapp.database_helper.database;
import com.Lorsazo.Lovevideostatusforwhatsapp.fragment_adapter.FavirateAdapter;
import com.Lorsazo.Lovevideostatusforwhatsapp.model.LikedVideo;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAdsManager;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;

public class   Fragment_Favirate extends Fragment {
    /**
     * Set in onCreate from getActivity and used by every later step, so it is ready before
     * onCreateView runs.
     */
    private Context mcontext;
    /**
     * Fully qualified because the imported name InterstitialAd refers to the Facebook class used
     * on the next line.
     */
    private com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    private InterstitialAd interstitialAd;
    private database database;
    private RecyclerView recylerview__favirate_video;
    /**
     * Replaced on every refresh; the click listeners index it at tap time, so a position always
     * refers to the most recently loaded list.
     */
    private ArrayList<LikedVideo> likedVideos;
    private FavirateAdapter favirateAdapter;
    private RelativeLayout rlout_no_data_found;
    private TextView txt_one,txt_two;


   NativeAdsManager nativeAdsManager;
   LinearLayout native_ad_container;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mcontext=getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment__menu, container, false);
        database = new database(mcontext);

        // initGInterstitial must run before loadGInterstitial. The load is skipped while
        // mInterstitialAd is null.
        initGInterstitial(mcontext);
        loadGInterstitial();


        txt_one=rootView.findViewById(R.id.txt_one);
        txt_two=rootView.findViewById(R.id.txt_two);
        Typeface typefaceLight = Typeface.createFromAsset(mcontext.getAssets(), "Roboto-Light.ttf");
        txt_one.setTypeface(typefaceLight);
        txt_two.setTypeface(typefaceLight);

        rlout_no_data_found=rootView.findViewById(R.id.rlout_no_data_found);
        recylerview__favirate_video=rootView.findViewById(R.id.recylerview__favirate_video);
        native_ad_container=rootView.findViewById(R.id.native_ad_container);
        // Images are cached in memory and on disk and wait 1 ms before loading.
        DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true).delayBeforeLoading(1).cacheOnDisk(true)
                .build();
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(mcontext)
                .defaultDisplayImageOptions(defaultOptions)
                .build();
        // The loader is a process-wide singleton; if it is already initialized, the library keeps
        // the first configuration and logs a warning instead of applying this one.
        ImageLoader.getInstance().init(config);


        // Starts loading right away so an ad may be ready by the first tap; onDestroyView releases
        // it.
        initFBInterstitial(mcontext);



        return rootView;
    }

    // The interstitial made in onCreateView is released with the view; the next view makes a new one.
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        interstitialAd.destroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs each time the fragment resumes, for example on return from VideoDisplayActivity, so
        // the list reflects likes changed there.
        likedVideos = database.onGetLikeVideoData();

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mcontext);
        recylerview__favirate_video.setLayoutManager(mLayoutManager);
        recylerview__favirate_video.setNestedScrollingEnabled(true);
        recylerview__favirate_video.setItemAnimator(new DefaultItemAnimator());

        // In the empty case no new adapter is set, so any earlier adapter stays attached to the
        // now hidden list.
        if (likedVideos.size()==0){
            rlout_no_data_found.setVisibility(View.VISIBLE);
            recylerview__favirate_video.setVisibility(View.GONE);
        }else {
            rlout_no_data_found.setVisibility(View.GONE);
            recylerview__favirate_video.setVisibility(View.VISIBLE);

            favirateAdapter=new FavirateAdapter(mcontext, likedVideos,Fragment_Favirate.this , new FavirateAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    Intent i=new Intent(mcontext,VideoDisplayActivity.class);
                    // These extra keys must match what VideoDisplayActivity reads; all three
                    // values come from the same list entry.
                    i.putExtra("VideoUrl",likedVideos.get(position).getVideoURL());
                    i.putExtra("VideoID",likedVideos.get(position).getVideoID());
                    i.putExtra("ImageUrl",likedVideos.get(position).getImageURL());
                    startActivity(i);

                    // Called after startActivity, so the ad is requested while the video screen is
                    // opening.
                    showFBInterstitial();

                }
            });
            recylerview__favirate_video.setAdapter(favirateAdapter);
        }
    }
    /**
     * Same rebuild as onResume except that nested scrolling is turned off; this is public, and the
     * adapter is given this fragment as a reference.
     */
    public void onReset(){
        likedVideos = database.onGetLikeVideoData();

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mcontext);
        recylerview__favirate_video.setLayoutManager(mLayoutManager);
        recylerview__favirate_video.setNestedScrollingEnabled(false);
        recylerview__favirate_video.setItemAnimator(new DefaultItemAnimator());

        if (likedVideos.size()==0){
            rlout_no_data_found.setVisibility(View.VISIBLE);
            recylerview__favirate_video.setVisibility(View.GONE);
        }else {
            rlout_no_data_found.setVisibility(View.GONE);
            recylerview__favirate_video.setVisibility(View.VISIBLE);

            favirateAdapter=new FavirateAdapter(mcontext, likedVideos,Fragment_Favirate.this , new FavirateAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    Intent i=new Intent(mcontext,VideoDisplayActivity.class);
                    i.putExtra("VideoUrl",likedVideos.get(position).getVideoURL());
                    i.putExtra("VideoID",likedVideos.get(position).getVideoID());
                    i.putExtra("ImageUrl",likedVideos.get(position).getImageURL());
                    startActivity(i);

                    showFBInterstitial();

                }
            });
            recylerview__favirate_video.setAdapter(favirateAdapter);
        }
    }



    private void initFBInterstitial(Context context) {
        // The placement id comes from a string resource, so the Fragment must be attached for
        // getResources to work.
        interstitialAd = new InterstitialAd(context, getResources().getString(R.string.MainACtivity_InterstitialAd));

        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Requests the next ad once this one is closed so a later tap can show it; the
                // isAdLoaded check avoids a duplicate request.
                if (interstitialAd != null && !interstitialAd.isAdLoaded()){
                    interstitialAd.loadAd();
                }
            }


            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        // Loading is asynchronous; until it completes isAdLoaded is false and taps use the Google
        // fallback.
        interstitialAd.loadAd();
    }
    // Falls back to the Google interstitial when the Facebook one isn't loaded
    private void showFBInterstitial() {
        if (interstitialAd != null && interstitialAd.isAdLoaded()){
            interstitialAd.show();
        }else {
            // Shows nothing if the Google ad is not loaded either; the following call then
            // requests another, and loadGInterstitial skips it while an ad is still loaded.
            showGInterstitial();
            loadGInterstitial();
        }
    }
    private void initGInterstitial(Context context) {

        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(mcontext);
        mInterstitialAd.setAdUnitId(getString(R.string.Google_Intertitial));
        // All callbacks are empty, so closing a Google ad triggers no reload; new Google requests
        // come only from onCreateView and the fallback path.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdClosed() {
            }
        });
    }
    private void loadGInterstitial() {
        // For example, on the first view creation the ad is not yet loaded, so a request is sent;
        // on a later call while that ad is still loaded, nothing is sent.
        if (mInterstitialAd != null && !mInterstitialAd.isLoaded()){
            mInterstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }
    private void showGInterstitial() {
        // Without a loaded ad this does nothing, so a tap may show no ad at all.
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()){
            mInterstitialAd.show();
        }
    }




}
