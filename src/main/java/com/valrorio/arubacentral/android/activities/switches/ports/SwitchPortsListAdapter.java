/*
 * Renders each PortsDataSet as a row from ports_details_layout that shows the port number, state,
 * PoE, usage and mode. A row flagged as a header also shows a group label: Active when the state
 * is exactly "Up" and Inactive for any other state. Because the list is sorted by state, each
 * group gets one label above its first row. Each recycled row keeps a ViewHolder in its tag, so
 * the view lookups are not repeated.
 */
package com.valrorio.arubacentral.android.activities.switches.ports;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrorio.arubacentral.android.R;

import java.util.List;

public class SwitchPortsListAdapter extends ArrayAdapter<PortsDataSet> {
    private LayoutInflater mInflater;

    Boolean activePort = false;
    Boolean inactivePorts = false;

    /**
     * Constructor
     *
     * @param context  The current context.
     * @param objects  The objects to represent in the ListView.
     */
    public SwitchPortsListAdapter(Context context, List<PortsDataSet> objects) {
        // Resource id 0 is passed because getView inflates its own row layout.
        super(context, 0, objects);
        mInflater = LayoutInflater.from(context);
    }

    public SwitchPortsListAdapter(Context context, PortsDataSet[] objects) {
        // An array is wrapped in a fixed-size list, so add or clear on this adapter would throw
        // UnsupportedOperationException.
        super(context, 0, objects);
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View rootView = convertView;

        if (convertView == null) {
            rootView = mInflater.inflate(R.layout.ports_details_layout, parent, false);
            // The root of the row layout must be a LinearLayout for this cast to succeed.
            holder = ViewHolder.create((LinearLayout) rootView);
            rootView.setTag(holder);
        } else {
            holder = (ViewHolder) rootView.getTag();
        }

        final PortsDataSet item = getItem(position);

        // Only the exact, case-sensitive string "Up" counts as active. "Down" or "up" gives
        // Inactive, and a null state throws here.
        String status = item.getOperationState().equals("Up") ? "Active" : "Inactive";

        // Visibility is set both ways because a recycled view may still show the label from an
        // earlier header row. For example, rows in states Up, Up, Down, flagged true, false, true,
        // show the label on rows 0 and 2 only.
        holder.portTypeTextView.setVisibility(item.getHeader() ? View.VISIBLE:View.GONE);
        // The text is set even when the label is hidden, so it is correct whenever the row becomes
        // a header.
        holder.portTypeTextView.setText(status);
        holder.portNumberTextView.setText(item.getPortNumber());
        holder.operationTextView.setText(item.getOperationState());
        holder.poeTextView.setText(item.getPoeState());
        holder.txUsageTextView.setText(item.getTxUsage());
        holder.rxUsageTextView.setText(item.getRxUsage());
        holder.modeTextView.setText(item.getMode());

        return rootView;
    }

    private static class ViewHolder {
        public final LinearLayout rootView;
        public final TextView portTypeTextView;
        public final FrameLayout parentCardView;
        public final TextView portNumberTextView;
        public final TextView operationTextView;
        public final TextView txUsageTextView;
        public final TextView modeTextView;
        public final TextView poeTextView;
        public final TextView rxUsageTextView;

        private ViewHolder(LinearLayout rootView,
                           TextView portTypeTextView, FrameLayout parentCardView, TextView portNumberTextView,
                           TextView operationTextView, TextView txUsageTextView, TextView modeTextView,
                           TextView poeTextView, TextView rxUsageTextView) {
            this.rootView = rootView;
            this.portTypeTextView = portTypeTextView;
            this.parentCardView = parentCardView;
            this.portNumberTextView = portNumberTextView;
            this.operationTextView = operationTextView;
            this.txUsageTextView = txUsageTextView;
            this.modeTextView = modeTextView;
            this.poeTextView = poeTextView;
            this.rxUsageTextView = rxUsageTextView;
        }

        /**
         * Finds each child view once for each inflated row. The ids must exist in
         * ports_details_layout, or the matching field is null and getView fails when it sets that
         * field's text.
         */
        public static ViewHolder create(LinearLayout rootView) {
            TextView portTypeTextView = rootView.findViewById(R.id.portTypeTextView);
            FrameLayout parentCardView = rootView.findViewById(R.id.parentCardView);
            TextView portNumberTextView = rootView.findViewById(R.id.portNumberTextView);
            TextView operationTextView = rootView.findViewById(R.id.operationTextView);
            TextView txUsageTextView = rootView.findViewById(R.id.txUsageTextView);
            TextView modeTextView = rootView.findViewById(R.id.modeTextView);
            TextView poeTextView = rootView.findViewById(R.id.poeTextView);
            TextView rxUsageTextView = rootView.findViewById(R.id.rxUsageTextView);

            return new ViewHolder(rootView, portTypeTextView, parentCardView,
                    portNumberTextView, operationTextView, txUsageTextView, modeTextView, poeTextView, rxUsageTextView);
        }
    }
}
