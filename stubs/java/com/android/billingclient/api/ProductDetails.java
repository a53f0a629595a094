/* Stand-in for the Google Play Billing Library (not the real library): only the members this app calls. See BillingClient. */
package com.android.billingclient.api;

public final class ProductDetails {
    private final String productId;

    ProductDetails(String productId) {
        this.productId = productId;
    }

    public String getProductId() {
        return productId;
    }
}
