/*
 * Lists the wireless clients cached in Realm, supports name search, pull-to-refresh and a
 * load-more footer, and opens WirelessClientInformationActivity for a tapped row. readRealm
 * rebuilds the adapter's list from a Realm query and shows the footer while Realm holds fewer
 * clients than StatusModel's total. Refresh and load-more both call
 * ClientHTTPRequests.getWirelessClientList, whose callback re-reads the total and Realm. The Realm
 * instance, realmResults, list and footerView are shared by these steps.
 */
package com.valrorio.arubacentral.android.activities.client.wirelessClient;

import android.content.Context;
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

import com.valrorio.arubacentral.android.R;
import com.valrorio.arubacentral.android.common.Analytics;
import com.valrorio.arubacentral.android.common.GlobalVariables;
import com.valrorio.arubacentral.android.networkcalls.callback.RequestCallback;
import com.valrorio.arubacentral.android.networkcalls.request.ClientHTTPRequests;
import com.valrorio.arubacentral.android.realmobjects.client.WirelessClientModel;
import com.valrorio.arubacentral.android.realmobjects.common.LoggedInCustomerModel;
import com.valrorio.arubacentral.android.realmobjects.overview.StatusModel;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.HashMap;

public class WirelessClientListFragment extends Fragment {

    ListView listView;
    View rootView, footerView;
    SwipeRefreshLayout swipe;
    WirelessClientListAdapter adapter;
    ArrayList<WirelessClientListDataSet> list;
    RealmResults<WirelessClientModel> realmResults;
    /**
     * Total reported by StatusModel, compared with the number of cached rows to decide whether the
     * footer appears.
     */
    int totalCount = 0;
    Realm realm;
    Analytics analytics;
    LoggedInCustomerModel customerModel;
    ClientHTTPRequests clientHTTPRequests;


    /**
     * The Realm instance is opened when the fragment is constructed, is used for every query in
     * it and is closed in onDestroy.
     */
    public WirelessClientListFragment() {
        realm = Realm.getDefaultInstance();
        clientHTTPRequests = new ClientHTTPRequests();
    }

    /**
     * The label goes into the arguments Bundle, which the framework restores when it recreates the
     * fragment.
     */
    public static WirelessClientListFragment newInstance(String label) {
        WirelessClientListFragment fragment = new WirelessClientListFragment();
        Bundle args = new Bundle();
        args.putString("label", label);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Customer ID and email from this model are attached to the analytics events sent on taps.
        customerModel = GlobalVariables.getInstance().loggedInCustomer;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the open in the constructor; realmResults cannot be read after this.
        realm.close();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.refresh_listview_layout, container, false);
        analytics = Analytics.initWithContext(getActivity());
        listView = rootView.findViewById(R.id.listView);
        // readRealm clears and refills this same list object, because the adapter holds it as its
        // backing store.
        list = new ArrayList<>();
        adapter = new WirelessClientListAdapter(getContext(), list);
        listView.setAdapter(adapter);
        createListView();
        createSwipeToRefresh();
        // Must run before readRealm, which compares totalCount with the cached row count to decide
        // on the footer.
        getTotalCount();
        readRealm(null);
        adapter.notifyDataSetChanged();
        return rootView;
    }

    private void createListView() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

                HashMap<String, Object> map = new HashMap<>();
                map.put("Customer-ID", customerModel.getCustomerID());
                map.put("Customer-Email", customerModel.getEmailID());

                analytics.logMixpanelEvent("Wireless_Client_Selected_In_List", "Wireless_client_List", map);

                // Row position indexes realmResults directly. This only works because readRealm
                // builds the list in the same order as realmResults.
                Log.i("Wireless Clients", "onItemClick >> " + position + " >> " + String.valueOf(realmResults.get(position)));
                GlobalVariables.getInstance().selectedWirelessClientModel = realmResults.get(position);
                Intent intent = new Intent(getContext(), WirelessClientInformationActivity.class);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.slide_in, R.anim.zoom_out);
            }
        });
    }

    public void createSwipeToRefresh() {
        swipe = rootView.findViewById(R.id.swipeRefresh);
        swipe.setColorSchemeResources(R.color.themeColor, R.color.colorPallet_1, R.color.colorPallet_2, R.color.colorPallet_3);

        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                analytics.logMixpanelEvent("Pull_To_Refresh_Wireless_Clients", "Wireless_client_List", null);
                refreshData();
            }
        });
    }

    private void getTotalCount() {
        RealmResults<StatusModel> results = realm.where(StatusModel.class).findAll();
        if (results.size() > 0) {
            StatusModel model = results.get(0);
            // Only the first StatusModel record is read.
            totalCount = model.getWirelessClientsTotal();
        } else {
            totalCount = 0;
        }
    }

    /**
     * A null string lists all clients; otherwise a case-insensitive substring match on name is
     * used, so "lap" matches "Laptop-3".
     */
    public void readRealm(String searchedString) {

        if (searchedString != null) {
            realmResults = realm.where(WirelessClientModel.class)
                    .contains("name", searchedString, Case.INSENSITIVE)
                    .findAll();
        } else { // Render data as it is in realm.
            realmResults = realm.where(WirelessClientModel.class)
                    .findAll();
        }

        list.clear();
        for (WirelessClientModel model : realmResults) {
            WirelessClientListDataSet set = new WirelessClientListDataSet();
            set.setName(model.getName());
            set.setMacAddress(model.getMacAddress());
            set.setIpAddress(model.getIpAddress());
            set.setGroupName(model.getAssociatedDevice());
            list.add(set);
        }

        // Example: a total of 250 with 100 rows cached, no footer yet and no search adds the
        // footer; during a search it is removed so the filtered rows are not followed by
        // load-more.
        if (totalCount > realmResults.size() &&
                listView.getFooterViewsCount() == 0 &&
                searchedString == null) {
            createLoadMore();
        } else {
            listView.removeFooterView(footerView);
        }
        adapter.notifyDataSetChanged();
    }

    private void createLoadMore() {

        // Checked again against the rebuilt list; the footer is inflated once and reused on later
        // calls.
        if (totalCount > 0 &&
                list.size() < totalCount) {
            if (footerView == null) {
                LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                footerView = inflater.inflate(R.layout.view_footer, null);
            }

            listView.addFooterView(footerView);
        }

        // The listener is set on each call, replacing the earlier one on the same footer view.
        footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HashMap<String, Object> map = new HashMap<>();
                map.put("Total", totalCount);
                // "Fetched" is the number of clients already stored in Realm, counted by
                // ClientHTTPRequests.
                map.put("Fetched", clientHTTPRequests.getWirelessClientCountFromRealm());
                map.put("Customer-ID", customerModel.getCustomerID());
                map.put("Customer-Email", customerModel.getEmailID());

                analytics.logMixpanelEvent("Load_More_Wireless_Clients", "Wireless_client_List", map);
                // false asks for the next page rather than a refresh; footerView(false) swaps the
                // footer text for its progress bar until the callback calls footerView(true).
                requestData(false);
                footerView(false);
            }
        });
    }

    /**
     * The rows are cleared and the footer removed first, so the list is empty while the refresh
     * runs.
     */
    private void refreshData() {
        list.clear();
        adapter.notifyDataSetChanged();
        listView.removeFooterView(footerView);
        requestData(true);
    }

    private void requestData(Boolean isRefresh){
        // The callback runs the same way whatever the status: it drops the footer, re-reads Realm
        // (re-adding the footer if needed), stops the swipe indicator and shows the footer text
        // again. An answer that comes after onDestroy, with the Realm closed, is not shown.
        clientHTTPRequests.getWirelessClientList(isRefresh, new RequestCallback() {
            @Override
            public void responseStatus(Boolean status) {
                if (getContext() == null) {
                    return;
                }
                getTotalCount();
                listView.removeFooterView(footerView);
                readRealm(null);
                adapter.notifyDataSetChanged();
                swipe.setRefreshing(false);
                footerView(true);
            }
        });

    }

    /**
     * true shows the footer text and hides its progress bar, false does the reverse; nothing
     * happens before the footer has been inflated.
     */
    void footerView(Boolean status) {
        if (footerView != null){
            if (status) {
                footerView.findViewById(R.id.footerText).setVisibility(View.VISIBLE);
                footerView.findViewById(R.id.footerProgress).setVisibility(View.GONE);
            } else {
                footerView.findViewById(R.id.footerText).setVisibility(View.GONE);
                footerView.findViewById(R.id.footerProgress).setVisibility(View.VISIBLE);
            }
        }
    }
}
