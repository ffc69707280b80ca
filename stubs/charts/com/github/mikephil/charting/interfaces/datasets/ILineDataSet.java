// Stands in for ILineDataSet of MPAndroidChart 2.x, which no registry serves: what the line chart
// reads from a line's data set.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

import java.util.List;

public interface ILineDataSet {
    List<Entry> getEntries();

    int getColor(int index);

    float getLineWidth();

    float getCircleRadius();

    int getCircleColor(int index);

    boolean isDrawFilledEnabled();
}
