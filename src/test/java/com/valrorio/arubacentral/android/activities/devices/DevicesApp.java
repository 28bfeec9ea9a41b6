package com.valrorio.arubacentral.android.activities.devices;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.valrorio.arubacentral.android.R;
import com.valrorio.arubacentral.android.TestSession;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads what the app's device lists show.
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

    /** Waits until the fragment's list has hidden its spinner, and gives its empty view. */
    public static View emptyViewOnceLoaded(Fragment fragment) {
        View view = fragment.getView();
        TestSession.idleUntil(() -> view.findViewById(R.id.progressListView).getVisibility() == View.GONE);
        return view.findViewById(R.id.emptyView);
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
