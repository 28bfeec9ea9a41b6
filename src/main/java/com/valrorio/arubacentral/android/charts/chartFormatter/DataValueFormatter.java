package com.valrorio.arubacentral.android.charts.chartFormatter;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.valrorio.arubacentral.android.charts.AppRFChart;

/**
 * Labels the byte axis of the bandwidth charts the way AppRFChart.dataFormatConversion writes the
 * totals beside them: 1536 gives "1.5 KB". Outbound values are plotted below zero, so the label is
 * that of the absolute value; zero gives "0".
 */
public class DataValueFormatter implements IAxisValueFormatter {

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        return AppRFChart.dataFormatConversion((long) Math.abs(value));
    }
}
