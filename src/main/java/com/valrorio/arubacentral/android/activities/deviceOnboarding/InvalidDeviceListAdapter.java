/*
 * Binds ScannedDeviceListDataSet rows to list items with a checkbox, serial, MAC and a readable
 * error description. Checking a row puts its serial and MAC into selectedDevices, keyed by serial,
 * and unchecking removes it. Every change is reported through onSelectionChanged to the verified
 * or invalid list fragment, chosen by deviceStatus. The owner sets deviceStatus, the matching
 * fragment field and, if wanted, a shared selectedDevices map before rows change. The checkbox
 * state of each bound row is derived from that map.
 */
package com.valrorio.arubacentral.android.activities.deviceOnboarding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.valrorio.arubacentral.android.R;
import com.valrorio.arubacentral.android.common.customizedFont.TextViewRoboto;

import java.util.HashMap;
import java.util.List;

public class InvalidDeviceListAdapter extends ArrayAdapter<ScannedDeviceListDataSet> {

    /**
     * Only the fragment that deviceStatus selects in onSelectionChanged is read; the other field
     * may stay null.
     */
    public VerifiedDeviceListFragment barcodeVerifiedListFragment;
    public InvalidDeviceListFragment invalidDeviceListFragment;

    // Declare Variables
    private LayoutInflater mInflater;
    /**
     * Current selection, serial to MAC. It is public so an owner can replace it with a map it
     * keeps across rebuilds; rows read and write whichever map is set.
     */
    public HashMap<String, String> selectedDevices = new HashMap<>();

    /**
     * With the empty default, or any value other than VERIFIED, selection changes go to
     * invalidDeviceListFragment.
     */
    public String deviceStatus = "";

    public InvalidDeviceListAdapter(Context context, List<ScannedDeviceListDataSet> objects) {
        // Resource id 0 is passed because getView inflates its own layout instead of using the
        // ArrayAdapter default.
        super(context, 0, objects);
        mInflater = LayoutInflater.from(context);
    }

    public InvalidDeviceListAdapter(Context context, ScannedDeviceListDataSet[] objects) {
        super(context, 0, objects);
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final ViewHolder holder;
        // Check if view is reused
        if (convertView == null) {

            // Listeners are attached only when a view is inflated. They read serial and MAC from
            // the text views when fired, so after reuse they act on the row currently bound.
            convertView = mInflater.inflate(R.layout.list_scanned_devices, parent, false);

            RelativeLayout listItem = convertView.findViewById(R.id.scanned_device_list_item);
            LinearLayout dataContainer = convertView.findViewById(R.id.scanned_device_list_item_data_container);
            final CheckBox checkBox = convertView.findViewById(R.id.scanned_device_list_item_checkbox);
            final TextViewRoboto serialNumber = convertView.findViewById(R.id.scanned_device_list_item_serial);
            final TextViewRoboto macAddress = convertView.findViewById(R.id.scanned_device_list_item_mac);
            TextViewRoboto description = convertView.findViewById(R.id.scanned_device_list_item_description);

            checkBox.setTag(position);
            serialNumber.setTag(position);
            macAddress.setTag(position);
            listItem.setTag(position);

            listItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping anywhere on the row toggles the checkbox, which goes through the
                    // checked-change listener below.
                    checkBox.setChecked(!checkBox.isChecked());
                }
            });

            checkBox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                    if(isChecked){
                        // The text is read at the moment of the change, so the key is the serial
                        // of the row bound at that time; a repeated serial replaces the earlier
                        // entry.
                        selectedDevices.put(serialNumber.getText() + "", macAddress.getText()+"");

                    } else {
                        selectedDevices.remove(serialNumber.getText() + "");
                    }

                    onSelectionChanged();
                }
            });

            // Create ListRow Object
            holder = ViewHolder.create((RelativeLayout)convertView);
            // The holder is kept as the tag so reused views skip the lookups.
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ScannedDeviceListDataSet dataset = getItem(position);

        holder.deviceSerialNumber.setText(dataset.getDeviceSerialNumber());

        holder.deviceMACAddress.setText(dataset.getDeviceMACAddress());

        // Maps the stored status code to a message; the description must not be null.
        holder.deviceDescription.setText(getErrorDescrption(dataset.getDescription()));

        // A reused view shows this device's own selection. Set after the texts, so the listener
        // only repeats what selectedDevices already holds.
        holder.scannerCheckBox.setChecked(selectedDevices.containsKey(dataset.getDeviceSerialNumber()));

        return holder.rootView;
    }

    /**
     * Caches the views of one inflated row; create finds them by id under the given root.
     */
    private static class ViewHolder {
        RelativeLayout rootView;
        RelativeLayout listItemContainer;
        CheckBox scannerCheckBox;
        TextViewRoboto deviceSerialNumber;
        TextViewRoboto deviceMACAddress;
        TextViewRoboto deviceDescription;

        private ViewHolder(RelativeLayout rootView, RelativeLayout listItemContainer, CheckBox scannerCheckBox, TextViewRoboto deviceSerialNumber, TextViewRoboto deviceMACAddress, TextViewRoboto deviceDescription) {
            this.rootView = rootView;
            this.listItemContainer = listItemContainer;
            this.scannerCheckBox = scannerCheckBox;
            this.deviceSerialNumber = deviceSerialNumber;
            this.deviceMACAddress = deviceMACAddress;
            this.deviceDescription = deviceDescription;
        }

        public static ViewHolder create(RelativeLayout rootView) {

            RelativeLayout listItemContainer = rootView.findViewById(R.id.scanned_device_list_item);
            CheckBox scannerCheckBox = rootView.findViewById(R.id.scanned_device_list_item_checkbox);
            TextViewRoboto deviceSerialNumber = rootView.findViewById(R.id.scanned_device_list_item_serial);
            TextViewRoboto deviceMACAddress = rootView.findViewById(R.id.scanned_device_list_item_mac);
            TextViewRoboto deviceDescription = rootView.findViewById(R.id.scanned_device_list_item_description);

            return new ViewHolder(rootView, listItemContainer, scannerCheckBox, deviceSerialNumber, deviceMACAddress, deviceDescription);
        }

    }


    /**
     * Passes the whole map, not a copy, to the fragment picked by deviceStatus.
     */
    public void onSelectionChanged(){
        if (deviceStatus.equals("VERIFIED")) {
            barcodeVerifiedListFragment.onSelectionChanged(selectedDevices);
        } else {
            invalidDeviceListFragment.onSelectionChanged(selectedDevices);
        }

    }


    /**
     * Translates a status code into a localized string. ATHENA_ERROR_EMPTY_BODY uses the generic
     * ERROR text, and any unlisted code falls back to the ACTIVATE_ERROR text. A null code throws
     * NullPointerException, as a switch on a null String does.
     */
    private String getErrorDescrption(String errorMessage) {



        switch (errorMessage) {
            case "ACTIVATE_ERROR":
                return getContext().getString(R.string.ACTIVATE_ERROR);

            case "ATHENA_ERROR_PERMISSION_DENIED":
                return getContext().getString(R.string.ATHENA_ERROR_PERMISSION_DENIED);

            case "ATHENA_ERROR_EMPTY_BODY":
                return getContext().getString(R.string.ERROR);

            case "ATHENA_ERROR_MISSING_MAC_OR_SERIAL":
                return getContext().getString(R.string.ATHENA_ERROR_MISSING_MAC_OR_SERIAL);

            case "ATHENA_ERROR_ADD_DEVICE_LIMIT_REACHED":
                return getContext().getString(R.string.ATHENA_ERROR_ADD_DEVICE_LIMIT_REACHED);

            case "ATHENA_ERROR_NO_VALID_DEVICE":
                return getContext().getString(R.string.ATHENA_ERROR_NO_VALID_DEVICE);

            case "ATHENA_ERROR_DEVICE_ALREADY_EXIST":
                return getContext().getString(R.string.ATHENA_ERROR_DEVICE_ALREADY_EXIST);

            case "INVALID_PARAM_OR_ACTIVATION_KEY":
                return getContext().getString(R.string.INVALID_PARAM_OR_ACTIVATION_KEY);

            case "UNSUPPORTED_DEVICE":
                return getContext().getString(R.string.UNSUPPORTED_DEVICE);

            case "BLOCKED_DEVICE":
                return getContext().getString(R.string.BLOCKED_DEVICE);

            case "ATHENA_ERROR_NO_DEVICE":
                return getContext().getString(R.string.ATHENA_ERROR_NO_DEVICE);

            case "INVALID_MAC_SN":
                return getContext().getString(R.string.INVALID_MAC_SN);
            default:
                return getContext().getString(R.string.ACTIVATE_ERROR);

        }
    }


}
