package com.valrorio.arubacentral.android.networkcalls.callback;

/**
 * To handle and callback to login web-view
 */
public interface LoginCallback {

    /**
     * Hands the request URL, code and location URL back to the login web-view handler.
     */
    void loginCallback(String requestUrl, String code, String locationUrl);

}
