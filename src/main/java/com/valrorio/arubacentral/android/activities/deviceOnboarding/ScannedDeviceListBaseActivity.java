/*
 * Shows scanned devices on a two-page ViewPager: page 0 holds verified devices and page 1 holds
 * failed ones. onResume reads a serial and MAC from the launching intent, makes sure the access
 * token is valid (refreshing it if needed), and POSTs them for verification. The answer is stored
 * as a ScannedDeviceModel in Realm, and the pager is rebuilt. Fragments report their checked rows
 * through onSelectionChanged, and the action bar's add and delete items act on those selections.
 * apiRequestInProgress is set around each network call, and onBackPressed uses it to hold the user
 * on the screen until the call ends.
 */
package com.valrorio.arubacentral.android.activities.deviceOnboarding;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.Toast;

import com.valrorio.arubacentral.android.R;
import com.valrorio.arubacentral.android.common.APIGWTokenManager;
import com.valrorio.arubacentral.android.common.Analytics;
import com.valrorio.arubacentral.android.common.GlobalVariables;
import com.valrorio.arubacentral.android.networkcalls.NetworkClient;
import com.valrorio.arubacentral.android.networkcalls.NetworkOperations;
import com.valrorio.arubacentral.android.networkcalls.callback.APIGWCallback;
import com.valrorio.arubacentral.android.networkcalls.requestBody.ScannedDeviceVerificationPOSTBody;
import com.valrorio.arubacentral.android.realmobjects.common.APIGWTokenModel;
import com.valrorio.arubacentral.android.realmobjects.common.LoggedInCustomerModel;
import com.valrorio.arubacentral.android.realmobjects.deviceOnboarding.ScannedDeviceModel;
import com.orhanobut.logger.Logger;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ScannedDeviceListBaseActivity extends AppCompatActivity {

    /**
     * Set in onCreateOptionsMenu; setTabChanges needs it, so setTabChanges must not run before the
     * menu is inflated.
     */
    Menu menuValue;
    GlobalVariables globalVariables = GlobalVariables.getInstance();
    APIGWTokenManager tokenManager = APIGWTokenManager.getInstance();

    /**
     * Retrofit service used for the verification and onboarding POSTs; both calls pass the access
     * token held by GlobalVariables.
     */
    NetworkOperations networkOperations = NetworkClient.getInstance().networkOperations;
    /**
     * currentlyScanningDevice holds the serial and raw MAC taken from the intent until
     * updateDeviceStatus stores it and swaps in a blank instance; device is reassigned for each
     * entry built by getVerifiedDeviceList.
     */
    BarcodeDetails device, currentlyScanningDevice;
    /**
     * Keys are serials and values are raw MACs. Both maps are replaced wholesale by onSelectionChanged.
     */
    HashMap<String, String> verifiedDevicesList = new HashMap();
    /**
     * Serial-to-MAC selection from the failed-devices page; deleteSelectedDevices reads it when
     * any page other than 0 is current.
     */
    HashMap<String, String> failedDeviceList = new HashMap();
    /**
     * The signed, colon-formatted list sent to the onboarding endpoint; getVerifiedDeviceList
     * rebuilds it from verifiedDevicesList on each onboarding attempt.
     */
    ArrayList<BarcodeDetails> onBoardingDeviceList = new ArrayList<>();

    /**
     * Captured in onAttachFragment when a fragment of exactly this class attaches.
     */
    InvalidDeviceListFragment invalidDeviceListFragment;

    /**
     * Page count handed to every ViewPageAdapterScanner this class creates, matching the two tab
     * indexes (0 verified, 1 failed) used below.
     */
    int length = 2;
    /**
     * True from just before a verification or onboarding request until its callback, or a failure
     * while setting it up, clears it; onBackPressed ignores back presses while it is true.
     */
    Boolean apiRequestInProgress = false;

    Analytics analytics;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Keeps a reference to the invalid-list fragment; the check uses exact class equality, so a
     * subclass instance is not captured.
     */
    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);

        if(fragment.getClass().equals(InvalidDeviceListFragment.class)){

            invalidDeviceListFragment = (InvalidDeviceListFragment) fragment;
        }
    }

    /**
     * Inflates the barcode menu and stores it, then applies the per-page item state; viewPager
     * already exists here because onCreate builds it first.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.barcode_menu, menu);

        menuValue = menu;

        setTabChanges();

        return true;
    }

    /**
     * Builds analytics, the layout and the pager; the scan itself is handled in onResume, not
     * here.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        analytics = Analytics.initWithContext(this);

        device = new BarcodeDetails();

        setContentView(R.layout.activity_access_points_layout);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        tabLayout();
    }

    /**
     * The first resume after a scan verifies the device passed in the SERIAL and MAC extras;
     * either extra equal to "<NULL>" means nothing was scanned, so no request is made.
     */
    @Override
    protected void onResume() {
        super.onResume();

        // Once SHOW_LIST is set on the intent, later resumes (for example after returning from
        // another screen) skip this block, so the same scan is not verified twice.
        if (getIntent().getStringExtra("SHOW_LIST") == null) {

            String serial = getIntent().getStringExtra("SERIAL");
            String mac    = getIntent().getStringExtra("MAC");

            if (!serial.equals("<NULL>") && !mac.equals("<NULL>")) {

                Log.i("BarcodeBaseActivity", "onActivityResult() Scanned Device >>> Serial: " + serial + " MAC: " + mac);

                currentlyScanningDevice = new BarcodeDetails();

                currentlyScanningDevice.setSerial(serial);
                currentlyScanningDevice.setMac(mac);

                verifyScannedBarcodes();
                // Verified once: later resumes only show the list.
                getIntent().putExtra("SHOW_LIST", serial);
            }
        }
    }

    /**
     * Creates the first adapter; refresh later replaces it with a fresh one.
     */
    private void tabLayout() {

        viewPager = findViewById(R.id.viewPager);
        pageAdapter = new ViewPageAdapterScanner(getSupportFragmentManager(), getApplicationContext(), length);
        viewPager.setAdapter(pageAdapter);
    }

    /**
     * Both pages show the add and delete items; the only difference is the flag passed to
     * activateActionbarDoneItem, true on page 0 and false on page 1.
     */
    private void setTabChanges() {

        if (viewPager.getCurrentItem() == 0) {
        
            menuValue.findItem(R.id.addItem).setVisible(true);
            menuValue.findItem(R.id.delete).setVisible(true);
            globalVariables.activateActionbarDoneItem(true, R.id.addItem, menuValue, getResources());
        }

        else if(viewPager.getCurrentItem() == 1){
        
            menuValue.findItem(R.id.addItem).setVisible(true);
            menuValue.findItem(R.id.delete).setVisible(true);

            globalVariables.activateActionbarDoneItem(false, R.id.addItem, menuValue, getResources());
        }
    }

    /**
     * Add onboards the verified selection; delete removes the current page's selection from Realm
     * and then rebuilds the pager on the same page, so the removed rows disappear.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            case android.R.id.home:

                onBackPressed();
                return true;

            case R.id.addItem:

                onboardVerifiedDevices();
                return true;

            case R.id.delete:

                deleteSelectedDevices();
                refresh(viewPager.getCurrentItem());
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Rebuilds the pager with a new adapter rather than updating the old one, then reselects the
     * page index given, such as 1 to land on failed devices.
     */
    public void refresh(int reloadViewPosition) {

        pageAdapter = new ViewPageAdapterScanner(getSupportFragmentManager(), getApplicationContext(), length);
        viewPager.setAdapter(pageAdapter);

        viewPager.setCurrentItem(reloadViewPosition);
    }

    /**
     * Token gate before verification. With a valid token for the logged-in email it verifies at
     * once; otherwise it refreshes with the stored refresh token and verifies only if the refresh
     * succeeds. A failed refresh leaves the scan unverified, with no status written.
     */
    private void verifyScannedBarcodes() {

        if (tokenManager.doesTokenValid(globalVariables.loggedInCustomer.getEmailID())) {

            verifyDevice();
        }

        else {

            APIGWTokenModel tokenModel = tokenManager.getAPIGWToken(globalVariables.loggedInCustomer.getEmailID());

            tokenManager.refreshAccessToken(tokenModel.getRefreshToken(), new APIGWCallback() {
                @Override
                public void refreshTokenCallback(Boolean refreshSuccessful) {

                    if (refreshSuccessful) {

                        verifyDevice();
                    }
                }
            });
        }
    }

    /* Make an API call to verify device */
    private void verifyDevice() {

        // Set before building the request so back navigation is blocked for the whole call.
        apiRequestInProgress = true;

        try {

            ScannedDeviceVerificationPOSTBody verificationPOSTBody = new ScannedDeviceVerificationPOSTBody();

            ArrayList<BarcodeDetails> deviceList = new ArrayList<>();

            BarcodeDetails device = new BarcodeDetails();

            device.setSerial(currentlyScanningDevice.getSerial());
            // The server is sent the colon-separated MAC, while currentlyScanningDevice keeps the
            // raw form that later goes into Realm.
            device.setMac(fixMac(currentlyScanningDevice.getMac()));

            deviceList.add(device);

            verificationPOSTBody.setDeviceList(deviceList);

            // Only deviceList goes to the call; verificationPOSTBody receives the same list but is
            // not passed to it. The request runs asynchronously and its result arrives in the
            // callbacks below.
            networkOperations.verifyScannedBarcodes(GlobalVariables.getInstance().accessToken,
                    "application/json", deviceList).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                    apiRequestInProgress = false;

                    if (response.isSuccessful()) {

                        try {

                            // A 2xx body is parsed as JSON and sorted by
                            // updateVerifiedDeviceStatus. A read error, unparseable JSON or a
                            // missing array key from updateVerifiedDeviceStatus lands in the
                            // catches and marks the device FAILED with comment "Error".
                            String verificationProcessResult = response.body().string();
                            JSONObject verificationProcessJSONObject = new JSONObject(verificationProcessResult);

                            updateVerifiedDeviceStatus(verificationProcessJSONObject);
                        }

                        catch (IOException e) {

                            e.printStackTrace();
                            updateDeviceStatus("FAILED", currentlyScanningDevice.getSerial(), currentlyScanningDevice.getMac(), "Error");
                        }

                        catch (JSONException e) {

                            e.printStackTrace();
                            updateDeviceStatus("FAILED", currentlyScanningDevice.getSerial(), currentlyScanningDevice.getMac(), "Error");
                        }
                    }

                    else {

                        try {

                            // For non-2xx answers the error body's "code" field becomes the stored
                            // comment. A missing body gives "Error", and a missing field or bad
                            // JSON ends in the JSONException catch, which also gives "Error".
                            if (response.errorBody() != null) {

                                String verificationProcessResult = response.errorBody().string();
                                JSONObject verificationProcessJSONObject = new JSONObject(verificationProcessResult);

                                if (verificationProcessJSONObject.getString("code") != null) {

                                    updateDeviceStatus("FAILED", currentlyScanningDevice.getSerial(), currentlyScanningDevice.getMac(), verificationProcessJSONObject.getString("code"));
                                }

                                else {

                                    updateDeviceStatus("FAILED", currentlyScanningDevice.getSerial(), currentlyScanningDevice.getMac(), "Error");
                                }
                            }

                            else {

                                updateDeviceStatus("FAILED", currentlyScanningDevice.getSerial(), currentlyScanningDevice.getMac(), "Error");
                            }
                        }

                        catch (IOException e) {

                            e.printStackTrace();
                            updateDeviceStatus("FAILED", currentlyScanningDevice.getSerial(), currentlyScanningDevice.getMac(), "Error");
                        }

                        catch (JSONException e) {

                            e.printStackTrace();
                            updateDeviceStatus("FAILED", currentlyScanningDevice.getSerial(), currentlyScanningDevice.getMac(), "Error");
                        }
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {

                    // A transport failure such as no network is stored as FAILED with comment
                    // "Error", so the scan still shows on the failed page.
                    updateDeviceStatus("FAILED", currentlyScanningDevice.getSerial(), currentlyScanningDevice.getMac(), "Error");
                    apiRequestInProgress = false;
                }
            });
        }

        catch (Exception e) {

            // Covers exceptions thrown while building or enqueueing the request. No callback will
            // run in that case, so the flag has to be cleared here.
            apiRequestInProgress = false;
        }
    }

    // Populates the respective hash maps with the given values //
    public void onSelectionChanged(String operationType, HashMap<String, String> deviceList) {

        // Called by the list fragments. Any type other than "VERIFIED" replaces the failed
        // selection, and the map is kept by reference, so later changes the fragment makes to it
        // are seen here.
        Log.i("BarcodeBaseActivity", "onSelectionChanged() >>> " + operationType + " >>> " + deviceList);

        if (operationType.equals("VERIFIED")) {

            verifiedDevicesList = deviceList;
        }

        else {

            failedDeviceList = deviceList;
        }
    }

    /* Populates the onBoardingDeviceList with the serial and MAC provided */
    public void getVerifiedDeviceList() {

        // Cleared first so entries from an earlier attempt are not sent again. If
        // verifiedDevicesList is empty, the list stays empty and onboardDevices sends nothing.
        onBoardingDeviceList.clear();

        for (String key : verifiedDevicesList.keySet()) {
            
            Log.i("BarcodeBaseActivity", "getVerifiedDeviceList() >>> " + key);
            
            device = new BarcodeDetails();
            device.setSerial(key);
            device.setMac(fixMac(verifiedDevicesList.get(key)));
            // Every entry gets the same signature, because getHmac_SHA256 depends only on
            // SECRET_KEY and not on the device.
            device.setSignature(getHmac_SHA256(globalVariables.SECRET_KEY));

            onBoardingDeviceList.add(device);
        }
    }

    /* Checks whether the current access token is valid or needs a refresh */
    private void onboardVerifiedDevices() {

        // Same token gate as verifyScannedBarcodes: onboarding runs directly, or after a refresh
        // that succeeds, and does nothing if the refresh fails.
        if (tokenManager.doesTokenValid(globalVariables.loggedInCustomer.getEmailID())) {

            onboardDevices();
        }

        else {

            APIGWTokenModel tokenModel = tokenManager.getAPIGWToken(globalVariables.loggedInCustomer.getEmailID());

            tokenManager.refreshAccessToken(tokenModel.getRefreshToken(), new APIGWCallback() {
                @Override
                public void refreshTokenCallback(Boolean refreshSuccessful) {

                    if (refreshSuccessful) {

                        onboardDevices();
                    }
                }
            });
        }
    }

    /* Make an API call to onboard the verified device */
    private void onboardDevices() {

        // Builds the list from the current selection before checking its size; with no verified
        // devices selected, no toast and no request happen.
        getVerifiedDeviceList();

        if (onBoardingDeviceList.size() > 0) {

            apiRequestInProgress = true;

            Toast.makeText(ScannedDeviceListBaseActivity.this, getString(R.string.onboarding), Toast.LENGTH_SHORT).show();
            try {

                ScannedDeviceVerificationPOSTBody onboardingPOSTBody = new ScannedDeviceVerificationPOSTBody();
                onboardingPOSTBody.setDeviceList(onBoardingDeviceList);

                networkOperations.onboardVerifiedDevices(
                        GlobalVariables.getInstance().accessToken,
                        "application/json",
                        onBoardingDeviceList).enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                        apiRequestInProgress = false;

                        if (response.isSuccessful()) {

                            try {

                                String onboardingProcessResult = response.body().string();

                                // A body of exactly "{}" means every device sent was onboarded, so
                                // all of them are deleted locally. Any other body is split into
                                // its available, blocked and invalid arrays.
                                if (onboardingProcessResult.equals("{}")) {

                                    deleteOnboardedDevices();
                                }

                                else {

                                    JSONObject onboardingProcessJSONObject = new JSONObject(onboardingProcessResult);
                                    updateOnboardedDeviceStatus(onboardingProcessJSONObject);
                                }
                            } 
                            
                            catch (IOException | JSONException e) {

                                // Parse and read errors are only printed, and a non-2xx response
                                // is not handled at all, so in both cases the Realm records and
                                // selections stay as they were.
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {

                        apiRequestInProgress = false;
                    }
                });
            } 
            
            catch (Exception e) {

                apiRequestInProgress = false;
            }
        }
    }

    /* Updates the device status (verified, blocked or invalid) upon successful verification */
    public void updateVerifiedDeviceStatus(JSONObject verificationProcessJSONObject) throws JSONException {

        /* Devices available for onboarding */
        JSONArray availableDeviceJSONArray = verificationProcessJSONObject.getJSONArray("available_device");

        // Only the first element of each array is read, since verifyDevice always sends a single
        // device. The arrays are handled in the order available, blocked, invalid, and a missing
        // array key throws JSONException back to the caller.
        if (availableDeviceJSONArray.length() > 0) {

            JSONObject availableDeviceJSONObject = availableDeviceJSONArray.getJSONObject(0);
            logMixpanelEvent("SN_MAC_Verification", availableDeviceJSONObject.getString("serial"),
                    availableDeviceJSONObject.getString("mac"), "VERIFIED", "VERIFIED_SUCCESSFULLY");

            // An empty comment marks a clean verification; updateDeviceStatus then puts the device
            // on page 0.
            updateDeviceStatus("VERIFIED", availableDeviceJSONObject.getString("serial"), availableDeviceJSONObject.getString("mac"), "");
        }

        /* Blocked devices are marked as failed */
        JSONArray blockedDeviceJSONArray = verificationProcessJSONObject.getJSONArray("blocked_device");

        if (blockedDeviceJSONArray.length() > 0) {

            JSONObject blockedDeviceJSONObject = blockedDeviceJSONArray.getJSONObject(0);
            logMixpanelEvent("SN_MAC_Verification", blockedDeviceJSONObject.getString("serial"), blockedDeviceJSONObject.getString("mac"),
                    "BLOCKED", "BLOCKED_DEVICE");
            updateDeviceStatus("FAILED", blockedDeviceJSONObject.getString("serial"), blockedDeviceJSONObject.getString("mac"), "BLOCKED_DEVICE");
        }

        /* Invalid devices carry the reason for failure in their status */
        JSONArray invalidDeviceJSONArray = verificationProcessJSONObject.getJSONArray("invalid_device");

        if (invalidDeviceJSONArray.length() > 0) {

            JSONObject invalidDeviceJSONObject = invalidDeviceJSONArray.getJSONObject(0);
            logMixpanelEvent("SN_MAC_Verification", invalidDeviceJSONObject.getString("serial"), invalidDeviceJSONObject.getString("mac"),
                    "INVALID", invalidDeviceJSONObject.getString("status"));
            // The server's "status" text for an invalid device becomes the stored comment, and the
            // same text goes to analytics as the description.
            updateDeviceStatus("FAILED", invalidDeviceJSONObject.getString("serial"), invalidDeviceJSONObject.getString("mac"), invalidDeviceJSONObject.getString("status"));
        }
    }

    /* Updates the status of the individual device */
    private void updateDeviceStatus(String onBoardingStatus, String deviceSerial, String deviceMAC, String onboardingProcessSummary) {

        // Only the passed serial and MAC are checked against the "<NULL>" marker, but the record
        // written takes its serial and MAC from currentlyScanningDevice.
        if (!deviceSerial.equals("<NULL>") && !deviceMAC.equals("<NULL>")) {

            Realm realm = Realm.getDefaultInstance();

            final ScannedDeviceModel deviceModel = new ScannedDeviceModel();

            deviceModel.setSerial(currentlyScanningDevice.getSerial());
            deviceModel.setMac(currentlyScanningDevice.getMac());
            deviceModel.setStatus(onBoardingStatus);
            deviceModel.setComments(onboardingProcessSummary);

            Log.i("BarcodeBaseActivity", "updateDeviceStatus() >>> " + deviceModel);

            // Reset after its values are copied into deviceModel, so that a later call stores a
            // blank device rather than this one.
            currentlyScanningDevice = new BarcodeDetails();

            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {

                    // Inserts the model, or replaces the stored record that has the same primary
                    // key, inside a Realm write transaction.
                    realm.copyToRealmOrUpdate(deviceModel);
                }
            });

            // FAILED results open page 1 and any other status opens page 0, so the user sees where
            // the device landed.
            int reloadViewPosition = onBoardingStatus.equals("FAILED") ? 1 : 0;
            refresh(reloadViewPosition);
        }
    }

    /* Process onboarded device status and update information */
    public void updateOnboardedDeviceStatus(JSONObject onBoardedDeviceJSONObject) throws JSONException {

        // With mixed results the pager is rebuilt more than once: deleteAddedDevice ends on page
        // 0, then the blocked and invalid handling end on page 1, so the failed page is what stays
        // shown.
        Log.i("BarcodeBaseActivity", "updateOnboardedDeviceStatus() >>> " + onBoardedDeviceJSONObject);

        /* Available devices were onboarded successfully */
        JSONArray availableDeviceJSONArray = onBoardedDeviceJSONObject.getJSONArray("available_device");

        // A successful response still throws JSONException here if any of the three array keys is
        // missing, and the caller's catch only prints it.
        if (availableDeviceJSONArray.length() > 0) {

            deleteAddedDevice(availableDeviceJSONArray);
        }

        /* Blocked devices could not be onboarded */
        JSONArray blockedDeviceJSONArray = onBoardedDeviceJSONObject.getJSONArray("blocked_device");

        if (blockedDeviceJSONArray.length() > 0) {

            updateFailedDeviceWhenOnboarding("BLOCKED", blockedDeviceJSONArray);
        }

        /* Invalid devices could not be onboarded */
        JSONArray invalidDeviceJSONArray = onBoardedDeviceJSONObject.getJSONArray("invalid_device");

        if (invalidDeviceJSONArray.length() > 0) {

            updateFailedDeviceWhenOnboarding("INVALID", invalidDeviceJSONArray);
        }
    }

    /* Deletes the onboarded devices after successful onboarding */
    private void deleteOnboardedDevices() throws JSONException {

        // Used only for the "{}" response, where the list that was sent is taken to be fully
        // onboarded.
        Log.i("BarcodeBaseActivity", "deleteOnboardedDevices() >>> " + onBoardingDeviceList);

        /* All the devices are onboarded successfully, so delete all the devices from table */
        for (final BarcodeDetails device : onBoardingDeviceList) {

            // Each device is logged as onboarded and its Realm record removed by serial.
            logMixpanelEvent("SN_MAC_Onboarding", device.getSerial(), device.getMac(), "ONBOARDED", "ONBOARDED_SUCCESSFULLY");
            deleteDevice(device.getSerial());
        }

        // Runs after the loop because completeOnboarding clears onBoardingDeviceList, the list
        // being iterated.
        completeOnboarding();
    }

    /* Deletes the device added after successful onboarding */
    private void deleteAddedDevice(JSONArray availableDeviceJSONArray) throws JSONException {

        // Used for partial success: only the serials in the server's available_device array are
        // logged and deleted, whatever was selected.
        Log.i("BarcodeBaseActivity", "deleteAddedDevice() >>> " + availableDeviceJSONArray);

        /* Some of the devices are onboarded successfully, so delete particular device from table, listed in available_device */
        for (int i=0; i < availableDeviceJSONArray.length(); i++) {

            JSONObject availableDeviceJSONObject = availableDeviceJSONArray.getJSONObject(i);

            logMixpanelEvent("SN_MAC_Onboarding", availableDeviceJSONObject.getString("serial"), availableDeviceJSONObject.getString("mac"),
                    "ONBOARDED", "ONBOARDED_SUCCESSFULLY");
            deleteDevice(availableDeviceJSONObject.getString("serial"));
        }

        // This also clears the whole verified selection, including devices the server listed as
        // blocked or invalid.
        completeOnboarding();
    }

    /* Clear existing verified devices and switch to the first tab */
    public void completeOnboarding() {

        // Clears the list sent to the server and the selection map shared through onSelectionChanged.
        Toast.makeText(ScannedDeviceListBaseActivity.this, getString(R.string.onboarded_successfully), Toast.LENGTH_SHORT).show();
        // Both lists are cleared, so a second tap on add before reselecting sends nothing.
        onBoardingDeviceList.clear();
        verifiedDevicesList.clear();

        refresh(0);
    }

    /* device status is updated to FAILED with status message */
    private void updateFailedDeviceWhenOnboarding(final String failureType, final JSONArray jsonArray) throws JSONException {

        // For each serial in the array, the first stored record with that serial is marked FAILED.
        // Serials with no stored record are skipped without error, and the pager always ends on
        // page 1.
        Realm realm = Realm.getDefaultInstance();

        for (int i=0; i < jsonArray.length(); i++) {

            final int index = i;
            final RealmResults<ScannedDeviceModel> results = realm.where(ScannedDeviceModel.class).equalTo("serial",
                    jsonArray.getJSONObject(index).getString("serial")).findAll();

            if (results.size() > 0) {

                ScannedDeviceModel scannedDeviceModel = results.get(0);

                // Logged before the transaction, so the description sent to analytics is the
                // comment stored from verification, not the new onboarding reason.
                logMixpanelEvent("SN_MAC_Onboarding", scannedDeviceModel.getSerial(), scannedDeviceModel.getMac(),
                        failureType, scannedDeviceModel.getComments());

                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {

                        results.get(0).setStatus("FAILED");

                        try {

                            String onboardingProcessSummary = "";

                            // BLOCKED entries get the fixed comment "BLOCKED_DEVICE", and others
                            // take the server's "status" field. A missing "status" throws here and
                            // is only printed, so the record keeps its FAILED status with its old
                            // comment.
                            if (failureType == "BLOCKED") {

                                onboardingProcessSummary = "BLOCKED_DEVICE";
                            }

                            else {

                                onboardingProcessSummary = jsonArray.getJSONObject(index).getString("status");
                            }

                            if (onboardingProcessSummary == null) {

                                onboardingProcessSummary = "Error";
                            }

                            results.get(0).setComments(onboardingProcessSummary);
                        }

                        catch (JSONException e) {

                            e.printStackTrace();
                        }
                    }
                });
            }
        }
        refresh(1);
    }
    /**
     * The page decides which selection is deleted: page 0 uses verifiedDevicesList and any other
     * page uses failedDeviceList. An empty selection shows no toast and changes nothing. The
     * caller, onOptionsItemSelected, rebuilds the pager afterwards.
     */
    public void deleteSelectedDevices() {

        Logger.i("verifiedDevicesList"+verifiedDevicesList.size());
        if (viewPager.getCurrentItem() == 0) {

            Log.i("BarcodeBaseActivity", "deleteSelectedDevices() >>> " + verifiedDevicesList);

            if (verifiedDevicesList.size() > 0) {

                Toast.makeText(ScannedDeviceListBaseActivity.this, getString(R.string.device_deleted), Toast.LENGTH_SHORT).show();

                // Each key is a serial, so every Realm record with that serial is removed.
                for (String key : verifiedDevicesList.keySet()) {
                    
                    deleteDevice(key);
                }

                // Clears the selected verified devices //
                verifiedDevicesList.clear();
            }
        }

        else {

            if (failedDeviceList.size() > 0) {

                Toast.makeText(ScannedDeviceListBaseActivity.this, getString(R.string.device_deleted), Toast.LENGTH_SHORT).show();

                for (String key : failedDeviceList.keySet()) {
                    
                    deleteDevice(key);
                }

                // Clears the selected failed devices //
                failedDeviceList.clear();
            }
        }
    }

    /* Deletes respective devices from the table */
    public void deleteDevice(String serial) {

        // Deletes every record whose serial matches, in one write transaction. If none match, no
        // transaction is opened.
        Realm realm = Realm.getDefaultInstance();
        final RealmResults results = realm.where(ScannedDeviceModel.class).equalTo("serial", serial).findAll();

        if (results.size() > 0) {

            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {

                    results.deleteAllFromRealm();
                }
            });
        }
    }

    /* Calculate HMAC SHA 256 hash of the app key (SECRET_KEY) */
    private String getHmac_SHA256(String SECRET_KEY) {

        // Stays null if the algorithm, encoding or key is rejected, so the device signature is
        // null in that case.
        String result = null;

        try {

            String algorithm = "HmacSHA256";
            Key key;

            // The key bytes are SECRET_KEY in UTF-8.
            key = new SecretKeySpec(SECRET_KEY.getBytes("UTF-8"), algorithm);
            Mac mac = Mac.getInstance(algorithm);
            mac.init(key);
            byte[] rawHmac;
            // doFinal is called with no prior update, so the result is the HMAC-SHA256 of an empty
            // message keyed by SECRET_KEY: 32 bytes, giving 64 hex characters.
            rawHmac = mac.doFinal();

            StringBuffer hexString = new StringBuffer();

            for (byte singleByte : rawHmac) {

                // Adding 0x100 forces three hex digits, and substring(1) drops the leading 1 to
                // keep a zero-padded pair: byte 0x0A gives 10+256=266, "10a", then "0a"; byte -1
                // gives 255+256=511, "1ff", then "ff".
                hexString.append(Integer.toString((singleByte & 0xFF) + 0x100, 16).substring(1));
            }
            result = hexString.toString();
        }

        catch (NoSuchAlgorithmException | UnsupportedEncodingException | InvalidKeyException e) {

            e.printStackTrace();
        }

        return result;
    }

    /* Inserts a colon after every two characters of the MAC address */
    static String fixMac(String mac) {

        // A colon is added after each odd index except the last character. For example,
        // "aabbccddeeff" becomes "aa:bb:cc:dd:ee:ff" (17 characters, within the capacity of 18),
        // an odd-length "abc" becomes "ab:c", and an empty string stays empty. A null mac throws
        // NullPointerException at mac.length().
        StringBuilder stringBuilder = new StringBuilder(18);

        for (int i = 0; i < mac.length(); i++) {

            stringBuilder.append(mac.charAt(i));

            if (i%2 == 1 && i != mac.length()-1) {

                stringBuilder.append(':');
            }
        }

        return stringBuilder.toString();
    }

    /**
     * Sends an analytics event under the "Device_Onboarding" category with six attributes:
     * customer ID, customer email, serial, MAC, status and description.
     */
    public void logMixpanelEvent(String event, String serial, String mac, String status, String description) {

        // The customer ID and email are those of the signed-in customer.
        LoggedInCustomerModel customerModel = globalVariables.loggedInCustomer;
        HashMap<String, Object> attributes = new HashMap<>();

        attributes.put("Customer-ID", customerModel.getCustomerID());
        attributes.put("Customer-Email", customerModel.getEmailID());
        attributes.put("Serial", serial);
        attributes.put("MAC", mac);
        attributes.put("Status", status);
        attributes.put("Description", description);

        analytics.logMixpanelEvent(event, "Device_Onboarding", attributes);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * While apiRequestInProgress is true, back presses (including the home arrow, which calls
     * this) are ignored. Otherwise the activity closes with the zoom-in/slide-out transition.
     */
    @Override
    public void onBackPressed() {

        if (!apiRequestInProgress) {
            super.onBackPressed();
            overridePendingTransition(R.anim.zoom_in, R.anim.slide_out);
        }
    }

    /**
     * Replaced on every refresh; viewPager below is found once in tabLayout and kept for the
     * activity's life.
     */
    ViewPageAdapterScanner pageAdapter;
    ViewPager viewPager;
}
