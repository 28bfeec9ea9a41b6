/*
 * Loads the first bandwidth record for a module and key from the default Realm and copies its
 * totals and samples into a new model for the caller. Each sample becomes two points at the same
 * timestamp: received bytes above zero and sent bytes below. It then plots both series on a line
 * chart with time labels on the bottom axis.
 */
package com.valrorio.arubacentral.android.charts;

import android.graphics.Color;

import com.valrorio.arubacentral.android.charts.chartFormatter.DataValueFormatter;
import com.valrorio.arubacentral.android.charts.chartFormatter.TimeValueFormat;
import com.valrorio.arubacentral.android.realmobjects.overview.BandwidthUsageModel;
import com.valrorio.arubacentral.android.realmobjects.overview.BandwidthUsageSampleModel;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;

import java.util.ArrayList;

public class BandwidthUsageChart {

    /**
     * Returns a new unmanaged BandwidthUsageModel holding the first matching record's totals and
     * samples, so it stays readable once the Realm instance is closed and is never null. When
     * there is no match, its totals are 0 and both lines are empty.
     */
    public BandwidthUsageModel plotBandwidthUsageChart(String module, String key, LineChart lineChart) {

        ArrayList<Entry> rxEntry = new ArrayList<>();
        ArrayList<Entry> txEntry = new ArrayList<>();

        Realm realm = Realm.getDefaultInstance();

        RealmResults<BandwidthUsageModel> bandwidthUsageModels = realm.where(BandwidthUsageModel.class).equalTo("module", module)
                .equalTo("key", key).findAll();

        // Created before the lookup so the caller gets a model even when nothing matches.
        BandwidthUsageModel bandwidthUsageModel = new BandwidthUsageModel();

        if (bandwidthUsageModels.size() > 0) {

            bandwidthUsageModel.setTotalRxBytes(bandwidthUsageModels.get(0).getTotalRxBytes());
            bandwidthUsageModel.setTotalTxBytes(bandwidthUsageModels.get(0).getTotalTxBytes());

            RealmList<BandwidthUsageSampleModel> samples = bandwidthUsageModels.get(0).getSamples();
            bandwidthUsageModel.getSamples().addAll(samples);

            // Outbound traffic is drawn below the axis
            for (BandwidthUsageSampleModel sample : samples) {
                // A sample with 500 received and 200 sent bytes at time t gives the points (t,
                // 500) and (t, -200).
                rxEntry.add(new Entry(sample.getTimestamp(), sample.getRxDataBytes()));
                txEntry.add(new Entry(sample.getTimestamp(), -sample.getTxDataBytes()));
            }
        }
        // Closed only after the totals, samples and entries have been taken from the results.
        realm.close();

        plotLineChart(lineChart, rxEntry, txEntry);

        return bandwidthUsageModel;
    }

    public void plotLineChart(LineChart lineChart, ArrayList<Entry> rxValues, ArrayList<Entry> txValues) {

        // The series labels are not visible, because the legend ends up disabled further down.
        LineDataSet inboundDataSet = new LineDataSet(rxValues, "Inbound");
        inboundDataSet.setDrawValues(false);
        inboundDataSet.setColor(Color.parseColor("#6CCED8"));
        inboundDataSet.setLineWidth(2f);
        inboundDataSet.setDrawCircles(false);

        LineDataSet outboundDataSet = new LineDataSet(txValues, "Outbound");
        outboundDataSet.setDrawValues(false);
        outboundDataSet.setColor(Color.parseColor("#487EC5"));
        outboundDataSet.setLineWidth(2f);
        outboundDataSet.setDrawCircles(false);

        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(inboundDataSet);
        dataSets.add(outboundDataSet);

        LineData lineData = new LineData(dataSets);

        lineChart.setData(lineData);

        lineChart.getXAxis().setEnabled(true);
        lineChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        lineChart.getAxisRight().setDrawAxisLine(true);
        // The legend is disabled again below, and that later call decides the final state.
        lineChart.getLegend().setEnabled(true);
        lineChart.getAxisRight().setDrawLabels(false);
        lineChart.setTouchEnabled(false);
        lineChart.getDescription().setEnabled(false);
        lineChart.getLegend().setEnabled(false);
        // Extra padding on the left, top, right and bottom leaves room for axis labels.
        lineChart.setExtraOffsets(10, 0, 33, 10);

        YAxis yAxisLeft = lineChart.getAxisLeft();
        yAxisLeft.setTextSize(10);
        yAxisLeft.setValueFormatter(new DataValueFormatter());
        yAxisLeft.setLabelCount(5);

        YAxis yAxisRight = lineChart.getAxisRight();

        XAxis xAxis = lineChart.getXAxis();
        // Passing true forces exactly four evenly spaced time labels.
        xAxis.setLabelCount(4, true);
        // Granularity 1 keeps adjacent x labels at least one x unit apart.
        xAxis.setGranularity(1f);
        xAxis.setXOffset(100);
        xAxis.setTextSize(10);
        xAxis.setValueFormatter(new TimeValueFormat());

        yAxisLeft.setTextColor(Color.parseColor("#646569"));
        yAxisLeft.setAxisLineColor(Color.parseColor("#C3C5C8"));
        yAxisLeft.setGridColor(Color.parseColor("#C3C5C8"));
        // The right axis only gets a grid color, since its labels are turned off above.
        yAxisRight.setGridColor(Color.parseColor("#C3C5C8"));
        xAxis.setGridColor(Color.parseColor("#C3C5C8"));
        xAxis.setAxisLineColor(Color.parseColor("#C3C5C8"));
        xAxis.setTextColor(Color.parseColor("#646569"));

    }


}
