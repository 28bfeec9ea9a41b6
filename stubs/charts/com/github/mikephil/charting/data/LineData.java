// Stand-in for MPAndroidChart (not served here): the series of a line chart.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The series a line chart shows, in the order given, and the range their points cover.
 */
public class LineData {

    private final List<ILineDataSet> dataSets;

    public LineData(List<ILineDataSet> dataSets) {
        this.dataSets = dataSets == null ? new ArrayList<ILineDataSet>() : dataSets;
    }

    public LineData(ILineDataSet... dataSets) {
        this(new ArrayList<>(Arrays.asList(dataSets)));
    }

    public List<ILineDataSet> getDataSets() {
        return dataSets;
    }

    public int getDataSetCount() {
        return dataSets.size();
    }

    public ILineDataSet getDataSetByIndex(int index) {
        return dataSets.get(index);
    }

    /**
     * Smallest and largest x and y over all points, as {xMin, xMax, yMin, yMax}; all 0 without points.
     */
    public float[] getBounds() {
        float[] bounds = null;
        for (ILineDataSet dataSet : dataSets) {
            for (int i = 0; i < dataSet.getEntryCount(); i++) {
                Entry entry = dataSet.getEntryForIndex(i);
                if (bounds == null) {
                    bounds = new float[]{entry.getX(), entry.getX(), entry.getY(), entry.getY()};
                }
                bounds[0] = Math.min(bounds[0], entry.getX());
                bounds[1] = Math.max(bounds[1], entry.getX());
                bounds[2] = Math.min(bounds[2], entry.getY());
                bounds[3] = Math.max(bounds[3], entry.getY());
            }
        }
        return bounds == null ? new float[4] : bounds;
    }
}
