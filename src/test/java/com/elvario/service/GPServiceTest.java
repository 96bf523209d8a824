/*
 * Drives Google Play features through JniService on the activity that AppTestBase launches, and
 * checks the native calls, the started activities and what the billing and games clients recorded.
 * Purchases and inventory depend on the products added to BillingClient and on whether it reports
 * a payment. Leaderboards and achievements first need the silent sign-in that signIn performs. The
 * @After method resets all four clients' static state so that no product, account or recorded call
 * carries over between tests.
 */
package com.elvario.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.android.billingclient.api.BillingClient;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.games.AchievementsClient;
import com.google.android.gms.games.LeaderboardsClient;
import com.hippogames.towerheros.AppTestBase;
import com.umeng.analytics.game.UMGameAgent;

import org.junit.After;
import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

/** Google Play through JniService: purchases, inventory, rating, leaderboards and achievements. */
public class GPServiceTest extends AppTestBase {

    @After
    public void resetStandIns() {
        // Each of these keeps products, the signed-in account or recorded calls in static state,
        // so each one is reset.
        BillingClient.reset();
        GoogleSignIn.reset();
        LeaderboardsClient.reset();
        AchievementsClient.reset();
    }

    @Test
    public void paidPurchaseReportsSuccessAndRevenue() {
        BillingClient.addProduct("product_id_2", "$4.99");
        BillingClient.setPaid(true);
        // Clears the events logged at launch so the list holds only this purchase's event.
        UMGameAgent.calls.clear();

        // Index 2 reaches product_id_2, the only product added.
        JniService.toPay(2);
        idle();

        assertTrue(nativeCalls().contains("paySuccess()"));
        assertFalse(nativeCalls().toString(), nativeCalls().contains("payFail()"));
        // The revenue 4.99 is parsed from the product's price string "$4.99".
        assertEquals(Collections.singletonList("pay(4.99, 1.0, 21)"), UMGameAgent.calls);
    }

    @Test
    public void cancelledPurchaseReportsFail() {
        BillingClient.addProduct("product_id_1", "$0.99");

        // setPaid(true) is not called, so the purchase comes back unpaid, which reaches native as
        // payFail alone.
        JniService.toPay(1);
        idle();

        assertTrue(nativeCalls().contains("payFail()"));
        assertFalse(nativeCalls().toString(), nativeCalls().contains("paySuccess()"));
    }

    @Test
    public void queryInventorySendsTheKnownProducts() {
        BillingClient.addProduct("product_id_1", "$0.99");
        BillingClient.addProduct("product_id_3", "$9.99");

        JniService.queryInventory();
        idle();

        // Only the two added products appear, in the order they were added, each sent as productId
        // and price in one JSON array.
        assertTrue(nativeCalls().contains("sendSkuDetails([{\"productId\":\"product_id_1\",\"price\":\"$0.99\"},"
                + "{\"productId\":\"product_id_3\",\"price\":\"$9.99\"}])"));
    }

    @Test
    public void rateOpensTheStorePage() {
        JniService.rate();
        idle();

        // Rating starts ACTION_VIEW on the market URI for the app's own package.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=com.hippogames.towerheros", intent.getDataString());
    }

    @Test
    public void signedInLeaderboardsOpenAndTakeScores() {
        signIn();

        // Leaderboard 2 is sent as leaderboard_id_2, with the score passed on unchanged.
        JniService.openGPLeaderboards();
        JniService.submitScoreToGP(2, 500);
        idle();

        assertEquals("com.google.android.gms.games.VIEW_LEADERBOARDS",
                shadowOf(activity).getNextStartedActivity().getAction());
        assertEquals(Collections.singletonList("leaderboard_id_2=500"), LeaderboardsClient.submittedScores);
    }

    @Test
    public void signedInAchievementsOpenAndUnlock() {
        signIn();

        JniService.openGoogleAchievement();
        JniService.unlockAchievement(3);
        idle();

        assertEquals("com.google.android.gms.games.VIEW_ACHIEVEMENTS",
                shadowOf(activity).getNextStartedActivity().getAction());
        assertEquals(Arrays.asList("achievement_id_3"), AchievementsClient.unlocked);
    }

    @Test
    public void signedOutPlayGamesDoesNothing() {
        // No silent sign-in account is set, so sign-in fails and none of the calls below starts an
        // activity or records anything.
        JniService.signInSilently();
        idle();

        JniService.openGPLeaderboards();
        JniService.submitScoreToGP(1, 100);
        JniService.openGoogleAchievement();
        JniService.unlockAchievement(1);
        idle();

        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(LeaderboardsClient.submittedScores.isEmpty());
        assertTrue(AchievementsClient.unlocked.isEmpty());
    }

    /** A user known on the device, signed in the way the game does it: silently. */
    private void signIn() {
        // Makes the next silent sign-in succeed with this account.
        GoogleSignIn.setSilentSignInAccount("player@example.com");
        JniService.signInSilently();
        idle();
    }
}
