/*
 * Shows the selected switch's bandwidth usage as a line chart with inbound and outbound byte
 * totals. onCreateView starts a spinner poll and, after a token check or refresh, requestData
 * loads usage from Realm when the cached record is younger than dataRefreshInterval, or else
 * fetches and parses it first. apiCounter links the loading path and the poll: a plotted chart, a
 * failed token refresh, an unsuccessful response and a failed call each increment it. The
 * CountDownTimer restarts itself every 500 ms until the counter reaches one, then hides the
 * spinner and clears FLAG_NOT_TOUCHABLE from the window. selectedModel is taken from the globals
 * when the fragment is constructed.
 */
package com.valrorio.arubacentral.android.activities.switches;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valrorio.arubacentral.android.R;
import com.valrorio.arubacentral.android.charts.AppRFChart;
import com.valrorio.arubacentral.android.charts.BandwidthUsageChart;
import com.valrorio.arubacentral.android.common.APIGWTokenManager;
import com.valrorio.arubacentral.android.common.GlobalVariables;
import com.valrorio.arubacentral.android.networkcalls.NetworkClient;
import com.valrorio.arubacentral.android.networkcalls.NetworkOperations;
import com.valrorio.arubacentral.android.networkcalls.Parser;
import com.valrorio.arubacentral.android.networkcalls.callback.APIGWCallback;
import com.valrorio.arubacentral.android.realmobjects.common.APIGWTokenModel;
import com.valrorio.arubacentral.android.realmobjects.overview.BandwidthUsageModel;
import com.valrorio.arubacentral.android.realmobjects.switches.SwitchModel;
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

public class SwitchUsageFragment extends Fragment {

    View rootView;
    /**
     * Static, so every instance of this fragment shares the same reference to the GlobalVariables
     * singleton.
     */
    public static  GlobalVariables globalVariables = GlobalVariables.getInstance();
    NetworkOperations networkOperations;
    APIGWTokenManager tokenManager = APIGWTokenManager.getInstance();
    Parser parser;
    SwitchModel selectedModel;
    TextView inbound;
    TextView outbound;

    public SwitchUsageFragment() {
        networkOperations = NetworkClient.getInstance().networkOperations;
        parser = new Parser();
        // The switch is captured once here, so a later change to the global selection does not
        // affect an existing fragment.
        selectedModel = globalVariables.selectedSwitchModel;
    }

    private CountDownTimer progressSpinnerTimer;

    public static SwitchUsageFragment newInstance(String text) {

        SwitchUsageFragment f = new SwitchUsageFragment();
        Bundle b = new Bundle();
        b.putString("label", text);
        f.setArguments(b);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_switches_details, container, false);

        inbound = rootView.findViewById(R.id.inBoundSwitches);
        outbound =rootView.findViewById(R.id.outBoundSwitches);

        // Brought to the front so the spinner draws over the chart frame while data loads.
        final ProgressBar spinner = rootView.findViewById(R.id.spinner);
        spinner.bringToFront();

        // Polls until the chart has been drawn, then hides the spinner
        progressSpinnerTimer = new CountDownTimer(500, 200) {
            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                try {
                    boolean isApiCallFinished = checkApiCounterValue();
                    if (isApiCallFinished) {
                        spinner.setVisibility(View.INVISIBLE);
                        // Cancelling stops the timer that checkApiCounterValue just restarted,
                        // which ends the poll.
                        progressSpinnerTimer.cancel();
                        // Removes the touch block from the window so the user can interact again
                        // once loading is done.
                        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                    }

                } catch (Exception e) {
                    // Errors such as a detached fragment having no activity are logged instead of
                    // propagating out of the timer callback.
                    Log.e("Error", "Error: " + e.toString());
                }
            }
        }.start();

        if (tokenManager.doesTokenValid(globalVariables.loggedInCustomer.getEmailID()))
            requestData();
        else {
            APIGWTokenModel token = tokenManager.getAPIGWToken(globalVariables.loggedInCustomer.getEmailID());

            tokenManager.refreshAccessToken(token.getRefreshToken(), new APIGWCallback() {
                @Override
                public void refreshTokenCallback(Boolean loginStatus) {
                    // If the token refresh fails, no data is requested, and the load counts as
                    // finished so the poll hides the spinner.
                    if (loginStatus) {
                        requestData();
                    } else {
                        apiCounter++;
                    }
                }
            });
        }

        return rootView;
    }

    /**
     * Counts finished loading outcomes; the poll only tests whether it has reached 1.
     */
    private int apiCounter = 0;


    public void requestData(){

        getBandwidthUsage();
    }


    private void getBandwidthUsage(){

        Realm realm = Realm.getDefaultInstance();
        // Cached usage is matched on both the module "SWITCH" and this switch's serial number.
        RealmResults<BandwidthUsageModel> usage = realm.where(BandwidthUsageModel.class).equalTo("module", "SWITCH").equalTo("key", selectedModel.getSerialNumber()).findAll();

        // checking whether record is greater than 0
        if (usage.size() > 0) {

            // The age of the cache is judged by the first matching record's updatedAt.
            long timeStamp = usage.get(0).getUpdatedAt();

            // checking whether the cached data is younger than the data refresh interval
            if (globalVariables.getCurrentTimeStamp() - timeStamp < globalVariables.dataRefreshInterval) {

                // load data from realm instead of calling api
                plotBandwidthUsageChart();

                realm.close();
                return;
            }
        }
        realm.close();

        // The requested time window comes from the global interval and from/to timestamps.
        networkOperations.getSwitchesBandwidthUsage(selectedModel.getSerialNumber(),
                globalVariables.accessToken, globalVariables.interval, globalVariables.fromTimeStamp(), globalVariables.toTimeStamp() ).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
                // Unsuccessful responses and failures plot nothing, but they count as finished so
                // the poll hides the spinner.
                if(response.isSuccessful()) {
                    try {

                        final String responseStr = response.body().string();
                        final JSONObject jsonObject = new JSONObject(responseStr);

                        // Parse the response only when it contains entries
                        if (jsonObject.getInt("count") > 0) {
                            Parser parser = new Parser();
                            parser.parseBandwidthUsage("SWITCH", selectedModel.getSerialNumber(), jsonObject);
                        }
                        // The chart is drawn even when count is 0, from whatever Realm already
                        // holds for this switch.
                        plotBandwidthUsageChart();

                    } catch (IOException | JSONException e) {
                        // Parse and IO errors are only printed and do not increment apiCounter.
                        e.printStackTrace();
                    }
                } else {
                    apiCounter++;
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                apiCounter++;
            }
        });
    }

    /**
     * Returns early when detached; otherwise adds a new LineChart to the SwitchBand frame, lets
     * BandwidthUsageChart fill it for this switch, increments apiCounter so the poll can hide the
     * spinner, and shows the returned model's receive and transmit totals.
     */
    public void plotBandwidthUsageChart() {
        if(getContext() == null){
            return;
        }
        LineChart linechart = new LineChart(getContext());
        FrameLayout layout = rootView.findViewById(R.id.SwitchBand);
        layout.setBackgroundColor(getResources().getColor(R.color.white));
        layout.addView(linechart);

        BandwidthUsageChart bandwidthUsageChart = new BandwidthUsageChart();
        BandwidthUsageModel bandwidthModel = bandwidthUsageChart.plotBandwidthUsageChart("SWITCH", selectedModel.getSerialNumber(), linechart);
        apiCounter++;
        // Outbound and Inbound
        bandwidthModel = bandwidthUsageChart.plotBandwidthUsageChart("SWITCH", selectedModel.getSerialNumber(), linechart);

        // Received bytes fill the inbound field and transmitted bytes the outbound field, each
        // formatted by AppRFChart.dataFormatConversion.
        inbound.setText("" + AppRFChart.dataFormatConversion(bandwidthModel.getTotalRxBytes()));
        outbound.setText("" + AppRFChart.dataFormatConversion(bandwidthModel.getTotalTxBytes()));

    }

    public boolean checkApiCounterValue(){
        // Restarting before the test means a false result leads to another check 500 ms later,
        // while a true result leads the caller to cancel the restarted timer.
        progressSpinnerTimer.start();
        if (apiCounter >= 1) {
            return true;
        }
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing lifts the touch block and stops the spinner poll so neither outlasts the visible
        // screen.
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        progressSpinnerTimer.cancel();
    }
}
