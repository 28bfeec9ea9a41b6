/*
 * Binds gateway uplink rows to list items. getView reuses a recycled row's ViewHolder, or inflates
 * uplinks_list_layout and stores a new holder in the view's tag, then copies the row's five text
 * fields into it. Each binding puts a new LineChart into the row's chart frame and has
 * BandwidthUsageChart plot it from the row's serial. The returned model's receive and transmit
 * totals, divided by its sample count, fill the inbound and outbound labels.
 */
package com.valrorio.arubacentral.android.activities.gateway.uplinks;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrorio.arubacentral.android.R;
import com.valrorio.arubacentral.android.charts.AppRFChart;
import com.valrorio.arubacentral.android.charts.BandwidthUsageChart;
import com.valrorio.arubacentral.android.realmobjects.overview.BandwidthUsageModel;
import com.github.mikephil.charting.charts.LineChart;

import java.util.List;

public class UplinksArrayAdapter extends ArrayAdapter<UplinksDataSet> {
    /**
     * Built once from the constructor's context and reused for every row inflation.
     */
    private LayoutInflater mInflater;

    public UplinksArrayAdapter(Context context, List<UplinksDataSet> items) {
        super(context, 0, items);

        this.mInflater = LayoutInflater.from(context);
    }

    /**
     * Does the same setup as the List constructor. Resource id 0 is passed because getView
     * inflates its own layout rather than using ArrayAdapter's default text view.
     */
    public UplinksArrayAdapter(Context context, UplinksDataSet[] items){
        super(context,0,items);

        this.mInflater=LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        UplinksArrayAdapter.ViewHolder holder;
        // Only a freshly inflated row gets a new holder. A recycled convertView already carries
        // one in its tag, so its subviews are not looked up again.
        if (convertView == null) {
            // attachToRoot is false because the ListView adds the returned row itself. The parent
            // is still passed so the layout's params resolve against it.
            View newView = mInflater.inflate(R.layout.uplinks_list_layout, parent, false);
            // The cast requires the root of uplinks_list_layout to be a LinearLayout.
            holder = UplinksArrayAdapter.ViewHolder.create((LinearLayout)newView);
            newView.setTag(holder);
        } else {
            holder = (UplinksArrayAdapter.ViewHolder) convertView.getTag();
        }

        UplinksDataSet item = getItem(position);

        holder.uplinkNameTextView.setText(item.getUplinkName());
        holder.statusTextView.setText(item.getUplinkStatus());
        holder.latencyTextView.setText(item.getUplinkLatency());
        holder.uplinkPortTextView.setText(item.getUplinkPort());
        holder.lossTextView.setText(item.getUplinkLoss());


        LineChart chart = new LineChart(getContext());
        // A recycled row still holds the chart from its previous item, so the frame is emptied
        // first; otherwise charts would pile up inside it.
        holder.gatewayThroughputChart.removeAllViews();
        holder.gatewayThroughputChart.setBackgroundColor(Color.WHITE);
        holder.gatewayThroughputChart.addView(chart);

        // The row's serial is the serial-and-uplink key built by the fragment, so the plot is tied
        // to that one uplink.
        BandwidthUsageModel bandwidthUsageModel = (new BandwidthUsageChart()).plotBandwidthUsageChart(item.getUplinkName(),item.getSerial(),chart);
        // When there are no samples, the averages are skipped, which also avoids dividing by zero.
        if(bandwidthUsageModel.getSamples().size()>0){
            // Shows the average per sample: a total of 6000 received bytes over 3 samples passes
            // 2000 to dataFormatConversion, and the empty-string prefix turns the result into
            // text.
            holder.inBoundGateways.setText("" + AppRFChart.dataFormatConversion(bandwidthUsageModel.getTotalRxBytes() / bandwidthUsageModel.getSamples().size()));
            holder.outBoundGateways.setText("" + AppRFChart.dataFormatConversion(bandwidthUsageModel.getTotalTxBytes()  / bandwidthUsageModel.getSamples().size()));
        }

        return holder.rootView;
    }

    /**
     * Caches a row's subviews so that a recycled row can be rebound without repeating findViewById
     * calls.
     */
    private static class ViewHolder {
        public final LinearLayout rootView;
        public final TextView uplinkNameTextView;
        public final TextView statusTextView;
        public final TextView latencyTextView;
        public final TextView uplinkPortTextView;
        public final TextView lossTextView;
        public final FrameLayout gatewayThroughputChart;
        public final TextView inBoundGateways;
        public final TextView outBoundGateways;

        private ViewHolder(LinearLayout rootView, TextView uplinkNameTextView, TextView statusTextView, TextView latencyTextView, TextView uplinkPortTextView, TextView lossTextView, FrameLayout gatewayThroughputChart, TextView inBoundGateways, TextView outBoundGateways) {
            this.rootView = rootView;
            this.uplinkNameTextView = uplinkNameTextView;
            this.statusTextView = statusTextView;
            this.latencyTextView = latencyTextView;
            this.uplinkPortTextView = uplinkPortTextView;
            this.lossTextView = lossTextView;
            this.gatewayThroughputChart = gatewayThroughputChart;
            this.inBoundGateways = inBoundGateways;
            this.outBoundGateways = outBoundGateways;
        }

        /**
         * Looks up each subview by id inside the given row. Every id must exist in the row layout
         * with the matching widget type for the later setText and addView calls.
         */
        public static UplinksArrayAdapter.ViewHolder create(LinearLayout rootView) {
            TextView uplinkNameTextView = rootView.findViewById(R.id.uplinkNameTextView);
            TextView statusTextView = rootView.findViewById(R.id.statusTextView);
            TextView latencyTextView = rootView.findViewById(R.id.latencyTextView);
            TextView uplinkPortTextView = rootView.findViewById(R.id.uplinkPortTextView);
            TextView lossTextView = rootView.findViewById(R.id.lossTextView);
            FrameLayout chartView = rootView.findViewById(R.id.gatewayThroughputChart);
            TextView inBoundGateways = rootView.findViewById(R.id.inBoundGateways);
            TextView outBoundGateways = rootView.findViewById(R.id.outBoundGateways);

            return new UplinksArrayAdapter.ViewHolder(rootView, uplinkNameTextView, statusTextView, latencyTextView, uplinkPortTextView, lossTextView, chartView, inBoundGateways, outBoundGateways);
        }
    }
}
