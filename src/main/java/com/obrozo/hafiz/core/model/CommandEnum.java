package com.obrozo.hafiz.core.model;

/**
 * Commands sent to the algorithm SDK.
 */
public enum CommandEnum {
    /**
     * Each command's result comes back as an AlgoCommandEvent.
     */
    START_ALGO, RESTART_ALGO, STOP_ALGO, PAUSE_ALGO
}
