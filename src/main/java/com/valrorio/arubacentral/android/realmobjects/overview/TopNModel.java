/*
 * Stores one top-N list as a Realm row with a unique string key, a module label, an update time
 * and a list of TopNSampleModel entries; the constructor gives non-null defaults so an unsaved
 * object can be filled in before it is written.
 */
package com.valrorio.arubacentral.android.realmobjects.overview;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class TopNModel extends RealmObject {

    @PrimaryKey
    String key;
    String module;
    long updatedAt;
    RealmList<TopNSampleModel> samples;

    public TopNModel() {
        key = "";
        module = "";
        updatedAt = 0L;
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

    public RealmList<TopNSampleModel> getSamples() {
        return samples;
    }

    /**
     * This swaps the whole list reference; on an object already managed by Realm, the change must
     * run inside a write transaction like any other field update.
     */
    public void setSamples(RealmList<TopNSampleModel> samples) {
        this.samples = samples;
    }
}
