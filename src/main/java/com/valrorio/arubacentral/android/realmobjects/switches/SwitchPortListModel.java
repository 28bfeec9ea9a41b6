package com.valrorio.arubacentral.android.realmobjects.switches;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * All ports of one switch, keyed by the switch serial. Saving it again refills the port list.
 */
public class SwitchPortListModel extends RealmObject {
    @PrimaryKey
    private String key;
    private long updatedAt;
    private RealmList<SwitchPortModel> ports;

    /**
     * Strings start as null and numbers at zero; the list starts empty.
     */
    public SwitchPortListModel() {
        ports = new RealmList<>();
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

    public RealmList<SwitchPortModel> getPorts() {
        return ports;
    }

    public void setPorts(RealmList<SwitchPortModel> ports) {
        this.ports = ports;
    }
}
