/*
 * Paints a cover colour over the four corners of its area, outside quarter circles of set radii.
 * Content under it then appears to have rounded corners. onDraw builds two bitmaps on each draw
 * and combines them in an offscreen layer: a mask of quarter discs, then corner squares in the
 * cover colour. Each radius and the colour come from XML attributes, or from the defaults below.
 */
package com.obrozo.hafiz.modules.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.obrozo.hafiz.R;

public class CircularCoverView extends View {

    /**
     * Radii are in pixels; the default 40 applies when the attribute is absent.
     */
    private int topLeftRadius = 40;
    private int bottomLeftRadius = 40;
    private int topRightRadius = 40;
    private int bottomRightRadius = 40;
    private int coverColor = 0xFFEAEAEA;

    public CircularCoverView(Context context) {
        this(context, null);
    }

    public CircularCoverView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircularCoverView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Attributes are read by index in the styleable, so the index-to-field pairing here must
        // match the order of the declared attributes.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircularCoverView);
        topLeftRadius = typedArray.getDimensionPixelSize(2, topLeftRadius);
        bottomLeftRadius = typedArray.getDimensionPixelSize(1, bottomLeftRadius);
        topRightRadius = typedArray.getDimensionPixelSize(4, topRightRadius);
        bottomRightRadius = typedArray.getDimensionPixelSize(3, bottomRightRadius);
        coverColor = typedArray.getColor(0, coverColor);
    }

    /**
     * The new colour shows only at the next draw.
     */
    public void setCoverColor(int color) {
        coverColor = color;
    }

    /**
     * Draws one quarter disc per corner. Each arc is inscribed in a square twice the radius and
     * swept 90 degrees toward its corner; for the top left, with radius 40, that is the disc
     * centred at (40, 40) from 180 to 270 degrees. The width and height arguments only size the
     * bitmap, while the arcs are placed from the view's own size.
     */
    private Bitmap createArcMask(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Only this paint's alpha matters: SRC_OUT in onDraw keeps none of the colour of the layer
        // below.
        paint.setColor(0xFFFFCC44);

        //上左
        canvas.drawArc(new RectF(0, 0, topLeftRadius * 2, topLeftRadius * 2), 180, 90, true, paint);
        //下左
        canvas.drawArc(new RectF(0, getHeight() - bottomLeftRadius * 2, bottomLeftRadius * 2, getHeight()), 90, 90, true, paint);
        //上右
        canvas.drawArc(new RectF(getWidth() - topRightRadius * 2, 0, getWidth(), topRightRadius * 2), 270, 90, true, paint);
        //下右
        canvas.drawArc(new RectF(getWidth() - bottomRightRadius * 2, getHeight() - bottomRightRadius * 2, getWidth(), getHeight()), 0, 90, true, paint);
        return bitmap;
    }

    /**
     * Fills a square the size of each radius in each corner with the cover colour; everywhere else
     * stays transparent.
     */
    private Bitmap createRectMask(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(coverColor);

        //上左
        canvas.drawRect(new RectF(0, 0, topLeftRadius, topLeftRadius), paint);
        //下左
        canvas.drawRect(new RectF(0, getHeight() - bottomLeftRadius, bottomLeftRadius, getHeight()), paint);
        //上右
        canvas.drawRect(new RectF(getWidth() - topRightRadius, 0, getWidth(), topRightRadius), paint);
        //下右
        canvas.drawRect(new RectF(getWidth() - bottomRightRadius, getHeight() - bottomRightRadius, getWidth(), getHeight()), paint);
        return bitmap;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint paint = new Paint();
        paint.setFilterBitmap(false);
        paint.setStyle(Paint.Style.FILL);
        // The offscreen layer keeps the blend from clearing what lies beneath the view;
        // restoreToCount then composites the result back.
        int srcLayer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
        canvas.drawBitmap(createArcMask(getWidth(), getHeight()), 0, 0, paint);
        // SRC_OUT keeps the source only where the layer below is transparent. Each corner square
        // therefore loses the part inside its quarter disc, leaving cover colour only outside the
        // curve, and areas outside the squares stay transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
        canvas.drawBitmap(createRectMask(getWidth(), getHeight()), 0, 0, paint);
        paint.setXfermode(null);
        canvas.restoreToCount(srcLayer);
    }
}
