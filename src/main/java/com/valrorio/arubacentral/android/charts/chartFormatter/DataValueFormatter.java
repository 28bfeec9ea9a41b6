package com.valrorio.arubacentral.android.charts.chartFormatter;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.text.DecimalFormat;

/**
 * Labels the byte axis of the bandwidth charts the way AppRFChart.dataFormatConversion writes the
 * totals beside them: 1536 gives "1.5 KB". Outbound values are plotted below zero, so the label is
 * that of the absolute value; zero gives "0".
 */
public class DataValueFormatter implements IAxisValueFormatter {

    private static final String[] UNITS = new String[]{"B", "KB", "MB", "GB", "TB", "PB", "EB"};

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        long bytes = (long) Math.abs(value);

        if (bytes <= 0)
            return "0";

        int digitGroups = (int) (Math.log10(bytes) / Math.log10(1024));
        return new DecimalFormat("###.##").format(bytes / Math.pow(1024, digitGroups)) + " " + UNITS[digitGroups];
    }
}
