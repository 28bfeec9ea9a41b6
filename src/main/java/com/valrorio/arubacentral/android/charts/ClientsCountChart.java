/*
 * Reads the first client-count record matching a module and key from the default Realm. Each
 * sample becomes a (timestamp, value) point. The points are drawn as one line with no grid lines,
 * legend or touch. The left axis starts at zero with integer labels, and the bottom axis shows
 * times. The chart is invalidated at the end so the new data is redrawn.
 */
package com.valrorio.arubacentral.android.charts;

import android.graphics.Color;

import com.valrorio.arubacentral.android.charts.chartFormatter.IntegerValueFormat;
import com.valrorio.arubacentral.android.charts.chartFormatter.TimeValueFormat;
import com.valrorio.arubacentral.android.realmobjects.overview.ClientsCountModel;
import com.valrorio.arubacentral.android.realmobjects.overview.ClientsCountSampleModel;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;

import java.util.ArrayList;

public class ClientsCountChart {

    public void plotClientCountChart(String module, String key, LineChart chart) {
        ArrayList<Entry> valueList = new ArrayList<>();

        Realm realm = Realm.getDefaultInstance();

        RealmResults<ClientsCountModel> clientsCountModels = realm.where(ClientsCountModel.class)
                .equalTo("module", module).equalTo("key", key).findAll();

        // With no match, the chart gets an empty data set.
        if (clientsCountModels.size() > 0) {

            RealmList<ClientsCountSampleModel> samples = clientsCountModels.get(0).getSamples();

            for (ClientsCountSampleModel sample : samples) {
                // A sample at time 1000 with value 12 becomes the point (1000, 12); samples keep
                // their stored order.
                valueList.add(new Entry(sample.getTimeStamp(), sample.getValue()));
            }
        }
        // Closed after all values are copied into entries.
        realm.close();
        plotLineChart(chart, valueList);
    }

    private void plotLineChart(LineChart lineChart, ArrayList<Entry> values) {

        LineDataSet dataSet = new LineDataSet(values, "Clients Count");
        dataSet.setDrawValues(false);
        dataSet.setColor(Color.parseColor("#02A7EC"));
        dataSet.setLineWidth(2f);
        dataSet.setDrawCircles(false);

        lineChart.setData(new LineData(dataSet));

        lineChart.getAxisLeft().setDrawGridLines(false);
        lineChart.getAxisRight().setDrawGridLines(false);
        lineChart.getXAxis().setDrawGridLines(false);

        lineChart.getXAxis().setEnabled(true);

        lineChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        lineChart.getAxisRight().setDrawAxisLine(false);
        lineChart.getLegend().setEnabled(false);
        lineChart.getAxisRight().setDrawLabels(false);
        lineChart.setTouchEnabled(false);
        lineChart.getDescription().setEnabled(false);

        // The left axis is pinned at zero so small counts are not exaggerated by an axis that
        // starts near the minimum.
        lineChart.getAxisLeft().setStartAtZero(true);

        lineChart.setExtraOffsets(15, 0, 33, 10);
        lineChart.getLegend().setEnabled(false);

        YAxis yAxisLeft = lineChart.getAxisLeft();

        yAxisLeft.setTextSize(12);
        yAxisLeft.setLabelCount(5);
        // Left axis labels go through IntegerValueFormat, since client counts are whole numbers.
        yAxisLeft.setValueFormatter(new IntegerValueFormat());


        XAxis xAxis = lineChart.getXAxis();
        xAxis.setTextSize(12);
        // Passing true forces exactly four evenly spaced time labels.
        xAxis.setLabelCount(4,true);
        xAxis.setValueFormatter(new TimeValueFormat());

        yAxisLeft.setTextColor(Color.parseColor("#646569"));
        yAxisLeft.setAxisLineColor(Color.parseColor("#C3C5C8"));

        xAxis.setAxisLineColor(Color.parseColor("#C3C5C8"));
        xAxis.setTextColor(Color.parseColor("#646569"));

        // Forces a redraw so the newly set data appears right away.
        lineChart.invalidate();

    }
}
