// Stand-in for the cloud service's sign-in: username check, sign-in pages, SSO forms, two-factor, customers and OAuth tokens.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

import stubserver.CentralStandIn.Reply;
import stubserver.CentralStandIn.Request;

/**
 * The web sign-in (authorize page, select_service page with its one-time token), the older chain
 * (SSO form, SAML forms, two-factor, select_service cookies, user_customers, auth code for a
 * customer) and the token endpoint. Users, customers and the OAuth client come from the data file.
 */
final class SignIn {

    private static final long CODE_LIFETIME = 600;

    private final JsonObject data;
    private final String clientId;
    private final String clientSecret;
    private final long tokenLifetime;
    private final SecureRandom random = new SecureRandom();

    /** One-time tokens of the select_service page, SAML steps and auth codes: value → grant. */
    private final Map<String, Grant> oneTime = new HashMap<>();
    /** Signed-in browser sessions of the older chain, by session cookie. */
    private final Map<String, Session> sessions = new HashMap<>();
    private final Map<String, Grant> accessTokens = new HashMap<>();
    private final Map<String, Grant> refreshTokens = new HashMap<>();

    /** Who a token or code stands for, for which customer, until when (epoch seconds), and what it is. */
    private record Grant(String email, String customerId, long expiresAt, String kind) { }

    private static final class Session {
        final String email;
        boolean twoFactorPassed;
        String csrf;

        Session(String email) {
            this.email = email;
        }
    }

    SignIn(JsonObject data) {
        this.data = data;
        clientId = data.get("client_id").getAsString();
        clientSecret = data.get("client_secret").getAsString();
        tokenLifetime = data.get("token_lifetime_seconds").getAsLong();
    }

    Reply handle(Request request) {
        String path = request.path;
        boolean post = request.method.equals("POST");
        switch (path) {
            case "/platform/login/validate/userid":
                return Reply.json(200, Reply.object("valid", user(request.query("userid")) != null));
            case "/oauth2/authorize/central":
                // The browser's authorize page needs only the client id; the secret stays on the back channel.
                if (post ? !clientMatches(request) : !clientId.equals(request.query("client_id"))) {
                    return Reply.json(401, Reply.object("error", "invalid_client"));
                }
                if (!post) {
                    return "1".equals(request.query("saml")) ? Reply.html(200, authorizePage()) : Reply.redirect("/sso/login");
                }
                JsonElement body = request.json();
                return body != null && body.isJsonObject() && body.getAsJsonObject().has("authz_ott")
                        ? authCodeForOneTimeToken(body.getAsJsonObject().get("authz_ott").getAsString())
                        : selectService(request);
            case "/oauth2/authorize/central/select_service":
                return selectServicePage(request);
            case "/sso/login":
                return post ? ssoPost(request) : Reply.html(200, ssoForm(""));
            case "/oauth2/authorize/central/login/twofa":
                return twoFactor(request, post);
            case "/oauth2/authorize/central/api/user_customers":
                return customers(request);
            case "/oauth2/authorize/central/api":
                return authCodeForCustomer(request);
            case "/oauth2/token":
                return token(request);
            default:
                return Reply.error(404, "No sign-in page at " + path);
        }
    }

    boolean isValidAccessToken(String token) {
        Grant grant = token == null ? null : accessTokens.get(token);
        return grant != null && grant.expiresAt > now();
    }

    void expireAccessTokens() {
        accessTokens.replaceAll((token, grant) -> new Grant(grant.email, grant.customerId, now() - 1, grant.kind));
    }

    JsonObject issueToken(String email) {
        JsonObject user = user(email);
        if (user == null) {
            throw new IllegalArgumentException("No enabled user " + email + " in the data file");
        }
        return tokens(email, user.getAsJsonArray("customers").get(0).getAsString());
    }

    // ---- web sign-in ----

    private String authorizePage() {
        return "<html><body><h3>Sign in</h3>"
                + "<form method=\"get\" action=\"/oauth2/authorize/central/select_service\">"
                + "<input type=\"email\" id=\"email\" name=\"email\" placeholder=\"Email\">"
                + "<input type=\"text\" id=\"username\" name=\"username\" placeholder=\"Username\">"
                + "<button type=\"submit\" id=\"continue\">Continue</button>"
                + "</form></body></html>";
    }

    /** The page after sign-in: its script holds a one-time token for the signed-in user. */
    private Reply selectServicePage(Request request) {
        String email = request.query("email");
        JsonObject user = user(email == null || email.isEmpty() ? request.query("username") : email);
        if (user == null) {
            return Reply.html(401, "<html><body><p>Sign-in failed: unknown or disabled user.</p></body></html>");
        }
        String token = newOneTime(user.get("email").getAsString(), null, "authz_ott");
        return Reply.html(200, "<html><body><p>Signed in as " + user.get("email").getAsString() + "</p>"
                + "<script type=\"text/javascript\">var authz_ott = '" + token + "';</script></body></html>");
    }

    private Reply authCodeForOneTimeToken(String token) {
        Grant grant = take(token, "authz_ott");
        if (grant == null) {
            return Reply.json(401, Reply.object("error", "invalid_authz_ott"));
        }
        String customerId = user(grant.email).getAsJsonArray("customers").get(0).getAsString();
        return Reply.json(200, Reply.object("auth_code", newOneTime(grant.email, customerId, "code")));
    }

    // ---- older chain: SSO form, SAML forms, two-factor, select_service, customers ----

    private String ssoForm(String message) {
        return "<html><body><p>" + message + "</p><form method=\"post\" action=\"/sso/login\">"
                + "<input type=\"text\" id=\"username\" name=\"pf.username\">"
                + "<input type=\"password\" name=\"pf.pass\">"
                + "<input type=\"hidden\" name=\"pf.ok\" value=\"\"><input type=\"hidden\" name=\"pf.cancel\" value=\"\">"
                + "<button type=\"submit\">Sign in</button></form></body></html>";
    }

    private static String autoPostForm(String first, String firstValue, String second, String secondValue) {
        return "<html><body onload=\"document.forms[0].submit()\"><form method=\"post\" action=\"/sso/login\">"
                + "<input type=\"hidden\" name=\"" + first + "\" value=\"" + firstValue + "\">"
                + "<input type=\"hidden\" name=\"" + second + "\" value=\"" + secondValue + "\">"
                + "</form></body></html>";
    }

    /** The SSO form posts the credentials, then the SAML response, then the target resource, all to /sso/login. */
    private Reply ssoPost(Request request) {
        if (request.params.containsKey("pf.username")) {
            JsonObject user = user(request.query("pf.username"));
            if (user == null || !user.get("password").getAsString().equals(request.query("pf.pass"))) {
                return Reply.html(401, ssoForm("Wrong username or password."));
            }
            String assertion = newOneTime(user.get("email").getAsString(), null, "saml");
            return Reply.html(200, autoPostForm("SAMLResponse", assertion, "RelayState", "/oauth2/authorize/central"));
        }
        if (request.params.containsKey("SAMLResponse")) {
            Grant grant = take(request.query("SAMLResponse"), "saml");
            if (grant == null) {
                return Reply.html(401, ssoForm("The sign-in expired, sign in again."));
            }
            String ref = newOneTime(grant.email, null, "ref");
            return Reply.html(200, autoPostForm("TargetResource", request.query("RelayState"), "REF", ref));
        }
        Grant grant = take(request.query("REF"), "ref");
        if (grant == null) {
            return Reply.html(401, ssoForm("The sign-in expired, sign in again."));
        }
        String sessionId = newSecret();
        sessions.put(sessionId, new Session(grant.email));
        JsonObject user = user(grant.email);
        // A user with two-factor enabled or an authenticator registered gets the flags, the others a page.
        Reply reply = user.get("twofa_enable").getAsBoolean() || user.get("twofa_registered").getAsBoolean()
                ? Reply.json(200, Reply.object("twofa_enable", user.get("twofa_enable").getAsBoolean(),
                        "twofa_registered", user.get("twofa_registered").getAsBoolean()))
                : Reply.html(200, "<html><body><p>Signed in as " + grant.email + "</p></body></html>");
        return reply.cookie("session=" + sessionId + "; Path=/");
    }

    private Reply twoFactor(Request request, boolean post) {
        Session session = sessions.get(request.cookies.get("session"));
        if (session == null) {
            return Reply.error(401, "Not signed in");
        }
        JsonObject user = user(session.email);
        if (!post) {
            return Reply.json(200, Reply.object("twofa_enable", user.get("twofa_enable").getAsBoolean(),
                    "twofa_registered", user.get("twofa_registered").getAsBoolean()));
        }
        JsonElement body = request.json();
        String code = body != null && body.isJsonObject() && body.getAsJsonObject().has("twofa_token")
                ? body.getAsJsonObject().get("twofa_token").getAsString() : "";
        if (!user.has("twofa_code") || !user.get("twofa_code").getAsString().equals(code)) {
            return Reply.error(401, "Invalid verification code");
        }
        session.twoFactorPassed = true;
        return Reply.json(200, Reply.object("status", "verified"));
    }

    /** Answers the session and CSRF cookies that the customer and auth-code calls then carry. */
    private Reply selectService(Request request) {
        Session session = sessions.get(request.cookies.get("session"));
        if (session == null) {
            return Reply.error(401, "Not signed in");
        }
        if (user(session.email).get("twofa_enable").getAsBoolean() && !session.twoFactorPassed) {
            return Reply.error(401, "Two-factor verification required");
        }
        String sessionId = request.cookies.get("session");
        session.csrf = newSecret();
        return Reply.json(200, Reply.object("status", "ok"))
                .cookie("session=" + sessionId + "; Path=/")
                .cookie("csrftoken=##" + session.csrf + "; Path=/");
    }

    private Reply customers(Request request) {
        Session session = sessions.get(request.cookies.get("session"));
        if (session == null || session.csrf == null) {
            return Reply.error(401, "Not signed in");
        }
        JsonArray list = new JsonArray();
        for (JsonElement id : user(session.email).getAsJsonArray("customers")) {
            JsonObject customer = customer(id.getAsString());
            list.add(Reply.object("id", customer.get("id").getAsString(), "name", customer.get("name").getAsString(),
                    "email", customer.get("email").getAsString()));
        }
        return Reply.json(200, Reply.object("customers", list));
    }

    /** The auth code for the chosen customer: needs the session, its CSRF token and one of the user's customers. */
    private Reply authCodeForCustomer(Request request) {
        Session session = sessions.get(request.cookies.get("session"));
        if (!clientMatches(request)) {
            return Reply.json(401, Reply.object("error", "invalid_client"));
        }
        if (session == null || session.csrf == null || !("##" + session.csrf).equals(request.headers.getFirst("X-CSRF-Token"))) {
            return Reply.error(401, "Missing session or CSRF token");
        }
        JsonArray customers = user(session.email).getAsJsonArray("customers");
        JsonElement body = request.json();
        String customerId = request.headers.getFirst("customer_id");
        if (customerId == null && body != null && body.isJsonObject() && body.getAsJsonObject().has("customer_id")) {
            customerId = body.getAsJsonObject().get("customer_id").getAsString();
        }
        if (customerId == null && customers.size() == 1) {
            customerId = customers.get(0).getAsString();
        }
        if (customerId == null || !customers.contains(new com.google.gson.JsonPrimitive(customerId))) {
            return Reply.error(403, "Customer " + customerId + " is not one of " + session.email + "'s customers");
        }
        return Reply.json(200, Reply.object("auth_code", newOneTime(session.email, customerId, "code")));
    }

    // ---- tokens ----

    private Reply token(Request request) {
        if (!clientMatches(request)) {
            return Reply.json(401, Reply.object("error", "invalid_client"));
        }
        String grantType = request.query("grant_type");
        Grant grant;
        if ("authorization_code".equals(grantType)) {
            grant = take(request.query("code"), "code");
        } else if ("refresh_token".equals(grantType)) {
            grant = refreshTokens.remove(String.valueOf(request.query("refresh_token")));
        } else {
            return Reply.json(400, Reply.object("error", "unsupported_grant_type"));
        }
        if (grant == null) {
            return Reply.json(400, Reply.object("error", "invalid_grant"));
        }
        return Reply.json(200, tokens(grant.email, grant.customerId));
    }

    private JsonObject tokens(String email, String customerId) {
        String access = newSecret();
        String refresh = newSecret();
        accessTokens.put(access, new Grant(email, customerId, now() + tokenLifetime, "access"));
        refreshTokens.put(refresh, new Grant(email, customerId, Long.MAX_VALUE, "refresh"));
        return Reply.object("access_token", access, "refresh_token", refresh, "expires_in", tokenLifetime, "token_type", "bearer");
    }

    // ---- helpers ----

    private boolean clientMatches(Request request) {
        return clientId.equals(request.query("client_id")) && clientSecret.equals(request.query("client_secret"));
    }

    /** An enabled user of the data file, by email (case-insensitive), or null. */
    private JsonObject user(String email) {
        for (JsonElement element : data.getAsJsonArray("users")) {
            JsonObject user = element.getAsJsonObject();
            if (user.get("email").getAsString().equalsIgnoreCase(email == null ? "" : email.trim())) {
                return user.get("enabled").getAsBoolean() ? user : null;
            }
        }
        return null;
    }

    private JsonObject customer(String id) {
        for (JsonElement element : data.getAsJsonArray("customers")) {
            if (element.getAsJsonObject().get("id").getAsString().equals(id)) {
                return element.getAsJsonObject();
            }
        }
        throw new IllegalStateException("Customer " + id + " missing from the data file");
    }

    private String newOneTime(String email, String customerId, String kind) {
        String value = newSecret();
        oneTime.put(value, new Grant(email, customerId, now() + CODE_LIFETIME, kind));
        return value;
    }

    /** Removes and returns an unexpired one-time value of the given kind, or null. */
    private Grant take(String value, String kind) {
        Grant grant = value == null ? null : oneTime.remove(value);
        return grant != null && grant.kind.equals(kind) && grant.expiresAt > now() ? grant : null;
    }

    private String newSecret() {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }
}
