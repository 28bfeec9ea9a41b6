// Stand-in for MPAndroidChart (not served here): a line chart view; keeps its data, draws plain lines.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

/**
 * A line chart: each series is drawn as a polyline in its colour, scaled to the range of the x
 * axis and the left axis, with the enabled axis lines. Labels are not drawn; the axes give them
 * through getLabels().
 */
public class LineChart extends Chart<LineData> {

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChart(Context context) {
        super(context);
    }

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

    @Override
    protected void onDataChanged(LineData data) {
        float[] bounds = data == null ? new float[4] : data.getBounds();
        xAxis.setDataRange(bounds[0], bounds[1]);
        axisLeft.setDataRange(bounds[2], bounds[3]);
        axisRight.setDataRange(bounds[2], bounds[3]);
    }

    @Override
    protected void drawData(Canvas canvas, RectF content, LineData data) {
        float density = getResources().getDisplayMetrics().density;
        float xMin = xAxis.getAxisMinimum();
        float xRange = Math.max(xAxis.getAxisMaximum() - xMin, 1f);
        float yMin = axisLeft.getAxisMinimum();
        float yRange = Math.max(axisLeft.getAxisMaximum() - yMin, 1f);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(density);
        if (xAxis.isEnabled() && xAxis.isDrawAxisLineEnabled()) {
            paint.setColor(xAxis.getAxisLineColor());
            float y = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM ? content.bottom : content.top;
            canvas.drawLine(content.left, y, content.right, y, paint);
        }
        if (axisLeft.isEnabled() && axisLeft.isDrawAxisLineEnabled()) {
            paint.setColor(axisLeft.getAxisLineColor());
            canvas.drawLine(content.left, content.top, content.left, content.bottom, paint);
        }
        if (axisRight.isEnabled() && axisRight.isDrawAxisLineEnabled()) {
            paint.setColor(axisRight.getAxisLineColor());
            canvas.drawLine(content.right, content.top, content.right, content.bottom, paint);
        }

        // Each series is drawn only as its path: this stub draws no circles on points, no values,
        // no grid lines and no axis labels, whatever isDrawCirclesEnabled, isDrawValuesEnabled,
        // isDrawGridLinesEnabled or isDrawLabelsEnabled say, unlike MPAndroidChart, which draws
        // each of these while it is enabled.
        for (ILineDataSet dataSet : data.getDataSets()) {
            Path path = new Path();
            for (int i = 0; i < dataSet.getEntryCount(); i++) {
                Entry entry = dataSet.getEntryForIndex(i);
                float x = content.left + (entry.getX() - xMin) / xRange * content.width();
                float y = content.bottom - (entry.getY() - yMin) / yRange * content.height();
                if (i == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            paint.setColor(dataSet.getColor());
            paint.setStrokeWidth(dataSet.getLineWidth() * density);
            canvas.drawPath(path, paint);
        }
    }
}
