package com.valrorio.arubacentral.android.activities.client.wiredClient;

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
import com.valrorio.arubacentral.android.realmobjects.client.WiredClientsModel;
import com.valrorio.arubacentral.android.realmobjects.common.LoggedInCustomerModel;
import com.valrorio.arubacentral.android.realmobjects.overview.StatusModel;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * This class is responsible for displaying the wired client list in a view
 * The wired clients total from StatusModel is used to decide on 'Load More'
 * "Load More" is special features here to display the remaining details 
 * Pull to refresh for fetching the new details
 * */
public class WiredClientListFragment extends Fragment {

    // Total number of wired clients, used to decide on the 'Load More' option
    int totalCount = 0;
    // Used for identifying user characteristics
    LoggedInCustomerModel customerModel;
    //used to send custom event data to Mixpanel
    Analytics analytics;
    // used to initialize the clientHTTPRequests object
    ClientHTTPRequests clientHTTPRequests = new ClientHTTPRequests();
    // used for storing the realm results related to wired clients
    RealmResults<WiredClientsModel> realmResults;
    // List view used for visualize the datas
    ListView listView;
    // Stores and retrieves data displayed by list view
    WiredClientListAdapter adapter;
    // Contains the list of clients models
    ArrayList<WiredClientListDataSet> list;
    // Responsible for "Pull to Refresh" or "Refresh"
    SwipeRefreshLayout swipe;
    // Responsible for "Load More"
    View footerView,rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        customerModel = GlobalVariables.getInstance().loggedInCustomer;
    }

    /**
     * The label goes into the arguments Bundle so it is kept when the state pager recreates this
     * fragment.
     */
    public static WiredClientListFragment newInstance(String text) {
        WiredClientListFragment wiredClientsFragment = new WiredClientListFragment();
        Bundle args = new Bundle();
        args.putString("label", text);
        wiredClientsFragment.setArguments(args);
        return wiredClientsFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.refresh_listview_layout, container, false);
        analytics = Analytics.initWithContext(getActivity());
        // Order matters here. The list, adapter and list view must exist before readRealm runs,
        // and totalCount must be read first because readRealm uses it to decide on the footer.
        createListView();
        createSwipeToRefresh();
        getTotalCount();
        readRealm(null);
        adapter.notifyDataSetChanged();
        return rootView;
    }

    private void createListView() {
        listView = rootView.findViewById(R.id.listView);
        list = new ArrayList<>();
        adapter = new WiredClientListAdapter(getContext(), list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                HashMap<String, Object> props = new HashMap<String, Object>();
                props.put("Customer-ID", customerModel.getCustomerID());
                props.put("Customer-Email", customerModel.getEmailID());
                analytics.logMixpanelEvent("Wired_Client_Selected_In_List", "Wired_client_List", props);
                // The position indexes realmResults directly. This holds because readRealm builds
                // the list from the same results in the same order.
                Log.i("Wired Clients", "onItemClick >> " + position + " >> " + realmResults.get(position));
                GlobalVariables.getInstance().selectedWiredClientModel = realmResults.get(position);
                Intent intent = new Intent(getContext(), WiredClientInformationActivity.class);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.slide_in, R.anim.zoom_out);
            }
        });
    }

    public void createSwipeToRefresh() {
        swipe = rootView.findViewById(R.id.swipeRefresh);
        swipe.setColorSchemeResources(R.color.themeColor,R.color.colorPallet_1, R.color.colorPallet_2, R.color.colorPallet_3);
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                analytics.logMixpanelEvent("Pull_to_refresh_wired_client", "Wired_client_List", null);
                refreshData();
            }
        });
    }

    // Get the count from database for knowing whether 'Load More' is required
    private void getTotalCount() {
        // Only the first StatusModel row is used. With no rows, totalCount stays 0 and no 'Load
        // More' is offered.
        Realm realmInstance = Realm.getDefaultInstance();
        RealmResults<StatusModel> clientStatusResults = realmInstance.where(StatusModel.class).findAll();
        if (clientStatusResults.size() > 0) {
            totalCount = clientStatusResults.get(0).getWiredClientsTotal();
        } else {
            totalCount = 0;
        }
        realmInstance.close();
    }

    // Search 'name' among the stored wired clients
    public void readRealm(String filterString) {
        Realm realmInstance = Realm.getDefaultInstance();
        // Filter option for the list view
        if (filterString != null) {
            // Filtering is a case-insensitive substring match on name, and a filtered list never
            // shows 'Load More'. null means all stored clients are shown.
            realmResults = realmInstance.where(WiredClientsModel.class).contains("name", filterString, Case.INSENSITIVE).findAll();
        } else {
            realmResults = realmInstance.where(WiredClientsModel.class).findAll();
        }
        // The list is rebuilt in place because the adapter holds this same list object.
        list.clear();
        for (WiredClientsModel resultsModel : realmResults) {
            WiredClientListDataSet dataSet = new WiredClientListDataSet();
            dataSet.setName(resultsModel.getName());
            dataSet.setMacAddress(resultsModel.getMacAddress());
            dataSet.setIpAddress(resultsModel.getIpAddress());
            dataSet.setGroupName(resultsModel.getAssociatedDevice());
            list.add(dataSet);
        }
        // Display the 'Load More' option
        // 'totalCount > realmResults.size()' is used as a logic for knowing whether all wired clients are already included in the view
        if ((totalCount > realmResults.size()) && (listView.getFooterViewsCount() == 0) && (filterString == null)) {
            // For example, with totalCount 120 and 50 stored clients the footer is added once, and
            // the footer count check stops a second copy. When all 120 are stored, or a filter is
            // set, the footer is removed instead.
            createLoadMore();
        } else {
            listView.removeFooterView(footerView);
        }
        adapter.notifyDataSetChanged();
    }

    private void createLoadMore() {
        // When called from readRealm this check always passes, since list.size equals the stored
        // count there. So footerView is set before the listener below is attached.
        if ((totalCount > 0) && (list.size() < totalCount)) {
            if (footerView == null) {
                LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                footerView = inflater.inflate(R.layout.view_footer, null);
            }
            listView.addFooterView(footerView);
        }
        // The listener is attached again on each call. A click fetches the next batch with
        // requestData(false) and swaps the footer text for the progress bar until the response
        // arrives.
        footerView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                HashMap<String, Object> props = new HashMap<String, Object>();
                props.put("Total", totalCount);
                props.put("Fetched", clientHTTPRequests.getWiredClientCountFromRealm());
                props.put("Customer-ID", customerModel.getCustomerID());
                props.put("Customer-Email", customerModel.getEmailID());
                analytics.logMixpanelEvent("Load_More_Wired_Clients", "Wired_client_List", props);
                // Request more data to the cloud
                requestData(false);
                // displaying the progress bar on the 'Load more' for indicating the APIs call in process
                footerView(false);
            }
        });
    }

    // Clear the list and establish new request to cloud
    private void refreshData() {
        // The footer is removed before the refetch. readRealm adds it back after the response if
        // more clients remain.
        list.clear();
        adapter.notifyDataSetChanged();
        listView.removeFooterView(footerView);
        requestData(true);
    }

    // Refresh or Load More Event on the basis of 'isRefresh'
    private void requestData(Boolean isRefresh) {
        // The callback does the same work whatever the status is. The footer is dropped and
        // re-evaluated by readRealm, the pull spinner stops and the footer text comes back.
        clientHTTPRequests.getWiredClientList(isRefresh, new RequestCallback() {
            @Override
            public void responseStatus(Boolean status) {
                getTotalCount();
                listView.removeFooterView(footerView);
                readRealm(null);
                adapter.notifyDataSetChanged();
                swipe.setRefreshing(false);
                // hiding the progress bar from the 'Load More'
                footerView(true);
            }
        });
    }

    /**
     * true shows the footer text and hides its progress bar, and false does the reverse. Nothing
     * happens before the footer has first been inflated.
     */
    void footerView(Boolean showValue) {
        if (footerView != null) {
            // display or hide the progress bar from the 'Load More'
            if (showValue) {
                footerView.findViewById(R.id.footerText).setVisibility(View.VISIBLE);
                footerView.findViewById(R.id.footerProgress).setVisibility(View.GONE);
            } else {
                footerView.findViewById(R.id.footerText).setVisibility(View.GONE);
                footerView.findViewById(R.id.footerProgress).setVisibility(View.VISIBLE);
            }
        }
    }
}
