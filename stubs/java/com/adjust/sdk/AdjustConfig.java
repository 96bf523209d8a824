/*
 * Stand-in for Adjust's start settings (stubs/): the app token and environment that Adjust.onCreate
 * starts with. The stand-in sends nothing, so it keeps neither.
 */
package com.adjust.sdk;

import android.content.Context;

public class AdjustConfig {
    public static final String ENVIRONMENT_PRODUCTION = "production";

    public AdjustConfig(Context context, String appToken, String environment) {
    }
}
