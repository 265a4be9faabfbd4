// Stand-in for Facebook Audience Network (com.facebook.ads): an ad service that never has an ad.
package com.facebook.ads;

import android.view.View;

import java.util.List;

/** Never handed out by NativeAdsManager; only its type is named by the ad rows. */
public class NativeAd implements Ad {
    public String getAdvertiserName() {
        return null;
    }

    public String getAdBodyText() {
        return null;
    }

    public String getAdSocialContext() {
        return null;
    }

    public String getSponsoredTranslation() {
        return null;
    }

    public String getAdCallToAction() {
        return null;
    }

    public boolean hasCallToAction() {
        return false;
    }

    /**
     * Ignores every argument, where the SDK wires clicks and impressions to the given views.
     */
    public void registerViewForInteraction(View view, MediaView mediaView, AdIconView adIconView, List<View> clickableViews) {
    }
}
