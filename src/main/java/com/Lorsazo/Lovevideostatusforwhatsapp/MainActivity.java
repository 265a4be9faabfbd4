/*
 * Sets up a two-page ViewPager whose adapter builds Fragment_Home at position 0 and
 * Fragment_Favirate at position 1, and records the Home instance in fragment_home whenever the
 * pager instantiates page 0. The options menu's SearchView forwards a submitted query to that
 * recorded fragment's onSearchTag, and a close to its onReset. The pager must therefore have
 * instantiated page 0 before the user can search. Text changes while typing are ignored; only
 * submit and close reach the fragment.
 */
package com.Lorsazo.Lovevideostatusforwhatsapp;

import android.os.Bundle;
import android.view.Menu;
import android.view.ViewGroup;
import android.widget.SearchView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.Lorsazo.Lovevideostatusforwhatsapp.fragment.Fragment_Favirate;
import com.Lorsazo.Lovevideostatusforwhatsapp.fragment.Fragment_Home;

/**
 * The start: two pages, Home and Favourite, and the action bar's search over the home list.
 */
public class MainActivity extends FragmentActivity {
    /**
     * Set only from instantiateItem at position 0; the search listeners read it, and it stays null
     * until the pager has created or restored the Home page.
     */
    private Fragment_Home fragment_home;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        ViewPager viewPager = findViewById(R.id.viewpager);
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the visible page reach the resumed
        // state, so a page's onResume runs each time it becomes the current page.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                // Called only when the FragmentManager holds no fragment for this position, and
                // each call makes a new instance, so fragment_home cannot be taken from here.
                return position == 0 ? new Fragment_Home() : new Fragment_Favirate();
            }

            // The pager may restore its fragments instead of asking getItem, so the search is
            // pointed at the Home fragment that is really shown.
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                Object fragment = super.instantiateItem(container, position);
                if (position == 0) {
                    fragment_home = (Fragment_Home) fragment;
                }
                return fragment;
            }

            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(position == 0 ? R.string.tab_home : R.string.tab_favourite);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                fragment_home.onSearchTag(query);
                // Returning false leaves SearchView's default submit action in place after the
                // fragment has been told.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });
        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                fragment_home.onReset();
                // Returning false lets SearchView clear its text and collapse as it normally does.
                return false;
            }
        });
        // Returning true makes the inflated menu show.
        return true;
    }
}
