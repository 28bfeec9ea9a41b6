/*
 * Hosts a FavoriteListFragment for the type given in the "Type" intent extra and titles the
 * toolbar by that type. The up arrow behaves as back.
 */
package com.valrorio.arubacentral.android.activities.favorites;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;

import com.valrorio.arubacentral.android.R;

public class FavoritesActivity extends AppCompatActivity {

    String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorites);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // getActivityTitle switches on this value, so the extra must be present.
        type = getIntent().getStringExtra("Type");
        // Set toolbar title
        getSupportActionBar().setTitle(getActivityTitle());

        // Built on every create, but only added on a first start.
        FavoriteListFragment favoriteListFragment = FavoriteListFragment.newInstance(type);

        // Adding favoriteListFragment, on a first start only: after a recreate the manager restores it
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.favoritesFragmentContainer, favoriteListFragment).commit();
        }
    }

    /**
     * Maps the type to a title string resource. Unknown types are logged and return 0.
     */
    private int getActivityTitle() {
        switch (type) {
            case "SITE":
                return R.string.sites;
            case "GROUP":
                return R.string.groups;
            case "LABEL":
                return R.string.labels;
            default:
                Log.i("FilterFragment", "Type unknown");
                return 0;
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow performs the same action as the system back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
