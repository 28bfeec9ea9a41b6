/*
 * Builds the settings screen. It shows the signed-in customer's email and a region label derived
 * from the API host, and lists five time ranges with their date spans. It also wires taps to the
 * favorites, terms, privacy, what's-new and logout screens. onCreateView fills the screen in a
 * fixed order, because listViewCreate reads the date strings that setDateRange writes. Choosing a
 * range, from a list row or from the adapter's radio button, first calls modifyRealm to clear
 * cached model rows, then showDataRange to store the new range on the logged-in customer record.
 * The fragment implements TimeRangeListAdapter.SettingsScreen so the adapter can call those two
 * methods back.
 */
package com.valrorio.arubacentral.android.activities.settings;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valrorio.arubacentral.android.R;
import com.valrorio.arubacentral.android.activities.favorites.FavoritesActivity;
import com.valrorio.arubacentral.android.activities.favorites.manage.FavoritesViewActivity;
import com.valrorio.arubacentral.android.activities.login.LoginActivityNew;
import com.valrorio.arubacentral.android.common.APIGWTokenManager;
import com.valrorio.arubacentral.android.common.Analytics;
import com.valrorio.arubacentral.android.common.GlobalVariables;
import com.valrorio.arubacentral.android.common.troubleshootIntro;
import com.valrorio.arubacentral.android.networkcalls.Parser;
import com.valrorio.arubacentral.android.networkcalls.callback.LogoutCallback;
import com.valrorio.arubacentral.android.networkcalls.request.DevicesStatusAPICall;
import com.valrorio.arubacentral.android.realmobjects.accessPoint.AccessPointInformationModel;
import com.valrorio.arubacentral.android.realmobjects.appRF.AppRFModel;
import com.valrorio.arubacentral.android.realmobjects.client.ClientInformationModel;
import com.valrorio.arubacentral.android.realmobjects.common.LoggedInCustomerModel;
import com.valrorio.arubacentral.android.realmobjects.gateway.GatewayUplinksModel;
import com.valrorio.arubacentral.android.realmobjects.overview.BandwidthUsageModel;
import com.valrorio.arubacentral.android.realmobjects.overview.ClientsCountModel;
import com.valrorio.arubacentral.android.realmobjects.switches.SwitchInformationModel;
import com.valrorio.arubacentral.android.realmobjects.switches.SwitchPortListModel;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class SettingsFragment extends Fragment implements View.OnClickListener, TimeRangeListAdapter.SettingsScreen {

    Analytics analytics;
    RelativeLayout logoutButton, whatsNew;
    APIGWTokenManager tokenManager = APIGWTokenManager.getInstance();
    GlobalVariables globalVariables = GlobalVariables.getInstance();
    DevicesStatusAPICall devicesStatusAPICall = new DevicesStatusAPICall();
    View rootView;
    TextView regionTextView, versionTextView, mailId;
    /**
     * Date labels for the range descriptions. setDateRange fills them and listViewCreate reads
     * them, so they stay null until setDateRange has run.
     */
    private String current_time,ThreeHoursTime,OneDay,OneWeek,OneMonth,ThreeMonth,current_week,current_month;
    TimeRangeListAdapter timeRangeListAdapter;
    ListView showDataListView;
    /**
     * Each of these views is routed to this fragment's onClick, which branches on the view id.
     */
    int onClickIds[]=new int[] {R.id.settingsSitesTextView, R.id.settingsGroupsTextView,R.id.settingsLabelsTextView,R.id.settingsFavoritesTextView};
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself;
        // attaching it here too would add it twice.
        rootView = inflater.inflate(R.layout.activity_settings, container, false);
        analytics = Analytics.initWithContext(getActivity());
        for (int onClickId : onClickIds) {
            rootView.findViewById(onClickId).setOnClickListener(this);
        }
        updateCustomerDetails();
        // Must run before listViewCreate. Otherwise every description would be built from null
        // fields and read "null - null".
        setDateRange();
        listViewCreate();
        termsOfService();
        privacyPolicy();
        logoutAction();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void updateCustomerDetails() {
        mailId = rootView.findViewById(R.id.mailIdEditText);
        regionTextView = rootView.findViewById(R.id.regionSettingsEditText);
        versionTextView = rootView.findViewById(R.id.versionTextView);
        // Concatenating with "" turns any value into a String, so a null email shows as the text
        // "null".
        mailId.setText(""+ GlobalVariables.getInstance().loggedInCustomer.getEmailID());
        regionTextView.setText("" + getRegion(globalVariables.cdp));
        versionTextView.setText("2.3.1");
    }

    private void listViewCreate() {
        // These five entries line up by index with the titles below and with the position cases in
        // the click listener. The three-hour and one-day spans end at current_time (date and
        // clock), while the longer spans end at current_week (date only).
        String[] description = {ThreeHoursTime +" - "+ current_time,
                                OneDay +" - "+ current_time,
                                OneWeek +" - "+ current_week,
                                OneMonth +" - "+ current_week,
                                ThreeMonth +" - "+ current_week};
        String[] title = {getString(R.string.hours),getString(R.string.day),getString(R.string.week),getString(R.string.month),getString(R.string.months)};
        showDataListView = rootView.findViewById(R.id.showDataListview);
        timeRangeListAdapter = new TimeRangeListAdapter(getActivity(), this, title, description);

        showDataListView.setAdapter(timeRangeListAdapter);
        showDataListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        showDataListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View convertView, int position, long rowId) {
                // The flag is raised before the cache is cleared and the range is stored, so the
                // overview knows to reload.
                globalVariables.overviewTimeRangeChanged = true;
                modifyRealm();
                //Reset previous selected choice.
                for (int i = 0; i < parent.getChildCount(); i++) {
                    RadioButton radioButton = parent.getChildAt(i).findViewById(R.id.time_range_radio_button);
                    radioButton.setChecked(false);
                }
                //Set current choice.
                RadioButton myChoice = convertView.findViewById(R.id.time_range_radio_button);
                myChoice.setChecked(true);
                // Maps the row position to a range in seconds. For example, position 0 gives 10800
                // = 3 * 3600, the same span setDateRange shows for the first row. Positions
                // outside 0 to 4 store nothing.
                switch (position) {
                    case 0:
                        showDataRange(10800);
                        break;
                    case 1:
                        showDataRange(86400);
                        break;
                    case 2:
                        showDataRange(604800);
                        break;
                    case 3:
                        showDataRange(2592000);
                        break;
                    case 4:
                        showDataRange(7776000);
                        break;
                }
            }
        });
    }

    /**
     * Stores the range on the first LoggedInCustomerModel row. When no customer row exists,
     * nothing is written. The Realm instance opened here is closed before returning.
     */
    public void showDataRange(final int timeRange) {
        Map<String, String> eventProperties = new HashMap<>();
        eventProperties.put("Time Range", globalVariables.getTimeRangeString(timeRange));
        Realm realm = Realm.getDefaultInstance();
        RealmResults<LoggedInCustomerModel> loggedInUser = realm.where(LoggedInCustomerModel.class).findAll();
        if (loggedInUser.size() > 0) {
            final LoggedInCustomerModel loggedInCustomerModel = loggedInUser.get(0);
            // Realm only allows changes to managed objects inside a write transaction.
            // executeTransaction runs the block on this thread and commits it.
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    loggedInCustomerModel.setSelectedTimeRange(timeRange);
                    Log.i("timeFrame"," >>> "+ globalVariables.getTimeRange()+" >>> " + globalVariables.getIntervalForSelectedTimeRange(globalVariables.getTimeRange()));
                }
            });
        }
        realm.close();
    }
    /**
     * Builds the start and end labels for each range from the current clock. The hour and day
     * spans keep the time of day; the week, month and three-month spans keep only month and day.
     */
    private void setDateRange(){
        Calendar calendar = Calendar.getInstance();

        current_time = (String) DateFormat.format("MMM dd, hh:mm a", calendar.getTime());
        // 3 * 3600000 ms is three hours back, giving the start of the first row's span.
        calendar.setTimeInMillis(System.currentTimeMillis() - 3*3600000);
        ThreeHoursTime = (String) DateFormat.format("MMM dd, hh:mm a", calendar.getTime());

        calendar.setTimeInMillis(System.currentTimeMillis() - 24*3600000);
        OneDay = (String) DateFormat.format("MMM dd, hh:mm a", calendar);

        calendar.setTimeInMillis(System.currentTimeMillis());
        current_week = (String) DateFormat.format("MMM dd", calendar);
        // Works in whole seconds and converts back to milliseconds, which drops the sub-second
        // part. 7 * 24 * 3600 = 604800 seconds, the value stored for the week row.
        calendar.setTimeInMillis(((System.currentTimeMillis()/1000) - (7 * 24 * 3600))*1000);
        OneWeek = (String) DateFormat.format("MMM dd", calendar);

        // 30 * 24 * 3600 = 2592000 seconds, matching the month row's stored range.
        calendar.setTimeInMillis(((System.currentTimeMillis()/1000) - (30 * 24 * 3600))*1000);
        OneMonth = (String) DateFormat.format("MMM dd", calendar);

        // 90 * 24 * 3600 = 7776000 seconds, matching the three-month row's stored range.
        calendar.setTimeInMillis(((System.currentTimeMillis()/1000) - (90 * 24 * 3600))*1000);
        ThreeMonth = (String) DateFormat.format("MMM dd", calendar);
    }
    private void termsOfService(){
        RelativeLayout termsOfService = rootView.findViewById(R.id.termsOfService);
        termsOfService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent termsIntent = new Intent(getContext(), TermsActivity.class);
                startActivity(termsIntent);
            }
        });
    }
    private void privacyPolicy(){
        RelativeLayout privacyPolicy = rootView.findViewById(R.id.privacyPolicy);
        privacyPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = "https://www.vendor.example/privacy/privacy-statement.html";
                // ACTION_VIEW with a web URI lets the system pick an app that can show the page.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                startActivity(intent);
            }
        });
    }
    /**
     * Wires two cards. "What's new" opens troubleshootIntro, and logout records an analytics
     * event, shows a toast and signs out through the token manager.
     */
    private void logoutAction() {
        logoutButton = rootView.findViewById(R.id.logoutCard);
        whatsNew = rootView.findViewById(R.id.whatsNewCard);
        whatsNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent troubleshootintent = new Intent(getContext(), troubleshootIntro.class);
                startActivity(troubleshootintent);
            }
        });

        logoutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, Object> eventProperties = new HashMap<>();
                // Customer fields are added only when a customer is known, but the event is logged
                // either way.
                if (globalVariables.loggedInCustomer != null) {
                    eventProperties.put("Customer_email", globalVariables.loggedInCustomer.getEmailID());
                    eventProperties.put("Customer_cdp", globalVariables.loggedInCustomer.getCdpPointed());
                    eventProperties.put("Customer_ID", globalVariables.loggedInCustomer.getCustomerID());
                }
                analytics.logMixpanelEvent("Logout_button_tapped", "Settings", eventProperties);
                Toast.makeText(getContext(), getText(R.string.logging_out), Toast.LENGTH_SHORT).show();
                // The login screen is started only from the callback, after the token manager
                // reports the logout finished.
                tokenManager.logout(new LogoutCallback() {
                    @Override
                    public void execute() {
                        launchLoginActivity();
                    }
                });
            }
        });
    }

    private void launchLoginActivity() {
        Log.i("SettingsActivity", "launchLoginActivity()");
        Intent toLoginActivity = new Intent(getContext(), LoginActivityNew.class);
        startActivity(toLoginActivity);
    }

    /**
     * Queries each cached model type and hands the results to Parser.deleteObject. AppRFModel is
     * filtered to rows whose module is "ACCESSPOINT", so rows for other modules are kept. Public
     * because SettingsScreen requires it.
     */
    public void modifyRealm() {
        Realm realm = Realm.getDefaultInstance();
        RealmResults<BandwidthUsageModel> bandwidthUsageModels = realm.where(BandwidthUsageModel.class).findAll();
        Parser.deleteObject(bandwidthUsageModels);
        RealmResults<ClientsCountModel> clientStatsModels = realm.where(ClientsCountModel.class).findAll();
        Parser.deleteObject(clientStatsModels);
        RealmResults<AccessPointInformationModel> accessPointInformationModels = realm.where(AccessPointInformationModel.class).findAll();
        Parser.deleteObject(accessPointInformationModels);
        RealmResults<AppRFModel> appRFModels = realm.where(AppRFModel.class).
                equalTo("module", "ACCESSPOINT").findAll();
        Parser.deleteObject(appRFModels);
        RealmResults<ClientInformationModel> clientInformationModels = realm.where(ClientInformationModel.class).findAll();
        Parser.deleteObject(clientInformationModels);
        RealmResults<SwitchInformationModel> switchStatsModels = realm.where(SwitchInformationModel.class).findAll();
        Parser.deleteObject(switchStatsModels);
        RealmResults<SwitchPortListModel> portListModels = realm.where(SwitchPortListModel.class).findAll();
        Parser.deleteObject(portListModels);
        RealmResults<GatewayUplinksModel> gatewayUplinksModels = realm.where(GatewayUplinksModel.class).findAll();
        Parser.deleteObject(gatewayUplinksModels);
        realm.close();
    }

    /**
     * Matches the host string exactly and returns "-" for any host not listed. A switch on a null
     * String throws NullPointerException.
     */
    String getRegion(String cdp) {
        switch (cdp) {
            case "internal-apigw.cloud.example":
                return "INTERNAL";
            case "env3-apigw.test.example":
                return "YODA";
            case "dev-apigw.test.example":
                return "DEVELOPER";
            case "app1-apigw.central.valrorio.com":
                return "US-1";
            case "apigw-prod2.central.valrorio.com":
                return "US-2";
            case "eu-apigw.central.valrorio.com":
                return "EU-1";
            case "api-ap.central.valrorio.com":
                return "APAC-1";
            case "apigw-ca.central.valrorio.com":
                return "CANADA-1";
            case "apigw.central.valrorio.com.cn":
                return "CHINA-1";
            case "env2-apigw.test.example":
                return "UBER";
            case "env1-apigw.test.example":
                return "TEST";
            default:
                return "-";
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(getContext(), FavoritesActivity.class);
        switch (v.getId()){
            case R.id.settingsSitesTextView:
                intent.putExtra("Type","SITE");
                break;
            case R.id.settingsGroupsTextView:
                intent.putExtra("Type","GROUP");
                break;
            case R.id.settingsFavoritesTextView:
                Intent favoritesIntent = new Intent(getContext(), FavoritesViewActivity.class);
                startActivity(favoritesIntent);
                // Returning here skips the startActivity below, so the FavoritesActivity intent is
                // not launched as well.
                return;
            case R.id.settingsLabelsTextView:
                intent.putExtra("Type","LABEL");
                break;
            default:
                // Execution falls through to startActivity, so an unexpected id still opens
                // FavoritesActivity, with no "Type" extra.
                Log.i("Invalid","Device id");
        }
        startActivity(intent);
    }
}
