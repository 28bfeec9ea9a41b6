/*
 * Robolectric tests of ToolsActivity, the screen that runs ping and traceroute on one device
 * through the stub server and polls until the result is ready. Each test signs in, opens the
 * screen with open, and then drives it with clicks. The main looper's clock is moved forward by
 * hand, so the 3 s wait between polls passes without real waiting. Failure cases either point the
 * screen's network client at a stopped server or expire the server's tokens. The cache test writes
 * command lists to Realm before opening the screen and reads them back afterwards.
 */
package com.valrorio.arubacentral.android.activities.tools;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valrorio.arubacentral.android.R;
import com.valrorio.arubacentral.android.TestSession;
import com.valrorio.arubacentral.android.common.GlobalVariables;
import com.valrorio.arubacentral.android.networkcalls.NetworkClient;
import com.valrorio.arubacentral.android.realmobjects.troubleshoot.TroubleshootCollectionModel;
import com.valrorio.arubacentral.android.realmobjects.troubleshoot.TroubleshootCommandModel;

import io.realm.Realm;

import java.io.IOException;
import java.nio.file.Paths;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.CentralStandIn;

@RunWith(RobolectricTestRunner.class)
public class ToolsActivityTest {

    @Before
    public void setUp() {
        // Runs before every test so the screen finds a stored customer and token. The test that
        // expires tokens calls it again before starting its next run.
        TestSession.signIn("admin@example.com");
    }

    /** Opens the screen as a row of the Tools tab does and waits until its buttons work. */
    private static ToolsActivity open(String deviceType, String serial, String name) {
        // The serial and name are handed over through this shared singleton, not the intent, which
        // carries only the device type. Both must be set before the activity is built.
        GlobalVariables.getInstance().troubleshootSerial = serial;
        GlobalVariables.getInstance().troubleshootName = name;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ToolsActivity.class).putExtra("DeviceType", deviceType);
        ToolsActivity tools = Robolectric.buildActivity(ToolsActivity.class, intent).setup().get();
        // Waits until the ping button has a listener. A click made before that would not start a
        // run.
        TestSession.idleUntil(() -> tools.findViewById(R.id.pingButton).hasOnClickListeners());
        return tools;
    }

    /** Types the host, taps the button and lets the polling go on, 3 s at a time, until the output shows. */
    private static String run(ToolsActivity tools, String host, int button) {
        ((TextView) tools.findViewById(R.id.troubledShootEditText)).setText(host);
        // Each pass of the condition moves the looper clock forward 3 s, so each RUNNING answer
        // costs one pass. The loop stops as soon as any text appears in the output view.
        tools.findViewById(button).performClick();
        TextView output = tools.findViewById(R.id.troubleshootTextView);
        TestSession.idleUntil(() -> {
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
            return output.length() > 0;
        });
        // The text is returned so a caller can compare it with what share sends.
        return output.getText().toString();
    }

    private static String text(ToolsActivity tools, int id) {
        return ((TextView) tools.findViewById(id)).getText().toString();
    }

    @Test
    public void pingToASuggestedHostShowsTheDevicesOutputOnceTheRunCompletes() {
        // Child 1 of the suggestion layout is the suggestion expected to fill example.com into the
        // host field.
        ToolsActivity tools = open("AccessPoints", "CNF7J0A001", "HQ-Floor1-AP1");
        ((ViewGroup) tools.findViewById(R.id.suggestionLayout)).getChildAt(1).performClick();
        assertEquals("example.com", text(tools, R.id.troubledShootEditText));
        tools.findViewById(R.id.pingButton).performClick();
        // The progress label is set at once on the click, before any network answer arrives.
        assertEquals("Pinging example.com...", text(tools, R.id.progressTextView));

        // The first answer is RUNNING: nothing shows and the result is asked again 3 s later.
        TestSession.idleUntil(() -> shadowOf(getMainLooper()).getNextScheduledTaskTime().toMillis() > SystemClock.uptimeMillis() + 2000);
        assertEquals("", text(tools, R.id.troubleshootTextView));
        // Advancing exactly 3 s fires the re-poll. Its answer is then awaited like any other
        // network call.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        TestSession.idleUntil(() -> text(tools, R.id.troubleshootTextView).length() > 0);

        String output = text(tools, R.id.troubleshootTextView);
        // The output names the device and its address, which shows the run went to the chosen
        // serial.
        assertTrue(output, output.startsWith("PING example.com (198.51.100."));
        assertTrue(output, output.contains(") from HQ-Floor1-AP1 (10.1.10.11): 56 data bytes"));
        assertTrue(output, output.contains("5 packets transmitted, 5 packets received"));
    }

    @Test
    public void aRunTheServerRefusesShowsItsDescriptionWithTheDevicesName() {
        // This serial is one the server refuses to run commands on. It answers with a description
        // that the screen shows in red.
        ToolsActivity tools = open("AccessPoints", "CNF7J0A004", "HQ-Lobby-AP");
        ((TextView) tools.findViewById(R.id.troubledShootEditText)).setText("example.com");
        tools.findViewById(R.id.pingButton).performClick();
        TextView progress = tools.findViewById(R.id.progressTextView);
        // The red colour marks the end of a failed run. Waiting on it avoids reading the label
        // while it still shows progress.
        TestSession.idleUntil(() -> progress.getCurrentTextColor() == Color.RED);

        assertEquals("Device HQ-Lobby-AP runs firmware 6.5.4.2, which does not support remote troubleshooting",
                progress.getText().toString());
        assertTrue(tools.optionsMenu.findItem(R.id.troubleshootDone).isVisible());
    }

    @Test
    public void anEmptyHostIsRefusedWithoutARun() {
        ToolsActivity tools = open("AccessPoints", "CNF7J0A001", "HQ-Floor1-AP1");
        // No host was typed, so the click must be refused on the device itself.
        tools.findViewById(R.id.pingButton).performClick();

        assertEquals(tools.getString(R.string.url_empty), ShadowToast.getTextOfLatestToast());
        // The progress label stays hidden and the button stays enabled, which shows that no run
        // began.
        assertEquals(View.GONE, tools.findViewById(R.id.progressTextView).getVisibility());
        assertTrue(tools.findViewById(R.id.pingButton).isEnabled());
    }

    @Test
    public void shareSendsTheOutputAsTextAndKeepsTheAppsSettings() {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // commit writes synchronously, so the value is in place before the screen opens. The last
        // assertion then checks that sharing leaves it there.
        settings.edit().putString("kept", "yes").commit();
        ToolsActivity tools = open("AccessPoints", "CNF7J0A001", "HQ-Floor1-AP1");
        String output = run(tools, "192.0.2.1", R.id.pingButton);
        MenuItem share = tools.optionsMenu.findItem(R.id.shareTroubleshoot);
        assertTrue(share.isVisible());
        // The menu item is handed straight to the handler, as a tap on it would be.
        tools.onOptionsItemSelected(share);

        // Sharing must start an ACTION_SEND intent directly, with the output as plain text.
        Intent sent = shadowOf(tools).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("text/plain", sent.getType());
        assertEquals(output, sent.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("yes", settings.getString("kept", null));
    }

    /** Points the open screen's calls at the given server, as a lost or regained connection does. */
    private static void pointAt(ToolsActivity tools, String url) {
        // After the base URL changes, the screen's own networkOperations reference is replaced
        // with the client's current one.
        GlobalVariables.getInstance().setCdp(url);
        tools.networkOperations = NetworkClient.getInstance().networkOperations;
    }

    private static String stoppedServer() throws IOException {
        // Port 0 lets the system pick a free port. Stopping the server at once leaves a URL where
        // nothing answers, which acts as a lost connection.
        CentralStandIn stopped = CentralStandIn.start(0, Paths.get("stubs/server/tenant.json"));
        stopped.stop();
        return stopped.url();
    }

    /** Waits until the run ends with the error in red and Done offered, then taps Done. */
    private static void assertRunFailed(ToolsActivity tools) {
        TextView progress = tools.findViewById(R.id.progressTextView);
        TestSession.idleUntil(() -> progress.getCurrentTextColor() == Color.RED);
        // The generic server error is expected here, and the progress bar must be hidden.
        assertEquals(tools.getString(R.string.server_error), progress.getText().toString());
        assertEquals(View.GONE, tools.findViewById(R.id.troubleshootProgressBar).getVisibility());
        // Done must re-enable ping, because the same test goes on to start another run.
        tools.onOptionsItemSelected(tools.optionsMenu.findItem(R.id.troubleshootDone));
        assertTrue(tools.findViewById(R.id.pingButton).isEnabled());
    }

    /** Taps ping and waits until the first answer, RUNNING, has asked for the result again 3 s later. */
    private static void pingUntilRunning(ToolsActivity tools) {
        ((TextView) tools.findViewById(R.id.troubledShootEditText)).setText("192.0.2.1");
        tools.findViewById(R.id.pingButton).performClick();
        // Same wait as in the first test: a task more than 2 s away is the pending re-poll.
        TestSession.idleUntil(() -> shadowOf(getMainLooper()).getNextScheduledTaskTime().toMillis() > SystemClock.uptimeMillis() + 2000);
    }

    @Test
    public void commandsThatCannotBeFetchedAreReported() throws IOException {
        // Two passes: the first fetches commands from a stopped server, the second from the live
        // server with expired tokens.
        for (boolean expired : new boolean[]{false, true}) {
            if (expired) {
                TestSession.server.expireTokens();
            } else {
                GlobalVariables.getInstance().setCdp(stoppedServer());
            }
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ToolsActivity.class).putExtra("DeviceType", "AccessPoints");
            // open is not used here because it waits on the ping button's listener. This loop
            // waits instead for the progress bar to leave the visible state.
            ToolsActivity tools = Robolectric.buildActivity(ToolsActivity.class, intent).setup().get();
            TestSession.idleUntil(() -> tools.findViewById(R.id.troubleshootProgressBar).getVisibility() != View.VISIBLE);
            // A failed command fetch shows as a toast, not in the progress label as a failed run
            // does.
            assertEquals(tools.getString(R.string.server_error), ShadowToast.getTextOfLatestToast());
            // Restoring the live URL makes the expired-token pass reach a running server.
            GlobalVariables.getInstance().setCdp(TestSession.server.url());
        }
    }

    /** A lost connection or an expired token, at the start of a run or while it is polled. */
    @Test
    public void aRunThatFailsWithoutAMessageShowsTheErrorAndOffersDone() throws IOException {
        ToolsActivity tools = open("AccessPoints", "CNF7J0A001", "HQ-Floor1-AP1");
        // The stopped server's URL is kept and used again later, for the failure during polling.
        String stopped = stoppedServer();
        pointAt(tools, stopped);
        ((TextView) tools.findViewById(R.id.troubledShootEditText)).setText("192.0.2.1");
        tools.findViewById(R.id.pingButton).performClick();
        assertRunFailed(tools);

        // Back on the live server, this time the failure comes from the expired token as the run
        // starts.
        pointAt(tools, TestSession.server.url());
        TestSession.server.expireTokens();
        ((TextView) tools.findViewById(R.id.troubledShootEditText)).setText("192.0.2.1");
        tools.findViewById(R.id.pingButton).performClick();
        assertRunFailed(tools);

        // Signing in again stores fresh tokens, so the next run gets as far as its first RUNNING
        // answer.
        TestSession.signIn("admin@example.com");
        pingUntilRunning(tools);
        // The connection drops between the RUNNING answer and the re-poll, so this failure comes
        // from polling.
        pointAt(tools, stopped);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertRunFailed(tools);

        pointAt(tools, TestSession.server.url());
        pingUntilRunning(tools);
        // The tokens expire during the 3 s wait, so the re-poll is refused.
        TestSession.server.expireTokens();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertRunFailed(tools);
    }

    @Test
    public void doneResetsTheScreenForTheNextRun() {
        ToolsActivity tools = open("AccessPoints", "CNF7J0A001", "HQ-Floor1-AP1");
        run(tools, "192.0.2.1", R.id.pingButton);
        // After a run the host field's wrapper is hidden. Done must show it again, clear both
        // texts and hide share and Done.
        assertEquals(View.GONE, tools.findViewById(R.id.editTextWrap).getVisibility());
        tools.onOptionsItemSelected(tools.optionsMenu.findItem(R.id.troubleshootDone));

        assertEquals("", text(tools, R.id.troubleshootTextView));
        assertEquals("", text(tools, R.id.troubledShootEditText));
        assertEquals(View.VISIBLE, tools.findViewById(R.id.editTextWrap).getVisibility());
        assertTrue(tools.findViewById(R.id.pingButton).isEnabled());
        assertFalse(tools.optionsMenu.findItem(R.id.shareTroubleshoot).isVisible());
        assertFalse(tools.optionsMenu.findItem(R.id.troubleshootDone).isVisible());
    }

    /** Switches and gateways send their own device type and traceroute command id. */
    @Test
    public void tracerouteRunsOnSwitchesAndGateways() {
        // Each open builds a new activity with its own device type and serial. The output names
        // each device, which shows each run reached it.
        String output = run(open("Switches", "SG9ZK0B001", "HQ-Core-SW"), "192.0.2.7", R.id.traceRoutButton);
        assertTrue(output, output.startsWith("traceroute to 192.0.2.7 (192.0.2.7) from HQ-Core-SW, 30 hops max\n 1  10.1.0.1"));
        output = run(open("Gateways", "GW0A00C001", "HQ-GW-1"), "192.0.2.7", R.id.traceRoutButton);
        assertTrue(output, output.startsWith("traceroute to 192.0.2.7 (192.0.2.7) from HQ-GW-1, 30 hops max"));
    }

    /**
     * Caches an access point command list holding one ping command, under the key the screen
     * reads. copyToRealmOrUpdate replaces any earlier entry with that key.
     */
    private static void cacheCommands(long updatedAt) {
        TroubleshootCommandModel ping = new TroubleshootCommandModel();
        ping.setCommand("ping");
        ping.setCommandId(1);
        TroubleshootCollectionModel cached = new TroubleshootCollectionModel();
        cached.setKey("TROUBLESHOOT_IAP");
        cached.setUpdatedAt(updatedAt);
        cached.getSamples().add(ping);
        Realm.getDefaultInstance().executeTransaction(realm -> realm.copyToRealmOrUpdate(cached));
    }

    private static TroubleshootCollectionModel cached() {
        return Realm.getDefaultInstance().where(TroubleshootCollectionModel.class).equalTo("key", "TROUBLESHOOT_IAP").findFirst();
    }

    /** Commands stored less than 600 s ago are used as they are; older ones are fetched again. */
    @Test
    public void commandsAreTakenFromTheCacheForTenMinutesThenFetchedAgain() {
        // The 590 s and 610 s offsets sit either side of the 600 s limit.
        long now = GlobalVariables.getInstance().getCurrentTimeStamp();
        cacheCommands(now - 590);
        open("AccessPoints", "CNF7J0A001", "HQ-Floor1-AP1");
        // At 590 s old the entry is used as it is, so its timestamp is unchanged.
        assertEquals(now - 590, cached().getUpdatedAt());

        cacheCommands(now - 610);
        open("AccessPoints", "CNF7J0A001", "HQ-Floor1-AP1");
        // At 610 s old the list is fetched again: the timestamp moves to now or later, and the
        // single cached command is replaced by the three the server returns.
        assertTrue(cached().getUpdatedAt() >= now);
        assertEquals(3, cached().getSamples().size());
    }
}
