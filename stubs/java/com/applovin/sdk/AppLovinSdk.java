/*
 * Stand-in (stubs/) for the AppLovin SDK's com.applovin.sdk.AppLovinSdk. initializeSdk reads the
 * SDK key (applovin.sdk.key) from the manifest, as the real SDK does. From then on its ad service
 * and banner views answer a load later on the main looper, with an ad unless a test put the zone id
 * in noFill; before, they answer nothing.
 */
package com.applovin.sdk;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class AppLovinSdk {
    /** Stand-in only: zone ids whose loads fail (ad service and banner views). A test that adds to it clears it after. */
    public static final Set<String> noFill = ConcurrentHashMap.newKeySet();

    /** Stand-in only: the SDK key that initializeSdk read; null until then. */
    public static String sdkKey;
    private static AppLovinSdk instance;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final AppLovinAdService adService = (zoneId, listener) -> {
        if (sdkKey == null) return;
        final boolean fill = !noFill.contains(zoneId);
        main.post(() -> {
            if (fill) {
                listener.adReceived(new AppLovinAd() {});
            } else {
                listener.failedToReceiveAd(204);
            }
        });
    };

    public static void initializeSdk(Context context) {
        try {
            Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData;
            sdkKey = metaData == null ? null : metaData.getString("applovin.sdk.key");
        } catch (PackageManager.NameNotFoundException e) {
            sdkKey = null;
        }
    }

    public static synchronized AppLovinSdk getInstance(Context context) {
        if (instance == null) {
            instance = new AppLovinSdk();
        }
        return instance;
    }

    public AppLovinAdService getAdService() {
        return adService;
    }
}
