/*
 * Robolectric tests of DevicesStatusAPICall, which fetches the up and down counts for the Devices
 * tab and stores them in the one StatusModel in Realm. Each test signs in against the stub server.
 * One test instead points the client at a local JDK HttpServer that answers every path with an
 * HTML page. The first test sets the count's timestamp by hand to move between the fresh case and
 * the stale case.
 */
package com.valrorio.arubacentral.android.networkcalls.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.valrorio.arubacentral.android.TestSession;
import com.valrorio.arubacentral.android.common.GlobalVariables;
import com.valrorio.arubacentral.android.common.SharedVariables;
import com.valrorio.arubacentral.android.networkcalls.Parser;
import com.valrorio.arubacentral.android.realmobjects.overview.StatusModel;

import com.sun.net.httpserver.HttpServer;

import io.realm.Realm;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The up/down counts behind the Devices tab: kept while fresh, narrowed by a label filter, and
 * reported as failed when the answer is not JSON.
 */
@RunWith(RobolectricTestRunner.class)
public class DevicesStatusAPICallTest {

    @Before
    public void signIn() {
        TestSession.signIn("admin@example.com");
    }

    private static StatusModel counts() {
        return Realm.getDefaultInstance().where(StatusModel.class).findFirst();
    }

    @Test
    public void storedCountIsKeptWithinTheRefreshIntervalAndFetchedWhenStale() {
        // The count written here starts out fresh.
        new Parser().updateTotalCount(42, "accessPoint", "up");
        Boolean[] answered = {false};
        // With force false and a fresh count, the callback has already run when the call returns,
        // because answered is checked without waiting. The stored 42 is kept.
        new DevicesStatusAPICall().getAccessPointUpStatus(false, success -> answered[0] = success);
        assertTrue(answered[0]);
        assertEquals(42, counts().getAccessPointUp());

        GlobalVariables globalVariables = GlobalVariables.getInstance();
        // A timestamp a full refresh interval old counts as stale, so the next call fetches, and
        // the server's 5 replaces 42.
        long stale = globalVariables.getCurrentTimeStamp() - globalVariables.dataRefreshInterval;
        Realm.getDefaultInstance().executeTransaction(realm -> counts().setAccessPointUpUpdatedAt(stale));
        new DevicesStatusAPICall().getAccessPointUpStatus(false, success -> { });
        TestSession.idleUntil(() -> counts().getAccessPointUp() == 5);
    }

    @Test
    public void labelFilterCountsOnlyTheLabelledDevices() {
        HashMap<String, String> filter = new HashMap<>();
        filter.put("FilterType", "LABEL");
        filter.put("FilterName", "Critical-Infra");
        // Only devices labelled Critical-Infra are expected to count: 2 switches up, 2 gateways up
        // and 1 gateway down.
        SharedVariables.getInstance().filterConfig = filter;
        DevicesStatusAPICall statusCall = new DevicesStatusAPICall();
        statusCall.getSwitchUpStatus(true, success -> { });
        statusCall.getGatewayUpStatus(true, success -> { });
        statusCall.getGatewayDownStatus(true, success -> { });
        // All three counts are awaited together, since the requests may finish in any order.
        TestSession.idleUntil(() -> counts().getSwitchesUp() == 2 && counts().getGatewayUp() == 2 && counts().getGatewayDown() == 1);
    }

    @Test
    public void statusAnswerThatIsNotJsonReportsFailure() throws Exception {
        // A hotspot's portal answers every request with its own page.
        HttpServer portal = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        portal.createContext("/", exchange -> {
            byte[] page = "<html><body>Accept the terms to go online</body></html>".getBytes(StandardCharsets.UTF_8);
            // A 200 status with the page's exact length means the failure can come only from the
            // body not being JSON.
            exchange.sendResponseHeaders(200, page.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(page);
            }
        });
        portal.start();
        try {
            // Only the base URL changes. The session stays signed in, so the request goes out as
            // usual.
            GlobalVariables.getInstance().setCdp("http://127.0.0.1:" + portal.getAddress().getPort());
            Boolean[] answered = {null};
            new DevicesStatusAPICall().getAccessPointUpStatus(true, success -> answered[0] = success);
            TestSession.idleUntil(() -> answered[0] != null);
            assertFalse(answered[0]);
        } finally {
            // Stopping in finally frees the port even when the assertion fails.
            portal.stop(0);
        }
    }
}
