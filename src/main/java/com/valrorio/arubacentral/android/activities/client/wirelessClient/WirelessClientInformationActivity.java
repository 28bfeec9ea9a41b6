/*
 * Shows the details of the wireless client held in GlobalVariables: SSID, role and OS type, plus a
 * bandwidth chart with inbound and outbound totals. Each of the two loads first reads Realm and
 * uses the cached record if it is younger than dataRefreshInterval. Otherwise it calls the
 * network, hands the JSON to Parser, and plots what Realm then holds. Plots and bandwidth failures
 * raise the shared apiCounter, which the spinner timer polls. Loads start only once the access
 * token is valid or has been refreshed.
 */
package com.valrorio.arubacentral.android.activities.client.wirelessClient;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.valrorio.arubacentral.android.R;
import com.valrorio.arubacentral.android.charts.AppRFChart;
import com.valrorio.arubacentral.android.charts.BandwidthUsageChart;
import com.valrorio.arubacentral.android.common.APIGWTokenManager;
import com.valrorio.arubacentral.android.common.GlobalVariables;
import com.valrorio.arubacentral.android.networkcalls.NetworkClient;
import com.valrorio.arubacentral.android.networkcalls.NetworkOperations;
import com.valrorio.arubacentral.android.networkcalls.Parser;
import com.valrorio.arubacentral.android.networkcalls.callback.APIGWCallback;
import com.valrorio.arubacentral.android.realmobjects.client.ClientInformationModel;
import com.valrorio.arubacentral.android.realmobjects.client.WirelessClientModel;
import com.valrorio.arubacentral.android.realmobjects.common.APIGWTokenModel;
import com.valrorio.arubacentral.android.realmobjects.overview.BandwidthUsageModel;
import com.github.mikephil.charting.charts.LineChart;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class WirelessClientInformationActivity extends AppCompatActivity {

    /**
     * Process-wide singleton; the constructor and both loads read the selected client, the access
     * token and the time window from it.
     */
    public static GlobalVariables globalVariables = GlobalVariables.getInstance();

    NetworkOperations networkOperations;
    Parser parser;
    WirelessClientModel selectedModel;
    TextView ssid, role, osType, inBound, outBound;
    /**
     * Count of finished loads, raised by plotDetails, plotBandwidthUsageChart and a failed
     * bandwidth call; checkApiCounterValue compares it with 1.
     */
    private int apiCounter = 0;
    private CountDownTimer progressSpinnerTimer;

    APIGWTokenManager tokenManager = APIGWTokenManager.getInstance();


    /**
     * The selection is captured at construction, so GlobalVariables.selectedWirelessClientModel
     * must be set before the activity is started, as the list fragment does before startActivity.
     */
    public WirelessClientInformationActivity() {
        networkOperations = NetworkClient.getInstance().networkOperations;
        parser = new Parser();
        selectedModel = globalVariables.selectedWirelessClientModel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wireless_details);
        // The empty-string prefix makes a null name show as the text "null" rather than throwing
        // in setText.
        getSupportActionBar().setTitle("" + GlobalVariables.getInstance().selectedWirelessClientModel.getName());
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        final ProgressBar spinner = findViewById(R.id.spinner);
        ssid = findViewById(R.id.wirelessSSID);
        role = findViewById(R.id.wirelessRole);
        osType = findViewById(R.id.wirelessOSType);
        inBound = findViewById(R.id.inBoundWireless);
        outBound = findViewById(R.id.outBoundWireless);
        // Raises the spinner above its sibling views so the detail text and chart do not cover it.
        spinner.bringToFront();

        // Polls every 500 ms. checkApiCounterValue restarts this same timer on each call, so it
        // keeps firing until one plot has run or a load has failed. Only then is the spinner
        // hidden and the timer cancelled; onDestroy cancels it too.
        progressSpinnerTimer = new CountDownTimer(500, 200) {
            public void onTick(long millisUntilFinished) {
                // do nothing
            }

            public void onFinish() {
                try {
                    if (checkApiCounterValue()){
                        spinner.setVisibility(View.INVISIBLE);
                        progressSpinnerTimer.cancel();
                        // Clearing FLAG_NOT_TOUCHABLE lets the window take touch input again once
                        // loading counts as done.
                        WirelessClientInformationActivity.this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                    }
                } catch (Exception e) {
                    Log.e("Error", e.toString());
                }
            }
        }.start();

        // Only requests data with a valid token. If the refresh reports false, nothing is
        // requested: the spinner hides, polling stops and the user is told.
        if (tokenManager.doesTokenValid(globalVariables.loggedInCustomer.getEmailID())) {
            requestData();
        } else {
            // The stored token for the logged-in email supplies the refresh token; the callback
            // decides whether the loads run.
            APIGWTokenModel token = tokenManager.getAPIGWToken(globalVariables.loggedInCustomer.getEmailID());
            tokenManager.refreshAccessToken(token.getRefreshToken(), new APIGWCallback() {
                @Override
                public void refreshTokenCallback(Boolean status) {
                    if (status) {
                        requestData();
                    } else {
                        spinner.setVisibility(View.INVISIBLE);
                        progressSpinnerTimer.cancel();
                        Toast.makeText(WirelessClientInformationActivity.this, R.string.server_error, Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    /**
     * The two loads are independent and may finish in either order; whichever plots first
     * satisfies the spinner check.
     */
    public void requestData() {
        getDetails();
        getBandwidthUsage();
    }

    /**
     * Cache rule: with updatedAt 1000, a current timestamp of 1200 and dataRefreshInterval 300,
     * passedTime is 200, below 300, so the stored record is plotted and no request is sent.
     */
    public void getDetails(){
        RealmResults<ClientInformationModel> realmResults = Realm.getDefaultInstance().where(ClientInformationModel.class)
                .equalTo("key",selectedModel.getMacAddress())
                .findAll();

        // Only the first record with this MAC key is checked for age.
        if (realmResults.size() > 0) {
            long updatedAt = realmResults.get(0).getUpdatedAt();
            long passedTime = globalVariables.getCurrentTimeStamp() - updatedAt;
            if (passedTime < globalVariables.dataRefreshInterval){
                plotDetails();
                return;
            }
        }

        Call<ResponseBody> detailsCall = networkOperations.getWirelessDetails(selectedModel.getMacAddress(), globalVariables.accessToken);
        detailsCall.enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    try {
                        // The body can be read only once, so it is turned into a string before
                        // parsing.
                        String responseString = response.body().string();
                        JSONObject json = new JSONObject(responseString);

                        // The parser is given the MAC as its key, and plotDetails then queries
                        // Realm by that same key, so what is shown is what the parser stored.
                        parser.parseWirelessClientsDetails(selectedModel.getMacAddress(), json);
                        plotDetails();

                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    /**
     * The counter rises before the query, so a load counts as finished even when no record
     * matches; in that case the three text views keep their current text.
     */
    public void plotDetails(){

        apiCounter++;
        RealmResults<ClientInformationModel> realmResults = Realm.getDefaultInstance().where(ClientInformationModel.class)
                .equalTo("key",selectedModel.getMacAddress())
                .findAll();

        if (realmResults.size() > 0) {
            ssid.setText("" + realmResults.get(0).getSsid());
            role.setText("" + realmResults.get(0).getRole());
            osType.setText("" + realmResults.get(0).getOsType());
        }
    }

    /**
     * Same freshness rule as getDetails, but records are selected by both module "WIRELESS_CLIENT"
     * and the client MAC.
     */
    private void getBandwidthUsage() {
        RealmResults<BandwidthUsageModel> realmResults = Realm.getDefaultInstance().where(BandwidthUsageModel.class)
                .equalTo("module", "WIRELESS_CLIENT")
                .equalTo("key", selectedModel.getMacAddress())
                .findAll();

        if (realmResults.size() > 0) {
            long updatedAt = realmResults.get(0).getUpdatedAt();
            long passedTime = globalVariables.getCurrentTimeStamp() - updatedAt;
            if (passedTime < globalVariables.dataRefreshInterval){
                plotBandwidthUsageChart();
                return;
            }
        }

        // The request covers the window given by the global interval and its from and to
        // timestamps.
        Call<ResponseBody> bandwidthUsageCall = networkOperations.getClientBandwidthUsage(selectedModel.getMacAddress(),
                globalVariables.accessToken,
                globalVariables.interval,
                globalVariables.fromTimeStamp(),
                globalVariables.toTimeStamp());

        bandwidthUsageCall.enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    try {
                        String responseString = response.body().string();
                        JSONObject json = new JSONObject(responseString);

                        // A count of zero skips parsing, and the chart is drawn from whatever
                        // Realm already holds; a missing "count" throws JSONException, which is
                        // caught, so nothing is plotted.
                        if(json.getInt("count") > 0 ){
                            Parser parser = new Parser();
                            parser.parseBandwidthUsage("WIRELESS_CLIENT", selectedModel.getMacAddress(), json);
                        }
                        plotBandwidthUsageChart();

                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A failed load counts as finished, so the spinner hides, and the user is told.
                apiCounter++;
                Toast.makeText(WirelessClientInformationActivity.this, R.string.server_error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Each call builds a new LineChart and adds it to the frame, so the chart view is created in
     * code rather than taken from the layout.
     */
    public void plotBandwidthUsageChart(){
        LineChart lineChart = new LineChart(getApplicationContext());
        FrameLayout frameLayout = findViewById(R.id.wirelessBandwidthUsage);
        frameLayout.setBackgroundColor(getResources().getColor(R.color.white));
        frameLayout.addView(lineChart);
        apiCounter++;
        BandwidthUsageChart bandwidthUsageChart = new BandwidthUsageChart();
        bandwidthUsageChart.plotBandwidthUsageChart("WIRELESS_CLIENT",selectedModel.getMacAddress(), lineChart);
        // The returned model supplies the byte totals shown below the chart.
        BandwidthUsageModel model = bandwidthUsageChart.plotBandwidthUsageChart("WIRELESS_CLIENT",selectedModel.getMacAddress(), lineChart);

        // Received bytes fill the inbound field and transmitted bytes the outbound field, after
        // formatting by dataFormatConversion.
        inBound.setText(AppRFChart.dataFormatConversion(model.getTotalRxBytes()));
        outBound.setText(AppRFChart.dataFormatConversion(model.getTotalTxBytes()));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // The action-bar up arrow goes through onBackPressed, so it gets the same exit animation
        // as the back key.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Restarts the spinner timer as a side effect, so each check schedules the next one. Returns
     * true once at least one plot has run or a load has failed.
     */
    public boolean checkApiCounterValue(){
        progressSpinnerTimer.start();
        if (apiCounter >= 1) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Stops the spinner's poll, which otherwise restarts itself after the screen is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        progressSpinnerTimer.cancel();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after super.onBackPressed so the zoom_in and slide_out animation replaces the
        // default transition for this exit.
        overridePendingTransition(R.anim.zoom_in, R.anim.slide_out);
    }

}
