/*
 * Wraps the Facebook ads SDK behind AdInterface. initAd creates a bottom banner, an interstitial
 * and a rewarded video, and starts loading each. The play methods show an ad only when it is
 * loaded, and store the caller's place id in a static field. SDK callbacks later read that field
 * and pass it to JniService on the game's GL thread. initAd must run before any other method,
 * because the play and check methods use the ads it creates.
 */
package com.elvario.ad;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.RewardData;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;
import com.elvario.service.JniService;
import com.hippogames.towerheros.AppActivity;

public class FacebookTwoAd implements AdInterface, RewardedVideoAdListener {

    private AppActivity appActivity;
    private AdView adView;
    private InterstitialAd interstitialAd;
    private RewardedVideoAd rewardedVideoAd;
    /**
     * These static place ids each hold the id from the latest play call, and the callbacks read
     * them later. A second play call before the callback fires replaces the stored id.
     */
    private static String videoPlaceId;
    private static String bannerPlaceId;
    private static String interstitialPlaceId;

    @Override
    public void initAd(AppActivity app) {
        appActivity = app;

        String bannerPlacementId = "YOUR_FACEBOOK_BANNER_PLACEMENT_ID";
        adView = new AdView(appActivity, bannerPlacementId, AdSize.BANNER_HEIGHT_50);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // Combining both gravities centres the banner horizontally and pins it to the bottom of
        // the content view.
        params.gravity = Gravity.CENTER | Gravity.BOTTOM;
        appActivity.addContentView(adView,params);
        // The banner is loaded at once but stays hidden, so playBanner only has to make it
        // visible.
        adView.setVisibility(View.GONE);
        adView.loadAd();

        interstitialAd = new InterstitialAd(appActivity, "YOUR_FACEBOOK_INTERSTITIAL_PLACEMENT_ID");
        interstitialAd.loadAd();
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // The JNI report is posted to the GL thread instead of running on the thread that
                // delivers the SDK callback.
                appActivity.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        // Reports the pair 1, 3 with the place id stored by playInterstitialAd, at
                        // the moment the interstitial is displayed.
                        JniService.onVideoAdReward(1, 3, interstitialPlaceId);
                    }
                });
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Toast.makeText(appActivity, "Impression logged!", Toast.LENGTH_LONG).show();
            }
        });

        // Instantiate a RewardedVideoAd object.
        if (rewardedVideoAd != null) {
            rewardedVideoAd.destroy();
            rewardedVideoAd = null;
        }
        String videoPlacementId = "YOUR_FACEBOOK_REWARDED_VIDEO_PLACEMENT_ID";
        rewardedVideoAd = new RewardedVideoAd(appActivity, videoPlacementId);
        rewardedVideoAd.setAdListener(this);
        // The reward data sent with each view is the device id and the amount "100".
        rewardedVideoAd.setRewardData(new RewardData(AppActivity.deviceId, "100"));
        rewardedVideoAd.loadAd();
    }

    @Override
    public void playVideo(String placeId) {
        // The place id is stored before show() so the completion and close callbacks can read it.
        // If no ad is loaded, a new load is requested so that a later call can succeed.
        if(rewardedVideoAd != null && rewardedVideoAd.isAdLoaded()) {
            videoPlaceId = placeId;
            rewardedVideoAd.show();
        } else {
            showToast("Ad not loaded.");
            if (rewardedVideoAd != null) {
                rewardedVideoAd.loadAd();
            }
        }
    }

    public boolean canPlayVideo() {
        return rewardedVideoAd != null && rewardedVideoAd.isAdLoaded();
    }

    @Override
    public void playInterstitialAd(String placeId) {
        // Unlike playVideo, this has no null check, so initAd must already have run. A call made
        // while the interstitial is not loaded does nothing.
        if(interstitialAd.isAdLoaded()) {
            interstitialPlaceId = placeId;
            interstitialAd.show();
        }
    }

    public boolean canPlayInterstitialAd() {
        return interstitialAd.isAdLoaded();
    }

    @Override
    public void playBanner(String placeId, int blocationPosition) {
        // Only the place id is recorded here. The banner keeps the bottom position set in initAd.
        bannerPlaceId = placeId;
        adView.setVisibility(View.VISIBLE);
    }

    public void removeBannerAtADType(int blocationPosition) {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        // Setting this to null makes canPlayVideo return false, and makes playVideo skip its
        // reload after destroy.
        if (rewardedVideoAd != null) {
            rewardedVideoAd.destroy();
            rewardedVideoAd = null;
        }
    }

    @Override
    public void onRewardedVideoCompleted() {
        showToast("Rewarded Video View Complete");
        appActivity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // Reports the pair 1, 4 when a video is completed. Closing the video reports 4, 4,
                // so a video that is watched to the end and then closed produces two reports.
                JniService.onVideoAdReward(1, 4, videoPlaceId);
            }
        });
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        if (ad == rewardedVideoAd) {
        }
    }

    @Override
    public void onAdLoaded(Ad ad) {
        if (ad == rewardedVideoAd) {
        }
    }

    @Override
    public void onAdClicked(Ad ad) {
        showToast("Rewarded Video Clicked");
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        showToast("Rewarded Video Impression");
    }

    @Override
    public void onRewardedVideoClosed() {
        showToast("Rewarded Video Closed");
        appActivity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // Closing reports the pair 4, 4 with the same stored place id used by the
                // completion report.
                JniService.onVideoAdReward(4, 4, videoPlaceId);
            }
        });
    }


    private void showToast(String message) {
    }
}
