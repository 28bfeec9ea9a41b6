/*
 * Carries the scanned barcodes as one list field, which is the whole request body.
 */
package com.valrorio.arubacentral.android.networkcalls.requestBody;

import com.valrorio.arubacentral.android.activities.deviceOnboarding.BarcodeDetails;

import java.util.ArrayList;

/**
 * The scanned devices to verify or onboard.
 */
public class ScannedDeviceVerificationPOSTBody {

    private ArrayList<BarcodeDetails> deviceList;

    /**
     * Keeps the caller's list itself, not a copy.
     */
    public void setDeviceList(ArrayList<BarcodeDetails> deviceList) {
        this.deviceList = deviceList;
    }
}
