// Stands in for PieDataSet of MPAndroidChart 2.x, which no registry serves: the slices of a pie chart.
package com.github.mikephil.charting.data;

import java.util.List;

public class PieDataSet extends DataSet {

    private float sliceSpace;

    public PieDataSet(List<Entry> entries, String label) {
        super(entries, label);
    }

    public void setSliceSpace(float spaceDp) {
        // No clamp to 0..20 dp, unlike the library.
        sliceSpace = spaceDp;
    }

    public float getSliceSpace() {
        return sliceSpace;
    }

    // The stand-in pie chart takes no taps, so no slice is moved out.
    public void setSelectionShift(float shiftDp) {
    }
}
