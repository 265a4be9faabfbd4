// Stand-in for Facebook Audience Network (com.facebook.ads): an ad service that never has an ad.
package com.facebook.ads;

import android.content.Context;

public class NativeAdsManager {
    public NativeAdsManager(Context context, String placementId, int numAdsRequested) {
    }

    /**
     * Requests nothing and calls no listener, unlike the SDK.
     */
    public void loadAds() {
    }

    /** No ad is ever loaded, so a native ad slot stays blank. */
    public NativeAd nextNativeAd() {
        return null;
    }
}
