package com.valrorio.arubacentral.android.activities.devices;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.valrorio.arubacentral.android.MainActivity;
import com.valrorio.arubacentral.android.TestSession;
import com.valrorio.arubacentral.android.activities.initialization.InitializationActivity;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as a signed-in user does: InitializationActivity loads the counts and the first
 * page of each device list, then opens MainActivity.
 */
public final class DevicesApp {

    private DevicesApp() {
    }

    /** Runs the app's start until it opens MainActivity and returns that intent. */
    public static Intent start() {
        Robolectric.buildActivity(InitializationActivity.class).setup();
        Intent[] main = new Intent[1];
        TestSession.idleUntil(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent().getClassName().equals(MainActivity.class.getName())) {
                main[0] = next;
            }
            return main[0] != null;
        });
        return main[0];
    }

    /** What each row of a list shows: the texts of its visible text views, joined by "|". */
    public static List<String> rows(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getCount() - listView.getFooterViewsCount(); i++) {
            StringBuilder row = new StringBuilder();
            texts(adapter.getView(i, null, listView), row);
            rows.add(row.substring(1));
        }
        return rows;
    }

    private static void texts(View view, StringBuilder row) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            row.append('|').append(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), row);
            }
        }
    }
}
