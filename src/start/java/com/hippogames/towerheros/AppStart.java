/*
 * Runs AppActivity under Robolectric as a single test that prints instead of asserting. It drives
 * setup, then makes the calls the native side would make through JniService, then pause, stop and
 * destroy. After each step it prints the view tree, the new Umeng events and the new native calls.
 * Two counters remember how much of each shared call list has already been printed, so every
 * report shows only what the latest step added.
 */
package com.hippogames.towerheros;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.elvario.service.JniService;
import com.elvario.service.ShadowJniService;
import com.umeng.analytics.game.UMGameAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The start: launches AppActivity under Robolectric with the stand-ins, takes it through its
 * lifecycle as the host would, and prints what it did. Run it with
 * mvn -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    /**
     * Index of the first UMGameAgent.calls entry not yet printed; it only grows and is never
     * reset.
     */
    private int eventsShown;
    private int nativeShown;

    @Test
    public void start() {
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class);
        step("create, start, resume");
        // setup runs create, start, postCreate, resume and visible in one call.
        controller.setup();
        report(controller.get());

        step("the game closes the logo and asks for a banner (showAD 1)");
        JniService.noticeCloseLogo();
        JniService.showAD(1, "home");
        report(controller.get());

        step("the game asks for a rewarded video (showAD 4)");
        JniService.showAD(4, "reward");
        report(controller.get());

        step("pause, stop, destroy");
        controller.pause().stop().destroy();
        report(controller.get());
    }

    private static void step(String what) {
        System.out.println("\n== " + what);
    }

    private void report(AppActivity activity) {
        // Runs whatever is queued on the main looper first, so work posted during a step shows in
        // that step's report and not the next one.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("views on screen:");
        // Starts from the content FrameLayout, which holds every view added with setContentView
        // and addContentView.
        printViews(activity.getWindow().getDecorView().findViewById(android.R.id.content), "  ");
        System.out.println("ad and analytics events (Umeng onEvent):");
        // The loop variable is the field itself, so afterwards it equals the list's size and the
        // next report starts from there.
        for (; eventsShown < UMGameAgent.calls.size(); eventsShown++) {
            System.out.println("  " + UMGameAgent.calls.get(eventsShown));
        }
        System.out.println("native calls:");
        for (; nativeShown < ShadowJniService.calls.size(); nativeShown++) {
            System.out.println("  " + ShadowJniService.calls.get(nativeShown));
        }
    }

    private static void printViews(View view, String indent) {
        // Anything not VISIBLE, whether INVISIBLE or GONE, prints as hidden.
        String shown = view.getVisibility() == View.VISIBLE ? "visible" : "hidden";
        System.out.println(indent + view.getClass().getName() + " (" + shown + ")");
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Each level adds two spaces, so nesting shows up as indentation.
            for (int i = 0; i < group.getChildCount(); i++) {
                printViews(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
