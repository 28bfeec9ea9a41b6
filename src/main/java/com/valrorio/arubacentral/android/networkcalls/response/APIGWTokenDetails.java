package com.valrorio.arubacentral.android.networkcalls.response;

import com.google.gson.annotations.SerializedName;

/**
 * A token from the API gateway's token endpoint. expires_in is in seconds.
 */
public class APIGWTokenDetails {

    @SerializedName("access_token")
    private String accessToken;
    @SerializedName("refresh_token")
    private String refreshToken;
    @SerializedName("expires_in")
    private long expiresIn;

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public long getExpiresIn() {
        return expiresIn;
    }
}
