// Stand-in for MPAndroidChart (not served here): a pie chart view; keeps its data, draws plain slices.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;

/**
 * A pie chart: one slice per entry in the data set's colours, each taking its share of the sum of
 * values, with a hole in the middle of holeRadius percent of the radius. No text is drawn.
 */
public class PieChart extends Chart<PieData> {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean usePercentValues = false;
    private boolean drawSliceText = true;
    private float holeRadius = 50f;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Whether values would be shown as percentages of the sum rather than as given.
     */
    public void setUsePercentValues(boolean usePercentValues) {
        this.usePercentValues = usePercentValues;
    }

    public boolean isUsePercentValuesEnabled() {
        return usePercentValues;
    }

    /**
     * Whether each slice's label would be drawn on it.
     */
    public void setDrawSliceText(boolean drawSliceText) {
        this.drawSliceText = drawSliceText;
    }

    public boolean isDrawSliceTextEnabled() {
        return drawSliceText;
    }

    /**
     * Radius of the hole, in percent of the pie's radius.
     */
    public void setHoleRadius(float holeRadius) {
        this.holeRadius = holeRadius;
        invalidate();
    }

    public float getHoleRadius() {
        return holeRadius;
    }

    @Override
    protected void drawData(Canvas canvas, RectF content, PieData data) {
        PieDataSet dataSet = data.getDataSet();
        float sum = data.getYValueSum();
        if (dataSet == null || sum <= 0f) {
            return;
        }
        float radius = Math.min(content.width(), content.height()) / 2f;
        RectF circle = new RectF(content.centerX() - radius, content.centerY() - radius,
                content.centerX() + radius, content.centerY() + radius);
        paint.setStyle(Paint.Style.FILL);
        float start = -90f;
        for (int i = 0; i < dataSet.getEntryCount(); i++) {
            float sweep = dataSet.getEntryForIndex(i).getValue() / sum * 360f;
            paint.setColor(dataSet.getColor(i));
            canvas.drawArc(circle, start, sweep, true, paint);
            start += sweep;
        }
        paint.setColor(PLACEHOLDER_BACKGROUND);
        canvas.drawCircle(content.centerX(), content.centerY(), radius * holeRadius / 100f, paint);
    }
}
