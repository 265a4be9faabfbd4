/*
 * Gives the Robolectric tests one launch path and a set of polling helpers. launch starts
 * VideoApiServer, registers okdownload's provider and builds MainActivity through setup, then
 * polls until both lists have rows. waitUntil is the only clock the tests use: it sleeps so worker
 * threads can deliver replies, then advances the paused main looper, whose posted callbacks run
 * only when it is idled. find and texts read the view tree as laid out, so they see only the rows
 * currently attached, not the whole adapter.
 */
package com.Lorsazo.Lovevideostatusforwhatsapp;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.liulishuo.okdownload.OkDownloadProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import apiserver.VideoApiServer;

/** Starts the app as its host does, with the web API stand-in running, and waits on the main looper. */
final class AppHarness {
    private AppHarness() {
    }

    /** Launches MainActivity from the launcher intent and waits until the home list and the strip show. */
    static MainActivity launch() throws Exception {
        VideoApiServer.start();
        // A device installs okdownload's provider at start; Robolectric only on demand.
        Robolectric.setupContentProvider(OkDownloadProvider.class);
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // setup() drives the activity through create, start, resume and visible, so the fragments
        // and the options menu exist when it returns.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        RecyclerView categories = activity.findViewById(R.id.recyclervciew_main_category);
        RecyclerView videos = activity.findViewById(R.id.recylerview_video);
        // Both lists fill from network replies, so this waits until the category and video
        // requests have answered and been bound.
        waitUntil(() -> categories.getChildCount() > 0 && videos.getChildCount() > 0);
        return activity;
    }

    /** Runs the main looper, frame by frame, until the condition holds (10 s at most). */
    static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // Each round gives worker threads 10 ms of real time, then runs 16 ms of main-looper time,
        // about one frame. The condition is checked before each round, so a condition that is
        // already true costs nothing.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        // Checked once more after the last round, so a success that arrives late still passes.
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** The first view of this type in the tree, depth first. */
    static <T extends View> T find(View root, Class<T> type) {
        // The root itself counts, so a call made on a matching view returns that view.
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        // The loop condition tests instanceof first, so a leaf view ends the search without a
        // cast.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The text of the view with this id in each shown row; null for a row without one (an ad slot). */
    static List<String> texts(RecyclerView list, int id) {
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // findViewById searches only this row's subtree. A row lacking the id yields null,
            // which stays in the list so that indexes line up with rows.
            TextView text = list.getChildAt(i).findViewById(id);
            shown.add(text == null ? null : text.getText().toString());
        }
        return shown;
    }
}
