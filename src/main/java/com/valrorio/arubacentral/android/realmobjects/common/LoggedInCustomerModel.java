package com.valrorio.arubacentral.android.realmobjects.common;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * The signed-in user, keyed by email, with the cluster host signed in to. selectedTimeRange is
 * the chosen time range in seconds; 0 means none was chosen yet.
 */
public class LoggedInCustomerModel extends RealmObject {
    @PrimaryKey
    private String emailID;
    private String customerID;
    private String cdpPointed;
    private long selectedTimeRange;

    /**
     * No defaults are set here, so the strings start as null and the numbers start at zero.
     */
    public LoggedInCustomerModel() {
    }

    public String getEmailID() {
        return emailID;
    }

    public void setEmailID(String emailID) {
        this.emailID = emailID;
    }

    public String getCustomerID() {
        return customerID;
    }

    public void setCustomerID(String customerID) {
        this.customerID = customerID;
    }

    public String getCdpPointed() {
        return cdpPointed;
    }

    public void setCdpPointed(String cdpPointed) {
        this.cdpPointed = cdpPointed;
    }

    public long getSelectedTimeRange() {
        return selectedTimeRange;
    }

    public void setSelectedTimeRange(long selectedTimeRange) {
        this.selectedTimeRange = selectedTimeRange;
    }
}
