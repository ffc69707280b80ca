package com.android.vending.billing;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Stand-in for the interface of the store's in-app billing service (API version 3), the service
 * the app binds with action "com.android.vending.billing.InAppBillingService.BIND". It holds only
 * the calls BHelper makes. Its Stub serves a service in the app's own process (as the stand-in
 * BillingServiceStandIn is); it has no proxy for a service in another process.
 */
public interface IInAppBillingService extends IInterface {

    /** 0 when billing of this item type ("inapp" or "subs") is supported, else a response code. */
    int isBillingSupported(int apiVersion, String packageName, String type) throws RemoteException;

    /**
     * The owned items of a type: RESPONSE_CODE, INAPP_PURCHASE_DATA_LIST (purchase JSON) and, when
     * more remain, INAPP_CONTINUATION_TOKEN.
     */
    Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken)
            throws RemoteException;

    /** RESPONSE_CODE and, when it is 0, BUY_INTENT: the PendingIntent of the purchase screen. */
    Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type,
                        String developerPayload) throws RemoteException;

    abstract class Stub extends Binder implements IInAppBillingService {
        private static final String DESCRIPTOR = "com.android.vending.billing.IInAppBillingService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /** The service behind the binder, or null when there is none in this process. */
        public static IInAppBillingService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IInAppBillingService ? (IInAppBillingService) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
