/*
 * Builds a three-tab screen: a ViewPager fed by FavoritesPageAdapter, a TabLayout bound to that
 * pager, and an up arrow in the action bar that acts as Back.
 */
package com.valrorio.arubacentral.android.activities.favorites.manage;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import com.valrorio.arubacentral.android.R;

/**
 * Shows the favorite devices, sites and groups in three tabs, opened from the settings screen.
 */
public class FavoritesViewActivity extends AppCompatActivity {

    ViewPager viewPager;
    FavoritesPageAdapter pageAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorites_view);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.favorites_view_title);

        viewPager = findViewById(R.id.favoritesViewPager);
        // With 3 pages, the offscreen limit of 2 set below reaches every page from any position; a
        // higher count here would let far pages be destroyed.
        pageAdapter = new FavoritesPageAdapter(getSupportFragmentManager(), this, 3);
        viewPager.setAdapter(pageAdapter);
        // Keeps all three pages alive from any position.
        viewPager.setOffscreenPageLimit(2);

        TabLayout tabLayout = findViewById(R.id.favoritesTabLayout);
        // The tabs take their labels from the pager's adapter, so this has to run after
        // setAdapter.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes the screen the same way as Back, and returning true marks the item
        // as handled.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
