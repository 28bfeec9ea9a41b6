package com.valrorio.arubacentral.android.realmobjects.filter;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * The site list, stored in its own table under one key. totalCount is the server's total.
 */
public class SiteCollectionModel extends RealmObject {
    @PrimaryKey
    private String key;
    private int totalCount;
    private RealmList<SiteModel> sites;
    private long updatedAt;

    /**
     * Strings start as null and numbers at zero; the list starts empty.
     */
    public SiteCollectionModel() {
        sites = new RealmList<>();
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

    public RealmList<SiteModel> getSites() {
        return sites;
    }

    public void setSites(RealmList<SiteModel> sites) {
        this.sites = sites;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }
}
