package com.valrorio.arubacentral.android.activities.client.wiredClient;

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
import com.valrorio.arubacentral.android.realmobjects.client.WiredClientsModel;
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
import retrofit2.Callback;
import retrofit2.Response;

/**
 * This class implements the wired client detailed view
 * The 'Selected Model' variable contains the clicked value from wired client list
 * Here we are getting the detailed information about the 'Selected Model'
 * Then overall informations are plotted in a view
 * Such as
 * 1) Client details (OS type)
 * 2) Bandwidth usage details
 * */
public class WiredClientInformationActivity extends AppCompatActivity {

    // Used to store the wired client details like selected model, access token etc
    public static GlobalVariables globalVariables = GlobalVariables.getInstance();
    // Text views for displaying wired clients details
    TextView osType,inBound,outBound;
    // Store selected wired client details
    WiredClientsModel selectedModel;
    // To get API
    NetworkOperations networkOperations;
    // Used to keep the track of APIs response
    private int apiCounter = 0;
    // Parses the API responses into the realm db
    Parser parser;
    // Handles the refresh access token
    APIGWTokenManager tokenManager = APIGWTokenManager.getInstance();
    // Used for showing and Hiding the progress spinner
    private CountDownTimer progressSpinnerTimer;

    /**
     * These fields are read when the activity object is built, so selectedWiredClientModel must be
     * set before the activity is started. The wired list fragment sets it in its item click.
     */
    public WiredClientInformationActivity(){
        networkOperations = NetworkClient.getInstance().networkOperations;
        parser = new Parser();
        selectedModel = globalVariables.selectedWiredClientModel;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wired_details);
        final ProgressBar spinner = findViewById(R.id.spinner);
        osType = findViewById(R.id.wiredClientOSType);
        inBound = findViewById(R.id.inBoundWired);
        outBound = findViewById(R.id.outBoundWired);
        spinner.bringToFront();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("" + globalVariables.selectedWiredClientModel.getName());
        // Used to start the progress spinner
        progressSpinnerTimer = new CountDownTimer(500,200) {
            // Ticks come every 200 ms but nothing is done on them.
            public void onTick(long millisUntilFinished) {}
            // This fires 500 ms after each start. checkApiCounterValue restarts the timer, so this
            // acts as a poll every 500 ms until the counter reaches 1 (onDestroy also stops it).
            // Then the spinner hides, polling stops and touches are let through again. Errors are
            // only logged, so a failing check does not throw out of the timer callback.
            public void onFinish() {
                try {
                    // Check whether API Calls are finished
                    if(checkApiCounterValue()){
                        // Hide the progress spinner
                        spinner.setVisibility(View.INVISIBLE);
                        progressSpinnerTimer.cancel();
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                    }
                }catch (Exception e){
                    Log.e("Error",e.toString());
                }
            }
        };
        progressSpinnerTimer.start();
        // Check whether access token is valid
        if (tokenManager.doesTokenValid(globalVariables.loggedInCustomer.getEmailID())) {
            requestData();
        } else {
            // Get access and refresh tokens form the database
            APIGWTokenModel apigwTokenModel = tokenManager.getAPIGWToken(globalVariables.loggedInCustomer.getEmailID());
            // If the refresh reports failure, no request is made: the spinner hides, polling stops
            // and the user is told.
            tokenManager.refreshAccessToken(apigwTokenModel.getRefreshToken(), new APIGWCallback() {
                @Override
                public void refreshTokenCallback(Boolean status) {
                    if (status) {
                        // Calls the APIs
                        requestData();
                    } else {
                        spinner.setVisibility(View.INVISIBLE);
                        progressSpinnerTimer.cancel();
                        Toast.makeText(WiredClientInformationActivity.this, R.string.server_error, Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }
    /**
     * The two loads run independently. Each may finish from the cache or from the network, in
     * either order.
     */
    public void requestData(){
        getDetails();
        getBandwidthUsage();
    }

    public void getDetails(){
        ClientInformationModel clientInformationModel;
        Realm realmInstance = Realm.getDefaultInstance();
        RealmResults<ClientInformationModel> realmResults = realmInstance.where(ClientInformationModel.class).equalTo("key",selectedModel.getMacAddress()).findAll();
        // Cached details for this MAC are reused while they are younger than dataRefreshInterval.
        // For example, with an interval of 300 and an age of 120, no call is made. Stale details
        // raise apiCounter before refetching, and that alone is enough for the spinner check to
        // pass.
        if(realmResults.size() > 0){
            clientInformationModel = realmResults.get(0);
            long elapsedTime = (globalVariables.getCurrentTimeStamp() - clientInformationModel.getUpdatedAt());
            if(elapsedTime < globalVariables.dataRefreshInterval ){
                plotDetails();
                return;
            } else
                apiCounter++;
        }
        // Failures and unsuccessful responses are ignored: nothing is plotted and this call does
        // not raise the counter.
        networkOperations.getWiredDetails(selectedModel.getMacAddress(),globalVariables.accessToken).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if(response.isSuccessful()) {
                    try {
                        String responseStr = response.body().string();
                        JSONObject responseObj = new JSONObject(responseStr);
                        // The parsed details must be written to Realm first, because plotDetails
                        // reads them back from there by MAC.
                        parser.parseWiredClientsDetails(selectedModel.getMacAddress(), responseObj);
                        plotDetails();
                    }catch (IOException e){
                        e.printStackTrace();
                    } catch (JSONException e){
                        e.printStackTrace();
                    }
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
            }
        });
    }
    public void plotDetails(){
        ClientInformationModel clientInformationModel;
        Realm realmInstance = Realm.getDefaultInstance();
        RealmResults<ClientInformationModel> realmResults = realmInstance.where(ClientInformationModel.class).equalTo("key",selectedModel.getMacAddress()).findAll();
        // With no stored row, the OS type view is left unchanged.
        if(realmResults.size() >0){
            clientInformationModel = realmResults.get(0);
            osType.setText(""+clientInformationModel.getOsType());
        }
    }
    private void getBandwidthUsage(){
        BandwidthUsageModel bandwidthUsageModel;
        Realm realmInstance = Realm.getDefaultInstance();
        // The lookup is narrowed to the WIRED_CLIENT module as well as the MAC.
        RealmResults<BandwidthUsageModel> realmResults = realmInstance.where(BandwidthUsageModel.class).equalTo("module","WIRED_CLIENT").equalTo("key",selectedModel.getMacAddress()).findAll();
        if (realmResults.size() > 0) {
            bandwidthUsageModel = realmResults.get(0);
            long elapsedTime = (globalVariables.getCurrentTimeStamp() - bandwidthUsageModel.getUpdatedAt());
            if (elapsedTime < globalVariables.dataRefreshInterval) {
                plotBandwidthUsageChart();
                return;
            }
        }
        networkOperations.getClientBandwidthUsage(selectedModel.getMacAddress(), globalVariables.accessToken, globalVariables.interval, globalVariables.fromTimeStamp(), globalVariables.toTimeStamp()).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    try {
                        String responseStr = response.body().string();
                        JSONObject responseObj = new JSONObject(responseStr);
                        // With a count of 0 nothing is parsed, but the chart is still drawn from
                        // whatever Realm already holds.
                        if (responseObj.getInt("count") > 0) {
                            Parser parser = new Parser();
                            parser.parseBandwidthUsage("WIRED_CLIENT", selectedModel.getMacAddress(), responseObj);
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
                Toast.makeText(WiredClientInformationActivity.this, R.string.server_error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Each call adds a new LineChart to the frame, so the frame ends up holding one chart per
     * call. Raising apiCounter here is what lets the spinner hide once bandwidth data is shown.
     */
    public void plotBandwidthUsageChart(){
        LineChart lineChart = new LineChart(getApplicationContext());
        FrameLayout frameLayout = findViewById(R.id.wiredBandwidthUsage);
        frameLayout.setBackgroundColor(getResources().getColor(R.color.white));
        frameLayout.addView(lineChart);
        apiCounter++;
        BandwidthUsageChart bandwidthUsageChart = new BandwidthUsageChart();
        bandwidthUsageChart.plotBandwidthUsageChart("WIRED_CLIENT", selectedModel.getMacAddress(), lineChart);
        BandwidthUsageModel bandwidthUsageModel = bandwidthUsageChart.plotBandwidthUsageChart("WIRED_CLIENT", selectedModel.getMacAddress(), lineChart);
        inBound.setText(AppRFChart.dataFormatConversion(bandwidthUsageModel.getTotalRxBytes()));
        outBound.setText(AppRFChart.dataFormatConversion(bandwidthUsageModel.getTotalTxBytes()));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    // Stops the spinner's poll, which otherwise restarts itself after the screen is gone
    @Override
    protected void onDestroy() {
        super.onDestroy();
        progressSpinnerTimer.cancel();
    }

    // Activity transition on back
    public void onBackPressed() {
        // The custom transition is applied after super.onBackPressed. The up button also routes
        // here, so it gets the same animation.
        super.onBackPressed();
        overridePendingTransition(R.anim.zoom_in, R.anim.slide_out);
    }


    // Used for displaying or hiding the progress spinner
    // Helps to ensure the both APIs (Bandwidth usage, overall usage) call completed
    public boolean checkApiCounterValue(){
        // Restarting the timer here keeps the 500 ms poll going, and onFinish cancels it once this
        // returns true. One finished load is enough to pass the threshold of 1.
        progressSpinnerTimer.start();
        // Check whether no of APIs values are updated to the realm db
        if(apiCounter >= 1)
            return true;
        else
            return false;
    }
}
