/*
 * Wraps the store's billing service behind callbacks. startSetup binds the service, and its
 * connection callback runs checkBilling, which keeps the service only when billing is supported;
 * queryInventoryAsync and launchPurchaseFlow call through that kept service. flagStartAsync marks
 * an operation as running, and the mark is cleared when the query result reaches the main thread,
 * when a purchase flow fails to start, or when handleActivityResult takes the flow's result. Owned
 * items and new purchases count as valid only after verifyPurchase checks them with the
 * constructor's key.
 */
package com.obrozo.hafiz.util;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.android.vending.billing.IInAppBillingService;

import org.json.JSONException;

import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Talks to the store's in-app billing service (API version 3): binds it, checks that billing and
 * subscriptions are supported, queries the owned subscriptions and runs the purchase flow. Only one
 * asynchronous operation (an inventory query or a purchase flow) runs at a time.
 */
public class BHelper {
    private static final String TAG = "BHelper";

    /**
     * The non-negative codes are ones the service returns, and the negative IABHELPER_ codes are
     * set here for failures found on the device side; both kinds travel in IabResult.
     */
    static final int BILLING_RESPONSE_RESULT_OK = 0;
    static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;
    static final int IABHELPER_REMOTE_EXCEPTION = -1001;
    static final int IABHELPER_BAD_RESPONSE = -1002;
    static final int IABHELPER_VERIFICATION_FAILED = -1003;
    static final int IABHELPER_SEND_INTENT_FAILED = -1004;
    static final int IABHELPER_USER_CANCELLED = -1005;
    static final int IABHELPER_UNKNOWN_PURCHASE_RESPONSE = -1006;

    private static final int API_VERSION = 3;
    private static final String ITEM_TYPE_INAPP = "inapp";
    private static final String ITEM_TYPE_SUBS = "subs";
    /**
     * Bundle and extras keys: getResponseCode reads RESPONSE_CODE, launchPurchaseFlow reads the
     * buy intent, handleActivityResult reads the single data and signature, and queryPurchases
     * reads the lists and the continuation token.
     */
    private static final String RESPONSE_CODE = "RESPONSE_CODE";
    private static final String RESPONSE_BUY_INTENT = "BUY_INTENT";
    private static final String RESPONSE_INAPP_PURCHASE_DATA = "INAPP_PURCHASE_DATA";
    private static final String RESPONSE_INAPP_PURCHASE_DATA_LIST = "INAPP_PURCHASE_DATA_LIST";
    private static final String RESPONSE_INAPP_SIGNATURE = "INAPP_DATA_SIGNATURE";
    private static final String RESPONSE_INAPP_SIGNATURE_LIST = "INAPP_DATA_SIGNATURE_LIST";
    private static final String INAPP_CONTINUATION_TOKEN = "INAPP_CONTINUATION_TOKEN";

    /**
     * Application context, so the helper holds no activity; it binds the service and supplies the
     * package name.
     */
    private final Context context;
    private boolean debugLog;
    /**
     * Set only by a successful checkBilling and nulled on disconnect; every service call goes
     * through it.
     */
    private IInAppBillingService service;
    private boolean subscriptionsSupported;
    /** The asynchronous operation running, or null. */
    private String asyncOperation;
    /**
     * Request code of the purchase flow in progress, which handleActivityResult must see again.
     */
    private int requestCode;
    /**
     * Non-null only from a successful start of a purchase flow until handleActivityResult takes
     * it.
     */
    private PurchaseCallback purchaseListener;

    public static class IabAsyncInProgressException extends Exception {
        IabAsyncInProgressException(String message) {
            super(message);
        }
    }

    /** The app's public key (Base64, X.509) that every purchase's signature must verify with. */
    private final String signatureBase64;

    public BHelper(Context ctx, String base64PublicKey) {
        context = ctx.getApplicationContext();
        signatureBase64 = base64PublicKey;
    }

    /** True when the store signed this purchase data with the key that matches the app's key. */
    private boolean verifyPurchase(String purchaseData, String signature) {
        try {
            Signature sig = Signature.getInstance("SHA1withRSA");
            // The key is decoded from Base64 and read as an X.509 public key on every call; a
            // malformed key throws here and so fails every verification.
            sig.initVerify(KeyFactory.getInstance("RSA").generatePublic(
                    new X509EncodedKeySpec(Base64.decode(signatureBase64, Base64.DEFAULT))));
            // The signature covers the exact UTF-8 bytes of the JSON string, so the text must
            // arrive here unchanged.
            sig.update(purchaseData.getBytes("UTF-8"));
            return signature != null && sig.verify(Base64.decode(signature, Base64.DEFAULT));
        } catch (Exception e) {
            // Bad Base64, a bad key or an unsupported algorithm all end here as a logged false,
            // never as an exception to the caller.
            Log.w(TAG, "Purchase signature not verified: " + e);
            return false;
        }
    }

    public void enableDebugLogging(boolean enable) {
        debugLog = enable;
    }

    /** Binds the billing service; the listener learns whether billing can be used. */
    public void startSetup(final OnIabSetupFinishedListener listener) {
        ServiceConnection connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                // Connection callbacks arrive on the main thread, so checkBilling's service calls
                // run there; if the service restarts, this runs again and the listener hears a
                // second result.
                logDebug("Billing service connected.");
                listener.onIabSetupFinished(checkBilling(IInAppBillingService.Stub.asInterface(binder)));
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                logDebug("Billing service disconnected.");
                service = null;
            }
        };
        // Setting the package makes the intent explicit, which bindService requires from Android
        // 5.0 on.
        Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        serviceIntent.setPackage("com.android.vending");
        // False means nothing could be bound: the listener is told at once and no connection
        // callback follows.
        if (!context.bindService(serviceIntent, connection, Context.BIND_AUTO_CREATE)) {
            listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE,
                    "Billing service unavailable on device."));
        }
    }

    private IabResult checkBilling(IInAppBillingService billingService) {
        if (billingService == null) {
            return new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE,
                    "Billing service unavailable on device.");
        }
        try {
            String packageName = context.getPackageName();
            int response = billingService.isBillingSupported(API_VERSION, packageName, ITEM_TYPE_INAPP);
            // Without in-app support, setup fails with the service's own code and service stays
            // unset.
            if (response != BILLING_RESPONSE_RESULT_OK) {
                return new IabResult(response, "Error checking for billing v3 support.");
            }
            // Subscriptions are optional here: a non-OK answer only leaves the flag false, and
            // setup still succeeds.
            subscriptionsSupported = billingService.isBillingSupported(API_VERSION, packageName,
                    ITEM_TYPE_SUBS) == BILLING_RESPONSE_RESULT_OK;
            logDebug("Subscriptions " + (subscriptionsSupported ? "" : "NOT ") + "available.");
        } catch (RemoteException e) {
            return new IabResult(IABHELPER_REMOTE_EXCEPTION,
                    "RemoteException while setting up in-app billing.");
        }
        service = billingService;
        return new IabResult(BILLING_RESPONSE_RESULT_OK, "Setup successful.");
    }

    public boolean isSubscriptionSupported() {
        return subscriptionsSupported;
    }

    /**
     * Asks the service for the owned subscriptions off the main thread; the listener gets the
     * result and the inventory on the main thread.
     */
    public void queryInventoryAsync(final InventoryListener listener)
            throws IabAsyncInProgressException {
        // Marked before any work, so a second call throws while this query is still running.
        flagStartAsync("refresh inventory");
        // Filled on the io thread and handed to the listener only after the Single completes, on
        // the main thread.
        final Inventory inventory = new Inventory();
        Single.fromCallable(new Callable<IabResult>() {
            @Override
            public IabResult call() {
                // Only subscriptions are queried, so one-time in-app items do not appear in this
                // inventory.
                return queryPurchases(inventory, ITEM_TYPE_SUBS);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<IabResult>() {
                    @Override
                    public void accept(IabResult result) {
                        // Cleared before the listener runs, so the listener may start the next
                        // operation from inside the callback.
                        asyncOperation = null;
                        listener.onQueryInventoryFinished(result, inventory);
                    }
                });
    }

    private IabResult queryPurchases(Inventory inventory, String itemType) {
        String continuationToken = null;
        try {
            do {
                Bundle owned = service.getPurchases(API_VERSION, context.getPackageName(), itemType,
                        continuationToken);
                int response = getResponseCode(owned);
                if (response != BILLING_RESPONSE_RESULT_OK) {
                    return new IabResult(response, "Error refreshing inventory (querying owned items).");
                }
                ArrayList<String> purchaseData = owned.getStringArrayList(RESPONSE_INAPP_PURCHASE_DATA_LIST);
                if (purchaseData == null) {
                    return new IabResult(IABHELPER_BAD_RESPONSE,
                            "Bundle returned from getPurchases() doesn't contain required fields.");
                }
                // May be absent; then every item gets a null signature and none is added.
                ArrayList<String> signatures = owned.getStringArrayList(RESPONSE_INAPP_SIGNATURE_LIST);
                // Pairs the i-th purchase string with the i-th signature; if none is valid the
                // loop adds nothing, but the query still succeeds.
                for (int i = 0; i < purchaseData.size(); i++) {
                    // An owned item counts only with a valid signature.
                    if (verifyPurchase(purchaseData.get(i), signatures == null ? null : signatures.get(i))) {
                        // Parsing can throw JSONException, which ends the whole query below.
                        inventory.addPurchase(new Purchase(purchaseData.get(i)));
                    }
                }
                // Paging: if a reply carries token T, the next call passes T and adds its items
                // too; a null or empty token ends the loop.
                continuationToken = owned.getString(INAPP_CONTINUATION_TOKEN);
            } while (!TextUtils.isEmpty(continuationToken));
        } catch (RemoteException e) {
            // A failure after some pages returns an error, yet items already added stay in the
            // inventory the listener receives.
            return new IabResult(IABHELPER_REMOTE_EXCEPTION,
                    "Remote exception while refreshing inventory.");
        } catch (JSONException e) {
            return new IabResult(IABHELPER_BAD_RESPONSE, "Error parsing JSON response while refreshing inventory.");
        }
        return new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful.");
    }

    /**
     * Asks the service for a buy intent and starts it for result; the activity hands the result to
     * {@link #handleActivityResult}. No caller replaces an owned subscription, so oldSkus is not
     * sent.
     */
    public void launchPurchaseFlow(Activity act, String sku, String itemType, List<String> oldSkus,
                                   int requestCode, PurchaseCallback listener, String extraData)
            throws IabAsyncInProgressException {
        // Refuses to start while an inventory query or another flow is marked running.
        flagStartAsync("launchPurchaseFlow");
        IabResult failure;
        try {
            logDebug("Constructing buy intent for " + sku + ", item type: " + itemType);
            Bundle buyIntentBundle = service.getBuyIntent(API_VERSION, context.getPackageName(), sku,
                    itemType, extraData);
            int response = getResponseCode(buyIntentBundle);
            if (response == BILLING_RESPONSE_RESULT_OK) {
                PendingIntent pendingIntent = buyIntentBundle.getParcelable(RESPONSE_BUY_INTENT);
                // Stored before starting the intent so that handleActivityResult can match the
                // result to this flow and its listener.
                this.requestCode = requestCode;
                purchaseListener = listener;
                // Returning here leaves the operation marked; only handleActivityResult clears it
                // once the activity's result arrives.
                act.startIntentSenderForResult(pendingIntent.getIntentSender(), requestCode,
                        new Intent(), 0, 0, 0);
                return;
            }
            failure = new IabResult(response, "Unable to buy item");
        } catch (IntentSender.SendIntentException e) {
            // The listener was stored above; clearing it keeps a stray result from being matched
            // to a flow that never started.
            purchaseListener = null;
            failure = new IabResult(IABHELPER_SEND_INTENT_FAILED, "Failed to send intent.");
        } catch (RemoteException e) {
            failure = new IabResult(IABHELPER_REMOTE_EXCEPTION,
                    "Remote exception while starting purchase flow");
        }
        // A non-OK response and each caught failure end here: the mark is cleared and the listener
        // hears synchronously, on the caller's thread, with no purchase.
        asyncOperation = null;
        listener.onPurchaseFinished(failure, null);
    }

    /**
     * Handles the result of the purchase flow; returns false when the result is not that flow's.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // A result with another request code, or with no flow waiting, is left for the caller to
        // handle.
        if (requestCode != this.requestCode || purchaseListener == null) {
            return false;
        }
        // Listener and mark are cleared before any callback, so each flow reports once and the
        // listener can start another.
        PurchaseCallback listener = purchaseListener;
        purchaseListener = null;
        asyncOperation = null;

        if (data == null) {
            listener.onPurchaseFinished(new IabResult(IABHELPER_BAD_RESPONSE, "Null data in IAB result"), null);
            return true;
        }
        // A result without a response code counts as OK, so RESULT_OK with no code is treated as a
        // success.
        int response = getResponseCode(data.getExtras());
        if (resultCode == Activity.RESULT_OK && response == BILLING_RESPONSE_RESULT_OK) {
            String purchaseData = data.getStringExtra(RESPONSE_INAPP_PURCHASE_DATA);
            try {
                // Missing data takes the parse-failure route and is reported as a bad response.
                if (purchaseData == null) {
                    throw new JSONException("no purchase data");
                }
                // A failed check still hands over the parsed purchase, marked with the
                // verification error.
                if (!verifyPurchase(purchaseData, data.getStringExtra(RESPONSE_INAPP_SIGNATURE))) {
                    listener.onPurchaseFinished(new IabResult(IABHELPER_VERIFICATION_FAILED,
                            "Signature verification failed."), new Purchase(purchaseData));
                    return true;
                }
                listener.onPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Success"),
                        new Purchase(purchaseData));
            } catch (JSONException e) {
                listener.onPurchaseFinished(new IabResult(IABHELPER_BAD_RESPONSE,
                        "Failed to parse purchase data."), null);
            }
        } else if (resultCode == Activity.RESULT_OK) {
            // The user finished the flow but the service reported an error code, which is passed
            // on unchanged.
            listener.onPurchaseFinished(new IabResult(response, "Problem purchasing item."), null);
        } else if (resultCode == Activity.RESULT_CANCELED) {
            listener.onPurchaseFinished(new IabResult(IABHELPER_USER_CANCELLED, "User canceled."), null);
        } else {
            listener.onPurchaseFinished(new IabResult(IABHELPER_UNKNOWN_PURCHASE_RESPONSE,
                    "Unknown purchase response."), null);
        }
        return true;
    }

    /** The response code in a service bundle or result extras; none given means OK. */
    private static int getResponseCode(Bundle bundle) {
        // For example, an Integer 0 gives 0, a Long 7 gives 7 through intValue, a String gives
        // IABHELPER_BAD_RESPONSE, and a missing key or bundle gives OK.
        Object code = bundle == null ? null : bundle.get(RESPONSE_CODE);
        if (code == null) {
            return BILLING_RESPONSE_RESULT_OK;
        }
        return code instanceof Number ? ((Number) code).intValue() : IABHELPER_BAD_RESPONSE;
    }

    private void flagStartAsync(String operation) throws IabAsyncInProgressException {
        if (asyncOperation != null) {
            throw new IabAsyncInProgressException("Can't start async operation (" + operation
                    + ") because another async operation (" + asyncOperation + ") is in progress.");
        }
        asyncOperation = operation;
        logDebug("Starting async operation: " + operation);
    }

    private void logDebug(String msg) {
        if (debugLog) {
            Log.d(TAG, msg);
        }
    }
}
