package com.valrorio.arubacentral.android.activities.filter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;

import com.valrorio.arubacentral.android.MainActivity;
import com.valrorio.arubacentral.android.R;
import com.valrorio.arubacentral.android.TestSession;
import com.valrorio.arubacentral.android.activities.filter.Groups.GroupListFragment;
import com.valrorio.arubacentral.android.activities.filter.Labels.LabelListFragment;
import com.valrorio.arubacentral.android.common.GlobalVariables;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The legacy filter screens nothing in the app opens: FilterActivity, and the group and label
 * lists in the filter screen.
 */
@RunWith(RobolectricTestRunner.class)
public class FilterActivityTest {

    @Before
    public void signIn() {
        TestSession.signIn("admin@example.com");
    }

    @Test
    public void filterActivityListsTheGroupsAndClearReopensTheMainScreen() {
        FilterActivity activity = Robolectric.buildActivity(FilterActivity.class).setup().get();
        ListView groups = activity.findViewById(R.id.filterListView);
        TestSession.idleUntil(() -> groups.getCount() == 4);
        assertEquals("Branch-Offices", groups.getItemAtPosition(2));

        shadowOf(activity).clickMenuItem(R.id.clear);
        Intent main = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
    }

    @Test
    public void groupAndLabelListsSetTheFilterOfTheDeviceTypeBeingFiltered() {
        FilterBaseActivity activity = Robolectric.buildActivity(FilterBaseActivity.class).setup().get();
        TestSession.idleUntil(() -> page(activity, 1).getCount() == 4 && page(activity, 2).getCount() == 4);
        ListView groups = host(activity, new GroupListFragment(), R.id.group_list_view);
        ListView labels = host(activity, new LabelListFragment(), R.id.label_list_view);
        TestSession.idleUntil(() -> groups.getChildCount() == 4 && labels.getChildCount() == 4);

        shadowOf(labels).performItemClick(3);
        GlobalVariables globalVariables = GlobalVariables.getInstance();
        assertEquals("Critical-Infra", globalVariables.accessPointFilter.get("FilterName"));
        assertEquals("Label", globalVariables.accessPointFilter.get("FilterType"));
        assertEquals("Filter applied: Critical-Infra", ShadowToast.getTextOfLatestToast());
    }

    private static ListView page(FilterBaseActivity activity, int position) {
        return activity.getSupportFragmentManager().getFragments().get(position).getView().findViewById(R.id.group_list_view);
    }

    static ListView host(FragmentActivity activity, Fragment fragment, int listId) {
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment.getView().findViewById(listId);
    }
}
