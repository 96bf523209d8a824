/*
 * Stand-in for Google Sign-In's GoogleSignIn (stubs/). There is no Google account here: the device
 * is signed out unless a test calls setSilentSignInAccount, which makes a later silent sign-in
 * succeed with that account. getLastSignedInAccount gives the account of the last sign-in that
 * succeeded. Tests call reset() when done, since all test classes share one JVM.
 */
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;

public final class GoogleSignIn {
    static GoogleSignInAccount deviceAccount;
    static GoogleSignInAccount lastSignedInAccount;

    private GoogleSignIn() {
    }

    /** Test-facing: a user who has signed in on this device before, so silent sign-in succeeds. */
    public static void setSilentSignInAccount(String email) {
        deviceAccount = new GoogleSignInAccount(email);
    }

    /** Test-facing: signed out, no user on the device. */
    public static void reset() {
        deviceAccount = null;
        lastSignedInAccount = null;
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient();
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return lastSignedInAccount;
    }
}
