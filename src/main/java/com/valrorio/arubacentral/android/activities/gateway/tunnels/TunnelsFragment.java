/*
 * Shows one gateway's tunnels, served from the Realm database while fresh and fetched from the
 * server otherwise. readRealm fills the list from stored rows, or starts getTunnelsAPI when there
 * are none or they are stale. The request's callback stores the parsed reply through Parser and
 * calls readRealm again. Because hasDbEntry is then true, that pass hides the spinner and shows
 * the empty view, and no second request starts, so each fragment instance sends at most one.
 */
package com.valrorio.arubacentral.android.activities.gateway.tunnels;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.valrorio.arubacentral.android.R;
import com.valrorio.arubacentral.android.common.GlobalVariables;
import com.valrorio.arubacentral.android.common.SharedVariables;
import com.valrorio.arubacentral.android.common.Time;
import com.valrorio.arubacentral.android.networkcalls.NetworkClient;
import com.valrorio.arubacentral.android.networkcalls.NetworkOperations;
import com.valrorio.arubacentral.android.networkcalls.Parser;
import com.valrorio.arubacentral.android.realmobjects.gateway.GatewayTunnelsModel;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TunnelsFragment extends Fragment {

    View rootView;
    TextView emptyView;
    ProgressBar progressBar;
    ListView listView;
    TunnelsArrayAdapter adapter;
    ArrayList<TunnelsDataSet> list;

    String serialNumber;
    /**
     * Set once the single request has been started; afterwards it blocks further requests and
     * tells readRealm to stop the spinner.
     */
    Boolean hasDbEntry = false;

    GlobalVariables globalVariables = GlobalVariables.getInstance();
    SharedVariables sharedVariables = SharedVariables.getInstance();
    NetworkOperations networkOperations;

    public TunnelsFragment() {
        NetworkClient.getInstance();
        // getInstance() runs first so any setup it does on NetworkClient is in place before the
        // static networkOperations field is read.
        networkOperations = NetworkClient.networkOperations;
    }

    public static TunnelsFragment newInstance(String serialNumber) {
        TunnelsFragment fragment = new TunnelsFragment();
        Bundle args = new Bundle();
        // The serial number travels in the arguments bundle, which the framework keeps when it
        // recreates the fragment; onCreateView reads it back from there.
        args.putString("SerialNumber", serialNumber);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.listview_layout, container, false);

        listView = rootView.findViewById(R.id.listView);

        emptyView = rootView.findViewById(R.id.emptyView);

        progressBar = rootView.findViewById(R.id.progressListView);
        progressBar.setVisibility(View.VISIBLE);

        listView.setDivider(null);
        listView.setDividerHeight(0);
        // With clipToPadding off, the 25-pixel top and bottom padding spaces the first and last
        // cards while rows still scroll through it.
        listView.setPadding(0, 25, 0, 25);
        listView.setClipToPadding(false);

        list = new ArrayList<>();
        adapter = new TunnelsArrayAdapter(getContext(), list);

        listView.setAdapter(adapter);

        // Serial number of the selected gateway
        serialNumber = getArguments().getString("SerialNumber");

        // Start reading and making calls
        readRealm();

        return rootView;
    }

    // read tunnel data from Realm
    private void readRealm() {
        Realm defaultInstance = Realm.getDefaultInstance();
        RealmResults<GatewayTunnelsModel> realmResults = defaultInstance.where(GatewayTunnelsModel.class)
                .equalTo("serial", serialNumber)
                .findAll();
        // This is false on the first pass, so while a request is pending the spinner stays and the
        // empty view is not yet attached. It is true on any pass after the response or failure.
        if (hasDbEntry) {
            listView.setEmptyView(emptyView);
            progressBar.setVisibility(View.GONE);
        }
        if (realmResults.size() == 0) {
            // make a call
            getTunnelsAPI();
        } else {
            // check whether the stored data is still valid
            Time time = new Time();
            // Freshness is judged from the first matching row's updatedAt alone.
            if (time.isDataInValid(realmResults.get(0).getUpdatedAt())) {
                // if outdated make a call and delete old record
                getTunnelsAPI();
                // The request runs asynchronously, so the stale rows are deleted here before its
                // response is parsed and stored.
                Parser.deleteObject(realmResults);
            } else {
                // if valid read the objects and populate the listView
                list.clear();
                progressBar.setVisibility(View.GONE);
                for (GatewayTunnelsModel gatewayTunnelsModel : realmResults) {
                    // Each record is copied into a plain TunnelsDataSet, so the list no longer
                    // depends on the Realm instance closed below.
                    TunnelsDataSet row = new TunnelsDataSet();
                    row.setTunnelsName(gatewayTunnelsModel.getName());
                    row.setUplinkName(gatewayTunnelsModel.getLinkTag());
                    row.setStatus(gatewayTunnelsModel.getStatus());
                    row.setUplinkPort(gatewayTunnelsModel.getUplinkPort());
                    row.setSourceIP(gatewayTunnelsModel.getSourceIp());
                    row.setDestinationIP(gatewayTunnelsModel.getDestinationIp());
                    list.add(row);
                }
                adapter.notifyDataSetChanged();
            }

        }
        // After this close, realmResults and its records must not be used; the list holds only the
        // copies.
        defaultInstance.close();
    }

    // make a call, parse the response and store into db
    private void getTunnelsAPI() {
        if (hasDbEntry) {
            return;
        }
        // Set before enqueueing, so a readRealm pass made while the request is in flight cannot
        // start a second one.
        hasDbEntry = true;
        // get start time and end time
        Time time = new Time();
        String timeRange = time.getTimeRangeString();
        Call<ResponseBody> call = networkOperations.getGatewayTunnelsDetails(serialNumber, timeRange, globalVariables.accessToken);
        // Retrofit delivers these callbacks on the main thread on Android, so they may touch the
        // views and call readRealm directly.
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    try {
                        String gatewayTunnelsResponse = response.body().string();
                        JSONObject responseObject = new JSONObject(gatewayTunnelsResponse);
                        Parser parser = new Parser();
                        parser.parseGatewayTunnelsDetails(serialNumber, responseObject);
                        readRealm();
                    } catch (IOException | JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // An error status ends the load as a failed call does.
                    onFailure(call, null);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // The fragment may be detached by the time the reply arrives; getContext() is then
                // null and the toast is skipped.
                if (getContext() != null) {
                    Toast.makeText(getContext(), R.string.server_error, Toast.LENGTH_SHORT).show();
                }
                // hasDbEntry is true, so this pass hides the spinner and shows the empty view.
                readRealm();
            }
        });
    }
}
