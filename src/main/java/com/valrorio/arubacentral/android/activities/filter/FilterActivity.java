/*
 * Shows a single-choice list of group names, which are cached in Realm and fetched from the group
 * list API in pages of 20. On start it shows the cache, or calls the API when the cache is empty.
 * groupNameCall first checks the logged-in customer's token and refreshes it if needed, then
 * requestData asks for the page at offset. Each answer is parsed into Realm, and readRealm
 * rebuilds the list from the whole cache. The Load More footer asks for the next page, and pull to
 * refresh starts again at offset 0. The clear menu item reopens MainActivity at the tab position
 * this screen was opened with.
 */
package com.valrorio.arubacentral.android.activities.filter;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.valrorio.arubacentral.android.MainActivity;
import com.valrorio.arubacentral.android.R;
import com.valrorio.arubacentral.android.common.APIGWTokenManager;
import com.valrorio.arubacentral.android.common.Analytics;
import com.valrorio.arubacentral.android.common.GlobalVariables;
import com.valrorio.arubacentral.android.networkcalls.NetworkClient;
import com.valrorio.arubacentral.android.networkcalls.NetworkOperations;
import com.valrorio.arubacentral.android.networkcalls.Parser;
import com.valrorio.arubacentral.android.networkcalls.callback.APIGWCallback;
import com.valrorio.arubacentral.android.realmobjects.common.APIGWTokenModel;
import com.valrorio.arubacentral.android.realmobjects.filter.GroupNameModel;
import com.orhanobut.logger.Logger;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FilterActivity extends AppCompatActivity{

    ListView radioList;
    ArrayAdapter<String> adapter;
    ArrayList<String> list;
    SwipeRefreshLayout refresh;
    GlobalVariables globalVariables = GlobalVariables.getInstance();
    APIGWTokenManager tokenManager = APIGWTokenManager.getInstance();
    /**
     * Every cached GroupNameModel; readRealm reassigns it, and the first page of a response
     * deletes through it.
     */
    RealmResults<GroupNameModel> realmResults;
    NetworkOperations networkOperations = NetworkClient.getInstance().networkOperations;
    /**
     * Count of groups fetched so far, used as the start of the next page. It grows with each page
     * and a pull to refresh starts it again at 0. Example: with a total of 45, pages return 20, 20
     * and 5, and offset goes 20, 40, 45.
     */
    int offset = 0;
    /**
     * Generated once, so every new Load More footer gets the same id.
     */
    int loadMoreId = View.generateViewId();
    // The Load More footer on the list, if any; each page's answer replaces it.
    TextView loadMore;
    Analytics analytics;
    /**
     * The "position" extra, handed back to MainActivity by resetAction.
     */
    int intentTab = 0;

    @Override
    public boolean onCreateOptionsMenu(Menu menu){
        getMenuInflater().inflate(R.menu.filter_menu, menu);
        this.menu = menu;
        return true;
    }

    Menu menu;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        analytics = Analytics.initWithContext(this);

        setContentView(R.layout.activity_filter);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        intentTab = getIntent().getIntExtra("position",0);

        radioList = findViewById(R.id.filterListView);
        refresh = findViewById(R.id.groupRefresh);
        list = new ArrayList<>();

        // The single-choice row layout together with CHOICE_MODE_SINGLE gives radio rows, with at
        // most one checked at a time.
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_single_choice, list);
        radioList.setAdapter(adapter);
        radioList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

        Realm realm = Realm.getDefaultInstance();
        realmResults = realm.where(GroupNameModel.class).findAll();

        // With a non-empty cache no request is made, so no Load More footer appears until a
        // refresh or another fetch.
        if (realmResults.size() == 0) groupNameCall();
        else readRealm();

        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                analytics.logMixpanelEvent("Pull_To_Refresh_Groups_List", "Filter_Group_List", null);
                // Resetting to 0 makes the next response replace the cache instead of adding to
                // it.
                offset = 0;
                groupNameCall();
                Toast.makeText(FilterActivity.this, "Refreshing Groups list", Toast.LENGTH_SHORT).show();
                // The spinner stops at once rather than waiting for the network answer; the toast
                // announces the refresh instead.
                refresh.setRefreshing(false);
            }
        });
    }

    private void groupNameCall() {
        // A valid token goes straight to the request; otherwise the stored refresh token is used
        // first.
        if (tokenManager.doesTokenValid(globalVariables.loggedInCustomer.getEmailID())) {
            requestData();
            return;
        }

        APIGWTokenModel apigwTokenModel = tokenManager.getAPIGWToken(globalVariables.loggedInCustomer.getEmailID());

        tokenManager.refreshAccessToken(apigwTokenModel.getRefreshToken(), new APIGWCallback() {

            @Override
            public void refreshTokenCallback(Boolean refreshed) {
                // When the refresh fails, nothing is requested and the list keeps what it showed.
                if(refreshed)
                    requestData();
            }
        });
    }

    private void requestData() {
        // Cleared before the call. readRealm refills it with every cached group once a page
        // arrives, so earlier pages reappear along with the new one, or once the call fails.
        list.clear();
        adapter.notifyDataSetChanged();
        // Asks for 20 groups starting at offset. Example: offset 20 requests groups 21 to 40.
        Call<ResponseBody> bodyCall = networkOperations.getGroupList(20, offset, globalVariables.accessToken);
        bodyCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful())
                {
                    try {
                        // The body can be read only once, so it is kept as a string before being
                        // parsed.
                        String output = response.body().string();
                        JSONObject jsonObject = new JSONObject(output);
                        // A first page replaces the cached names, which have no key to be updated
                        // by.
                        if (offset == 0)
                            Parser.deleteObject(realmResults);
                        // An empty data array leaves offset unchanged, so the total check below
                        // decides alone whether the footer returns.
                        offset += jsonObject.getJSONArray("data").length();
                        if (jsonObject.getJSONArray("data").length() > 0) {
                            Parser parser = new Parser();
                            // Only a non-empty page is handed to the parser, which receives the
                            // whole JSON object.
                            parser.parserGroupName(jsonObject);
                        }
                        // The footer is added only while groups remain. Example: total 45, first
                        // page 20, offset 20 < 45, so Load More is shown. The previous page's
                        // footer goes first.
                        radioList.removeFooterView(loadMore);
                        if (offset < jsonObject.getInt("total")) {
                            loadMore = new TextView(getApplicationContext());
                            loadMore.setText("Load More");
                            loadMore.setId(loadMoreId);
                            loadMore.setPadding(35, 35, 35, 35);
                            loadMore.setTextColor(getResources().getColor(R.color.themeColor));
                            loadMore.setGravity(Gravity.CENTER);
                            radioList.addFooterView(loadMore);
                            loadMore.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    groupNameCall();
                                    Toast.makeText(FilterActivity.this, "Loading list...", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                        // Runs after parsing so the names just stored appear together with those
                        // from earlier pages.
                        readRealm();

                    } catch (IOException | JSONException e) {
                        // A read or JSON error skips readRealm, so the list stays cleared.
                        e.printStackTrace();
                    }
                } else {
                    // A non-success status shows whatever the cache already held.
                    readRealm();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // On network failure the cached names are shown again, along with a server error
                // toast.
                readRealm();
                Toast.makeText(FilterActivity.this, R.string.server_error, Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Appends every cached name without clearing the list; requestData clears it before each call,
     * and in onCreate it is still empty.
     */
    private void readRealm() {
        Realm realm = Realm.getDefaultInstance();

        Log.i("ReadingRealm: ", " Access Point List");
        realmResults = realm.where(GroupNameModel.class).findAll();

        for (GroupNameModel model : realmResults)
            list.add(model.getName());
        adapter.notifyDataSetChanged();
    }
    /**
     * Starts MainActivity with the "position" extra set to intentTab, using the zoom-in and
     * slide-down transition.
     */
    public void resetAction() {
        Intent intent = new Intent(getApplicationContext(),MainActivity.class);
        intent.putExtra("position",intentTab);
        Logger.i("Reset");
        startActivity(intent);
        overridePendingTransition(R.anim.zoom_in, R.anim.slide_down);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            // The clear item reopens MainActivity instead of closing this screen.
            case R.id.clear: {
                resetAction();
                Logger.i("Filter");
                return true;
            }
            default: return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
