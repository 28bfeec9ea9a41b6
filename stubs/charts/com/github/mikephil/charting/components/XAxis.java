// Stand-in for MPAndroidChart (not served here): the horizontal axis of a line chart.
package com.github.mikephil.charting.components;

/**
 * The horizontal axis of a line chart, drawn at the top unless placed elsewhere.
 */
public class XAxis extends AxisBase {

    /**
     * Where the axis and its labels are drawn.
     */
    public enum XAxisPosition {
        TOP, BOTTOM
    }

    private XAxisPosition position = XAxisPosition.TOP;

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }

    public XAxisPosition getPosition() {
        return position;
    }
}
