/*
 * Shows the uplinks of one gateway, chosen by the serial given to newInstance, in a list filled
 * from Realm. readRealm rebuilds the list from stored GatewayUplinksModel rows while they are
 * fresh. When there are none, or the first is stale, it calls getUplinksListAPI, which fetches the
 * uplink list, has Parser store it, and requests bandwidth for each uplink. Each network callback,
 * whether success, error status or failure, ends in readRealm, and the hasDbEntry flag limits the
 * fetch to one per fragment instance so that this loop stops.
 */
package com.valrorio.arubacentral.android.activities.gateway.uplinks;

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
import com.valrorio.arubacentral.android.realmobjects.gateway.GatewayUplinksModel;
import com.valrorio.arubacentral.android.realmobjects.overview.BandwidthUsageModel;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UplinksFragment extends Fragment {

    View rootView;
    ListView listView;
    TextView emptyView;
    ProgressBar progressBar;
    String serialNumber;
    /**
     * Set true once the uplink request is queued. From then on readRealm hides the spinner and
     * shows emptyView, and later fetch attempts return at once.
     */
    Boolean hasDbEntry=false;
    UplinksArrayAdapter adapter;
    GlobalVariables globalVariables = GlobalVariables.getInstance();
    SharedVariables sharedVariables = SharedVariables.getInstance();
    NetworkOperations networkOperations;
    /**
     * Backing list shared with the adapter. readRealm clears and refills it in place, then calls
     * notifyDataSetChanged.
     */
    ArrayList<UplinksDataSet> list;



    /**
     * getInstance runs first, so the static networkOperations field is read only after the
     * NetworkClient singleton has been obtained.
     */
    public UplinksFragment() {
        NetworkClient.getInstance();
        networkOperations = NetworkClient.networkOperations;
    }

    public static UplinksFragment newInstance(String serialNumber) {
        UplinksFragment fragment = new UplinksFragment();
        Bundle args = new Bundle();
        // This key must match the one onCreateView uses to read the serial back.
        args.putString("SerialNumber", serialNumber);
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
        progressBar = rootView.findViewById(R.id.progressListView);
        progressBar.setVisibility(View.VISIBLE);
        listView.setDivider(null);
        listView.setDividerHeight(0);
        // Padding is in pixels. With clipToPadding off, rows scroll through the top and bottom
        // padding instead of being cut off at it.
        listView.setPadding(0,25,0,25);
        listView.setClipToPadding(false);
        list = new ArrayList<>();
        adapter = new UplinksArrayAdapter(getContext(), list);
        listView.setAdapter(adapter);
        // Must be read before readRealm, which uses the serial in every query and request.
        serialNumber = getArguments().getString("SerialNumber");
        readRealm();



        return rootView;
    }

    private void readRealm(){
        Realm realm = Realm.getDefaultInstance();
        RealmResults<BandwidthUsageModel> bandwidthUsageModelRealmResults = realm.where(BandwidthUsageModel.class).contains("key", serialNumber).findAll();
        // contains matches any stored serial that includes serialNumber as a substring, not only
        // an exact match.
        RealmResults<GatewayUplinksModel> gatewayUplinksModelRealmResults = realm.where(GatewayUplinksModel.class).contains("serial", serialNumber).findAll();

        // This is false on the first pass, so the spinner stays up while an empty result waits on
        // the network.
        if(hasDbEntry){
            listView.setEmptyView(emptyView);
            progressBar.setVisibility(View.GONE);
        }

        // With no stored uplinks, a fetch is started; a later readRealm from the callbacks fills
        // the list.
        if(gatewayUplinksModelRealmResults.size()==0){
            getUplinksListAPI();
            realm.close();
            return;
        }
        else{
            Time time = new Time();
            // Freshness is judged only from the first row's updatedAt, which is taken to stand for
            // the whole set.
            if(time.isDataInValid(gatewayUplinksModelRealmResults.get(0).getUpdatedAt())){
                getUplinksListAPI();
                // The stale rows go to Parser.deleteObject after the request is queued; the
                // response is parsed later in onResponse.
                Parser.deleteObject(gatewayUplinksModelRealmResults);
                realm.close();
                return;
            }
            else{
                list.clear();
                progressBar.setVisibility(View.GONE);

                for (GatewayUplinksModel gatewayUplinksModelRealmResult : gatewayUplinksModelRealmResults) {
                    UplinksDataSet row = new UplinksDataSet();
                    row.setUplinkName(gatewayUplinksModelRealmResult.getUplinkName());
                    row.setUplinkStatus(gatewayUplinksModelRealmResult.getStatus());
                    // Adds units to the text: latency 12 becomes "12 ms", and loss 0.5 later
                    // becomes "0.5%".
                    row.setUplinkLatency(""+ gatewayUplinksModelRealmResult.getLatency() + " ms");
                    row.setUplinkPort(gatewayUplinksModelRealmResult.getUplinkPort());
                    row.setUplinkLoss(""+ gatewayUplinksModelRealmResult.getLoss() + "%");
                    // Joins serial and uplink name, so "CN123" and "wan1" give "CN123_wan1". This
                    // is the same pattern getUplinkBandwidth uses as the key when it parses
                    // bandwidth samples.
                    row.setSerial(serialNumber + "_" + gatewayUplinksModelRealmResult.getUplinkName());
                    list.add(row);
                }
                // Redraws the rows, and each bound row builds and plots its own chart.
                adapter.notifyDataSetChanged();
                realm.close();
            }
        }
    }

    private void getUplinksListAPI(){
        if(hasDbEntry){
            return;
        }
        // Set before the call is queued, so a readRealm that runs while the request is pending
        // cannot start a second one.
        hasDbEntry=true;
        Time t = new Time();
        // Requests the gateway's uplinks over the time range from Time, using the shared access
        // token.
        networkOperations.getGatewayUplinksDetails(serialNumber, t.getTimeRangeString(), globalVariables.accessToken).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    try {
                        String data = response.body().string();

                        JSONArray jsonArray = new JSONArray(data);
                        // Starts one bandwidth request for each uplink object, keyed by its
                        // link_tag.
                        for(int i = 0; i < jsonArray.length(); ++i) {
                            JSONObject obj = jsonArray.getJSONObject(i);
                            Parser newParser = new Parser();
                            newParser.parseGatewayUplinksDetails(serialNumber, jsonArray);
                            getUplinkBandwidth(obj.getString("link_tag"));
                        }
                        // An empty array starts no bandwidth callback, so readRealm is called here
                        // instead. With hasDbEntry set, it hides the spinner and shows emptyView.
                        if(jsonArray.length()==0){
                            readRealm();
                        }
                    } catch (IOException | JSONException e) {
                        // A read or parse error is only printed, and readRealm is not called on
                        // this path.
                        e.printStackTrace();
                    }
                } else {
                    // An error status ends the load as a failed call does.
                    onFailure(call, null);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // getContext returns null once the fragment is detached, and the toast is skipped
                // then.
                if (getContext() != null) {
                    Toast.makeText(getContext(), R.string.server_error, Toast.LENGTH_SHORT).show();
                }
                // hasDbEntry is true, so this pass hides the spinner and shows the empty view.
                readRealm();
            }
        });
    }

    /**
     * Fetches one uplink's bandwidth samples between Time's from and to timestamps at its
     * interval, then stores them and rebuilds the list.
     */
    private void getUplinkBandwidth( String uplinkId) {
        Time t = new Time();
            networkOperations.getGatewayUplinkBandwidthDetails(serialNumber, uplinkId, t.getInterval(), t.fromTimestamp(), t.toTimestamp(), globalVariables.accessToken).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (response.isSuccessful()) {
                        try {
                            String body = response.body().string();
                            JSONObject json = new JSONObject(body);
                            Parser newParser = new Parser();
                            // Stored under serialNumber + "_" + uplinkId. A list row matches this
                            // key only when its uplink name equals the link_tag passed in here.
                            newParser.parseBandwidthUsage(uplinkId, serialNumber + "_" + uplinkId, json);
                            // Runs once per successful uplink response, so with several uplinks
                            // the list is rebuilt several times as samples arrive.
                            readRealm();
                        } catch (IOException | JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // An error status is handled as a failure, which shows a toast and
                        // rebuilds the list.
                        onFailure(call, null);
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // Skips the toast when the fragment is detached and has no context.
                    if (getContext() != null) {
                        Toast.makeText(getContext(), R.string.server_error, Toast.LENGTH_SHORT).show();
                    }
                    // The stored uplinks are listed without this uplink's samples.
                    readRealm();
                }
            });
        }
    }
