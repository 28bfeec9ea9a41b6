// Stand-in for MPAndroidChart (not served here): the chart view base; keeps its data, draws a placeholder.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;

/**
 * A chart view. It keeps the data it is given, so the data can be read back, and draws a plain
 * placeholder: a solid background and the data as simple shapes, with no text.
 */
public abstract class Chart<T> extends View {

    /** Background of the chart's area, so that a chart shows even without data. */
    protected static final int PLACEHOLDER_BACKGROUND = 0xFFF2F4F5;

    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final float[] extraOffsets = new float[4];
    private boolean touchEnabled = true;
    private T data;

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Keeps the data, lets the chart take its ranges from it and redraws.
     */
    public void setData(T data) {
        this.data = data;
        onDataChanged(data);
        invalidate();
    }

    public T getData() {
        return data;
    }

    /**
     * Called when new data is set (may be null).
     */
    protected void onDataChanged(T data) {
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setTouchEnabled(boolean touchEnabled) {
        this.touchEnabled = touchEnabled;
    }

    public boolean isTouchEnabled() {
        return touchEnabled;
    }

    /**
     * Extra space, in dp, around the area the data is drawn in.
     */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        extraOffsets[0] = left;
        extraOffsets[1] = top;
        extraOffsets[2] = right;
        extraOffsets[3] = bottom;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(PLACEHOLDER_BACKGROUND);
        float density = getResources().getDisplayMetrics().density;
        RectF content = new RectF(getPaddingLeft() + extraOffsets[0] * density,
                getPaddingTop() + extraOffsets[1] * density,
                getWidth() - getPaddingRight() - extraOffsets[2] * density,
                getHeight() - getPaddingBottom() - extraOffsets[3] * density);
        if (data != null && content.width() > 0 && content.height() > 0) {
            drawData(canvas, content, data);
        }
    }

    /**
     * Draws the data inside content, the view less its padding and the extra offsets.
     */
    protected abstract void drawData(Canvas canvas, RectF content, T data);
}
