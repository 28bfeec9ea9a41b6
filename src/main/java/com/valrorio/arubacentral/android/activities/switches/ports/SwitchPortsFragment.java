package com.valrorio.arubacentral.android.activities.switches.ports;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.valrorio.arubacentral.android.R;
import com.valrorio.arubacentral.android.activities.switches.portDetails.SwitchPortDetailsActivity;
import com.valrorio.arubacentral.android.common.GlobalVariables;
import com.valrorio.arubacentral.android.common.Time;
import com.valrorio.arubacentral.android.networkcalls.NetworkClient;
import com.valrorio.arubacentral.android.networkcalls.NetworkOperations;
import com.valrorio.arubacentral.android.networkcalls.Parser;
import com.valrorio.arubacentral.android.realmobjects.switches.SwitchPortListModel;
import com.valrorio.arubacentral.android.realmobjects.switches.SwitchPortModel;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the ports of the switch whose serial number comes in the arguments. The data comes from
 * the Realm cache when fresh, otherwise from the API.
 */
public class SwitchPortsFragment extends Fragment {

    NetworkOperations networkOperations;
    String serialNumber;

    /**
     * Set once the API call has been started, and cleared when the view is made again, so a new
     * view fetches missing or outdated ports once more. It stops a second call and lets readRealm
     * hide the spinner and attach the empty view.
     */
    Boolean hasDbEntry = false;
    ListView listView;
    TextView emptyView;
    ProgressBar progressBar;
    View rootView;
    ArrayList<PortsDataSet> list;
    SwitchPortsListAdapter adapter;

    GlobalVariables globalVariables = GlobalVariables.getInstance();

    /**
     * Android re-creates fragments through this public no-arg constructor, so parameters go
     * through newInstance and the arguments bundle.
     */
    public SwitchPortsFragment() {
        NetworkClient.getInstance();
        networkOperations = NetworkClient.networkOperations;
    }

    public static SwitchPortsFragment newInstance(String serialNumber) {
        SwitchPortsFragment fragment = new SwitchPortsFragment();

        // Supply parameters as an argument
        Bundle args = new Bundle();
        // Must match the key read back in onCreateView.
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

        /**
         * Setting the divider and its properties of the list view
         * Setting padding to give bottom margin
         */
        listView.setDivider(null);
        listView.setDividerHeight(0);
        // Adds 25 px of bottom padding. With clipping off, the last row scrolls clear of the
        // padding instead of being cut.
        listView.setPadding(0, 0, 0, 25);
        listView.setClipToPadding(false);

        list = new ArrayList<>();
        adapter = new SwitchPortsListAdapter(getContext(), list);
        listView.setAdapter(adapter);

        // Without newInstance there are no arguments, and this throws.
        serialNumber = getArguments().getString("SerialNumber");
        hasDbEntry = false;
        readRealm();

        return rootView;
    }

    /**
     * Checking if the port data of the switch exists in realm and if it does not or it is outdated,
     * the port details API is called to get the data from the server and then it is saved in the realm
     * (outdated data is deleted). Else we just use the pre-existing data in the realm to load it in the list.
     */
    private void readRealm() {
        Realm realm = Realm.getDefaultInstance();
        RealmResults<SwitchPortListModel> results = realm.where(SwitchPortListModel.class).equalTo("key", serialNumber).findAll();

        if (hasDbEntry) {
            // Attached only once a fetch has begun, so the empty text does not flash during the
            // first load.
            listView.setEmptyView(emptyView);
            progressBar.setVisibility(View.GONE);
        }

        // With no cached entry, or one that Time marks as outdated, the data is fetched. The
        // response callback calls readRealm again.
        if (results.size() == 0) {
            portDetailsAPI();
        } else {
            if (new Time().isDataInValid(results.get(0).getUpdatedAt())) {
                portDetailsAPI();
                // The outdated entry is deleted after the call is queued. The list keeps its old
                // rows until the response is saved.
                Parser.deleteObject(results);
            } else {
                list.clear();
                progressBar.setVisibility(View.GONE);

                // A descending sort keeps rows of the same state together and puts "Up" ahead of
                // "Down". The header flags below rely on this grouping.
                final RealmResults<SwitchPortModel> portsResult = results.get(0).getPorts()
                        .where().sort("operationState", Sort.DESCENDING).findAll();

                boolean upHeaderDisplayed = false;
                boolean downHeaderDisplayed = false;

                for (SwitchPortModel port : portsResult) {
                    boolean up = false;
                    // Only the exact text "Up" counts as up. A null state throws.
                    if (port.getOperationState().equals("Up")) {
                        up = true;
                    }
                    PortsDataSet dataSet = new PortsDataSet();

                    dataSet.setPortNumber(port.getPortNumber());
                    dataSet.setOperationState(port.getOperationState());
                    dataSet.setPoeState(port.getPoeState());
                    dataSet.setTxUsage(port.getTxUsage() + " bps");
                    dataSet.setRxUsage(port.getRxUsage() + " bps");
                    dataSet.setMode(port.getMode());
                    dataSet.setHeader(false);

                    // Only the first up row and the first non-up row get a header, so each group
                    // is labelled once.
                    if (!upHeaderDisplayed && up) {
                        upHeaderDisplayed = true;
                        dataSet.setHeader(true);
                    }

                    if (!downHeaderDisplayed && !up) {
                        downHeaderDisplayed = true;
                        dataSet.setHeader(true);
                    }

                    list.add(dataSet);
                }

                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                        Intent intent = new Intent(getContext(), SwitchPortDetailsActivity.class);
                        // The list was built one row per result in the same order, so position
                        // indexes portsResult directly.
                        globalVariables.selectedPortDetailsModel = portsResult.get(position);

                        startActivity(intent);
                    }
                });

                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * API to get the port details of the switch.
     * The data we get from the API is stored in the realm for future purpose.
     */
    private void portDetailsAPI() {
        if (hasDbEntry) {
            return;
        }

        hasDbEntry = true;

        Call<ResponseBody> call = networkOperations.getSwitchesPortDetails(serialNumber, globalVariables.accessToken);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // A failed status ends the load as a failed call does, and hasDbEntry stays true.
                if (response.isSuccessful()) {
                    try {
                        String responseString = response.body().string();
                        JSONObject jsonObject = new JSONObject(responseString);

                        Parser parser = new Parser();
                        // Saved under this fragment's serialNumber, the key readRealm looks up.
                        parser.parseSwitchesPortDetails(serialNumber, jsonObject);

                        // hasDbEntry is now true, so this pass hides the spinner and shows the
                        // empty view if there are no ports.
                        readRealm();
                    } catch (IOException | JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    onFailure(call, null);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (getContext() != null) {
                    Toast.makeText(getContext(), R.string.server_error, Toast.LENGTH_SHORT).show();
                }
                // hasDbEntry is true, so this pass hides the spinner and shows the empty view.
                readRealm();
            }
        });
    }
}
