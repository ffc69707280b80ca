// Stands in for YAxis of MPAndroidChart 2.x, which no registry serves: the value range the line chart
// is scaled to (the data's own range where none is set).
package com.github.mikephil.charting.components;

public class YAxis extends ComponentBase {

    private float axisMinValue = Float.NaN;
    private float axisMaxValue = Float.NaN;

    public void setAxisMinValue(float min) {
        axisMinValue = min;
    }

    public void setAxisMaxValue(float max) {
        axisMaxValue = max;
    }

    /**
     * Unset gives NaN here; the library's getter gives the range it computed.
     */
    public float getAxisMinValue() {
        return axisMinValue;
    }

    public float getAxisMaxValue() {
        return axisMaxValue;
    }

    // The stand-in charts draw no grid.
    public void setDrawGridLines(boolean enabled) {
    }
}
