/*
 * Builds a settings screen that shows the signed-in user's email, region and version, a
 * single-choice list of time ranges, and entries for terms, what's new and logout. onCreate must
 * call setDateRange before listViewCreate, because the list labels are built from the strings it
 * fills in. Tapping a range sets the shared overviewTimeRangeChanged flag and deletes stored rows
 * through modifyRealm. It then saves the chosen span, in seconds, on the stored customer through
 * showDataRange. Logout records an analytics event, asks the token manager to log out, and opens
 * the login screen from its callback.
 */
package com.valrorio.arubacentral.android.activities.settings;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valrorio.arubacentral.android.R;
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
import com.valrorio.arubacentral.android.realmobjects.overview.BandwidthUsageModel;
import com.valrorio.arubacentral.android.realmobjects.overview.ClientsCountModel;
import com.valrorio.arubacentral.android.realmobjects.switches.SwitchInformationModel;
import com.valrorio.arubacentral.android.realmobjects.switches.SwitchPortListModel;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.Calendar;
import java.util.HashMap;

public class SettingsActivity extends AppCompatActivity implements TimeRangeListAdapter.SettingsScreen {

    RelativeLayout logoutButton;
    RelativeLayout whatsNew;

    TextView versionTextView;
    TextView mailId;
    TextView regionTextView;
    ListView showDataListView;

    /**
     * globalVariables supplies the signed-in customer, the host string passed to getRegion, and
     * the flag that is set when a range is chosen.
     */
    APIGWTokenManager tokenManager = APIGWTokenManager.getInstance();
    GlobalVariables globalVariables = GlobalVariables.getInstance();
    DevicesStatusAPICall devicesStatusAPICall = new DevicesStatusAPICall();
    Analytics analytics;

    /**
     * These label strings are filled by setDateRange and stay null until it runs. If
     * listViewCreate ran first, its rows would show the text "null".
     */
    private String current_time;
    private String current_month;
    private String current_week;
    private String ThreeHoursTime;
    private String OneDay;
    private String OneWeek;
    private String OneMonth;
    private String ThreeMonth;
    TimeRangeListAdapter timeRangeListAdapter;

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_settings);

        ActionBar actionbar = getSupportActionBar();
        // Requires the theme to provide an action bar. Enabling the home arrow sends its taps to
        // onOptionsItemSelected.
        actionbar.setDisplayHomeAsUpEnabled(true);

        analytics = Analytics.initWithContext(this);
        updateCustomerDetails();
        setDateRange();
        listViewCreate();
        termsOfService();
        logoutAction();
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    private void updateCustomerDetails(){

        mailId = findViewById(R.id.mailIdEditText);
        regionTextView = findViewById(R.id.regionSettingsEditText);
        versionTextView = findViewById(R.id.versionTextView);

        // Concatenating with "" turns a null email into the text "null" instead of throwing an
        // exception.
        mailId.setText(""+ GlobalVariables.getInstance().loggedInCustomer.getEmailID());
        
        regionTextView.setText(""+getRegion(globalVariables.cdp));
        versionTextView.setText("2.3.1");
    }

    private void listViewCreate(){
        // The 3-hour and 1-day ranges show a date and time and end at the current time. The week,
        // month and three-month ranges show dates only and end at today's date. Index i here
        // matches index i of rangevalues and the case in the click switch.
        String timerange[] = {ThreeHoursTime+ " - "+current_time, OneDay+ " - "+current_time,OneWeek+" - "+current_week,OneMonth+" - "+current_week,ThreeMonth+" - "+current_week};
        String rangevalues[] = {getString(R.string.hours), getString(R.string.day), getString(R.string.week), getString(R.string.month), getString(R.string.months)};
        showDataListView = findViewById(R.id.showDataListview);
        timeRangeListAdapter = new TimeRangeListAdapter(this, this, rangevalues, timerange);
        showDataListView.setAdapter(timeRangeListAdapter);
        showDataListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        showDataListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The flag is set and the stored rows are deleted before the new range is saved
                // further down.
                globalVariables.overviewTimeRangeChanged = true;
                modifyRealm();
                // Every radio button shown is cleared first so that only the tapped row ends up
                // checked. getChildAt reaches only the rows on screen.
                for(int i = 0; i < parent.getChildCount(); i++) {
                    RadioButton rb = parent.getChildAt(i).findViewById(R.id.time_range_radio_button);
                    rb.setChecked(false);
                }
                RadioButton rb = view.findViewById(R.id.time_range_radio_button);
                rb.setChecked(true);

                // Spans are in seconds: 10800 is 3 hours (3×3600), 86400 is one day, 604800 is
                // seven days, 2592000 is thirty days and 7776000 is ninety days, matching the
                // labels from setDateRange. Any other position saves nothing.
                switch (position){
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

    public void showDataRange(final int timeRange){

        HashMap<String,Object> map = new HashMap<>();
        String timeFrame = globalVariables.getTimeRangeString(timeRange);
        map.put("Time Range",timeFrame);

        Realm realm = Realm.getDefaultInstance();
        RealmResults<LoggedInCustomerModel> loggedInCustomer = realm.where(LoggedInCustomerModel.class).findAll();
        // Only the first stored customer is updated. If none is stored, the range is not saved,
        // although the click handler has already deleted the stored rows.
        if(loggedInCustomer.size() > 0){
            final LoggedInCustomerModel loggedInCustomerModel = loggedInCustomer.get(0);

            // Realm-managed objects can only be changed inside a transaction, so the setter runs
            // inside executeTransaction.
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    loggedInCustomerModel.setSelectedTimeRange(timeRange);
                    Log.i("timeFrame"," >>> "+globalVariables.getTimeRange()+" >>> "+globalVariables.getIntervalForSelectedTimeRange(globalVariables.getTimeRange()));
                }
            });
        }
        // Closes the instance opened above, so loggedInCustomerModel must not be used after this
        // point.
        realm.close();
    }

    /**
     * Computes every label relative to the moment it runs. Nothing recomputes them while the
     * screen stays open.
     */
    private void setDateRange(){
        DateFormat df = new DateFormat();
        Calendar cl = Calendar.getInstance();
        current_time = df.format("MMM dd, hh:mm a", cl.getTime()).toString();

        // 60*60*3*1000 = 10,800,000 ms, which moves the calendar back three hours.
        cl.setTimeInMillis(System.currentTimeMillis() - 60 * 60 * 3 * 1000);
        ThreeHoursTime = df.format("MMM dd, hh:mm a", cl.getTime()).toString();

        cl.setTimeInMillis(System.currentTimeMillis() - 60 * 60 * 24 * 1000);
        OneDay = df.format("MMM dd, hh:mm a", cl).toString();

        cl.setTimeInMillis(System.currentTimeMillis());
        current_week = df.format("MMM dd", cl).toString();

        // Dividing by 1000 first works in whole seconds, drops the leftover milliseconds, and then
        // converts back. Example: 1,000,000,500 ms becomes 1,000,000 s, minus 604,800 gives
        // 395,200 s, which is 395,200,000 ms.
        cl.setTimeInMillis((System.currentTimeMillis()/1000 - 604800) * 1000);
        OneWeek = df.format("MMM dd", cl).toString();

        // 2592000 seconds is 30 days back.
        cl.setTimeInMillis((System.currentTimeMillis()/1000 - 2592000) * 1000);
        OneMonth = df.format("MMM dd", cl).toString();

        // 7776000 seconds is 90 days back.
        cl.setTimeInMillis((System.currentTimeMillis()/1000 - 7776000) * 1000);
        ThreeMonth = df.format("MMM dd", cl).toString();

    }

    private void termsOfService(){
        RelativeLayout termsOfService = findViewById(R.id.termsOfService);
        termsOfService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent termOfService = new Intent(getApplicationContext(),TermsActivity.class);
                startActivity(termOfService);
            }
        });

    }

    /**
     * method to logout the customer from application
     */
    private void logoutAction()
    {
        logoutButton = findViewById(R.id.logoutCard);
        whatsNew = findViewById(R.id.whatsNewCard);

        whatsNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SettingsActivity.this,troubleshootIntro.class);
                startActivity(intent);
            }
        });

        logoutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                HashMap<String,Object> customerInfo = new HashMap<>();
                // If no customer is held in memory, the event is logged with an empty property
                // map.
                if ( globalVariables.loggedInCustomer != null) {
                    customerInfo.put("Customer_email", globalVariables.loggedInCustomer.getEmailID());
                    customerInfo.put("Customer_cdp", globalVariables.loggedInCustomer.getCdpPointed());
                    customerInfo.put("Customer_ID", globalVariables.loggedInCustomer.getCustomerID());

                }
                analytics.logMixpanelEvent("Logout_button_tapped","Settings",customerInfo);

                // The toast appears at once, because the logout finishes later through the
                // callback.
                Toast.makeText(SettingsActivity.this, getText(R.string.logging_out), Toast.LENGTH_SHORT).show();

                // launchLoginActivity runs only when the token manager invokes this callback.
                tokenManager.logout(new LogoutCallback() {
                    @Override
                    public void execute() {
                        launchLoginActivity();
                    }
                });
            }
        });
    }

    /**
     * method to launch login activity
     */
    private void launchLoginActivity()
    {
        Log.i("SettingsActivity", "launchLoginActivity()");
        // Only starts the login screen; this activity is not finished here.
        Intent login = new Intent(getApplicationContext(), LoginActivityNew.class);
        startActivity(login);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow goes through onBackPressed, so it uses the same exit animation as the
        // back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        else
            return super.onOptionsItemSelected(item);
    }

    /**
     * Deletes every stored row of the bandwidth, client count, access point, client and switch
     * models. For AppRFModel it deletes only the rows whose module equals "ACCESSPOINT". It runs
     * on each range tap, before the new range is saved.
     */
    public void modifyRealm(){

        Realm realm = Realm.getDefaultInstance();
        RealmResults<BandwidthUsageModel> bandwidthUsageModelRealmResults = realm.where(BandwidthUsageModel.class).findAll();
        Parser.deleteObject(bandwidthUsageModelRealmResults);

        RealmResults<ClientsCountModel> clientsCountModelRealmResults = realm.where(ClientsCountModel.class).findAll();
        Parser.deleteObject(clientsCountModelRealmResults);

        RealmResults<AccessPointInformationModel> accessPointInformationModelRealmResults = realm.where(AccessPointInformationModel.class).findAll();
        Parser.deleteObject(accessPointInformationModelRealmResults);

        RealmResults<AppRFModel> appRFModelRealmResults = realm.where(AppRFModel.class).equalTo("module","ACCESSPOINT").findAll();
        Parser.deleteObject(appRFModelRealmResults);

        RealmResults<ClientInformationModel> clientInformationModelRealmResults =  realm.where(ClientInformationModel.class).findAll();
        Parser.deleteObject(clientInformationModelRealmResults);

        RealmResults<SwitchInformationModel> switchInformationModelRealmResults = realm.where(SwitchInformationModel.class).findAll();
        Parser.deleteObject(switchInformationModelRealmResults);

        RealmResults<SwitchPortListModel> switchPortListModelRealmResults = realm.where(SwitchPortListModel.class).findAll();
        Parser.deleteObject(switchPortListModelRealmResults);
        realm.close();
    }

    /**
     * Method to return Region in the basis of CDP.
     *
     * @param cdp String CDP shown in Settings.
     * @return String Region of Central.
     */
    String getRegion(String cdp){


        // Any host not listed below leaves the result as "-".
        String region = "-";
        // Matches the exact host string, so a host with different case or extra characters falls
        // through to "-".
        switch (cdp) {
            case "app1-apigw.central.valrorio.com":
                region = "US-1";
                break;
            case "apigw-prod2.central.valrorio.com":
                region = "US-2";
                break;
            case "eu-apigw.central.valrorio.com":
                region = "EU-1";
                break;
            case "apigw-ca.central.valrorio.com":
                region = "CANADA-1";
                break;
            case "apigw.central.valrorio.com.cn":
                region = "CHINA-1";
                break;
            case "api-ap.central.valrorio.com":
                region = "APAC-1";
                break;
            case "internal-apigw.central.valrorio.com":
                region = "INTERNAL";
                break;
            case "uber2-apigw.arubathena.com":
                region = "UBER";
                break;
            case "apigw-yoda.arubathena.com":
                region = "YODA";
                break;
            case "sandbox-apigw.example":
                region = "SANDBOX";
                break;
            case "dev-apigw.test.example":
                region = "DEVELOPER";
                break;
        }
        return region;
    }

    @Override
    public void onBackPressed() {
        // Logs whether a range was picked during this visit to the screen.
        Log.i("OverviewActivity",""+globalVariables.overviewTimeRangeChanged);
        super.onBackPressed();
        // Called after super so that the exit uses zoom_in and slide_down instead of the default
        // transition.
        overridePendingTransition( R.anim.zoom_in, R.anim.slide_down);
    }
}
