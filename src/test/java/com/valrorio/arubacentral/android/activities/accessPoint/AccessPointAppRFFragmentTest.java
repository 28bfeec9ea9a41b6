package com.valrorio.arubacentral.android.activities.accessPoint;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.valrorio.arubacentral.android.R;
import com.valrorio.arubacentral.android.TestSession;
import com.valrorio.arubacentral.android.common.GlobalVariables;
import com.valrorio.arubacentral.android.realmobjects.accessPoint.AccessPointModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * An access point's four App RF charts, shown in a plain host as a page would show them.
 */
@RunWith(RobolectricTestRunner.class)
public class AccessPointAppRFFragmentTest {

    @Before
    public void signIn() {
        TestSession.signIn("admin@example.com");
        AccessPointModel accessPoint = new AccessPointModel();
        // Only the serial is set; it is the one value these calls need from the selected access
        // point.
        accessPoint.setSerialNumber("CNF7J0A002");
        GlobalVariables.getInstance().selectedAccessPointModel = accessPoint;
    }

    /** Shows the charts of the selected access point and returns their spinner. */
    private static View open() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AccessPointAppRFFragment fragment = new AccessPointAppRFFragment();
        // commitNow adds the fragment at once, so getView is not null on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment.getView().findViewById(R.id.spinner);
    }

    @Test
    public void unreachableServerOrFailedTokenRefreshEndsTheSpinnerWithAnError() throws Exception {
        // The helper calls open twice, and each call builds its own host and fragment, so the
        // second run starts fresh.
        TestSession.failedLoadOrTokenRefreshEndsTheSpinner(AccessPointAppRFFragmentTest::open);
    }
}
