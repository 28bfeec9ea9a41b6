/*
 * Holds one title and value pair as plain strings. SwitchPortDetailsActivity fills each pair, and
 * SwitchPortDetailsListAdapter shows it as one row.
 */
package com.valrorio.arubacentral.android.activities.switches.portDetails;

public class SwitchPortDetailsListDataSet {
    String portsTitle;
    String portsData;

    public String getPortsTitle() {
        return portsTitle;
    }

    public void setPortsTitle(String portsTitle) {
        this.portsTitle = portsTitle;
    }

    public String getPortsData() {
        return portsData;
    }

    public void setPortsData(String portsData) {
        this.portsData = portsData;
    }
}
