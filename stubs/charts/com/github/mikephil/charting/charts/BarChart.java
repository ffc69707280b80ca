// Stands in for BarChart of MPAndroidChart 2.x, which no registry serves: the project only places it
// in a layout and gives it no data.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Draws no bars, unlike MPAndroidChart's BarChart; only the no-data or description text shows.
 */
public class BarChart extends Chart<Object> {

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
