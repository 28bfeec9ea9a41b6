/*
 * Lists access points, switches and gateways from the local Realm store as selectable rows.
 * Tapping a row records that device as a DEVICE alerts filter, enables the Clear menu and
 * highlights the row. readRealm rebuilds the list; when the shared favorites flag is set, it keeps
 * only devices whose serial number is a key in the FAVORITES preferences. It then highlights the
 * row that matches the stored filter. readRealm runs from onCreateView and again whenever the
 * hosting activity changes the favorites mode.
 */
package com.valrorio.arubacentral.android.activities.globalAlerts;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.valrorio.arubacentral.android.R;
import com.valrorio.arubacentral.android.activities.devices.DevicesListDataSet;
import com.valrorio.arubacentral.android.activities.filter.Groups.GroupListFragment;
import com.valrorio.arubacentral.android.activities.tools.ToolsListAdapter;
import com.valrorio.arubacentral.android.common.SharedVariables;
import com.valrorio.arubacentral.android.realmobjects.accessPoint.AccessPointModel;
import com.valrorio.arubacentral.android.realmobjects.gateway.GatewayModel;
import com.valrorio.arubacentral.android.realmobjects.switches.SwitchModel;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.HashMap;

public class DeviceFavoritesFragment extends Fragment {
    View rootView;
    ArrayList<DevicesListDataSet> list;
    ToolsListAdapter adapter;
    ListView listView;
    TextView emptyView;
    SharedPreferences sharedFavorites;


    public static DeviceFavoritesFragment newInstance(String tabName) {
        DeviceFavoritesFragment fragment = new DeviceFavoritesFragment();
        Bundle args = new Bundle();
        // Saves the tab name in the fragment's arguments bundle under the key TabName.
        args.putString("TabName", tabName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.listview_layout, container, false);
        listView = rootView.findViewById(R.id.listView);
        emptyView = rootView.findViewById(R.id.emptyView);

        // The adapter holds this same list object, so readRealm must clear and refill it rather
        // than replace it, or the view would not update.
        list = new ArrayList<>();
        adapter = new ToolsListAdapter(getContext(), list);
        adapter.radioVisibility = View.VISIBLE;
        listView.setAdapter(adapter);
        // The empty view appears when nothing is listed, for example when favorites mode is on and
        // no device is a favorite.
        listView.setEmptyView(emptyView);

        // Only whether a serial number is present as a key is checked; the stored values are never
        // read here.
        sharedFavorites = getContext().getSharedPreferences("FAVORITES", Context.MODE_PRIVATE);

        // Both calls come after the adapter and the preferences are set up, because readRealm uses
        // both of them.
        onClickListener();
        readRealm();

        return rootView;
    }

    private void onClickListener() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Positions map directly onto list entries, since section headers are flags on the
                // rows and not extra rows.
                DevicesListDataSet dataSet = list.get(position);
                // The serial number becomes KeyString, which selectFilteredItem later compares
                // against to restore the highlight.
                AlertsFilterActivity.applyAlertsFilter(dataSet.getSerialNumber(), dataSet.getName(), "DEVICE");
                ((AlertsFilterActivity) getActivity()).enableMenu();
                // This index is what the adapter highlights on the next notifyDataSetChanged.
                adapter.selectedItem = position;
                adapter.notifyDataSetChanged();
                Toast.makeText(getContext(), GroupListFragment.filterString(dataSet.getName(), getContext()), Toast.LENGTH_SHORT).show();
            }
        });
    }

    //READ ALL DEVICES

    public void readRealm() {
        // The Realm is closed at the end of this method, so each field is copied into a plain
        // DevicesListDataSet instead of keeping the Realm objects.
        Realm realm = Realm.getDefaultInstance();
        Boolean favoriteFilter = SharedVariables.getInstance().favoriteFilter;

        RealmResults<AccessPointModel> realmResultsAccessPoints = realm.where(AccessPointModel.class).findAll();
        RealmResults<SwitchModel> realmResultsSwitch = realm.where(SwitchModel.class).findAll();
        RealmResults<GatewayModel> realmResultsGateways = realm.where(GatewayModel.class).findAll();

        //reset list and selection.
        adapter.selectedItem = -1;
        list.clear();

        // firstDev is never changed, so every row first gets hasHeader false, and only the first
        // row of each device type is switched to true. For example, two access points and one
        // gateway give true, false, true.
        Boolean firstDev = false;
        boolean firstAP = false, firstSw = false, firstGw = false;

        for (AccessPointModel model : realmResultsAccessPoints) {
            // In favorites mode, a device is skipped unless its serial number is a key in the
            // FAVORITES preferences.
            if (favoriteFilter && (!sharedFavorites.contains(model.getSerialNumber()))) {
                continue;
            }
            DevicesListDataSet deviceValue = new DevicesListDataSet();
            deviceValue.setName(model.getName());
            deviceValue.setSerialNumber(model.getSerialNumber());
            deviceValue.setMacAddress(model.getMacAddress());
            deviceValue.setIpAddress(model.getIpAddress());
            deviceValue.setDeviceType("AccessPoints");
            deviceValue.setUpStatus(true);
            deviceValue.setHasHeader(firstDev);
            if (!firstAP) {
                deviceValue.setHasHeader(true);
                firstAP = true;
            }
            list.add(deviceValue);
        }

        for (SwitchModel model : realmResultsSwitch) {
            if (favoriteFilter && (!sharedFavorites.contains(model.getSerialNumber()))) {
                continue;
            }
            DevicesListDataSet deviceValue = new DevicesListDataSet();
            deviceValue.setName(model.getName());
            deviceValue.setSerialNumber(model.getSerialNumber());
            deviceValue.setMacAddress(model.getMacAddress());
            deviceValue.setIpAddress(model.getIpAddress());
            deviceValue.setDeviceType("Switches");
            deviceValue.setUpStatus(true);
            deviceValue.setHasHeader(firstDev);
            if (!firstSw) {
                deviceValue.setHasHeader(true);
                firstSw = true;
            }
            list.add(deviceValue);
        }

        for (GatewayModel model : realmResultsGateways) {
            if (favoriteFilter && (!sharedFavorites.contains(model.getSerialNumber()))) {
                continue;
            }
            DevicesListDataSet deviceValue = new DevicesListDataSet();
            deviceValue.setName(model.getName());
            deviceValue.setSerialNumber(model.getSerialNumber());
            deviceValue.setMacAddress(model.getMacAddress());
            deviceValue.setIpAddress(model.getIpAddress());
            deviceValue.setDeviceType("Gateways");
            deviceValue.setUpStatus(true);
            deviceValue.setHasHeader(firstDev);
            if (!firstGw) {
                deviceValue.setHasHeader(true);
                firstGw = true;
            }
            list.add(deviceValue);
        }

        // The selection is computed after the list is complete and before the single notify, so
        // one redraw shows both the rows and the highlight.
        selectFilteredItem();
        adapter.notifyDataSetChanged();
        realm.close();
    }

    private void selectFilteredItem() {
        SharedVariables sharedVariables = SharedVariables.getInstance();
        // Nothing is highlighted when no filter is stored.
        if (sharedVariables.alertsConfig == null) {
            return;
        }
        HashMap<String, String> alertsConfig = sharedVariables.alertsConfig;
        String type = alertsConfig.get("FilterType");
        // Site and group filters belong to the other tabs, so only a DEVICE filter selects a row
        // here.
        if (!type.equals("DEVICE")) {
            return;
        }
        String serialNumber = alertsConfig.get("KeyString");

        // Every row is scanned; if a serial number appears more than once, the last match wins. If
        // the filtered device is hidden by favorites mode, the selection stays at -1.
        for (int i = 0; i < list.size(); i++) {
            DevicesListDataSet deviceValue = list.get(i);
            if (deviceValue.getSerialNumber().equals(serialNumber)) {
                adapter.selectedItem = i;
            }
        }
    }
}
