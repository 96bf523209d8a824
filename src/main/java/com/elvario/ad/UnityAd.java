package com.elvario.ad;

import android.util.Log;

import com.elvario.service.AdjustManager;
import com.elvario.service.JniService;
import com.hippogames.towerheros.AppActivity;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

import java.util.HashSet;
import java.util.Set;

/**
 * Wraps the Unity Ads SDK behind AdInterface with one rewarded placement and two interstitial
 * placements. A placement is playable once the SDK has answered its load with an ad, until that ad
 * is shown. Results reach the native game through JniService on the GL thread.
 */
public class UnityAd implements AdInterface {
    private final String TAG = "UnityAd";

    private static final String GAME_ID = "YOUR_UNITY_GAME_ID";
    private static final String REWARD_PLACEMENT_ID = "YOUR_UNITY_REWARDED_PLACEMENT_ID";
    private static final String INTER1_PLACEMENT_ID = "YOUR_UNITY_INTERSTITIAL1_PLACEMENT_ID";
    private static final String INTER2_PLACEMENT_ID = "YOUR_UNITY_INTERSTITIAL2_PLACEMENT_ID";

    private AppActivity appActivity;
    private boolean initialized = false;
    // Placements holding a loaded ad, and placements with a load request still unanswered.
    private final Set<String> readyPlacements = new HashSet<>();
    private final Set<String> loadingPlacements = new HashSet<>();

    @Override
    public void initAd(AppActivity activity) {
        appActivity = activity;
        UnityAds.initialize(appActivity, GAME_ID, false, new IUnityAdsInitializationListener() {
            @Override
            public void onInitializationComplete() {
                Log.e(TAG, "unityAd init suc");
                initialized = true;
                // The SDK takes load requests only once it has started.
                loadAd(REWARD_PLACEMENT_ID);
                loadAd(INTER1_PLACEMENT_ID);
                loadAd(INTER2_PLACEMENT_ID);
            }

            @Override
            public void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message) {
                Log.e(TAG, "unityAd init fail:" + error + ":" + message);
            }
        });
    }

    private static String slotName(String placementId) {
        if (REWARD_PLACEMENT_ID.equals(placementId)) {
            return "rewardedVideo1";
        }
        return INTER1_PLACEMENT_ID.equals(placementId) ? "ins1" : "ins2";
    }

    /**
     * Requests an ad for the placement. A failed load is not retried here: the placement's canPlay
     * method asks again on its next call.
     */
    private void loadAd(final String placementId) {
        final boolean reward = REWARD_PLACEMENT_ID.equals(placementId);
        final String event = (reward ? "rewardvideoload,unityAd " : "interstitialAd,unityAd ") + slotName(placementId);
        loadingPlacements.add(placementId);
        JniService.onEventNew(reward ? 20005 : 21005, event);
        Log.e(TAG, "unityAd " + slotName(placementId) + ":load");
        UnityAds.load(placementId, new IUnityAdsLoadListener() {
            @Override
            public void onUnityAdsAdLoaded(String id) {
                loadingPlacements.remove(id);
                readyPlacements.add(id);
                JniService.onEventNew(reward ? 20006 : 21006, event);
                Log.e(TAG, "unityAd " + slotName(id) + ":onAdLoaded");
            }

            @Override
            public void onUnityAdsFailedToLoad(String id, UnityAds.UnityAdsLoadError error, String message) {
                loadingPlacements.remove(id);
                readyPlacements.remove(id);
                JniService.onEventNew(reward ? 20007 : 21007, event + ",error," + error);
                Log.e(TAG, "unityAd " + slotName(id) + ":onError:" + error + ":" + message);
            }
        });
    }

    /**
     * Has a side effect, like ApplovinAd's canPlayInterstitialAd1: a placement that is neither
     * loaded nor loading gets a new load request, so a failed load is asked again by the next poll.
     */
    private boolean isReady(String placementId) {
        if (readyPlacements.contains(placementId)) {
            return true;
        }
        if (initialized && !loadingPlacements.contains(placementId)) {
            loadAd(placementId);
        }
        return false;
    }

    /**
     * Shows a loaded placement and does nothing otherwise. The ad is used up by the show, and the
     * placement loads again when the show ends. placeId goes back to the native game with the result.
     */
    private void show(final String placementId, final String placeId) {
        if (!readyPlacements.remove(placementId)) {
            return;
        }
        final boolean reward = REWARD_PLACEMENT_ID.equals(placementId);
        if (reward) {
            JniService.onEventNew(20004, "rewardvideoplay,unityAd " + slotName(placementId));
        } else {
            JniService.onEventNew(21004, "interstitialplay,unityAd " + slotName(placementId));
        }
        Log.e(TAG, "unityAd " + slotName(placementId) + ":show");
        UnityAds.show(appActivity, placementId, new IUnityAdsShowListener() {
            @Override
            public void onUnityAdsShowFailure(String id, UnityAds.UnityAdsShowError error, String message) {
                Log.e(TAG, "unityAd " + slotName(id) + ":onShowFailure:" + error + ":" + message);
                loadAd(id);
            }

            @Override
            public void onUnityAdsShowStart(String id) {
                Log.e(TAG, "unityAd " + slotName(id) + ":onShowStart");
            }

            @Override
            public void onUnityAdsShowClick(String id) {
                Log.e(TAG, "unityAd " + slotName(id) + ":onAdClicked");
            }

            @Override
            public void onUnityAdsShowComplete(String id, UnityAds.UnityAdsShowCompletionState state) {
                Log.e(TAG, "unityAd " + slotName(id) + ":onShowComplete:" + state);
                loadAd(id);
                // A skipped video earns nothing; a closed interstitial is reported however it ended.
                if (reward && state != UnityAds.UnityAdsShowCompletionState.COMPLETED) {
                    return;
                }
                if (reward) {
                    AdjustManager.getInstance().onEvent("YOUR_ADJUST_REWARD_EVENT_TOKEN");
                }
                appActivity.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        JniService.onVideoAdReward(1, reward ? 4 : 3, placeId);
                    }
                });
            }
        });
    }

    @Override
    public void playVideo(String placeId) {
        show(REWARD_PLACEMENT_ID, placeId);
    }

    public boolean canPlayVideo() {
        return isReady(REWARD_PLACEMENT_ID);
    }

    @Override
    public void playInterstitialAd(String placeId) {
        show(INTER1_PLACEMENT_ID, placeId);
    }

    public boolean canPlayInterstitialAd1() {
        return isReady(INTER1_PLACEMENT_ID);
    }

    public void playInterstitialAd2(String placeId) {
        show(INTER2_PLACEMENT_ID, placeId);
    }

    public boolean canPlayInterstitialAd2() {
        return isReady(INTER2_PLACEMENT_ID);
    }

    /**
     * Unity Ads has no banner here; AdProxy never asks this network for one.
     */
    @Override
    public void playBanner(String placeId, int adType) {
    }

    // The SDK follows the activity by itself, so the lifecycle needs nothing here.
    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onDestroy() {
    }
}
