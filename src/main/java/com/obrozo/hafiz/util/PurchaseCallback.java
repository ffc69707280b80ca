package com.obrozo.hafiz.util;

/** Told when a purchase flow has finished; the purchase is null unless the result is a success. */
public interface PurchaseCallback {
    /**
     * Null-check the purchase whenever result.isSuccess() is false.
     */
    void onPurchaseFinished(IabResult result, Purchase purchase);
}
