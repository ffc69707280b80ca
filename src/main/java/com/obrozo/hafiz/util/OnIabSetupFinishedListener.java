package com.obrozo.hafiz.util;

/** Told when {@link BHelper#startSetup} has finished, with its result. */
public interface OnIabSetupFinishedListener {
    /**
     * A failed setup arrives here too; tell it apart with result.isFailure().
     */
    void onIabSetupFinished(IabResult result);
}
