/*
 * ArrayAdapter that draws each WirelessClientListDataSet as a clients_list_item row, showing name,
 * MAC and group name, and reuses recycled rows through a ViewHolder kept in the view's tag.
 */
package com.valrorio.arubacentral.android.activities.client.wirelessClient;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrorio.arubacentral.android.R;

import java.util.List;

public class WirelessClientListAdapter extends ArrayAdapter<WirelessClientListDataSet> {

    private LayoutInflater mInflater;

    /**
     * Resource id 0 is passed because getView inflates its own layout; ArrayAdapter keeps this
     * list as its backing store, so changes to it show after notifyDataSetChanged.
     */
    public WirelessClientListAdapter(Context context, List<WirelessClientListDataSet> clientList) {
        super(context, 0, clientList);
        mInflater = LayoutInflater.from(context);
    }

    public WirelessClientListAdapter(Context context, WirelessClientListDataSet[] clientList) {
        super(context, 0, clientList);
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated only when no recycled view is offered; the cast requires the root
        // of clients_list_item to be a RelativeLayout.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.clients_list_item, parent, false);
            holder = ViewHolder.create((RelativeLayout) convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        WirelessClientListDataSet item = getItem(position);

        holder.name.setText(item.getName());
        holder.mac.setText(item.getMacAddress());
        // The third field shows the group name, which the list fragment fills with the associated
        // device.
        holder.device.setText(item.getGroupName());

        return holder.rootView;
    }

    private static class ViewHolder {
        public final RelativeLayout rootView;
        public final TextView name;
        public final TextView mac;
        public final TextView device;

        /**
         * Parameters take mac before name; create passes them in that order.
         */
        private ViewHolder(RelativeLayout rootView, TextView mac, TextView name, TextView device) {
            this.rootView = rootView;
            this.mac = mac;
            this.name = name;
            this.device = device;
        }

        public static ViewHolder create(RelativeLayout rootView) {
            TextView name = rootView.findViewById(R.id.clientName);
            TextView mac = rootView.findViewById(R.id.clientMAC);
            TextView device = rootView.findViewById(R.id.connectedDevice);
            return new ViewHolder(rootView, mac, name, device);
        }
    }
}
