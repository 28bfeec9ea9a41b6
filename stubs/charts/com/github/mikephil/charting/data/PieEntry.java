// Stand-in for MPAndroidChart (not served here): one slice of a pie chart.
package com.github.mikephil.charting.data;

/**
 * One slice of a pie chart: its value (kept as y) and its label.
 */
public class PieEntry extends Entry {

    private final String label;

    public PieEntry(float value, String label) {
        super(0f, value);
        this.label = label;
    }

    public float getValue() {
        return getY();
    }

    public String getLabel() {
        return label;
    }
}
