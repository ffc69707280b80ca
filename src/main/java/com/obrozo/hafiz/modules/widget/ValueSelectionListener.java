/*
 * Callback that receives the number confirmed in a picker dialog.
 */
package com.obrozo.hafiz.modules.widget;

public interface ValueSelectionListener {
    void onValueSelected(int value);
}
