/*
 * Wraps the AdMob rewarded video API. initAd gets the shared rewarded instance, registers this
 * object as its listener and starts the first load. A loading flag stops loads from overlapping;
 * it is cleared when a load succeeds or fails. When a video closes, a new load starts, and both
 * the reward and the close are sent to the game on the GL thread, along with the place id saved by
 * playVideo. canPlayInterstitialAd always returns false.
 */
package com.elvario.ad;

import android.os.Bundle;

import com.elvario.service.AdjustManager;
import com.elvario.service.JniService;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.hippogames.towerheros.AppActivity;

public class AdmobAd implements AdInterface, RewardedVideoAdListener {

	private static String bannerPlaceId;
	private static String videoPlaceId;
	private AppActivity appActivity;

	private RewardedVideoAd mAd;
	/**
	 * True from the moment a request is sent until onRewardedVideoAdLoaded or
	 * onRewardedVideoAdFailedToLoad clears it. While it is true, further load calls are ignored.
	 */
	private boolean mIsRewardedVideoLoading = false;

	public boolean isBannerLoaded = false;


	public void initAd(AppActivity appActivity) {
		this.appActivity = appActivity;
		mAd = MobileAds.getRewardedVideoAdInstance(appActivity);
		mAd.setRewardedVideoAdListener(this);
		loadRewardedVideoAd();
	}

    /**
     * Loads are requested only from initAd and from onRewardedVideoAdClosed.
     */
    private void loadRewardedVideoAd() {
        if (!mIsRewardedVideoLoading) {
            mIsRewardedVideoLoading = true;
            Bundle extras = new Bundle();
            AdRequest request = new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                    .build();

            mAd.loadAd("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", request);
        }
    }

	/**
	 * When no ad is loaded, this call does nothing and leaves the saved id unchanged. videoPlaceId
	 * is static, so callbacks report the id of the last video actually shown.
	 */
	public void playVideo(String param) {
		if(mAd.isLoaded()) {
			videoPlaceId = param;
			mAd.show();
		}
	}

	/**
	 * mAd is only set in initAd, so initAd must be called before this method or playVideo.
	 */
	public boolean canPlayVideo() {
		return mAd.isLoaded();
	}


    public void playInterstitialAd(String param) {
        
    }

    public boolean canPlayInterstitialAd() {
        return false;
    }

    public void loadBanner() {

    }

	public void playBanner(String param, int adType) {
		bannerPlaceId = param;
    }

    public void removeBannerAtADType(int adType){}

	 public void onResume() {
	 }

	 public void onPause() {
	 }

	 public void onDestroy() {
	 }

	@Override
	public void onRewardedVideoAdLoaded() {
		mIsRewardedVideoLoading = false;
	}

	@Override
	public void onRewardedVideoAdOpened() {
	}

	@Override
	public void onRewardedVideoStarted() {
		AdjustManager.getInstance().onEvent("86tso8");
	}

	@Override
	public void onRewardedVideoAdClosed() {
        loadRewardedVideoAd();
		// The close result is sent on the GL thread, like the reward. A rewarded view that is then
		// closed therefore produces two onVideoAdReward calls: one from onRewarded and one from
		// here.
		appActivity.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				JniService.onVideoAdReward(2, 4, videoPlaceId);
            }
        });
    }

	@Override
	public void onRewarded(final RewardItem rewardItem) {
		// appActivity is set in initAd, so a reward that arrives before initAd has run is dropped.
		if (appActivity != null)
			appActivity.runOnGLThread(new Runnable() {
				@Override
				public void run() {
					JniService.onVideoAdReward(1,4,videoPlaceId);
				}
			});
	}

	@Override
	public void onRewardedVideoAdLeftApplication() {
		AdjustManager.getInstance().onEvent("7dge7h");
    }

	@Override
	public void onRewardedVideoAdFailedToLoad(int errorCode) {
        // Clearing the flag lets the next loadRewardedVideoAd call send a new request.
        mIsRewardedVideoLoading = false;
	}

	public void onRewardedVideoCompleted() {

	}
}
