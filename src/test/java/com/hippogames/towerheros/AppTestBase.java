package com.hippogames.towerheros;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.adjust.sdk.Adjust;
import com.elvario.service.ShadowJniService;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/**
 * Launches AppActivity as the host would, with the main looper run until all posted work is done.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected ActivityController<AppActivity> controller;
    protected AppActivity activity;

    @Before
    public void launch() {
        MobclickAgent.calls.clear();
        UMGameAgent.calls.clear();
        AppEventsLogger.events.clear();
        FirebaseAnalytics.events.clear();
        Adjust.trackedTokens.clear();
        ShadowJniService.calls.clear();
        controller = Robolectric.buildActivity(AppActivity.class).setup();
        activity = controller.get();
        idle();
    }

    /** Ends this launch and launches anew, so that what a test set up before meets the start. */
    protected void relaunch() {
        controller.pause().stop().destroy();
        launch();
    }

    /** Runs everything posted to the main looper (the UI and the stand-in GL thread) so far. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The native calls recorded so far, as "name(arg, arg)". */
    protected static List<String> nativeCalls() {
        return ShadowJniService.calls;
    }
}
