/*
 * Robolectric tests that feed Parser JSON shaped like the server's and then query Realm the way
 * the list screens do. They check both what the queries find and that a later parse updates
 * records by serial in place. Each test starts with a logout to clear the store. The last test
 * runs Parser on a worker thread and checks that its writes leave no Realm instance open there.
 */
package com.valrorio.arubacentral.android.networkcalls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.valrorio.arubacentral.android.common.APIGWTokenManager;
import com.valrorio.arubacentral.android.realmobjects.accessPoint.AccessPointModel;
import com.valrorio.arubacentral.android.realmobjects.overview.StatusModel;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmResults;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * What Parser stores is what the screens' queries find.
 */
@RunWith(RobolectricTestRunner.class)
public class ParserTest {

    private final Parser parser = new Parser();

    @Before
    public void clearStore() {
        APIGWTokenManager.getInstance().logout(() -> { });
    }

    /**
     * Builds an aps answer with two access points. Only the first one's status and labels vary;
     * the second is Up with the label Lab. Single quotes keep the template readable and are turned
     * into double quotes before parsing. site is null so the test can check what the parser stores
     * in its place.
     */
    private static JSONObject aps(String firstStatus, String firstLabels) throws Exception {
        String ap = "{'serial':'%s','macaddr':'m','ip_address':'10.0.0.%s','status':'%s','name':'%s','model':'x',"
                + "'group_name':'g','site':null,'swarm_id':'s','swarm_master':'s','firmware_version':'f','labels':[%s]}";
        return new JSONObject(("{'aps':[" + String.format(ap, "SN1", "1", firstStatus, "Lobby", firstLabels) + ","
                + String.format(ap, "SN2", "2", "Up", "Hall", "'Lab'") + "]}").replace('\'', '"'));
    }

    @Test
    public void accessPointListIsFoundByTheListQueriesAndReplacedByKey() throws Exception {
        parser.parseAccessPointList(aps("Up", "'Lab','Roof'"));

        // DevicesListActivity: status, then the label filter, then the search text.
        RealmResults<AccessPointModel> labelled = Realm.getDefaultInstance().where(AccessPointModel.class)
                .equalTo("status", "Up").equalTo("labels.value", "Roof").findAll();
        // Only SN1 is both Up and labelled Roof.
        assertEquals(1, labelled.size());
        AccessPointModel lobby = labelled.get(0);
        assertEquals("SN1", lobby.getSerialNumber());
        // A null site is stored as a dash.
        assertEquals("-", lobby.getSite());
        // The search narrows the earlier results, and LOB matches Lobby whatever the case.
        assertEquals(1, labelled.where().contains("name", "LOB", Case.INSENSITIVE).findAll().size());

        // The second parse makes SN1 Down with no labels and leaves SN2 as it was.
        parser.parseAccessPointList(aps("Down", ""));

        assertEquals(2, Realm.getDefaultInstance().where(AccessPointModel.class).findAll().size());
        // The same managed object comes back, so the record was updated under its key rather than
        // replaced. lobby, fetched earlier, already shows the new values.
        assertSame(lobby, Realm.getDefaultInstance().where(AccessPointModel.class).equalTo("serialNumber", "SN1").findFirst());
        assertEquals("Down", lobby.getStatus());
        assertEquals(0, lobby.getLabels().size());
        // RealmResults are live, so the earlier query drops to zero without being run again.
        assertEquals(0, labelled.size());
        // Only SN2 still carries Lab, so SN1's old labels are gone.
        assertEquals(1, Realm.getDefaultInstance().where(AccessPointModel.class).equalTo("labels.value", "Lab").findAll().size());
    }

    @Test
    public void deviceTotalsLandInTheirOwnCounts() {
        // Counts for different device types and states go to separate fields.
        parser.updateTotalCount(7, "switches", "total");
        parser.updateTotalCount(3, "gateway", "total");
        parser.updateTotalCount(2, "gateway", "up");

        StatusModel status = Realm.getDefaultInstance().where(StatusModel.class).findFirst();
        assertEquals(3, status.getGatewayTotal());
        assertEquals(2, status.getGatewayUp());
        assertEquals(7, status.getSwitchesTotal());
        // Every update writes into the one StatusModel instead of adding rows.
        assertEquals(1, Realm.getDefaultInstance().where(StatusModel.class).findAll().size());
    }

    @Test
    public void storingLeavesNoRealmOpenOnTheThread() throws Exception {
        // An array lets the lambda report back to the test thread.
        boolean[] closed = {false};
        Thread worker = new Thread(() -> {
            // Opened before the parser's calls, so its opens on this thread add to the same count.
            Realm realm = Realm.getDefaultInstance();
            parser.updateTotalCount(3, "gateway", "total");
            AccessPointModel accessPoint = new AccessPointModel();
            accessPoint.setSerialNumber("SN1");
            parser.updateObject(accessPoint);
            Parser.deleteObject(realm.where(AccessPointModel.class).findAll());

            // With every open of the parser given back, this close is the thread's last.
            realm.close();
            // Querying a closed Realm throws IllegalStateException. It is only closed once every
            // instance opened on this thread has been closed.
            try {
                realm.where(AccessPointModel.class);
            } catch (IllegalStateException e) {
                closed[0] = true;
            }
        });
        worker.start();
        // join also makes the flag's value visible to the test thread.
        worker.join();
        assertTrue(closed[0]);
    }
}
