/*
 * Stores the access and refresh token of each signed-in user, with the time data needed to tell
 * when the access token runs out.
 */
package com.valrorio.arubacentral.android.realmobjects.common;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * The API gateway token of one signed-in user, keyed by the user's email. The access token is
 * valid for expiresIn seconds from updatedAt.
 */
public class APIGWTokenModel extends RealmObject {
    /**
     * With the email as primary key, each user has at most one token row.
     */
    @PrimaryKey
    private String emailID;
    private String accessToken;
    private String refreshToken;
    /**
     * With expiresIn 7200 the access token is valid until 7200 seconds, two hours, after
     * updatedAt; a new row, with both at 0, reads as already expired.
     */
    private long expiresIn;
    private long updatedAt;

    public APIGWTokenModel() {
    }

    public String getEmailID() {
        return emailID;
    }

    public void setEmailID(String emailID) {
        this.emailID = emailID;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public long getExpiresIn() {
        return expiresIn;
    }

    public void setExpiresIn(long expiresIn) {
        this.expiresIn = expiresIn;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }
}
