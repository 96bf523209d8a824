/*
 * Stand-in (stubs/) for the AppLovin SDK's com.applovin.sdk.AppLovinAdSize.
 */
package com.applovin.sdk;

public class AppLovinAdSize {
    public static final AppLovinAdSize BANNER = new AppLovinAdSize();

    private AppLovinAdSize() {
    }
}
