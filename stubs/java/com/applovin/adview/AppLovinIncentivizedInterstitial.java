/*
 * Stand-in (stubs/) for the AppLovin SDK's com.applovin.adview.AppLovinIncentivizedInterstitial.
 * show runs, on the main looper, what a user who watches the video to the end causes: displayed,
 * reward verified, hidden (each to its listener when one is given). While a test sets
 * rejectRewards, the server's validation rejects the reward in place of verifying it.
 */
package com.applovin.adview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;

import java.util.Collections;

public class AppLovinIncentivizedInterstitial {
    public static boolean rejectRewards;
    private final Handler main = new Handler(Looper.getMainLooper());

    public static AppLovinIncentivizedInterstitial create(AppLovinSdk sdk) {
        return new AppLovinIncentivizedInterstitial();
    }

    public void show(AppLovinAd ad, Context context, AppLovinAdRewardListener rewardListener,
            AppLovinAdVideoPlaybackListener videoPlaybackListener, AppLovinAdDisplayListener displayListener,
            AppLovinAdClickListener clickListener) {
        if (ad == null) return;
        main.post(() -> {
            if (displayListener != null) displayListener.adDisplayed(ad);
            if (rewardListener != null && rejectRewards) rewardListener.userRewardRejected(ad, Collections.emptyMap());
            else if (rewardListener != null) rewardListener.userRewardVerified(ad, Collections.emptyMap());
            if (displayListener != null) displayListener.adHidden(ad);
        });
    }
}
