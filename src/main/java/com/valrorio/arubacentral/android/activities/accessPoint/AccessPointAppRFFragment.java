/*
 * Shows four pie charts of application and web usage for the access point held in
 * GlobalVariables.selectedAccessPointModel. After the view is inflated, the fragment makes sure an
 * API gateway token is valid, then requestData asks for the four data sets. For each set,
 * getAppRFData either reuses Realm rows saved within dataRefreshInterval or fetches the data over
 * the network, has Parser store the JSON, and then calls plotAppRFChart. The shared apiCounter
 * links these paths to the spinner timer: each plot or network failure raises it. AppRFChart
 * receives the module, serial number and type rather than the data itself.
 */
package com.valrorio.arubacentral.android.activities.accessPoint;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.valrorio.arubacentral.android.R;
import com.valrorio.arubacentral.android.charts.AppRFChart;
import com.valrorio.arubacentral.android.common.APIGWTokenManager;
import com.valrorio.arubacentral.android.common.GlobalVariables;
import com.valrorio.arubacentral.android.networkcalls.NetworkClient;
import com.valrorio.arubacentral.android.networkcalls.NetworkOperations;
import com.valrorio.arubacentral.android.networkcalls.Parser;
import com.valrorio.arubacentral.android.networkcalls.callback.APIGWCallback;
import com.valrorio.arubacentral.android.realmobjects.accessPoint.AccessPointModel;
import com.valrorio.arubacentral.android.realmobjects.appRF.AppRFModel;
import com.valrorio.arubacentral.android.realmobjects.common.APIGWTokenModel;
import com.github.mikephil.charting.charts.PieChart;
import com.orhanobut.logger.Logger;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AccessPointAppRFFragment extends Fragment{
    NetworkOperations networkOperations;
    AppRFChart appRFChart;
    View rootView;
    private CountDownTimer progressSpinnerTimer;

    /**
     * Captured once in the constructor, so this fragment keeps the access point that was selected
     * when it was created.
     */
    AccessPointModel selectedModel;
    APIGWTokenManager tokenManager;
    /**
     * A static reference to the shared GlobalVariables singleton. It supplies the selection, the
     * token inputs, the time window and the refresh interval.
     */
    public static GlobalVariables globalVariables = GlobalVariables.getInstance();

    /**
     * Set to zero only in the constructor. It rises once per plotAppRFChart call and once per
     * network failure, and checkApiCounterValue compares it with 3.
     */
    private int apiCounter;

    public AccessPointAppRFFragment() {
        networkOperations = NetworkClient.getInstance().networkOperations;
        tokenManager = APIGWTokenManager.getInstance();
        selectedModel = globalVariables.selectedAccessPointModel;
        appRFChart = new AppRFChart();
        apiCounter = 0;
    }

    /**
     * Stores text under "label" in the fragment arguments, which the framework keeps when it
     * recreates the fragment.
     */
    public static AccessPointAppRFFragment newInstance(String text) {

        AccessPointAppRFFragment fragment = new AccessPointAppRFFragment();
        Bundle args = new Bundle();
        args.putString("label", text);

        fragment.setArguments(args);

        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_access_point_app_rf, container, false);
        // The spinner is brought to the front so the chart layouts do not cover it while data
        // loads.
        final ProgressBar spinner = rootView.findViewById(R.id.spinner);
        spinner.bringToFront();


        // Polls every 500 ms. checkApiCounterValue restarts the timer on each finish, and the
        // spinner is hidden and the window made touchable again only once at least three charts
        // have been plotted or have failed. Unsuccessful responses never raise the counter.
        progressSpinnerTimer = new CountDownTimer(500, 200) {
            public void onTick(long millisUntilFinished) {
            }
            public void onFinish() {
                try {
                    if (checkApiCounterValue()) {
                        spinner.setVisibility(View.INVISIBLE);
                        progressSpinnerTimer.cancel();
                        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                    }
                } catch (Exception e) {
                    Log.e("Error", e.toString());
                }
            }
        }.start();


        // With a valid token data is requested at once. Otherwise the token is refreshed first,
        // and data is requested only if the exchange succeeds. If it fails, nothing is requested:
        // the spinner is hidden, its polling stopped and the user told.
        if (tokenManager.doesTokenValid(globalVariables.loggedInCustomer.getEmailID())) {
            requestData();

        } else {
            // The refresh token comes from the token stored for the logged-in customer's email
            // address.
            APIGWTokenModel tokenModel = tokenManager.getAPIGWToken(globalVariables.loggedInCustomer.getEmailID());
            tokenManager.refreshAccessToken(tokenModel.getRefreshToken(), new APIGWCallback() {
                @Override
                public void refreshTokenCallback(Boolean isTokenExchange) {
                    if (isTokenExchange) {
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
     * Restarts the timer as a side effect on every call, even when it returns true, so the caller
     * must cancel it afterwards. With four requests, three finished ones are enough: for example,
     * three charts plotted and one pending gives a counter of 3, which returns true.
     */
    private boolean checkApiCounterValue() {
        progressSpinnerTimer.start();
        return (apiCounter) >= 3;
    }

    public void requestData(){
        // Each type is paired with the key of its array inside the response's "result" object.
        getAppRFData("applications", "app_id");
        getAppRFData("appcategories", "app_cat");
        getAppRFData("webcategories", "web_id");
        getAppRFData("webreputations", "web_rep");
    }


    private void getAppRFData(final String appRFType, final String parsingKey){
        Logger.i("getAppRFDataCalled");

        Realm realm = Realm.getDefaultInstance();
        // Cached rows are keyed by serial number and type, for example "SN1_applications", under
        // module "ACCESSPOINT".
        final RealmResults<AppRFModel> realmResults = realm.where(AppRFModel.class).
                equalTo("module", "ACCESSPOINT").
                equalTo("key", selectedModel.getSerialNumber() + "_" + appRFType).findAll();

        if (realmResults.size() > 0) {

            Logger.i("realmResults.size()" + realmResults.size());

            long updateAt = realmResults.get(0).getUpdatedAt();
            long currentTimeStamp = globalVariables.getCurrentTimeStamp();

            // Both values come from GlobalVariables in the same units. Rows younger than
            // dataRefreshInterval are plotted straight from Realm, and no network call is made.
            if ((currentTimeStamp - updateAt) < globalVariables.dataRefreshInterval) {

                // On this path the length passed is the number of stored rows, not a JSON array
                // length. Any non-zero value lets the chart draw.
                plotAppRFChart(appRFType, realmResults.size());
                return;
            }
        }

        // The request window comes from the shared interval and from/to timestamps in
        // GlobalVariables, together with the access token held there.
        networkOperations.getAccessPointAppRF(appRFType, selectedModel.getSerialNumber(),
                                GlobalVariables.getInstance().accessToken,
                                GlobalVariables.getInstance().interval,
                                globalVariables.fromTimeStamp(),
                                GlobalVariables.getInstance().toTimeStamp(), 5L).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    try {
                        String responseString = response.body().string();
                        JSONObject response_json = new JSONObject(responseString);

                        // Parser.checkResponse runs against the "AppRF/App_Data" file for this
                        // type before the result is read.
                        Parser.checkResponse(response_json, Parser.readFile("AppRF/App_Data"), "AppRF_AccessPoints_" + appRFType);

                        JSONObject resultObject = response_json.getJSONObject("result");
                        JSONArray jsonArray = resultObject.getJSONArray(parsingKey);
                        Logger.i("appRFType->" + appRFType + " data->" + jsonArray.length());
                        int length = jsonArray.length();

                        // An empty array stores nothing, but plotAppRFChart is still called with
                        // 0. The counter therefore rises and no chart is drawn.
                        if (jsonArray.length() > 0) {
                            Parser parser = new Parser();
                            // Parsing is skipped when the serial number is null. plotAppRFChart
                            // still runs.
                            if (selectedModel.getSerialNumber() != null) {
                                parser.parseAppRF("ACCESSPOINT", selectedModel.getSerialNumber(), appRFType, parsingKey, response_json);
                            }
                        }
                        plotAppRFChart(appRFType, length);

                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A transport failure counts toward the spinner's threshold even though no chart
                // is drawn.
                apiCounter++;
                if (getContext() != null) {
                    Toast.makeText(getContext(), R.string.server_error, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    /**
     * The counter rises before any check, so empty data and unknown types still count toward
     * hiding the spinner. The type name maps to 0 to 3, and -1 draws nothing.
     */
    private void plotAppRFChart(String appRFType, int length) {

        apiCounter++;
        int typeValue;
        switch (appRFType) {
            case "applications":
                 typeValue = 0;
                break;
            case "appcategories":
                 typeValue = 1;
                break;
            case "webcategories":
                 typeValue = 2;
                break;
            case "webreputations":
                 typeValue = 3;
                break;
            default:
                typeValue = -1;
                break;
        }


        switch (typeValue) {
            case 0:
                plotAppRFApplicationChart(length);
                break;
            case 1:
                plotAppRFAppCategoryChart(length);
                break;
            case 2:
                plotAppRFWebCategoryChart(length);
                break;
            case 3:
                plotAppRFWebReputationChart(length);
                break;
        }
    }




    /**
     * Draws only when there is data and the fragment is attached to a context. Each call adds a
     * new PieChart to the frame and turns the section background white.
     */
    private void plotAppRFApplicationChart(int length) {

        if (length != 0 && getContext() != null) {

            LinearLayout layout =  rootView.findViewById(R.id.ap_apprf_application_layout);
            layout.setBackgroundColor(getResources().getColor(R.color.white));
            PieChart chart = new PieChart(getContext());
            FrameLayout chartLayout = rootView.findViewById(R.id.ap_apprf_application_pie_chart);
            chartLayout.addView(chart);
            LinearLayout legendLayout = rootView.findViewById(R.id.ap_apprf_application_legend);
            appRFChart.plotAppRFChart("ACCESSPOINT", selectedModel.getSerialNumber(), "applications", chart, legendLayout);
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Same steps as plotAppRFApplicationChart, using the app category views and the
     * "appcategories" type.
     */
    private void plotAppRFAppCategoryChart(int length) {

        if (length != 0 && getContext() != null) {

            LinearLayout layout =  rootView.findViewById(R.id.apprf_appCatogory_layout);
            layout.setBackgroundColor(getResources().getColor(R.color.white));
            PieChart chart = new PieChart(getContext());
            FrameLayout chartLayout = rootView.findViewById(R.id.ap_apprf_appCatogory_pie_chart);
            chartLayout.addView(chart);
            LinearLayout legendLayout = rootView.findViewById(R.id.ap_apprf_appCatogory_legend);
            appRFChart.plotAppRFChart("ACCESSPOINT", selectedModel.getSerialNumber(), "appcategories", chart, legendLayout);
        }
    }


    /**
     * Same steps as plotAppRFApplicationChart, using the web category views and the
     * "webcategories" type.
     */
    private void plotAppRFWebCategoryChart(int length) {

        if (length != 0 && getContext() != null) {

            LinearLayout layout =  rootView.findViewById(R.id.webcatogory_layout);
            layout.setBackgroundColor(getResources().getColor(R.color.white));
            PieChart chart = new PieChart(getContext());
            FrameLayout chartLayout = rootView.findViewById(R.id.ap_apprf_webcatogory_pie_chart);
            chartLayout.addView(chart);
            LinearLayout legendLayout = rootView.findViewById(R.id.ap_apprf_webcatogory_legend);
            appRFChart.plotAppRFChart("ACCESSPOINT", selectedModel.getSerialNumber(), "webcategories", chart, legendLayout);
        }
    }
    /**
     * Same steps as plotAppRFApplicationChart, using the web reputation views and the
     * "webreputations" type.
     */
    private void plotAppRFWebReputationChart(int length) {

        if (length != 0 && getContext() != null) {

            LinearLayout layout =  rootView.findViewById(R.id.webreputation_layout);
            layout.setBackgroundColor(getResources().getColor(R.color.white));
            PieChart chart = new PieChart(getContext());
            FrameLayout chartLayout = rootView.findViewById(R.id.ap_apprf_webreputation_pie_chart);
            chartLayout.addView(chart);
            LinearLayout legendLayout = rootView.findViewById(R.id.ap_apprf_webreputation_legend);
            appRFChart.plotAppRFChart("ACCESSPOINT", selectedModel.getSerialNumber(), "webreputations", chart, legendLayout);
        }
    }
}
