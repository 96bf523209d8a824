/*
 * Stand-in (stubs/) for the Audience Network SDK's com.facebook.ads.AdListener: load and
 * impression callbacks shared by all ad kinds.
 */
package com.facebook.ads;

public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
