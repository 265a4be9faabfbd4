/*
 * Covers the home page against VideoApiServer on a tall 800 by 1200 dp screen, so enough rows are
 * laid out to read the first six, ad slot included, without scrolling. Each test starts from
 * AppHarness.launch, clicks views directly, then waits with waitUntil, or with settle when the
 * expected outcome is that nothing changes. Results are checked through view ids and the intents
 * Robolectric records. One test changes VideoApiServer.errorStatus, a static that later requests
 * also read, and restores it in finally.
 */
package com.Lorsazo.Lovevideostatusforwhatsapp;

import static com.Lorsazo.Lovevideostatusforwhatsapp.AppHarness.texts;
import static com.Lorsazo.Lovevideostatusforwhatsapp.AppHarness.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.Lorsazo.Lovevideostatusforwhatsapp.database_helper.database;
import com.Lorsazo.Lovevideostatusforwhatsapp.fragment.Fragment_Home;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import apiserver.VideoApiServer;

/** The home page's jobs, against the web API stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h1200dp")
public class HomeJobsTest {
    /**
     * The first six rows of the home list; null marks position 4, the ad row, which has no title
     * view.
     */
    private static final List<String> HOME_FIRST_ROWS = Arrays.asList("Tum Hi Ho", "Pehla Pyaar", "Prem Ni Vaat", "Dil Diyan Gallan", null, "Perfect");

    private MainActivity activity;
    private RecyclerView videos;
    private RecyclerView categories;

    @Before
    public void launch() throws Exception {
        activity = AppHarness.launch();
        videos = activity.findViewById(R.id.recylerview_video);
        categories = activity.findViewById(R.id.recyclervciew_main_category);
    }

    @Test
    public void homeListShowsTheVideosWithAnAdSlotAtPositionFour() throws Exception {
        // The spinner is hidden once the list has loaded.
        assertEquals(View.GONE, activity.findViewById(R.id.proressbar_videoview).getVisibility());
        // subList(0, 6) is used because more rows may be laid out below on this screen.
        assertEquals(HOME_FIRST_ROWS, texts(videos, R.id.text_titale).subList(0, 6));
        assertEquals("15200", ((TextView) videos.getChildAt(0).findViewById(R.id.txt_view_video)).getText().toString());
        assertEquals("3100", ((TextView) videos.getChildAt(0).findViewById(R.id.txt_download)).getText().toString());
        // the ad service never has an ad, so the slot stays blank
        assertEquals("", ((TextView) videos.getChildAt(4).findViewById(R.id.native_ad_title)).getText().toString());
        ImageView thumb = videos.getChildAt(0).findViewById(R.id.img_video_thumb);
        // Thumbnails load asynchronously, so this waits until a bitmap is set.
        waitUntil(() -> thumb.getDrawable() instanceof BitmapDrawable);

        // 12 videos and the two ad slots between them; the last rows hold the last videos
        assertEquals(14, videos.getAdapter().getItemCount());
        // scrollToPosition only requests a layout; waiting until none is pending makes the rows at
        // the end the attached children.
        videos.scrollToPosition(13);
        waitUntil(() -> !videos.isLayoutRequested());
        List<String> shown = texts(videos, R.id.text_titale);
        // The null fourth from last is the second ad slot, so it sits at position 10 of 14.
        assertEquals(Arrays.asList(null, "Kesariya", "Lehanga", "Samajavaragamana"), shown.subList(shown.size() - 4, shown.size()));
    }

    @Test
    public void categoryStripLoadsACategoryAndAllLoadsTheHomeListAgain() throws Exception {
        // Nine rows: All, then the eight server categories in server order.
        assertEquals(Arrays.asList("All", "Hindi", "Gujarati", "Punjabi", "English", "Telugu", "Malayalam", "Kannada", "Bhojpuri"),
                texts(categories, R.id.txt_category_name));
        // All starts out selected.
        assertEquals(R.drawable.ic_all_selected, iconOf(0));

        // Row 1 is the first server category, and the list is replaced by that category's three
        // videos.
        categories.getChildAt(1).performClick();
        waitUntil(() -> texts(videos, R.id.text_titale).equals(Arrays.asList("Tum Hi Ho", "Pehla Pyaar", "Kesariya")));
        // The icons swap: All goes plain and the tapped row shows its selected icon.
        assertEquals(R.drawable.ic_all, iconOf(0));
        assertEquals(R.drawable.ic_hindi_selected, iconOf(1));

        // Tapping All again loads the home list rather than a category.
        categories.getChildAt(0).performClick();
        waitUntil(() -> texts(videos, R.id.text_titale).size() > 6 && texts(videos, R.id.text_titale).subList(0, 6).equals(HOME_FIRST_ROWS));
    }

    @Test
    public void aCategoryWithoutVideosKeepsTheSpinnerAndHidesTheList() throws Exception {
        // Row 8 is the last category, for which the server returns no videos.
        categories.getChildAt(8).performClick();
        // settle rather than waitUntil, since the point is that the spinner stays up.
        settle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.proressbar_videoview).getVisibility());
        assertEquals(View.GONE, videos.getVisibility());
    }

    @Test
    public void tappingARowOpensTheVideoScreenAfterTheHud() throws Exception {
        // the row after the first ad slot
        videos.getChildAt(5).performClick();
        // A dialog opens at once and the activity starts only after a delay; 1500 ms of looper
        // time covers both.
        Dialog hud = ShadowDialog.getLatestDialog();
        assertTrue(hud.isShowing());
        // Nothing is started while the dialog is showing.
        assertNull(shadowOf(activity).getNextStartedActivity());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoDisplayActivity.class.getName(), intent.getComponent().getClassName());
        // Video 105 is the row after the ad slot, and its extras include its search tag and view
        // count.
        assertEquals("105", intent.getStringExtra("VideoID"));
        assertEquals("wedding", intent.getStringExtra("SearchTag"));
        assertEquals("Perfect", intent.getStringExtra("VideoTitle"));
        assertEquals("31000", intent.getStringExtra("VideoView"));
        assertTrue(intent.getStringExtra("ImageUrl").endsWith("/media/thumb5.png"));
        assertTrue(intent.getStringExtra("VideoUrl").endsWith("/media/clip2.mp4"));
        assertFalse(hud.isShowing());

        // The recorded intent drives a real VideoDisplayActivity, checking that the extras reach
        // the player and the title.
        VideoDisplayActivity display = Robolectric.buildActivity(VideoDisplayActivity.class, intent).setup().get();
        VideoView video = display.findViewById(R.id.video_view);
        assertEquals(intent.getStringExtra("VideoUrl"), shadowOf(video).getVideoURIString());
        assertTrue(video.isPlaying());
        assertEquals("Perfect", ((TextView) display.findViewById(R.id.txt_video_title)).getText().toString());
    }

    @Test
    public void anHttpErrorFromTheApiLeavesTheSpinnersUp() throws Exception {
        // Makes VideoApiServer answer with this HTTP status until it is set back to 0 in finally.
        VideoApiServer.errorStatus = 500;
        try {
            // A second activity whose first requests fail, so its spinners stay visible.
            MainActivity failing = Robolectric.buildActivity(MainActivity.class).setup().get();
            // A category tap on the first activity fails too, leaving its video spinner up.
            categories.getChildAt(1).performClick();
            settle();
            assertEquals(View.VISIBLE, failing.findViewById(R.id.proressbar_videoview).getVisibility());
            assertEquals(View.VISIBLE, failing.findViewById(R.id.progressbar_category).getVisibility());
            assertEquals(View.VISIBLE, activity.findViewById(R.id.proressbar_videoview).getVisibility());
        } finally {
            // Reset so that later tests get normal replies.
            VideoApiServer.errorStatus = 0;
        }
    }

    @Test
    public void likeAndUnlikeStoreAndRemoveTheVideo() throws Exception {
        View row = videos.getChildAt(0);
        ImageView heart = row.findViewById(R.id.img_like_video);
        // The unliked icon shows before the tap.
        assertEquals(R.drawable.ic_icon_unfavouritee, shadowOf(heart.getDrawable()).getCreatedFromResId());

        row.findViewById(R.id.rlout_like).performClick();
        // The database row is written during the click itself.
        assertTrue(new database(activity).CheckLikedVideo("101"));
        // Forcing a rebind shows the icon that binding chooses for a liked video.
        videos.getAdapter().notifyDataSetChanged();
        waitUntil(() -> !videos.isLayoutRequested());
        ImageView reboundHeart = videos.getChildAt(0).findViewById(R.id.img_like_video);
        assertEquals(R.drawable.ic_icon_favouritess, shadowOf(reboundHeart.getDrawable()).getCreatedFromResId());

        videos.getChildAt(0).findViewById(R.id.rlout_like).performClick();
        assertFalse(new database(activity).CheckLikedVideo("101"));
        // The second click changes the same ImageView in place, without a rebind.
        assertEquals(R.drawable.ic_icon_unfavouritee, shadowOf(reboundHeart.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void searchShowsTheMatchesKeepsTheListWithoutAnyAndCloseResets() throws Exception {
        // The SearchView lives in the action bar, so it is found by type from the decor view.
        SearchView search = AppHarness.find(activity.getWindow().getDecorView(), SearchView.class);
        search.setIconified(false);
        // Passing true submits, which reaches Fragment_Home.onSearchTag through MainActivity's
        // listener.
        search.setQuery("wedding", true);
        waitUntil(() -> texts(videos, R.id.text_titale).equals(Arrays.asList("Perfect", "Kesariya")));

        // A query with no matches leaves the previous results in place.
        search.setQuery("no such clip", true);
        settle();
        assertEquals(Arrays.asList("Perfect", "Kesariya"), texts(videos, R.id.text_titale));

        // Clearing the text first makes the close button run the close listener, and so onReset,
        // rather than just empty the field.
        search.setQuery("", false);
        search.findViewById(activity.getResources().getIdentifier("search_close_btn", "id", "android")).performClick();
        waitUntil(() -> texts(videos, R.id.text_titale).size() > 6 && texts(videos, R.id.text_titale).subList(0, 6).equals(HOME_FIRST_ROWS));
        // The strip still has its nine rows after the reset.
        assertEquals(9, categories.getAdapter().getItemCount());
    }

    @Test
    public void aHomePageMadeWithASearchTagTakesItsResultsBeforeItHasAList() throws Exception {
        // A Fragment_Home built with a tag but never attached; the test passes if the reply that
        // follows is handled without error while the fragment has no list.
        new Fragment_Home("wedding");
        settle();
    }

    /** Lets a request to the stand-in answer and its callback run. */
    private static void settle() throws InterruptedException {
        // 300 ms of real time for the server to answer, then 100 ms of looper time for the
        // callback to run.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private int iconOf(int position) {
        // getCreatedFromResId gives the drawable resource that the row's ImageView was set from.
        return shadowOf(((ImageView) categories.getChildAt(position).findViewById(R.id.img_category)).getDrawable()).getCreatedFromResId();
    }
}
