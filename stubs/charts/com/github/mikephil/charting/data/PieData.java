// Stand-in for MPAndroidChart (not served here): the data of a pie chart.
package com.github.mikephil.charting.data;

/**
 * The one set of slices a pie chart shows.
 */
public class PieData {

    private final PieDataSet dataSet;

    public PieData(PieDataSet dataSet) {
        this.dataSet = dataSet;
    }

    public PieDataSet getDataSet() {
        return dataSet;
    }

    /**
     * Sum of all slice values; each slice takes value / sum of the circle.
     */
    public float getYValueSum() {
        float sum = 0f;
        for (PieEntry entry : dataSet.getValues()) {
            sum += entry.getValue();
        }
        return sum;
    }
}
