package com.valrorio.arubacentral.android.networkcalls.callback;

/**
 * Callback for the APIGW token refresh status
 */
public interface APIGWCallback {

    /**
     * Reports whether the token refresh worked; callers run their request only on true.
     */
    void refreshTokenCallback(Boolean success);

}
