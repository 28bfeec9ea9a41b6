package com.valrorio.arubacentral.android.charts.chartFormatter;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Labels the time axis of the line charts. A value is a sample timestamp in epoch seconds. On an
 * axis that spans a day or less the label is the time of day ("14:30"), on a longer one the date
 * ("Mar 05").
 */
public class TimeValueFormat implements IAxisValueFormatter {

    private static final float ONE_DAY = 24 * 60 * 60;

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        boolean withinDay = axis == null || axis.getAxisMaximum() - axis.getAxisMinimum() <= ONE_DAY;
        SimpleDateFormat format = new SimpleDateFormat(withinDay ? "HH:mm" : "MMM dd", Locale.getDefault());
        return format.format(new Date((long) value * 1000L));
    }
}
