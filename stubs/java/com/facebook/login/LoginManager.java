/*
 * Stand-in for the Facebook SDK's LoginManager (stubs/). The real one opens Facebook's login
 * dialog and answers through the registered callback. Here nobody is signed in to Facebook
 * unless a test calls signInForTest; a login then answers, later on the main looper, onSuccess
 * with that user's token, and otherwise onCancel (the user closed the dialog). logOut signs the
 * user out again.
 */
package com.facebook.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.Collection;

public class LoginManager {
    private static final LoginManager instance = new LoginManager();

    private static AccessToken signedIn;
    private FacebookCallback<LoginResult> callback;

    public static LoginManager getInstance() {
        return instance;
    }

    /** Test-facing: a user with this id and name is signed in to Facebook from now on. */
    public static void signInForTest(String userId, String name) {
        signedIn = new AccessToken(userId, name);
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        final FacebookCallback<LoginResult> answer = callback;
        final AccessToken token = signedIn;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (token != null) {
                answer.onSuccess(new LoginResult(token));
            } else {
                answer.onCancel();
            }
        });
    }

    public void logOut() {
        signedIn = null;
    }
}
