/*
 * Stand-in (stubs/) for the AppLovin SDK's com.applovin.sdk.AppLovinAd: a loaded ad (no members
 * are used here).
 */
package com.applovin.sdk;

public interface AppLovinAd {
}
