/*
 * Drives JniService's share, Facebook login and logout and store-page calls against the launched
 * activity, then inspects the intents Robolectric recorded and the native calls sent back. Login
 * is finished by hand: the test takes the screen login started for a result and returns a result
 * code to the activity. Each test starts from an empty call list and ends signed out.
 */
package com.elvario.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.facebook.login.LoginManager;
import com.hippogames.towerheros.AppTestBase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

/** SCOPE 9, 10, 11: share, Facebook login and logout, and the store page, from JniService. */
public class ShareServiceTest extends AppTestBase {
    @Before
    public void forgetStart() {
        // Drops the calls the launch in AppTestBase recorded, so each assertion sees only this
        // test's calls.
        nativeCalls().clear();
    }

    @After
    public void signOut() {
        // Signs out after each test so a user signed in by signInForTest does not carry into the
        // next test.
        LoginManager.getInstance().logOut();
    }

    @Test
    public void shareOpensShareSheetWithTitleAndTexts() {
        // The text and the link are joined with no separator, so the trailing space in "Beat my
        // score! " is what separates them in EXTRA_TEXT.
        JniService.share(1, "Tower", "Beat my score! ", "https://example.com/game");
        idle();
        // The started activity is the chooser; the ACTION_SEND intent that carries the subject and
        // text sits inside it under EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("Tower", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Beat my score! https://example.com/game", send.getStringExtra(Intent.EXTRA_TEXT));
        // shareSuccess is recorded once the sheet is started, with no app picked in it.
        assertEquals(List.of("shareSuccess()"), nativeCalls());
    }

    @Test
    public void shareWithNoAppFails() {
        // With activity checks on, Robolectric throws ActivityNotFoundException for an intent that
        // no installed app resolves, so the share cannot start and shareFail is sent.
        shadowOf(activity.getApplication()).checkActivities(true);
        JniService.share(1, "Tower", "Beat my score! ", "https://example.com/game");
        idle();
        assertEquals(List.of("shareFail()"), nativeCalls());
    }

    /** Finishes the login screen that login opened, handing its result to the activity as the host does. */
    private void finishLoginScreen(int resultCode) {
        idle();
        // login started a screen for a result; receiveResult passes its result code back to the
        // activity, with no data intent.
        ShadowActivity.IntentForResult screen = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(screen.intent, resultCode, null);
        idle();
    }

    @Test
    public void loginSignedInSendsUserDataThenSuccess() {
        LoginManager.signInForTest("1001", "Ann");
        JniService.login();
        finishLoginScreen(Activity.RESULT_OK);
        // The user data JSON, built from the signed-in id and name, goes out before loginSuccess.
        assertEquals(List.of("sendFacebookUserData({\"id\":\"1001\",\"name\":\"Ann\"})", "loginSuccess()"),
                nativeCalls());
    }

    @Test
    public void loginSignedOutFails() {
        JniService.login();
        // With no one signed in, a cancelled screen gives loginFail.
        finishLoginScreen(Activity.RESULT_CANCELED);
        assertEquals(List.of("loginFail()"), nativeCalls());
    }

    @Test
    public void loginAfterLogoutFails() {
        LoginManager.signInForTest("1001", "Ann");
        JniService.login();
        finishLoginScreen(Activity.RESULT_OK);
        // Clears the first login's two calls so that only the second login's answer is checked.
        nativeCalls().clear();
        JniService.logout();
        JniService.login();
        // After logout there is no signed-in user, so even RESULT_OK gives loginFail: the result
        // code alone does not make a login succeed.
        finishLoginScreen(Activity.RESULT_OK);
        assertEquals(List.of("loginFail()"), nativeCalls());
    }

    @Test
    public void launchFacebookEvaluateOpensStorePage() {
        JniService.launchFacebookEvaluate();
        idle();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The store link is the market details page for the app's own package.
        assertEquals("market://details?id=com.hippogames.towerheros", intent.getDataString());
    }

    @Test
    public void launchFacebookEvaluateWithNoStoreAppStartsNothing() {
        // With no store app to resolve the intent, nothing is started and the test passes, so no
        // exception reaches it.
        shadowOf(activity.getApplication()).checkActivities(true);
        JniService.launchFacebookEvaluate();
        idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
