/*
 * Renders each wired client as a list row showing its name, MAC address and group name (which the
 * list fragment fills from the associated device). Rows are recycled: a ViewHolder caching the
 * three text views is stored in each inflated row's tag, so the view lookups run once per inflated
 * row rather than on every bind.
 */
package com.valrorio.arubacentral.android.activities.client.wiredClient;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrorio.arubacentral.android.R;

import java.util.List;

public class WiredClientListAdapter extends ArrayAdapter<WiredClientListDataSet> {
    private LayoutInflater mInflater;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated only when the list offers no recycled view.
        if (convertView == null) {
            View rowView = mInflater.inflate(R.layout.clients_list_item, parent, false);
            // The cast needs the root of clients_list_item to be a RelativeLayout, otherwise it
            // throws ClassCastException.
            holder = ViewHolder.create((RelativeLayout) rowView);
            rowView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        WiredClientListDataSet item = getItem(position);
        holder.name.setText(item.getName());
        holder.mac.setText(item.getMacAddress());
        holder.device.setText(item.getGroupName());
        return holder.rootView;
    }

    public WiredClientListAdapter(Context context, List<WiredClientListDataSet> users) {
        // Resource id 0 is passed because getView inflates and binds its own layout instead of
        // using ArrayAdapter's default view.
        super(context, 0, users);
        mInflater = LayoutInflater.from(context);
    }

    public WiredClientListAdapter(Context context, WiredClientListDataSet[] users) {
        super(context, 0, users);
        mInflater = LayoutInflater.from(context);
    }

    private static class ViewHolder {
        public final RelativeLayout rootView;
        public final TextView mac;
        public final TextView name;
        public final TextView device;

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
