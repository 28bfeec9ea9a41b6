/*
 * Binds each SwitchPortDetailsListDataSet to a row inflated from switches_details_list and sets
 * the row's title and value text. Each row the ListView recycles keeps a ViewHolder in its tag, so
 * only a newly inflated view pays for the findViewById lookups.
 */
package com.valrorio.arubacentral.android.activities.switches.portDetails;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrorio.arubacentral.android.R;

import java.util.List;

public class SwitchPortDetailsListAdapter extends ArrayAdapter<SwitchPortDetailsListDataSet> {
    private LayoutInflater mInflater;

    /**
     * Constructor
     *
     * @param context  The current context.
     * @param objects  The objects to represent in the ListView.
     */
    public SwitchPortDetailsListAdapter(Context context, List<SwitchPortDetailsListDataSet> objects) {
        // Resource id 0 is passed because getView inflates its own layout instead of using
        // ArrayAdapter's default text view.
        super(context, 0, objects);
        mInflater = LayoutInflater.from(context);
    }

    /**
     * ArrayAdapter wraps an array in a fixed-size list, so add, remove or clear on this adapter
     * would throw UnsupportedOperationException.
     */
    public SwitchPortDetailsListAdapter(Context context, SwitchPortDetailsListDataSet[] objects) {
        super(context, 0, objects);
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View rootView = convertView;

        if (convertView == null) {
            rootView = mInflater.inflate(R.layout.switches_details_list, parent, false);
            // The layout's root must be a RelativeLayout, or this cast fails.
            holder = ViewHolder.create((RelativeLayout) rootView);
            // Storing the holder in the tag lets the else branch reuse it when the view comes back
            // as convertView.
            rootView.setTag(holder);
        } else {
            holder = (ViewHolder) rootView.getTag();
        }

        final SwitchPortDetailsListDataSet item = getItem(position);
        holder.portsTitle.setText(item.getPortsTitle());
        holder.portsData.setText(item.getPortsData());

        return rootView;
    }

    private static class ViewHolder {
        public final RelativeLayout rootView;
        public final LinearLayout switchesPortsLayout;
        public final TextView portsTitle;
        public final TextView portsData;

        private ViewHolder(RelativeLayout rootView, LinearLayout switchesPortsLayout, TextView portsTitle,
                           TextView portsData) {
            this.rootView = rootView;
            this.switchesPortsLayout = switchesPortsLayout;
            this.portsTitle = portsTitle;
            this.portsData = portsData;
        }

        /**
         * Looks up the child views once for each inflated row. The portsTitle and portsData ids
         * must exist in the row layout, or their fields are null and getView fails on setText.
         */
        public static ViewHolder create(RelativeLayout rootView) {
            LinearLayout switchesPortsLayout = rootView.findViewById(R.id.switchesPortsLayout);
            TextView portsTitle = rootView.findViewById(R.id.portsTitle);
            TextView portsData = rootView.findViewById(R.id.portsData);

            return new ViewHolder(rootView, switchesPortsLayout, portsTitle, portsData);
        }
    }
}
