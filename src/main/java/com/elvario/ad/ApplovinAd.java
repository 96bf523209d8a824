/*
 * Wraps the AppLovin SDK for the game activity, managing three banner slots, three interstitial
 * slots (numbered 1, 2 and 4) and three rewarded-video slots. initAd must run before anything
 * else: it stores the activity, initializes the SDK, attaches hidden banner views and starts the
 * first load for every slot. Load listeners keep the most recently delivered ad in a per-slot
 * currentAd field, the canPlay methods test that field and the play methods hand it back to the
 * SDK to show. Outcomes reach the native game through JniService, either posted to the GL thread
 * or reported as numbered events, and failed rewarded loads retry on a timer.
 */
package com.elvario.ad;

import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.applovin.adview.AppLovinAdView;
import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;
import com.elvario.service.AdjustManager;
import com.elvario.service.JniService;
import com.hippogames.towerheros.AppActivity;

import java.util.Map;

/**
 * One object owns every slot, so the currentAd fields are written by SDK load callbacks and by
 * timer threads, and read by the play and canPlay methods.
 */
public class ApplovinAd implements AdInterface {
    private final String TAG = "ApplovinAd";

    /**
     * Set by initAd and used afterwards for view parenting, showing ads and reaching the GL
     * thread.
     */
    private AppActivity appActivity;
    /**
     * SDK instance that backs every interstitial, rewarded object and ad-service load request.
     */
    AppLovinSdk sdk;

    /**
     * Banner views are created once in initAd and kept for the life of the activity; visibility is
     * how they are shown and hidden.
     */
    private AppLovinAdView bannerView1;
    private AppLovinAdView bannerView2;
    private AppLovinAdView bannerView3;
    /**
     * Record whether the last load for each banner view succeeded; the matching load listener sets
     * each flag.
     */
    public boolean isBannerLoaded1 = false;
    public boolean isBannerLoaded2 = false;
    public boolean isBannerLoaded3 = false;
    /**
     * Dialogs that show interstitial ads; each dialog's display listener starts the next load for
     * its slot.
     */
    private AppLovinInterstitialAdDialog interstitialAd1;
    private AppLovinInterstitialAdDialog interstitialAd2;
    private AppLovinInterstitialAdDialog interstitialAd4;

    /**
     * Show rewarded ads; the ads themselves are fetched separately through the ad service in
     * loadRewardVideo.
     */
    private AppLovinIncentivizedInterstitial incentivizedInterstitial1;
    private AppLovinIncentivizedInterstitial incentivizedInterstitial2;
    private AppLovinIncentivizedInterstitial incentivizedInterstitial3;

    /**
     * Last banner ad delivered per view. A failed load does not clear it, so a banner can still
     * render the ad it received earlier.
     */
    private AppLovinAd currentAdBanner1 = null;
    private AppLovinAd currentAdBanner2 = null;
    private AppLovinAd currentAdBanner3 = null;

    /**
     * Preloaded interstitials. A failed load sets the field to null, and a null field makes
     * canPlayInterstitialAd report false.
     */
    private AppLovinAd currentAdInter1 = null;
    private AppLovinAd currentAdInter2 = null;
    private AppLovinAd currentAdInter4 = null;

    /**
     * Preloaded rewarded ads. A failed load sets the field to null, and canPlayVideo reports false
     * while it is null.
     */
    private AppLovinAd currentAdReward1 = null;
    private AppLovinAd currentAdReward2 = null;
    private AppLovinAd currentAdReward3 = null;

    /**
     * Reward-validation callbacks for slot 1; every one of the five outcomes ends by calling
     * loadRewardVideo(1).
     */
    AppLovinAdRewardListener adRewardListener1 = new AppLovinAdRewardListener()
    {
        @Override
        public void userRewardVerified( final AppLovinAd ad, final Map response )
        {
            // A reward event is sent to the Adjust analytics manager only when validation
            // succeeds, not when it is rejected, over quota or failed.
            AdjustManager.getInstance().onEvent("YOUR_ADJUST_REWARD_EVENT_TOKEN");
            // SDK callbacks do not arrive on the game's GL thread, so the native reward
            // notification is queued there through the activity.
            appActivity.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    JniService.onVideoAdReward(1, 4, "");
                }
            });
            // Every outcome starts a reload, so the ad that was shown is not offered again.
            loadRewardVideo(1);
        }
        // Over quota, rejected and failed validation only log the response and reload; the native
        // game receives no reward call for these cases.
        @Override
        public void userOverQuota( final AppLovinAd ad, final Map response )
        {
            Log.e(TAG, "Reward validation request exceeded quota with response: " + response);
            loadRewardVideo(1);
        }
        @Override
        public void userRewardRejected( final AppLovinAd ad, final Map response )
        {
            Log.e(TAG, "Reward validation request was rejected with response: " + response);
            loadRewardVideo(1);
        }
        @Override
        public void validationRequestFailed( final AppLovinAd ad, final int responseCode )
        {
            Log.e(TAG, "Reward validation request failed with error code: " + responseCode);
            loadRewardVideo(1);
        }
        @Override
        public void userDeclinedToViewAd(final AppLovinAd ad) {
            Log.e(TAG, "applovinAd rewardedVideo1:onAdClicked");
            loadRewardVideo(1);
        }
    };

    /**
     * Same handling as adRewardListener1, but it reloads slot 2; it sends the native game the same
     * arguments.
     */
    AppLovinAdRewardListener adRewardListener2 = new AppLovinAdRewardListener()
    {
        @Override
        public void userRewardVerified( final AppLovinAd ad, final Map response )
        {
            AdjustManager.getInstance().onEvent("YOUR_ADJUST_REWARD_EVENT_TOKEN");
            appActivity.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    JniService.onVideoAdReward(1, 4, "");
                }
            });
            loadRewardVideo(2);
        }

        @Override
        public void userOverQuota(final AppLovinAd ad, final Map response)
        {
            Log.e(TAG, "Reward validation request exceeded quota with response: " + response);
            loadRewardVideo(2);
        }
        @Override
        public void userRewardRejected( final AppLovinAd ad, final Map response )
        {
            Log.e(TAG, "Reward validation request was rejected with response: " + response);
            loadRewardVideo(2);
        }
        @Override
        public void validationRequestFailed( final AppLovinAd ad, final int responseCode )
        {
            Log.e(TAG, "Reward validation request failed with error code: " + responseCode);
            loadRewardVideo(2);
        }
        @Override
        public void userDeclinedToViewAd(final AppLovinAd ad) {
            Log.e(TAG, "applovinAd rewardedVideo2:onAdClicked");
            loadRewardVideo(2);
        }
    };

    /**
     * Same handling as adRewardListener1, but it reloads slot 3.
     */
    AppLovinAdRewardListener adRewardListener3 = new AppLovinAdRewardListener()
    {
        @Override
        public void userRewardVerified( final AppLovinAd ad, final Map response )
        {
            AdjustManager.getInstance().onEvent("YOUR_ADJUST_REWARD_EVENT_TOKEN");
            appActivity.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    JniService.onVideoAdReward(1, 4, "");
                }
            });
            loadRewardVideo(3);
        }
        @Override
        public void userOverQuota( final AppLovinAd ad, final Map response )
        {
            Log.e(TAG, "Reward validation request exceeded quota with response: " + response);
            loadRewardVideo(3);
        }
        @Override
        public void userRewardRejected( final AppLovinAd ad, final Map response )
        {
            Log.e(TAG, "Reward validation request was rejected with response: " + response);
            loadRewardVideo(3);
        }
        @Override
        public void validationRequestFailed( final AppLovinAd ad, final int responseCode )
        {
            Log.e(TAG, "Reward validation request failed with error code: " + responseCode);
            loadRewardVideo(3);
        }
        @Override
        public void userDeclinedToViewAd(final AppLovinAd ad) {
            Log.e(TAG, "applovinAd rewardedVideo3:onAdClicked");
            loadRewardVideo(3);
        }
    };

    /**
     * Fills every slot. Afterwards the banners are present but hidden, and three interstitial
     * loads and three rewarded loads are in flight.
     */
    @Override
    public void initAd(AppActivity activity) {
        appActivity = activity;
        // The SDK is initialized before getInstance so that the instance and the objects built
        // from it share an initialized SDK.
        AppLovinSdk.initializeSdk(appActivity);
        sdk = AppLovinSdk.getInstance(appActivity);

        bannerView1 = new AppLovinAdView( AppLovinAdSize.BANNER, "YOUR_APPLOVIN_BANNER1_ZONE_ID", appActivity );
        // One layout object is shared by all three banners, so they stack in the same full-width
        // spot at the bottom centre of the content view.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        appActivity.addContentView(bannerView1, params);
        // A banner stays hidden after loading until playBanner makes it visible.
        bannerView1.setVisibility(View.GONE);
        bannerView1.loadNextAd();
        // The listener records the delivered ad so that playBanner can render it later. A failure
        // only resets the flag and keeps the previous ad.
        bannerView1.setAdLoadListener(new AppLovinAdLoadListener() {
            @Override
            public void adReceived(AppLovinAd appLovinAd) {
                currentAdBanner1 = appLovinAd;
                isBannerLoaded1 = true;
                Log.e("@@@@", "applovinAd banner1 load suc");
            }

            @Override
            public void failedToReceiveAd(int errorCode) {
                isBannerLoaded1 = false;
                Log.e("@@@@", "applovinAd banner1 load fail");
            }
        });

        // Banner 2 is built the same way as banner 1, using its own zone and the shared layout.
        bannerView2 = new AppLovinAdView( AppLovinAdSize.BANNER, "YOUR_APPLOVIN_BANNER2_ZONE_ID", appActivity );
        appActivity.addContentView(bannerView2, params);
        bannerView2.setVisibility(View.GONE);
        bannerView2.loadNextAd();
        bannerView2.setAdLoadListener(new AppLovinAdLoadListener() {
            @Override
            public void adReceived(AppLovinAd appLovinAd) {
                currentAdBanner2 = appLovinAd;
                isBannerLoaded2 = true;
                Log.e("@@@@", "applovinAd banner2 load suc");
            }

            @Override
            public void failedToReceiveAd(int errorCode) {
                isBannerLoaded2 = false;
                Log.e("@@@@", "applovinAd banner2 load fail");
            }
        });
        // Banner 3 is built the same way, again using its own zone.
        bannerView3 = new AppLovinAdView( AppLovinAdSize.BANNER, "YOUR_APPLOVIN_BANNER3_ZONE_ID", appActivity );
        appActivity.addContentView(bannerView3, params);
        bannerView3.setVisibility(View.GONE);
        bannerView3.loadNextAd();
        bannerView3.setAdLoadListener(new AppLovinAdLoadListener() {
            @Override
            public void adReceived(AppLovinAd appLovinAd) {
                Log.e("@@@@", "applovinAd banner3 load suc");
                currentAdBanner3 = appLovinAd;
                isBannerLoaded3 = true;
            }

            @Override
            public void failedToReceiveAd(int errorCode) {
                isBannerLoaded3 = false;
                Log.e("@@@@", "applovinAd banner3 load fail");
            }
        });


        // Each interstitial dialog is created and its first load is requested before the display
        // listener is attached. The load fills currentAdInter1 through the ad service and does not
        // go through the dialog.
        interstitialAd1 = AppLovinInterstitialAd.create(sdk, appActivity);
        loadInterstitialAd(1);
        interstitialAd1.setAdDisplayListener(new AppLovinAdDisplayListener() {
            @Override
            public void adDisplayed(AppLovinAd appLovinAd) {
                Log.e(TAG, "applovinAd interstitial ins1 Displayed");
                // The next ad is fetched while the current one is still on screen, so
                // currentAdInter1 is replaced and a later show does not reuse an ad that was
                // already displayed.
                loadInterstitialAd(1);
            }

            @Override
            public void adHidden(AppLovinAd appLovinAd) {
                // When the interstitial closes, the native game is told on the GL thread and can
                // resume.
                appActivity.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        JniService.onVideoAdReward(1, 3, "");
                    }
                });
                Log.e(TAG, "applovinAd interstitial ins1 Hidden");
            }

        });


        // Slot 2 mirrors slot 1 with its own dialog, load and close notification.
        interstitialAd2 = AppLovinInterstitialAd.create(sdk, appActivity);
        loadInterstitialAd(2);
        interstitialAd2.setAdDisplayListener(new AppLovinAdDisplayListener() {
            @Override
            public void adDisplayed(AppLovinAd appLovinAd) {
                Log.e(TAG, "applovinAd interstitial ins2 Displayed");
                loadInterstitialAd(2);
            }

            @Override
            public void adHidden(AppLovinAd appLovinAd) {
                appActivity.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        JniService.onVideoAdReward(1, 3, "");
                    }
                });
                Log.e(TAG, "applovinAd interstitial ins2 Hidden");
            }
        });

        // Slot 4 mirrors slot 1 with its own dialog, load and close notification.
        interstitialAd4 = AppLovinInterstitialAd.create(sdk, appActivity);
        loadInterstitialAd(4);
        interstitialAd4.setAdDisplayListener(new AppLovinAdDisplayListener() {
            @Override
            public void adDisplayed(AppLovinAd appLovinAd) {
                Log.e(TAG, "applovinAd interstitial ins4 Displayed");
                loadInterstitialAd(4);
            }

            @Override
            public void adHidden(AppLovinAd appLovinAd) {
                appActivity.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        JniService.onVideoAdReward(1, 3, "");
                    }
                });
                Log.e(TAG, "applovinAd interstitial ins4 Hidden");
            }
        });

        // Each rewarded object is created before its first load, because the retry timer only
        // reloads while that object is non-null.
        incentivizedInterstitial1 = AppLovinIncentivizedInterstitial.create(sdk);
        loadRewardVideo(1);
        incentivizedInterstitial2 = AppLovinIncentivizedInterstitial.create(sdk);
        loadRewardVideo(2);
        incentivizedInterstitial3 = AppLovinIncentivizedInterstitial.create(sdk);
        loadRewardVideo(3);
    }

    /**
     * Logs a play event, then shows whatever rewarded ad slot 1 currently holds.
     */
    @Override
    public void playVideo(String desc) {

        JniService.onEventNew(20004, "rewardvideoplay,applovinAd rewardedVideo1");

        // Only the reward listener is supplied and the other three listener slots get null. Reward
        // outcomes therefore return through adRewardListener1, which also triggers the reload.
        incentivizedInterstitial1.show(currentAdReward1, appActivity, adRewardListener1, null, null, null);
    }

    /**
     * True once a load has delivered an ad and no later load has failed. Showing an ad does not
     * clear the field.
     */
    public boolean canPlayVideo() {

        return currentAdReward1 != null;
    }

    /**
     * Same as playVideo, using slot 2's object, ad and listener.
     */
    public void playVideo2(String desc) {

        JniService.onEventNew(20004, "rewardvideoplay,applovinAd rewardedVideo2");

        incentivizedInterstitial2.show(currentAdReward2, appActivity, adRewardListener2, null, null, null);
    }

    public boolean canPlayVideo2() {

        return currentAdReward2 != null;
    }

    /**
     * Same as playVideo, using slot 3's object, ad and listener.
     */
    public void playVideo3(String desc) {

        JniService.onEventNew(20004, "rewardvideoplay,applovinAd rewardedVideo3");

        incentivizedInterstitial3.show(currentAdReward3, appActivity, adRewardListener3, null, null, null);
    }

    public boolean canPlayVideo3() {

        return currentAdReward3 != null;
    }

    /**
     * Requests a rewarded ad for slot 1, 2 or 3 from the ad service and stores the result in
     * currentAdReward1 to 3. Any other id does nothing.
     */
    public void loadRewardVideo(int id) {
        if (id == 1) {
            JniService.onEventNew(20005, "rewardvideoload,applovinAd rewardedVideo1");
            Log.e(TAG, "applovinAd rewardedVideo1:load");
            // The load runs asynchronously, and its listener is the only code that writes
            // currentAdReward1.
            sdk.getAdService().loadNextAdForZoneId("YOUR_APPLOVIN_REWARD1_ZONE_ID", new AppLovinAdLoadListener() {
                @Override
                public void adReceived(AppLovinAd appLovinAd) {

                    currentAdReward1 = appLovinAd;
                    Log.e(TAG, "applovinAd rewardedVideo1:onAdLoaded");
                }

                @Override
                public void failedToReceiveAd(int errorCode) {
                    // The field is cleared on failure so that canPlayVideo stops reporting a stale
                    // ad.
                    currentAdReward1 = null;

                    JniService.onEventNew(20007, "rewardvideoload,applovinAd rewardedVideo1,error," + errorCode);
                    Log.e(TAG, "applovinAd rewardedVideo1:onError:" + errorCode);

                    // Retry after a delay; back off longer after repeated failures
                    int interval = 35000;
                    // loadCounts[0] rises by one each time a retry fires. Failures with a count of
                    // 0 to 5 wait 35000 ms, so after six retries the count is 6. The seventh
                    // failure then waits 120000 ms and resets the count to 0, and the cycle
                    // repeats.
                    if (loadCounts[0] > 5) {
                        interval = 2 * 60000;
                        loadCounts[0] = 0;
                    }
                    // A new Timer, and with it a new background thread, is created for each
                    // failure. The reload therefore runs on that thread, not on the SDK callback
                    // thread.
                    java.util.Timer timer = new java.util.Timer();
                    timer.schedule(new java.util.TimerTask() {
                        public void run() {
                            // The retry is skipped if the rewarded object is null.
                            if (incentivizedInterstitial1 != null) {
                                loadRewardVideo(1);
                                loadCounts[0] += 1;
                            }
                            // The timer is cancelled after its single run so that its thread
                            // stops.
                            timer.cancel();
                        }
                    }, interval);
                }
            });
        } else if (id == 2) {
            // Slot 2 follows the same flow as slot 1, with its own zone, its own field and counter
            // index 1.
            JniService.onEventNew(20005, "rewardvideoload,applovinAd rewardedVideo2");
            Log.e(TAG, "applovinAd rewardedVideo2:load");
            sdk.getAdService().loadNextAdForZoneId("YOUR_APPLOVIN_REWARD2_ZONE_ID", new AppLovinAdLoadListener() {
                @Override
                public void adReceived(AppLovinAd appLovinAd) {

                    currentAdReward2 = appLovinAd;
                    Log.e(TAG, "applovinAd rewardedVideo2:onAdLoaded");
                }

                @Override
                public void failedToReceiveAd(int errorCode) {
                    currentAdReward2 = null;

                    JniService.onEventNew(20007, "rewardvideoload,applovinAd rewardedVideo2,error," + errorCode);
                    Log.e(TAG, "applovinAd rewardedVideo2:onError:" + errorCode);

                    int interval = 35000;
                    if (loadCounts[1] > 5) {
                        interval = 2 * 60000;
                        loadCounts[1] = 0;
                    }
                    java.util.Timer timer = new java.util.Timer();
                    timer.schedule(new java.util.TimerTask() {
                        public void run() {
                            if (incentivizedInterstitial2 != null) {
                                loadRewardVideo(2);
                                loadCounts[1] += 1;
                            }
                            timer.cancel();
                        }
                    }, interval);
                }
            });
        } else if (id == 3) {
            // Slot 3 follows the same flow as slot 1, with its own zone, its own field and counter
            // index 2.
            JniService.onEventNew(20005, "rewardvideoload,applovinAd rewardedVideo3");
            Log.e(TAG, "applovinAd rewardedVideo3:load");
            sdk.getAdService().loadNextAdForZoneId("YOUR_APPLOVIN_REWARD3_ZONE_ID", new AppLovinAdLoadListener() {
                @Override
                public void adReceived(AppLovinAd appLovinAd) {

                    currentAdReward3 = appLovinAd;
                    Log.e(TAG, "applovinAd rewardedVideo3:onAdLoaded");
                }

                @Override
                public void failedToReceiveAd(int errorCode) {
                    currentAdReward3 = null;

                    JniService.onEventNew(20007, "rewardvideoload,applovinAd rewardedVideo3,error," + errorCode);
                    Log.e(TAG, "applovinAd rewardedVideo3:onError:" + errorCode);

                    int interval = 35000;
                    if (loadCounts[2] > 5) {
                        interval = 2 * 60000;
                        loadCounts[2] = 0;
                    }
                    java.util.Timer timer = new java.util.Timer();
                    timer.schedule(new java.util.TimerTask() {
                        public void run() {
                            if (incentivizedInterstitial3 != null) {
                                loadRewardVideo(3);
                                loadCounts[2] += 1;
                            }
                            timer.cancel();
                        }
                    }, interval);
                }
            });
        }
    }

    /**
     * Logs a play event, then asks the slot 1 dialog to show the preloaded ad. adDisplayed then
     * starts the next load.
     */
    @Override
    public void playInterstitialAd(String desc) {

        JniService.onEventNew(21004, "interstitialplay,applovinAd ins1");
        Log.e(TAG, "applovinAd interstitial show:ins1");
        // showAndRender is given the ad cached by loadInterstitialAd instead of letting the dialog
        // fetch one.
        interstitialAd1.showAndRender(currentAdInter1);
    }

    public void playInterstitialAd2(String desc) {

        JniService.onEventNew(21004, "interstitialplay,applovinAd ins2");
        Log.e(TAG, "applovinAd interstitial show:ins2");
        interstitialAd2.showAndRender(currentAdInter2);
    }

    /**
     * Logs the play event and the log line only; no dialog is shown for this slot.
     */
    public void playInterstitialAd3(String desc) {

        JniService.onEventNew(21004, "interstitialplay,applovinAd ins3");
        Log.e(TAG, "applovinAd interstitial show:ins3");
    }

    /**
     * Shows the slot 4 ad in the same way as slot 1.
     */
    public void playInterstitialAd4(String desc) {

        JniService.onEventNew(21004, "interstitialplay,applovinAd ins4");
        Log.e(TAG, "applovinAd interstitial show:ins4");
        interstitialAd4.showAndRender(currentAdInter4);
    }

    /**
     * Returns whether slot 1 holds an ad; when it is empty, the call also starts a load.
     */
    public boolean canPlayInterstitialAd1() {
        if (currentAdInter1 != null) {
            return true;
        } else {
            // Calling this repeatedly while the slot is empty issues a new load request each time,
            // because nothing tracks loads that are still pending.
            loadInterstitialAd(1);
            return false;
        }
    }

    public boolean canPlayInterstitialAd2() {
        if (currentAdInter2 != null) {
            return true;
        } else {
            loadInterstitialAd(2);
            return false;
        }
    }

    public boolean canPlayInterstitialAd4() {
        if (currentAdInter4 != null) {
            return true;
        } else {
            loadInterstitialAd(4);
            return false;
        }
    }

    /**
     * Static retry counters shared by every instance. Indexes 0, 1 and 2 belong to rewarded slots
     * 1, 2 and 3.
     */
    private static int[] loadCounts = new int[]{0, 0, 0, 0, 0, 0, 0};

    /**
     * Requests an interstitial for slot 1, 2 or 4. The checks are separate ifs, but only one can
     * match, and any other index does nothing.
     */
    public void loadInterstitialAd(int index) {
        if (index == 1) {
            JniService.onEventNew(21005, "interstitialAd,applovinAd ins1");
            Log.e(TAG, "applovinAd interstitialAd ins1:load");
            // A successful load reports the event and replaces currentAdInter1, which
            // canPlayInterstitialAd1 and playInterstitialAd then use.
            sdk.getAdService().loadNextAdForZoneId("YOUR_APPLOVIN_INTER1_ZONE_ID", new AppLovinAdLoadListener() {
                @Override
                public void adReceived(AppLovinAd appLovinAd) {
                    Log.e(TAG, "applovinAd interstitialAd ins1:onAdLoaded");
                    JniService.onEventNew(21006, "interstitialAd,applovinAd ins1");
                    currentAdInter1 = appLovinAd;
                }

                @Override
                public void failedToReceiveAd(int errorCode) {
                    JniService.onEventNew(21007, "interstitialAd,applovinAd ins1,error," + errorCode);
                    Log.e(TAG, "applovinAd interstitialAd ins1:onError:" + errorCode);
                    // A failed interstitial load is not retried here. A new load comes only from
                    // canPlayInterstitialAd1 or the next adDisplayed.
                    currentAdInter1 = null;
                }
            });
        }
        // Slot 2 uses the same load flow with its own zone and field.
        if (index == 2) {
            JniService.onEventNew(21005, "interstitialAd,applovinAd ins2");
            Log.e(TAG, "applovinAd interstitialAd ins2:load");
            sdk.getAdService().loadNextAdForZoneId("YOUR_APPLOVIN_INTER2_ZONE_ID", new AppLovinAdLoadListener() {
                @Override
                public void adReceived(AppLovinAd appLovinAd) {
                    Log.e(TAG, "applovinAd interstitialAd ins2:onAdLoaded");
                    JniService.onEventNew(21006, "interstitialAd,applovinAd ins2");
                    currentAdInter2 = appLovinAd;
                }

                @Override
                public void failedToReceiveAd(int errorCode) {
                    JniService.onEventNew(21007, "interstitialAd,applovinAd ins2,error," + errorCode);
                    Log.e(TAG, "applovinAd interstitialAd ins2:onError:" + errorCode);
                    currentAdInter2 = null;
                }
            });
        }
        // Slot 4 uses the same load flow with its own zone and field.
        if (index == 4) {
            JniService.onEventNew(21005, "interstitialAd,applovinAd ins4");
            Log.e(TAG, "applovinAd interstitialAd ins4:load");
            sdk.getAdService().loadNextAdForZoneId("YOUR_APPLOVIN_INTER4_ZONE_ID", new AppLovinAdLoadListener() {
                @Override
                public void adReceived(AppLovinAd appLovinAd) {
                    Log.e(TAG, "applovinAd interstitialAd ins4:onAdLoaded");
                    JniService.onEventNew(21006, "interstitialAd,applovinAd ins4");
                    currentAdInter4 = appLovinAd;
                }

                @Override
                public void failedToReceiveAd(int errorCode) {
                    JniService.onEventNew(21007, "interstitialAd,applovinAd ins4,error," + errorCode);
                    Log.e(TAG, "applovinAd interstitialAd ins4:onError:" + errorCode);
                    currentAdInter4 = null;
                }
            });
        }
    }

    /**
     * Renders the last banner ad received and shows the view. The view was created in initAd, so
     * the null check only matters if initAd has not run.
     */
    @Override
    public void playBanner(String desc, int adType) {
        if (bannerView1 != null ){
            bannerView1.renderAd(currentAdBanner1);
            bannerView1.setVisibility(View.VISIBLE);
        }
    }

    public void playBanner2(String desc, int adType) {
        if (bannerView2 != null ){
            bannerView2.renderAd(currentAdBanner2);
            bannerView2.setVisibility(View.VISIBLE);
        }
    }

    public void playBanner3(String desc, int adType) {
        if (bannerView3 != null ){
            bannerView3.renderAd(currentAdBanner3);
            bannerView3.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Asks a banner view for a new ad. The view's load listener updates its cached ad and flag,
     * but visibility does not change.
     */
    public void loadBanner(int bannerIndex) {
        if (bannerIndex == 1) {
            if (bannerView1 != null) {
                bannerView1.loadNextAd();
            }
        } else if (bannerIndex == 2) {
            if (bannerView2 != null) {
                bannerView2.loadNextAd();
            }
        } else if (bannerIndex == 3) {
            if (bannerView3 != null) {
                bannerView3.loadNextAd();
            }
        }
    }

    /**
     * Hides banner 1 without destroying it, so the view and its cached ad stay ready for the next
     * playBanner.
     */
    public void removeBannerAtADType(int adType) {
        if (bannerView1 != null) {
            bannerView1.setVisibility(View.GONE);
        }
    }

    public void removeBannerAtADType2(int adType) {
        if (bannerView2 != null) {
            bannerView2.setVisibility(View.GONE);
        }
    }

    public void removeBannerAtADType3(int adType) {
        if (bannerView3 != null) {
            bannerView3.setVisibility(View.GONE);
        }
    }

    /**
     * Releases the three banner views. The interstitial dialogs and rewarded objects are not
     * touched here.
     */
    @Override
    public void onDestroy() {
        if (bannerView1 != null ){
            bannerView1.destroy();
        }
        if (bannerView2 != null ){
            bannerView2.destroy();
        }
        if (bannerView3 != null ){
            bannerView3.destroy();
        }

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

}
