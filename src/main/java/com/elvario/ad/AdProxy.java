/*
 * Routes the game's ad requests to several ad networks, using the first one that reports a ready
 * ad in a fixed priority order. Each play method checks the networks' readiness in turn, logs the
 * chosen source through JniService.onEventNew, and then shows it. When nothing is ready, it shows
 * a toast or sends a result back to the game. Showing a banner removes every other banner slot for
 * that ad type and then asks all slots to load again. Lifecycle calls are passed on only after the
 * init block posted to the main thread has finished.
 */
package com.elvario.ad;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.elvario.service.JniService;
import com.hippogames.towerheros.AppActivity;

public class AdProxy implements AdInterface
{
    /**
     * This flag is set only at the end of the posted init block. Until then the lifecycle methods
     * return early, so Facebook, Unity and Smaato never get resume, pause or destroy calls before
     * their initAd has run.
     */
    boolean initEnd = false;
	private FacebookAd facebookAd = new FacebookAd();
	private UnityAd unityAd = new UnityAd();
	private ApplovinAd applovinAd = new ApplovinAd();
	private SmaatoAd smaatoAd = new SmaatoAd();

	/**
	 * Facebook, Unity and Smaato are set up in a block posted to the main looper, so it runs later
	 * and on the UI thread. AppLovin is set up right away on the caller's thread, before that
	 * posted block runs.
	 */
	public void initAd(AppActivity appActivity){
        new Handler(Looper.getMainLooper()).post(new Runnable(){
            @Override
            public void run() {
                facebookAd.initAd(AppActivity.activity);
                unityAd.initAd(AppActivity.activity);
                smaatoAd.initAd(AppActivity.activity);
                initEnd = true;
            }
        });
        applovinAd.initAd(AppActivity.activity);
	}

	/**
	 * Only Facebook and then Unity are tried. When neither is ready, only a short toast appears
	 * and the game gets no callback.
	 */
	public void playVideo(String placeId) {
		if(facebookAd.canPlayVideo()) {
            JniService.getInstance().onEventNew(20003, "rewardvideohavafill,facebookAd");
			facebookAd.playVideo(placeId);
		} else if(unityAd.canPlayVideo()) {
            JniService.getInstance().onEventNew(20003, "rewardvideohavafill,unityAd");
			unityAd.playVideo(placeId);
		} else {
            Toast.makeText(AppActivity.activity, "Loading video……", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Placements are tried in this fixed order: Facebook 4, Facebook 5, AppLovin 1, Facebook 6,
     * AppLovin 2, Unity, AppLovin 3. Each event string names the placement that was chosen, so
     * reordering the chain changes both which ad is served and what gets logged.
     */
    public void playVideo2(String placeId) {
        if(facebookAd.canPlayVideo4()) {
            JniService.getInstance().onEventNew(20003, "rewardvideohavafill,facebookAd RewardVideo4");
            facebookAd.playVideo4(placeId);
        } else if(facebookAd.canPlayVideo5()) {
            JniService.getInstance().onEventNew(20003, "rewardvideohavafill,facebookAd RewardVideo5");
            facebookAd.playVideo5(placeId);
        }else if(applovinAd.canPlayVideo()) {
            JniService.getInstance().onEventNew(20003, "rewardvideohavafill,applovinAd RewardVideo1");
            applovinAd.playVideo(placeId);
        }else if(facebookAd.canPlayVideo6()) {
            JniService.getInstance().onEventNew(20003, "rewardvideohavafill,facebookAd RewardVideo6");
            facebookAd.playVideo6(placeId);
        }else if(applovinAd.canPlayVideo2()) {
            JniService.getInstance().onEventNew(20003, "rewardvideohavafill,applovinAd RewardVideo2");
            applovinAd.playVideo2(placeId);
        } else if(unityAd.canPlayVideo()) {
            JniService.getInstance().onEventNew(20003, "rewardvideohavafill,unityAd RewardVideo1");
            unityAd.playVideo(placeId);
        } else if(applovinAd.canPlayVideo3()) {
            JniService.getInstance().onEventNew(20003, "rewardvideohavafill,applovinAd RewardVideo3");
            applovinAd.playVideo3(placeId);
        }else {
            Toast.makeText(AppActivity.activity, "Loading video……", Toast.LENGTH_SHORT).show();
        }
    }

	/**
	 * Unlike the video paths, having no fill is reported to the game through
	 * JniService.onVideoAdReward rather than a toast. This means the caller always gets a response
	 * when nothing can be shown.
	 */
	public void playInterstitialAd(String param) {
		if(applovinAd.canPlayInterstitialAd1()) {
            JniService.getInstance().onEventNew(21003, "interstitialhavafill,applovinAd ins1");
			applovinAd.playInterstitialAd(param);
		} else if(unityAd.canPlayInterstitialAd1()) {
            JniService.getInstance().onEventNew(21003, "interstitialhavafill,unityAd ins1");
			unityAd.playInterstitialAd(param);
		}else if(applovinAd.canPlayInterstitialAd2()) {
            JniService.getInstance().onEventNew(21003, "interstitialhavafill,applovinAd ins2");
            applovinAd.playInterstitialAd2(param);
        } else if(facebookAd.canPlayInterstitialAd()) {
            JniService.getInstance().onEventNew(21003, "interstitialhavafill,facebookAd ins");
            facebookAd.playInterstitialAd(param);
        }else if(applovinAd.canPlayInterstitialAd4()) {
            JniService.getInstance().onEventNew(21003, "interstitialhavafill,applovinAd ins3");
            applovinAd.playInterstitialAd4(param);
        }else if(unityAd.canPlayInterstitialAd2()) {
            JniService.getInstance().onEventNew(21003, "interstitialhavafill,unityAd ins2");
            unityAd.playInterstitialAd2(param);
        } else {
			JniService.onVideoAdReward(2,3,param);
		}
	}

	/**
	 * Priority order is AppLovin slot 1, Smaato slot 1, AppLovin slot 2, Smaato slot 2, AppLovin
	 * slot 3. Each branch shows one slot and removes the others for this adType, so only one
	 * banner stays visible. If no slot is loaded, nothing is shown or removed.
	 */
	public void playBanner(String placeId, int adType) {
		if(applovinAd.isBannerLoaded1) {
			applovinAd.playBanner(placeId,adType);

			smaatoAd.removeBannerAtADType(adType);
            smaatoAd.removeBannerAtADType2(adType);


            applovinAd.removeBannerAtADType2(adType);
            applovinAd.removeBannerAtADType3(adType);
		} else if(smaatoAd.isBannerLoaded) {
			smaatoAd.playBanner(placeId,adType);
			smaatoAd.removeBannerAtADType2(adType);

			applovinAd.removeBannerAtADType(adType);
			applovinAd.removeBannerAtADType2(adType);
			applovinAd.removeBannerAtADType3(adType);
		} else if(applovinAd.isBannerLoaded2) {
            applovinAd.playBanner2(placeId,adType);
            smaatoAd.removeBannerAtADType(adType);
            smaatoAd.removeBannerAtADType2(adType);

            applovinAd.removeBannerAtADType(adType);
            applovinAd.removeBannerAtADType3(adType);
        }else if(smaatoAd.isBannerLoaded2) {
            smaatoAd.playBanner2(placeId,adType);
            smaatoAd.removeBannerAtADType(adType);

            applovinAd.removeBannerAtADType(adType);
            applovinAd.removeBannerAtADType2(adType);
            applovinAd.removeBannerAtADType3(adType);
        } else if(applovinAd.isBannerLoaded3) {
		    applovinAd.playBanner3(placeId,adType);
            smaatoAd.removeBannerAtADType(adType);
            smaatoAd.removeBannerAtADType2(adType);

            applovinAd.removeBannerAtADType(adType);
            applovinAd.removeBannerAtADType2(adType);

        }
		// All five slots are asked to load on every call, whether or not a banner was shown, so a
		// later call can find a loaded one.
		applovinAd.loadBanner(1);
		applovinAd.loadBanner(2);
        applovinAd.loadBanner(3);
		smaatoAd.loadBanner();
        smaatoAd.loadBanner2();
	}

	/**
	 * Clears all five banner slots, AppLovin and Smaato alike, for the given ad type.
	 */
	public void removeBannerAtADType(int adType){
        smaatoAd.removeBannerAtADType(adType);
        smaatoAd.removeBannerAtADType2(adType);
        applovinAd.removeBannerAtADType(adType);
        applovinAd.removeBannerAtADType2(adType);
	    applovinAd.removeBannerAtADType3(adType);
	}


	/**
	 * Only Facebook, Unity and Smaato get lifecycle calls here; AppLovin is never forwarded any.
	 */
	public void onResume() {
        if(!initEnd) return;

		facebookAd.onResume();
		unityAd.onResume();
		smaatoAd.onResume();
	}

	public void onPause() {
        if(!initEnd) return;

		facebookAd.onPause();
		unityAd.onPause();
		smaatoAd.onPause();
	}

	public void onDestroy() {
        if(!initEnd) return;

		facebookAd.onDestroy();
		unityAd.onDestroy();
		smaatoAd.onDestroy();
	}

}
