// Stands in for the chart base of MPAndroidChart 2.x (com.github.mikephil.charting), which no registry
// serves: a plain view that keeps the data it is given and draws it in onDraw, with no touch handling.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Legend;

public class Chart<T> extends View {

    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected T mData;
    private final Legend legend = new Legend();
    private String description = "";
    private String noDataTextDescription = "";

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setData(T data) {
        mData = data;
        invalidate();
    }

    public void clear() {
        mData = null;
        invalidate();
    }

    public Legend getLegend() {
        return legend;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setNoDataTextDescription(String text) {
        noDataTextDescription = text;
    }

    protected float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    protected void drawData(Canvas canvas, T data) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mData != null) {
            drawData(canvas, mData);
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.DKGRAY);
        paint.setTextSize(dp(12));
        if (mData == null) {
            // Only this text is drawn, and no legend; MPAndroidChart 2.x draws it beneath its own
            // no-data text.
            canvas.drawText(noDataTextDescription, getWidth() / 2f, getHeight() / 2f, paint);
        } else {
            canvas.drawText(description, getWidth() - paint.measureText(description) / 2 - dp(4), getHeight() - dp(4), paint);
        }
    }
}
