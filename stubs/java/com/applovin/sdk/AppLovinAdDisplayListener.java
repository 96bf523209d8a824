/*
 * Stand-in (stubs/) for the AppLovin SDK's com.applovin.sdk.AppLovinAdDisplayListener.
 */
package com.applovin.sdk;

public interface AppLovinAdDisplayListener {
    void adDisplayed(AppLovinAd ad);

    void adHidden(AppLovinAd ad);
}
