package com.obrozo.hafiz.core;

/**
 * One algorithm sample, built by ApAlgoIndexListener and handled by CommService.handleAlgoData.
 */
class AlgoData {
    /**
     * Fixed at construction; every other field starts at zero until the builder fills it.
     */
    final CommService service;

    long timestamp;
    int attention;
    /** The headset's poor-signal value (200 = no contact). */
    int signalLevel;
    /** The AP index itself. */
    int apIndex;
    /** The algorithm's signal quality. */
    int signalQuality;
    /** Percent of AP indices of 4 or more since the last sample. */
    int highPercent;
    /** Percent of AP indices of 3 or more since the last sample. */
    int midPercent;
    int meditation;

    AlgoData(CommService commService) {
        service = commService;
    }
}
