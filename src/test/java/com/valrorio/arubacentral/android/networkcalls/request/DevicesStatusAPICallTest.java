package com.valrorio.arubacentral.android.networkcalls.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.valrorio.arubacentral.android.TestSession;
import com.valrorio.arubacentral.android.common.GlobalVariables;
import com.valrorio.arubacentral.android.common.SharedVariables;
import com.valrorio.arubacentral.android.networkcalls.Parser;
import com.valrorio.arubacentral.android.realmobjects.overview.StatusModel;

import io.realm.Realm;

import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The up/down counts behind the Devices tab: kept while fresh, and narrowed by a label filter.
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
        new Parser().updateTotalCount(42, "accessPoint", "up");
        Boolean[] answered = {false};
        new DevicesStatusAPICall().getAccessPointUpStatus(false, success -> answered[0] = success);
        assertTrue(answered[0]);
        assertEquals(42, counts().getAccessPointUp());

        GlobalVariables globalVariables = GlobalVariables.getInstance();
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
        SharedVariables.getInstance().filterConfig = filter;
        DevicesStatusAPICall statusCall = new DevicesStatusAPICall();
        statusCall.getSwitchUpStatus(true, success -> { });
        statusCall.getGatewayUpStatus(true, success -> { });
        statusCall.getGatewayDownStatus(true, success -> { });
        TestSession.idleUntil(() -> counts().getSwitchesUp() == 2 && counts().getGatewayUp() == 2 && counts().getGatewayDown() == 1);
    }
}
