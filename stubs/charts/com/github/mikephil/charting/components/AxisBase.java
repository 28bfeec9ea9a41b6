// Stand-in for MPAndroidChart (not served here): what an axis keeps and the labels it would show.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * An axis of a line chart. The chart sets its range from the data; the axis keeps its style and
 * formatter and works out the labels it would draw.
 */
public abstract class AxisBase extends ComponentBase {

    private IAxisValueFormatter valueFormatter;
    private int labelCount = 6;
    private boolean forceLabels = false;
    private float granularity = 0f;
    private float xOffset = 5f;
    private float textSize = 10f;
    private int textColor = 0xFF000000;
    private int gridColor = 0xFF808080;
    private int axisLineColor = 0xFF808080;
    private boolean drawGridLines = true;
    private boolean drawAxisLine = true;
    private boolean drawLabels = true;
    private float dataMin = 0f;
    private float dataMax = 0f;

    /**
     * Called by the chart with the smallest and largest value of its data along this axis.
     */
    public void setDataRange(float min, float max) {
        dataMin = min;
        dataMax = max;
    }

    public float getAxisMinimum() {
        return dataMin;
    }

    public float getAxisMaximum() {
        return dataMax;
    }

    public void setValueFormatter(IAxisValueFormatter valueFormatter) {
        this.valueFormatter = valueFormatter;
    }

    public IAxisValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    public void setLabelCount(int count) {
        labelCount = count;
    }

    public void setLabelCount(int count, boolean force) {
        labelCount = count;
        forceLabels = force;
    }

    public int getLabelCount() {
        return labelCount;
    }

    public boolean isForceLabelsEnabled() {
        return forceLabels;
    }

    /**
     * The labels the axis would draw: labelCount values spread evenly from the axis minimum to its
     * maximum, each through the formatter (or as a plain number without one). Empty while the axis
     * or its labels are off.
     */
    public List<String> getLabels() {
        List<String> labels = new ArrayList<>();
        if (!isEnabled() || !drawLabels) {
            return labels;
        }
        float min = getAxisMinimum();
        float max = getAxisMaximum();
        for (int i = 0; i < labelCount; i++) {
            float value = labelCount == 1 ? min : min + (max - min) * i / (labelCount - 1);
            labels.add(valueFormatter == null ? String.valueOf(value) : valueFormatter.getFormattedValue(value, this));
        }
        return labels;
    }

    public void setGranularity(float granularity) {
        this.granularity = granularity;
    }

    public float getGranularity() {
        return granularity;
    }

    public void setXOffset(float xOffset) {
        this.xOffset = xOffset;
    }

    public float getXOffset() {
        return xOffset;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setGridColor(int gridColor) {
        this.gridColor = gridColor;
    }

    public int getGridColor() {
        return gridColor;
    }

    public void setAxisLineColor(int axisLineColor) {
        this.axisLineColor = axisLineColor;
    }

    public int getAxisLineColor() {
        return axisLineColor;
    }

    public void setDrawGridLines(boolean drawGridLines) {
        this.drawGridLines = drawGridLines;
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }

    public void setDrawAxisLine(boolean drawAxisLine) {
        this.drawAxisLine = drawAxisLine;
    }

    public boolean isDrawAxisLineEnabled() {
        return drawAxisLine;
    }

    public void setDrawLabels(boolean drawLabels) {
        this.drawLabels = drawLabels;
    }

    public boolean isDrawLabelsEnabled() {
        return drawLabels;
    }
}
