/*
 * Holds one ten-sample attention block: its average, the time it was built and two whole-number
 * percentages.
 */
package com.obrozo.hafiz.ui.activity;

class AttentionResult {
    public int average;
    public long timestamp;
    public int firstPercent;
    public int secondPercent;
    final MainActivity activity;
    AttentionResult(MainActivity activity) {
        this.activity = activity;
    }
}
