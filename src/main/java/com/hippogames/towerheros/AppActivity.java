/*
 * Sets up the game's Android activity and ties the rest of the app to it. onCreate records the
 * version code, starts Umeng, Adjust, Facebook and Firebase analytics, and starts a remote config
 * fetch. It then gives the activity to JniService, LocalPushService, GPService and ShareService,
 * all before AdProxy.initAd runs. A full-screen logo sits over the Cocos2d-x content until
 * closeLogo removes it. Resume, pause and destroy are passed on to Umeng, Adjust and AdProxy, and
 * every activity result goes to ShareService for the Facebook login.
 */
package com.hippogames.towerheros;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.elvario.ad.AdProxy;
import com.elvario.service.GPService;
import com.elvario.service.JniService;
import com.elvario.service.LocalPushService;
import com.elvario.service.ShareService;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.umeng.analytics.game.UMGameAgent;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's activity: starts the analytics SDKs, the services and the ad networks, shows the logo
 * over the game view until the native side closes it, and hands its lifecycle to AdProxy and the
 * analytics SDKs and its activity results to ShareService.
 */
public class AppActivity extends Cocos2dxActivity {
    private static final String TAG = "AppActivity";
    private static final String ADJUST_APP_TOKEN = "YOUR_ADJUST_APP_TOKEN";
    /**
     * Set in onCreate to the newest instance and null before that; nothing in this class clears it
     * in onDestroy.
     */
    public static AppActivity activity;
    public AdProxy adProxy;
    /**
     * Stays 0 when the package lookup in onCreate throws NameNotFoundException.
     */
    public int versionCode;

    private ImageView logoView;
    private AppEventsLogger facebookLogger;
    private FirebaseAnalytics firebaseLogger;
    private FirebaseRemoteConfig firebaseRemoteConfig;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        // A failed lookup of the app's own package is logged, and startup goes on with versionCode
        // left at its default.
        try {
            versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "no package info", e);
        }
        UMGameAgent.init(this);
        Adjust.onCreate(new AdjustConfig(this, ADJUST_APP_TOKEN, AdjustConfig.ENVIRONMENT_PRODUCTION));
        facebookLogger = AppEventsLogger.newLogger(this);
        firebaseLogger = FirebaseAnalytics.getInstance(this);
        firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        // The returned task is not waited on, so onCreate carries on while the fetch runs, and
        // values read early may come from before it finishes.
        firebaseRemoteConfig.fetchAndActivate();

        // Each init stores this activity; ShareService.init also registers the Facebook login
        // callback that onActivityResult feeds later.
        JniService.initWithActivity(this);
        LocalPushService.getInstance().init(this);
        GPService.getInstance().init(this);
        ShareService.getInstance().init(this);

        // onResume, onPause and onDestroy call adProxy without a null check, so this must be set
        // before onCreate returns.
        adProxy = new AdProxy();
        adProxy.initAd(this);

        // Added with addContentView after the game view, so it draws above it and fills the whole
        // content area until closeLogo detaches it.
        logoView = new ImageView(this);
        logoView.setImageResource(R.drawable.logo);
        logoView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        addContentView(logoView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));

        // The token arrives asynchronously and is stored only when the task succeeds; on failure
        // JniService.deviceToken keeps whatever it held before.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
            @Override
            public void onComplete(Task<String> task) {
                if (task.isSuccessful()) {
                    JniService.deviceToken = task.getResult();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        UMGameAgent.onResume(this);
        Adjust.onResume();
        adProxy.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        UMGameAgent.onPause(this);
        Adjust.onPause();
        adProxy.onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is forwarded, whatever its request code, and ShareService hands it to the
        // Facebook CallbackManager created in its init.
        super.onActivityResult(requestCode, resultCode, data);
        ShareService.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // The reverse of onCreate: AdProxy was created after super.onCreate and is destroyed
        // before super.onDestroy.
        adProxy.onDestroy();
        super.onDestroy();
    }

    public AppEventsLogger getFacebookLogger() {
        return facebookLogger;
    }

    public FirebaseAnalytics getFirebaseLogger() {
        return firebaseLogger;
    }

    public FirebaseRemoteConfig getFirebaseRemoteConfig() {
        return firebaseRemoteConfig;
    }

    public void onPageStart(String page) {
        // Null as the class override leaves the screen class to Firebase's default for this
        // activity.
        firebaseLogger.setCurrentScreen(this, page, null);
    }

    public void closeLogo() {
        // A second call finds no parent and does nothing; logoView is null only before onCreate
        // has run.
        if (logoView != null && logoView.getParent() != null) {
            ((ViewGroup) logoView.getParent()).removeView(logoView);
        }
    }

    /**
     * Silent Google sign-in for Play Games; GPService then uses the signed-in account.
     */
    public void signInSilently() {
        // Uses the account already known on the device without showing any UI; the outcome is only
        // logged here, and nothing is sent to native.
        GoogleSignIn.getClient(this, GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN).silentSignIn()
                .addOnCompleteListener(new OnCompleteListener<GoogleSignInAccount>() {
                    @Override
                    public void onComplete(Task<GoogleSignInAccount> task) {
                        if (task.isSuccessful()) {
                            Log.e(TAG, "signed in to Google Play Games: " + task.getResult().getEmail());
                        } else {
                            Log.e(TAG, "silent sign-in failed", task.getException());
                        }
                    }
                });
    }
}
