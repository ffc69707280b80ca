package com.obrozo.AlgoSdk;

/**
 * Stand-in for the algorithm library's algorithm types (see NskAlgoSdk): bit flags, summed into
 * the types given to NskAlgoInit.
 */
public enum NskAlgoType {
    NSK_ALGO_TYPE_ATT(1),
    NSK_ALGO_TYPE_MED(2),
    NSK_ALGO_TYPE_AP(4);

    public final int value;

    NskAlgoType(int value) {
        this.value = value;
    }
}
