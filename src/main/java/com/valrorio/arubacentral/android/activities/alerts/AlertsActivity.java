/*
 * Hosts four alert list pages in a ViewPager for the serial number passed in the intent, and keeps
 * the Realm alert cache for that serial current. readRealm is the single decision point. With no
 * cached rows it fetches. With stale rows it fetches and deletes the old ones. With fresh rows it
 * asks every page to reread after a short delay. hasDbEntry limits the activity to one request.
 * The network callback stores the response through Parser and calls readRealm again, and because
 * hasDbEntry is then true, every page is refreshed at once.
 */
package com.valrorio.arubacentral.android.activities.alerts;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.widget.Toast;

import com.valrorio.arubacentral.android.R;
import com.valrorio.arubacentral.android.common.GlobalVariables;
import com.valrorio.arubacentral.android.common.SharedVariables;
import com.valrorio.arubacentral.android.networkcalls.NetworkClient;
import com.valrorio.arubacentral.android.networkcalls.NetworkOperations;
import com.valrorio.arubacentral.android.networkcalls.Parser;
import com.valrorio.arubacentral.android.realmobjects.alerts.AlertsModel;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.IOException;
import java.util.Calendar;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AlertsActivity extends AppCompatActivity {

    /**
     * The Realm instance is opened when the activity is constructed and is used for every cache
     * query below.
     */
    Realm realm = Realm.getDefaultInstance();
    GlobalVariables globalVariables = GlobalVariables.getInstance();
    SharedVariables sharedVariables = SharedVariables.getInstance();
    NetworkOperations networkOperations = NetworkClient.getInstance().networkOperations;
    AlertsListPageAdapter pageAdapter;
    ViewPager viewPager;
    Boolean hasDbEntry = false;
    // Set once the answer is stored or the request has failed, so a page made after it reads the
    // cache when its view is made.
    boolean answered = false;
    String serialNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter_base);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getIntent().getStringExtra("Name"));

        // The "SerialNumber" extra is the key for both the cached alerts and the request. The
        // "Name" extra only sets the title.
        serialNumber = getIntent().getStringExtra("SerialNumber");
        viewPager = findViewById(R.id.listViewPager);
        pageAdapter = new AlertsListPageAdapter(getSupportFragmentManager(), this, serialNumber, 4);
        viewPager.setAdapter(pageAdapter);
        // An offscreen limit of 3 around any current page keeps all four pages alive, so
        // updateFragments can reach each one.
        viewPager.setOffscreenPageLimit(3);

        readRealm();
    }

    private void readRealm() {
        // contains rather than equalTo, so any row whose key includes the serial number matches.
        RealmResults<AlertsModel> alertsModels = realm.where(AlertsModel.class)
                .contains("key", serialNumber).findAll();

        // hasDbEntry is true only after a request has been sent. From then on, each pass through
        // readRealm refreshes the pages, including the pass made from the network callback.
        if (hasDbEntry)
            updateFragments();

        // If the response stored nothing, this branch is taken again, but getAlertsAPI returns at
        // once because a request was already made.
        if (alertsModels.size() == 0) {
            getAlertsAPI();
        }
        else if (Calendar.getInstance().getTimeInMillis()/1000 > alertsModels.get(0).getUpdatedAt()+sharedVariables.dataRefreshInterval) {
            getAlertsAPI();
            // The request is only queued at this point, so the stale rows are deleted before its
            // response can store new ones.
            Parser.deleteObject(alertsModels);
        }
        else {
            // The page refresh runs later on the main thread, after onCreate has returned, rather
            // than inside this call.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    updateFragments();
                }
            }, 100);
        }
    }

    private void updateFragments() {
        List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
        Log.i("Fragment List", fragmentList.toString());
        for (Fragment fragment : fragmentList) {
            // Every fragment held by the fragment manager is cast and asked to reload from Realm.
            AlertsListFragment listFragment = (AlertsListFragment) fragment;
            listFragment.readRealm();
        }
        pageAdapter.notifyDataSetChanged();
    }

    private void getAlertsAPI() {
        // Only one request per activity
        if (hasDbEntry)
            return;
        hasDbEntry = true;

        // The window ends 60 seconds before now and starts 90 days earlier, since 24 × 60 × 60 ×
        // 90 is 7,776,000 seconds.
        long toTimeStamp = Calendar.getInstance().getTimeInMillis()/1000 - 60;
        long fromTimeStamp = toTimeStamp - (24l*60l*60l*90l);

        networkOperations.getAlertsList(serialNumber, true, false, fromTimeStamp, toTimeStamp, globalVariables.accessToken).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    try {
                        String result = response.body().string();
                        JSONObject returnObject = new JSONObject(result);

                        Parser parser = new Parser();
                        // The parsed alerts are stored in Realm under this serial number, and the
                        // readRealm call below then finds them fresh.
                        parser.parseAlertsList(serialNumber, returnObject);
                        answered = true;

                        readRealm();
                    } catch (IOException | JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // The pages leave their spinners for what the cache holds.
                    answered = true;
                    readRealm();
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                // Shown only on a transport failure; an unsuccessful HTTP status shows no toast.
                answered = true;
                readRealm();
                Toast.makeText(AlertsActivity.this, R.string.server_error, Toast.LENGTH_SHORT)
                        .show();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The action bar's up arrow behaves like the back button.
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
