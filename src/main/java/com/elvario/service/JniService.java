/*
 * Bridges the cocos C++ game to Android services through static methods that native code calls.
 * Most methods post their work to the UI thread and pass it to GPService, ShareService, the
 * activity's ad proxy or the MobclickAgent/UMGameAgent, Facebook and Firebase analytics. Results
 * go back to C++ through the native methods, posted to the activity's GL thread. Shared static
 * state is the activity, the price, id and coin arrays read from PropertyService, and the last
 * payment id. initWithActivity must run before any method that uses the activity or those arrays,
 * or they throw NullPointerException.
 */
package com.elvario.service;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.hippogames.towerheros.AppActivity;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;

import java.util.HashMap;

public class JniService {
	private static JniService jniService;
	/**
	 * Holds the string "null", not a null reference, so queryDeviceToken returns that text until
	 * the field is assigned.
	 */
	public static String deviceToken = "null";
	/**
	 * Filled by initWithActivity from comma-separated properties; paySucJni reads it at position
	 * payId - 1.
	 */
	public static String [] payPrice;
	public static String [] iapId;
	public static String [] coins;
	public static void initService() {
		
	}

	/**
	 * Last id passed to toPay; paySucJni reads it to look up the price, so a second toPay before
	 * success replaces it.
	 */
	private static int payId;

	public static AppActivity activity;

	/**
	 * Creates the instance lazily; every member is static, so the instance holds no state.
	 */
	public static JniService getInstance() {
		if (jniService == null) {
			jniService = new JniService();
		}
		return jniService;
	}

	/**
	 * Each property is split on commas, so a value of "0.99,1.99" gives a two-entry array; the
	 * three lists are expected to line up by position.
	 */
	public static void initWithActivity(AppActivity activity) {
		JniService.activity = activity;
		payPrice = PropertyService.getInstance().getProperty("pay_price").split(",");
		iapId=PropertyService.getInstance().getProperty("iapID").split(",");
		coins=PropertyService.getInstance().getProperty("coins").split(",");
	}

	// 分享
	public static void share(final int type, final String title, final String smsText, final String webText) {
		// Only title and the two texts reach ShareService; type is not passed on.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				
				ShareService.getInstance().push(title, smsText, webText);
			}
		});
	}

	public static void pushSuccess() {
		// Share results go back to native code on the GL thread, where the engine handles its
		// callbacks.
		activity.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				shareSuccess();
			}
		});
	}

	public static void pushFail() {
		activity.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				shareFail();
			}
		});
	}

	/**
	 * 支付
	 * @param id 支付ID
     */
	public static void toPay(final int id) {
		// Set on the calling thread before posting, so the id is in place for paySucJni even if
		// the success callback comes before the posted task runs.
		payId = id;
		//当要切换GUI线程做操作时
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				GPService.getInstance().onPay(id);
			}
		});
	}

	public static void exitGame() {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Ending the analytics session comes first because System.exit kills the process
				// and nothing after it runs.
				MobclickAgent.onKillProcess(activity); //退出时结束统计
				activity.finish();
				System.exit(0);
			}
		});
	}
// 友盟统计
	/**
	 * 统计
     */
	public static void onEvent(final int id, final String num , final int type) {	
		// An empty value is dropped before logging or posting.
		if("".equals(num)){
			return ;
		}
		Log.e("onEvent",""+id+" value:"+num + "-- type:"+type);
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try{
					// Type 0 handles level events: 1003 start, 1004 fail, 1005 finish. Each also
					// logs to Facebook and to Firebase as "GA" plus the id, for example "GA1003".
					// Other ids do nothing.
					if(type == 0){
						switch(id){
							case 1003:
								UMGameAgent.startLevel(num);
								Bundle params = new Bundle();
								params.putString("fb_level", num);
								activity.getFacebookLogger().logEvent("fb_mobile_level_achieved", params);
								activity.getFirebaseLogger().logEvent("GA"+id, params);
								break;
							case 1004:
								UMGameAgent.failLevel(num);
								Bundle params1 = new Bundle();
								params1.putString("fb_level", num);
								activity.getFacebookLogger().logEvent("fb_mobile_level_achieved", params1);
								activity.getFirebaseLogger().logEvent("GA"+id, params1);
								break;
							case 1005:
								UMGameAgent.finishLevel(num);
								Bundle params2 = new Bundle();
								params2.putString("fb_level", num);
								activity.getFacebookLogger().logEvent("fb_mobile_level_achieved", params2);
								activity.getFirebaseLogger().logEvent("GA"+id, params2);
								break;
						}
					}

					else if (type == 1) {
						Log.e("虚拟币获得", "id=" + id + " --- num=" + num);
						// Types 1 to 3 parse num as a double; a non-numeric value throws
						// NumberFormatException, which the catch below swallows, so the event is
						// lost.
						UMGameAgent.pay(id, Double.parseDouble(num), 2);
					} else if (type == 2) {
						Log.e("额外奖励", "id=" + id + " --- num=" + num);
						UMGameAgent.bonus(Double.parseDouble(num),id);
					} else if (type == 3) {
						Log.e("虚拟币消耗", "id=" + id + " --- num=" + num);
						UMGameAgent.buy(""+id, 1, Double.parseDouble(num));
					}else if(type==4){
						Log.e("道具购买","id=" + id + " --- num=" + num);
					}else if(type==5){
						// Needs an integer string: "12.5" throws and is dropped by the catch.
						UMGameAgent.setPlayerLevel(Integer.parseInt(num));
					}

				}
				catch(Exception e){
					e.printStackTrace();
				}
			}
		});
	}

	// 新版友盟统计
	public static void onEventNew(final int id, final String value) {
		Log.e("onEventNew",""+id+" value:"+value);
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {

				//facebook
				Bundle facebookParams = new Bundle();



				HashMap<String,String> map = new HashMap<String, String>();
				// The value is "k1,v1" or "k1,v1,k2,v2". For example, "level,5,mode,hard" gives
				// {level=5, mode=hard}. A first key is read only with a second field. Since split
				// drops trailing empty strings, "k1," has only one field and sends no pair.
				String [] strs = value.split(",");
				if(strs.length>=2 && !strs[0].isEmpty()){
					map.put(strs[0], strs[1]);
					facebookParams.putString(strs[0], strs[1]);
				}
				if(strs.length>=4) {
					if (!strs[2].isEmpty()) {
						map.put(strs[2], strs[3]);
						facebookParams.putString(strs[2], strs[3]);
					}
				}
				
				
				// The one parsed map goes to all three outlets: Umeng gets the id as text,
				// Facebook an event named by the id, Firebase "GA" plus the id. For example, id 7
				// gives "7" and "GA7".
				UMGameAgent.onEvent(activity, id + "", map);
				activity.getFacebookLogger().logEvent(id + "", facebookParams);
				activity.getFirebaseLogger().logEvent("GA"+id, facebookParams);
			}
		});
	}
	// 新版友盟统计
	public static void onEventNewValue(final int id,final int num ,final String value) {
		Log.e("onEventNewValue", "" + id + "value:" + value);
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Parses key/value pairs in the same way as onEventNew, but only MobclickAgent
				// receives them, with num as the numeric event value.
				HashMap<String, String> map = new HashMap<String, String>();
				String[] strs = value.split(",");
				if (strs.length >= 2 && !strs[0].isEmpty()) {
					map.put(strs[0], strs[1]);
				}
				if (strs.length >= 4) {
					if (!strs[2].isEmpty()) {
						map.put(strs[2], strs[3]);
					}
				}

				MobclickAgent.onEventValue(activity, id + "", map, num);
			}
		});
	}

	/**
	 * Runs on the calling thread, unlike onPageStart and onPageEnd, which post to the UI thread.
	 */
	public static void onUMPage(boolean start,String page){
		if(start){
			MobclickAgent.onPageStart(page);
		}else{
			MobclickAgent.onPageEnd(page);
		}
	}

	/**
	 * cocos2d向java发送http请求
     */
	public static void httpUrl(String value) {
		// Forwards on the calling thread; the reply comes back through the native httpResponseMsg.
		NetService.httpUrl(value);
	}
	// 通知cocos支付成功，并上报统计
	public static void paySucJni() {

		// The native success callback and the revenue report go to different threads, so their
		// order is not fixed.
		activity.runOnGLThread(new Runnable() {
			
			@Override
			public void run() {
				paySuccess();
			}
		});
		activity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
					// Ids are 1-based: toPay(2) followed by success reports payPrice[1]. An id of
					// 0, or one larger than the array, throws on the UI thread.
					UMGameAgent.pay(Double.parseDouble(payPrice[payId - 1]), 1.0, 21);
			}
		});
	}

	public static void Vibrate(int time) {
		
	}

    /**
     *  显示广告
     * @param type 1、2为横幅，3为插屏，4、5为视频
     * @param cpPlaceId 广告位ID
     */
	public static void showAD(final int  type, final String cpPlaceId) {
		activity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				// Types outside 1 to 5 do nothing.
				if (type == 1 || type == 2) {
					activity.adProxy.playBanner(cpPlaceId, type);
				}else if(type == 3){//插屏
					activity.adProxy.playInterstitialAd(cpPlaceId);
				}else if(type == 4){//视频
					activity.adProxy.playVideo(cpPlaceId);
				}else if(type == 5){//视频
					activity.adProxy.playVideo2(cpPlaceId);
				}
			}
		});
	}
	
	public static void closeAD(final int type) {
		activity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				// Only banner types 1 and 2 can be closed; other types are ignored.
				if (type == 1 || type == 2) {
					activity.adProxy.removeBannerAtADType(type);
				}
			}
		});
	}
	
	public static void vibrate(int time) {
		
	}
	
	/**
	 * Native methods are implemented in the game's native library; Java calls them to hand results
	 * to C++.
	 */
	public static native void sendSkuDetails(final String skuDetails);

	/**
	 *  打开GP排行
	 */
	public static void openGPLeaderboards() {
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				GPService.getInstance().openLeaderboards();
			}
		});
	}

	/**
	 * 上报分数到GP（java send to GP）
	 * @param rType 排行榜类型
	 * @param value 分数
	 */
	public static void submitScoreToGP(final int rType,final int value) {
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				GPService.getInstance().submitScore(rType, value);
			}
		});
	}

	/**
	 * 登录
	 */
	public static void login() {
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				ShareService.getInstance().onLogin();
			}
		});
	}

	/**
	 * 登出
	 */
	public static void logout() {
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				ShareService.getInstance().onLogout();
			}
		});
		
	}

	public static void rate() {
		activity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				GPService.getInstance().launchMarket();
			}
		});
	}

	/**
	 * 评价
	 */
	public static void launchFacebookEvaluate() {

		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				ShareService.getInstance().launchMarket();
			}
		});
	}


	public static void queryInventory() {
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				GPService.getInstance().queryInventory();
			}
		});
	}

	public static void moreGame() {

	}

	public static void onPageStart(final String startPage) {
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
                MobclickAgent.onPageStart(startPage);
                activity.onPageStart(startPage);
			}
		});
	}

	public static void onPageEnd(final String endPage) {
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				MobclickAgent.onPageEnd(endPage);
			}
		});
	}

	/**
	 * 查询渠道号并返回给cocos端
     */
	public static String queryChannelId() {
		// Returns the text "null" when the lookup throws, for example when the application has no
		// meta-data bundle. A bundle without the key gives a real null instead.
		String channelIdstr = "null";
		try {
			final PackageManager packageManager = activity.getPackageManager();
			final ApplicationInfo info = packageManager.getApplicationInfo(activity.getPackageName(),
					PackageManager.GET_META_DATA);
			channelIdstr = info.metaData.getString("UMENG_CHANNEL");
		} catch (Exception e) {
			e.fillInStackTrace();
		}
		return channelIdstr;
	}

	public static String queryDeviceToken() {
		return deviceToken;
	}

	/******************************************
	 * java向C++
	 *******************************************/

	public static native void postScoreByGPSocre(int rType,int score);

	public static native void sendPushData(String userData);

	public static native void httpResponseMsg(String response);

	/**
	 * 获取Facebook的相关用户信息
	 */
	public static native void sendFacebookUserData(String userData);
	
	/**
	 *  分享成功的回调函数
	 */
	public static native void shareSuccess();


	/**
	 *  分享失败的回调函数
	 */
	public static native void shareFail();

	/**
	 * 支付成功的回调函数
	 */
	public static native void paySuccess();

	/**
	 * 支付失败的回调函数
	 */
	public static native void payFail();

	/**
	 *  初始化服务结束的回调函数
     */
	public static native void initServiceEnd();

	public static native void sendDeviceToken(String deviceToken);
	/**
	 * 登录成功
	 */
	public static native void loginSuccess();
	/**
	 * 登录失败
	 */
	public static native void loginFail();


	public static native String signData(Context context);
	
	/**
	 * 关闭加载logo
	 */
	public static void noticeCloseLogo(){
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				activity.closeLogo();
			}
		});
	}

    public static native void onVideoAdReward(int success, int num, String value);
    //登录GP
    public static void signInSilently() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.signInSilently();
            }
        });
    }
    //GP成就界面
    public static void openGoogleAchievement() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GPService.getInstance().showAchievements();
            }
        });
	}
    //GP解锁成就
	public static void unlockAchievement(final int type) {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				GPService.getInstance().googleAchievementUnlock(type);
			}
		});
	}

	/**
	 * 本地推送的接口
	 */
	public static void pushMessage(String message,long time) {
		// Forwards on the calling thread; time is an absolute epoch time in seconds, not a delay.
		LocalPushService.getInstance().pushMessage(message, time);
	}
    //获取版本号
	public static int getVersionCode() {
		return activity.versionCode;
	}

    //根据key获取远程配置内容
    public static String getRemoteConfigStringValue(String key) {
        // An empty result becomes "0", so callers that parse a number get zero.
        String value = activity.getFirebaseRemoteConfig().getString(key);
        if("".equals(value)){
            value = "0";
        }
        Log.e("@@@@",value);
        return value;
	}
}
