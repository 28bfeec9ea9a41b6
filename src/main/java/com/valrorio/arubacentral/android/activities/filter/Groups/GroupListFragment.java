/*
 * Shows a single-choice list of group names cached in Realm and stores the picked name as the
 * filter for the current device type. onCreateView wires the listeners, then readRealm fills the
 * list from Realm, and then checkDataStatus decides whether a fetch is needed. Every fetch goes
 * through getGroupList, which makes sure the token is valid before requestData enqueues the paged
 * call. On a response the parser writes into Realm and readRealm rebuilds the list and the
 * load-more footer, whose text or progress state footerView switches. The chosen filter lands in
 * shared GlobalVariables fields through the static applyFilter, which LabelListFragment also
 * calls.
 */
package com.valrorio.arubacentral.android.activities.filter.Groups;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.valrorio.arubacentral.android.R;
import com.valrorio.arubacentral.android.activities.filter.FilterBaseActivity;
import com.valrorio.arubacentral.android.common.APIGWTokenManager;
import com.valrorio.arubacentral.android.common.Analytics;
import com.valrorio.arubacentral.android.common.GlobalVariables;
import com.valrorio.arubacentral.android.networkcalls.NetworkClient;
import com.valrorio.arubacentral.android.networkcalls.NetworkOperations;
import com.valrorio.arubacentral.android.networkcalls.Parser;
import com.valrorio.arubacentral.android.networkcalls.callback.APIGWCallback;
import com.valrorio.arubacentral.android.realmobjects.common.APIGWTokenModel;
import com.valrorio.arubacentral.android.realmobjects.filter.GroupCollectionModel;
import com.valrorio.arubacentral.android.realmobjects.filter.GroupNameModel;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GroupListFragment extends Fragment {
    View rootView;
    RealmResults<GroupNameModel> groupResult;
    ListView listView;
    GroupCollectionModel collectionModel;
    /**
     * Opened when the fragment is constructed and closed in onDestroy, so groupResult and
     * collectionModel, both read through it, are only usable until then.
     */
    Realm realm = Realm.getDefaultInstance();
    GlobalVariables globalVariables = GlobalVariables.getInstance();
    APIGWTokenManager tokenManager = APIGWTokenManager.getInstance();
    ArrayAdapter<String> adapter;
    ArrayList<String> list;
    SwipeRefreshLayout refresh;
    NetworkOperations networkOperations = NetworkClient.getInstance().networkOperations;
    View footerView;
    Analytics analytics;

    public GroupListFragment() {
    }

    public static GroupListFragment newInstance(String str) {
        GroupListFragment fragment = new GroupListFragment();
        Bundle args = new Bundle();
        args.putString("Groups", str);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_group_list, container, false);
        listView = rootView.findViewById(R.id.group_list_view);
        // Single choice mode lets readRealm mark the currently applied group with setItemChecked.
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        list = new ArrayList<>();
        // The adapter wraps the list field directly, so every change to list needs
        // adapter.notifyDataSetChanged() before it shows.
        adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_single_choice, list);
        listView.setAdapter(adapter);
        refresh = rootView.findViewById(R.id.group_refresh);
        analytics = Analytics.initWithContext(getActivity());

        // readRealm must run before checkDataStatus, because checkDataStatus reads the
        // collectionModel that readRealm assigns.
        listViewOnClick();
        readRealm();
        checkDataStatus();
        return rootView;
    }

    private void listViewOnClick() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                globalVariables.filterCall = false;
                // Stores the tapped name with type "Group" in the filter map of the current
                // device.
                applyFilter(list.get(position),"Group");
                ((FilterBaseActivity) getActivity()).enableMenu();
                Toast.makeText(getContext(), filterString(list.get(position), getContext()), Toast.LENGTH_SHORT).show();
                analytics("Filter_group_listItem_tapped", list.get(position));
            }
        });

        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The list and footer are cleared first so stale rows never show while the refetch
                // with skip 0 runs.
                list.clear();
                adapter.notifyDataSetChanged();
                listView.removeFooterView(footerView);
                getGroupList(true);
                analytics("Filter_group_swipeRefresh_pulled", null);
            }
        });
    }

    /**
     * Returns null when detached (no context); otherwise puts the name in place of "(FilterName)"
     * in the filter_applied string, so a name "Campus" fills that spot with "Campus".
     */
    public static String filterString(String filter, Context context) {
        if (context == null) {
            return null;
        }
        String message = context.getString(R.string.filter_applied);
        message = message.replace("(FilterName)", filter);
        return message;
    }

    /**
     * A null filterName leaves the map empty, and the empty map is still stored, which clears that
     * device's filter. filterDevice must be non-null, because a switch on a null String throws
     * NullPointerException. Unknown device values are only logged.
     */
    public static void applyFilter(String filterName,String filterType) {
        GlobalVariables globalVariables = GlobalVariables.getInstance();
        HashMap<String, String> filter = new HashMap<>();
        if (filterName != null) {
            filter.put("FilterType",filterType);
            filter.put("FilterName",filterName);
        }

        switch (globalVariables.filterDevice) {
            case "AccessPoints":
                globalVariables.accessPointFilter = filter;
                break;
            case "Switches":
                globalVariables.switchFilter = filter;
                break;
            case "Controllers":
                globalVariables.controllersFilter = filter;
                break;
            default:
                Log.i("FilterActivity()","InvalidDevice");
                break;
        }
    }

    /**
     * Without a cached collection model, this shows the spinner; checkDataStatus fetches the first
     * page. The list is rebuilt only when cached rows exist.
     */
    private void readRealm() {
        // The collection model carries the server total and the updatedAt time that createLoadMore
        // and checkDataStatus depend on.
        collectionModel = realm.where(GroupCollectionModel.class).findFirst();
        if (collectionModel != null) {

            groupResult = realm.where(GroupNameModel.class).findAll();
            if (groupResult.size() > 0) {
                list.clear();
                for (GroupNameModel model : groupResult) {
                    list.add(model.getName());
                    // list is filled in the same order as groupResult, so indexOf gives the
                    // matching row position. A row is checked only when the stored filter type is
                    // also "Group".
                    if (model.getName().equals(globalVariables.filterName) && globalVariables.filterType.equals("Group")) {
                        listView.setItemChecked(groupResult.indexOf(model),true);
                    }
                }

                Log.i("FilterActivity()","GroupFilter - Total:"+collectionModel.getTotalCount()+" Realm:"+groupResult.size());
                createLoadMore();
            }
        } else {
            refresh.setRefreshing(true);
        }

        // Runs even when nothing was added, so a list cleared by a swipe refresh is redrawn.
        adapter.notifyDataSetChanged();
    }

    //Created loadmore
    private void createLoadMore() {
        // Inflating the footer needs the activity, so a detached fragment skips the footer.
        if (getActivity() == null) return;
        if (footerView == null) {
            footerView = LayoutInflater.from(getActivity()).inflate(R.layout.view_footer,null,false);
        }
        // The footer and its click listener are added only once, even though readRealm runs after
        // every page.
        if (listView.getFooterViewsCount() == 0) {
            listView.addFooterView(footerView);
            footerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    footerView(false);
                    getGroupList(false);
                    analytics("Filter_group_footerView_tapped", null);
                }
            });
        }
        // The footer goes away once every row is cached. With a total of 45 and pages of 20, it
        // stays at 20 and 40 rows and is removed at 45.
        if (groupResult.size() == collectionModel.getTotalCount()) {
            listView.removeFooterView(footerView);
        }
    }

    /**
     * A refresh deletes the cached group rows and starts at skip 0. Load-more skips the rows
     * already cached, so with 40 rows it asks for 20 starting at 40.
     */
    private void requestData(Boolean isRefresh) {
        int skip = 0;
        if (isRefresh) {
            if (groupResult != null) {
                Parser.deleteObject(groupResult);
            }
        }else {
            if (groupResult != null) {
                skip = groupResult.size();
            }
        }
        networkOperations.getGroupList(20, skip, globalVariables.accessToken).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    try {
                        // The spinner stops before parsing, so it also ends if reading or parsing
                        // throws.
                        refresh.setRefreshing(false);
                        String stringRes = response.body().string();

                        JSONObject jsonObject = new JSONObject(stringRes);
                        // The parser writes into Realm, and the list is only re-read when the
                        // server total is above zero and the fragment, whose realm closes with
                        // it, is still attached.
                        new Parser().parserGroupName(jsonObject);
                        if (jsonObject.getInt("total")>0 && getContext() != null) {
                            readRealm();
                        }
                        // Brings the footer back from its progress state after each successful
                        // page.
                        footerView(true);
                    } catch (IOException | JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // An unsuccessful status leaves the Realm cache untouched and only resets the
                    // spinner and footer.
                    refresh.setRefreshing(false);
                    footerView(true);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Spinner and footer are reset even when detached; the toast needs a context, so
                // it is shown only while the fragment is attached.
                refresh.setRefreshing(false);
                footerView(true);
                if (getContext() != null)
                Toast.makeText(getContext(), getString(R.string.server_error), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * A valid token is used directly. Otherwise the request is sent only if the token refresh
     * reports success while the fragment is attached; else the progress ends.
     */
    private void getGroupList(final Boolean isRefresh) {
        if (tokenManager.doesTokenValid(globalVariables.loggedInCustomer.getEmailID())) {
            requestData(isRefresh);
        } else {
            // The stored token of the logged-in customer, looked up by email, supplies the refresh
            // token.
            APIGWTokenModel token = tokenManager.getAPIGWToken(globalVariables.loggedInCustomer.getEmailID());
            try {
                tokenManager.refreshAccessToken(token.getRefreshToken(), new APIGWCallback() {
                    @Override
                    public void refreshTokenCallback(Boolean statusValue) {
                        if (statusValue && getContext() != null) {
                            requestData(isRefresh);
                        } else {
                            refresh.setRefreshing(false);
                            footerView(true);
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Cached data counts as fresh while now < updatedAt + dataRefreshInterval. With updatedAt 1000
     * and an interval of 300, values up to 1299 skip the fetch and 1300 refetches. With no
     * collection model it always fetches.
     */
    private void checkDataStatus() {
        if (collectionModel != null) {
            long lastUpdate = collectionModel.getUpdatedAt();
            if (globalVariables.getCurrentTimeStamp() < (lastUpdate + globalVariables.dataRefreshInterval)) {
                Log.i("FilterActivity()","GroupFilter - Valid Data");
                return;
            }
        }
        refresh.setRefreshing(true);
        Log.i("FilterActivity()","GroupFilter - Invalid Data");
        getGroupList(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closing the realm invalidates the results read through it, which is why the network
        // callbacks check getContext() before calling readRealm.
        realm.close();
    }

    /**
     * true shows the footer text and false shows its progress bar; nothing happens before
     * createLoadMore has inflated the footer.
     */
    void footerView(Boolean status){
        if (footerView != null){
            if (status){
                footerView.findViewById(R.id.footerText).setVisibility(View.VISIBLE);
                footerView.findViewById(R.id.footerProgress).setVisibility(View.GONE);
            }else {
                footerView.findViewById(R.id.footerText).setVisibility(View.GONE);
                footerView.findViewById(R.id.footerProgress).setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Every event carries the device type and the "Groups" tab; the filter name is added only when
     * one is given.
     */
    void analytics(String event, String filterName) {
        HashMap<String, Object> analyticsMap = new HashMap<>();
        analyticsMap.put("Device Type", globalVariables.filterDevice);
        analyticsMap.put("Current Tab", "Groups");
        if (filterName != null) {
            analyticsMap.put("Filter Name", filterName);
        }
        analytics.logMixpanelEvent(event, "GroupListFragment", analyticsMap);
    }
}
