/*
 * Shows a single-choice list of label names cached in Realm, fetches pages of 100 when the cache
 * is missing or stale, and stores the picked label as the device filter. It follows the same flow
 * as GroupListFragment and reuses that class's static applyFilter and filterString, passing the
 * type "Label". onCreateView wires the listeners, readRealm fills the list, and checkDataStatus
 * decides whether to fetch. getFilterList checks the token before requestData enqueues the call,
 * and each response is parsed into Realm and then read back by readRealm.
 */
package com.valrorio.arubacentral.android.activities.filter.Labels;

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
import com.valrorio.arubacentral.android.activities.filter.Groups.GroupListFragment;
import com.valrorio.arubacentral.android.common.APIGWTokenManager;
import com.valrorio.arubacentral.android.common.Analytics;
import com.valrorio.arubacentral.android.common.GlobalVariables;
import com.valrorio.arubacentral.android.networkcalls.NetworkClient;
import com.valrorio.arubacentral.android.networkcalls.NetworkOperations;
import com.valrorio.arubacentral.android.networkcalls.Parser;
import com.valrorio.arubacentral.android.networkcalls.callback.APIGWCallback;
import com.valrorio.arubacentral.android.realmobjects.common.APIGWTokenModel;
import com.valrorio.arubacentral.android.realmobjects.filter.LabelCollectionModel;
import com.valrorio.arubacentral.android.realmobjects.filter.LabelModel;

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

public class LabelListFragment extends Fragment {
    View rootView;
    RealmResults<LabelModel> labelResult;
    ListView listView;
    LabelCollectionModel collectionModel;
    /**
     * Opened when the fragment is constructed and closed in onDestroy; labelResult and
     * collectionModel are only usable while it is open.
     */
    Realm realm = Realm.getDefaultInstance();
    GlobalVariables globalVariables = GlobalVariables.getInstance();
    ArrayAdapter<String> adapter;
    ArrayList<String> list;
    SwipeRefreshLayout refresh;
    NetworkOperations networkOperations = NetworkClient.getInstance().networkOperations;
    APIGWTokenManager tokenManager = APIGWTokenManager.getInstance();
    View footerView;
    Analytics analytics;

    public LabelListFragment() {
    }

    public static LabelListFragment newInstance(String str) {
        LabelListFragment fragment = new LabelListFragment();
        Bundle args = new Bundle();
        args.putString("Labels", str);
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
        rootView = inflater.inflate(R.layout.fragment_label_list, container, false);
        listView = rootView.findViewById(R.id.label_list_view);
        // Single choice mode lets readRealm mark the applied label with setItemChecked.
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        list = new ArrayList<>();
        adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_single_choice, list);
        listView.setAdapter(adapter);
        refresh = rootView.findViewById(R.id.label_refresh);
        analytics = Analytics.initWithContext(getActivity());

        // readRealm must come before checkDataStatus, which reads the collectionModel that
        // readRealm sets.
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
                // Writes the tapped label, typed "Label", into the current device's filter map
                // through the shared static helper.
                GroupListFragment.applyFilter(list.get(position),"Label");
                ((FilterBaseActivity) getActivity()).enableMenu();
                Toast.makeText(getContext(), GroupListFragment.filterString(list.get(position), getContext()), Toast.LENGTH_SHORT).show();
                analytics("Filter_label_listItem_tapped", list.get(position));
            }
        });

        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The visible rows and footer are dropped before the refetch with skip 0 deletes
                // and reloads the cache.
                list.clear();
                adapter.notifyDataSetChanged();
                listView.removeFooterView(footerView);
                getFilterList(true);
                analytics("Filter_label_swipeRefresh_pulled", null);
            }
        });
    }

    /**
     * With no cached collection model, this shows the spinner; checkDataStatus fetches the first
     * page.
     */
    private void readRealm() {
        collectionModel = realm.where(LabelCollectionModel.class).findFirst();
        if (collectionModel != null) {

            labelResult = realm.where(LabelModel.class).findAll();
            // Clearing happens before the size check, so an empty cached result also empties the
            // visible list.
            list.clear();
            if (labelResult.size() > 0) {
                for (LabelModel model : labelResult) {
                    list.add(model.getName());
                    // Rows follow labelResult order, so indexOf yields the row position. A row is
                    // checked only when the stored filter type is "Label".
                    if (model.getName().equals(globalVariables.filterName) && globalVariables.filterType.equals("Label")) {
                        listView.setItemChecked(labelResult.indexOf(model),true);
                    }
                }
                Log.i("FilterActivity()","LabelFilter - Total:"+collectionModel.getTotalCount()+" Realm:"+labelResult.size());
                createLoadMore();
            }
        } else {
            refresh.setRefreshing(true);
        }

        adapter.notifyDataSetChanged();
    }

    //Created loadmore
    private void createLoadMore(){
        // The footer is inflated from the activity, so a detached fragment skips it.
        if (getActivity() == null) return;
        if (footerView == null){
            footerView =  LayoutInflater.from(getActivity()).inflate(R.layout.view_footer,null,false);
        }
        // The footer and its listener are attached only once across repeated readRealm calls.
        if (listView.getFooterViewsCount() == 0){
            listView.addFooterView(footerView);
            footerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    footerView(false);
                    getFilterList(false);
                    analytics("Filter_label_footerView_tapped", null);
                }
            });
        }
        // The footer is removed once every label is cached. With a total of 150 the pages come as
        // 100 and then 50, and the footer goes at 150.
        if (labelResult.size() == collectionModel.getTotalCount()){
            if (listView.getFooterViewsCount() > 0)
                listView.removeFooterView(footerView);
        }
    }

    /**
     * A refresh deletes both the label collection model and every cached label, then starts at
     * skip 0. Load-more uses the cached count as skip; labelResult is set by then, since the
     * footer that triggers load-more is only added after readRealm assigns it.
     */
    private void requestData(boolean isRefresh){
        int skip = 0;
        if (isRefresh) {
            Parser.deleteObject(realm.where(LabelCollectionModel.class).findAll());
            Parser.deleteObject(realm.where(LabelModel.class).findAll());
        }else skip = labelResult.size();
        // Asks for up to 100 labels starting after the skipped ones.
        networkOperations.getLabelList(100, skip,true, globalVariables.accessToken).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    try {
                        // The spinner stops before parsing, so it also ends when parsing throws.
                        refresh.setRefreshing(false);
                        String stringRes = response.body().string();
                        JSONObject jsonObject = new JSONObject(stringRes);
                        // The parser writes into Realm, and the list is only re-read when the
                        // server total is above zero and the fragment, whose realm closes with
                        // it, is still attached.
                        new Parser().parseLabelList(jsonObject);
                        if (jsonObject.getInt("total")>0 && getContext() != null) {
                            readRealm();
                        }
                        //footerView text updated
                        footerView(true);
                    } catch (IOException | JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // An unsuccessful status keeps the cache as it is and only resets the spinner
                    // and footer.
                    refresh.setRefreshing(false);
                    footerView(true);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Spinner and footer are reset even when detached; the toast is shown only while a
                // context exists.
                refresh.setRefreshing(false);
                footerView(true);
                if (getContext() != null)
                Toast.makeText(getContext(), "Unable to reach server", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * A valid token is used directly. Otherwise the request is sent only if the token refresh
     * reports success while the fragment is attached; else the progress ends.
     */
    private void getFilterList(final Boolean isRefresh){

            if (tokenManager.doesTokenValid(globalVariables.loggedInCustomer.getEmailID())) {
                requestData(isRefresh);
            } else {
                // The refresh token comes from the logged-in customer's stored token, looked up by
                // email. refreshAccessToken is not wrapped in a try block, so an exception it
                // throws reaches the caller.
                APIGWTokenModel token = tokenManager.getAPIGWToken(globalVariables.loggedInCustomer.getEmailID());
                //Refresh token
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
        }
    }

    /**
     * Fresh while now < updatedAt + dataRefreshInterval; for example, updatedAt 1000 with interval
     * 300 skips the fetch up to 1299. With no collection model it always fetches.
     */
    private void checkDataStatus(){
        if (collectionModel != null) {
            long lastUpdate = collectionModel.getUpdatedAt();
            if (globalVariables.getCurrentTimeStamp() < (lastUpdate + globalVariables.dataRefreshInterval)){
                Log.i("FilterActivity()","LabelFilter - Valid Data");
                return;
            }
        }
        refresh.setRefreshing(true);
        Log.i("FilterActivity()","LabelFilter - Invalid Data");
        getFilterList(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this the cached results are invalid, so the callbacks check getContext() before
        // calling readRealm.
        realm.close();
    }

    //Loadmore status update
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
     * Events record the device type and the "Label" tab, plus the filter name when one is passed.
     */
    void analytics(String event, String filterName) {
        HashMap<String, Object> analyticsMap = new HashMap<>();
        analyticsMap.put("Device Type", globalVariables.filterDevice);
        analyticsMap.put("Current Tab", "Label");
        if (filterName != null) {
            analyticsMap.put("Filter Name", filterName);
        }
        analytics.logMixpanelEvent(event, "LabelListFragment", analyticsMap);
    }
}
