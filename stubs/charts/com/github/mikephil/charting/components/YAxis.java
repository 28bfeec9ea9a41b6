// Stand-in for MPAndroidChart (not served here): a vertical axis of a line chart.
package com.github.mikephil.charting.components;

/**
 * A vertical axis (left or right) of a line chart. When set to start at zero, its minimum is 0
 * whatever the data.
 */
public class YAxis extends AxisBase {

    private boolean startAtZero = false;

    public void setStartAtZero(boolean startAtZero) {
        this.startAtZero = startAtZero;
    }

    public boolean isStartAtZero() {
        return startAtZero;
    }

    @Override
    public float getAxisMinimum() {
        return startAtZero ? 0f : super.getAxisMinimum();
    }
}
