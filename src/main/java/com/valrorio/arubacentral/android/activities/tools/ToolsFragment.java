/*
 * Lists every device whose stored status is "Up", read from the default Realm as access points,
 * then switches, then gateways, in one ListView. Rows are drawn by ToolsListAdapter. The first
 * entry of each group is flagged as a header so the adapter shows that group's label. The fragment
 * and the adapter share a single ArrayList: readRealm refills it and then notifies the adapter.
 * Tapping a row copies its name, MAC and serial into the GlobalVariables singleton and starts
 * ToolsActivity with the row's device type.
 */
package com.valrorio.arubacentral.android.activities.tools;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.valrorio.arubacentral.android.R;
import com.valrorio.arubacentral.android.activities.devices.DevicesListDataSet;
import com.valrorio.arubacentral.android.common.GlobalVariables;
import com.valrorio.arubacentral.android.realmobjects.accessPoint.AccessPointModel;
import com.valrorio.arubacentral.android.realmobjects.gateway.GatewayModel;
import com.valrorio.arubacentral.android.realmobjects.switches.SwitchModel;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;

public class ToolsFragment extends Fragment {

    ListView listView;
    ToolsListAdapter adapter;
    /**
     * The same list instance is handed to the adapter, so rows change only through this field
     * followed by notifyDataSetChanged.
     */
    ArrayList<DevicesListDataSet> list;
    TextView emptyView;
    View rootView;

    /**
     * Returns a new instance of this fragment for the given tab name.
     */
    public static ToolsFragment newInstance(String tabName) {
        // The tab name is kept in the fragment arguments under "TabName", so it survives the
        // fragment being recreated by the system.
        ToolsFragment fragment = new ToolsFragment();
        Bundle args = new Bundle();
        args.putString("TabName", tabName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.listview_layout, container, false);

        listView = rootView.findViewById(R.id.listView);
        emptyView = rootView.findViewById(R.id.emptyView);

        // A fresh list on each onCreateView means a recreated view starts empty, and readRealm
        // fills it again.
        list = new ArrayList<>();
        adapter = new ToolsListAdapter(getContext(), list);
        listView.setAdapter(adapter); // set adapter to the list view
        // When no device is "Up", the list stays empty and this view is shown instead.
        listView.setEmptyView(emptyView);
        // The adapter must be set before readRealm runs, because readRealm ends by calling
        // adapter.notifyDataSetChanged.
        onClickListener();
        readRealm();
        return rootView;
    }

    private void onClickListener() {

        final GlobalVariables globalVariables = GlobalVariables.getInstance();

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The position indexes the list directly because header labels are flags on items,
                // not extra rows, so adapter positions and list indices match.
                DevicesListDataSet dataSet = list.get(position);
                // ToolsActivity receives the device identity through these singleton fields; only
                // the type travels in the intent.
                globalVariables.troubleshootName = dataSet.getName();
                globalVariables.troubleshootMAC = dataSet.getMacAddress();
                globalVariables.troubleshootSerial = dataSet.getSerialNumber();

                Intent intent = new Intent(getContext(), ToolsActivity.class);
                // The value is one of "AccessPoints", "Switches" or "Gateways", as set in
                // readRealm.
                intent.putExtra("DeviceType", dataSet.getDeviceType());
                startActivity(intent);
            }
        });
    }


    private void readRealm() {

        Log.i("ReadRealm", "Troubleshoot");
        Realm realm = Realm.getDefaultInstance();

        // The match on "Up" is exact, and there is no sort, so each group keeps the order Realm
        // returns.
        RealmResults<AccessPointModel> apResult = realm.where(AccessPointModel.class).equalTo("status", "Up").findAll();
        RealmResults<SwitchModel> switchResult = realm.where(SwitchModel.class).equalTo("status", "Up").findAll();
        RealmResults<GatewayModel> gatewayResult = realm.where(GatewayModel.class).equalTo("status", "Up").findAll();

        // Clearing first stops repeated calls from appending duplicates.
        list.clear();


        // Each group flag flips to 1 after that group's first item, so only one header per
        // non-empty group. With 3 APs, 0 switches and 2 gateways, headers fall on indices 0 and 3,
        // and no switch header appears.
        int apFlag = 0;
        int switchFlag = 0;
        int gatewayFlag = 0;
        // flag is never set to true, so every item defaults to no header until the group check
        // overrides it.
        Boolean flag = false;

        for (AccessPointModel pointModel : apResult) {
            DevicesListDataSet listDataSet = new DevicesListDataSet();

            listDataSet.setName(pointModel.getName());
            listDataSet.setSerialNumber(pointModel.getSerialNumber());
            listDataSet.setMacAddress(pointModel.getMacAddress());
            listDataSet.setIpAddress(pointModel.getIpAddress());

            listDataSet.setDeviceType("AccessPoints");
            listDataSet.setUpStatus(true);
            listDataSet.setHasHeader(flag);

            if (apFlag == 0) {
                listDataSet.setHasHeader(true);
                apFlag = 1;
            }

            list.add(listDataSet);
        }

        for (SwitchModel switchModel : switchResult) {
            DevicesListDataSet listDataSet = new DevicesListDataSet();

            listDataSet.setName(switchModel.getName());
            listDataSet.setSerialNumber(switchModel.getSerialNumber());
            listDataSet.setMacAddress(switchModel.getMacAddress());
            listDataSet.setIpAddress(switchModel.getIpAddress());

            listDataSet.setDeviceType("Switches");
            listDataSet.setUpStatus(true);
            listDataSet.setHasHeader(flag);

            if (switchFlag == 0) {
                listDataSet.setHasHeader(true);
                switchFlag = 1;
            }

            list.add(listDataSet);
        }

        for (GatewayModel gatewayModel : gatewayResult) {
            DevicesListDataSet listDataSet = new DevicesListDataSet();

            listDataSet.setName(gatewayModel.getName());
            listDataSet.setSerialNumber(gatewayModel.getSerialNumber());
            listDataSet.setMacAddress(gatewayModel.getMacAddress());
            listDataSet.setIpAddress(gatewayModel.getIpAddress());

            listDataSet.setDeviceType("Gateways");
            listDataSet.setUpStatus(true);
            listDataSet.setHasHeader(flag);

            if (gatewayFlag == 0) {
                listDataSet.setHasHeader(true);
                gatewayFlag = 1;
            }

            list.add(listDataSet);
        }

        adapter.notifyDataSetChanged();
    }


}
