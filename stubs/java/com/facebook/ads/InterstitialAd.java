/*
 * Stand-in (stubs/) for the Audience Network SDK's com.facebook.ads.InterstitialAd: loads and shows
 * as FullScreenAdStandIn says; a shown ad is displayed, then dismissed.
 */
package com.facebook.ads;

import android.content.Context;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class InterstitialAd extends FullScreenAdStandIn<InterstitialAdListener> {
    /** Stand-in only: placement ids whose loads fail. A test that adds to it clears it after. */
    public static final Set<String> noFill = ConcurrentHashMap.newKeySet();

    public InterstitialAd(Context context, String placementId) {
        super(placementId, noFill);
    }

    @Override
    void watched(InterstitialAdListener listener) {
        listener.onInterstitialDisplayed(this);
        listener.onInterstitialDismissed(this);
    }
}
