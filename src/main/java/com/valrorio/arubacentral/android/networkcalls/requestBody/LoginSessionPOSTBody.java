package com.valrorio.arubacentral.android.networkcalls.requestBody;

/**
 * The CSRF token and session id of a signed-in web session, which go into the headers of the
 * auth-code request.
 */
public class LoginSessionPOSTBody {

    private String csrfToken;
    private String sessionId;

    public LoginSessionPOSTBody(String csrfToken, String sessionId) {
        this.csrfToken = csrfToken;
        this.sessionId = sessionId;
    }

    public String getCsrfToken() {
        return csrfToken;
    }

    public String getSessionId() {
        return sessionId;
    }
}
