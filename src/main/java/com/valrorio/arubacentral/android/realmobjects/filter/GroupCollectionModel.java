package com.valrorio.arubacentral.android.realmobjects.filter;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * The group list, stored under the fixed key "GROUPS". totalCount is the server's total, which can
 * be larger than the groups fetched so far.
 */
public class GroupCollectionModel extends RealmObject {
    @PrimaryKey
    private String key;
    private int totalCount;
    private RealmList<GroupNameModel> groups;
    private long updatedAt;

    /**
     * Strings start as null and numbers at zero; the list starts empty.
     */
    public GroupCollectionModel() {
        groups = new RealmList<>();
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

    public RealmList<GroupNameModel> getGroups() {
        return groups;
    }

    public void setGroups(RealmList<GroupNameModel> groups) {
        this.groups = groups;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }
}
