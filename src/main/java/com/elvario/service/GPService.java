/*
 * Handles Google Play purchases, product prices, leaderboards, achievements and the store page for
 * the native game. Billing calls go through whenConnected, which connects on first use, then query
 * SkuDetails before acting. A purchase started by onPay ends in onPurchasesUpdated, which consumes
 * each paid purchase and then tells native of success or failure. Play Games calls take the last
 * signed-in account and look up IDs from PropertyService settings; if either is missing they log
 * and do nothing. init must run first, because every method uses the activity and billing client
 * it stores.
 */
package com.elvario.service;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.games.Games;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.hippogames.towerheros.AppActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Google Play: purchases and product details through Play Billing, leaderboards and achievements
 * through Play Games for the account that AppActivity.signInSilently signed in, and the store page.
 * Results go back to native code on the GL thread.
 */
public class GPService implements PurchasesUpdatedListener {
    private static final String TAG = "GPService";
    private static final int RC_ACHIEVEMENT_UI = 9003;
    /**
     * Request codes that tag the Play Games screens opened with startActivityForResult, so the
     * activity can tell their results apart.
     */
    private static final int RC_LEADERBOARD_UI = 9004;

    /**
     * Created by the first getInstance call and then shared, so every caller shares the activity
     * and billing client that init stored.
     */
    private static GPService instance;

    private AppActivity activity;
    private BillingClient billingClient;

    public static GPService getInstance() {
        if (instance == null) {
            instance = new GPService();
        }
        return instance;
    }

    /**
     * Must be called before the other methods. The billing connection is made on first use.
     */
    public void init(AppActivity context) {
        activity = context;
        // setListener(this) sends every purchase update to onPurchasesUpdated.
        // enablePendingPurchases lets the store report purchases that are not paid yet, which
        // onPurchasesUpdated treats as failures.
        billingClient = BillingClient.newBuilder(context).setListener(this).enablePendingPurchases().build();
    }

    /**
     * Buys product iapId[id - 1]. The answer comes to onPurchasesUpdated.
     */
    public void onPay(int id) {
        // id is 1-based: id 1 buys iapId[0]. An id of 0 or above the array length throws before
        // any billing work starts.
        final String sku = JniService.iapId[id - 1];
        Log.e(TAG, "onPay " + id + " sku:" + sku);
        whenConnected(new Runnable() {
            @Override
            public void run() {
                // BillingFlowParams needs a SkuDetails, so the product is looked up first, even
                // though only one sku is asked for.
                queryDetails(Collections.singletonList(sku), new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(BillingResult result, List<SkuDetails> list) {
                        SkuDetails details = null;
                        // The list may be null, and it may hold other skus; only an exact sku
                        // match is used.
                        if (list != null) {
                            for (SkuDetails d : list) {
                                if (sku.equals(d.getSku())) {
                                    details = d;
                                }
                            }
                        }
                        // A failed query, or a store that does not know the sku, ends the payment
                        // here with payFail, and no purchase screen is shown.
                        if (result.getResponseCode() != BillingClient.BillingResponseCode.OK || details == null) {
                            Log.e(TAG, "onPay: no details for " + sku + " " + result.getDebugMessage());
                            payFail();
                            return;
                        }
                        // The result only says whether the purchase screen opened; the outcome of
                        // the purchase itself arrives later in onPurchasesUpdated.
                        BillingResult launch = billingClient.launchBillingFlow(activity,
                                BillingFlowParams.newBuilder().setSkuDetails(details).build());
                        if (launch.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                            Log.e(TAG, "onPay: launch failed " + launch.getDebugMessage());
                            payFail();
                        }
                    }
                });
            }
        }, new Runnable() {
            @Override
            public void run() {
                // Runs when the billing connection cannot be set up, so the game still gets an
                // answer to its purchase request.
                payFail();
            }
        });
    }

    @Override
    public void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
        // Any non-OK code, including a user who cancels, reports a failure. An OK result with a
        // null list is treated the same way.
        if (result.getResponseCode() != BillingClient.BillingResponseCode.OK || purchases == null) {
            Log.e(TAG, "pay failed: " + result.getResponseCode() + " " + result.getDebugMessage());
            payFail();
            return;
        }
        // Each purchase in the list gets its own answer: two paid purchases give two successes,
        // and a paid one beside a pending one gives one success and one failure.
        for (Purchase purchase : purchases) {
            if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
                // A pending purchase is not paid yet, so the game is told it failed.
                Log.e(TAG, "purchase not paid yet");
                payFail();
                continue;
            }
            // Consuming marks the product as used, so it can be bought again. Success is reported
            // only after the consume works, so a failed consume reports a failure.
            ConsumeParams params = ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
            billingClient.consumeAsync(params, new ConsumeResponseListener() {
                @Override
                public void onConsumeResponse(BillingResult consumeResult, String token) {
                    if (consumeResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        // Unlike payFail, this call is made on the consume callback's thread and
                        // is not posted with runOnGLThread.
                        JniService.paySucJni();
                    } else {
                        Log.e(TAG, "consume failed: " + consumeResult.getDebugMessage());
                        payFail();
                    }
                }
            });
        }
    }

    /**
     * Sends the iapID products that the store knows to native code, as
     * [{"productId":"...","price":"..."}, ...].
     */
    public void queryInventory() {
        // Asks for every configured product in one query rather than one query per product.
        final List<String> skus = Arrays.asList(JniService.iapId);
        whenConnected(new Runnable() {
            @Override
            public void run() {
                queryDetails(skus, new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(BillingResult result, List<SkuDetails> list) {
                        // On a failed query nothing is sent to native, so native gets no answer at
                        // all for this request.
                        if (result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                            Log.e(TAG, "queryInventory failed: " + result.getDebugMessage());
                            return;
                        }
                        JSONArray array = new JSONArray();
                        try {
                            // Products the store does not know are left out, and a null list sends
                            // "[]". Prices are the store's formatted price strings, with the
                            // currency sign.
                            if (list != null) {
                                for (SkuDetails details : list) {
                                    array.put(new JSONObject().put("productId", details.getSku())
                                            .put("price", details.getPrice()));
                                }
                            }
                        } catch (JSONException e) {
                            Log.e(TAG, "queryInventory", e);
                            return;
                        }
                        // The JSON is built on the billing callback thread, so the GL thread only
                        // passes the string on.
                        final String json = array.toString();
                        activity.runOnGLThread(new Runnable() {
                            @Override
                            public void run() {
                                JniService.sendSkuDetails(json);
                            }
                        });
                    }
                });
            }
        }, new Runnable() {
            @Override
            public void run() {
                // If billing is unavailable, only this log line is written, and native gets no
                // answer.
                Log.e(TAG, "queryInventory: billing unavailable");
            }
        });
    }

    public void openLeaderboards() {
        // Without a signed-in account the leaderboard screen is not opened, and the failure shows
        // only in the log.
        GoogleSignInAccount account = signedInAccount("openLeaderboards");
        if (account == null) {
            return;
        }
        // The screen's intent arrives asynchronously, and the screen starts only when that call
        // succeeds.
        Games.getLeaderboardsClient(activity, account).getAllLeaderboardsIntent()
                .addOnSuccessListener(new OnSuccessListener<Intent>() {
                    @Override
                    public void onSuccess(Intent intent) {
                        activity.startActivityForResult(intent, RC_LEADERBOARD_UI);
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        Log.e(TAG, "openLeaderboards failed", e);
                    }
                });
    }

    /**
     * Submits value to leaderboard rType (1-based in leaderboardID).
     */
    public void submitScore(int rType, int value) {
        GoogleSignInAccount account = signedInAccount("submitScore");
        // With leaderboardID set to "a,b,c", rType 2 gives "b". Both lookups run before the check,
        // so when both are missing both log lines appear.
        String id = settingsId("leaderboardID", rType);
        if (account == null || id == null) {
            return;
        }
        // No listener is attached here, so a rejected score does not reach the game.
        Games.getLeaderboardsClient(activity, account).submitScore(id, value);
    }

    public void showAchievements() {
        // Needs a signed-in account, like openLeaderboards; without one it only logs.
        GoogleSignInAccount account = signedInAccount("showAchievements");
        if (account == null) {
            return;
        }
        Games.getAchievementsClient(activity, account).getAchievementsIntent()
                .addOnSuccessListener(new OnSuccessListener<Intent>() {
                    @Override
                    public void onSuccess(Intent intent) {
                        activity.startActivityForResult(intent, RC_ACHIEVEMENT_UI);
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        Log.e(TAG, "showAchievements failed", e);
                    }
                });
    }

    /**
     * Unlocks achievement type (1-based in achievementID).
     */
    public void googleAchievementUnlock(int type) {
        GoogleSignInAccount account = signedInAccount("unlockAchievement");
        // Uses the same 1-based lookup: achievementID "x,y" with type 1 gives "x".
        String id = settingsId("achievementID", type);
        if (account == null || id == null) {
            return;
        }
        // No listener is attached, so a failed unlock is not reported.
        Games.getAchievementsClient(activity, account).unlock(id);
    }

    /**
     * Opens this app's page in the Play Store.
     */
    public void launchMarket() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.e(TAG, "no store app", e);
        }
    }

    /**
     * Failures reach native on the GL thread; this uses the activity set by init.
     */
    private void payFail() {
        activity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                JniService.payFail();
            }
        });
    }

    private void queryDetails(List<String> skus, SkuDetailsResponseListener listener) {
        // INAPP looks the skus up as one-time products, not as subscriptions.
        SkuDetailsParams params = SkuDetailsParams.newBuilder().setSkusList(skus)
                .setType(BillingClient.SkuType.INAPP).build();
        billingClient.querySkuDetailsAsync(params, listener);
    }

    /**
     * Runs onReady once billing is connected, connecting first if needed, or onFail if it can't.
     */
    private void whenConnected(final Runnable onReady, final Runnable onFail) {
        // When billing is already connected, onReady runs at once on the calling thread; otherwise
        // it runs later from the setup callback.
        if (billingClient.isReady()) {
            onReady.run();
            return;
        }
        // Each call made while billing is not ready starts a new connection attempt, and its
        // onReady or onFail runs when that attempt finishes.
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult result) {
                if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    onReady.run();
                } else {
                    Log.e(TAG, "billing setup failed: " + result.getDebugMessage());
                    onFail.run();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                // Only logs. A later whenConnected call finds isReady false and connects again.
                Log.e(TAG, "billing disconnected");
            }
        });
    }

    /** The signed-in account, or null (with a log line) when no one is signed in. */
    private GoogleSignInAccount signedInAccount(String call) {
        // Reads the account from the last sign-in and does not start a sign-in itself.
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(activity);
        if (account == null) {
            Log.e(TAG, call + ": not signed in to Google Play Games");
        }
        return account;
    }

    /** Entry n (1-based) of the comma list under key in the settings, or null (with a log line). */
    private String settingsId(String key, int n) {
        // A missing key gives "", which splits to [""], so the blank entry leads to null. Entries
        // are trimmed, so "a, b" with n 2 gives "b".
        String[] ids = PropertyService.getInstance().getProperty(key).split(",");
        if (n < 1 || n > ids.length || ids[n - 1].trim().isEmpty()) {
            Log.e(TAG, key + ": no entry " + n);
            return null;
        }
        return ids[n - 1].trim();
    }
}
