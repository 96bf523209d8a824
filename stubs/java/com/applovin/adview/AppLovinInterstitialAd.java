/*
 * Stand-in (stubs/) for the AppLovin SDK's com.applovin.adview.AppLovinInterstitialAd. Its dialog's
 * showAndRender runs, on the main looper, what a user who sees the ad and closes it causes.
 */
package com.applovin.adview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinSdk;

public class AppLovinInterstitialAd {
    public static AppLovinInterstitialAdDialog create(AppLovinSdk sdk, Context context) {
        return new AppLovinInterstitialAdDialog() {
            private final Handler main = new Handler(Looper.getMainLooper());
            private AppLovinAdDisplayListener listener;

            @Override
            public void setAdDisplayListener(AppLovinAdDisplayListener listener) {
                this.listener = listener;
            }

            @Override
            public void showAndRender(AppLovinAd ad) {
                if (ad == null) return;
                main.post(() -> {
                    if (listener == null) return;
                    listener.adDisplayed(ad);
                    listener.adHidden(ad);
                });
            }
        };
    }
}
