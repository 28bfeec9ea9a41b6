/*
 * Shows the devices whose stored status is "VERIFIED" as a checkable list and reports selection
 * changes to the hosting ScannedDeviceListBaseActivity. onCreateView links the adapter to this
 * fragment and to the activity's verifiedDevicesList map, then loads the rows from Realm. onStart
 * loads them again, so the list is rebuilt from the database each time the page starts.
 */
package com.valrorio.arubacentral.android.activities.deviceOnboarding;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.valrorio.arubacentral.android.R;
import com.valrorio.arubacentral.android.realmobjects.deviceOnboarding.ScannedDeviceModel;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.HashMap;

public class VerifiedDeviceListFragment extends Fragment {
    Realm realm;
    VerifiedDeviceListAdapter verifiedDeviceAdapter;
    ListView verifiedDeviceListView;
    ArrayList<ScannedDeviceListDataSet> verifiedDeviceList;
    ScannedDeviceListBaseActivity scannerActivity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    /**
     * Stores the text under the "label" argument; the pager passes its page count here.
     */
    public static VerifiedDeviceListFragment newInstance(String text) {
        VerifiedDeviceListFragment fragment = new VerifiedDeviceListFragment();
        Bundle args = new Bundle();
        args.putString("label", text);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView;
        rootView = inflater.inflate(R.layout.listview_layout, container, false);

        // The cast throws ClassCastException if any other activity hosts this fragment.
        scannerActivity = (ScannedDeviceListBaseActivity) getActivity();

        realm = Realm.getDefaultInstance();

        verifiedDeviceListView = rootView.findViewById(R.id.listView);
        verifiedDeviceList = new ArrayList<ScannedDeviceListDataSet>();
        verifiedDeviceAdapter = new VerifiedDeviceListAdapter(getContext(), verifiedDeviceList);
        // These two assignments make the adapter's onSelectionChanged route back to this fragment.
        verifiedDeviceAdapter.deviceStatus = "VERIFIED";
        verifiedDeviceAdapter.barcodeVerifiedListFragment = this;
        // A rebuilt page keeps showing the selection that onboard and delete act on.
        verifiedDeviceAdapter.selectedDevices = scannerActivity.verifiedDevicesList;
        verifiedDeviceListView.setAdapter(verifiedDeviceAdapter);

        // LongPress listener to DeviceListView item
        verifiedDeviceListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int index, long id) {
                Log.i("ScannedDeviceActivity", "VerifiedDeviceListView - LongPress Clicked >> " + index );
                // Returning false leaves the long press unconsumed; it is only logged.
                return false;
            }
        });

        updateVerifiedListView();
        return rootView;
    }

    // List View Loading Functionality
    public void updateVerifiedListView(){
        // This list is the adapter's backing list, and both onCreateView and onStart call this
        // method, so clearing it first keeps a reload from stacking duplicate rows.
        verifiedDeviceList.clear();
        // Each matching ScannedDeviceModel becomes one row holding its serial and MAC, in the
        // order the query returns them.
        RealmResults<ScannedDeviceModel> verifiedDevices = realm.where(ScannedDeviceModel.class)
                .equalTo("status", "VERIFIED")
                .findAll();

        for (ScannedDeviceModel device : verifiedDevices) {
            if (verifiedDevices.size() > 0) {
                ScannedDeviceListDataSet item = new ScannedDeviceListDataSet();
                item.setDeviceSerialNumber(device.getSerial());
                item.setDeviceMACAddress(device.getMac());
                verifiedDeviceAdapter.add(item);
            }

        }

        verifiedDeviceAdapter.notifyDataSetChanged();
    }

    // Passes the selected verified devices to the activity
    public void onSelectionChanged(HashMap<String,String> devices){
        // The same map object the adapter changes is passed on, tagged "VERIFIED".
        scannerActivity.onSelectionChanged("VERIFIED", devices);
    }

    // On Start
    @Override
    public void onStart(){
        super.onStart();
        Log.i("BarcodeVerifiedList", "onStart");
        updateVerifiedListView();
    }

}
