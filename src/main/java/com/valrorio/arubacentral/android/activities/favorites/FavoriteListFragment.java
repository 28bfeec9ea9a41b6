/*
 * Shows a list of site, group or label names, picked by the "TYPE" argument, and lets the user
 * mark names as favorites in the "FAVORITES" SharedPreferences. readRealm fills the list from the
 * default Realm and decides whether to fetch more. It fetches when there is no collection record,
 * when the cached data is older than the refresh interval, or when the user taps the footer.
 * getFilterList starts a paged Retrofit request through getFilterAPICall, and its callback parses
 * the JSON into Realm and calls readRealm again. The SwipeRefreshLayout's refreshing state also
 * acts as a flag: while it is set, getFilterList deletes the cached rows and requests from offset
 * 0.
 */
package com.valrorio.arubacentral.android.activities.favorites;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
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
import io.realm.RealmResults;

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

public class FavoriteListFragment extends Fragment {
    /**
     * Set from the arguments in onCreateView. Only "SITE", "GROUP" and "LABEL" select a data set;
     * any other value, including the "NO_TYPE" default, just logs in each switch.
     */
    String filterType = null;

    SharedVariables sharedVariables = SharedVariables.getInstance();
    GlobalVariables globalVariables = GlobalVariables.getInstance();
    NetworkOperations networkOperations = NetworkClient.getInstance().networkOperations;

    View rootView;
    SwipeRefreshLayout swipeRefresh;
    ListView listView;
    /**
     * Backs the adapter, so row positions match its indices. Its strings also serve as the
     * preference keys for favorites.
     */
    ArrayList<String> arrayList;
    ArrayAdapter<String> adapter;

    /**
     * Copied from the collection record in readRealm. updatedAt is compared in seconds, and its
     * default of 0 turns off the staleness check.
     */
    int totalSize;
    long updatedAt;
    /**
     * Inflated once and added only when fewer names are loaded than totalSize. Its text/progress
     * swap shows that a page load is in flight.
     */
    View footerView;
    SharedPreferences sharedPreferences;

    /**
     * The type travels in the arguments Bundle so that a recreated fragment still knows it.
     */
    public static FavoriteListFragment newInstance(String type) {
        FavoriteListFragment fragment = new FavoriteListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("TYPE", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_group_list, container, false);
        swipeRefresh = rootView.findViewById(R.id.group_refresh);
        listView = rootView.findViewById(R.id.group_list_view);
        arrayList = new ArrayList<>();
        adapter = new ArrayAdapter<>(getContext(), R.layout.favorite_list_item, R.id.itemNameTextView, arrayList);
        listView.setAdapter(adapter);
        filterType = getArguments().getString("TYPE", "NO_TYPE");
        // Inflated without a parent; the ListView supplies layout params when the footer is added.
        footerView = getLayoutInflater().inflate(R.layout.view_footer,null,false);
        sharedPreferences = getContext().getSharedPreferences("FAVORITES", Context.MODE_PRIVATE);
        onClickListener();
        readRealm();
        return rootView;
    }

    /**
     * Wires row taps, swipe-to-refresh and a pre-draw pass that paints the favorite icons.
     */
    private void onClickListener() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ImageView favoritesImageView = view.findViewById(R.id.itemFavoritesImageView);
                // A key's presence marks a favorite and its boolean value is never read. That is
                // why unmarking removes the key instead of storing false.
                if (sharedPreferences.contains(arrayList.get(position))) {
                    favoritesImageView.setImageResource(R.drawable.ic_favorite_border);
                    sharedPreferences.edit().remove(arrayList.get(position)).apply();
                } else {
                    favoritesImageView.setImageResource(R.drawable.ic_favorite);
                    sharedPreferences.edit().putBoolean(arrayList.get(position),true).apply();
                }
            }
        });

        swipeRefresh.setColorSchemeResources(R.color.themeColor, R.color.colorPallet_1, R.color.colorPallet_2, R.color.colorPallet_3);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                arrayList.clear();
                adapter.notifyDataSetChanged();
                // This must come before getFilterList, which reads isRefreshing to choose offset 0
                // and to wipe the cached rows.
                swipeRefresh.setRefreshing(true);
                getFilterList();
            }
        });

        // Runs before every draw of the list. Returning true lets the draw go ahead.
        listView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                for (int i = 0; i < arrayList.size(); i++) {
                    // For positions outside the visible range, this gets a new view from the
                    // adapter rather than an on-screen row.
                    final View viewByPosition = getViewByPosition(i, listView);
                    final ImageView favoriteImage = viewByPosition.findViewById(R.id.itemFavoritesImageView);
                    boolean contains = sharedPreferences.contains(arrayList.get(i));
                    // Reset to the border icon first, because a reused row may still show the
                    // filled icon from another name.
                    favoriteImage.setImageResource(R.drawable.ic_favorite_border);
                    if(contains) {
                        favoriteImage.setImageResource(R.drawable.ic_favorite);
                    }
                    // Labels cannot be favorited: the icon is hidden and row taps are switched
                    // off.
                    if (filterType.equals("LABEL")) {
                        viewByPosition.findViewById(R.id.itemFavoritesImageView).setVisibility(View.GONE);
                        listView.setOnItemClickListener(null);
                    }
                }
                return true;
            }
        });
    }

    /**
     * Rebuilds arrayList from Realm for filterType. With no collection record it starts a fetch
     * and leaves the list empty. The list holds plain strings, so the Realm can be closed at the
     * end.
     */
    private void readRealm() {
        Realm realm = Realm.getDefaultInstance();
        arrayList.clear();
        switch (filterType) {
            case "SITE":
                SiteCollectionModel siteCollectionModel = realm.where(SiteCollectionModel.class).findFirst();
                if (siteCollectionModel == null) {
                    getFilterList();
                } else {
                    totalSize = siteCollectionModel.getTotalCount();
                    updatedAt = siteCollectionModel.getUpdatedAt();
                    RealmResults<SiteModel> list = realm.where(SiteModel.class).findAll();
                    for (SiteModel object : list) {
                        arrayList.add(object.getName());
                    }
                }
                break;
            case "GROUP":
                GroupCollectionModel groupCollectionModel = realm.where(GroupCollectionModel.class).findFirst();
                if (groupCollectionModel == null) {
                    getFilterList();
                } else {
                    totalSize = groupCollectionModel.getTotalCount();
                    updatedAt = groupCollectionModel.getUpdatedAt();
                    RealmResults<GroupNameModel> list = realm.where(GroupNameModel.class).findAll();
                    for (GroupNameModel object : list) {
                        arrayList.add(object.getName());
                    }
                }
                break;
            case "LABEL":
                LabelCollectionModel labelCollectionModel = realm.where(LabelCollectionModel.class).findFirst();
                if (labelCollectionModel == null) {
                    getFilterList();
                } else {
                    totalSize = labelCollectionModel.getTotalCount();
                    updatedAt = labelCollectionModel.getUpdatedAt();
                    RealmResults<LabelModel> list = realm.where(LabelModel.class).findAll();
                    for (LabelModel object : list) {
                        arrayList.add(object.getName());
                    }
                }
                break;
            default:
                Log.i("FilterFragment", "Type unknown");
                break;
        }
        // filterConfig is set by applyFilter. The row whose name equals FilterName is checked only
        // when FilterType matches this list's type.
        if (sharedVariables.filterConfig != null && sharedVariables.filterConfig.get("FilterType").equals(filterType)) {
            for (int i = 0; i < arrayList.size(); i++) {
                boolean checked = sharedVariables.filterConfig.get("FilterName").equals(arrayList.get(i));
                listView.setItemChecked(i, checked);
            }
        }
        // Current time in seconds, to match updatedAt. Example: updatedAt 1000 and
        // dataRefreshInterval 300 means the data counts as stale once this exceeds 1300.
        long currentTimeStamp = Calendar.getInstance().getTimeInMillis() / 1000;
        if (updatedAt > 0 && (currentTimeStamp > (sharedVariables.dataRefreshInterval + updatedAt))) {
            // Marking the list as refreshing makes getFilterList clear the cached rows and reload
            // from offset 0.
            swipeRefresh.setRefreshing(true);
            getFilterList();
            adapter.notifyDataSetChanged();
        } else {
            // The footer is removed first so that repeated readRealm calls never add it twice.
            listView.removeFooterView(footerView);
            // Example: 20 of 45 names loaded shows the footer, and a tap requests the next page at
            // offset 20.
            if (arrayList.size() != totalSize) {
                listView.addFooterView(footerView);
                footerView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getFilterList();
                        // The text and progress are swapped back by the response handlers in
                        // getFilterAPICall.
                        footerView.findViewById(R.id.footerText).setVisibility(View.GONE);
                        footerView.findViewById(R.id.footerProgress).setVisibility(View.VISIBLE);
                    }
                });
            }
            adapter.notifyDataSetChanged();
        }
        realm.close();
    }

    /**
     * Outside a refresh, the offset is the count already loaded, so the new page is appended.
     * During a refresh the offset is 0, the footer goes and the cached model rows are deleted
     * before the request. Page sizes are 100 for sites and labels and 20 for groups.
     */
    private void getFilterList() {
        // This Realm is only used for the deletes. The callbacks read through readRealm, which
        // opens its own.
        Realm realm = Realm.getDefaultInstance();
        int currentSize = 0;
        if (!swipeRefresh.isRefreshing()) {
            currentSize = arrayList.size();
        }
        if (swipeRefresh.isRefreshing()) {
            listView.removeFooterView(footerView);
        }
        switch (filterType) {
            case "SITE":
                if (swipeRefresh.isRefreshing()) {
                    Parser.deleteObject(realm.where(SiteModel.class).findAll());
                }
                getFilterAPICall(networkOperations.getSitesList(100, currentSize, globalVariables.accessToken), new filterCallBack() {
                    @Override
                    public void callBack(Boolean result, JSONObject data) {
                        // Parsing writes the page into Realm, and readRealm then re-reads every
                        // stored row, not just the new page.
                        if (result) {
                            try {
                                Parser parser = new Parser();
                                parser.parseSitesList(data);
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
                getFilterAPICall(networkOperations.getGroupList(20, currentSize, globalVariables.accessToken), new filterCallBack() {
                    @Override
                    public void callBack(Boolean result, JSONObject data) {
                        if (result) {
                            try {
                                Parser parser = new Parser();
                                parser.parserGroupName(data);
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
                getFilterAPICall(networkOperations.getLabelList(100, currentSize, true, globalVariables.accessToken), new filterCallBack() {
                    @Override
                    public void callBack(Boolean result, JSONObject data) {
                        if (result) {
                            try {
                                Parser parser = new Parser();
                                parser.parseLabelList(data);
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
        realm.close();
    }

    /**
     * Queues the call asynchronously. Every path stops the refresh spinner before the callback
     * runs, except a failure to read or parse the body, which is printed and never reaches the
     * callback. The footer is reset on the success path only after the body parses.
     */
    void getFilterAPICall(Call<ResponseBody> call, final filterCallBack filterCallBack) {
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                swipeRefresh.setRefreshing(false);
                if (response.isSuccessful()) {
                    try {
                        String apiResponse = response.body().string();
                        JSONObject data = new JSONObject(apiResponse);
                        footerView.findViewById(R.id.footerText).setVisibility(View.VISIBLE);
                        footerView.findViewById(R.id.footerProgress).setVisibility(View.GONE);
                        filterAnalytics("Filter API call successful", null, null);
                        filterCallBack.callBack(true, data);
                    } catch (IOException | JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    footerView.findViewById(R.id.footerText).setVisibility(View.VISIBLE);
                    footerView.findViewById(R.id.footerProgress).setVisibility(View.GONE);
                    filterCallBack.callBack(false, null);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // getContext is null once the fragment is detached, and the toast is then skipped.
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
     * A null text clears the selection. Otherwise the type/name pair is stored for readRealm to
     * match against rows.
     */
    public static void applyFilter(String text, String type) {
        if (text == null) {
            SharedVariables.getInstance().filterConfig = null;
        } else {
            HashMap<String, String> config = new HashMap<>();
            config.put("FilterType", type);
            config.put("FilterName", text);
            SharedVariables.getInstance().filterConfig = config;
        }
    }

    /**
     * Example: first visible 5 with 8 children covers positions 5 to 12. Position 7 maps to child
     * 2, while position 3 gets a detached view built by the adapter.
     */
    public View getViewByPosition(int pos, ListView listView) {
        final int firstListItemPosition = listView.getFirstVisiblePosition();
        final int lastListItemPosition = firstListItemPosition + listView.getChildCount() - 1;
        if (pos < firstListItemPosition || pos > lastListItemPosition) {
            return listView.getAdapter().getView(pos, null, listView);
        } else {
            final int childIndex = pos - firstListItemPosition;
            return listView.getChildAt(childIndex);
        }
    }

    /**
     * name and type may be null, as in the call above. They go into the event properties under the
     * "FilterBaseActivity" source.
     */
    public static void filterAnalytics(String message, String name, String type) {
        HashMap<String, Object> data = new HashMap<>();
        data.put("Filter Type", type);
        data.put("Filter Name", name);
        final Analytics analytics = new Analytics();
        analytics.logMixpanelEvent(message, "FilterBaseActivity", data);
    }

    /**
     * result is true only with parsed JSON in data; data is null when result is false.
     */
    interface filterCallBack {
        void callBack(Boolean result, JSONObject data);
    }
}
