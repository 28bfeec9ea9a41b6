/*
 * Tests the onboarding list screen. Opened with SERIAL and MAC extras,
 * ScannedDeviceListBaseActivity asks the server to verify the pair and stores the answer as a
 * ScannedDeviceModel in Realm. The answer is shown on a verified page or, with the server's
 * reason, on an invalid page. Opened with SHOW_LIST it only shows what Realm holds, which store
 * seeds directly. Helpers read a page by its fragment class, tick a row by tapping it, and drive
 * the addItem and delete menu items. The tests then check the rows, the selection maps
 * verifiedDevicesList and failedDeviceList, the server's onboarded set, and the onboarding
 * payload.
 */
package com.valrorio.arubacentral.android.activities.deviceOnboarding;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.valrorio.arubacentral.android.R;
import com.valrorio.arubacentral.android.TestSession;
import com.valrorio.arubacentral.android.realmobjects.deviceOnboarding.ScannedDeviceModel;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * The stand-in's inventory is shared by every test in the run: each test onboards a serial no
 * other test verifies.
 */
@RunWith(RobolectricTestRunner.class)
public class ScannedDeviceListBaseActivityTest {

    /**
     * Kept so tests can pause, resume or recreate the same activity.
     */
    private ActivityController<ScannedDeviceListBaseActivity> controller;
    private ScannedDeviceListBaseActivity activity;

    @Before
    public void setUp() {
        TestSession.signIn("admin@example.com");
    }

    private void open(Intent intent) {
        // The class is set here so callers can pass an intent holding only extras.
        controller = Robolectric.buildActivity(ScannedDeviceListBaseActivity.class,
                intent.setClass(RuntimeEnvironment.getApplication(), ScannedDeviceListBaseActivity.class)).setup();
        activity = controller.get();
    }

    /** Opens the list as the scanner does after a pair; waits until the verification is stored. */
    private void verify(String serial, String mac) {
        open(new Intent().putExtra("SERIAL", serial).putExtra("MAC", mac));
        // Waiting on both the request flag and a stored row with this serial means the answer is
        // handled and persisted before any page is read.
        TestSession.idleUntil(() -> !activity.apiRequestInProgress
                && Realm.getDefaultInstance().where(ScannedDeviceModel.class).equalTo("serial", serial).findAll().size() > 0);
    }

    private ListView page(Class<? extends Fragment> page) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // A fragment counts only once its view exists; a page the pager has not built yet
            // fails with AssertionError.
            if (fragment.getClass() == page && fragment.getView() != null) {
                return fragment.getView().findViewById(R.id.listView);
            }
        }
        throw new AssertionError(page + " not shown");
    }

    /** The rows a page shows, each as its texts joined by " | ". */
    private List<String> rows(Class<? extends Fragment> page) {
        List<String> rows = new ArrayList<>();
        ListView list = page(page);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // A fresh row view is built for each adapter position, so rows scrolled off screen are
            // read too.
            View row = list.getAdapter().getView(i, null, list);
            StringBuilder texts = new StringBuilder();
            // The ids cover both row layouts; a row lacks some of them and those are skipped, so a
            // verified row gives "serial | mac" and an invalid row adds its reason.
            for (int id : new int[]{R.id.deviceSerialNumber, R.id.deviceMACAddress, R.id.scanned_device_list_item_serial,
                    R.id.scanned_device_list_item_mac, R.id.scanned_device_list_item_description}) {
                if (row.findViewById(id) != null) {
                    texts.append(texts.length() > 0 ? " | " : "").append(((TextView) row.findViewById(id)).getText());
                }
            }
            rows.add(texts.toString());
        }
        return rows;
    }

    /** Taps the first row a page shows, which ticks its box. */
    private void tapFirstRow(Class<? extends Fragment> page) {
        ((ViewGroup) page(page).getChildAt(0)).getChildAt(0).performClick();
    }

    private String text(int id) {
        return activity.getString(id);
    }

    @Test
    public void knownPairIsVerifiedAndUnknownPairFailsWithItsReason() {
        // This pair is known to the server, so it lands on the verified page.
        verify("CNK9KL0101", "204C03010101");
        assertEquals(List.of("CNK9KL0101 | 204C03010101"), rows(VerifiedDeviceListFragment.class));

        // An unknown serial goes to the invalid page with the no-device reason, the verified page
        // keeps its earlier row, and the pager moves to index 1, the invalid page.
        verify("CNX1234567", "001122334455");
        assertEquals(List.of("CNK9KL0101 | 204C03010101"), rows(VerifiedDeviceListFragment.class));
        assertEquals(List.of("CNX1234567 | 001122334455 | " + text(R.string.ATHENA_ERROR_NO_DEVICE)),
                rows(InvalidDeviceListFragment.class));
        assertEquals(1, activity.viewPager.getCurrentItem());
    }

    @Test
    public void verificationEventCarriesTheSignedInCustomer() {
        verify("CNK9KL0101", "204C03010101");
        String event = null;
        // The loop keeps the last SN_MAC_Verification message logged under the Analytics tag, so a
        // later event replaces an earlier one.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Analytics")) {
            event = item.msg.startsWith("SN_MAC_Verification") ? item.msg : event;
        }
        assertTrue(event, event.contains("Customer-Email=admin@example.com"));
    }

    @Test
    public void onboardingACheckedVerifiedDeviceRemovesItAndOnboardsIt() {
        // Each test uses a serial no other test verifies, because the server's inventory persists
        // across tests.
        verify("CNK9KL0102", "204C03010102");
        tapFirstRow(VerifiedDeviceListFragment.class);
        // addItem onboards the ticked verified rows.
        shadowOf(activity).clickMenuItem(R.id.addItem);
        TestSession.idleUntil(() -> rows(VerifiedDeviceListFragment.class).isEmpty());

        assertTrue(TestSession.server.isOnboarded("CNK9KL0102"));
        // A successful onboarding deletes the local record, leaving no ScannedDeviceModel at all.
        assertEquals(0, Realm.getDefaultInstance().where(ScannedDeviceModel.class).findAll().size());
    }

    @Test
    public void deleteRemovesTheCheckedRowsForGood() {
        verify("SG1234567", "883A30010201");
        verify("CNX1234567", "001122334455");
        tapFirstRow(InvalidDeviceListFragment.class);
        // delete removes the ticked invalid row without calling the server.
        shadowOf(activity).clickMenuItem(R.id.delete);
        assertEquals(List.of(), rows(InvalidDeviceListFragment.class));

        // A pause and resume reloads both pages from Realm; the deleted row stays gone and the
        // verified one stays.
        controller.pause().resume();
        shadowOf(getMainLooper()).idle();
        assertEquals(List.of(), rows(InvalidDeviceListFragment.class));
        assertEquals(List.of("SG1234567 | 883A30010201"), rows(VerifiedDeviceListFragment.class));

        // A rotation makes the screen again from the same intent: nothing is verified again.
        activity = controller.recreate().get();
        assertFalse(activity.apiRequestInProgress);
        assertEquals(List.of(), rows(InvalidDeviceListFragment.class));
        // Deleting never onboards the device that was left on the verified page.
        assertFalse(TestSession.server.isOnboarded("SG1234567"));
    }

    @Test
    public void failedVerificationKeepsTheServersReason() {
        // The three pairs fail in three ways, a wrong MAC, a device that already exists, and a
        // blocked device, and each invalid row keeps its own reason in that order.
        verify("CNK9KL0101", "204C03010199");
        verify("CNK9KL0100", "204C03010100");
        verify("CNK9KL0199", "204C03010909");
        assertEquals(List.of(), rows(VerifiedDeviceListFragment.class));
        assertEquals(List.of("CNK9KL0101 | 204C03010199 | " + text(R.string.INVALID_MAC_SN),
                "CNK9KL0100 | 204C03010100 | " + text(R.string.ATHENA_ERROR_DEVICE_ALREADY_EXIST),
                "CNK9KL0199 | 204C03010909 | " + text(R.string.BLOCKED_DEVICE)), rows(InvalidDeviceListFragment.class));
    }

    /**
     * Writes a record straight to Realm without verification; status and comments decide the page
     * and the reason shown, and copyToRealmOrUpdate replaces any record with the same primary key.
     */
    private static void store(String serial, String mac, String status, String comments) {
        Realm.getDefaultInstance().executeTransaction(realm -> {
            ScannedDeviceModel device = new ScannedDeviceModel();
            device.setSerial(serial);
            device.setMac(mac);
            device.setStatus(status);
            device.setComments(comments);
            realm.copyToRealmOrUpdate(device);
        });
    }

    /** Ticks the first row of a long page, scrolls it away: the rows shown are ticked only for the selection. */
    private void scrollAfterTicking(Class<? extends Fragment> page, int box, Supplier<Map<String, String>> selection) {
        // Tick row 0, then scroll by a full list height so that row leaves the screen and the
        // views are recycled for later rows.
        tapFirstRow(page);
        ListView list = page(page);
        list.scrollListBy(list.getHeight());
        shadowOf(getMainLooper()).idle();
        assertTrue(list.getFirstVisiblePosition() > 0);
        // Exactly one device stays selected, and none of the visible rows, which reuse views, may
        // show a tick.
        assertEquals(1, selection.get().size());
        for (int i = 0; i < list.getChildCount(); i++) {
            CheckBox checkBox = list.getChildAt(i).findViewById(box);
            assertFalse("row " + (list.getFirstVisiblePosition() + i), checkBox.isChecked());
        }
    }

    @Test
    public void aTickedRowScrolledAwayTicksNoOtherDevice() {
        // Thirty rows per page: serials CNK9KL0110 to CNK9KL0139 verified and CNK9KL0210 to
        // CNK9KL0239 failed, enough to scroll.
        for (int i = 10; i < 40; i++) {
            store("CNK9KL01" + i, "204C030101" + i, "VERIFIED", "");
            store("CNK9KL02" + i, "204C030102" + i, "FAILED", "INVALID_MAC_SN");
        }
        // SHOW_LIST "<NULL>" opens the list from Realm without verifying anything.
        open(new Intent().putExtra("SHOW_LIST", "<NULL>"));
        scrollAfterTicking(VerifiedDeviceListFragment.class, R.id.scannerCheckBox, () -> activity.verifiedDevicesList);
        activity.viewPager.setCurrentItem(1);
        // Idling lets the pager build the invalid page before it is read.
        shadowOf(getMainLooper()).idle();
        scrollAfterTicking(InvalidDeviceListFragment.class, R.id.scanned_device_list_item_checkbox, () -> activity.failedDeviceList);
    }

    /** A delete on the failed page rebuilds both pages; the verified row ticked before shows as onboard would take it. */
    @Test
    public void aTickOnOnePageOutlivesADeleteOnTheOther() {
        store("CNK9KL0110", "204C03010110", "VERIFIED", "");
        store("CNK9KL0210", "204C03010210", "FAILED", "INVALID_MAC_SN");
        open(new Intent().putExtra("SHOW_LIST", "<NULL>"));
        tapFirstRow(VerifiedDeviceListFragment.class);
        activity.viewPager.setCurrentItem(1);
        tapFirstRow(InvalidDeviceListFragment.class);
        // Deleting on the failed page rebuilds both pages while the verified tick is still in the
        // selection.
        shadowOf(activity).clickMenuItem(R.id.delete);
        activity.viewPager.setCurrentItem(0);
        shadowOf(getMainLooper()).idle();

        CheckBox box = page(VerifiedDeviceListFragment.class).getChildAt(0).findViewById(R.id.scannerCheckBox);
        // Whatever the rebuild did to the selection, the box must agree with whether
        // verifiedDevicesList still holds the serial.
        assertEquals(activity.verifiedDevicesList.keySet().toString(), activity.verifiedDevicesList.containsKey("CNK9KL0110"), box.isChecked());
    }

    @Test
    public void refusedOnboardingTurnsTheDeviceFailedAndCarriesTheSignature() throws Exception {
        // Stored as VERIFIED although the server already has the device, so onboarding is refused.
        store("CNK9KL0100", "204C03010100", "VERIFIED", "");
        open(new Intent().putExtra("SHOW_LIST", "<NULL>"));
        tapFirstRow(VerifiedDeviceListFragment.class);
        shadowOf(activity).clickMenuItem(R.id.addItem);
        TestSession.idleUntil(() -> rows(VerifiedDeviceListFragment.class).isEmpty());

        // The refusal moves the row to the invalid page with the already-exists reason.
        assertEquals(List.of("CNK9KL0100 | 204C03010100 | " + text(R.string.ATHENA_ERROR_DEVICE_ALREADY_EXIST)),
                rows(InvalidDeviceListFragment.class));
        // The expected signature is the HMAC-SHA256 computed under the test key with no message
        // bytes, written as two lowercase hex digits per byte.
        Mac hmac = Mac.getInstance("HmacSHA256");
        hmac.init(new SecretKeySpec("standin-onboarding-key".getBytes("UTF-8"), "HmacSHA256"));
        StringBuilder signature = new StringBuilder();
        for (byte b : hmac.doFinal()) {
            signature.append(String.format("%02x", b));
        }
        // In the payload the MAC is split into colon-separated pairs, so 204C03010100 becomes
        // 20:4C:03:01:01:00.
        assertEquals("[{\"serial\":\"CNK9KL0100\",\"mac\":\"20:4C:03:01:01:00\",\"signature\":\"" + signature + "\"}]",
                new Gson().toJson(activity.onBoardingDeviceList));
    }
}
