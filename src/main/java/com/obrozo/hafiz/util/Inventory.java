package com.obrozo.hafiz.util;

import java.util.HashMap;
import java.util.Map;

/**
 * The purchases the billing service reports as owned, by SKU.
 */
public class Inventory {
    private final Map<String, Purchase> purchases = new HashMap<>();

    /** The owned purchase of this SKU, or null when it is not owned. */
    public Purchase getPurchase(String sku) {
        return purchases.get(sku);
    }

    void addPurchase(Purchase purchase) {
        // Keyed by SKU, so a later purchase of the same SKU replaces the earlier one.
        purchases.put(purchase.getSku(), purchase);
    }
}
