/*
 * Stand-in (stubs/) for the Audience Network SDK's com.facebook.ads.Ad: what every ad offers.
 */
package com.facebook.ads;

public interface Ad {
    void loadAd();

    boolean isAdInvalidated();

    void destroy();
}
