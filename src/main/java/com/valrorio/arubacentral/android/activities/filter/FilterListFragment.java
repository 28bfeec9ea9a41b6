/*
 * Shows one filter category as a single-choice list, chosen by the "TYPE" argument: sites, groups
 * or labels. The names come from the Realm cache and are refreshed from the network in pages.
 * onCreateView wires the listeners and calls readRealm. readRealm loads the cached names, restores
 * the checked row from SharedVariables.filterConfig, and calls getFilterList when nothing is
 * cached or the cache is stale; otherwise it adds a load-more footer when fewer names than the
 * total are cached. getFilterList sends the request through getFilterAPICall, and the success
 * callback parses the JSON into Realm and calls readRealm again. Tapping a row stores the choice
 * through applyFilter.
 */
package com.valrorio.arubacentral.android.activities.filter;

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
import com.valrorio.arubacentral.android.common.Analytics;
import com.valrorio.arubacentral.android.common.GlobalVariables;
import com.valrorio.arubacentral.android.common.SharedVariables;
import com.valrorio.arubacentral.android.networkcalls.NetworkClient;
import com.valrorio.arubacentral.android.networkcalls.NetworkOperations;
import com.valrorio.arubacentral.android.networkcalls.Parser;
import com.valrorio.arubacentral.android.realmobjects.filter.GroupCollectionModel;
import com.valrorio.arubacentral.android.realmobjects.filter.GroupNameModel;
import com.valrorio.arubacentral.android.realmobjects.filter.LabelCollectionModel;
import com.valrorio.arubacentral.android.realmobjects.filter.LabelModel;
import com.valrorio.arubacentral.android.realmobjects.filter.SiteCollectionModel;
import com.valrorio.arubacentral.android.realmobjects.filter.SiteModel;

import io.realm.Realm;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FilterListFragment extends Fragment{

    View rootView;

    SwipeRefreshLayout swipeRefresh;

    ListView listView;

    /**
     * Set from the arguments; "NO_TYPE" when absent, which only reaches the logging default
     * branches.
     */
    String filterType = null;

    ArrayList<String> arrayList;
    ArrayAdapter<String> adapter;
    /**
     * Total count reported by the cached collection record; compared with arrayList's size to
     * decide whether the load-more footer is needed.
     */
    int totalSize;
    /**
     * Collection timestamp in seconds, since it is compared with the current milliseconds divided
     * by 1000; zero means nothing was read, so the staleness check is skipped.
     */
    long updatedAt;

    /**
     * Load-more row, inflated once and reused; its footerText and footerProgress children are
     * swapped while a page loads.
     */
    View footerView;

    SharedVariables sharedVariables = SharedVariables.getInstance();
    GlobalVariables globalVariables = GlobalVariables.getInstance();

    NetworkOperations networkOperations = NetworkClient.getInstance().networkOperations;

    public FilterListFragment(){}

    /**
     * The type is kept in the arguments bundle because the framework recreates fragments through
     * the empty constructor and keeps the arguments.
     */
    public static FilterListFragment newInstance(String type){
        FilterListFragment fragment = new FilterListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("TYPE", type);
        fragment.setArguments(bundle);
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
        swipeRefresh = rootView.findViewById(R.id.group_refresh);
        listView = rootView.findViewById(R.id.group_list_view);

        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

        arrayList = new ArrayList<>();

        adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_single_choice, arrayList);
        listView.setAdapter(adapter);
        filterType = getArguments().getString("TYPE", "NO_TYPE");

        // Inflated once per view; readRealm removes it before re-adding, so repeated reads never
        // stack footers.
        footerView = getLayoutInflater().inflate(R.layout.view_footer, null, false);

        onClickListener();
        readRealm();
        return rootView;
    }

    private void onClickListener(){
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //Item Tapped
                applyFilter(arrayList.get(position), filterType);
                // The event name is built from the type, e.g. "SITE filter item tapped".
                filterAnalytics(filterType +" filter item tapped", arrayList.get(position), filterType);
                ((FilterBaseActivity) getActivity()).enableMenu();
                // Replaces the literal "(FilterName)" placeholder in the string resource with the
                // tapped name.
                Toast.makeText(getContext(), getString(R.string.filter_applied)
                        .replace("(FilterName)", arrayList.get(position)), Toast.LENGTH_SHORT).show();

            }
        });

        swipeRefresh.setColorSchemeResources(R.color.themeColor, R.color.colorPallet_1, R.color.colorPallet_2, R.color.colorPallet_3);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                arrayList.clear();
                adapter.notifyDataSetChanged();
                // Must come before getFilterList, which reads isRefreshing to choose skip 0 and to
                // delete the cached names of this type.
                swipeRefresh.setRefreshing(true);
                getFilterList();

            }
        });

    }

    private void readRealm(){
        Realm realm = Realm.getDefaultInstance();

        // The list is rebuilt from Realm on every call, so a page load followed by readRealm shows
        // each cached name once rather than appending duplicates.
        arrayList.clear();

        switch (filterType){
            case "SITE":
                SiteCollectionModel siteCollectionModel = realm
                        .where(SiteCollectionModel.class).findFirst();

                // No collection record means nothing is cached yet, so the first page is fetched;
                // the list is empty, so skip is 0.
                if (siteCollectionModel == null){
                    getFilterList();
                }else {
                    totalSize = siteCollectionModel.getTotalCount();
                    updatedAt = siteCollectionModel.getUpdatedAt();

                    // The collection record only supplies the count and timestamp; the names come
                    // from every cached model of this type.
                    for (SiteModel model : realm.where(SiteModel.class).findAll()){
                        arrayList.add(model.getName());
                    }
                }
                break;
            case "GROUP":
                GroupCollectionModel groupCollectionModel = realm
                        .where(GroupCollectionModel.class).findFirst();

                if (groupCollectionModel == null){
                    getFilterList();
                }else {
                    totalSize = groupCollectionModel.getTotalCount();
                    updatedAt = groupCollectionModel.getUpdatedAt();

                    for (GroupNameModel model : realm.where(GroupNameModel.class).findAll()){
                        arrayList.add(model.getName());
                    }
                }
                break;
            case "LABEL":
                LabelCollectionModel labelCollectionModel = realm
                        .where(LabelCollectionModel.class).findFirst();

                if (labelCollectionModel == null){
                    getFilterList();
                }else {
                    totalSize = labelCollectionModel.getTotalCount();
                    updatedAt = labelCollectionModel.getUpdatedAt();

                    for (LabelModel model : realm.where(LabelModel.class).findAll()){
                        arrayList.add(model.getName());
                    }
                }
                break;
            default:
                Log.i("FilterFragment", "Type unknown");
                break;
        }

        // Only restores the check when the saved filter belongs to this tab, e.g. {FilterType:
        // "GROUP", FilterName: "Lab"} on the GROUP tab checks the row "Lab" and unchecks the
        // others.
        if (sharedVariables.filterConfig != null &&
                sharedVariables.filterConfig.get("FilterType").equals(filterType)){
            for (int i = 0; i < arrayList.size(); i++){
                boolean checked = sharedVariables.filterConfig.get("FilterName").equals(arrayList.get(i));
                listView.setItemChecked(i, checked);
            }
        }

        // With updatedAt 1000 and an interval of 300, a refresh starts once the current time
        // exceeds 1300 seconds; the spinner is set first so getFilterList restarts from offset 0.
        if (updatedAt > 0 && Calendar.getInstance().getTimeInMillis()/1000 > updatedAt + sharedVariables.dataRefreshInterval){
            swipeRefresh.setRefreshing(true);
            getFilterList();
            adapter.notifyDataSetChanged();
        }else {
            listView.removeFooterView(footerView);

            // E.g. a total of 45 with 20 names cached shows the footer; tapping it fetches the
            // next page with skip 20.
            if (arrayList.size() != totalSize){
                listView.addFooterView(footerView);
                footerView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        getFilterList();
                        // Shows the progress bar while the page loads; getFilterAPICall switches
                        // the footer back when the call ends.
                        footerView.findViewById(R.id.footerText).setVisibility(View.GONE);
                        footerView.findViewById(R.id.footerProgress).setVisibility(View.VISIBLE);
                    }
                });
            }

            adapter.notifyDataSetChanged();
        }
        // Closing is possible here because the names were copied into arrayList as plain Strings.
        realm.close();
    }

    private void getFilterList(){
        Realm realm = Realm.getDefaultInstance();

        // Overwritten per type: 100 for sites and labels, 20 for groups.
        int limit = 20;
        // A refresh starts from offset 0; otherwise the offset is the number of names already
        // shown, e.g. 20 rows give skip 20.
        int skip = (swipeRefresh.isRefreshing()) ? 0 : arrayList.size();

        // During a refresh the footer is dropped; readRealm adds it again if the new count is
        // still short of the total.
        if (swipeRefresh.isRefreshing()){
            listView.removeFooterView(footerView);
        }

        switch (filterType){
            case "SITE":
                limit = 100;

                if (swipeRefresh.isRefreshing()){
                    // On refresh the cached names are deleted before the request, so the parsed
                    // page replaces the list rather than extending it.
                    Parser.deleteObject(realm.where(SiteModel.class).findAll());
                }

                getFilterAPICall(networkOperations.getSitesList(limit, skip, globalVariables.accessToken),
                        new filterCallBack() {
                            @Override
                            public void callBack(Boolean success, JSONObject jsonObject) {
                                if (success){
                                    try {
                                        Parser parser = new Parser();
                                        parser.parseSitesList(jsonObject);
                                        // Rebuilds the list from Realm, now including the new
                                        // page, and re-evaluates the footer and staleness.
                                        readRealm();
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        });
                break;
            case "GROUP":
                limit = 20;

                if (swipeRefresh.isRefreshing()){
                    Parser.deleteObject(realm.where(GroupNameModel.class).findAll());
                }

                getFilterAPICall(networkOperations.getGroupList(limit, skip, globalVariables.accessToken),
                        new filterCallBack() {
                            @Override
                            public void callBack(Boolean success, JSONObject jsonObject) {
                                if (success){
                                    try {
                                        Parser parser = new Parser();
                                        parser.parserGroupName(jsonObject);
                                        readRealm();
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        });
                break;
            case "LABEL":
                limit = 100;

                if (swipeRefresh.isRefreshing()){
                    Parser.deleteObject(realm.where(LabelModel.class).findAll());
                }

                getFilterAPICall(networkOperations.getLabelList(limit, skip, true, globalVariables.accessToken),
                        new filterCallBack() {
                            @Override
                            public void callBack(Boolean success, JSONObject jsonObject) {
                                if (success) {
                                    try {
                                        Parser parser = new Parser();
                                        parser.parseLabelList(jsonObject);
                                        readRealm();
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        });
                break;
            default:
                Log.i("FilterFragment", "Type unknown");
                break;
        }
        // The request has only been enqueued at this point; the callbacks run later, and readRealm
        // opens its own instance.
        realm.close();
    }

    /**
     * Reports whether a parsed body is available; jsonObject is null whenever success is false.
     */
    interface filterCallBack{
        void callBack(Boolean success, JSONObject jsonObject);
    }

    /**
     * Enqueues the call asynchronously; on Android, Retrofit's default callback executor is the
     * main thread, which lets these callbacks touch views.
     */
    void getFilterAPICall(Call<ResponseBody> responseBodyCall, final filterCallBack callback){
        responseBodyCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The spinner stops on any HTTP response, before the body is parsed.
                swipeRefresh.setRefreshing(false);

                if (response.isSuccessful()){
                    try {
                        // The body can be read once; a read or parse failure is only printed, and
                        // the callback is not invoked then.
                        String str = response.body().string();
                        JSONObject jsonObject = new JSONObject(str);
                        footerView.findViewById(R.id.footerText).setVisibility(View.VISIBLE);
                        footerView.findViewById(R.id.footerProgress).setVisibility(View.GONE);

                        // Logged with null filter name and type, since no item was tapped.
                        filterAnalytics("Filter API call successful", null, null);

                        callback.callBack(true, jsonObject);
                    } catch (IOException | JSONException e) {
                        e.printStackTrace();
                    }
                }else {
                    footerView.findViewById(R.id.footerText).setVisibility(View.VISIBLE);
                    footerView.findViewById(R.id.footerProgress).setVisibility(View.GONE);
                    // Non-successful status codes reach the caller as a failure with no body; the
                    // callers only act on success.
                    callback.callBack(false, null);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // getString needs an attached fragment, so the toast is skipped if the fragment
                // has left its activity.
                if (getContext() != null)
                    Toast.makeText(getContext(), getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                swipeRefresh.setRefreshing(false);
                footerView.findViewById(R.id.footerText).setVisibility(View.VISIBLE);
                footerView.findViewById(R.id.footerProgress).setVisibility(View.GONE);
                callback.callBack(false, null);
            }
        });
    }

    /**
     * A null item clears the filter; otherwise the config is replaced by a new map holding the
     * type and name, which readRealm uses to restore the checked row.
     */
    public static void applyFilter(String tappedItem, String type){
        if (tappedItem == null){
            SharedVariables.getInstance().filterConfig = null;
        }else {
            HashMap<String, String> filterConfig = new HashMap<>();
            filterConfig.put("FilterType", type);
            filterConfig.put("FilterName", tappedItem);

            SharedVariables.getInstance().filterConfig = filterConfig;
        }
    }

    /**
     * Null name or type is allowed, since HashMap accepts null values; every event is logged under
     * the screen name "FilterBaseActivity".
     */
    public static void filterAnalytics(String event, String filterName, String filterType){
        HashMap<String, Object> properties = new HashMap<>();
        properties.put("Filter Type", filterType);
        properties.put("Filter Name", filterName);

        Analytics analytics = new Analytics();
        analytics.logMixpanelEvent(event, "FilterBaseActivity", properties);
    }
}
