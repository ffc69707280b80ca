package com.android.vending.billing;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Stand-in for the store's in-app billing service (the store app's service behind
 * "com.android.vending.billing.InAppBillingService.BIND"). Nobody has paid here: a query finds
 * only what was bought through it, and a purchase ends cancelled (USER_CANCELED) unless a test has
 * called {@link #grantPurchase} for that SKU first. Only a test calls grantPurchase. It holds no
 * store signing key, so its purchases carry no signature; the app's own check refuses them.
 */
public class BillingServiceStandIn extends IInAppBillingService.Stub {
    private static final int RESULT_OK = 0;
    private static final int RESULT_USER_CANCELED = 1;
    private static final int RESULT_BILLING_UNAVAILABLE = 3;

    private final Context context;
    private final Set<String> granted = new HashSet<>();
    /** Purchase JSON of the owned items, by item type. */
    private final Map<String, ArrayList<String>> owned = new HashMap<>();
    private int orders;

    public BillingServiceStandIn(Context context) {
        this.context = context;
    }

    /**
     * For tests only: the next purchase of this SKU goes through. Its buy intent then starts the
     * store's purchase screen, whose Intent carries the extras the screen hands back with
     * RESULT_OK (RESPONSE_CODE 0 and INAPP_PURCHASE_DATA); the item is owned from then on.
     */
    public synchronized void grantPurchase(String sku) {
        granted.add(sku);
    }

    @Override
    public int isBillingSupported(int apiVersion, String packageName, String type) {
        boolean known = "inapp".equals(type) || "subs".equals(type);
        return apiVersion >= 3 && known ? RESULT_OK : RESULT_BILLING_UNAVAILABLE;
    }

    @Override
    public synchronized Bundle getPurchases(int apiVersion, String packageName, String type,
                                            String continuationToken) {
        // The continuation token is ignored and only INAPP_PURCHASE_DATA_LIST is filled; the store
        // also returns INAPP_PURCHASE_ITEM_LIST and INAPP_DATA_SIGNATURE_LIST.
        ArrayList<String> items = owned.get(type);
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", RESULT_OK);
        bundle.putStringArrayList("INAPP_PURCHASE_DATA_LIST",
                items == null ? new ArrayList<String>() : new ArrayList<>(items));
        return bundle;
    }

    @Override
    public synchronized Bundle getBuyIntent(int apiVersion, String packageName, String sku,
                                            String type, String developerPayload) {
        Bundle bundle = new Bundle();
        // An owned SKU is not refused here; the store answers it with ITEM_ALREADY_OWNED (7).
        if (!granted.remove(sku)) {
            bundle.putInt("RESPONSE_CODE", RESULT_USER_CANCELED);
            return bundle;
        }
        String purchaseData;
        try {
            purchaseData = new JSONObject()
                    .put("orderId", "GPA.STANDIN-" + (++orders))
                    .put("packageName", packageName)
                    .put("productId", sku)
                    .put("purchaseTime", System.currentTimeMillis())
                    .put("purchaseState", 0)
                    .put("developerPayload", developerPayload)
                    .put("purchaseToken", UUID.randomUUID().toString())
                    .put("autoRenewing", "subs".equals(type))
                    .toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        if (!owned.containsKey(type)) {
            owned.put(type, new ArrayList<String>());
        }
        owned.get(type).add(purchaseData);

        Intent screen = new Intent("com.android.vending.billing.PURCHASE");
        screen.setPackage("com.android.vending");
        screen.putExtra("RESPONSE_CODE", RESULT_OK);
        screen.putExtra("INAPP_PURCHASE_DATA", purchaseData);
        bundle.putInt("RESPONSE_CODE", RESULT_OK);
        bundle.putParcelable("BUY_INTENT", PendingIntent.getActivity(context, orders, screen,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
        return bundle;
    }
}
