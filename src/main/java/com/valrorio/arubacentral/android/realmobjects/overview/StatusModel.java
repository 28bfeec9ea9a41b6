/*
 * Caches the device status counts for an overview as one Realm row: total, up and down counts for
 * access points, switches and gateways, each up or down count with its own update time, plus
 * wireless and wired client totals. The constructor zeroes every number and fixes the primary key,
 * so a freshly built object stands for the single status record.
 */
package com.valrorio.arubacentral.android.realmobjects.overview;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class StatusModel extends RealmObject {

    /**
     * This key holds a fixed label, not a number: the constructor sets it to the literal "count",
     * so every object built without setCount shares one key, and an insert-or-update replaces the
     * stored status instead of adding a row, while a plain insert of a second such object hits
     * Realm's duplicate primary key error.
     */
    @PrimaryKey
    String count;
    /**
     * Totals have no update time of their own, and nothing here checks that up plus down equals
     * the total, so the three counts can come from different moments.
     */
    int accessPointTotal;
    int accessPointUp;
    /**
     * Each up or down count has a matching timestamp, but its setter leaves that time alone, so a
     * count and its time change together only when both setters are called.
     */
    long accessPointUpUpdatedAt;
    int accessPointDown;
    long accessPointDownUpdatedAt;
    int switchesTotal;
    int switchesUp;
    long switchUpUpdatedAt;
    int switchesDown;
    long switchDownUpdatedAt;
    int gatewayTotal;
    int gatewayUp;
    long gatewayUpUpdatedAt;
    int gatewayDown;
    long gatewayDownUpdatedAt;
    int wirelessClientsTotal;
    /**
     * Realm names the column after the field, so renaming this capitalized field changes the
     * stored schema and needs a migration.
     */
    int WiredClientsTotal;

    public StatusModel() {
        count = "count";
        accessPointTotal = 0;
        accessPointUp = 0;
        accessPointUpUpdatedAt = 0;
        accessPointDown = 0;
        accessPointDownUpdatedAt = 0;
        switchesTotal = 0;
        switchesUp = 0;
        switchUpUpdatedAt = 0;
        switchesDown = 0;
        switchDownUpdatedAt = 0;
        gatewayTotal = 0;
        gatewayUp = 0;
        gatewayUpUpdatedAt = 0;
        gatewayDown = 0;
        gatewayDownUpdatedAt = 0;
        wirelessClientsTotal = 0;
        WiredClientsTotal = 0;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public int getAccessPointTotal() {
        return accessPointTotal;
    }

    public void setAccessPointTotal(int accessPointTotal) {
        this.accessPointTotal = accessPointTotal;
    }

    public int getAccessPointUp() {
        return accessPointUp;
    }

    public void setAccessPointUp(int accessPointUp) {
        this.accessPointUp = accessPointUp;
    }

    public int getAccessPointDown() {
        return accessPointDown;
    }

    public void setAccessPointDown(int accessPointDown) {
        this.accessPointDown = accessPointDown;
    }

    public int getSwitchesTotal() {
        return switchesTotal;
    }

    public void setSwitchesTotal(int switchesTotal) {
        this.switchesTotal = switchesTotal;
    }

    public int getSwitchesUp() {
        return switchesUp;
    }

    public void setSwitchesUp(int switchesUp) {
        this.switchesUp = switchesUp;
    }

    public int getSwitchesDown() {
        return switchesDown;
    }

    public void setSwitchesDown(int switchesDown) {
        this.switchesDown = switchesDown;
    }

    public int getWirelessClientsTotal() {
        return wirelessClientsTotal;
    }

    public void setWirelessClientsTotal(int wirelessClientsTotal) {
        this.wirelessClientsTotal = wirelessClientsTotal;
    }

    public int getWiredClientsTotal() {
        return WiredClientsTotal;
    }

    /**
     * The parameter differs from the field only in case, so the assignment needs no this prefix.
     */
    public void setWiredClientsTotal(int wiredClientsTotal) {
        WiredClientsTotal = wiredClientsTotal;
    }

    public long getAccessPointUpUpdatedAt() {
        return accessPointUpUpdatedAt;
    }

    public void setAccessPointUpUpdatedAt(long accessPointUpUpdatedAt) {
        this.accessPointUpUpdatedAt = accessPointUpUpdatedAt;
    }

    public long getAccessPointDownUpdatedAt() {
        return accessPointDownUpdatedAt;
    }

    public void setAccessPointDownUpdatedAt(long accessPointDownUpdatedAt) {
        this.accessPointDownUpdatedAt = accessPointDownUpdatedAt;
    }

    public long getSwitchUpUpdatedAt() {
        return switchUpUpdatedAt;
    }

    public void setSwitchUpUpdatedAt(long switchUpUpdatedAt) {
        this.switchUpUpdatedAt = switchUpUpdatedAt;
    }

    public long getSwitchDownUpdatedAt() {
        return switchDownUpdatedAt;
    }

    public void setSwitchDownUpdatedAt(long switchDownUpdatedAt) {
        this.switchDownUpdatedAt = switchDownUpdatedAt;
    }

    public int getGatewayTotal() {
        return gatewayTotal;
    }

    public void setGatewayTotal(int gatewayTotal) {
        this.gatewayTotal = gatewayTotal;
    }

    public int getGatewayUp() {
        return gatewayUp;
    }

    public void setGatewayUp(int gatewayUp) {
        this.gatewayUp = gatewayUp;
    }

    public long getGatewayUpUpdatedAt() {
        return gatewayUpUpdatedAt;
    }

    public void setGatewayUpUpdatedAt(long gatewayUpUpdatedAt) {
        this.gatewayUpUpdatedAt = gatewayUpUpdatedAt;
    }

    public int getGatewayDown() {
        return gatewayDown;
    }

    public void setGatewayDown(int gatewayDown) {
        this.gatewayDown = gatewayDown;
    }

    public long getGatewayDownUpdatedAt() {
        return gatewayDownUpdatedAt;
    }

    public void setGatewayDownUpdatedAt(long gatewayDownUpdatedAt) {
        this.gatewayDownUpdatedAt = gatewayDownUpdatedAt;
    }

}
