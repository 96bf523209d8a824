/*
 * Stand-in (stubs/) for the AppLovin SDK's com.applovin.sdk.AppLovinSdk. Its ad service answers a
 * load later on the main looper, with an ad unless a test put the zone id in noFill.
 */
package com.applovin.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class AppLovinSdk {
    /** Stand-in only: zone ids whose loads fail (ad service and banner views). A test that adds to it clears it after. */
    public static final Set<String> noFill = ConcurrentHashMap.newKeySet();

    private static AppLovinSdk instance;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final AppLovinAdService adService = (zoneId, listener) -> {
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
