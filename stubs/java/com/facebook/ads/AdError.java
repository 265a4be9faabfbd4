// Stand-in for Facebook Audience Network (com.facebook.ads): an ad service that never has an ad.
package com.facebook.ads;

public class AdError {
    /**
     * Carries no error code or message, unlike the SDK's AdError.
     */
    public static final AdError NO_FILL = new AdError();
}
