/*
 * Shows the devices stored in Realm with status FAILED in a list whose rows can be checked.
 * onCreateView builds an InvalidDeviceListAdapter over a local list, marks it FAILED and gives it
 * the host activity's failedDeviceList map as its selection. It then fills the list with
 * updateFailedListView. Selection changes come back through onSelectionChanged and are forwarded
 * to the host activity with the FAILED tag.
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

public class InvalidDeviceListFragment extends Fragment {
    private static final String TAG = "BarcodeInvalidList";

    InvalidDeviceListAdapter failedDeviceAdapter;
    ArrayList<ScannedDeviceListDataSet> failedDeviceList;
    ListView failedDeviceListView;
    ScannedDeviceListBaseActivity scannerActivity;
    Realm realm;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Creates the fragment with the given label in its argument bundle.
     */
    public static InvalidDeviceListFragment newInstance(String label) {

        InvalidDeviceListFragment fragment = new InvalidDeviceListFragment();
        Bundle args = new Bundle();
        args.putString("label", label);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.listview_layout, container, false);

        Log.i(TAG, "onCreateView");
        // The host must be a ScannedDeviceListBaseActivity, or this cast throws
        // ClassCastException.
        scannerActivity = (ScannedDeviceListBaseActivity) getActivity();
        realm = Realm.getDefaultInstance();
        failedDeviceListView = rootView.findViewById(R.id.listView);
        failedDeviceList = new ArrayList<>();
        failedDeviceAdapter = new InvalidDeviceListAdapter(getContext(), failedDeviceList);
        // Any value other than VERIFIED makes the adapter report to invalidDeviceListFragment,
        // which the next line sets.
        failedDeviceAdapter.deviceStatus = "FAILED";
        failedDeviceAdapter.invalidDeviceListFragment = this;
        // A rebuilt page keeps showing the selection that delete acts on.
        failedDeviceAdapter.selectedDevices = scannerActivity.failedDeviceList;
        failedDeviceListView.setAdapter(failedDeviceAdapter);
        failedDeviceListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

                Log.i("InvalidListFragment", "VerifiedDeviceListView - LongPress Clicked >> " + position);
                // Returning false leaves the long press unconsumed, so its only effect here is the
                // log entry.
                return false;
            }
        });

        failedDeviceListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
            }
        });

        updateFailedListView();
        return rootView;
    }



    /**
     * Refills the same list instance the adapter holds, then notifies it; replacing the list
     * object would leave the adapter showing the old one. With no FAILED rows the list ends up
     * empty. Each row's description is the stored comments value, which the adapter turns into a
     * message.
     */
    public void updateFailedListView() {

        failedDeviceList.clear();

        // Queries the Realm opened in onCreateView, so this must not run before that.
        RealmResults<ScannedDeviceModel> deviceList = realm.where(ScannedDeviceModel.class).equalTo("status", "FAILED").findAll();

        if(deviceList.size() > 0){

            for(ScannedDeviceModel scannedDevice : deviceList){

                ScannedDeviceListDataSet dataset = new ScannedDeviceListDataSet();
                dataset.setDeviceSerialNumber(scannedDevice.getSerial());
                dataset.setDeviceMACAddress(scannedDevice.getMac());
                dataset.setDescription(scannedDevice.getComments());

                failedDeviceList.add(dataset);

                Log.i("DataSet", scannedDevice.getSerial() + ">>");
            }
        }

        failedDeviceAdapter.notifyDataSetChanged();

    }

    /**
     * Called by the adapter on each checkbox change, with its shared map.
     */
    public void onSelectionChanged(HashMap<String, String> selectedDevices) {
        scannerActivity.onSelectionChanged("FAILED", selectedDevices);
    }

}
