/*
 * Runs a camera barcode scanner that collects one serial number and one MAC address for a single
 * device, then opens the scanned-device list with both values. onCreate builds the scanner view
 * and asks for camera permission. startScanning runs from the permission checks or from onResume;
 * it registers the activity as result handler and resets the per-device state. Each result goes
 * through handleResult, which rejects values already stored in Realm or already taken for the
 * current device, then tries the serial and MAC validators in that order. The validators fill
 * currentlyScanningDevice and the two flags, and processTheScannedBarcode either resumes the
 * preview or, once both are set, hands off to the list screen after a delay.
 */
package com.valrorio.arubacentral.android.activities.deviceOnboarding;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.valrorio.arubacentral.android.R;
import com.valrorio.arubacentral.android.realmobjects.deviceOnboarding.ScannedDeviceModel;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.orhanobut.logger.Logger;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Implements BarcodeScanner.ResultHandler so that startScanning can register this activity to
 * receive each decoded Result in handleResult.
 */
public class BarcodeScannerActivity extends AppCompatActivity implements BarcodeScanner.ResultHandler{

    private static final String TAG = "BarcodeScannerActivity";

    // Placeholder value of a not yet scanned serial / MAC
    private static final String SCANNED_DEVICE_NULL = "<NULL>";

    ViewGroup barcodeScannerContainer;
    private BarcodeScanner barcodeScanner;
    /**
     * Serial and MAC gathered for the device being scanned. Every startScanning call replaces it
     * with a fresh instance, and showScannedDeviceList reads it when building the intent.
     */
    BarcodeDetails currentlyScanningDevice = new BarcodeDetails();
    TextView serialNumberLabel,macLabel, alertLabel;

    /**
     * Serials and MACs of every ScannedDeviceModel in Realm, kept in one flat list, so a scan
     * matching either value of any stored device is reported as already added. Rebuilt in
     * onResume.
     */
    ArrayList<String> scannedBarCodeList = new ArrayList<>();

    /**
     * Set by the validators when a serial or MAC has been taken for the current device.
     * processTheScannedBarcode stops scanning only when both are true, and both it and
     * startScanning clear them.
     */
    Boolean macAddressScanned = false, serialNumberScanned = false;

    /**
     * Texts shown in the alert label after a valid serial or MAC is recognised.
     */
    String serialSuccessMessage = "Serial Number scanned";
    String macSuccessMessage = "MAC Address scanned";

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.barcode_scanner_menu, menu);
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_barcode_scanner);

        // Views must be looked up before createScanner, which adds the scanner to
        // barcodeScannerContainer, and before checkCameraPermission, whose startScanning path
        // writes to the labels.
        barcodeScannerContainer = findViewById(R.id.barcode_scanner_container);
        serialNumberLabel = findViewById(R.id.barcode_scanner_serialNumberLabel);
        macLabel = findViewById(R.id.barcode_scanner_macLabel);
        alertLabel = findViewById(R.id.barcode_scanner_alertLabel);

            // Init barcode scanner
            createScanner();

            // Check for Camera Permission
            checkCameraPermission();

    }


    /**
     * Starts scanning at once if the camera permission is already held. Otherwise it asks for the
     * permission with request code 1, and onRequestPermissionsResult starts scanning once the user
     * grants it.
     */
    public void checkCameraPermission() {

        // Check if the Camera permission has been granted
        int permissionCheck = ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA);
        if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
            // permission is granted, start scanning
            startScanning();

        } else {
            // permission is not granted ... request a single permission ...
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA},
                    /**
                     * The request code used in ActivityCompat.requestPermissions()
                     * and returned in the Activity's onRequestPermissionsResult()
                     */
                    1);
        }
    }

    /**
     * Reloads scannedBarCodeList from every ScannedDeviceModel in the default Realm, adding the
     * serial then the MAC of each, so two stored devices give four entries. Called from onResume
     * so the duplicate check matches Realm each time the activity returns to the foreground.
     */
    public void updateScanedBarcodeList(){

        // A new list replaces the old one, so entries of devices no longer in Realm drop out.
        scannedBarCodeList = new ArrayList<>();

        Realm realm = Realm.getDefaultInstance();

        RealmResults<ScannedDeviceModel> deviceList =  realm.where(ScannedDeviceModel.class).findAll();

        for(ScannedDeviceModel scannedDevice : deviceList){
            scannedBarCodeList.add(scannedDevice.getSerial());
            scannedBarCodeList.add(scannedDevice.getMac());
        }

    }

    public void createScanner(){

        // The scanner view is created once per activity and added to the container; startScanning
        // and onPause only start and stop its camera.
        barcodeScanner = new BarcodeScanner(BarcodeScannerActivity.this);
        ArrayList<BarcodeFormat> formatsList = new ArrayList<>();
        barcodeScanner.setFormats(formatsList);
        barcodeScannerContainer.addView(barcodeScanner);

    }


    // Starts the camera and resets the labels for a new device

    public void startScanning() {

        // Register ourselves as a handler for scan results.
        barcodeScanner.setResultHandler(BarcodeScannerActivity.this);

        // Start camera
        barcodeScanner.startCamera(-1);

        // Select Autofocus Mode
        barcodeScanner.setAutoFocus(true);

        // The validators store a value only in a field that still reads SCANNED_DEVICE_NULL and
        // while its flag is clear. A new BarcodeDetails and clear flags are therefore needed for
        // each device.
        currentlyScanningDevice = new BarcodeDetails();
        macAddressScanned = serialNumberScanned = false;

        // Labels go back to their placeholder texts and light colour; the validators switch each
        // to the scanned value in the theme colour.
        serialNumberLabel.setText(getText(R.string.serial_number));
        serialNumberLabel.setTextColor(ContextCompat.getColor(BarcodeScannerActivity.this, R.color.textColorLight));

        macLabel.setText(getText(R.string.mac_address));
        macLabel.setTextColor(ContextCompat.getColor(BarcodeScannerActivity.this, R.color.textColorLight));

        // Hides any alert left over from the previous device.
        alertLabel.setVisibility(View.INVISIBLE);
    }

/**
    * Method is called after scanning and is used to process the scanned barcode
    */

    @Override
    public void handleResult(Result rawResult) {

        Logger.i("Scanner" + rawResult);

        Log.i(TAG, "handleResult() Scanned Result >>> "+ rawResult  + " >>> " + rawResult.getText());

        // Only results carrying text are checked; for any other result nothing is shown and the
        // preview is not resumed here.
        if (rawResult != null && rawResult.getText() != null) {

            String scannedValue = rawResult.getText();

            Log.i(TAG, "handleResult() Scanned List >>> "+ scannedBarCodeList);

            Boolean scanError = false;
            boolean alreadyScanned = false;

            // Check whether the scanned barcode is already added in the list
            String scanErrorMessage = null;

            // The checks run in order, so a value of any stored device wins over a match on the
            // current device's own serial or MAC. Example: rescanning the serial just taken for
            // this device sets alreadyScanned, while a serial stored in Realm sets scanError.
            if (scannedBarCodeList.contains(scannedValue)) {

                scanError = true;
                scanErrorMessage = getString(R.string.device_already_added);

            } else if(currentlyScanningDevice.getSerial().equals(scannedValue)){

                alreadyScanned = true;
                scanErrorMessage = getString(R.string.serial_added);

            } else if (currentlyScanningDevice.getMac().equals(scannedValue)){

                alreadyScanned = true;
                scanErrorMessage = getString(R.string.serial_added);

            }

            // A stored duplicate resumes the preview at once and shows a red alert.
            if (scanError) {
                barcodeScanner.resumeCameraPreview(BarcodeScannerActivity.this);
                alertLabel.setText(scanErrorMessage);
                alertLabel.setBackgroundColor(getResources().getColor(R.color.alertColorRed));
                // The hide is posted only when the label turns visible. A second alert within the
                // 3000 ms window therefore changes text and colour, but the first pending callback
                // hides it.
                if(alertLabel.getVisibility() == View.INVISIBLE){
                    alertLabel.setVisibility(View.VISIBLE);
                    alertLabel.postDelayed(new Runnable() {
                        public void run() {
                            alertLabel.setVisibility(View.INVISIBLE);
                        }
                    }, 3000);
                }
            }

            else if (alreadyScanned) {

                // Same barcode as the current device, keep scanning
                barcodeScanner.resumeCameraPreview(BarcodeScannerActivity.this);

            }

            else {

                // Update scanned result to view

                if(validateSerialNumber(scannedValue)){

                    // Reached when validateSerialNumber returned true. It has already set the
                    // label and, for a new serial, called processTheScannedBarcode, which resumes
                    // or stops the preview.
                    alertLabel.setText(serialSuccessMessage);
                    alertLabel.setBackgroundColor(getResources().getColor(R.color.statusColor1));
                    if(alertLabel.getVisibility() == View.INVISIBLE){
                        alertLabel.setVisibility(View.VISIBLE);
                        alertLabel.postDelayed(new Runnable() {
                            public void run() {
                                alertLabel.setVisibility(View.INVISIBLE);
                            }
                        }, 3000);
                    }
                }else if(validateMACAddress(scannedValue)){

                    // Reached for a MAC only when the value is not a serial. The patterns cannot
                    // overlap, because a serial is 9 or 10 characters and a MAC 12 or 15.
                    alertLabel.setText(macSuccessMessage);
                    alertLabel.setBackgroundColor(getResources().getColor(R.color.statusColor1));
                    if(alertLabel.getVisibility() == View.INVISIBLE){
                        alertLabel.setVisibility(View.VISIBLE);
                        alertLabel.postDelayed(new Runnable() {
                            public void run() {
                                alertLabel.setVisibility(View.INVISIBLE);
                            }
                        }, 3000);
                    }

                }else {
                    // Neither validator accepted the value, so scanning resumes with a prompt.
                    // This also happens when the value's kind was already taken for this device,
                    // e.g. a second, different serial for the same device.
                    barcodeScanner.resumeCameraPreview(BarcodeScannerActivity.this);
                    alertLabel.setText("Scan Serial Number/MAC Address");
                    alertLabel.setBackgroundColor(getResources().getColor(R.color.alertColorRed));
                    if(alertLabel.getVisibility() == View.INVISIBLE){
                        alertLabel.setVisibility(View.VISIBLE);
                        alertLabel.postDelayed(new Runnable() {
                            public void run() {
                                alertLabel.setVisibility(View.INVISIBLE);
                            }
                        }, 3000);
                    }
                }

            }
        }
    }


    /**
     * Returns true only when the value matches a serial pattern and no serial has been taken for
     * the current device. It then shows the serial, sets serialNumberScanned, stores the value if
     * the field still reads SCANNED_DEVICE_NULL and calls processTheScannedBarcode. Only
     * upper-case letters match: AB1234567 and AB12CDE345 pass, ab1234567 does not.
     */
    public Boolean validateSerialNumber(String scannedValue){

        // Regex check to find if the "scannedValue" follows the below pattern
        // Serial Number is either 9 characters: 2 alphanumeric followed by 7 digits,
        // or 10 characters: 2 letters followed by 8 alphanumeric
        if(scannedValue.matches("[0-9A-Z]{2}[0-9]{7}") || scannedValue.matches("[A-Z]{2}[0-9A-Z]{2}[0-9A-Z]{3}[0-9A-Z]{3}")){

            // A matching serial that arrives after one is already taken reaches the final return
            // false below.
            if(!serialNumberScanned) {

            serialNumberLabel.setText("SN: " + scannedValue);
            serialNumberLabel.setTextColor(ContextCompat.getColor(BarcodeScannerActivity.this, R.color.themeColor));
            serialNumberScanned = true;

            if(Objects.equals(currentlyScanningDevice.getSerial(), SCANNED_DEVICE_NULL)){

                currentlyScanningDevice.setSerial(scannedValue);
                processTheScannedBarcode();
            }
            return true;

        }

        } else {
            return false;
        }

        return false;

    }

    /**
     * Same flow as validateSerialNumber, for the MAC. It accepts exactly 12 upper-case hex
     * characters, e.g. 001A2B3C4D5E, or that followed by a hyphen and two digits, e.g.
     * 001A2B3C4D5E-01. Lower-case hex such as 001a2b3c4d5e is rejected.
     */
    public Boolean validateMACAddress(String scannedValue){

        // Regex check to find if the "scannedValue" follows the below pattern
        // MAC Address is 12 hex characters, optionally followed by a hyphen and 2 digits
        if(scannedValue.matches("[0-9A-F]{12}[-]{1}[0-9]{2}") || scannedValue.matches("[0-9A-F]{12}")){

            if(!macAddressScanned) {

                macLabel.setText("MAC: " + scannedValue);
                macLabel.setTextColor(ContextCompat.getColor(BarcodeScannerActivity.this,R.color.themeColor));
                macAddressScanned = true;

                if(currentlyScanningDevice.getMac() == SCANNED_DEVICE_NULL){

                    currentlyScanningDevice.setMac(scannedValue);
                    processTheScannedBarcode();
                }

                return true;

            }

        } else {
            return false;
        }

        return false;
    }

    /**
     * Called after a validator stores a new value. While only one of serial or MAC is known, it
     * resumes the preview for the next barcode. Once both are known, it clears the flags and calls
     * stopScanning without resuming the preview.
     */
    public void processTheScannedBarcode(){

        Log.i(TAG, "processTheScannedBarcode() >>> "+ scannedBarCodeList);

        if(macAddressScanned && serialNumberScanned){

            macAddressScanned =false;
            serialNumberScanned = false;

            Logger.i("Scanner Stoped!!");

            stopScanning();

        } else {

            barcodeScanner.resumeCameraPreview(BarcodeScannerActivity.this);
        }
    }

    /**
     * Removes every ScannedDeviceModel from the default Realm inside one write transaction; with
     * none stored, no transaction is opened.
     */
    public void deleteAllDevices(){

        Realm realm = Realm.getDefaultInstance();

        final RealmResults deviceList =  realm.where(ScannedDeviceModel.class).findAll();

        if(deviceList.size() > 0){

            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    // remove all matches
                     deviceList.deleteAllFromRealm();
                }
            });
        }

    }

    /**
     * After 3000 ms, opens the list in VERIFY_BARCODES mode, which passes the serial and MAC held
     * in currentlyScanningDevice at that moment.
     */
    public void stopScanning() {

        // Wait 3 seconds before showing the scanned device list
        new Handler().postDelayed(new Runnable() {

        public void run() {

            showScannedDeviceList("VERIFY_BARCODES");
        }

        }, 3000);

    }


    /**
     * Opens ScannedDeviceListBaseActivity. VERIFY_BARCODES sends the current device's serial and
     * MAC as SERIAL and MAC extras. Any other screenType, as used by the menu icon, sends the
     * current serial under SHOW_LIST.
     */
    public void showScannedDeviceList(String screenType) {

        // Show verified scanned devices
        Intent intent = new Intent(BarcodeScannerActivity.this, ScannedDeviceListBaseActivity.class);

        if(screenType == "VERIFY_BARCODES"){

            intent.putExtra("SERIAL", currentlyScanningDevice.getSerial());
            intent.putExtra("MAC", currentlyScanningDevice.getMac());

        } else {

            intent.putExtra("SHOW_LIST", currentlyScanningDevice.getSerial());

        }

        startActivity(intent);
        // Custom enter animation; onBackPressed plays its own pair when leaving.
        overridePendingTransition(R.anim.slide_in, R.anim.zoom_out);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        // Code 1 is the request code used by checkCameraPermission.
        switch (requestCode) {
            case 1: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    // permission was granted, start scanning

                    startScanning();

                } else {

                    // permission denied, inform the user
                    Toast.makeText(BarcodeScannerActivity.this, "Camera permission denied", Toast.LENGTH_SHORT).show();

                }
                return;
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            // The menu icon opens the list without waiting for a complete serial and MAC pair.
            case R.id.scanned_device_list_icon:
                showScannedDeviceList("SHOW_LIST");
                return true;

        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // onResume() restarts the camera for a new device.
        barcodeScanner.stopCamera();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the foreground. Scanning restarts only when the permission is
        // held; otherwise onRequestPermissionsResult starts it. On first launch this follows
        // onCreate, which may already have started scanning; the second call resets the same
        // state.
        updateScanedBarcodeList();
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            startScanning();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.zoom_in, R.anim.slide_down);
    }
}
