package com.obrozo.AlgoSdk;

/**
 * Stand-in for the algorithm library's input data types (see NskAlgoSdk): raw EEG, the headset's
 * poor-signal value, its meditation and its attention.
 */
public enum NskAlgoDataType {
    NSK_ALGO_DATA_TYPE_EEG(1),
    NSK_ALGO_DATA_TYPE_PQ(2),
    NSK_ALGO_DATA_TYPE_MED(3),
    NSK_ALGO_DATA_TYPE_ATT(4);

    public final int value;

    NskAlgoDataType(int value) {
        this.value = value;
    }
}
