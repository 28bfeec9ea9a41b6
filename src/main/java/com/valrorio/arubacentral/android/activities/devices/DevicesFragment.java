/*
 * Shows up and down counts for access points, switches and controllers, read from the first stored
 * StatusModel. Taps open the matching list screen, the filter screen or the barcode scanner. A
 * refresh, started by a swipe or by onResume, zeroes and fades the counts, checks the access
 * token, then fires six status requests. Every callback bumps a shared counter; when the sixth
 * arrives the spinner stops, the counts are reread from Realm and the fades end.
 * hasFilterRefreshDone limits onResume to one refresh on first display and one after each visit to
 * the filter screen.
 */
package com.valrorio.arubacentral.android.activities.devices;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrorio.arubacentral.android.R;
import com.valrorio.arubacentral.android.activities.deviceOnboarding.BarcodeScannerActivity;
import com.valrorio.arubacentral.android.activities.devices.gateway.GatewayListActivity;
import com.valrorio.arubacentral.android.activities.filter.FilterBaseActivity;
import com.valrorio.arubacentral.android.common.APIGWTokenManager;
import com.valrorio.arubacentral.android.common.Analytics;
import com.valrorio.arubacentral.android.common.GlobalVariables;
import com.valrorio.arubacentral.android.common.SharedVariables;
import com.valrorio.arubacentral.android.networkcalls.callback.APIGWCallback;
import com.valrorio.arubacentral.android.networkcalls.callback.RequestCallback;
import com.valrorio.arubacentral.android.networkcalls.request.DevicesStatusAPICall;
import com.valrorio.arubacentral.android.realmobjects.overview.StatusModel;

import io.realm.Realm;

import java.util.HashMap;

public class DevicesFragment extends Fragment {

    View rootView;
    SwipeRefreshLayout swipeRefresh;
    LinearLayout accessPointCardUp,accessPointCardDown,switchesCardUp,switchesCardDown,controllerCardUp,controllerCardDown;
    RelativeLayout filterCard;
    TextView accessPointUpCount,accessPointDownCount,switchesUpCount,switchesDownCount,controllersUpCount,controllersDownCount,filterHeadingTextView,filterTextView;
    FloatingActionButton addDeviceFAB;
    /**
     * Kept after each read so the card listeners pass the current totals.
     */
    StatusModel statusModel ;
    /**
     * Counts the status callbacks received in the current refresh; refreshCheck resets it to 0
     * when it reaches 6.
     */
    int refreshCount = 0;
    /**
     * False means the next onResume should refresh; it starts false, and the filter card sets it
     * false again.
     */
    boolean hasFilterRefreshDone = false;
    Analytics analytics;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_devices, container, false);

        swipeRefresh = rootView.findViewById(R.id.devicesSwipeRefresh);
        addDeviceFAB = rootView.findViewById(R.id.addItemFAB);
        accessPointCardUp = rootView.findViewById(R.id.accessPointCardUp);
        accessPointCardDown = rootView.findViewById(R.id.accessPointCardDown);
        switchesCardUp = rootView.findViewById(R.id.switchesCardUp);
        switchesCardDown = rootView.findViewById(R.id.switchesCardDown);
        controllerCardUp = rootView.findViewById(R.id.controllersCardUp);
        controllerCardDown = rootView.findViewById(R.id.controllersCardDown);
        filterCard = rootView.findViewById(R.id.filterCard);
        accessPointUpCount = rootView.findViewById(R.id.accessPointUpCount);
        accessPointDownCount = rootView.findViewById(R.id.accessPointDownCount);
        switchesUpCount = rootView.findViewById(R.id.switchesUpCount);
        switchesDownCount = rootView.findViewById(R.id.switchesDownCount);
        controllersUpCount = rootView.findViewById(R.id.controllersUpCount);
        controllersDownCount = rootView.findViewById(R.id.controllersDownCount);
        filterHeadingTextView = rootView.findViewById(R.id.filterHeadingTextView);
        filterTextView = rootView.findViewById(R.id.filterTextView);

        analytics = Analytics.initWithContext(getActivity());
        setTitle();
        onClickListener();
        // Shows the stored counts at once; the refresh started in onResume replaces them later.
        readRealm();
        return rootView;
    }

    private void setTitle(){
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        // Requires the host to be an AppCompatActivity with a support action bar, or the cast or
        // the title call fails.
        activity.getSupportActionBar().setTitle(getResources().getText(R.string.devices));
    }

    private void readRealm(){
        // findFirst takes the first StatusModel, so a single summary row is expected; the counts
        // become strings through +"" because setText with an int would treat it as a string
        // resource id.
        statusModel = Realm.getDefaultInstance().where(StatusModel.class).findFirst();
        accessPointUpCount.setText(statusModel.getAccessPointUp()+"");
        accessPointDownCount.setText(statusModel.getAccessPointDown()+"");
        switchesUpCount.setText(statusModel.getSwitchesUp()+"");
        switchesDownCount.setText(statusModel.getSwitchesDown()+"");
        controllersUpCount.setText(statusModel.getGatewayUp()+"");
        controllersDownCount.setText(statusModel.getGatewayDown()+"");
    }

    private void onClickListener(){
        // The Up and Down cards of one type send the same total; only the status extra differs
        // between them.
        accessPointCardUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                analytics("AccessPoints");
                openDeviceList("AccessPoints","Up", statusModel.getAccessPointTotal());
            }
        });
        accessPointCardDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                analytics("AccessPoints");
                openDeviceList("AccessPoints","Down", statusModel.getAccessPointTotal());
            }
        });
        switchesCardUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                analytics("Switches");
                openDeviceList("Switches","Up", statusModel.getSwitchesTotal());
            }
        });
        switchesCardDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                analytics("Switches");
                openDeviceList("Switches","Down", statusModel.getSwitchesTotal());
            }
        });
        controllerCardUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                analytics("Controllers");
                openDeviceList("Controllers","Up",statusModel.getGatewayTotal());
            }
        });
        controllerCardDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                analytics("Controllers");
                openDeviceList("Controllers","Down",statusModel.getGatewayTotal());
            }
        });
        filterCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                analytics("Filter");
                // Re-arms the refresh, so returning from the filter screen reloads the counts for
                // the new filter in onResume.
                hasFilterRefreshDone = false;
                Intent intent = new Intent(getContext(), FilterBaseActivity.class);
                startActivity(intent);
            }
        });
        swipeRefresh.setColorSchemeResources(R.color.themeColor, R.color.colorPallet_1, R.color.colorPallet_2,
                R.color.colorPallet_3);
        // A swipe shows the spinner on its own, so only the counts are cleared before refreshing.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                clearData();
                refreshData();
            }
        });
        addDeviceFAB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                analytics("Device_onBoarding_FAB_tapped");
                Intent intent = new Intent(getContext(), BarcodeScannerActivity.class);
                startActivity(intent);
                // Called right after startActivity so that the scanner opens with the slide-up and
                // zoom-out transition.
                getActivity().overridePendingTransition(R.anim.slide_up, R.anim.zoom_out);
            }
        });
    }

    private void openDeviceList(String type, String status, int totalCount){
        Intent intent = new Intent(getContext(), DevicesListActivity.class);
        // Controllers open GatewayListActivity and the other types open DevicesListActivity. Both
        // get type, status and total as extras; for example, the Down switches card sends
        // "Switches", "Down" and getSwitchesTotal().
        if(type.equals("Controllers")){
            intent = new Intent(getContext(), GatewayListActivity.class);
        }
        intent.putExtra("DeviceType",type);
        intent.putExtra("DeviceStatus",status);
        intent.putExtra("DeviceTotalCount",totalCount);
        startActivity(intent);
    }

    private void getDeviceStatus(){
        DevicesStatusAPICall devicesStatusAPICall = new DevicesStatusAPICall();
        // Every one of the six requests is asked to force a refresh.
        Boolean forceRefresh = true;

        // Each callback ignores its status and just calls refreshCheck, so a failed request counts
        // toward the six the same as a successful one.
        devicesStatusAPICall.getAccessPointUpStatus(forceRefresh, new RequestCallback() {
            @Override
            public void responseStatus(Boolean status) {
                refreshCheck();
            }
        });
        devicesStatusAPICall.getAccessPointDownStatus(forceRefresh, new RequestCallback() {
            @Override
            public void responseStatus(Boolean status) {
                refreshCheck();
            }
        });

        devicesStatusAPICall.getSwitchUpStatus(forceRefresh, new RequestCallback() {
            @Override
            public void responseStatus(Boolean status) {
                refreshCheck();
            }
        });
        devicesStatusAPICall.getSwitchDownStatus(forceRefresh, new RequestCallback() {
            @Override
            public void responseStatus(Boolean status) {
                refreshCheck();
            }
        });

        devicesStatusAPICall.getGatewayUpStatus(forceRefresh, new RequestCallback() {
            @Override
            public void responseStatus(Boolean status) {
                refreshCheck();
            }
        });
        devicesStatusAPICall.getGatewayDownStatus(forceRefresh, new RequestCallback() {
            @Override
            public void responseStatus(Boolean status) {
                refreshCheck();
            }
        });
    }

    /**
     * For example, callbacks one to five raise refreshCount to 5 and do nothing more. The sixth
     * makes it 6, stops the spinner, rereads Realm and ends the fades. The reset to 0 lets the
     * next refresh count from scratch.
     */
    private void refreshCheck(){
        refreshCount += 1;
        if(refreshCount == 6){
            swipeRefresh.setRefreshing(false);
            refreshCount = 0;
            readRealm();
            clearAnimation();
        }
    }

    private void clearAnimation(){
        accessPointUpCount.clearAnimation();
        accessPointDownCount.clearAnimation();
        switchesUpCount.clearAnimation();
        switchesDownCount.clearAnimation();
        controllersUpCount.clearAnimation();
        controllersDownCount.clearAnimation();
    }

    /**
     * Zeroed, fading counts mark a refresh in progress until refreshCheck or a failed token
     * refresh restores the stored values.
     */
    private void clearData(){
        accessPointUpCount.setText("0");
        accessPointDownCount.setText("0");
        switchesUpCount.setText("0");
        switchesDownCount.setText("0");
        controllersUpCount.setText("0");
        controllersDownCount.setText("0");
        startAnimation();
    }

    void startAnimation(){
        // fade loads a new Animation for each view rather than sharing one instance.
        accessPointUpCount.startAnimation(fade(getContext()));
        accessPointDownCount.startAnimation(fade(getContext()));
        switchesUpCount.startAnimation(fade(getContext()));
        switchesDownCount.startAnimation(fade(getContext()));
        controllersUpCount.startAnimation(fade(getContext()));
        controllersDownCount.startAnimation(fade(getContext()));
    }

    private void refreshData(){
        APIGWTokenManager tokenManager = APIGWTokenManager.getInstance();
        GlobalVariables globalVariables = GlobalVariables.getInstance();
        // With a valid token the counts are fetched at once. Otherwise the token is refreshed
        // first, and the counts are fetched only if that refresh reports true; if it fails, the
        // spinner and the fades stop and the stored counts are shown again.
        if(tokenManager.doesTokenValid(globalVariables.loggedInCustomer.getEmailID())){
            getDeviceStatus();
        }else{
            // The refresh token comes from the stored token of the logged-in customer, looked up
            // by email.
            tokenManager.refreshAccessToken(tokenManager.getAPIGWToken(globalVariables.loggedInCustomer.getEmailID())
                    .getRefreshToken(), new APIGWCallback() {
                @Override
                public void refreshTokenCallback(Boolean status) {
                    if(status){
                        getDeviceStatus();
                    }else{
                        swipeRefresh.setRefreshing(false);
                        readRealm();
                        clearAnimation();
                    }
                }
            });
        }
    }

    /**
     * Logs "Device_card_tapped" with the tapped card's type, "Filter", or the FAB name as the
     * Selected Device property.
     */
    void analytics(String selected){
        HashMap<String, Object> properties = new HashMap<String, Object>();
        properties.put("Selected Device",selected);
        analytics.logMixpanelEvent("Device_card_tapped","DeviceFragment",properties);
    }

    static Animation fade(Context context){
        return AnimationUtils.loadAnimation(context, R.anim.alpha_change);
    }

    @Override
    public void onResume() {
        super.onResume();
        // With no filter set, the labels keep the plain heading and "All Sites".
        HashMap<String, String> filterConfig = SharedVariables.getInstance().filterConfig;
        filterHeadingTextView.setText(R.string.showing_devices_for);
        filterTextView.setText("All Sites");
        if (filterConfig != null) {
            // A set filter must hold FilterType, whose lowercased value follows the heading (for
            // example "Site" becomes "site"), and FilterName, which is shown as the filter value.
            String heading = filterConfig.get("FilterType");
            filterHeadingTextView.setText(getString(R.string.showing_devices_for) + " " + heading.toLowerCase());
            filterTextView.setText(filterConfig.get("FilterName"));
        }

        // The flag is set before refreshing so that later resumes skip the refresh until the
        // filter card clears it; the spinner is switched on here because no swipe started it.
        if(!hasFilterRefreshDone){
            hasFilterRefreshDone = true;
            swipeRefresh.setRefreshing(true);
            clearData();
            refreshData();
        }

    }
}
