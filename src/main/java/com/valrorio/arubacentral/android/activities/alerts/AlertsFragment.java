/*
 * Lists alerts for a device, group or site in a ListView, with a severity filter chosen from the
 * options menu. The alerts are held in memory in jsonArray rather than read from the Realm cache.
 * onCreateView builds the adapter and calls readRealm, which fetches once through getAlertsAPI
 * when the array is empty. The response fills jsonArray and calls readRealm again, and
 * updateAlertsList then rebuilds the rows from the array under the current severity. hasDbEntry
 * ensures there is only one request, so an empty or failed answer ends with the empty view instead
 * of another fetch.
 */
package com.valrorio.arubacentral.android.activities.alerts;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.valrorio.arubacentral.android.R;
import com.valrorio.arubacentral.android.common.GlobalVariables;
import com.valrorio.arubacentral.android.common.SharedVariables;
import com.valrorio.arubacentral.android.networkcalls.NetworkClient;
import com.valrorio.arubacentral.android.networkcalls.NetworkOperations;

import io.realm.Realm;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AlertsFragment extends Fragment {

    View rootView;
    SimpleAdapter adapter;
    ListView listView;
    ProgressBar progressBar;
    TextView emptyView;
    ArrayList<HashMap<String, String>> list;
    Realm realm = Realm.getDefaultInstance();

    GlobalVariables globalVariables = GlobalVariables.getInstance();
    SharedVariables sharedVariables = SharedVariables.getInstance();
    JSONArray jsonArray = new JSONArray();
    Menu menu;
    String keyString, type;
    // The severity picked in the options menu; null lists every alert.
    String severity;
    Boolean hasDbEntry = false;
    NetworkOperations networkOperations = NetworkClient.getInstance().networkOperations;

    public static AlertsFragment newInstance(String keyString, String type) {
        AlertsFragment fragment = new AlertsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("KeyString", keyString);
        bundle.putString("Type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    public AlertsFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers the fragment for options-menu callbacks, so the severity items reach
        // onOptionsItemSelected.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.listview_layout, container, false);

        listView = rootView.findViewById(R.id.listView);
        emptyView = rootView.findViewById(R.id.emptyView);
        progressBar = rootView.findViewById(R.id.progressListView);
        // The spinner stays up until readRealm finds alerts or finds that a request has already
        // been made.
        progressBar.setVisibility(View.VISIBLE);
        list = new ArrayList<>();
        // getArguments() must not be null here, so the fragment has to be created through
        // newInstance.
        keyString = getArguments().getString("KeyString");
        type = getArguments().getString("Type");

        createArrayAdapter();
        readRealm();

        return rootView;
    }

    private void createArrayAdapter() {
        // Each row map's "alertsDescription" and "createdAt" values fill the two text views of
        // alerts_list_layout. The adapter keeps a reference to list, so updateAlertsList changes
        // the rows by changing that same list.
        String[] from = {"alertsDescription", "createdAt"};
        int[] to = {R.id.alertTextView, R.id.timestampTextView};
        adapter = new SimpleAdapter(getContext(), list, R.layout.alerts_list_layout, from, to);
        listView.setAdapter(adapter);
    }

    private void readRealm() {

        // Set once a request has gone out. If the response held no alerts or the request failed,
        // this shows the empty view and hides the spinner, because the branch below will not fetch
        // again.
        if (hasDbEntry) {
            listView.setEmptyView(emptyView);
            progressBar.setVisibility(View.GONE);
        }

        // An empty array leads to a fetch. After the first request, getAlertsAPI returns at once,
        // so an empty answer does not loop.
        if (jsonArray.length() == 0) {
            getAlertsAPI();
        } else {
            listView.setEmptyView(emptyView);
            progressBar.setVisibility(View.GONE);
            updateAlertsList();
        }

    }

    private void updateAlertsList() {

        // Clearing first means a filter change replaces the rows instead of adding to them.
        list.clear();

        for (int pos = 0; pos < jsonArray.length(); pos++) {

            try {
                JSONObject jsonObject = jsonArray.getJSONObject(pos);
                HashMap<String, String> listMap = new HashMap<>();

                // The description goes into the map before the severity check, and an entry that
                // is filtered out is dropped together with its map.
                listMap.put("alertsDescription", jsonObject.getString("description"));

                String devSeverity = jsonObject.getString("severity");
                // For example, with "Major" selected, an alert whose severity is "Critical" is
                // skipped, and any alert is kept when severity is null.
                if (severity != null && !severity.equals(devSeverity))
                    continue;
                DateFormat dateFormat = new DateFormat();
                // created_timestamp is in seconds and is multiplied by 1000 for milliseconds. The
                // pattern gives month, day and a 12-hour time with AM or PM.
                CharSequence time = dateFormat.format("MMM dd, hh:mm a", jsonObject.getLong("created_timestamp") * 1000);

                listMap.put("createdAt", devSeverity + " | " + time);
                list.add(listMap);

            } catch (JSONException e) {
                // A malformed entry is skipped and the rest are still listed.
                e.printStackTrace();
            }

        }

        adapter.notifyDataSetChanged();
    }

    private void getAlertsAPI() {
        // Only one request per fragment
        if (hasDbEntry)
            return;
        hasDbEntry = true;

        long toTimeStamp = Calendar.getInstance().getTimeInMillis() / 1000 - 60;
        // The same window as the activity's request: from 90 days back up to 60 seconds before
        // now.
        long fromTimeStamp = toTimeStamp - (24l * 60l * 60l * 90l);

        String gatewaySN = null;
        String tagKey = null;
        String clusterKey = null;
        // type decides which one of the three filters carries keyString, and the other two stay
        // null. An unknown type only logs a message and still sends the request with all three
        // null.
        switch (type) {
            case "DEVICE":
                gatewaySN = keyString;
                break;
            case "GROUP":
                tagKey = keyString;
                break;
            case "SITE":
                clusterKey = keyString;
                break;
            default:
                Log.i("Invalid", "Type");
        }


        networkOperations.getAlerts(gatewaySN, tagKey, clusterKey, true, false, fromTimeStamp, toTimeStamp, globalVariables.accessToken).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    try {
                        String result = response.body().string();
                        JSONObject returnObject = new JSONObject(result);

                        // The whole array is replaced, so a later readRealm goes to the list
                        // branch when it holds alerts.
                        jsonArray = returnObject.getJSONArray("notifications");

                        readRealm();
                        // Marks the "All" menu item checked when a menu has been recorded.
                        if (menu != null)
                            menu.findItem(R.id.alertsAll).setChecked(true);
                    } catch (IOException | JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // No alerts came: readRealm hides the spinner and shows the empty view.
                    readRealm();
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                // hasDbEntry is already true, so this hides the spinner and shows the empty view
                // without fetching again.
                readRealm();
                if (getContext() != null)
                    Toast.makeText(getContext(), R.string.server_error, Toast.LENGTH_SHORT)
                            .show();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.alertsAll:
                severity = null;
                break;
            case R.id.alertsCritical:
                severity = "Critical";
                break;
            case R.id.alertsMajor:
                severity = "Major";
                break;
            case R.id.alertsMinor:
                severity = "Minor";
                break;
            case R.id.alertsWarning:
                // The warning menu item filters on the severity string "Normal".
                severity = "Normal";
                break;
            default:
                return super.onOptionsItemSelected(item);
        }

        // Recognised filter items are marked checked and the list is redrawn with the alerts of
        // that severity. Other ids fall through to the default handler.
        item.setChecked(true);
        updateAlertsList();
        return true;
    }
}
