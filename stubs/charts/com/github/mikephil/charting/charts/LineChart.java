// Stands in for LineChart of MPAndroidChart 2.x, which no registry serves: draws each data set as a
// polyline over the x labels, scaled to the left axis' range; zooming and scrolling are not done.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineChart extends Chart<LineData> {

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    // This stand-in draws no grid and always shows the whole chart.
    public void setDrawGridBackground(boolean enabled) {
    }

    public void setScaleXEnabled(boolean enabled) {
    }

    public void setScaleYEnabled(boolean enabled) {
    }

    public void fitScreen() {
    }

    @Override
    protected void drawData(Canvas canvas, LineData data) {
        List<String> xVals = data.getXVals();
        float label = xAxis.isEnabled() ? dp(14) : 0;
        boolean labelsOnTop = xAxis.getPosition() == XAxis.XAxisPosition.TOP;
        float left = dp(12);
        float right = getWidth() - dp(12);
        float top = dp(8) + (labelsOnTop ? label : 0);
        float bottom = getHeight() - dp(8) - (labelsOnTop ? 0 : label);
        // Every set is scaled to the left axis here; the right axis and each set's axis dependency
        // are ignored, and no y labels are drawn, unlike MPAndroidChart.
        float min = axisLeft.getAxisMinValue();
        float max = axisLeft.getAxisMaxValue();
        if (Float.isNaN(min) || Float.isNaN(max)) {
            float low = Float.MAX_VALUE;
            float high = -Float.MAX_VALUE;
            for (ILineDataSet set : data.getDataSets()) {
                for (Entry e : set.getEntries()) {
                    low = Math.min(low, e.getVal());
                    high = Math.max(high, e.getVal());
                }
            }
            min = Float.isNaN(min) ? low : min;
            max = Float.isNaN(max) ? high : max;
        }
        if (max <= min) {
            max = min + 1;
        }
        float step = (right - left) / Math.max(1, xVals.size() - 1);
        for (ILineDataSet set : data.getDataSets()) {
            List<Entry> entries = set.getEntries();
            float[] xs = new float[entries.size()];
            float[] ys = new float[entries.size()];
            Path line = new Path();
            for (int i = 0; i < entries.size(); i++) {
                xs[i] = left + entries.get(i).getXIndex() * step;
                ys[i] = bottom - (bottom - top) * (entries.get(i).getVal() - min) / (max - min);
                if (i == 0) {
                    line.moveTo(xs[i], ys[i]);
                } else {
                    line.lineTo(xs[i], ys[i]);
                }
            }
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(set.getColor(0));
            if (set.isDrawFilledEnabled() && xs.length > 0) {
                Path fill = new Path(line);
                fill.lineTo(xs[xs.length - 1], bottom);
                fill.lineTo(xs[0], bottom);
                paint.setAlpha(85);
                canvas.drawPath(fill, paint);
                paint.setAlpha(255);
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(dp(set.getLineWidth()));
            canvas.drawPath(line, paint);
            paint.setStyle(Paint.Style.FILL);
            for (int i = 0; i < xs.length; i++) {
                paint.setColor(set.getCircleColor(i));
                canvas.drawCircle(xs[i], ys[i], dp(set.getCircleRadius()), paint);
            }
        }
        if (xAxis.isEnabled()) {
            paint.setColor(Color.DKGRAY);
            paint.setTextSize(dp(10));
            float y = labelsOnTop ? top - dp(4) : bottom + label - dp(2);
            for (int i = 0; i < xVals.size(); i++) {
                canvas.drawText(xVals.get(i), left + i * step, y, paint);
            }
        }
    }
}
