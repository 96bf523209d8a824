/*
 * Stand-in for the Facebook SDK's LoginManager (stubs/). A login starts Facebook's login screen
 * for a result, and the callback registered with a CallbackManager answers when the activity hands
 * that result to the CallbackManager: onSuccess with the token of the user that a test signed in
 * with signInForTest, if the screen finished with RESULT_OK, and onCancel otherwise (the user
 * closed the screen). logOut signs the user out again.
 */
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.Collection;

public class LoginManager {
    private static final int LOGIN_REQUEST_CODE = 64206;
    private static final String LOGIN_SCREEN = "com.facebook.FacebookActivity";
    private static final LoginManager instance = new LoginManager();

    private static AccessToken signedIn;

    public static LoginManager getInstance() {
        return instance;
    }

    /** Test-facing: a user with this id and name is signed in to Facebook from now on. */
    public static void signInForTest(String userId, String name) {
        signedIn = new AccessToken(userId, name);
    }

    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<LoginResult> callback) {
        ((CallbackManager.Registry) callbackManager).register(LOGIN_REQUEST_CODE, (resultCode, data) -> {
            if (resultCode == Activity.RESULT_OK && signedIn != null) {
                callback.onSuccess(new LoginResult(signedIn));
            } else {
                callback.onCancel();
            }
        });
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        activity.startActivityForResult(new Intent().setClassName(activity, LOGIN_SCREEN), LOGIN_REQUEST_CODE);
    }

    public void logOut() {
        signedIn = null;
    }
}
