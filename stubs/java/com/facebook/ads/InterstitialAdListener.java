// Stand-in for Facebook Audience Network (com.facebook.ads): an ad service that never has an ad.
package com.facebook.ads;

/**
 * Stands alone here, while in the SDK it extends AdListener.
 */
public interface InterstitialAdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);

    void onLoggingImpression(Ad ad);
}
