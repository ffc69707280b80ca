// Stands in for PercentFormatter of MPAndroidChart 2.x, which no registry serves: writes a value as a
// percentage with one decimal.
package com.github.mikephil.charting.formatter;

import java.util.Locale;

public class PercentFormatter {

    public String getFormattedValue(float value) {
        // Writes no thousands separators, unlike the library's "###,###,##0.0" pattern.
        return String.format(Locale.getDefault(), "%.1f %%", value);
    }
}
