package com.obrozo.hafiz.util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A purchase as the billing service describes it in its purchase JSON.
 */
public class Purchase {
    private final String orderId;
    private final String sku;
    private final long purchaseTime;
    private final String developerPayload;
    private final boolean autoRenewing;

    Purchase(String jsonPurchaseInfo) throws JSONException {
        JSONObject o = new JSONObject(jsonPurchaseInfo);
        // The opt getters give "", 0 and false for missing fields instead of throwing; only
        // malformed JSON throws.
        orderId = o.optString("orderId");
        // The JSON's productId becomes the SKU that Inventory keys purchases by.
        sku = o.optString("productId");
        purchaseTime = o.optLong("purchaseTime");
        developerPayload = o.optString("developerPayload");
        autoRenewing = o.optBoolean("autoRenewing");
    }

    public String getOrderId() {
        return orderId;
    }

    public String getSku() {
        return sku;
    }

    public long getPurchaseTime() {
        return purchaseTime;
    }

    public boolean isAutoRenewing() {
        return autoRenewing;
    }

    /**
     * The developer payload the purchase was made with (the extra data given to
     * {@link BHelper#launchPurchaseFlow}).
     */
    public String consume() {
        // Only returns the stored payload; nothing in the purchase changes.
        return developerPayload;
    }
}
