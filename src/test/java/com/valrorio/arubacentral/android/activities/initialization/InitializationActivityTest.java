/*
 * Robolectric tests of InitializationActivity, the launcher, checking which screen it opens and
 * what it caches. launch builds the activity and waits for the activity it starts, then returns
 * that class name. rows and counts read the Realm the load fills, and expireStoredToken ages the
 * stored token so that a refresh is needed. The tests cover a missing user or token, a fresh load,
 * the wait for every device list, token refresh and refused refresh, and back pressed while
 * loading.
 */
package com.valrorio.arubacentral.android.activities.initialization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.valrorio.arubacentral.android.MainActivity;
import com.valrorio.arubacentral.android.R;
import com.valrorio.arubacentral.android.TestSession;
import com.valrorio.arubacentral.android.activities.login.LoginActivityNew;
import com.valrorio.arubacentral.android.common.APIGWTokenManager;
import com.valrorio.arubacentral.android.common.GlobalVariables;
import com.valrorio.arubacentral.android.networkcalls.Parser;
import com.valrorio.arubacentral.android.realmobjects.accessPoint.AccessPointModel;
import com.valrorio.arubacentral.android.realmobjects.client.WiredClientsModel;
import com.valrorio.arubacentral.android.realmobjects.client.WirelessClientModel;
import com.valrorio.arubacentral.android.realmobjects.common.APIGWTokenModel;
import com.valrorio.arubacentral.android.realmobjects.gateway.GatewayModel;
import com.valrorio.arubacentral.android.realmobjects.overview.StatusModel;
import com.valrorio.arubacentral.android.realmobjects.switches.SwitchModel;

import io.realm.Realm;
import io.realm.RealmObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The launcher: sign-in without a stored user, otherwise the first load (after a token refresh
 * when the stored token has expired) and then the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class InitializationActivityTest {

    private static final String USER = "admin@example.com";

    private static String launch() {
        InitializationActivity activity = Robolectric.buildActivity(InitializationActivity.class).setup().get();
        // A lambda can capture only effectively final locals, so a one-slot array carries the
        // intent out. getNextStartedActivity consumes the intent, which is why it is stored inside
        // the condition.
        Intent[] next = new Intent[1];
        TestSession.idleUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0].getComponent().getClassName();
    }

    private static int rows(Class<? extends RealmObject> model) {
        return Realm.getDefaultInstance().where(model).findAll().size();
    }

    /** The six status counts as the Devices tab shows them: access points, switches, gateways up/down. */
    private static String counts() {
        // Reads the first StatusModel, so a single status row is assumed.
        StatusModel s = Realm.getDefaultInstance().where(StatusModel.class).findFirst();
        // A full load reads "5/2 3/1 4/2", each pair being up/down for one device type.
        return s.getAccessPointUp() + "/" + s.getAccessPointDown() + " " + s.getSwitchesUp() + "/" + s.getSwitchesDown()
                + " " + s.getGatewayUp() + "/" + s.getGatewayDown();
    }

    private static void expireStoredToken(String refreshToken) {
        // The server refuses tokens from this point on, so only a refreshed token can load data.
        TestSession.server.expireTokens();
        APIGWTokenModel token = APIGWTokenManager.getInstance().getAPIGWToken(USER);
        Realm.getDefaultInstance().executeTransaction(realm -> {
            // Moving the stored update time back by one full lifetime makes the token read as
            // already expired.
            token.setUpdatedAt(token.getUpdatedAt() - token.getExpiresIn());
            // With null, the stored refresh token is kept and the refresh succeeds. Any other
            // value replaces it, which lets a test make the refresh fail.
            if (refreshToken != null) {
                token.setRefreshToken(refreshToken);
            }
        });
    }

    @Test
    public void withoutStoredUserOrTokenOpensSignIn() {
        // Two separate routes lead to sign-in: no stored user at all, or a stored user whose token
        // rows have been deleted.
        TestSession.signOut();
        assertEquals(LoginActivityNew.class.getName(), launch());

        TestSession.signIn(USER);
        Realm.getDefaultInstance().executeTransaction(realm -> realm.where(APIGWTokenModel.class).findAll().deleteAllFromRealm());
        assertEquals(LoginActivityNew.class.getName(), launch());
    }

    @Test
    public void freshStartWithStoredUserLoadsCountsAndListsThenOpensMain() {
        TestSession.signIn(USER);
        // A new process: the cluster and token are only in the stored customer.
        GlobalVariables.getInstance().setCdp("app1-apigw.central.valrorio.com");
        // Both values are cleared, so the load works only if the activity restores them itself.
        GlobalVariables.getInstance().accessToken = null;

        assertEquals(MainActivity.class.getName(), launch());
        // Reaching the main screen comes before the data, so the counts and all five model lists
        // are awaited afterwards.
        TestSession.idleUntil(() -> counts().equals("5/2 3/1 4/2") && rows(AccessPointModel.class) > 0 && rows(SwitchModel.class) > 0
                && rows(GatewayModel.class) > 0 && rows(WiredClientsModel.class) > 0 && rows(WirelessClientModel.class) > 0);

        // The next start finds everything cached and opens the main screen at once.
        InitializationActivity again = Robolectric.buildActivity(InitializationActivity.class).setup().get();
        // The cache is read with no wait at all, so the main screen has to be started during setup
        // itself.
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void mainOpensOnlyOnceEveryDeviceListHasArrived() {
        TestSession.signIn(USER);
        // Fresh counts and cached access point and switch lists count at once; only the gateway
        // list is still on its way.
        Parser parser = new Parser();
        // The counts for all three device types are written so that they read as already fresh.
        for (String device : new String[] {"accessPoint", "switches", "gateway"}) {
            parser.updateTotalCount(1, device, "up");
            parser.updateTotalCount(1, device, "down");
        }
        // One cached access point and one cached switch are enough for those two lists to count as
        // present.
        AccessPointModel accessPoint = new AccessPointModel();
        accessPoint.setSerialNumber("AP-CACHED");
        parser.updateObject(accessPoint);
        SwitchModel switchModel = new SwitchModel();
        switchModel.setSerialNumber("SW-CACHED");
        parser.updateObject(switchModel);

        // The activity is only created, and nothing may be started before the gateway list
        // arrives.
        InitializationActivity activity = Robolectric.buildActivity(InitializationActivity.class).create().get();
        assertNull(shadowOf(activity).peekNextStartedActivity());
        TestSession.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // By the time the main screen starts, the gateway list has been stored.
        assertTrue(rows(GatewayModel.class) > 0);
    }

    @Test
    public void expiredTokenIsRefreshedBeforeTheLoad() {
        TestSession.signIn(USER);
        expireStoredToken(null);

        assertEquals(MainActivity.class.getName(), launch());
        // The stand-in refuses the old token: the counts arrive only with the refreshed one.
        TestSession.idleUntil(() -> counts().equals("5/2 3/1 4/2"));
    }

    @Test
    public void refusedRefreshSignsOutToSignIn() {
        TestSession.signIn(USER);
        // A replaced refresh token makes the refresh fail, and the activity then signs the user
        // out and opens sign-in.
        expireStoredToken("revoked");

        assertEquals(LoginActivityNew.class.getName(), launch());
        assertNull(APIGWTokenManager.getInstance().getLoggedInUser());
    }

    @Test
    public void backWhileLoadingOnlyShowsTheNotice() {
        TestSession.signIn(USER);
        InitializationActivity activity = Robolectric.buildActivity(InitializationActivity.class).setup().get();

        // Back pressed during the load shows the initializing toast and leaves the activity open.
        activity.onBackPressed();

        assertEquals(activity.getString(R.string.initializing), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
