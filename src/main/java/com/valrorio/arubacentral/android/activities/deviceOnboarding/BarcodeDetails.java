package com.valrorio.arubacentral.android.activities.deviceOnboarding;

/**
 * The serial and MAC address of one scanned device, sent as JSON {"serial", "mac", "signature"}
 * to verify and onboard it. Both start as "<NULL>", the scanner's mark for a value not scanned
 * yet.
 */
public class BarcodeDetails {

    private String serial = "<NULL>";
    private String mac = "<NULL>";
    private String signature;

    public String getSerial() {
        return serial;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }
}
