package com.elvario.service;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.hippogames.towerheros.AppActivity;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collections;

/**
 * Sharing through Android's share sheet, Facebook sign-in, and the game's store page. Results go
 * back to native through JniService.
 */
public class ShareService {
	private static final String TAG = "ShareService";
	private static ShareService instance;

	private AppActivity activity;
	private CallbackManager callbackManager;

	public static ShareService getInstance() {
		if (instance == null) {
			instance = new ShareService();
		}
		return instance;
	}

	/**
	 * Must be called before the other methods. Registers the Facebook login callback for this
	 * activity.
	 */
	public void init(AppActivity context) {
		activity = context;
		callbackManager = CallbackManager.Factory.create();
		LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
			@Override
			public void onSuccess(LoginResult loginResult) {
				Log.e(TAG, "facebook login success");
				requestUserData(loginResult.getAccessToken());
			}

			@Override
			public void onCancel() {
				Log.e(TAG, "facebook login cancel");
				loginFail();
			}

			@Override
			public void onError(FacebookException error) {
				Log.e(TAG, "facebook login error", error);
				loginFail();
			}
		});
	}

	/**
	 * Opens the share sheet with title as the subject and smsText followed by webText as the text.
	 */
	public void push(String title, String smsText, String webText) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, title);
		intent.putExtra(Intent.EXTRA_TEXT, smsText + webText);
		try {
			activity.startActivity(Intent.createChooser(intent, title));
			JniService.pushSuccess();
		} catch (ActivityNotFoundException e) {
			Log.e(TAG, "no app can share", e);
			JniService.pushFail();
		}
	}

	/**
	 * Hands an activity result to Facebook, which answers the login callback with the login
	 * screen's result.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		callbackManager.onActivityResult(requestCode, resultCode, data);
	}

	public void onLogin() {
		LoginManager.getInstance().logInWithReadPermissions(activity,
				Collections.singletonList("public_profile"));
	}

	public void onLogout() {
		LoginManager.getInstance().logOut();
	}

	/**
	 * Opens the game's page in the store app, as rating does.
	 */
	public void launchMarket() {
		GPService.getInstance().launchMarket();
	}

	/**
	 * Asks Facebook for the user's id and name and sends them to native as {"id":…,"name":…}.
	 */
	private void requestUserData(AccessToken accessToken) {
		GraphRequest.newMeRequest(accessToken, new GraphRequest.GraphJSONObjectCallback() {
			@Override
			public void onCompleted(JSONObject object, GraphResponse response) {
				if (object == null) {
					Log.e(TAG, "facebook user data failed");
					loginFail();
					return;
				}
				final String userData;
				try {
					userData = new JSONObject()
							.put("id", object.optString("id"))
							.put("name", object.optString("name"))
							.toString();
				} catch (JSONException e) {
					Log.e(TAG, "facebook user data", e);
					loginFail();
					return;
				}
				activity.runOnGLThread(new Runnable() {
					@Override
					public void run() {
						JniService.sendFacebookUserData(userData);
						JniService.loginSuccess();
					}
				});
			}
		}).executeAsync();
	}

	private void loginFail() {
		activity.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				JniService.loginFail();
			}
		});
	}
}
