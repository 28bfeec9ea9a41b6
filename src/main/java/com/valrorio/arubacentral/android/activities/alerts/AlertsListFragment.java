/*
 * Lists, in one page of a pager, the alerts stored in Realm whose key contains a given serial
 * number and whose severity matches a given string. newInstance packs both strings into the
 * arguments bundle, onCreateView reads them back and builds an adapter over an empty list, and
 * readRealm runs the query, hides the progress bar and refills that list in place. The adapter,
 * list and views are shared fields, so readRealm depends on onCreateView having run first.
 */
package com.valrorio.arubacentral.android.activities.alerts;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.valrorio.arubacentral.android.R;
import com.valrorio.arubacentral.android.realmobjects.alerts.AlertsModel;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Shows the alerts of one severity for one device. The list stays on its progress bar until
 * readRealm() is called, at once when the view is made after the activity's answer.
 */
public class AlertsListFragment extends Fragment {

    Realm realm = Realm.getDefaultInstance();

    ListView listView;
    ArrayList<HashMap<String, String>> list;
    SimpleAdapter adapter;

    ProgressBar progressBar;
    TextView emptyView;

    View rootView;

    String serialNumber;
    String severity;

    public static AlertsListFragment newInstance(String serialNumber, String severity)
    {
        AlertsListFragment fragment = new AlertsListFragment();
        Bundle args = new Bundle();
        args.putString("SerialNumber", serialNumber);
        args.putString("Severity", severity);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.listview_layout, container, false);

        listView = rootView.findViewById(R.id.listView);
        emptyView = rootView.findViewById(R.id.emptyView);

        progressBar = rootView.findViewById(R.id.progressListView);
        progressBar.setVisibility(View.VISIBLE);

        list = new ArrayList<HashMap<String, String>>();

        // These reads assume the fragment was built by newInstance; without arguments getArguments
        // returns null and this throws.
        serialNumber = getArguments().getString("SerialNumber");
        severity = getArguments().getString("Severity");

        createArrayAdapter();
        // The host must be an AlertsActivity or this cast throws; if it has not answered yet, the
        // list stays empty until readRealm is called from outside.
        if (((AlertsActivity) getActivity()).answered)
            readRealm();

        return rootView;
    }

    private void createArrayAdapter() {

        String[] from = new String[] {"alertsDescription", "createdAt"};
        adapter = new SimpleAdapter(getContext(), list, R.layout.alerts_list_layout, from, new int[] {R.id.alertTextView, R.id.timestampTextView});

        listView.setAdapter(adapter);
    }

    public void readRealm() {

        // contains matches a substring, so an alert whose key holds the serial number anywhere is
        // listed, while severity must match exactly.
        RealmResults<AlertsModel> alertsList = realm.where(AlertsModel.class)
                .contains("key", serialNumber)
                .equalTo("severity", severity)
                .findAll();

        listView.setEmptyView(emptyView);
        progressBar.setVisibility(View.GONE);
        updateAlertsList(alertsList);
    }

    private void updateAlertsList(RealmResults<AlertsModel> alertsList) {

        // Cleared and refilled in place because the adapter holds this same list object; assigning
        // a new list would leave the adapter showing the old rows.
        list.clear();
        for (AlertsModel alertsModel : alertsList) {
            HashMap<String, String> alertsData = new HashMap<String, String>();
            alertsData.put("alertsDescription", alertsModel.getDescription());
            DateFormat dateFormat = new DateFormat();
            // createdAt is in seconds and format expects milliseconds, hence the times 1000L; a
            // stored 90 becomes 90000.
            alertsData.put("createdAt", "" + dateFormat.format("MMM dd, hh:mm a", alertsModel.getCreatedAt()*1000L) );

            list.add(alertsData);
        }
        adapter.notifyDataSetChanged();
    }
}
