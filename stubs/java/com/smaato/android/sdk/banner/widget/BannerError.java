/*
 * Stand-in (stubs/) for the Smaato SDK's com.smaato.android.sdk.banner.widget.BannerError.
 */
package com.smaato.android.sdk.banner.widget;

public enum BannerError {
    NO_AD_AVAILABLE
}
