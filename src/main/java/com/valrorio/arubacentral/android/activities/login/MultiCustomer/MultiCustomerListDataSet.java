package com.valrorio.arubacentral.android.activities.login.MultiCustomer;

/**
 * One customer of a user who belongs to several, as listed for the user to pick from.
 */
public class MultiCustomerListDataSet {

    private String name;
    private String customerID;
    private String customerEmail;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCustomerID() {
        return customerID;
    }

    public void setCustomerID(String customerID) {
        this.customerID = customerID;
    }

    public void setCustomerEmail(String customerEmail) {
        this.customerEmail = customerEmail;
    }
}
