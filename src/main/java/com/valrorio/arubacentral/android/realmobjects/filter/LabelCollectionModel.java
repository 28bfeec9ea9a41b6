package com.valrorio.arubacentral.android.realmobjects.filter;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * The label list, stored under the fixed key "LABELS". totalCount is the server's total.
 */
public class LabelCollectionModel extends RealmObject {
    @PrimaryKey
    private String key;
    private int totalCount;
    private RealmList<LabelModel> labels;
    private long updatedAt;

    /**
     * Strings start as null and numbers at zero; the list starts empty.
     */
    public LabelCollectionModel() {
        labels = new RealmList<>();
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public RealmList<LabelModel> getLabels() {
        return labels;
    }

    public void setLabels(RealmList<LabelModel> labels) {
        this.labels = labels;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }
}
