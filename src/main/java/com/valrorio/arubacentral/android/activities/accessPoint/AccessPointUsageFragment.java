/*
 * Shows two line charts for the selected access point, client count and bandwidth usage, and keeps
 * a spinner up until both have been drawn or their requests have failed. Each chart first looks in
 * Realm for rows stored under module "ACCESSPOINT" and the access point's serial number. Fresh
 * rows are plotted at once. Otherwise the data is fetched, stored in Realm through Parser, and
 * then plotted from Realm. The shared apiCounter is raised by each plot or transport failure, and
 * a self-restarting CountDownTimer polls it to decide when to hide the spinner. A valid API
 * gateway token must exist before requestData runs, so an expired one is refreshed first.
 */
package com.valrorio.arubacentral.android.activities.accessPoint;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroupOverlay;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.valrorio.arubacentral.android.R;
import com.valrorio.arubacentral.android.charts.AppRFChart;
import com.valrorio.arubacentral.android.charts.BandwidthUsageChart;
import com.valrorio.arubacentral.android.charts.ClientsCountChart;
import com.valrorio.arubacentral.android.common.APIGWTokenManager;
import com.valrorio.arubacentral.android.common.GlobalVariables;
import com.valrorio.arubacentral.android.networkcalls.NetworkClient;
import com.valrorio.arubacentral.android.networkcalls.NetworkOperations;
import com.valrorio.arubacentral.android.networkcalls.Parser;
import com.valrorio.arubacentral.android.networkcalls.callback.APIGWCallback;
import com.valrorio.arubacentral.android.realmobjects.accessPoint.AccessPointModel;
import com.valrorio.arubacentral.android.realmobjects.common.APIGWTokenModel;
import com.valrorio.arubacentral.android.realmobjects.overview.BandwidthUsageModel;
import com.valrorio.arubacentral.android.realmobjects.overview.ClientsCountModel;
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

public class AccessPointUsageFragment extends Fragment {

    /**
     * These field initialisers run when the fragment is constructed, so selectedModel holds
     * whichever access point GlobalVariables had selected at that moment.
     */
    GlobalVariables globalVariables = GlobalVariables.getInstance();
    NetworkOperations networkOperations = NetworkClient.getInstance().networkOperations;
    APIGWTokenManager tokenManager = APIGWTokenManager.getInstance();
    AccessPointModel selectedModel = globalVariables.selectedAccessPointModel;
    View rootView;
    TextView inBoundTextView, outBoundTextView;
    LinearLayout linearLayout;
    /**
     * Number of charts plotted or failed so far. The spinner is hidden once it reaches 2.
     */
    private int apiCounter = 0;
    private CountDownTimer progressSpinnerTimer;


    public static AccessPointUsageFragment newInstance(String text) {
        AccessPointUsageFragment fragment = new AccessPointUsageFragment();
        Bundle args = new Bundle();
        args.putString("label", text);
        fragment.setArguments(args);
        return fragment;
    }

    public AccessPointUsageFragment() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_access_points_detail, container, false);
        final ProgressBar spinner = rootView.findViewById(R.id.spinner);

        linearLayout = rootView.findViewById(R.id.linearLayout_access);
        inBoundTextView = rootView.findViewById(R.id.inBoundAccessPoints);
        outBoundTextView = rootView.findViewById(R.id.outBoundAccessPoints);

        // Raises the spinner to the top of its parent's drawing order, so views in the same parent
        // do not cover it.
        spinner.bringToFront();

        // Polls every 500 ms. onFinish checks the counter, and checkApiCounterValue restarts the
        // timer each time, so it repeats until both charts are plotted or have failed, or until a
        // failed token refresh or onPause cancels it. Ticks do nothing.
        progressSpinnerTimer = new CountDownTimer(500, 200) {

            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                try {
                    // checkApiCounterValue has just started the timer again, so the cancel below
                    // is what stops the polling once both charts are done.
                    if (checkApiCounterValue()) {
                        spinner.setVisibility(View.INVISIBLE);
                        progressSpinnerTimer.cancel();
                        // Clears the not-touchable window flag so the screen accepts touches
                        // again.
                        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                    }
                } catch (Exception e) {
                    // Any exception in the block is logged and swallowed, including the one thrown
                    // when getActivity() returns null after the fragment has detached.
                    Log.e("Error", e.toString());
                }
            }
        }.start();

        // Both charts need a valid API gateway token, and an expired one is refreshed first. If
        // the refresh fails nothing is requested: the spinner is hidden, its polling stopped and
        // the user told.
        if (tokenManager.doesTokenValid(globalVariables.loggedInCustomer.getEmailID())) {
            requestData();
        } else {
            // The refresh token is read from the stored token model for the logged-in customer's
            // email.
            APIGWTokenModel tokenModel = tokenManager.getAPIGWToken(globalVariables.loggedInCustomer.getEmailID());
            tokenManager.refreshAccessToken(tokenModel.getRefreshToken(), new APIGWCallback() {
                @Override
                public void refreshTokenCallback(Boolean success) {
                    if (success) {
                        requestData();
                    } else {
                        spinner.setVisibility(View.INVISIBLE);
                        progressSpinnerTimer.cancel();
                        if (getContext() != null) {
                            Toast.makeText(getContext(), R.string.server_error, Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });
        }

        return rootView;
    }

    /**
     * The two requests are independent and may finish in either order. Each adds to apiCounter on
     * its own.
     */
    public void requestData() {
        getClientCount();
        getBandwidthUsage();
    }

    public void getClientCount() {
        Realm realm = Realm.getDefaultInstance();
        RealmResults<ClientsCountModel> clientsCountModels = realm.where(ClientsCountModel.class)
                .equalTo("module", "ACCESSPOINT").equalTo("key", selectedModel.getSerialNumber())
                .findAll();
        // The cache is fresh when the first row's age is below dataRefreshInterval. For example,
        // with an interval of 300, updatedAt of 1000 and a current time of 1200, the age is 200,
        // so the chart is drawn from the cache. At 1300 the age is 300, which is not below 300, so
        // the data is fetched again.
        if (clientsCountModels.size() > 0 && globalVariables.getCurrentTimeStamp() - clientsCountModels.get(0).getUpdatedAt() < globalVariables.dataRefreshInterval) {
            plotClientCountChart();
        } else {
            // The request is scoped by serial number and by the interval and time window held in
            // GlobalVariables.
            networkOperations.getAccessPointClientsCount(selectedModel.getSerialNumber(), globalVariables.accessToken, globalVariables.interval, globalVariables.fromTimeStamp(), globalVariables.toTimeStamp()).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    try {
                        if (response.isSuccessful()) {
                            String result = response.body().string();

                            JSONObject returnObject = new JSONObject(result);
                            // A count of 0 stores nothing new, but the chart is still drawn from
                            // whatever Realm already holds for this access point.
                            if (returnObject.getInt("count") > 0) {
                                Parser parser = new Parser();
                                parser.parseClientCount("ACCESSPOINT", selectedModel.getSerialNumber(), returnObject);
                            }
                            plotClientCountChart();

                        }
                    } catch (IOException | JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // A transport failure still counts toward the two, so the spinner can be
                    // hidden.
                    apiCounter++;
                    if (getContext() != null) {
                        Toast.makeText(getContext(), R.string.server_error, Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    public void plotClientCountChart() {
        // A null context means the fragment is detached. In that case nothing is drawn and
        // apiCounter is not raised.
        if (getContext() != null) {
            // Each call creates a new chart view and adds it to the container.
            final LineChart lineChart = new LineChart(getContext());
            FrameLayout frameLayout = rootView.findViewById(R.id.clientChart);
            frameLayout.setBackgroundColor(getResources().getColor(R.color.white));
            frameLayout.addView(lineChart);
            ClientsCountChart clientsCountChart = new ClientsCountChart();
            // The chart reads the rows stored under the same module and serial number that the
            // request path wrote.
            clientsCountChart.plotClientCountChart("ACCESSPOINT", selectedModel.getSerialNumber(), lineChart);
            apiCounter++;
        }
    }

    private void getBandwidthUsage() {

        Realm realm = Realm.getDefaultInstance();
        RealmResults<BandwidthUsageModel> bandwidthUsageModels = realm.where(BandwidthUsageModel.class)
                .equalTo("module", "ACCESSPOINT").equalTo("key", selectedModel.getSerialNumber()).findAll();
        // This uses the same freshness test as the client-count chart, applied to the first
        // bandwidth row.
        if (bandwidthUsageModels.size() > 0 && globalVariables.getCurrentTimeStamp() - bandwidthUsageModels.get(0).getUpdatedAt() < globalVariables.dataRefreshInterval) {
            plotBandwidthUsageChart();
        } else {
            networkOperations.getAccessPointBandwidthUsage(selectedModel.getSerialNumber(), globalVariables.accessToken, globalVariables.interval, globalVariables.fromTimeStamp(), globalVariables.toTimeStamp()).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    try {
                        if (response.isSuccessful()) {
                            String result = response.body().string();

                            JSONObject returnObject = new JSONObject(result);
                            // A count of 0 stores nothing new, but plotting still runs on the
                            // cached rows.
                            if (returnObject.getInt("count") > 0) {
                                Parser parser = new Parser();
                                parser.parseBandwidthUsage("ACCESSPOINT", selectedModel.getSerialNumber(), returnObject);
                            }
                            plotBandwidthUsageChart();

                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    apiCounter++;
                    if (getContext() != null) {
                        Toast.makeText(getContext(), R.string.server_error, Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    /**
     * Dims a view group by placing a black drawable over it through its overlay. The drawable's
     * bounds come from the parent's current size, so the parent must already be laid out;
     * otherwise the drawable is 0 by 0. The alpha is 255 × dimAmount, truncated, so 0.5 gives 127.
     */
    public static void applyDim(@NonNull ViewGroup parent, float dimAmount) {
        Drawable dim = new ColorDrawable(Color.BLACK);
        dim.setBounds(0, 0, parent.getWidth(), parent.getHeight());
        dim.setAlpha((int) (255 * dimAmount));
        ViewGroupOverlay overlay = parent.getOverlay();
        overlay.add(dim);
    }

    /**
     * Clears every drawable in the overlay, not only the one added by applyDim.
     */
    public static void clearDim(@NonNull ViewGroup parent) {
        ViewGroupOverlay overlay = parent.getOverlay();
        overlay.clear();
    }

    public void plotBandwidthUsageChart() {

        if (getContext() != null) {
            final LineChart lineChart = new LineChart(getContext());
            FrameLayout frameLayout = rootView.findViewById(R.id.chart);
            frameLayout.setBackgroundColor(getResources().getColor(R.color.white));
            frameLayout.addView(lineChart);
            BandwidthUsageChart bandwidthUsageChart = new BandwidthUsageChart();
            // The chart call returns a model with the totals. Received bytes fill the inbound text
            // and transmitted bytes fill the outbound text, each formatted by
            // AppRFChart.dataFormatConversion.
            BandwidthUsageModel totalBandwidthModel = bandwidthUsageChart.plotBandwidthUsageChart("ACCESSPOINT", selectedModel.getSerialNumber(), lineChart);
            inBoundTextView.setText(AppRFChart.dataFormatConversion(totalBandwidthModel.getTotalRxBytes()));
            outBoundTextView.setText(AppRFChart.dataFormatConversion(totalBandwidthModel.getTotalTxBytes()));
            apiCounter++;
        }
    }

    // Restarts the spinner timer and reports whether both charts have been plotted
    public boolean checkApiCounterValue() {
        progressSpinnerTimer.start();
        // The test uses >= rather than ==, so the spinner still hides if the counter passes 2.
        return (apiCounter >= 2);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing restores touch input and stops the polling, so the timer does not keep
        // restarting while the fragment is off screen.
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        progressSpinnerTimer.cancel();
    }
}
