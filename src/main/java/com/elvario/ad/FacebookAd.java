/*
 * Wraps the Facebook Audience Network SDK so the game can use one interstitial and five rewarded
 * video ads through AdInterface. initAd must run first: it creates each ad, attaches a listener
 * and requests the first load. The play and canPlay methods then check whether an ad is ready and
 * show it. Listener callbacks send analytics through JniService and AdjustManager, reload ads
 * after they are shown, retry failed rewarded loads on a timer, and hand rewards back to the game
 * on the activity's GL thread. A play call stores its placement id in a static field, and the
 * reward callback reads it later, so the most recent play call decides which id is reported.
 */
package com.elvario.ad;

import android.os.Handler;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;
import com.elvario.service.AdjustManager;
import com.elvario.service.JniService;
import com.hippogames.towerheros.AppActivity;

public class FacebookAd implements AdInterface {
    private static String TAG = "FacebookAd";
    private AppActivity appActivity;
    /**
     * Each rewarded field has its own listener and its own loadCounts entry. rewardedVideoAd uses
     * index 0, and the Three, Four, Five and Six ads use indexes 2, 3, 4 and 5.
     */
    private RewardedVideoAd rewardedVideoAd;
    private RewardedVideoAd rewardedVideoThreeAd;
    private RewardedVideoAd rewardedVideoFourAd;
    private RewardedVideoAd rewardedVideoFiveAd;
    private RewardedVideoAd rewardedVideoSixAd;
    private InterstitialAd interstitialAd;
    /**
     * Static, so every instance shares it. Every playVideo variant writes it before checking
     * readiness, and it is read when any rewarded video completes.
     */
    private static String videoPlaceId;
    /**
     * Written by playInterstitialAd and read when an interstitial is dismissed, so the dismissal
     * report carries the id of the latest interstitial play call.
     */
    private static String interstitialPlaceId;
    private static String bannerPlaceId;

    public boolean isBannerLoaded = false;
    private static int remoteConfigValue = 0;
    /**
     * Static, so the counters survive initAd calls and new instances. Each entry counts the
     * delayed reloads that one ad's onError handler has issued, and it returns to 0 only when the
     * long retry delay is chosen.
     */
    private static int[] loadCounts = {0, 0, 0, 0, 0, 0, 0};//轮询counts
    private Handler handler = new Handler();

    /**
     * Builds every ad, attaches its listener and starts the first load. Calling this again
     * destroys the old ads before replacing them, but it does not reset the retry counters.
     */
    @Override
    public void initAd(AppActivity appActivity) {
        // Kept on the instance. The listeners below capture the method parameter of the same name,
        // which shadows this field inside initAd.
        this.appActivity = appActivity;

        // Releasing the previous interstitial before building a new one keeps a repeated initAd
        // from leaving the old SDK object alive.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        interstitialAd = new InterstitialAd(appActivity, "YOUR_INTERSTITIAL_PLACEMENT_ID");
        // Reports load, display, click and failure events, and turns a dismissal into a report to
        // the game.
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Requests the next interstitial as soon as the current one is displayed, so one
                // is loading or ready by the time the game asks again. The load event is sent here
                // just as for the first load.
                interstitialAd.loadAd();
                JniService.getInstance().onEventNew(21005, "interstitialAd,interstitialAd");
                Log.e(TAG, "fb interstitialAd:load");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                Log.e(TAG, "fb interstitialAd:onInterstitialDismissed");
                AdjustManager.getInstance().onEvent("v8zyh7");
                // The captured activity parameter is checked before it is used to reach the GL
                // thread.
                if (appActivity != null) {
                    // The game is called on the GL thread through runOnGLThread, not on the thread
                    // that delivered the SDK callback.
                    appActivity.runOnGLThread(new Runnable() {
                        @Override
                        public void run() {
                            // Reports the dismissal through the same call the rewarded ads use.
                            // The second argument is 3 here instead of 4, and the id is the one
                            // saved by the latest playInterstitialAd.
                            JniService.onVideoAdReward(1, 3, interstitialPlaceId);
                        }
                    });
                }
            }

            // Only reports and logs. Unlike the rewarded ads, a failed interstitial load schedules
            // no retry here; a new request comes only from canPlayInterstitialAd or from the next
            // display.
            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                JniService.getInstance().onEventNew(21007, "interstitialAd,interstitialAd,error," + adError.getErrorCode() + ":" + adError.getErrorMessage());
                Log.e(TAG, "fb interstitialAd:onError:" + adError.getErrorCode() + ":" + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.e(TAG, "fb interstitialAd:onAdLoaded");
                JniService.getInstance().onEventNew(21006, "interstitialAd,interstitialAd");
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.e(TAG, "fb interstitialAd:onAdClicked");
                AdjustManager.getInstance().onEvent("u150dg");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        });

        // First interstitial request. The matching load event is sent right after the load call,
        // as in the other load paths.
        interstitialAd.loadAd();
        JniService.getInstance().onEventNew(21005, "interstitialAd,interstitialAd");
        Log.e(TAG, "fb interstitialAd:load");

        ///可播放视频
        if (rewardedVideoAd != null) {
            // Destroyed and set to null before rebuilding, so a repeated initAd does not keep the
            // old rewarded ad alive.
            rewardedVideoAd.destroy();
            rewardedVideoAd = null;
        }
        // Slot 1 is the first choice in playVideo and canPlayVideo. Its retries are counted in
        // loadCounts[0].
        rewardedVideoAd = new RewardedVideoAd(appActivity, "YOUR_REWARDED_PLACEMENT_ID_1");
        rewardedVideoAd.setAdListener(new RewardedVideoAdListener() {

            @Override
            public void onError(Ad ad, AdError adError) {
                // Rewarded video ad failed to load
                JniService.getInstance().onEventNew(20007, "rewardvideoload,rewardedVideo1,error," + adError.getErrorCode() + ":" + adError.getErrorMessage());
                Log.e(TAG, "fb rewardedVideo1:onError:" + adError.getErrorCode() + ":" + adError.getErrorMessage());

                // The counter is checked before the retry increments it. Starting from 0, failures
                // 1 to 6 each wait 7 * 5000 = 35000 ms, and their retries raise the counter to 6.
                // The 7th failure sees 6 > 5, waits 60000 * 2 = 120000 ms and resets the counter
                // to 0; its retry then sets it to 1 and the cycle repeats. A successful load
                // leaves the counter as it is.
                int delay;
                //如果超过5次加载失败了，120s后，再重试一次
                if (loadCounts[0] > 5) {
                    delay = 60000 * 2;
                    //重新计数置0
                    loadCounts[0] = 0;
                } else {
                    delay = 7 * 5000;
                }

                // A no-argument Handler binds to the looper of the thread running onError, so the
                // delayed reload runs on that thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The field is read when the runnable runs. After onDestroy has set it to
                        // null the retry is skipped, and after a later initAd the retry loads the
                        // replacement ad.
                        if (rewardedVideoAd != null) {
                            rewardedVideoAd.loadAd();
                            JniService.getInstance().onEventNew(20005, "rewardvideoload,rewardedVideo1");
                            Log.e(TAG, "fb rewardedVideo1:load");
                            // Incremented only when a retry is actually issued, so the count
                            // covers retries, not the first load.
                            loadCounts[0]++;
                        }
                    }
                }, delay);

            }

            // Only reports the load. Readiness is checked later through isAdLoaded in canPlayVideo
            // and playVideo.
            @Override
            public void onAdLoaded(Ad ad) {
                // Rewarded video ad is loaded and ready to be displayed
                JniService.getInstance().onEventNew(20006, "rewardvideoload,rewardedVideo1");
                Log.e(TAG, "fb rewardedVideo1:onAdLoaded");
            }

            @Override
            public void onAdClicked(Ad ad) {
                AdjustManager.getInstance().onEvent("7dge7h");
                // Rewarded video ad clicked callback
                Log.e(TAG, "fb rewardedVideo1:onAdClicked");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Rewarded video ad impression logged callback
            }

            // Reloads the ad so the next show has one ready, sends an Adjust event, then hands the
            // reward to the game on the GL thread. A reward is reported only here, when the video
            // plays to the end.
            @Override
            public void onRewardedVideoCompleted() {
                // Rewarded Video View Complete - the video has been played to the end.
                rewardedVideoAd.loadAd();
                JniService.getInstance().onEventNew(20005, "rewardvideoload,rewardedVideo1");
                Log.e(TAG, "fb rewardedVideo1:load");
                AdjustManager.getInstance().onEvent("86tso8");
                appActivity.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        // videoPlaceId is one static field shared by all rewarded slots, so this
                        // reports the id from the latest play call of any slot.
                        JniService.onVideoAdReward(1, 4, videoPlaceId);
                    }
                });
            }

            // Closing the ad grants nothing by itself; only onRewardedVideoCompleted reports a
            // reward.
            @Override
            public void onRewardedVideoClosed() {
                // The Rewarded Video ad was closed - this can occur during the video
                // by closing the app, or closing the end card.
            }
        });
        // First request for slot 1. loadAd returns without waiting for the result, which arrives
        // through onAdLoaded or onError.
        rewardedVideoAd.loadAd();
        JniService.getInstance().onEventNew(20005, "rewardvideoload,rewardedVideo1");
        Log.e(TAG, "fb rewardedVideo1:load");



        if (rewardedVideoThreeAd != null) {
            rewardedVideoThreeAd.destroy();
            rewardedVideoThreeAd = null;
        }
        // Slot 3 repeats slot 1's listener with loadCounts[2] and its own event labels. playVideo
        // and canPlayVideo fall back to it when slot 1 is not ready.
        rewardedVideoThreeAd = new RewardedVideoAd(appActivity, "YOUR_REWARDED_PLACEMENT_ID_3");
        rewardedVideoThreeAd.setAdListener(new RewardedVideoAdListener() {

            @Override
            public void onError(Ad ad, AdError adError) {
                // Rewarded video ad failed to load
                JniService.getInstance().onEventNew(20007, "rewardvideoload,rewardedVideo3,error," + adError.getErrorCode() + ":" + adError.getErrorMessage());
                Log.e(TAG, "fb rewardedVideo3:onError:" + adError.getErrorCode() + ":" + adError.getErrorMessage());
                // Same schedule as slot 1: a 35000 ms wait until the counter exceeds 5, then one
                // 120000 ms wait and a reset to 0.
                int delay;
                //如果超过5次加载失败了，120s后，再重试一次
                if (loadCounts[2] > 5) {
                    delay = 60000 * 2;
                    //重新计数置0
                    loadCounts[2] = 0;
                } else {
                    delay = 7 * 5000;
                }
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // A null field means onDestroy has run, so the reload and the count are
                        // both skipped.
                        if (rewardedVideoThreeAd != null) {
                            rewardedVideoThreeAd.loadAd();
                            JniService.getInstance().onEventNew(20005, "rewardvideoload,rewardedVideo3");
                            Log.e(TAG, "fb rewardedVideo3:load");
                            loadCounts[2]++;
                        }
                    }
                }, delay);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Rewarded video ad is loaded and ready to be displayed
                JniService.getInstance().onEventNew(20006, "rewardvideoload,rewardedVideo3");
                Log.e(TAG, "fb rewardedVideo3:onAdLoaded");
            }

            @Override
            public void onAdClicked(Ad ad) {
                AdjustManager.getInstance().onEvent("7dge7h");
                // Rewarded video ad clicked callback
                Log.e(TAG, "fb rewardedVideo3:onAdClicked");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Rewarded video ad impression logged callback
            }

            // Sends the load event before calling loadAd, the reverse order of slot 1; the reward
            // call is the same.
            @Override
            public void onRewardedVideoCompleted() {
                // Rewarded Video View Complete - the video has been played to the end.
                JniService.getInstance().onEventNew(20005, "rewardvideoload,rewardedVideo3");
                Log.e(TAG, "fb rewardedVideo3:load");
                rewardedVideoThreeAd.loadAd();
                AdjustManager.getInstance().onEvent("86tso8");
                appActivity.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        JniService.onVideoAdReward(1, 4, videoPlaceId);
                    }
                });
            }

            @Override
            public void onRewardedVideoClosed() {
                // The Rewarded Video ad was closed - this can occur during the video
                // by closing the app, or closing the end card.
            }
        });

        // First request for slot 3, started without waiting for slot 1's result.
        rewardedVideoThreeAd.loadAd();
        JniService.getInstance().onEventNew(20005, "rewardvideoload,rewardedVideo3");
        Log.e(TAG, "fb rewardedVideo3:load");

        if (rewardedVideoFourAd != null) {
            rewardedVideoFourAd.destroy();
            rewardedVideoFourAd = null;
        }

        // Slot 4 is shown only by playVideo4 and checked by canPlayVideo4. Its retries are counted
        // in loadCounts[3].
        rewardedVideoFourAd = new RewardedVideoAd(appActivity, "YOUR_REWARDED_PLACEMENT_ID_4");
        rewardedVideoFourAd.setAdListener(new RewardedVideoAdListener() {

            @Override
            public void onError(Ad ad, AdError adError) {
                // Rewarded video ad failed to load
                JniService.getInstance().onEventNew(20007, "rewardvideoload,rewardedVideo4,error," + adError.getErrorCode() + ":" + adError.getErrorMessage());
                Log.e(TAG, "fb rewardedVideo4:onError:" + adError.getErrorCode() + ":" + adError.getErrorMessage());
                // Same retry rule: 35000 ms while loadCounts[3] is at most 5, otherwise 120000 ms
                // and a reset.
                int delay;
                //如果超过5次加载失败了，120s后，再重试一次
                if (loadCounts[3] > 5) {
                    delay = 60000 * 2;
                    //重新计数置0
                    loadCounts[3] = 0;
                } else {
                    delay = 7 * 5000;
                }
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Reads the field at run time, so a retry posted before onDestroy does
                        // nothing afterwards.
                        if (rewardedVideoFourAd != null) {
                            rewardedVideoFourAd.loadAd();
                            JniService.getInstance().onEventNew(20005, "rewardvideoload,rewardedVideo4");
                            Log.e(TAG, "fb rewardedVideo4:load");
                            loadCounts[3]++;
                        }
                    }
                }, delay);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Rewarded video ad is loaded and ready to be displayed
                JniService.getInstance().onEventNew(20006, "rewardvideoload,rewardedVideo4");
                Log.e(TAG, "fb rewardedVideo4:onAdLoaded");
            }

            @Override
            public void onAdClicked(Ad ad) {
                AdjustManager.getInstance().onEvent("7dge7h");
                // Rewarded video ad clicked callback
                Log.e(TAG, "fb rewardedVideo4:onAdClicked");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Rewarded video ad impression logged callback
            }

            // Passes the same 1 and 4 as the other rewarded slots, so in this call the game can
            // tell the slots apart only by the stored placement id.
            @Override
            public void onRewardedVideoCompleted() {
                // Rewarded Video View Complete - the video has been played to the end.
                JniService.getInstance().onEventNew(20005, "rewardvideoload,rewardedVideo4");
                Log.e(TAG, "fb rewardedVideo4:load");
                rewardedVideoFourAd.loadAd();
                AdjustManager.getInstance().onEvent("86tso8");
                appActivity.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        JniService.onVideoAdReward(1, 4, videoPlaceId);
                    }
                });
            }

            @Override
            public void onRewardedVideoClosed() {
                // The Rewarded Video ad was closed - this can occur during the video
                // by closing the app, or closing the end card.
            }
        });

        // First request for slot 4.
        rewardedVideoFourAd.loadAd();
        JniService.getInstance().onEventNew(20005, "rewardvideoload,rewardedVideo4");
        Log.e(TAG, "fb rewardedVideo4:load");


        if (rewardedVideoFiveAd != null) {
            rewardedVideoFiveAd.destroy();
            rewardedVideoFiveAd = null;
        }

        // Slot 5 is shown only by playVideo5 and checked by canPlayVideo5. Its retries are counted
        // in loadCounts[4].
        rewardedVideoFiveAd = new RewardedVideoAd(appActivity, "YOUR_REWARDED_PLACEMENT_ID_5");
        rewardedVideoFiveAd.setAdListener(new RewardedVideoAdListener() {

            @Override
            public void onError(Ad ad, AdError adError) {
                // Rewarded video ad failed to load
                JniService.getInstance().onEventNew(20007, "rewardvideoload,rewardedVideo5,error," + adError.getErrorCode() + ":" + adError.getErrorMessage());
                Log.e(TAG, "fb rewardedVideo5:onError:" + adError.getErrorCode() + ":" + adError.getErrorMessage());
                // Same retry rule as the other slots, applied to loadCounts[4].
                int delay;
                //如果超过5次加载失败了，120s后，再重试一次
                if (loadCounts[4] > 5) {
                    delay = 60000 * 2;
                    //重新计数置0
                    loadCounts[4] = 0;
                } else {
                    delay = 7 * 5000;
                }
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (rewardedVideoFiveAd != null) {
                            rewardedVideoFiveAd.loadAd();
                            JniService.getInstance().onEventNew(20005, "rewardvideoload,rewardedVideo5");
                            Log.e(TAG, "fb rewardedVideo5:load");
                            loadCounts[4]++;
                        }
                    }
                }, delay);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Rewarded video ad is loaded and ready to be displayed
                JniService.getInstance().onEventNew(20006, "rewardvideoload,rewardedVideo5");
                Log.e(TAG, "fb rewardedVideo5:onAdLoaded");
            }

            @Override
            public void onAdClicked(Ad ad) {
                AdjustManager.getInstance().onEvent("7dge7h");
                // Rewarded video ad clicked callback
                Log.e(TAG, "fb rewardedVideo5:onAdClicked");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Rewarded video ad impression logged callback
            }

            // Reload, Adjust event and GL-thread reward, in the same order as slots 3 and 4.
            @Override
            public void onRewardedVideoCompleted() {
                // Rewarded Video View Complete - the video has been played to the end.
                JniService.getInstance().onEventNew(20005, "rewardvideoload,rewardedVideo5");
                Log.e(TAG, "fb rewardedVideo5:load");
                rewardedVideoFiveAd.loadAd();
                AdjustManager.getInstance().onEvent("86tso8");
                appActivity.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        JniService.onVideoAdReward(1, 4, videoPlaceId);
                    }
                });
            }

            @Override
            public void onRewardedVideoClosed() {
                // The Rewarded Video ad was closed - this can occur during the video
                // by closing the app, or closing the end card.
            }
        });

        // First request for slot 5.
        rewardedVideoFiveAd.loadAd();
        JniService.getInstance().onEventNew(20005, "rewardvideoload,rewardedVideo5");
        Log.e(TAG, "fb rewardedVideo5:load");


        if (rewardedVideoSixAd != null) {
            rewardedVideoSixAd.destroy();
            rewardedVideoSixAd = null;
        }

        // Slot 6 is shown only by playVideo6 and checked by canPlayVideo6. Its retries are counted
        // in loadCounts[5].
        rewardedVideoSixAd = new RewardedVideoAd(appActivity, "YOUR_REWARDED_PLACEMENT_ID_6");
        rewardedVideoSixAd.setAdListener(new RewardedVideoAdListener() {

            @Override
            public void onError(Ad ad, AdError adError) {
                // Rewarded video ad failed to load
                JniService.getInstance().onEventNew(20007, "rewardvideoload,rewardedVideo6,error," + adError.getErrorCode() + ":" + adError.getErrorMessage());
                Log.e(TAG, "fb rewardedVideo6:onError:" + adError.getErrorCode() + ":" + adError.getErrorMessage());
                // Same retry rule as the other slots, applied to loadCounts[5].
                int delay;
                //如果超过5次加载失败了，120s后，再重试一次
                if (loadCounts[5] > 5) {
                    delay = 60000 * 2;
                    //重新计数置0
                    loadCounts[5] = 0;
                } else {
                    delay = 7 * 5000;
                }
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (rewardedVideoSixAd != null) {
                            rewardedVideoSixAd.loadAd();
                            JniService.getInstance().onEventNew(20005, "rewardvideoload,rewardedVideo6");
                            Log.e(TAG, "fb rewardedVideo6:load");
                            loadCounts[5]++;
                        }
                    }
                }, delay);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Rewarded video ad is loaded and ready to be displayed
                JniService.getInstance().onEventNew(20006, "rewardvideoload,rewardedVideo6");
                Log.e(TAG, "fb rewardedVideo6:onAdLoaded");
            }

            @Override
            public void onAdClicked(Ad ad) {
                AdjustManager.getInstance().onEvent("7dge7h");
                // Rewarded video ad clicked callback
                Log.e(TAG, "fb rewardedVideo6:onAdClicked");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Rewarded video ad impression logged callback
            }

            // Completion handling matches slots 3 to 5.
            @Override
            public void onRewardedVideoCompleted() {
                // Rewarded Video View Complete - the video has been played to the end.
                JniService.getInstance().onEventNew(20005, "rewardvideoload,rewardedVideo6");
                Log.e(TAG, "fb rewardedVideo6:load");
                rewardedVideoSixAd.loadAd();
                AdjustManager.getInstance().onEvent("86tso8");
                appActivity.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        JniService.onVideoAdReward(1, 4, videoPlaceId);
                    }
                });
            }

            @Override
            public void onRewardedVideoClosed() {
                // The Rewarded Video ad was closed - this can occur during the video
                // by closing the app, or closing the end card.
            }
        });

        // Last first-time request. All six loads are started in one initAd call, and none waits
        // for another.
        rewardedVideoSixAd.loadAd();
        JniService.getInstance().onEventNew(20005, "rewardvideoload,rewardedVideo6");
        Log.e(TAG, "fb rewardedVideo6:load");

    }

    /**
     * Tries rewardedVideo1 first, then rewardedVideo3. When neither is ready, nothing is shown and
     * no event is sent. playID is stored for the reward report, as in playInterstitialAd.
     */
    @Override
    public void playVideo(String playID) {
        // Stored even when nothing is shown, so the id of any earlier play call is overwritten.
        videoPlaceId = playID;
        // Ready means loaded and not invalidated; an invalidated ad is skipped just like one that
        // is not loaded.
        if (rewardedVideoAd != null && rewardedVideoAd.isAdLoaded() && !rewardedVideoAd.isAdInvalidated()) {
            rewardedVideoAd.show();
            JniService.getInstance().onEventNew(20004, "rewardvideoplay,facebookAd rewardedVideo1");
            Log.e(TAG, "fb rewardedVideo1:show");
        }  else if (rewardedVideoThreeAd != null && rewardedVideoThreeAd.isAdLoaded() && !rewardedVideoThreeAd.isAdInvalidated()) {
            JniService.getInstance().onEventNew(20004, "rewardvideoplay,facebookAd rewardedVideo3");
            rewardedVideoThreeAd.show();
            Log.e(TAG, "fb rewardedVideo3:show");
        }
    }

    /**
     * Uses the same test and order as playVideo, so true means a playVideo call made at that
     * moment would show slot 1 or slot 3.
     */
    public boolean canPlayVideo() {
        if (rewardedVideoAd != null && rewardedVideoAd.isAdLoaded() && !rewardedVideoAd.isAdInvalidated()) {
            return true;
        } else {
            if (rewardedVideoThreeAd != null && rewardedVideoThreeAd.isAdLoaded() && !rewardedVideoThreeAd.isAdInvalidated()) {
                return true;
            } else
                return  false;
        }

    }

    /**
     * Plays only rewardedVideo4 and does nothing when it is not ready. playID is stored as in
     * playVideo.
     */
    public void playVideo4(String playID) {
        videoPlaceId = playID;
        if (rewardedVideoFourAd != null && rewardedVideoFourAd.isAdLoaded() && !rewardedVideoFourAd.isAdInvalidated()) {
            JniService.getInstance().onEventNew(20004, "rewardvideoplay,facebookAd rewardedVideo4");
            rewardedVideoFourAd.show();
            Log.e(TAG, "fb rewardedVideo4:show");
        }
    }

    /**
     * Same test that playVideo4 applies before showing.
     */
    public boolean canPlayVideo4() {
        return rewardedVideoFourAd != null && rewardedVideoFourAd.isAdLoaded() && !rewardedVideoFourAd.isAdInvalidated();
    }

    /**
     * Plays only rewardedVideo5 and does nothing when it is not ready. playID is stored as in
     * playVideo.
     */
    public void playVideo5(String playID) {
        videoPlaceId = playID;
        if (rewardedVideoFiveAd != null && rewardedVideoFiveAd.isAdLoaded() && !rewardedVideoFiveAd.isAdInvalidated()) {
            JniService.getInstance().onEventNew(20004, "rewardvideoplay,facebookAd rewardedVideo5");
            rewardedVideoFiveAd.show();
            Log.e(TAG, "fb rewardedVideo5:show");
        }
    }

    /**
     * Same test that playVideo5 applies before showing.
     */
    public boolean canPlayVideo5() {
        return rewardedVideoFiveAd != null && rewardedVideoFiveAd.isAdLoaded() && !rewardedVideoFiveAd.isAdInvalidated();
    }

    /**
     * Plays only rewardedVideo6 and does nothing when it is not ready. playID is stored as in
     * playVideo.
     */
    public void playVideo6(String playID) {
        videoPlaceId = playID;
        if (rewardedVideoSixAd != null && rewardedVideoSixAd.isAdLoaded() && !rewardedVideoSixAd.isAdInvalidated()) {
            JniService.getInstance().onEventNew(20004, "rewardvideoplay,facebookAd rewardedVideo6");
            rewardedVideoSixAd.show();
            Log.e(TAG, "fb rewardedVideo6:show");
        }
    }

    /**
     * Same test that playVideo6 applies before showing.
     */
    public boolean canPlayVideo6() {
        return rewardedVideoSixAd != null && rewardedVideoSixAd.isAdLoaded() && !rewardedVideoSixAd.isAdInvalidated();
    }

    /**
     * Stores the id for the dismissal report, then shows only when isAdLoaded is true. When
     * nothing is loaded it neither shows an ad nor requests a load; canPlayInterstitialAd does
     * that.
     */
    @Override
    public void playInterstitialAd(String playID) {
        interstitialPlaceId = playID;
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            interstitialAd.show();
            JniService.getInstance().onEventNew(21004, "interstitialplay,fb");
            Log.e(TAG, "facebook interstitial show:fb");
        }
    }

    /**
     * Has a side effect: when no usable interstitial exists it starts a load, sends the load event
     * and returns false. Example: for an invalidated ad the first call returns false and triggers
     * loadAd, and a later call can return true once onAdLoaded has fired.
     */
    public boolean canPlayInterstitialAd() {
        if (interstitialAd != null && interstitialAd.isAdLoaded() && !interstitialAd.isAdInvalidated()) {
            return true;
        } else {
            // Not ready: request a new interstitial
            if (interstitialAd != null) {
                interstitialAd.loadAd();
            }
        }
        JniService.getInstance().onEventNew(21005, "interstitialAd,interstitialAd");
        Log.e(TAG, "fb interstitialAd:load");
        return false;
    }

    /**
     * No banner is created here; playBanner only records the placement id, and
     * removeBannerAtADType has nothing to remove.
     */
    @Override
    public void playBanner(String playID, int adType) {
        bannerPlaceId = playID;
    }
    public void removeBannerAtADType(int adType){
    }

    /**
     * Pause and resume do no ad work.
     */
    @Override
    public void onPause() {

    }
    @Override
    public void onResume() {
    }
    /**
     * Destroys every ad and sets each field to null. Retry runnables that are still pending then
     * find null and skip their reload.
     */
    @Override
    public void onDestroy() {
        if (rewardedVideoAd != null) {
            rewardedVideoAd.destroy();
            rewardedVideoAd = null;
        }
        if (rewardedVideoThreeAd != null) {
            rewardedVideoThreeAd.destroy();
            rewardedVideoThreeAd = null;
        }
        if (rewardedVideoFourAd != null) {
            rewardedVideoFourAd.destroy();
            rewardedVideoFourAd = null;
        }
        if (rewardedVideoFiveAd != null) {
            rewardedVideoFiveAd.destroy();
            rewardedVideoFiveAd = null;
        }
        if (rewardedVideoSixAd != null) {
            rewardedVideoSixAd.destroy();
            rewardedVideoSixAd = null;
        }
        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }
    }
}
