/*
 * Stand-in (stubs/) for the AppLovin SDK's com.applovin.sdk.AppLovinAdLoadListener.
 */
package com.applovin.sdk;

public interface AppLovinAdLoadListener {
    void adReceived(AppLovinAd ad);

    void failedToReceiveAd(int errorCode);
}
