// Stand-in for MPAndroidChart (not served here): the slices of a pie chart.
package com.github.mikephil.charting.data;

import java.util.List;

/**
 * The slices of a pie chart; slice i is drawn in getColor(i).
 */
public class PieDataSet extends DataSet<PieEntry> {

    public PieDataSet(List<PieEntry> entries, String label) {
        super(entries, label);
    }
}
