// Stands in for the data set base of MPAndroidChart 2.x, which no registry serves: a labelled list of
// entries with the colors and value text they are drawn with.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.Collections;
import java.util.List;

public class DataSet {

    private final List<Entry> entries;
    private final String label;
    /**
     * The library's default data set color is rgb(140, 234, 255), not this blue.
     */
    private List<Integer> colors = Collections.singletonList(Color.rgb(0, 149, 222));
    private int valueTextColor = Color.BLACK;
    private boolean drawValues = true;

    public DataSet(List<Entry> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    public List<Entry> getEntries() {
        return entries;
    }

    public String getLabel() {
        return label;
    }

    public void setColors(List<Integer> colors) {
        this.colors = colors;
    }

    /** The color of the entry at index, the colors repeating when there are fewer. */
    public int getColor(int index) {
        return colors.get(index % colors.size());
    }

    public void setValueTextColor(int color) {
        valueTextColor = color;
    }

    public int getValueTextColor() {
        return valueTextColor;
    }

    public void setDrawValues(boolean enabled) {
        drawValues = enabled;
    }

    public boolean isDrawValuesEnabled() {
        return drawValues;
    }

    // The stand-in charts take no taps, so nothing is highlighted.
    public void setHighlightEnabled(boolean enabled) {
    }
}
