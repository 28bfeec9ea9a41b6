/*
 * Shows four pie charts, for the applications, appcategories, webcategories and webreputations
 * data sets, each with its legend. onCreateView draws all four without sending any request; a pull
 * to refresh, or a change of the global time range seen in onStart, goes through requestAppRFData,
 * which clears charts and legends, checks the access token and then calls requestData. requestData
 * starts four requests; each callback redraws its own chart and bumps requestCount, and
 * requestCompleted stops the spinner once all four have answered. requestCount and the chart
 * frames are the state these steps share.
 */
package com.valrorio.arubacentral.android.activities.appRF;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.valrorio.arubacentral.android.R;
import com.valrorio.arubacentral.android.charts.AppRFChart;
import com.valrorio.arubacentral.android.common.APIGWTokenManager;
import com.valrorio.arubacentral.android.common.Analytics;
import com.valrorio.arubacentral.android.common.GlobalVariables;
import com.valrorio.arubacentral.android.networkcalls.callback.APIGWCallback;
import com.valrorio.arubacentral.android.networkcalls.callback.RequestCallback;
import com.valrorio.arubacentral.android.networkcalls.request.AppRFHTTPRequests;
import com.valrorio.arubacentral.android.realmobjects.common.APIGWTokenModel;
import com.github.mikephil.charting.charts.PieChart;

public class AppRFFragment extends Fragment {

    View rootView;
    Analytics analytics;

    /**
     * Shared singleton; its time range and logged-in customer are read by onStart and
     * requestAppRFData.
     */
    GlobalVariables globalVariables = GlobalVariables.getInstance();
    APIGWTokenManager tokenManager = APIGWTokenManager.getInstance();
    AppRFChart appRFChart = new AppRFChart();

    AppRFHTTPRequests appRFHTTPRequests = new AppRFHTTPRequests();

    SwipeRefreshLayout swipeAppRF;

    /**
     * Read when the fragment object is built, so onStart refreshes only if the range changed after
     * that; the first onStart finds them equal and sends nothing.
     */
    int previousSelectedTimeRange = globalVariables.getTimeRange();

    FrameLayout applicationChartLayout, appCategoryChartLayout, webCategoryChartLayout, webReputationChartLayout;
    LinearLayout applicationLegendLayout, appCategoryLegendLayout, webCategoryLegendLayout, webReputationLegendLayout;

    /**
     * Counts answered requests of the current round, from 0 up to 4, and is set back to 0 by
     * requestCompleted.
     */
    int requestCount = 0;

    public AppRFFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_app_rf, container, false);

        analytics = Analytics.initWithContext(getActivity());

        applicationChartLayout = rootView.findViewById(R.id.apprf_application_pie_chart);
        appCategoryChartLayout = rootView.findViewById(R.id.apprf_appCatogory_pie_chart);
        webCategoryChartLayout = rootView.findViewById(R.id.apprf_webcategory_pie_chart);
        webReputationChartLayout = rootView.findViewById(R.id.apprf_webreputation_pie_chart);

        applicationLegendLayout = rootView.findViewById(R.id.apprf_application_legend);
        appCategoryLegendLayout = rootView.findViewById(R.id.apprf_appCatogory_legend);
        webCategoryLegendLayout = rootView.findViewById(R.id.apprf_webCatogory_legend);
        webReputationLegendLayout = rootView.findViewById(R.id.apprf_webreputation_legend);

        // Must run here, before onStart, which calls setRefreshing on the swipeAppRF field this
        // sets.
        swipeRefresh();

        plotAppRFApplicationChart();
        plotAppRFAppCategoryChart();
        plotAppRFWebCategoryChart();
        plotAppRFWebReputationChart();


        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();

        int selectedTimeRange = globalVariables.getTimeRange();

        if(selectedTimeRange != previousSelectedTimeRange)
        {
            // Turned on by hand because the spinner shows by itself only on a user swipe.
            swipeAppRF.setRefreshing(true);

            requestAppRFData();

            // Stored after starting the request so a later onStart with the same range does
            // nothing.
            previousSelectedTimeRange = selectedTimeRange;
        }
    }

    private void swipeRefresh() {

        swipeAppRF = rootView.findViewById(R.id.swipeAppRF);

        swipeAppRF.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {

                        analytics.logMixpanelEvent("Pull_To_Refresh_AppRF", "AppRF Fragment", null);

                        Log.i("AppRFFragment", "Refresh Called");
                        requestAppRFData();
                    }
                }
        );

    }

    /**
     * Each plot adds a new PieChart to its frame. requestAppRFData must remove the old one first,
     * or the charts pile up. A detached fragment (an answer after the user left) draws nothing.
     */
    private void plotAppRFApplicationChart() {

        if (getContext() != null) {
            PieChart applicationChart = new PieChart(getContext());
            applicationChartLayout.addView(applicationChart);

            appRFChart.plotAppRFChart("OVERVIEW","overview", "applications", applicationChart, applicationLegendLayout);
        }
    }

    private void plotAppRFAppCategoryChart() {

        if (getContext() != null) {
            PieChart appCategoryChart = new PieChart(getContext());
            appCategoryChartLayout.addView(appCategoryChart);

            appRFChart.plotAppRFChart("OVERVIEW", "overview", "appcategories", appCategoryChart, appCategoryLegendLayout);
        }
    }

    private void plotAppRFWebCategoryChart() {

        if (getContext() != null) {
            PieChart webCategoryChart = new PieChart(getContext());
            webCategoryChartLayout.addView(webCategoryChart);

            appRFChart.plotAppRFChart("OVERVIEW", "overview", "webcategories", webCategoryChart, webCategoryLegendLayout);
        }
    }

    private void plotAppRFWebReputationChart() {

        if (getContext() != null) {
            PieChart webReputationChart = new PieChart(getContext());
            webReputationChartLayout.addView(webReputationChart);

            appRFChart.plotAppRFChart("OVERVIEW", "overview", "webreputations", webReputationChart, webReputationLegendLayout);
        }
    }

    private void requestAppRFData() {

        // Each frame is expected to hold one chart, so removing child 0 empties it; after one
        // refresh each frame has one chart, this takes it out and the callback adds the fresh one.
        if(applicationChartLayout.getChildAt(0) != null) {
            applicationChartLayout.removeViewAt(0);
        }
        if(appCategoryChartLayout.getChildAt(0) != null) {
            appCategoryChartLayout.removeViewAt(0);
        }
        if(webCategoryChartLayout.getChildAt(0) != null) {
            webCategoryChartLayout.removeViewAt(0);
        }
        if(webReputationChartLayout.getChildAt(0) != null) {
            webReputationChartLayout.removeViewAt(0);
        }

        // A legend may hold several rows, so all of them are cleared rather than only the first.
        if(applicationLegendLayout.getChildAt(0) != null) {
            applicationLegendLayout.removeAllViews();
        }

        if(appCategoryLegendLayout.getChildAt(0) != null) {
            appCategoryLegendLayout.removeAllViews();
        }

        if(webCategoryLegendLayout.getChildAt(0) != null) {
            webCategoryLegendLayout.removeAllViews();
        }

        if(webReputationLegendLayout.getChildAt(0) != null) {
            webReputationLegendLayout.removeAllViews();
        }

        // An expired token is refreshed first. If the refresh reports failure, nothing is fetched:
        // the charts just cleared are drawn again from the cache and the spinner stops.
        if (tokenManager.doesTokenValid(globalVariables.loggedInCustomer.getEmailID())) {
            requestData();
        }
        else {
            APIGWTokenModel apigwToken = tokenManager.getAPIGWToken(globalVariables.loggedInCustomer.getEmailID());
            tokenManager.refreshAccessToken(apigwToken.getRefreshToken(), new APIGWCallback() {
                @Override
                public void refreshTokenCallback(Boolean refreshSuccess) {
                    if (refreshSuccess) {
                        requestData();
                    } else {
                        plotAppRFApplicationChart();
                        plotAppRFAppCategoryChart();
                        plotAppRFWebCategoryChart();
                        plotAppRFWebReputationChart();
                        // Stopped here directly because no request was sent and requestCompleted
                        // will not run for this round.
                        swipeAppRF.setRefreshing(false);
                    }
                }
            });
        }

    }

    /**
     * Called only after the token check in requestAppRFData, either directly or from the refresh
     * callback.
     */
    private void requestData() {

        // The four requests run together and may answer in any order; only the count, not the
        // order, decides when the spinner stops.
        appRFHTTPRequests.getAppRFData("overview", "applications", "app_id", true, new RequestCallback() {
            @Override
            public void responseStatus(Boolean response) {

                // Drawn whatever the Boolean says, so a failed request still redraws its chart
                // from what plotAppRFChart finds.
                plotAppRFApplicationChart();

                // Incremented on failure too, so the spinner still stops once every request has
                // answered.
                requestCount++;
                requestCompleted();
            }
        });

        appRFHTTPRequests.getAppRFData("overview", "appcategories", "app_cat", true, new RequestCallback() {
            @Override
            public void responseStatus(Boolean response) {

                plotAppRFAppCategoryChart();

                requestCount++;
                requestCompleted();
            }
        });

        appRFHTTPRequests.getAppRFData("overview", "webcategories", "web_id", true, new RequestCallback() {
            @Override
            public void responseStatus(Boolean response) {

                plotAppRFWebCategoryChart();

                requestCount++;
                requestCompleted();
            }
        });

        appRFHTTPRequests.getAppRFData("overview", "webreputations", "web_rep", true, new RequestCallback() {
            @Override
            public void responseStatus(Boolean response) {

                plotAppRFWebReputationChart();

                requestCount++;
                requestCompleted();
            }
        });
    }

    public void requestCompleted() {

        // Only the fourth answer passes this test: counts 1, 2 and 3 do nothing, then 4 stops the
        // spinner and resets the count for the next round.
        if(requestCount == 4)
        {
            swipeAppRF.setRefreshing(false);

            requestCount = 0;
        }
    }
}
