/*
 * Stand-in for Google Sign-In's GoogleSignInClient (stubs/). silentSignIn answers later on the main
 * looper: with the device's account (see GoogleSignIn.setSilentSignInAccount), or else with the
 * ApiException SIGN_IN_REQUIRED, as the real client does when no user can be signed in silently.
 */
package com.google.android.gms.auth.api.signin;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public class GoogleSignInClient {
    GoogleSignInClient() {
    }

    public Task<GoogleSignInAccount> silentSignIn() {
        final TaskCompletionSource<GoogleSignInAccount> source = new TaskCompletionSource<>();
        new Handler(Looper.getMainLooper()).post(() -> {
            GoogleSignInAccount account = GoogleSignIn.deviceAccount;
            if (account != null) {
                GoogleSignIn.lastSignedInAccount = account;
                source.setResult(account);
            } else {
                source.setException(new ApiException(new Status(CommonStatusCodes.SIGN_IN_REQUIRED)));
            }
        });
        return source.getTask();
    }
}
