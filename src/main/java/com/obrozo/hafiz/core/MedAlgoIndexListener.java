/*
 * Stores the latest meditation index on the service; ApAlgoIndexListener copies it into the next
 * sample and then resets it to 0.
 */
package com.obrozo.hafiz.core;

import android.util.Log;

import com.obrozo.AlgoSdk.NskAlgoSdk;

/**
 * @brief Meditation algo index listener
 */
class MedAlgoIndexListener implements NskAlgoSdk.OnMedAlgoIndexListener {
    final CommService service;

    MedAlgoIndexListener(CommService commService){
        service = commService;
    }

    @Override
    public void onMedAlgoIndex(int arg) {
        Log.d("CommService", "onMedAlgoIndex: " + arg);
        service.medAlgoIndex = arg;
    }
}
