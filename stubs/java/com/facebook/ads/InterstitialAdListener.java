/*
 * Stand-in (stubs/) for the Audience Network SDK's com.facebook.ads.InterstitialAdListener.
 */
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
