/*
 * Lists the gateways of one mode and one status from the local Realm as rows for the shared
 * DevicesListAdapter. The mode and status arrive as arguments from newInstance. When a shared
 * filter config exists, a network fetch runs on creation, and swipe-to-refresh always fetches.
 * Each fetch callback stops the spinner and rereads Realm. readRealm is public so the activity can
 * reapply search text, and tapping a row opens gateway details by name and serial number.
 */
package com.valrorio.arubacentral.android.activities.devices.gateway;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.valrorio.arubacentral.android.R;
import com.valrorio.arubacentral.android.activities.devices.DevicesListAdapter;
import com.valrorio.arubacentral.android.activities.devices.DevicesListDataSet;
import com.valrorio.arubacentral.android.activities.gateway.GatewayDetailsBaseActivity;
import com.valrorio.arubacentral.android.common.SharedVariables;
import com.valrorio.arubacentral.android.networkcalls.callback.RequestCallback;
import com.valrorio.arubacentral.android.networkcalls.callback.RequestCallbackGroupFilter;
import com.valrorio.arubacentral.android.networkcalls.callback.RequestCallbackLabelFilter;
import com.valrorio.arubacentral.android.networkcalls.request.GatewayHTTPRequests;
import com.valrorio.arubacentral.android.realmobjects.gateway.GatewayModel;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.HashMap;

public class GatewayListFragment extends Fragment {

    ListView listView;
    SwipeRefreshLayout swipeRefresh;
    TextView emptyView;

    ArrayList<DevicesListDataSet> list;
    DevicesListAdapter adapter;
    String gatewayType;
    String deviceStatus;
    View rootView;

    String filterType;
    String filterName;

    GatewayHTTPRequests gatewayHTTPRequests = new GatewayHTTPRequests();

    SharedVariables sharedVariables = SharedVariables.getInstance();

    /**
     * The values are passed as arguments, not constructor fields, so they survive when the
     * fragment is recreated.
     */
    public static GatewayListFragment newInstance(String type, String status) {
        GatewayListFragment fragment = new GatewayListFragment();
        Bundle args = new Bundle();
        args.putString("GatewayType", type);
        args.putString("DeviceStatus", status);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = layoutInflater.inflate(R.layout.refresh_listview_layout, container, false);

        listView = rootView.findViewById(R.id.listView);
        swipeRefresh = rootView.findViewById(R.id.swipeRefresh);
        emptyView = rootView.findViewById(R.id.emptyView);

        // The adapter holds this same list object, which readRealm clears and refills, so the list
        // must never be reassigned.
        list = new ArrayList<>();
        adapter = new DevicesListAdapter(getContext(), list);

        listView.setAdapter(adapter);
        emptyView.setText("No devices to display");
        listView.setEmptyView(emptyView);

        // These values must be read before readRealm, because its query filters on them.
        gatewayType = getArguments().getString("GatewayType");
        deviceStatus = getArguments().getString("DeviceStatus");

        // Without a filter config, the page starts from what is already stored in Realm and
        // fetches only on swipe refresh.
        if (sharedVariables.filterConfig != null) {
            swipeRefresh.setRefreshing(true);
            // This runs before readRealm, and only queryString sets filterName, so on a fresh
            // fragment filterName is still null here and the unfiltered request branch is taken.
            getGatewayList();
        }

        readRealm(null);
        onClickListener();

        return rootView;
    }

    private void onClickListener() {

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

                // The position indexes the backing list directly, because the adapter shows it in
                // the same order.
                DevicesListDataSet item = list.get(position);
                Intent intent = new Intent(getContext(), GatewayDetailsBaseActivity.class);
                intent.putExtra("Name", item.getName());
                intent.putExtra("SerialNumber", item.getSerialNumber());
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.slide_in, R.anim.zoom_out);
            }
        });

        swipeRefresh.setColorSchemeResources(R.color.themeColor, R.color.colorPallet_1, R.color.colorPallet_2, R.color.colorPallet_3);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getGatewayList();
            }
        });
    }

    /**
     * The search matches names case-insensitively; for example, "core" matches "Core-GW1". The
     * mode and status must also match exactly. With a filter config, the results are narrowed
     * further by site, group or label.
     */
    public void readRealm(String searchText) {

        RealmResults<GatewayModel> results =  Realm.getDefaultInstance()
                .where(GatewayModel.class)
                .equalTo("mode", gatewayType)
                .equalTo("status", deviceStatus)
                .contains("name", searchText, Case.INSENSITIVE)
                .findAll();

        if(sharedVariables.filterConfig != null) {
            // Java evaluates queryString() before reading filterName, and queryString sets
            // filterName, so the comparison value is always the current one.
            results = results.where().equalTo(queryString(), filterName).findAll();
        }

        list.clear();
        for (GatewayModel result : results) {

            DevicesListDataSet item = new DevicesListDataSet();
            item.setName(result.getName());
            item.setSerialNumber(result.getSerialNumber());
            item.setMacAddress(result.getMacAddress());
            item.setIpAddress(result.getIpAddress());
            item.setSiteName(result.getSite());
            item.setGroupName(result.getGroupName());
            item.setLabelNames(result.getLabels());
            // Only the exact status "Up" counts as online; for example, "Down" or "up" both give
            // the offline background.
            item.setUpStatus(false);

            if(result.getStatus().equals("Up"))
                item.setUpStatus(true);

            list.add(item);
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * Maps FilterType to a GatewayModel field path: SITE gives "site", GROUP gives "groupName",
     * and LABEL gives "labels.value", which matches any label value. An unknown type or a missing
     * config returns null. It also caches the filter name and type that getGatewayList later
     * relies on.
     */
    private String queryString() {

        HashMap<String, String> filterConfig = sharedVariables.filterConfig;

        if(filterConfig == null) return null;

        filterName = filterConfig.get("FilterName");
        filterType = filterConfig.get("FilterType");

        switch (filterType) {

            case "SITE": return "site";
            case "GROUP": return "groupName";
            case "LABEL": return "labels.value";
            default:
                Log.i("Invalid", "Filter type");
                return null;
        }
    }

    /**
     * Chooses the request by filter state: no filter name fetches the full list, GROUP fetches the
     * group filter, and any other type goes to the label filter request. Every callback ignores
     * the returned status and rereads Realm regardless.
     */
    private void getGatewayList() {


        if (filterName == null) {

            gatewayHTTPRequests.getGatewayList(true, new RequestCallback() {

                @Override
                public void responseStatus(Boolean status) {
                    swipeRefresh.setRefreshing(false);
                    readRealm(null);
                }

            });
        }

        else if(filterType.equals("GROUP")) {

            gatewayHTTPRequests.getGatewayGroupFilterTotalCount(filterName, new RequestCallbackGroupFilter() {
                @Override
                public void RequestCallbackGroupFilter(Boolean status, int count) {
                    swipeRefresh.setRefreshing(false);
                    readRealm(null);
                }
            });
        }

        else {

            gatewayHTTPRequests.getGatewayLabelFilterTotalCount(filterName, new RequestCallbackLabelFilter() {
                @Override
                public void RequestCallbackLabelFilter(Boolean status, int count) {
                    swipeRefresh.setRefreshing(false);
                    readRealm(null);
                }
            });
        }

    }

}
