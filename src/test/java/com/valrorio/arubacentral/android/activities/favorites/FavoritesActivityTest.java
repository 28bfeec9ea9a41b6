/*
 * Checks FavoritesActivity, which lists sites, labels or groups according to its Type extra, and
 * the favourites view built from what it marks. Marks are read back from the FAVORITES shared
 * preferences, keyed by name. Each test signs in first. Rows load asynchronously, so tests wait
 * until the ListView has laid out the expected number of children before clicking or reading a
 * child.
 */
package com.valrorio.arubacentral.android.activities.favorites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.valrorio.arubacentral.android.R;
import com.valrorio.arubacentral.android.TestSession;
import com.valrorio.arubacentral.android.activities.favorites.manage.FavoritesViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Marking favourite sites as Settings opens the screen, and seeing them in the favourites view;
 * labels show no star.
 */
@RunWith(RobolectricTestRunner.class)
public class FavoritesActivityTest {

    /**
     * The Robolectric application, from which the intents and the FAVORITES preferences are built.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void signIn() {
        TestSession.signIn("admin@example.com");
    }

    @Test
    public void marksAndUnmarksSitesAndTheFavouritesViewShowsThem() {
        // Type SITE makes the activity list sites.
        FavoritesActivity activity = Robolectric.buildActivity(FavoritesActivity.class,
                new Intent(app, FavoritesActivity.class).putExtra("Type", "SITE")).setup().get();
        ListView sites = activity.findViewById(R.id.group_list_view);
        // Waits for three laid-out children, because getChildAt below needs real row views and not
        // just an adapter count.
        TestSession.idleUntil(() -> sites.getChildCount() == 3);
        // Clicks toggle the mark: rows 0, 1 and 2 are marked, then a second click on row 1 unmarks
        // Austin Branch, leaving Sunnyvale HQ and Denver Warehouse.
        for (int row : new int[] {0, 1, 2, 1}) {
            shadowOf(sites).performItemClick(row);
        }

        SharedPreferences favorites = app.getSharedPreferences("FAVORITES", Context.MODE_PRIVATE);
        assertTrue(favorites.contains("Sunnyvale HQ") && favorites.contains("Denver Warehouse"));
        assertFalse(favorites.contains("Austin Branch"));
        // Child 1, Austin Branch, must show the empty border star after being unmarked.
        ImageView austinStar = sites.getChildAt(1).findViewById(R.id.itemFavoritesImageView);
        assertEquals(R.drawable.ic_favorite_border, shadowOf(austinStar.getDrawable()).getCreatedFromResId());

        FavoritesViewActivity view = Robolectric.buildActivity(FavoritesViewActivity.class).setup().get();
        // Fragment 1 of the favourites view holds the favourite sites list.
        ListView shown = view.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.listView);
        // Only the two sites still marked appear, with Sunnyvale HQ first.
        assertEquals(2, shown.getCount());
        assertEquals("Sunnyvale HQ", shown.getItemAtPosition(0));
        assertEquals("Denver Warehouse", shown.getItemAtPosition(1));
    }

    @Test
    public void labelsShowNoStarAndCannotBeMarked() {
        FavoritesActivity activity = Robolectric.buildActivity(FavoritesActivity.class,
                new Intent(app, FavoritesActivity.class).putExtra("Type", "LABEL")).setup().get();
        ListView labels = activity.findViewById(R.id.group_list_view);
        // Four labels must be laid out before the first one is clicked.
        TestSession.idleUntil(() -> labels.getChildCount() == 4);

        // Clicking a label keeps its star hidden and writes nothing for Floor-1 to the
        // preferences.
        shadowOf(labels).performItemClick(0);
        assertEquals(View.GONE, labels.getChildAt(0).findViewById(R.id.itemFavoritesImageView).getVisibility());
        assertFalse(app.getSharedPreferences("FAVORITES", Context.MODE_PRIVATE).contains("Floor-1"));
    }

    @Test
    public void aRotatedScreenShowsOneList() {
        ActivityController<FavoritesActivity> controller = Robolectric.buildActivity(FavoritesActivity.class,
                new Intent(app, FavoritesActivity.class).putExtra("Type", "SITE")).setup();
        // recreate destroys and rebuilds the activity the way a rotation does; a single fragment
        // afterwards shows the list was not added twice.
        controller.recreate();
        assertEquals(1, controller.get().getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void aListLeftBeforeItsRequestFailsDoesNotCrash() throws Exception {
        // With the network stopped, the fragment is opened and left at once, so its request fails
        // after it is gone; the test passes as long as nothing throws.
        TestSession.stopNetwork();
        TestSession.openAndLeave(FavoriteListFragment.newInstance("SITE"));
    }
}
