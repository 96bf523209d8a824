/*
 * Stand-in (stubs/) for the AppLovin SDK's com.applovin.adview.AppLovinAdView, a banner view. A
 * load answers later on the main looper, to the listener set by then, with an ad unless a test put
 * the zone id in AppLovinSdk.noFill; before AppLovinSdk.initializeSdk it answers nothing.
 */
package com.applovin.adview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.RelativeLayout;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;

public class AppLovinAdView extends RelativeLayout {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final String zoneId;
    private AppLovinAdLoadListener listener;
    private boolean destroyed;

    public AppLovinAdView(AppLovinAdSize adSize, String zoneId, Context context) {
        super(context);
        this.zoneId = zoneId;
    }

    public void setAdLoadListener(AppLovinAdLoadListener listener) {
        this.listener = listener;
    }

    public void loadNextAd() {
        if (AppLovinSdk.sdkKey == null) return;
        final boolean fill = !AppLovinSdk.noFill.contains(zoneId);
        main.post(() -> {
            if (destroyed || listener == null) return;
            if (fill) {
                listener.adReceived(new AppLovinAd() {});
            } else {
                listener.failedToReceiveAd(204);
            }
        });
    }

    public void renderAd(AppLovinAd ad) {
    }

    public void destroy() {
        destroyed = true;
    }
}
