/*
 * Drives the real MainActivity under Robolectric to test the share action on the favourites page.
 * In the first test two liked videos appear as favourites, and sharing one downloads its clip from
 * the local API server, records it in the download_video table, shows and then closes a progress
 * dialog, and opens a chooser. The second test adds a favourite whose clip the server does not
 * have and expects the flow to stop after a failure toast. Results are read back from external
 * storage, the app's database and Robolectric's toast, dialog and activity shadows.
 */
package com.Lorsazo.Lovevideostatusforwhatsapp;

import static com.Lorsazo.Lovevideostatusforwhatsapp.AppHarness.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.Lorsazo.Lovevideostatusforwhatsapp.api.Confige;
import com.Lorsazo.Lovevideostatusforwhatsapp.database_helper.database;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** Sharing a favourite: download, record, share chooser and toast; nothing of it when the download fails. */
@RunWith(RobolectricTestRunner.class)
public class ShareJobTest {
    @Test
    public void sharingAFavouriteDownloadsRecordsAndOpensTheChooser() throws Exception {
        MainActivity activity = AppHarness.launch();
        RecyclerView videos = activity.findViewById(R.id.recylerview_video);
        // Liking the first two rows of the home list adds two favourites, which the favourites
        // page is then expected to show as its two rows.
        videos.getChildAt(0).findViewById(R.id.rlout_like).performClick();
        videos.getChildAt(1).findViewById(R.id.rlout_like).performClick();
        ((ViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem(1);
        RecyclerView favourites = activity.findViewById(R.id.recylerview__favirate_video);
        waitUntil(() -> favourites.getChildCount() == 2);

        // The second favourite row is expected to be video 102, titled Pehla Pyaar, whose clip on
        // the server is clip2.mp4.
        favourites.getChildAt(1).findViewById(R.id.lout_share1).performClick();
        waitUntil(() -> "Download Complete".equals(ShadowToast.getTextOfLatestToast()));

        // The saved name is expected to be the video id followed by VID.mp4, so id 102 gives
        // 102VID.mp4.
        File clip = new File(Environment.getExternalStorageDirectory(), Globals.Edit_Folder_name + "/102VID.mp4");
        // The relative path resolves against the working directory, so the test must run from the
        // project root that holds stubs/server/data.
        assertArrayEquals(Files.readAllBytes(new File("stubs/server/data/media/clip2.mp4").toPath()), Files.readAllBytes(clip.toPath()));
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ProgressDialog);
        // The download's progress dialog must already be dismissed when the completion toast
        // appears.
        assertFalse(progress.isShowing());

        try (Cursor row = new database(activity).getReadableDatabase().rawQuery("SELECT video_id, video_title FROM download_video", null)) {
            assertTrue(row.moveToFirst());
            assertEquals("102", row.getString(0));
            assertEquals("Pehla Pyaar", row.getString(1));
            // Exactly one row, so sharing records the download only once.
            assertEquals(1, row.getCount());
        }

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.Lorsazo.Lovevideostatusforwhatsapp.external_files", stream.getAuthority());
        assertTrue(stream.getPath().endsWith("/" + Globals.Edit_Folder_name + "/102VID.mp4"));
        // The text must end with id= and the package name, here
        // id=com.Lorsazo.Lovevideostatusforwhatsapp.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=" + activity.getPackageName()));
    }

    @Test
    public void aFailedDownloadIsNeitherRecordedNorShared() throws Exception {
        MainActivity activity = AppHarness.launch();
        // a favourite whose clip is gone from the server
        new database(activity).InserLikedVideo("113", Confige.BaseUrl + "media/clip9.mp4", Confige.BaseUrl + "media/thumb1.png", "Gone", "1", "1");
        ((ViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem(1);
        RecyclerView favourites = activity.findViewById(R.id.recylerview__favirate_video);
        waitUntil(() -> favourites.getChildCount() == 1);

        favourites.getChildAt(0).findViewById(R.id.lout_share1).performClick();
        // The local server answers 404 for a media name with no file in its folder, and that is
        // what makes this download fail.
        waitUntil(() -> "Download Failed".equals(ShadowToast.getTextOfLatestToast()));

        // A progress dialog must have been shown for the attempt, and a failure must still dismiss
        // it.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        try (Cursor row = new database(activity).getReadableDatabase().rawQuery("SELECT video_id FROM download_video", null)) {
            assertEquals(0, row.getCount());
        }
    }
}
