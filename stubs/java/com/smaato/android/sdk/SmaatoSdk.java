/*
 * Stand-in (stubs/) for the Smaato SDK's com.smaato.android.sdk.SmaatoSdk: init does nothing here.
 */
package com.smaato.android.sdk;

import android.app.Application;

public final class SmaatoSdk {
    private SmaatoSdk() {
    }

    public static void init(Application application, String publisherId) {
    }
}
