package com.valrorio.arubacentral.android;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.valrorio.arubacentral.android.activities.initialization.InitializationActivity;
import com.valrorio.arubacentral.android.activities.login.LoginActivityNew;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The README's start command: the host's part of a user's first start. It points the cluster
 * setting at the cloud-service stand-in, starts the launcher, signs in through the web sign-in
 * (playing the browser's part, as Robolectric's WebView loads no pages), waits for the first load
 * and prints what each screen shows on the way to the Devices tab; then starts the app again with
 * the stored user. Not a *Test class: run it on its own (see README).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    private static final String USER = "admin@example.com";

    @Test
    public void start() throws IOException {
        // The app's own log (stack traces it prints) goes to a file, as a device keeps it in its log.
        System.setErr(new PrintStream(new FileOutputStream("target/start-app.log"), true));
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences("LOGIN_INFO", Context.MODE_PRIVATE).edit()
                .putString("CLUSTER_NAME", "US-1").putString("CLUSTER_URL", TestSession.server.url()).commit();
        System.out.println("Cloud-service stand-in at " + TestSession.server.url() + " (cluster setting points at it)");

        System.out.println("First start");
        InitializationActivity launcher = Robolectric.buildActivity(InitializationActivity.class).setup().get();
        print(launcher);
        LoginActivityNew login = Robolectric.buildActivity(LoginActivityNew.class, next(launcher)).setup().get();
        print(login);

        System.out.println("> tap the sign-in button with no username");
        login.findViewById(R.id.loginFAB).performClick();
        System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());

        System.out.println("> type " + USER + " and tap the sign-in button");
        ((EditText) login.findViewById(R.id.usernameEditText)).setText(USER);
        login.findViewById(R.id.loginFAB).performClick();
        print(login);
        WebView webView = login.findViewById(R.id.loginWebView);
        TestSession.idleUntil(() -> shadowOf(webView).getWebViewClient() != null);
        System.out.println("  the sign-in page opens: " + shadowOf(webView).getLastLoadedUrl());
        String signedIn = TestSession.server.url() + "/oauth2/authorize/central/select_service?email=" + USER;
        System.out.println("> (browser) the page takes the email and leads on to " + signedIn);
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, signedIn);

        InitializationActivity loading = Robolectric.buildActivity(InitializationActivity.class, next(login)).setup().get();
        print(loading);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next(loading)).setup().get();
        print(main);
        System.out.println("> back: leaves the app");
        main.onBackPressed();

        System.out.println("Second start, with the stored user");
        launcher = Robolectric.buildActivity(InitializationActivity.class).setup().get();
        print(launcher);
        Intent intent = next(launcher);
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        print(main);
        assertEquals("Devices", main.getSupportActionBar().getTitle().toString());
    }

    /** Waits until the activity starts the next screen and returns that screen's intent. */
    private static Intent next(Activity activity) {
        Intent[] next = new Intent[1];
        TestSession.idleUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Prints the screen's name (and tab), its title and the texts a user sees on it, in layout order. */
    private static void print(AppCompatActivity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.findViewById(android.R.id.content), texts);
        CharSequence title = activity.getSupportActionBar().isShowing() ? activity.getSupportActionBar().getTitle() : "(none)";
        String tab = activity instanceof MainActivity ? ", tab " + ((MainActivity) activity).mTabHost.getCurrentTabTag() : "";
        System.out.println("[" + activity.getClass().getSimpleName() + tab + "] title: " + title + "\n  " + String.join(" | ", texts));
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            CharSequence text = textView.getText().length() > 0 || !(view instanceof EditText) ? textView.getText()
                    : "[" + textView.getHint() + "]";
            if (text != null && text.length() > 0) {
                texts.add(text.toString());
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
