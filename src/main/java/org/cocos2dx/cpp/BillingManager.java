/*
 * Drives each purchase through two asynchronous stages. launchPurchase looks up the product and
 * opens the purchase screen. Play then returns the outcome to onPurchasesUpdated, because the
 * constructor registered this object as the client's listener. Each completed purchase is
 * consumed, and only after the consume succeeds is its item reported to the game. The game
 * therefore never hears about an item that Play did not consume.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;

import java.util.Collections;
import java.util.List;

/**
 * Buys the game's consumable items ("cn" plus the item number) through Google Play Billing. A
 * completed purchase is consumed, so it can be bought again, and its item number is reported to
 * the game with Game.notifyRedItem.
 */
public class BillingManager implements PurchasesUpdatedListener {
    private static final String TAG = "BillingManager";
    /**
     * One client for the object's whole life; every query, purchase flow and consume goes through
     * it.
     */
    private final BillingClient billingClient;

    public BillingManager(Activity activity) {
        // With pending purchases enabled, a purchase can arrive in the PENDING state, and
        // onPurchasesUpdated skips those.
        billingClient = BillingClient.newBuilder(activity)
                .setListener(this)
                .enablePendingPurchases()
                .build();
        // The connection opens asynchronously; its setup result and any disconnect are only
        // logged.
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                Log.e(TAG, "billing setup: " + billingResult.getResponseCode());
            }

            @Override
            public void onBillingServiceDisconnected() {
                Log.e(TAG, "billing service disconnected");
            }
        });
    }

    /**
     * Queries the details for one INAPP id, then launches the purchase flow on the given activity.
     * The id must be "cn" followed by digits for the later report to parse.
     */
    public void launchPurchase(final Activity activity, String productId) {
        QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder()
                .setProductList(Collections.singletonList(QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(productId)
                        .setProductType(BillingClient.ProductType.INAPP)
                        .build()))
                .build();
        billingClient.queryProductDetailsAsync(params, (billingResult, productDetailsList) -> {
            // A failing response code or an empty list, such as for an unknown id, ends here with
            // only a log line, and the caller gets no signal.
            if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK
                    || productDetailsList.isEmpty()) {
                Log.e(TAG, "no product " + productId + ": " + billingResult.getResponseCode());
                return;
            }
            // Only the first details entry is used, because the query asked for a single id.
            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(Collections.singletonList(
                            BillingFlowParams.ProductDetailsParams.newBuilder()
                                    .setProductDetails(productDetailsList.get(0))
                                    .build()))
                    .build();
            billingClient.launchBillingFlow(activity, flowParams);
        });
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // A cancelled or failed purchase flow, or an OK result with a null list, stops here
        // without consuming anything.
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK || purchases == null) {
            Log.e(TAG, "purchase not completed: " + billingResult.getResponseCode());
            return;
        }
        for (final Purchase purchase : purchases) {
            // Purchases that are not yet PURCHASED, such as pending ones, are neither consumed nor
            // reported in this call.
            if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
                continue;
            }
            ConsumeParams consumeParams = ConsumeParams.newBuilder()
                    .setPurchaseToken(purchase.getPurchaseToken())
                    .build();
            // The callback captures the final loop variable so that, after the consume, it can
            // read that purchase's products.
            billingClient.consumeAsync(consumeParams, (consumeResult, purchaseToken) -> {
                // A failed consume reports nothing, so the item is reported only once its consume
                // succeeds.
                if (consumeResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                    return;
                }
                // Each product in the purchase is reported on its own. An id that is not "cn" plus
                // digits makes parseInt throw NumberFormatException inside this callback.
                for (String product : purchase.getProducts()) {
                    // "cn5" reports item 5.
                    Game.notifyRedItem(Integer.parseInt(product.substring(2)));
                }
            });
        }
    }
}
