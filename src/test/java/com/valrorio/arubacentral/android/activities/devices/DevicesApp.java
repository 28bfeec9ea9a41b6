package com.valrorio.arubacentral.android.activities.devices;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.valrorio.arubacentral.android.R;
import com.valrorio.arubacentral.android.TestSession;
import com.valrorio.arubacentral.android.common.GlobalVariables;

import java.io.IOException;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;

import stubserver.CentralStandIn;

/**
 * Reads what the app's device lists show, and shows a device page on its own.
 */
public final class DevicesApp {

    private DevicesApp() {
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

    /** Shows the fragment in a bare activity at once, before any answer to its calls is handled. */
    public static <F extends Fragment> F show(F fragment) {
        Robolectric.buildActivity(FragmentActivity.class).setup().get().getSupportFragmentManager()
                .beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /** Points the app at a server that has stopped, so the calls of fragments made next fail. */
    public static void stopServer() throws IOException {
        CentralStandIn stopped = CentralStandIn.start(0, Paths.get("stubs/server/tenant.json"));
        stopped.stop();
        GlobalVariables.getInstance().setCdp(stopped.url());
    }

    /** Waits until the fragment's list has hidden its spinner, and gives its empty view. */
    public static View emptyViewOnceLoaded(Fragment fragment) {
        View view = fragment.getView();
        TestSession.idleUntil(() -> view.findViewById(R.id.progressListView).getVisibility() == View.GONE);
        return view.findViewById(R.id.emptyView);
    }

    /** Takes the fragment away, as a user leaving the screen, and lets the answers to its calls come. */
    public static void leave(Fragment fragment) {
        fragment.getFragmentManager().beginTransaction().remove(fragment).commitNow();
        long settled = System.currentTimeMillis() + 1000;
        TestSession.idleUntil(() -> System.currentTimeMillis() > settled);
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
