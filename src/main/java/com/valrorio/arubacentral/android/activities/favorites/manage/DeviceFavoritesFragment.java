/*
 * Shows the devices the user has marked as favorites, grouped as access points, switches and
 * gateways. onCreateView builds the list view, an adapter over an empty list and the "FAVORITES"
 * preferences, then calls readRealm. readRealm scans each device table in the Realm cache and
 * keeps a device only when its serial number is a key in those preferences. Because the adapter
 * holds the same ArrayList, readRealm refills that list in place and then notifies the adapter, so
 * it must run after onCreateView has created both.
 */
package com.valrorio.arubacentral.android.activities.favorites.manage;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.valrorio.arubacentral.android.R;
import com.valrorio.arubacentral.android.activities.devices.DevicesListDataSet;
import com.valrorio.arubacentral.android.activities.tools.ToolsListAdapter;
import com.valrorio.arubacentral.android.realmobjects.accessPoint.AccessPointModel;
import com.valrorio.arubacentral.android.realmobjects.gateway.GatewayModel;
import com.valrorio.arubacentral.android.realmobjects.switches.SwitchModel;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;

public class DeviceFavoritesFragment extends Fragment {
    TextView emptyView;
    ToolsListAdapter adapter;
    /**
     * The adapter is built over this same instance, so readRealm has to clear and refill it rather
     * than assign a new list.
     */
    ArrayList<DevicesListDataSet> list;
    View rootView;
    ListView listView;
    /**
     * Only the presence of a key is checked here; the stored value is never read.
     */
    SharedPreferences sharedFavorites;
    /**
     * Puts the type under "TYPE" in the arguments; FavoritesPageAdapter passes "DEVICE".
     */
    public static DeviceFavoritesFragment newInstance(String type) {
        DeviceFavoritesFragment fragment = new DeviceFavoritesFragment();
        Bundle args = new Bundle();
        args.putString("TYPE",type);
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
        list = new ArrayList<>();
        adapter = new ToolsListAdapter(getContext(), list);
        adapter.radioVisibility = View.GONE;
        listView.setAdapter(adapter);
        // The empty view is shown whenever no device matches a favorite, for example on a fresh
        // install with empty preferences.
        listView.setEmptyView(emptyView);
        // Must be set before readRealm, which calls contains on it for every device.
        sharedFavorites = getContext().getSharedPreferences("FAVORITES",Context.MODE_PRIVATE);
        readRealm();
        return rootView;
    }

    public void readRealm(){
        Realm realm = Realm.getDefaultInstance();
        RealmResults<AccessPointModel> accessPointModels = realm.where(AccessPointModel.class).findAll();
        RealmResults<SwitchModel> switchModels = realm.where(SwitchModel.class).findAll();
        RealmResults<GatewayModel> gatewayModels = realm.where(GatewayModel.class).findAll();
        // The selection index is set to -1 before the rows it could refer to are rebuilt.
        adapter.selectedItem = -1;
        // Clearing first lets readRealm run again without duplicating rows.
        list.clear();
        // Only the first favorite of each device type carries the section header
        Boolean headerStatus = false;
        for(AccessPointModel model : accessPointModels) {
            // A device is kept when its serial number, for example "X1", is a key in the
            // preferences file, whatever value that key holds.
            if(sharedFavorites.contains(model.getSerialNumber())) {
                DevicesListDataSet dataSet = new DevicesListDataSet();
                dataSet.setName(model.getName());
                dataSet.setSerialNumber(model.getSerialNumber());
                dataSet.setMacAddress(model.getMacAddress());
                dataSet.setIpAddress(model.getIpAddress());
                dataSet.setDeviceType("AccessPoints");
                // Every favorite row is marked up, whatever the device's actual state.
                dataSet.setUpStatus(true);
                dataSet.setHasHeader(false);
                if (!headerStatus) {
                    dataSet.setHasHeader(true);
                    headerStatus = true;
                }
                list.add(dataSet);
            }
        }
        // Reset so the first favorite switch gets its own header. Example: two favorite access
        // points and three favorite switches give headers on rows 0 and 2.
        headerStatus = false;
        for(SwitchModel model : switchModels) {
            if(sharedFavorites.contains(model.getSerialNumber())){
                DevicesListDataSet dataSet = new DevicesListDataSet();
                dataSet.setName(model.getName());
                dataSet.setSerialNumber(model.getSerialNumber());
                dataSet.setMacAddress(model.getMacAddress());
                dataSet.setIpAddress(model.getIpAddress());
                dataSet.setDeviceType("Switches");
                dataSet.setUpStatus(true);
                dataSet.setHasHeader(false);
                if (!headerStatus) {
                    dataSet.setHasHeader(true);
                    headerStatus = true;
                }
                list.add(dataSet);
            }
        }
        // Reset again for the gateways, so their first row also gets a header.
        headerStatus = false;
        for(GatewayModel model : gatewayModels) {
            if(sharedFavorites.contains(model.getSerialNumber())) {
                DevicesListDataSet dataSet = new DevicesListDataSet();
                dataSet.setName(model.getName());
                dataSet.setSerialNumber(model.getSerialNumber());
                dataSet.setMacAddress(model.getMacAddress());
                dataSet.setIpAddress(model.getIpAddress());
                dataSet.setDeviceType("Gateways");
                dataSet.setUpStatus(true);
                dataSet.setHasHeader(false);
                if (!headerStatus) {
                    dataSet.setHasHeader(true);
                    headerStatus = true;
                }
                list.add(dataSet);
            }
        }
        // The rows hold only the values the getters returned, so the Realm can be closed once the
        // adapter has been told.
        adapter.notifyDataSetChanged();
        realm.close();
    }
}
