/*
 * Shows a horizontal strip of video categories and a vertical list of videos, both fetched from a
 * web API through Retrofit, and swaps the list whenever a category, a search or a reset asks for
 * new data. Every list load builds a new HomeVideoAdapter that shares the one NativeAdsManager and
 * the one progress HUD, and replaces the field homeVideoAdapter, so the response that arrives last
 * decides what is shown. Tapping a video shows the HUD, waits 1.5 seconds, opens
 * VideoDisplayActivity with that item's details as extras, and then tries to show an interstitial,
 * using the Facebook ad first and the Google ad as the fallback. onCreate must run before
 * onCreateView, because the context it stores is used for every view, adapter and ad. onSearchTag
 * and onReset must run only after the view exists, because their callbacks touch its RecyclerView.
 */
package com.Lorsazo.Lovevideostatusforwhatsapp.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Lorsazo.Lovevideostatusforwhatsapp.R;
import com.Lorsazo.Lovevideostatusforwhatsapp.VideoDisplayActivity;
import com.Lorsazo.Lovevideostatusforwhatsapp.api.ApiClient;
import com.Lorsazo.Lovevideostatusforwhatsapp.api.ApiInterface;
import com.Lorsazo.Lovevideostatusforwhatsapp.api.Confige;
import com.Lorsazo.Lovevideostatusforwhatsapp.fragment_adapter.CategoryAdapter;
import com.Lorsazo.Lovevideostatusforwhatsapp.fragment_adapter.HomeVideoAdapter;
import com.Lorsazo.Lovevideostatusforwhatsapp.model.CategoryResponse;
import com.Lorsazo.Lovevideostatusforwhatsapp.model.HomeVideoResponse;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAdsManager;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Fragment_Home extends Fragment
{
    List<HomeVideoResponse.VideoData> mPostItemList;
    /**
     * The category strip and the video list, both found in onCreateView; the network callbacks
     * write to them later, so they must stay bound to the current view.
     */
    private RecyclerView recyclervciew_main_category,recylerview_video;
    /**
     * Rebuilt on each successful category response, with "All" always first and the server's names
     * after it, so strip position 0 is "All" and position i is category i-1 of the response.
     */
    ArrayList<String> categoryName =new ArrayList<>();
    /**
     * The hosting activity, taken in onCreate; every adapter, Intent, ad object and the HUD are
     * built with it.
     */
    private Context mcontext;
    /**
     * Each spinner is hidden only when its own request returns usable data; if a request fails,
     * its spinner stays visible.
     */
    private ProgressBar proressbar_videoview,progressbar_category;
    /**
     * Replaced, not updated, by every successful load (first load, category tap, search, reset);
     * the list shows whichever adapter was set last.
     */
    private HomeVideoAdapter homeVideoAdapter;
    private String SerachTag;
    /**
     * Facebook interstitial, created fresh by each onCreateView and destroyed in onDestroyView;
     * showFBInterstitial is the only place that shows it.
     */
    private InterstitialAd interstitialAd;
    /**
     * One HUD shared by all click handlers; each tap shows it and the 1.5 second timer dismisses
     * it.
     */
    KProgressHUD kProgressHUD;
    /**
     * Requests native ads once per view and is handed to every HomeVideoAdapter built afterwards,
     * so all lists draw from the same pool of ads.
     */
    NativeAdsManager mNativeAdsManager;
    /**
     * Google interstitial, shown only when the Facebook ad is not loaded at the moment of a tap.
     */
    private com.google.android.gms.ads.InterstitialAd mInterstitialAd;


    /**
     * A public no-argument constructor is needed so the framework can recreate the fragment on its
     * own, for example after a configuration change.
     */
    public Fragment_Home() {
    }

    /**
     * Tag must not be null, because equalsIgnoreCase is called on it; an empty tag skips the
     * request entirely.
     */
    public Fragment_Home(String Tag)
    {
        SerachTag =Tag;
        if (!Tag.equalsIgnoreCase("")) {
            ApiInterface mApiInterface = ApiClient.getClient().create(ApiInterface.class);
            mApiInterface.GetsearchVideosResponse(Confige.ApiKey,SerachTag,"7").enqueue(new Callback<HomeVideoResponse>() {
                @Override
                public void onResponse(Call<HomeVideoResponse> call, Response<HomeVideoResponse> response)
                {

                    if (homeVideoAdapter!=null)
                    homeVideoAdapter.notifyDataSetChanged();


                }

                @Override
                public void onFailure(Call<HomeVideoResponse> call, Throwable t)
                {

                }
            });
        }
    }

    public void onGetSearchTag(String SearchTag)
    {
        Log.v("gettttt",""+SearchTag);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Taken here because onCreate runs before onCreateView, which needs a context for the ads,
        // the HUD and the layout managers.
        mcontext =getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View v=inflater.inflate(R.layout.fragment__home, container, false);
        // The last argument is the number of native ads requested; loading starts now so that ads
        // may be ready by the time the first video list arrives.
        mNativeAdsManager = new NativeAdsManager(mcontext, getResources().getString(R.string.HomeActivity_Native_ad), 5);
        mNativeAdsManager.loadAds();
         // The order matters: initGInterstitial must create mInterstitialAd before
         // loadGInterstitial runs, because the load step does nothing while the field is null.
         initFBInterstitial(mcontext);
        initGInterstitial(mcontext);
        loadGInterstitial();
        // Built once per view; it is not cancellable, so the user cannot dismiss it during the 1.5
        // second wait, and only the timer's onFinish dismisses it.
        kProgressHUD =KProgressHUD.create(mcontext)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(false)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f);


        recyclervciew_main_category=v.findViewById(R.id.recyclervciew_main_category);
        recylerview_video=v.findViewById(R.id.recylerview_video);
        recyclervciew_main_category.setNestedScrollingEnabled(true);
        recylerview_video.setNestedScrollingEnabled(true);
       proressbar_videoview=v.findViewById(R.id.proressbar_videoview);
        progressbar_category=v.findViewById(R.id.progressbar_category);
        // Fixed size lets the RecyclerView skip relayout of itself when its adapter contents
        // change; it is set again when the adapter arrives.
        recylerview_video.setHasFixedSize(true);
        recylerview_video.setLayoutManager(new LinearLayoutManager(mcontext));


        ApiInterface mApiInterface = ApiClient.getClient().create(ApiInterface.class);
        // First load of the default list; the category request from onGetCategory runs at the same
        // time, and either callback may arrive first.
        mApiInterface.GetHomeVideoResponse(Confige.ApiKey, "7").enqueue(new Callback<HomeVideoResponse>() {
            @Override
            public void onResponse(Call<HomeVideoResponse> call, final Response<HomeVideoResponse> response)
            {
                // An HTTP error status comes with no body, so there is nothing to show.
                if (response.body()==null)
                    return;

                // Only the success flag hides the spinner, but the adapter below is built for any
                // non-null body, so a body whose flag is not 1 still replaces the list.
                if (response.body().getSuccess()==1)
                {
                    proressbar_videoview.setVisibility(View.GONE);

                }
                // The click handler reads the item at Position from the same response the adapter
                // was built from; isAd is passed in but is not consulted here.
                homeVideoAdapter = new HomeVideoAdapter(mcontext, response.body().getVideoData(), mNativeAdsManager,new HomeVideoAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(final int Position, boolean isAd) {


                        kProgressHUD.show();
                        // A 1500 ms timer with a 1000 ms interval: onTick does nothing, and
                        // onFinish fires about 1.5 seconds after the tap, so the HUD stays up for
                        // that long before navigating.
                        new CountDownTimer(1500, 1000) {
                            @Override
                            public void onTick(long l) {

                            }

                            @Override
                            public void onFinish() {
                                // The six extra keys below are what VideoDisplayActivity receives;
                                // changing a key here means changing it in every handler in this
                                // class and where the activity reads it.
                                Intent intent =new Intent(mcontext,VideoDisplayActivity.class);
                                intent.putExtra("VideoUrl", response.body().getVideoData().get(Position).getVideoUrl());
                                intent.putExtra("VideoID", response.body().getVideoData().get(Position).getVideoID());
                                intent.putExtra("SearchTag", response.body().getVideoData().get(Position).getTag());
                                intent.putExtra("ImageUrl",response.body().getVideoData().get(Position).getThumbUrl());
                                intent.putExtra("VideoTitle", response.body().getVideoData().get(Position).getVideoTitle());
                                intent.putExtra("VideoView", response.body().getVideoData().get(Position).getView());
                                startActivity(intent);
                                // The interstitial is requested after startActivity, so it appears
                                // over the newly opened player screen; the HUD is dismissed last.
                                showFBInterstitial();
                                kProgressHUD.dismiss();
                            }
                        }.start();

                    }
                });
                // This callback runs once per view, so the list gets a single divider; the other
                // load paths only swap the adapter and add none.
                DividerItemDecoration mDividerItemDecoration = new DividerItemDecoration(mcontext, DividerItemDecoration.VERTICAL);
                recylerview_video.addItemDecoration(mDividerItemDecoration);
                recylerview_video.setHasFixedSize(true);
                recylerview_video.setLayoutManager(new LinearLayoutManager(mcontext));
                recylerview_video.setAdapter(homeVideoAdapter);

            }

            @Override
            public void onFailure(Call<HomeVideoResponse> call, Throwable t)
            {

            }
        });


        // Called after the video request is queued, so both requests are in flight together.
        onGetCategory();

        return v;
    }

    // The interstitial made in onCreateView is released with the view; the next view makes a new one.
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        interstitialAd.destroy();
    }

    /**
     * Builds two parallel lists of nine icons each, normal and selected, where index i in both
     * lists belongs to the same strip position, then fetches the categories and builds the strip.
     * For example, if the server returns three categories, categoryName becomes "All" plus those
     * three, and a tap at position 2 requests the videos of the second returned category.
     */
    private void onGetCategory() {
        ArrayList<Integer> imageArray = new ArrayList<>();
        ArrayList<Integer> imageArraySeclected = new ArrayList<>();
        // The first icon pairs with the "All" entry at position 0; the rest follow in server
        // order.
        imageArray.add(R.drawable.ic_all);
        imageArray.add(R.drawable.ic_hindi);
        imageArray.add(R.drawable.ic_gujarati);
        imageArray.add(R.drawable.ic_punjabi);
        imageArray.add(R.drawable.ic_english);
        imageArray.add(R.drawable.ic_telugu);
        imageArray.add(R.drawable.ic_malayalam);
        imageArray.add(R.drawable.ic_kannda);
        imageArray.add(R.drawable.ic_bhojapuri);

        imageArraySeclected.add(R.drawable.ic_all_selected);
        imageArraySeclected.add(R.drawable.ic_hindi_selected);
        imageArraySeclected.add(R.drawable.ic_gujarati_selected);
        imageArraySeclected.add(R.drawable.ic_punjabi_selected);
        imageArraySeclected.add(R.drawable.ic_english_selected);
        imageArraySeclected.add(R.drawable.ic_telugu_selected);
        imageArraySeclected.add(R.drawable.ic_malayalam_selected);
        imageArraySeclected.add(R.drawable.ic_kannda_selected);
        imageArraySeclected.add(R.drawable.ic_bhojapuri_selected);
        ApiInterface mApiInterface = ApiClient.getClient().create(ApiInterface.class);
        mApiInterface.GetCategoryResponse(Confige.ApiKey).enqueue(new Callback<CategoryResponse>() {
            @Override
            public void onResponse(Call<CategoryResponse> call, final Response<CategoryResponse> response)
            {
                // With no body the spinner stays visible and the strip is left without an adapter.
                if (response.body()==null)
                    return;
                if (response.body().getSuccess()==1)
                {
                    progressbar_category.setVisibility(View.GONE);
                    recyclervciew_main_category.setLayoutManager(new LinearLayoutManager(mcontext,LinearLayoutManager.HORIZONTAL,false));
                    // Clearing first matters because onReset calls this method again; without it a
                    // second call would produce "All", the names, "All", the names again.
                    categoryName.clear();
                    categoryName.add("All");
                    for (int i=0; i<response.body().getCategoryData().size(); i++)
                    {
                        categoryName.add(response.body().getCategoryData().get(i).getCategoryName());
                    }

                    // The adapter gets the icon lists, the raw category data and the names list;
                    // the click listener receives the strip position.
                    CategoryAdapter categoryAdapter =new CategoryAdapter(imageArray,imageArraySeclected,mcontext,response.body().getCategoryData(),categoryName,new CategoryAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(int Position)
                        {
                            // position 0 is "All"; the others map to category index Position-1
                            if (Position!=0)
                            {
                                // The list is hidden and the spinner shown until the category's
                                // videos arrive, so the old list is never shown under the new
                                // selection.
                                proressbar_videoview.setVisibility(View.VISIBLE);
                                recylerview_video.setVisibility(View.GONE);
                                ApiInterface mApiInterface = ApiClient.getClient().create(ApiInterface.class);
                                // Worked example: a tap at Position 3 sends the ID of
                                // getCategoryData().get(2). The ID is turned into a String for the
                                // request.
                                mApiInterface.GetCategoryWiseVideo(Confige.ApiKey,String.valueOf(response.body().getCategoryData().get(Position-1).getCategoryID()),"7").enqueue(new Callback<HomeVideoResponse>() {
                                    @Override
                                    public void onResponse(Call<HomeVideoResponse> call, Response<HomeVideoResponse> response)
                                    {
                                        if (response.body()==null)
                                            return;

                                        // This path checks the video data rather than the success
                                        // flag; a body with null video data leaves the spinner
                                        // showing and the list hidden.
                                        if (response.body().getVideoData()!=null)
                                        {
                                            proressbar_videoview.setVisibility(View.GONE);
                                            recylerview_video.setVisibility(View.VISIBLE);
                                            // The new adapter replaces the shared field, so a
                                            // later tap reads from this category's response.
                                            homeVideoAdapter = new HomeVideoAdapter(mcontext, response.body().getVideoData(), mNativeAdsManager, new HomeVideoAdapter.OnItemClickListener() {
                                                @Override
                                                public void onItemClick(final int Position, boolean isAd)
                                                {
                                                    kProgressHUD.show();
                                                    // Same 1.5 second delay and same extras as the first
                                                    // load, but read from the category response.
                                                    new CountDownTimer(1500, 1000) {
                                                        @Override
                                                        public void onTick(long l) {

                                                        }

                                                        @Override
                                                        public void onFinish() {
                                                            Intent intent =new Intent(mcontext,VideoDisplayActivity.class);
                                                            intent.putExtra("VideoUrl", response.body().getVideoData().get(Position).getVideoUrl());
                                                            intent.putExtra("VideoID", response.body().getVideoData().get(Position).getVideoID());
                                                            intent.putExtra("SearchTag", response.body().getVideoData().get(Position).getTag());
                                                            intent.putExtra("ImageUrl",response.body().getVideoData().get(Position).getThumbUrl());
                                                            intent.putExtra("VideoTitle", response.body().getVideoData().get(Position).getVideoTitle());
                                                            intent.putExtra("VideoView", response.body().getVideoData().get(Position).getView());
                                                            startActivity(intent);
                                                            showFBInterstitial();
                                                            kProgressHUD.dismiss();

                                                        }
                                                    }.start();

                                                }
                                            });
                                            // Unlike the first load, only the adapter is swapped;
                                            // the layout manager and divider from onCreateView are
                                            // kept.
                                            recylerview_video.setAdapter(homeVideoAdapter);
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<HomeVideoResponse> call, Throwable t)
                                    {

                                    }
                                });

                            }
                            else {

                                // "All" repeats the first load's request, but also toggles the
                                // spinner and the list the same way a category tap does.
                                proressbar_videoview.setVisibility(View.VISIBLE);
                                recylerview_video.setVisibility(View.GONE);
                                ApiInterface mApiInterface = ApiClient.getClient().create(ApiInterface.class);
                                mApiInterface.GetHomeVideoResponse(Confige.ApiKey, "7").enqueue(new Callback<HomeVideoResponse>() {
                                @Override
                                public void onResponse(Call<HomeVideoResponse> call, final Response<HomeVideoResponse> response) {
                                    if (response.body()==null)
                                        return;

                                    if (response.body().getVideoData()!=null)
                                    {
                                        proressbar_videoview.setVisibility(View.GONE);
                                        recylerview_video.setVisibility(View.VISIBLE);
                                        // Replacing the adapter here restores the default list
                                        // after a category was chosen.
                                        homeVideoAdapter= new HomeVideoAdapter(mcontext, response.body().getVideoData(), mNativeAdsManager, new HomeVideoAdapter.OnItemClickListener()
                                        {
                                            @Override
                                            public void onItemClick(final int Position, boolean isAd)
                                            {
                                                kProgressHUD.show();
                                                new CountDownTimer(1500, 1000) {
                                                    @Override
                                                    public void onTick(long l) {

                                                    }

                                                    @Override
                                                    public void onFinish()
                                                    {
                                                        Intent intent =new Intent(mcontext,VideoDisplayActivity.class);
                                                        intent.putExtra("VideoUrl", response.body().getVideoData().get(Position).getVideoUrl());
                                                        intent.putExtra("VideoID", response.body().getVideoData().get(Position).getVideoID());
                                                        intent.putExtra("SearchTag", response.body().getVideoData().get(Position).getTag());
                                                        intent.putExtra("ImageUrl",response.body().getVideoData().get(Position).getThumbUrl());
                                                        intent.putExtra("VideoTitle", response.body().getVideoData().get(Position).getVideoTitle());
                                                        intent.putExtra("VideoView", response.body().getVideoData().get(Position).getView());
                                                        startActivity(intent);
                                                        showFBInterstitial();
                                                        kProgressHUD.dismiss();
                                                    }
                                                }.start();

                                            }
                                        });
                                        recylerview_video.setAdapter(homeVideoAdapter);
                                    }
                                }

                                @Override
                                public void onFailure(Call<HomeVideoResponse> call, Throwable t)
                                {

                                }
                            });
                            }
                        }
                    });
                    // Set only on success; a failed or unsuccessful response keeps the category
                    // spinner showing.
                    recyclervciew_main_category.setAdapter(categoryAdapter);
                }

            }

            @Override
            public void onFailure(Call<CategoryResponse> call, Throwable t)
            {

            }
        });
    }



    /**
     * Replaces the list with search results for text. It does not change the spinner or the list's
     * visibility, so it assumes the list is already visible; it must be called only after
     * onCreateView, because the callback writes to recylerview_video.
     */
    public void onSearchTag(String text)
    {
        ApiInterface mApiInterface = ApiClient.getClient().create(ApiInterface.class);
        mApiInterface.GetsearchVideosResponse(Confige.ApiKey,text,"7").enqueue(new Callback<HomeVideoResponse>() {
            @Override
            public void onResponse(Call<HomeVideoResponse> call, final Response<HomeVideoResponse> response)
            {
                if (response.body()==null)
                    return;

                // Checks the video data rather than the success flag, matching the category path;
                // null data leaves the current list in place.
                if (response.body().getVideoData()!=null)
                {
                    // Built like the other adapters, so a tap opens the tapped search result with
                    // the same six extras.
                    homeVideoAdapter= new HomeVideoAdapter(mcontext, response.body().getVideoData(), mNativeAdsManager, new HomeVideoAdapter.OnItemClickListener()
                    {
                        @Override
                        public void onItemClick(final int Position, boolean isAd)
                        {
                            kProgressHUD.show();
                            new CountDownTimer(1500, 1000) {
                                @Override
                                public void onTick(long l) {

                                }

                                @Override
                                public void onFinish()
                                {
                                    Intent intent =new Intent(mcontext,VideoDisplayActivity.class);
                                    intent.putExtra("VideoUrl", response.body().getVideoData().get(Position).getVideoUrl());
                                    intent.putExtra("VideoID", response.body().getVideoData().get(Position).getVideoID());
                                    intent.putExtra("SearchTag", response.body().getVideoData().get(Position).getTag());
                                    intent.putExtra("ImageUrl",response.body().getVideoData().get(Position).getThumbUrl());
                                    intent.putExtra("VideoTitle", response.body().getVideoData().get(Position).getVideoTitle());
                                    intent.putExtra("VideoView", response.body().getVideoData().get(Position).getView());
                                    startActivity(intent);
                                    showFBInterstitial();
                                    kProgressHUD.dismiss();
                                }
                            }.start();

                        }
                    });
                    recylerview_video.setAdapter(homeVideoAdapter);
                }
            }

            @Override
            public void onFailure(Call<HomeVideoResponse> call, Throwable t)
            {

            }
        });
    }

    /**
     * Reloads the default list and then rebuilds the category strip through onGetCategory, so the
     * strip goes back to "All" first with fresh names.
     */
    public void onReset() {

        ApiInterface mApiInterface = ApiClient.getClient().create(ApiInterface.class);
        mApiInterface.GetHomeVideoResponse(Confige.ApiKey, "7").enqueue(new Callback<HomeVideoResponse>() {
            @Override
            public void onResponse(Call<HomeVideoResponse> call, final Response<HomeVideoResponse> response) {
                if (response.body()==null)
                    return;

                // As on the first load, the adapter below is built for any non-null body
                // regardless of the flag.
                if (response.body().getSuccess() == 1) {
                    proressbar_videoview.setVisibility(View.GONE);

                }
                homeVideoAdapter = new HomeVideoAdapter(mcontext, response.body().getVideoData(), mNativeAdsManager,new HomeVideoAdapter.OnItemClickListener()
                {
                    @Override
                    public void onItemClick(final int Position, boolean isAd)
                    {
                        Log.v("isadss",""+isAd);
                        // Because kProgressHUD is shared, the label set here stays on it, so later
                        // taps handled by the other listeners also show it.
                        kProgressHUD.setDetailsLabel("Ads Show").show();

                                new CountDownTimer(1500, 1000) {
                                    @Override
                                    public void onTick(long l) {

                                    }

                                    @Override
                                    public void onFinish() {
                                        Intent intent =new Intent(mcontext,VideoDisplayActivity.class);
                                        intent.putExtra("VideoUrl", response.body().getVideoData().get(Position).getVideoUrl());
                                        intent.putExtra("VideoID", response.body().getVideoData().get(Position).getVideoID());
                                        intent.putExtra("SearchTag", response.body().getVideoData().get(Position).getTag());
                                        intent.putExtra("ImageUrl",response.body().getVideoData().get(Position).getThumbUrl());
                                        intent.putExtra("VideoTitle", response.body().getVideoData().get(Position).getVideoTitle());
                                        intent.putExtra("VideoView", response.body().getVideoData().get(Position).getView());
                                        startActivity(intent);
                                        showFBInterstitial();
                                        kProgressHUD.dismiss();
                                    }
                                }.start();




                    }
                });
                // Only the adapter is swapped; the list's visibility is not changed here.
                recylerview_video.setAdapter(homeVideoAdapter);

            }

            @Override
            public void onFailure(Call<HomeVideoResponse> call, Throwable t) {

            }
        });
        // Runs at the same time as the list request; the strip and the list may refresh in either
        // order.
        onGetCategory();
    }

    /**
     * Creates the Facebook interstitial from the placement id in resources, attaches a listener
     * that reloads after each dismissal, and starts the first load at once so that an ad may be
     * ready by the first tap. The ad is built with the field this.mcontext.
     */
    private void initFBInterstitial(Context mcontext) {
        interstitialAd = new InterstitialAd(this.mcontext, this.mcontext.getResources().getString(R.string.MainACtivity_InterstitialAd));
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
            }

            @Override
            public void onAdClicked(Ad ad)
            {
                // Ad clicked callback
            }

            @Override
            public void onInterstitialDisplayed(Ad ad)
            {
            }

            @Override
            public void onInterstitialDismissed(Ad ad)
            {
                // Load the interstitial ad when the previous Interstitial ad dismissed
                if (interstitialAd != null)
                {
                    interstitialAd.loadAd();
                }
            }

            @Override
            public void onLoggingImpression(Ad ad)
            {

            }
        });
        interstitialAd.loadAd();
    }

    private void showFBInterstitial() {
        // The Facebook ad is shown only when it exists and has finished loading; in every other
        // case the Google ad is tried instead.
        if (interstitialAd != null && interstitialAd.isAdLoaded())
        {
            interstitialAd.show();
        }
        else {
            showGInterstitial();
            // loadGInterstitial only requests an ad when isLoaded() is false. After a show that
            // means queuing the next ad; if nothing was ready, it means retrying the load.
            loadGInterstitial();
        }
    }

    /**
     * This only creates the ad and sets its unit id, which has to be set before any loadAd call.
     * The listener methods are all empty, so closing the ad never triggers a reload; new loads
     * come only from loadGInterstitial.
     */
    private void initGInterstitial(Context mcontext)
    {
        // Built with the field this.mcontext, so onCreate must have set it before onCreateView
        // calls this.
        mInterstitialAd=new com.google.android.gms.ads.InterstitialAd(this.mcontext);
        mInterstitialAd.setAdUnitId(getString(R.string.Google_Intertitial));
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClicked() {

            }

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
            public void onAdLeftApplication() {

            }

            @Override
            public void onAdClosed() {

            }
        });
    }

    private void loadGInterstitial()
    {
        // A null ad means initGInterstitial has not run yet, so there is nothing to load into.
        if (mInterstitialAd!=null)
        {
            if (!mInterstitialAd.isLoaded())
            {
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        }
    }
    /**
     * Does nothing when the ad is missing or still loading, so a tap may open the player with no
     * interstitial at all; showFBInterstitial then calls loadGInterstitial to request one.
     */
    private void showGInterstitial() {
        if (mInterstitialAd!=null)
        {
            if (mInterstitialAd.isLoaded())
            {
                mInterstitialAd.show();
            }
        }
    }
}
