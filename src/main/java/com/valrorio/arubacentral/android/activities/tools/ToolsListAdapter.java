package com.valrorio.arubacentral.android.activities.tools;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrorio.arubacentral.android.R;
import com.valrorio.arubacentral.android.activities.devices.DevicesListDataSet;

import java.util.List;

/**
 * Binds device rows from the troubleshoot_list layout, showing name, IP and a device-type label.
 * The label is visible only on rows flagged as group headers. A ViewHolder stored in each row's
 * tag avoids repeated view lookups on recycled rows. The public selectedItem and radioVisibility
 * fields are read on every getView, so changes to them show up when rows are next bound.
 */
public class ToolsListAdapter extends ArrayAdapter<DevicesListDataSet> {

    /**
     * -1 matches no position, so no radio button is checked.
     */
    public int selectedItem = -1;
    /**
     * Applies to every row at once; GONE hides all radio buttons.
     */
    public int radioVisibility = View.GONE;

    private static class ViewHolder {
        public final RelativeLayout rootView;
        public final TextView deviceType;
        public final TextView clientName;
        public final TextView ipAddress;
        public final RadioButton radioButton;

        private ViewHolder(RelativeLayout rootView, TextView deviceType, TextView clientName, TextView ipAddress, RadioButton radioButton) {
            this.rootView = rootView;
            this.deviceType = deviceType;
            this.clientName = clientName;
            this.ipAddress = ipAddress;
            this.radioButton = radioButton;
        }

        /**
         * Expects the row root to be a RelativeLayout that contains all four ids.
         */
        public static ViewHolder create(RelativeLayout rootView) {
            TextView deviceType = rootView.findViewById(R.id.deviceType);
            TextView clientName = rootView.findViewById(R.id.clientName);
            TextView ipAddress = rootView.findViewById(R.id.ipAddress);
            RadioButton radioButton = rootView.findViewById(R.id.radioButton);
            return new ViewHolder(rootView, deviceType, clientName, ipAddress, radioButton);
        }
    }

    private LayoutInflater mInflater;

    public ToolsListAdapter(Context context, List<DevicesListDataSet> devices) {
        // Resource id 0 is passed because getView inflates its own layout and never uses
        // ArrayAdapter's default view creation.
        super(context, 0, devices);
        mInflater = LayoutInflater.from(context);
    }

    public ToolsListAdapter(Context context, DevicesListDataSet[] devices) {
        super(context, 0, devices);
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Recycled rows already carry their holder in the tag, so only new rows are inflated.
        if (convertView == null) {
            View view = mInflater.inflate(R.layout.troubleshoot_list, parent, false);
            holder = ViewHolder.create((RelativeLayout)view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Set on every bind so a recycled row picks up the current visibility.
        holder.radioButton.setVisibility(radioVisibility);

        DevicesListDataSet device = getItem(position);

        holder.clientName.setText(device.getName());
        holder.ipAddress.setText(device.getIpAddress());
        holder.deviceType.setText(device.getDeviceType());

        // Both outcomes are set explicitly so a recycled row that was a header does not keep
        // showing its label.
        int visibility = device.getHasHeader() ? View.VISIBLE : View.GONE;
        holder.deviceType.setVisibility(visibility);
        // Recomputed per row, so only the row at selectedItem ends up checked.
        boolean radioBtnState = selectedItem == position;
        holder.radioButton.setChecked(radioBtnState);

        // Only "AccessPoints" is relabeled; "Switches" and "Gateways" appear as stored.
        if (device.getDeviceType().equals("AccessPoints")) {
            holder.deviceType.setText("Access Points");
        }

        return holder.rootView;
    }
}
