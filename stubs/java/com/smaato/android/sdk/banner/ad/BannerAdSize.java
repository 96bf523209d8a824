/*
 * Stand-in (stubs/) for the Smaato SDK's com.smaato.android.sdk.banner.ad.BannerAdSize.
 */
package com.smaato.android.sdk.banner.ad;

public enum BannerAdSize {
    XX_LARGE_320x50
}
