// Stands in for LineDataSet of MPAndroidChart 2.x, which no registry serves: the points of one line.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineDataSet extends DataSet implements ILineDataSet {

    private float lineWidth = 1;
    private float circleRadius = 4;
    private List<Integer> circleColors;
    private boolean drawFilled;

    public LineDataSet(List<Entry> entries, String label) {
        super(entries, label);
    }

    public void setLineWidth(float widthDp) {
        lineWidth = widthDp;
    }

    @Override
    public float getLineWidth() {
        return lineWidth;
    }

    public void setCircleRadius(float radiusDp) {
        circleRadius = radiusDp;
    }

    @Override
    public float getCircleRadius() {
        return circleRadius;
    }

    public void setCircleColors(List<Integer> colors) {
        circleColors = colors;
    }

    /** The circle color of the point at index; the line's colors where none are set. */
    @Override
    public int getCircleColor(int index) {
        // Unset, the library uses its own default circle color, not the line's.
        return circleColors == null || circleColors.isEmpty() ? getColor(index)
                : circleColors.get(index % circleColors.size());
    }

    public void setDrawFilled(boolean filled) {
        drawFilled = filled;
    }

    @Override
    public boolean isDrawFilledEnabled() {
        return drawFilled;
    }
}
