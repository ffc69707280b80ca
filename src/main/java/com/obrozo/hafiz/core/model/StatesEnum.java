package com.obrozo.hafiz.core.model;

/**
 * Connection states of the headset.
 */
public enum StatesEnum {
    /**
     * Three failure kinds are kept apart: data timeout, error and failure.
     */
    DISCONNECTED, CONNECTING, CONNECTED, GET_DATA_TIME_OUT, ERROR, FAILED
}
