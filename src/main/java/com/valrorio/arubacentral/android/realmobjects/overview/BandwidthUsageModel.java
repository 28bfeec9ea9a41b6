/*
 * Stores one bandwidth series as a Realm row: a unique string key, a module label, an update time,
 * receive and transmit byte totals, and a list of BandwidthUsageSampleModel points that Realm
 * keeps as links to rows of the sample table.
 */
package com.valrorio.arubacentral.android.realmobjects.overview;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class BandwidthUsageModel extends RealmObject {

    /**
     * Two objects with the same key map to one row, so each distinct series needs its own key
     * before saving.
     */
    @PrimaryKey
    String key;
    String module;
    long updatedAt;
    RealmList<BandwidthUsageSampleModel> samples;
    /**
     * The totals are stored apart from the samples; nothing here sums the list into them, so
     * keeping them in step is up to whoever writes the samples.
     */
    long totalRxBytes;
    long totalTxBytes;

    public BandwidthUsageModel() {
        key = "";
        module = "";
        updatedAt = 0L;
        totalTxBytes = 0;
        totalRxBytes = 0;
        // An empty list lets callers add samples to an unsaved object without a null check.
        samples = new RealmList<>();
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public RealmList<BandwidthUsageSampleModel> getSamples() {
        return samples;
    }

    public void setSamples(RealmList<BandwidthUsageSampleModel> samples) {
        this.samples = samples;
    }

    public long getTotalTxBytes() {
        return totalTxBytes;
    }

    public void setTotalTxBytes(long totalTxBytes) {
        this.totalTxBytes = totalTxBytes;
    }

    public long getTotalRxBytes() {
        return totalRxBytes;
    }

    public void setTotalRxBytes(long totalRxBytes) {
        this.totalRxBytes = totalRxBytes;
    }
}
