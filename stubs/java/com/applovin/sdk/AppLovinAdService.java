/*
 * Stand-in (stubs/) for the AppLovin SDK's com.applovin.sdk.AppLovinAdService (see AppLovinSdk).
 */
package com.applovin.sdk;

public interface AppLovinAdService {
    void loadNextAdForZoneId(String zoneId, AppLovinAdLoadListener listener);
}
