package com.valrorio.arubacentral.android.realmobjects.alerts;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * One alert, keyed as serial_id, so the same alert fetched again replaces its row. createdAt is
 * the server's timestamp, updatedAt the time of the fetch.
 */
public class AlertsModel extends RealmObject {
    @PrimaryKey
    private String key;
    private long updatedAt;
    private String description;
    private String severity;
    private long createdAt;

    /**
     * No defaults are set here, so the strings start as null and the numbers start at zero.
     */
    public AlertsModel() {
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getSeverity() {
        return severity;
    }

    public void setSeverity(String severity) {
        this.severity = severity;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }
}
