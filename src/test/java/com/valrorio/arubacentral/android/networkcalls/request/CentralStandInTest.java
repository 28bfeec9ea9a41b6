/*
 * A Robolectric test that drives DevicesStatusAPICall and ClientHTTPRequests against the stub
 * server after a TestSession sign-in. It checks what they store in Realm and what each callback
 * reports. The calls finish asynchronously, so their results go into a Boolean array that is
 * awaited with TestSession.idleUntil.
 */
package com.valrorio.arubacentral.android.networkcalls.request;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.valrorio.arubacentral.android.TestSession;
import com.valrorio.arubacentral.android.common.SharedVariables;
import com.valrorio.arubacentral.android.realmobjects.client.WirelessClientModel;
import com.valrorio.arubacentral.android.realmobjects.overview.StatusModel;

import io.realm.Realm;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The cloud-service stand-in as the app's own request classes reach it: device counts filtered by
 * label and status, a second page of clients, and a refused call once the token has expired.
 */
@RunWith(RobolectricTestRunner.class)
public class CentralStandInTest {

    private static int wirelessClients() {
        return Realm.getDefaultInstance().where(WirelessClientModel.class).findAll().size();
    }

    @Test
    public void filtersDevicesPagesClientsAndRefusesExpiredTokens() {
        TestSession.signIn("admin@example.com");
        // The filter is set only around building floor1 and is cleared before ClientHTTPRequests
        // is built. The counts below expect the Floor-1 label filter to apply to floor1's calls.
        SharedVariables.getInstance().filterConfig = new HashMap<>();
        SharedVariables.getInstance().filterConfig.put("FilterType", "LABEL");
        SharedVariables.getInstance().filterConfig.put("FilterName", "Floor-1");
        DevicesStatusAPICall floor1 = new DevicesStatusAPICall();
        SharedVariables.getInstance().filterConfig = null;
        ClientHTTPRequests clients = new ClientHTTPRequests();
        // One slot per call; null means that call has not answered yet.
        final Boolean[] done = new Boolean[5];

        floor1.getAccessPointUpStatus(true, success -> done[0] = success);
        floor1.getAccessPointDownStatus(true, success -> done[1] = success);
        clients.getWirelessDataList(true, success -> done[2] = success);
        TestSession.idleUntil(() -> done[0] != null && done[1] != null && done[2] != null);
        StatusModel status = Realm.getDefaultInstance().where(StatusModel.class).findFirst();
        // The two counts are joined into one string so a failure shows both at once.
        assertEquals("4 up, 0 down", status.getAccessPointUp() + " up, " + status.getAccessPointDown() + " down");
        // The first page holds 5 of the 7 clients.
        assertEquals(5, wirelessClients());

        // false asks for the next page instead of starting over, which brings the stored clients
        // to 7.
        clients.getWirelessDataList(false, success -> done[3] = success);
        TestSession.idleUntil(() -> done[3] != null);
        assertEquals(7, wirelessClients());
        // status is a live Realm object, so it shows the total written by the later call.
        assertEquals(7, status.getWirelessClientsTotal());

        TestSession.server.expireTokens();
        clients.getWirelessDataList(true, success -> done[4] = success);
        TestSession.idleUntil(() -> done[4] != null);
        // Only the last call, made with expired tokens, reports failure.
        assertArrayEquals(new Boolean[] {true, true, true, true, false}, done);
    }
}
