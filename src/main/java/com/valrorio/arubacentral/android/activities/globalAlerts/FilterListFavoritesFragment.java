/*
 * Shows a single-choice list of site, group or label names for the alerts filter. readRealm builds
 * the list from Realm data. It keeps only names present in the "FAVORITES" preferences when the
 * shared favoriteFilter flag is on. When no cached collection exists or the data is stale,
 * readRealm calls getFilterList. That method requests one page of names, or reloads from offset 0
 * during a swipe refresh. getFilterAPICall sends the request, and its response goes to a Parser
 * before readRealm runs again.
 */
package com.valrorio.arubacentral.android.activities.globalAlerts;

import android.content.Context;
import android.content.SharedPreferences;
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
import com.valrorio.arubacentral.android.activities.filter.Groups.GroupListFragment;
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
import io.realm.RealmResults;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FilterListFavoritesFragment extends Fragment {

    NetworkOperations networkOperations;
    SharedVariables sharedVariables = SharedVariables.getInstance();
    GlobalVariables globalVariables = GlobalVariables.getInstance();

    /**
     * Set from the "TYPE" argument, or "NO_TYPE" if absent. Only "SITE", "GROUP" and "LABEL"
     * select a branch in readRealm and getFilterList; any other value only logs.
     */
    String filterType = null;
    ListView listView;
    SwipeRefreshLayout swipeRefresh;
    View rootView, footerView;
    /**
     * Backing list of the adapter, changed in place, so every change must be followed by
     * notifyDataSetChanged for the ListView to show it.
     */
    ArrayList<String> list;
    ArrayAdapter<String> adapter;
    /**
     * Total count reported by the cached collection model, compared with the number of cached rows
     * to decide whether the load-more footer is needed.
     */
    int totalSize;
    /**
     * Read from the collection model and compared against the current time divided by 1000, so it
     * is treated as seconds. It stays 0 until a collection model has been read, which disables the
     * staleness check.
     */
    long updatedAt;

    /**
     * Only key presence is checked here, so the stored values are never read by this fragment.
     */
    SharedPreferences sharedFavorites;

    /**
     * Stores the type under "TYPE", the key onCreateView reads back.
     */
    public static FilterListFavoritesFragment newInstance(String type) {
        FilterListFavoritesFragment fragment = new FilterListFavoritesFragment();
        Bundle args = new Bundle();
        args.putString("TYPE", type);
        fragment.setArguments(args);
        return fragment;
    }

    public FilterListFavoritesFragment() {
        networkOperations = NetworkClient.getInstance().networkOperations;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_group_list, container, false);

        swipeRefresh = rootView.findViewById(R.id.group_refresh);
        listView = rootView.findViewById(R.id.group_list_view);

        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        list = new ArrayList<>();
        adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_single_choice, list);
        listView.setAdapter(adapter);

        // getArguments() is non-null when the fragment was made through newInstance.
        filterType = getArguments().getString("TYPE", "NO_TYPE");

        // Inflated once and reused, so readRealm can remove and re-add the same footer across
        // repeated loads.
        footerView = getLayoutInflater().inflate(R.layout.view_footer, null, false);
        // Must be set before readRealm runs, since the favorites check reads it.
        sharedFavorites = getContext().getSharedPreferences("FAVORITES", Context.MODE_PRIVATE);

        // Listeners are attached before readRealm because readRealm may start a fetch right away
        // whose results land in this list.
        onClickListener();
        readRealm();
        return rootView;
    }

    private void onClickListener() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AlertsFilterActivity.applyAlertsFilter(list.get(position), null, filterType);
                ((AlertsFilterActivity) getActivity()).enableMenu();
                Toast.makeText(getContext(), GroupListFragment.filterString(list.get(position), getContext()), Toast.LENGTH_SHORT).show();
            }
        });

        swipeRefresh.setColorSchemeResources(R.color.themeColor, R.color.colorPallet_1, R.color.colorPallet_2, R.color.colorPallet_3);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The list is cleared and refreshing is set before fetching, so getFilterList
                // takes its reload path: offset 0 and cached rows deleted.
                list.clear();
                adapter.notifyDataSetChanged();
                swipeRefresh.setRefreshing(true);
                getFilterList();
            }
        });
    }

    public void readRealm() {
        Realm realm = Realm.getDefaultInstance();
        // Read on every call, so toggling the shared flag takes effect on the next readRealm.
        boolean favoriteFilter = SharedVariables.getInstance().favoriteFilter;

        list.clear();
        int appendSize = 0;

        switch (filterType) {
            case "SITE": {
                // A missing collection model means nothing was ever cached for this type, so the
                // else branch fetches the first page instead.
                SiteCollectionModel model = realm.where(SiteCollectionModel.class).findFirst();

                if (model != null) {
                    totalSize = model.getTotalCount();
                    updatedAt = model.getUpdatedAt();

                    RealmResults<SiteModel> results = realm.where(SiteModel.class).findAll();

                    for (SiteModel siteModel : results) {
                        // In favorites mode, names without a key in the "FAVORITES" preferences
                        // are skipped.
                        if (favoriteFilter && !sharedFavorites.contains(siteModel.getName())) {
                            continue;
                        }
                        list.add(siteModel.getName());
                    }
                    // Counts every cached row, not just the shown ones. For example, totalSize 250
                    // with 100 rows cached gives appendSize 100, so the footer is offered.
                    appendSize = results.size();
                } else {
                    getFilterList();
                }
                break;
            }
            case "GROUP": {
                GroupCollectionModel model = realm.where(GroupCollectionModel.class).findFirst();

                if (model != null) {
                    totalSize = model.getTotalCount();
                    updatedAt = model.getUpdatedAt();

                    RealmResults<GroupNameModel> results = realm.where(GroupNameModel.class).findAll();

                    for (GroupNameModel groupNameModel : results) {
                        if (favoriteFilter && !sharedFavorites.contains(groupNameModel.getName())) {
                            continue;
                        }
                        list.add(groupNameModel.getName());
                    }
                    appendSize = results.size();
                } else {
                    getFilterList();
                }
                break;
            }
            case "LABEL": {
                LabelCollectionModel model = realm.where(LabelCollectionModel.class).findFirst();

                if (model != null) {
                    totalSize = model.getTotalCount();
                    updatedAt = model.getUpdatedAt();

                    RealmResults<LabelModel> results = realm.where(LabelModel.class).findAll();

                    for (LabelModel labelModel : results) {
                        if (favoriteFilter && !sharedFavorites.contains(labelModel.getName())) {
                            continue;
                        }
                        list.add(labelModel.getName());
                    }
                    appendSize = results.size();
                } else {
                    getFilterList();
                }
                break;
            }
            default:
                Log.i("FilterFragment", "Type unknown");
        }

        // Restores the check mark only when the saved alerts filter is of this fragment's type,
        // marking the row whose name equals the saved "KeyString".
        if (sharedVariables.alertsConfig != null && sharedVariables.alertsConfig.get("FilterType").equals(filterType)) {
            for (int i = 0; i < list.size(); i++) {
                boolean checked = sharedVariables.alertsConfig.get("KeyString").equals(list.get(i));
                listView.setItemChecked(i, checked);
            }
        }

        // Staleness check in seconds. With updatedAt 1000 and dataRefreshInterval 300, a current
        // time of 1301 triggers a full reload, while 1300 does not.
        if (updatedAt > 0 && Calendar.getInstance().getTimeInMillis() / 1000 > updatedAt + sharedVariables.dataRefreshInterval) {
            // Setting refreshing first makes getFilterList delete the cached rows and request from
            // offset 0 instead of appending.
            swipeRefresh.setRefreshing(true);
            getFilterList();
            adapter.notifyDataSetChanged();
        } else {
            // Removed before any re-add so repeated readRealm calls never attach the footer twice.
            listView.removeFooterView(footerView);
            // The footer appears only while fewer rows are cached than the server's total.
            if (appendSize != totalSize) {
                listView.addFooterView(footerView);

                footerView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getFilterList();
                        // The footer switches to its progress state. getFilterAPICall switches it
                        // back when the call ends.
                        footerView.findViewById(R.id.footerText).setVisibility(View.GONE);
                        footerView.findViewById(R.id.footerProgress).setVisibility(View.VISIBLE);
                    }
                });
            }

            // Favorites mode hides the footer even when more pages exist.
            if(favoriteFilter) {
                listView.removeFooterView(footerView);
            }

            adapter.notifyDataSetChanged();
        }
        // Closed only after the loops have read all names from the RealmResults.
        realm.close();
    }

    private void getFilterList() {
        Realm realm = Realm.getDefaultInstance();
        int offset = 0;
        Call<ResponseBody> call;

        // When appending, the offset equals the number of names shown. For example, 100 shown
        // names request the page starting at 100.
        if (!swipeRefresh.isRefreshing()) {
            offset = list.size();
        }

        // A full reload starts from scratch, so the load-more footer is dropped until readRealm
        // decides again.
        if (swipeRefresh.isRefreshing()) {
            listView.removeFooterView(footerView);
        }

        switch (filterType) {
            case "SITE":
                if (swipeRefresh.isRefreshing()) {
                    // Cached rows are deleted before the reload so the reread shows only freshly
                    // fetched pages. The collection model itself is left in place.
                    Parser.deleteObject(realm.where(SiteModel.class).findAll());
                }

                // Sites and labels are requested 100 at a time, and groups 20 at a time.
                call = networkOperations.getSitesList(100, offset, globalVariables.accessToken);
                getFilterAPICall(call, new filterCallBack() {
                    @Override
                    public void callBack(Boolean status, JSONObject response) {
                        if (status) {
                            try {
                                Parser parser = new Parser();
                                parser.parseSitesList(response);
                                // Rebuilds the list from Realm after parsing, which also
                                // recomputes the footer and the selection.
                                readRealm();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    }
                });
                break;
            case "GROUP":
                if (swipeRefresh.isRefreshing()) {
                    Parser.deleteObject(realm.where(GroupNameModel.class).findAll());
                }
                call = networkOperations.getGroupList(20, offset, globalVariables.accessToken);
                getFilterAPICall(call, new filterCallBack() {
                    @Override
                    public void callBack(Boolean status, JSONObject response) {
                        if (status) {
                            try {
                                Parser parser = new Parser();
                                parser.parserGroupName(response);
                                readRealm();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    }
                });
                break;
            case "LABEL":
                if (swipeRefresh.isRefreshing()) {
                    Parser.deleteObject(realm.where(LabelModel.class).findAll());
                }
                call = networkOperations.getLabelList(100, offset, true, globalVariables.accessToken);
                getFilterAPICall(call, new filterCallBack() {
                    @Override
                    public void callBack(Boolean status, JSONObject response) {
                        if (status) {
                            try {
                                Parser parser = new Parser();
                                parser.parseLabelList(response);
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
        }
        realm.close();
    }

    // API call
    void getFilterAPICall(Call<ResponseBody> call, final filterCallBack filterCallBack) {
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The refresh spinner stops on every HTTP response, successful or not, before any
                // parsing.
                swipeRefresh.setRefreshing(false);
                if (response.isSuccessful()) {
                    try {
                        // The body can be read only once, so it is turned into a string and then
                        // into a JSONObject.
                        String jsonString = response.body().string();
                        JSONObject jsonObject = new JSONObject(jsonString);

                        // The footer returns to its text state before callBack runs, so the
                        // readRealm triggered by the callback starts from a visible footer label.
                        footerView.findViewById(R.id.footerText).setVisibility(View.VISIBLE);
                        footerView.findViewById(R.id.footerProgress).setVisibility(View.GONE);

                        filterCallBack.callBack(true, jsonObject);

                    } catch (IOException | JSONException e) {
                        // On a read or JSON error the callback is never invoked, so no readRealm
                        // follows.
                        e.printStackTrace();
                    }
                } else {
                    footerView.findViewById(R.id.footerText).setVisibility(View.VISIBLE);
                    footerView.findViewById(R.id.footerProgress).setVisibility(View.GONE);
                    // Non-2xx responses report false with a null body; the callers in
                    // getFilterList act only on true.
                    filterCallBack.callBack(false, null);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Guards the toast against a fragment that is no longer attached when the failure
                // arrives.
                if (getContext() != null)
                    Toast.makeText(getContext(), getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                swipeRefresh.setRefreshing(false);
                footerView.findViewById(R.id.footerText).setVisibility(View.VISIBLE);
                footerView.findViewById(R.id.footerProgress).setVisibility(View.GONE);
                filterCallBack.callBack(false, null);
            }
        });
    }

    /**
     * status is true only together with a parsed JSONObject, and false always comes with null.
     */
    interface filterCallBack {
        void callBack(Boolean status, JSONObject response);
    }
}
