/*
 * Robolectric tests of APIGWTokenManager, the singleton that keeps the signed-in customer and its
 * token in Realm and copies the access token into GlobalVariables. Before each test it logs out,
 * then stores a customer with a local address and a token parsed with Gson from a token response.
 * This lets the validity test run without any server. Validity is tested by moving the token's
 * updatedAt back inside a Realm transaction. The refresh test signs in against the stub server
 * instead.
 */
package com.valrorio.arubacentral.android.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.valrorio.arubacentral.android.TestSession;
import com.valrorio.arubacentral.android.networkcalls.response.APIGWTokenDetails;
import com.valrorio.arubacentral.android.realmobjects.common.APIGWTokenModel;
import com.valrorio.arubacentral.android.realmobjects.common.LoggedInCustomerModel;
import com.valrorio.arubacentral.android.realmobjects.gateway.GatewayModel;

import io.realm.Realm;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The stored session: the customer and its token as the sign-in stores them, its refresh against
 * the stand-in, and logout.
 */
@RunWith(RobolectricTestRunner.class)
public class APIGWTokenManagerTest {

    /**
     * One shared instance serves every test, so setup logs out first to drop whatever an earlier
     * test stored.
     */
    private final APIGWTokenManager tokenManager = APIGWTokenManager.getInstance();

    @Before
    public void signIn() {
        tokenManager.logout(() -> { });
        LoggedInCustomerModel customer = new LoggedInCustomerModel();
        customer.setEmailID("admin@example.com");
        customer.setCdpPointed("http://127.0.0.1:9");
        tokenManager.updateLoggedInCustomerDetails(customer);
        // expires_in of 7200 is the lifetime the validity test measures against.
        tokenManager.updateLoggedInCustomerToken(new Gson().fromJson(
                "{\"access_token\":\"a1\",\"refresh_token\":\"r1\",\"expires_in\":7200,\"token_type\":\"bearer\"}",
                APIGWTokenDetails.class));
    }

    @Test
    public void storedTokenIsValidUntilItExpires() {
        assertEquals("a1", GlobalVariables.getInstance().accessToken);
        assertEquals("r1", tokenManager.getAPIGWToken("admin@example.com").getRefreshToken());
        assertTrue(tokenManager.doesTokenValid("admin@example.com"));

        final APIGWTokenModel token = tokenManager.getAPIGWToken("admin@example.com");
        final long now = GlobalVariables.getInstance().getCurrentTimeStamp();
        // With updatedAt 7100 s back, 100 s of the 7200 s lifetime remain, so the token is valid.
        // At 7200 s back it is not, so the full lifetime is the limit.
        Realm.getDefaultInstance().executeTransaction(realm -> token.setUpdatedAt(now - 7100));
        assertTrue(tokenManager.doesTokenValid("admin@example.com"));
        Realm.getDefaultInstance().executeTransaction(realm -> token.setUpdatedAt(now - 7200));
        assertFalse(tokenManager.doesTokenValid("admin@example.com"));
        // An address with no stored token is not valid.
        assertFalse(tokenManager.doesTokenValid("other@example.com"));
    }

    @Test
    public void expiredTokenIsRefreshedAgainstTheServerAndStored() {
        TestSession.signIn("admin@example.com");
        final APIGWTokenModel token = tokenManager.getAPIGWToken("admin@example.com");
        String expired = token.getAccessToken();
        // The server is made to reject the current token, and updatedAt 0 makes the stored token
        // count as expired too.
        TestSession.server.expireTokens();
        Realm.getDefaultInstance().executeTransaction(realm -> token.setUpdatedAt(0));
        // A boxed Boolean that starts at null tells "no answer yet" apart from a failed refresh.
        final Boolean[] refreshed = {null};

        tokenManager.refreshAccessToken(token.getRefreshToken(), success -> refreshed[0] = success);

        TestSession.idleUntil(() -> refreshed[0] != null);
        // The new token must be valid, must differ from the expired one, and must be stored both
        // in Realm and in GlobalVariables.
        assertTrue(refreshed[0] && tokenManager.doesTokenValid("admin@example.com"));
        String stored = tokenManager.getAPIGWToken("admin@example.com").getAccessToken();
        assertNotEquals(expired, stored);
        assertEquals(stored, GlobalVariables.getInstance().accessToken);
    }

    @Test
    public void logoutLeavesNoCustomerTokenOrCachedData() {
        GatewayModel gateway = new GatewayModel();
        gateway.setSerialNumber("GW1");
        // A cached gateway stands in for the app data that logout is expected to wipe.
        Realm.getDefaultInstance().executeTransaction(realm -> realm.copyToRealmOrUpdate(gateway));
        final int[] calls = {0};

        tokenManager.logout(() -> calls[0]++);
        // A second logout, with nothing left to clear, must still call its callback, so the count
        // is two.
        tokenManager.logout(() -> calls[0]++);

        assertEquals(2, calls[0]);
        assertNull(tokenManager.getLoggedInUser());
        assertNull(tokenManager.getAPIGWToken("admin@example.com"));
        assertNull(GlobalVariables.getInstance().accessToken);
        assertEquals(0, Realm.getDefaultInstance().where(GatewayModel.class).findAll().size());
    }
}
