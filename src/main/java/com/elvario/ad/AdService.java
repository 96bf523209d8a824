/*
 * A single shared instance sets up the app's ad placements (notification, interstitial, rewarded
 * video, exit and bottom banner) for one AppActivity and offers show methods for the game to call.
 * init must run before showIns, showRewardVideo and showExitAd, because they use objects it
 * creates. Failed interstitial, video and banner loads retry after 35 seconds. Dismissed
 * interstitials and finished videos reload at once. Video rewards and notification results are
 * passed to native code through JniService on the GL thread.
 */
package com.elvario.ad;

import android.app.Application;
import android.os.Handler;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.dianxinos.outerads.ad.notification.INotificationCallback;
import com.duapps.ad.AdError;
import com.duapps.ad.BannerAdListener;
import com.duapps.ad.BannerAdView;
import com.duapps.ad.InterstitialAd;
import com.duapps.ad.InterstitialListener;
import com.duapps.ad.base.DuAdNetwork;
import com.duapps.ad.games.ExitSceneAd;
import com.duapps.ad.video.AdResult;
import com.duapps.ad.video.DuVideoAd;
import com.duapps.ad.video.DuVideoAdListener;
import com.duapps.ad.video.DuVideoAdsManager;
import com.elvario.service.JniService;
import com.hippogames.towerheros.AppActivity;
import com.umeng.analytics.MobclickAgent;

public class AdService {
	private static AdService adService;

	public static final int SID_BANNER = 162689;// Banner横幅号

	public static final int SID_INTERSTITIAL = 162690;// Interstitial插屏号

	public static final int SID_VIDEO = 162692;// Video视频号

	public static final int SID_EXIT = 162691;// Exit退出号


	public static final int SID_NOTIFY = 162693;// 通知栏广告位ID

	private AppActivity appActivity;

	private BannerAdView bannerAd;
	private InterstitialAd interstitialAd;
	private DuVideoAd duVideoAd;
	private ExitSceneAd mExitSceneAd;

	private static int[] loadCounts = {0, 0};
	private static boolean isInsLoaded = false;
	private static boolean isVideoLoaded = false;

	/**
	 * Created on first call and reused afterwards.
	 */
	public static AdService getInstance() {
		if (adService == null) {
			adService = new AdService();
		}
		return adService;
	}

	public void initWithApplication(Application application) {
		DuAdNetwork.initWithJsonInAssets(application);
	}

	/**
	 * These lifecycle hooks are empty, so the ad objects are not paused or released along with the
	 * activity.
	 */
	public void onResume() {
	}

	public void onStop() {
	}

	public void onPause() {
	}

	public void onDestroy() {
	}

	/**
	 * Sets appActivity first because the notification callback and the video and exit listeners
	 * use it.
	 */
	public void init(final AppActivity appActivity) {
		this.appActivity = appActivity;

		// 显示通知栏广告
		showNotifyAd();


		
		// 先实例ins
		interstitialAd = new InterstitialAd(this.appActivity.getApplicationContext(), SID_INTERSTITIAL);
		interstitialAd.setInterstitialListener(new InterstitialListener() {
			@Override
			public void onAdReceive() {
				
			}

			@Override
			public void onAdFail(int errcode) {
				// Retry after 3500 * 10 = 35000 ms (35 s). new Handler() binds to the looper of
				// the thread delivering this failure callback.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						if(interstitialAd != null){
							interstitialAd.load();
						}
					}
				}, 3500 * 10);
			}

			@Override
			public void onAdPresent() {
			}

			@Override
			public void onAdClicked() {
			}

			@Override
			public void onAdDismissed() {
				// Reports event 21002, then loads the next interstitial so a later showIns can
				// find one ready.
				JniService.onEventNew(21002, "ins,ins");
				interstitialAd.load();
			}
		});

		// 加载ins
		interstitialAd.load();
		
		// 先实例video视频
		duVideoAd = DuVideoAdsManager.getVideoAd(this.appActivity, SID_VIDEO);
		duVideoAd.setListener(new DuVideoAdListener() {
			@Override
			public void onAdStart() {
			}

			@Override
			public void onAdPlayable() {
			}

			@Override
			public void onAdError(AdError error) {
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						if(duVideoAd != null){
							duVideoAd.load();
						}
					}
				}, 3500 * 10);
			}

			@Override
			public void onAdEnd(AdResult adResult) {
				// Loads the next video before handling the reward. The reward goes only for a
				// successful view and is delivered on the GL thread.
				duVideoAd.load();
				if (adResult.isSuccessfulView()) {
					appActivity.runOnGLThread(new Runnable() {
						public void run() {
							 JniService.onVideoAdReward(1, 4, "");
						}
					});
				}
			}
		});
		// 加载视频
		duVideoAd.load();

		// 实例退出广告
		mExitSceneAd = new ExitSceneAd(this.appActivity, SID_EXIT);
		mExitSceneAd.setAdListener(new ExitSceneAd.ExitSceneAdListener() {
			@Override
			public void onAdLoaded() {
			}

			@Override
			public void onExit() {
				// Reports the process end to analytics, finishes the activity, then ends the
				// process with System.exit(0).
				MobclickAgent.onKillProcess(appActivity);
				appActivity.finish();
				System.exit(0);
			}

			@Override
			public void onAdFail(int errCode) {

			}

			@Override
			public void onAdPresent() {
			}

			@Override
			public void onAdDismissed() {
			}

			@Override
			public void onAdClicked() {
			}

			@Override
			public void onCancel() {
			}
		});
		mExitSceneAd.load();
		// 加载退出广告
		mExitSceneAd.fill();

		// 先实例banner横幅
		bannerAd = new BannerAdView(this.appActivity);
		bannerAd.setPlacementIdAndLoad(SID_BANNER, 3);
		bannerAd.setBannerListener(new BannerAdListener() {
			@Override
			public void onError(String msg) {
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						// closeBanner sets bannerAd to null, so a retry already pending after a
						// close does nothing.
						if(bannerAd != null){
							bannerAd.load();
						}
					}
				}, 3500 * 10);
			}

			@Override
			public void onAdLoaded() {
			}

			@Override
			public void onClick() {
			}
		});
		// Full width with wrapped height, pinned to the bottom centre. addContentView lays it over
		// the existing content.
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
		this.appActivity.addContentView(bannerAd, layoutParams);
	}

	/**
	 * Reloads the existing view. After closeBanner the field is null and only init creates a new
	 * banner, so this then does nothing.
	 */
	public void showBanner() {
		if (bannerAd != null) {
			bannerAd.load();
		}
	}

	/**
	 * When no interstitial is ready, the call does nothing. The dismiss and failure handlers keep
	 * loading new ones.
	 */
	public void showIns() {
		if (interstitialAd.isReadyToShow()) {
			interstitialAd.show();
		}
	}

	/**
	 * Not playable: shows a short toast through AppActivity.activity and returns. Reloading is
	 * left to the video listener.
	 */
	public void showRewardVideo() {
		if (!duVideoAd.isAdPlayable()) {
			Toast.makeText(AppActivity.activity, "Loading video……", Toast.LENGTH_SHORT).show();
			return;
		}
		duVideoAd.playAd(appActivity);
	}

	public void showExitAd() {
		mExitSceneAd.show();
	}

	/**
	 * Logs event 22000 when registering and 22002 each time the callback fires, then sends
	 * "reward" to native code on the GL thread.
	 */
	public void showNotifyAd() {
		JniService.onEventNew(22000, "showNotifyAd, showNotifyAd");
		DuAdNetwork.getInstance().setNotificationParams(SID_NOTIFY,
				new INotificationCallback() {
					@Override
					public void result(AdResult adResult) {
						JniService.onEventNew(22002, "showNotifyAd, showNotifyAd");
						appActivity.runOnGLThread(new Runnable() {
							@Override
							public void run() {
								JniService.sendPushData("reward");
							}
						});
					}
				});
	}

	/**
	 * Clearing the field makes showBanner and any pending banner retry skip the destroyed view.
	 */
	public void closeBanner() {
		if (bannerAd != null) {
			bannerAd.destroy();
			bannerAd = null;
		}
	}

}
