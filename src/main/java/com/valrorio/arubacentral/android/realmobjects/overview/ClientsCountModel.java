/*
 * Stores one client-count series as a Realm row with a unique string key, a module label, an
 * update time and a list of ClientsCountSampleModel points.
 */
package com.valrorio.arubacentral.android.realmobjects.overview;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class ClientsCountModel extends RealmObject {

    @PrimaryKey
    String key;
    String module;
    long updatedAt;
    /**
     * Because this list is created empty in the constructor, samples can be added before the
     * object is saved without a null check.
     */
    RealmList<ClientsCountSampleModel> samples;

    public ClientsCountModel() {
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

    public RealmList<ClientsCountSampleModel> getSamples() {
        return samples;
    }

    public void setSamples(RealmList<ClientsCountSampleModel> samples) {
        this.samples = samples;
    }
}
