package com.valrorio.arubacentral.android.realmobjects.troubleshoot;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * The troubleshooting commands of one device type, stored under the caller's key.
 */
public class TroubleshootCollectionModel extends RealmObject {
    @PrimaryKey
    private String key;
    private long updatedAt;
    private RealmList<TroubleshootCommandModel> samples;

    /**
     * Strings start as null and numbers at zero; the list starts empty.
     */
    public TroubleshootCollectionModel() {
        samples = new RealmList<>();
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

    public RealmList<TroubleshootCommandModel> getSamples() {
        return samples;
    }

    public void setSamples(RealmList<TroubleshootCommandModel> samples) {
        this.samples = samples;
    }
}
