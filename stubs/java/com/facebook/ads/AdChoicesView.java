// Stand-in for Facebook Audience Network (com.facebook.ads): an ad service that never has an ad.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdChoicesView extends View {
    /**
     * Ignores nativeAd and expandable and draws nothing, where the SDK view shows the ad's
     * AdChoices icon.
     */
    public AdChoicesView(Context context, NativeAd nativeAd, boolean expandable) {
        super(context);
    }
}
