/*
 * Holds one tunnel of a gateway as a Realm row keyed by an int map id, with the gateway named only
 * by the serial text column. Measurements such as latency, loss, avgMosScore and vlanId are text,
 * while connectionUptime and updatedAt are longs. Managed instances read and write through Realm,
 * so setters need a write transaction and the object stays on the thread of its Realm.
 */
package com.valrorio.arubacentral.android.realmobjects.gateway;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Realm-persisted tunnel of a gateway. mapId is the primary key and serial only names the gateway,
 * so tunnels of two gateways with the same map id replace each other.
 */
public class GatewayTunnelsModel extends RealmObject {
    /**
     * An int key defaults to 0, so every tunnel saved without calling setMapId shares key 0 and an
     * update-style save keeps only the last of them.
     */
    @PrimaryKey
    private int mapId;
    /**
     * Plain text with no link to a gateway row, so a gateway's tunnels are found by querying this
     * column.
     */
    private String serial;
    /**
     * Text rather than a number, so Realm sorts and compares it as a string, where "10" comes
     * before "9".
     */
    private String avgMosScore;
    /**
     * Unset, this reads 0.
     */
    private long connectionUptime;
    private String destinationIp;
    private String lastDownReason;
    /**
     * Also text, so the same string ordering holds here and for loss and vlanId.
     */
    private String latency;
    private String linkId;
    private String linkTag;
    private String loss;
    private String mapName;
    private String name;
    private String sourceIp;
    private String status;
    private String uplinkPort;
    private String vlanId;
    /**
     * Kept per tunnel row, so tunnels of one gateway can hold different values when saved at
     * different times.
     */
    private long updatedAt;

    /**
     * No defaults are set here, so the strings start as null and the numbers start at zero.
     */
    public GatewayTunnelsModel() {
    }

    public int getMapId() {
        return mapId;
    }

    /**
     * Realm rejects a change of the primary key on a managed row, so the map id must be set before
     * the first save.
     */
    public void setMapId(int mapId) {
        this.mapId = mapId;
    }

    public String getSerial() {
        return serial;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    public String getAvgMosScore() {
        return avgMosScore;
    }

    public void setAvgMosScore(String avgMosScore) {
        this.avgMosScore = avgMosScore;
    }

    public long getConnectionUptime() {
        return connectionUptime;
    }

    public void setConnectionUptime(long connectionUptime) {
        this.connectionUptime = connectionUptime;
    }

    public String getDestinationIp() {
        return destinationIp;
    }

    public void setDestinationIp(String destinationIp) {
        this.destinationIp = destinationIp;
    }

    public String getLastDownReason() {
        return lastDownReason;
    }

    public void setLastDownReason(String lastDownReason) {
        this.lastDownReason = lastDownReason;
    }

    public String getLatency() {
        return latency;
    }

    public void setLatency(String latency) {
        this.latency = latency;
    }

    public String getLinkId() {
        return linkId;
    }

    public void setLinkId(String linkId) {
        this.linkId = linkId;
    }

    public String getLinkTag() {
        return linkTag;
    }

    public void setLinkTag(String linkTag) {
        this.linkTag = linkTag;
    }

    public String getLoss() {
        return loss;
    }

    public void setLoss(String loss) {
        this.loss = loss;
    }

    public String getMapName() {
        return mapName;
    }

    public void setMapName(String mapName) {
        this.mapName = mapName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSourceIp() {
        return sourceIp;
    }

    public void setSourceIp(String sourceIp) {
        this.sourceIp = sourceIp;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Like the other setters here, on a managed object this must run inside a write transaction.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    public String getUplinkPort() {
        return uplinkPort;
    }

    public void setUplinkPort(String uplinkPort) {
        this.uplinkPort = uplinkPort;
    }

    public String getVlanId() {
        return vlanId;
    }

    public void setVlanId(String vlanId) {
        this.vlanId = vlanId;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }
}
