package com.valrorio.arubacentral.android;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valrorio.arubacentral.android.activities.initialization.InitializationActivity;
import com.valrorio.arubacentral.android.common.APIGWTokenManager;
import com.valrorio.arubacentral.android.common.GlobalVariables;
import com.valrorio.arubacentral.android.common.SharedVariables;
import com.valrorio.arubacentral.android.networkcalls.response.APIGWTokenDetails;
import com.valrorio.arubacentral.android.realmobjects.common.APIGWTokenModel;
import com.valrorio.arubacentral.android.realmobjects.common.LoggedInCustomerModel;

import io.realm.Realm;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.CentralStandIn;

/**
 * What every screen test starts from: the cloud-service stand-in on a free port of 127.0.0.1, the
 * cluster setting pointed at it, an empty cache, and (for signIn) a stored customer with a valid
 * token, as the sign-in leaves them.
 */
public final class TestSession {

    /** One server for the whole run; each Robolectric sandbox that loads this class starts its own. */
    public static final CentralStandIn server = startServer();

    private TestSession() {
    }

    private static CentralStandIn startServer() {
        try {
            return CentralStandIn.start(0, Paths.get("stubs/server/tenant.json"));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Signs out, empties the cache and the filter choices, and points the cluster at the stand-in. */
    public static void signOut() {
        APIGWTokenManager.getInstance().logout(() -> { });
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences("LOGIN_INFO", Context.MODE_PRIVATE).edit()
                .putString("CLUSTER_NAME", "US-1").putString("CLUSTER_URL", server.url()).commit();
        GlobalVariables.getInstance().setCdp(server.url());
        SharedVariables shared = SharedVariables.getInstance();
        shared.filterConfig = null;
        shared.alertsConfig = null;
        shared.favoriteFilter = false;
    }

    /** Stores the user of the data file as signed in, with a fresh token from the stand-in. */
    public static void signIn(String email) {
        signIn(email, server);
    }

    /** As signIn, with the user signed in to the given stand-in. */
    public static void signIn(String email, CentralStandIn to) {
        signOut();
        LoggedInCustomerModel customer = new LoggedInCustomerModel();
        customer.setEmailID(email);
        customer.setCdpPointed(to.url());
        APIGWTokenManager tokenManager = APIGWTokenManager.getInstance();
        tokenManager.updateLoggedInCustomerDetails(customer);
        tokenManager.updateLoggedInCustomerToken(new Gson().fromJson(to.issueToken(email), APIGWTokenDetails.class));
        GlobalVariables.getInstance().setLoggedInCustomer(tokenManager.getLoggedInUser());
    }

    /** A stand-in of its own whose data file has this many groups, so group lists take pages. */
    public static CentralStandIn serverWithGroups(int count) throws IOException {
        JsonObject data = JsonParser.parseString(Files.readString(Paths.get("stubs/server/tenant.json"))).getAsJsonObject();
        for (int i = data.getAsJsonArray("groups").size() + 1; i <= count; i++) {
            data.getAsJsonArray("groups").add("Group-" + i);
        }
        Path file = Files.createTempFile("tenant", ".json");
        file.toFile().deleteOnExit();
        return CentralStandIn.start(0, Files.writeString(file, data.toString()));
    }

    /** Points the calls made from now on at a stand-in that has stopped, as with no network. */
    public static void stopNetwork() throws IOException {
        CentralStandIn stopped = CentralStandIn.start(0, Paths.get("stubs/server/tenant.json"));
        stopped.stop();
        GlobalVariables.getInstance().setCdp(stopped.url());
    }

    /**
     * Starts the app as a signed-in user does: InitializationActivity loads the counts and the first
     * page of each list, then opens MainActivity. Returns the intent that opens MainActivity.
     */
    public static Intent launch() {
        Robolectric.buildActivity(InitializationActivity.class).setup();
        Intent[] main = new Intent[1];
        idleUntil(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent().getClassName().equals(MainActivity.class.getName())) {
                main[0] = next;
            }
            return main[0] != null;
        });
        return main[0];
    }

    /** Shows the fragment in a bare activity at once, before any answer to its calls is handled. */
    public static <F extends Fragment> F show(F fragment) {
        Robolectric.buildActivity(FragmentActivity.class).setup().get().getSupportFragmentManager()
                .beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /** Takes the fragment away, as a user leaving the screen, and lets the answers to its calls come. */
    public static void leave(Fragment fragment) {
        fragment.getFragmentManager().beginTransaction().remove(fragment).commitNow();
        long settled = System.currentTimeMillis() + 1000;
        idleUntil(() -> System.currentTimeMillis() > settled);
    }

    /**
     * Shows the fragment and removes it before its first calls answer, as a user leaving the
     * screen; then runs the main looper while those calls end.
     */
    public static void openAndLeave(Fragment fragment) {
        leave(show(fragment));
    }

    /** Runs the main looper until the condition holds, as the app's HTTP callbacks arrive there. */
    public static void idleUntil(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("condition not met within 20 s");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Makes the stored access token expired, with the given refresh token beside it. */
    public static void expireStoredToken(String refreshToken) {
        APIGWTokenModel token = APIGWTokenManager.getInstance().getAPIGWToken("admin@example.com");
        Realm.getDefaultInstance().executeTransaction(realm -> {
            token.setUpdatedAt(0);
            token.setRefreshToken(refreshToken);
        });
    }

    /**
     * Opens a screen (the supplier returns its spinner) with the stand-in stopped, then with the
     * token refresh refused: each time the spinner ends and the user is told, as the spinner's
     * 500 ms polls run.
     */
    public static void failedLoadOrTokenRefreshEndsTheSpinner(Supplier<View> open) throws IOException {
        stopNetwork();
        View spinner = open.get();
        idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return spinner.getVisibility() == View.INVISIBLE;
        });
        String error = spinner.getContext().getString(R.string.server_error);
        assertEquals(error, ShadowToast.getTextOfLatestToast());

        GlobalVariables.getInstance().setCdp(server.url());
        expireStoredToken("revoked");
        ShadowToast.reset();
        View again = open.get();
        idleUntil(() -> again.getVisibility() == View.INVISIBLE);
        assertEquals(error, ShadowToast.getTextOfLatestToast());
    }
}
