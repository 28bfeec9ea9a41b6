/*
 * Shows a details list for one device, identified by the serial number and device type passed as
 * arguments. onCreateView sets up the list and adapter, then calls readRealm. readRealm reads the
 * cached model from Realm and fills the list. When no record exists or Time judges its updatedAt
 * invalid, readRealm calls getDeviceDetails instead. That method fetches the device from the
 * server, hands the JSON to the Parser method for the type, and calls readRealm again. The
 * progress bar stays visible until the list is filled or the request fails.
 */
package com.valrorio.arubacentral.android.activities.details;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.valrorio.arubacentral.android.R;
import com.valrorio.arubacentral.android.common.GlobalVariables;
import com.valrorio.arubacentral.android.common.Time;
import com.valrorio.arubacentral.android.networkcalls.NetworkClient;
import com.valrorio.arubacentral.android.networkcalls.NetworkOperations;
import com.valrorio.arubacentral.android.networkcalls.Parser;
import com.valrorio.arubacentral.android.realmobjects.accessPoint.AccessPointInformationModel;
import com.valrorio.arubacentral.android.realmobjects.gateway.GatewayInformationModel;
import com.valrorio.arubacentral.android.realmobjects.switches.SwitchInformationModel;

import io.realm.Realm;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DetailsFragment extends Fragment {
    /**
     * Opened when the fragment object is constructed; every query in readRealm goes through this
     * instance.
     */
    Realm realm = Realm.getDefaultInstance();
    GlobalVariables globalVariables = GlobalVariables.getInstance();
    NetworkOperations networkOperations;

    ListView listView;
    ArrayList<DetailsDataSet> list;
    DetailsArrayAdapter adapter;
    ProgressBar progressBar;
    View rootView;
    String serialNumber;
    /**
     * Set by readRealm's switch; getDeviceDetails uses it both as the request path and to pick
     * which parser method handles the response.
     */
    String pathString;
    String deviceType;

    public DetailsFragment() {
        networkOperations = NetworkClient.getInstance().networkOperations;
    }

    /**
     * Serial and type go into the arguments bundle under "SerialNumber" and "DeviceType", which
     * onCreateView reads back. Arguments are restored when the system recreates the fragment,
     * which constructor parameters would not be.
     */
    public static DetailsFragment newInstance(String serialNumber, String deviceType) {
        DetailsFragment detailsFragment = new DetailsFragment();
        Bundle args = new Bundle();
        args.putString("SerialNumber", serialNumber);
        args.putString("DeviceType", deviceType);
        detailsFragment.setArguments(args);
        return detailsFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.listview_layout, container, false);
        serialNumber = getArguments().getString("SerialNumber");
        deviceType = getArguments().getString("DeviceType");

        progressBar = rootView.findViewById(R.id.progressListView);
        listView = rootView.findViewById(R.id.listView);

        list = new ArrayList<>();
        // The adapter wraps this list object itself, so readRealm refills the list and calls
        // notifyDataSetChanged instead of building a new adapter.
        adapter = new DetailsArrayAdapter(getContext(), list);
        listView.setAdapter(adapter);
        listView.setDivider(null);
        listView.setClipToPadding(false);
        // With clipToPadding off, the 15-pixel top gap scrolls away with the rows instead of
        // staying as a fixed band.
        listView.setPadding(0, 15, 0, 0);
        listView.setBackgroundColor(Color.WHITE);

        progressBar.setVisibility(View.VISIBLE);
        readRealm();
        return rootView;
    }

    private void readRealm() {
        // Empty defaults mean the list gets no rows when no model is found.
        int[] heading = new int[]{};
        String[] values = new String[]{};
        // -1 marks that no record was read, which covers both a missing Realm row and an unknown
        // device type.
        long updatedAt = -1, uptime = -1;
        String deviceStatus = null;

        switch (deviceType) {
            case "AccessPoints":
                // findFirst returns null when no record has this serial as its key, which leaves
                // updatedAt at -1.
                AccessPointInformationModel accessPointInformationModel = realm.where(AccessPointInformationModel.class).equalTo("key", serialNumber).findFirst();
                pathString = "aps";
                if (accessPointInformationModel != null) {
                    updatedAt = accessPointInformationModel.getUpdatedAt();
                    uptime = accessPointInformationModel.getUptime();
                    deviceStatus = accessPointInformationModel.getStatus();
                    heading = new int[]{R.string.name, R.string.serial_number, R.string.mac_address, R.string.group, R.string.ip_address, R.string.model, R.string.firmware_version, R.string.ssid, R.string.clients_count};
                    // The "" + concatenation turns non-String values into text; a null value
                    // becomes the text "null".
                    values = new String[]{accessPointInformationModel.getName(), accessPointInformationModel.getSerial(), accessPointInformationModel.getMacAddress(), accessPointInformationModel.getGroupName(), accessPointInformationModel.getIpAddress(), accessPointInformationModel.getModel(), accessPointInformationModel.getFirmwareVersion(), "" + accessPointInformationModel.getSsid(), "" + accessPointInformationModel.getClientsCount()};
                }
                break;
            case "Switches":
                SwitchInformationModel switchInformationModel = realm.where(SwitchInformationModel.class).equalTo("key", serialNumber).findFirst();
                pathString = "switches";
                if (switchInformationModel != null) {
                    updatedAt = switchInformationModel.getUpdatedAt();
                    uptime = switchInformationModel.getUptime();
                    deviceStatus = switchInformationModel.getStatus();
                    // The units are appended only while the switch is Up. For example, a PoE value
                    // of 12 shows as "12 W" when Up and as plain "12" otherwise.
                    boolean isUp = deviceStatus.equals("Up");
                    heading = new int[]{R.string.name, R.string.serial_number, R.string.mac_address, R.string.group, R.string.site, R.string.ip_address, R.string.model, R.string.firmware_version, R.string.poe_consumption, R.string.fan_speed, R.string.temperature};
                    values = new String[]{switchInformationModel.getName(), switchInformationModel.getSerial(), switchInformationModel.getMacAddress(), switchInformationModel.getGroupName(), switchInformationModel.getSite(), switchInformationModel.getIpAddress(), switchInformationModel.getModel(), switchInformationModel.getFirmwareVersion(),
                            switchInformationModel.getPoeConsumption() + ((isUp) ? " W" : ""), switchInformationModel.getFanSpeed() + ((isUp) ? " RPM" : ""), switchInformationModel.getTemperature() + ((isUp) ? " °C" : "")};
                }
                break;
            case "Gateways":
                GatewayInformationModel gatewaysInformationModel = realm.where(GatewayInformationModel.class).equalTo("key", serialNumber).findFirst();
                pathString = "mobility_controllers";
                if (gatewaysInformationModel != null) {
                    updatedAt = gatewaysInformationModel.getUpdatedAt();
                    uptime = gatewaysInformationModel.getUptime();
                    deviceStatus = gatewaysInformationModel.getStatus();
                    heading = new int[]{R.string.name, R.string.serial_number, R.string.mac_address, R.string.group, R.string.site, R.string.ip_address, R.string.model, R.string.firmware_version, R.string.uplink_count};
                    values = new String[]{gatewaysInformationModel.getName(), gatewaysInformationModel.getSerial(), gatewaysInformationModel.getMacAddress(), gatewaysInformationModel.getGroupName(), gatewaysInformationModel.getSite(), gatewaysInformationModel.getIpAddress(), gatewaysInformationModel.getModel(), gatewaysInformationModel.getFirmwareVersion(), "" + gatewaysInformationModel.getUplinksCount()};
                }
                break;
            default:
                Log.i("DetailsFragment", "Invalid device type");
                break;
        }
        // With no cached record, the data is fetched. Returning here keeps the progress bar
        // visible until the callback calls readRealm again or reports failure.
        if (updatedAt == -1) {
            getDeviceDetails();
            return;
        }
        Time time = new Time();

        // Cached data that Time rejects is fetched again in the same way.
        if (time.isDataInValid(updatedAt)) {
            getDeviceDetails();
            return;
        }
        // Both arrays grow by one so the last heading and the last value stay paired. For example,
        // an access point's 9 rows become 10, ending with the up time.
        if (deviceStatus.equals("Up")) {
            heading = Arrays.copyOf(heading, heading.length + 1);
            values = Arrays.copyOf(values, values.length + 1);
            heading[heading.length - 1] = R.string.up_time;
            values[values.length - 1] = globalVariables.convertSecondsIntoTimeString(uptime);
        }
        // Clearing first keeps a second pass, after a fetch, from duplicating rows.
        list.clear();
        progressBar.setVisibility(View.GONE);
        // getString needs the fragment to be attached, so the loop stops once getContext returns
        // null.
        for (int itemIndex = 0; itemIndex < heading.length && getContext() != null; itemIndex++) {
            DetailsDataSet detailsDataSet = new DetailsDataSet();
            // heading and values are read with the same index, so each case above builds them with
            // the same length.
            detailsDataSet.setTitle(getString(heading[itemIndex]));
            detailsDataSet.setValue(values[itemIndex]);
            list.add(detailsDataSet);
        }
        adapter.notifyDataSetChanged();
    }

    void getDeviceDetails() {
        // The call runs asynchronously; onResponse or onFailure runs later, and by then the
        // fragment may no longer be attached.
        networkOperations.getDeviceDetails(pathString, serialNumber, globalVariables.accessToken).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // An unsuccessful response ends the load as a failed request does.
                if (response.isSuccessful()) {
                    try {
                        // string() reads the whole body at once, and the body can be read only
                        // once.
                        String responseBody = response.body().string();
                        JSONObject rootObject = new JSONObject(responseBody);
                        Parser parser = new Parser();
                        // Any pathString other than "aps" or "switches" goes to the gateway
                        // parser.
                        if (pathString.equals("aps"))
                            parser.parseAccessPointDetails(serialNumber, rootObject);
                        else if (pathString.equals("switches"))
                            parser.parseSwitchesDetails(serialNumber, rootObject);
                        else
                            parser.parseGatewaysDetails(serialNumber, rootObject);
                        // Rereading Realm fills the list from the parsed data. On an IOException
                        // or JSONException the trace is only printed, so the progress bar stays
                        // visible and no toast appears.
                        readRealm();
                    } catch (IOException | JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // null is passed as the Throwable; onFailure never reads it.
                    onFailure(call, null);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A failed request hides the progress bar and, while the fragment is attached,
                // shows a toast. The list stays empty.
                progressBar.setVisibility(View.GONE);
                // The toast needs a Context, and the response may arrive after the fragment has
                // been detached.
                if (getContext() != null) {
                    Toast.makeText(getContext(), R.string.server_error, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
