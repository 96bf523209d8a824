/*
 * Stand-in (stubs/) for the AppLovin SDK's com.applovin.sdk.AppLovinAdClickListener: only its type
 * is used here (the project passes null), so it has no members.
 */
package com.applovin.sdk;

public interface AppLovinAdClickListener {
}
