/*
 * Binds scanned devices, each with a serial and a MAC, into checkable list rows and records the
 * checked ones in selectedDevices. Each row is inflated once with a tap-to-toggle container and a
 * checkbox listener. It is then reused through a ViewHolder and rebound per position in getView.
 * Every check change updates the map and then calls onSelectionChanged. That method forwards the
 * whole map to the verified or the invalid list fragment, chosen by deviceStatus, so deviceStatus
 * and the matching fragment field must be set before any row is toggled.
 */
package com.valrorio.arubacentral.android.activities.deviceOnboarding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import com.valrorio.arubacentral.android.R;
import com.valrorio.arubacentral.android.common.customizedFont.TextViewRoboto;

import java.util.HashMap;
import java.util.List;

public class VerifiedDeviceListAdapter extends ArrayAdapter<ScannedDeviceListDataSet> {

    private LayoutInflater mInflater;
    /**
     * Keyed by serial with the MAC as value, so checking a serial already present overwrites its
     * MAC, and unchecking removes by serial alone; VerifiedDeviceListFragment swaps in its
     * activity's map, so changes made here are seen there.
     */
    public HashMap<String, String> selectedDevices = new HashMap<String, String>();
    /**
     * Only "VERIFIED" routes selection to barcodeVerifiedListFragment; any other value, including
     * the empty default, routes to invalidDeviceListFragment.
     */
    public String deviceStatus = "";
    public VerifiedDeviceListFragment barcodeVerifiedListFragment;
    public InvalidDeviceListFragment invalidDeviceListFragment;

    public VerifiedDeviceListAdapter(Context context, List<ScannedDeviceListDataSet> values) {
        super(context, 0, values);
        this.mInflater = LayoutInflater.from(context);
    }
    public VerifiedDeviceListAdapter(Context context, ScannedDeviceListDataSet[] values) {
        super(context, 0, values);
        this.mInflater = LayoutInflater.from(context);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A ViewHolder keeps references to children views to avoid unneccessary calls
        // to findViewById() on each row.
        if (convertView == null) {
            // Passing the parent with attachToRoot false gives the row the list's layout params
            // without adding it to the list here.
            final View item_layout = mInflater.inflate(R.layout.barcode_layout, parent, false);
            RelativeLayout listItemContainer = item_layout.findViewById(R.id.listItemContainer);
            final CheckBox checkBox = item_layout.findViewById(R.id.scannerCheckBox);
            final TextViewRoboto deviceSerialNumber = item_layout.findViewById(R.id.deviceSerialNumber);
            final TextViewRoboto deviceMACAddress = item_layout.findViewById(R.id.deviceMACAddress);

            checkBox.setTag(position);
            deviceSerialNumber.setTag(position);
            deviceMACAddress.setTag(position);
            listItemContainer.setTag(position);

            // A tap anywhere on the row flips the box, which fires the check listener below, so
            // row taps and box taps share one path into the selection map.
            listItemContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    checkBox.setChecked(!checkBox.isChecked());
                }
            });

            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if(isChecked){
                        // Serial and MAC are read from the row's text views at the moment of the
                        // change, not from the data item, so the key is whatever the row currently
                        // shows.
                        VerifiedDeviceListAdapter.this.selectedDevices.put(deviceSerialNumber.getText()+"",deviceMACAddress.getText()+"");
                    }else{
                        VerifiedDeviceListAdapter.this.selectedDevices.remove(deviceSerialNumber.getText()+"");
                    }
                    onSelectionChanged();
                }
            });

            convertView = item_layout;
            // create looks the children up again under the inflated root, and the holder is stored
            // as the row's tag so a recycled row skips those lookups.
            holder = ViewHolder.create((RelativeLayout)item_layout);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The texts and the box are rebound per position. The listeners attached at inflation
        // stay with the row; the box is set after the texts, so the listener only repeats what
        // selectedDevices already holds.
        ScannedDeviceListDataSet item = getItem(position);
        holder.deviceSerialNumber.setText(item.getDeviceSerialNumber());
        holder.deviceMACAddress.setText(item.getDeviceMACAddress());
        holder.scannerCheckBox.setChecked(selectedDevices.containsKey(item.getDeviceSerialNumber()));
        return holder.rootView;
    }


    private static class ViewHolder {
        public final RelativeLayout rootView;
        public final RelativeLayout listItemContainer;
        public final CheckBox scannerCheckBox;
        public final TextViewRoboto deviceSerialNumber;
        public final TextViewRoboto deviceMACAddress;

        private ViewHolder(RelativeLayout rootView, RelativeLayout listItemContainer, CheckBox  scannerCheckBox,
                           TextViewRoboto deviceSerialNumber,TextViewRoboto deviceMACAddress) {
            this.rootView = rootView;
            this.listItemContainer = listItemContainer;
            this.scannerCheckBox = scannerCheckBox;
            this.deviceSerialNumber = deviceSerialNumber;
            this.deviceMACAddress = deviceMACAddress;
        }

        public static ViewHolder create(RelativeLayout rootView) {
            RelativeLayout listItemContainer = rootView.findViewById(R.id.listItemContainer);
            CheckBox scannerCheckBox = rootView.findViewById(R.id.scannerCheckBox);
            TextViewRoboto deviceSerialNumber = rootView.findViewById(R.id.deviceSerialNumber);
            TextViewRoboto deviceMACAddress = rootView.findViewById(R.id.deviceMACAddress);
            return new ViewHolder(rootView, listItemContainer, scannerCheckBox, deviceSerialNumber, deviceMACAddress);
        }
    }

    /**
     * The full current map is passed each time, not just the row that changed, so the receiving
     * fragment always sees the whole selection.
     */
    public void onSelectionChanged(){
        if (this.deviceStatus.equals("VERIFIED")) {
            this.barcodeVerifiedListFragment.onSelectionChanged(this.selectedDevices);
        }
        else{
            this.invalidDeviceListFragment.onSelectionChanged(this.selectedDevices);
        }


    }

}
