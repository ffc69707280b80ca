package com.obrozo.hafiz.util;

/** Told on the main thread when {@link BHelper#queryInventoryAsync} has finished. */
public interface InventoryListener {
    /**
     * Receives the query's result together with the owned purchases by SKU.
     */
    void onQueryInventoryFinished(IabResult result, Inventory inventory);
}
