// Stands in for BarEntry of MPAndroidChart 2.x, which no registry serves: an Entry of a bar chart.
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {

    public BarEntry(float val, int xIndex) {
        super(val, xIndex);
    }
}
