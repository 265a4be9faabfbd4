/*
 * Runs each test against a freshly launched MainActivity and drives the pager between Home and
 * Favourite, liking rows on the home list and then checking the favourites list. Each test likes
 * home rows 0 and 1 before opening Favourite, so the expected favourites are the first two home
 * videos in like order. Further checks cover the empty state, the intent a favourite tap starts,
 * and removal through the like button.
 */
package com.Lorsazo.Lovevideostatusforwhatsapp;

import static com.Lorsazo.Lovevideostatusforwhatsapp.AppHarness.texts;
import static com.Lorsazo.Lovevideostatusforwhatsapp.AppHarness.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.Lorsazo.Lovevideostatusforwhatsapp.database_helper.database;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** The start with its two pages, and the Favourite page's jobs. */
@RunWith(RobolectricTestRunner.class)
public class FavouritesJobsTest {
    private MainActivity activity;
    private ViewPager pager;
    private RecyclerView videos;
    private RecyclerView favourites;

    @Before
    public void launch() throws Exception {
        activity = AppHarness.launch();
        pager = activity.findViewById(R.id.viewpager);
        videos = activity.findViewById(R.id.recylerview_video);
        // This list can be found at once because the ViewPager also creates the page next to the
        // current one.
        favourites = activity.findViewById(R.id.recylerview__favirate_video);
    }

    @Test
    public void startShowsBothPagesAndFavouritesReloadWhenShown() throws Exception {
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("Home", pager.getAdapter().getPageTitle(0).toString());
        assertEquals("Favourite", pager.getAdapter().getPageTitle(1).toString());
        // Home is the opening page.
        assertEquals(0, pager.getCurrentItem());

        pager.setCurrentItem(1);
        // With nothing liked yet, the empty-state layout shows and the list is gone.
        waitUntil(() -> activity.findViewById(R.id.rlout_no_data_found).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, favourites.getVisibility());
        TextView txt_one = activity.findViewById(R.id.txt_one);
        // txt_one is expected to use a custom typeface rather than the default.
        assertNotEquals(Typeface.DEFAULT, txt_one.getTypeface());

        // Back to Home to like rows, then to Favourite again, whose resume reloads the list from
        // the database.
        pager.setCurrentItem(0);
        likeHomeRows(0, 1);
        pager.setCurrentItem(1);
        // The order follows the likes: row 0 first, then row 1.
        waitUntil(() -> texts(favourites, R.id.text_titale).equals(Arrays.asList("Tum Hi Ho", "Pehla Pyaar")));
        assertEquals(View.GONE, activity.findViewById(R.id.rlout_no_data_found).getVisibility());
        // The second favourite shows the view count stored when it was liked.
        assertEquals("9800", ((TextView) favourites.getChildAt(1).findViewById(R.id.txt_view_video)).getText().toString());
    }

    @Test
    public void tappingAFavouriteOpensTheVideoScreen() throws Exception {
        likeHomeRows(0, 1);
        pager.setCurrentItem(1);
        waitUntil(() -> favourites.getChildCount() == 2);

        // Taps the favourite liked from home row 1.
        favourites.getChildAt(1).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoDisplayActivity.class.getName(), intent.getComponent().getClassName());
        // These extras come from the stored row, and no VideoTitle extra is sent from this list.
        assertEquals("102", intent.getStringExtra("VideoID"));
        // endsWith is used because the full URL begins with the server's base address.
        assertTrue(intent.getStringExtra("VideoUrl").endsWith("/media/clip2.mp4"));
        assertTrue(intent.getStringExtra("ImageUrl").endsWith("/media/thumb2.png"));
        assertNull(intent.getStringExtra("VideoTitle"));
    }

    @Test
    public void unlikingAFavouriteRemovesItAndRebuildsTheList() throws Exception {
        likeHomeRows(0, 1);
        pager.setCurrentItem(1);
        waitUntil(() -> favourites.getChildCount() == 2);

        // Unlikes video 101. The database change happens during the click, while the list rebuild
        // comes later, hence the wait.
        favourites.getChildAt(0).findViewById(R.id.rlout_like).performClick();
        assertFalse(new database(activity).CheckLikedVideo("101"));
        waitUntil(() -> texts(favourites, R.id.text_titale).equals(Arrays.asList("Pehla Pyaar")));

        // Unliking the last favourite brings back the empty state.
        favourites.getChildAt(0).findViewById(R.id.rlout_like).performClick();
        waitUntil(() -> activity.findViewById(R.id.rlout_no_data_found).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, favourites.getVisibility());
    }

    /**
     * Row numbers are child indexes among laid-out rows, which match adapter positions only while
     * the home list is scrolled to the top.
     */
    private void likeHomeRows(int... rows) {
        for (int row : rows) {
            videos.getChildAt(row).findViewById(R.id.rlout_like).performClick();
        }
    }
}
