package com.valrorio.arubacentral.android.realmobjects.appRF;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * AppRF breakdown of one device and type, keyed as deviceKey_type. The samples keep the order the
 * parser gives them, largest share first.
 */
public class AppRFModel extends RealmObject {
    @PrimaryKey
    private String key;
    private String module;
    private String type;
    private long updatedAt;
    private RealmList<AppRFSampleModel> samples;

    /**
     * Strings start as null and numbers at zero; the list starts empty.
     */
    public AppRFModel() {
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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public RealmList<AppRFSampleModel> getSamples() {
        return samples;
    }

    public void setSamples(RealmList<AppRFSampleModel> samples) {
        this.samples = samples;
    }
}
