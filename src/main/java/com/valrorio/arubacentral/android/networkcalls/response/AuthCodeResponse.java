package com.valrorio.arubacentral.android.networkcalls.response;

import com.google.gson.annotations.SerializedName;

/**
 * The auth code that the token endpoint takes in exchange for a token.
 */
public class AuthCodeResponse {

    @SerializedName("auth_code")
    private String authCode;

    public String getAuthCode() {
        return authCode;
    }
}
