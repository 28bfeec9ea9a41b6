/*
 * Holds one title and one value as plain mutable strings; both stay null until their setter runs,
 * and nothing checks what is stored.
 */
package com.valrorio.arubacentral.android.activities.details;

/**
 * One heading/value row of a device's details list.
 */
public class DetailsDataSet {

    private String title;
    private String value;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
