package com.Lorsazo.Lovevideostatusforwhatsapp;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.liulishuo.okdownload.OkDownloadProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import apiserver.VideoApiServer;

/**
 * The start command (README): starts the web API stand-in, launches MainActivity as the launcher
 * intent does, prints what the screen shows and saves target/screenshot.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp {
    @Test
    public void start() throws Exception {
        VideoApiServer.start();
        Robolectric.setupContentProvider(OkDownloadProvider.class);
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        RecyclerView categories = activity.findViewById(R.id.recyclervciew_main_category);
        RecyclerView videos = activity.findViewById(R.id.recylerview_video);
        for (int i = 0; i < 200 && (categories.getChildCount() == 0 || videos.getChildCount() == 0); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
        }
        Thread.sleep(500); // thumbnails
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));

        ViewPager pager = activity.findViewById(R.id.viewpager);
        System.out.println("Tab: " + pager.getAdapter().getPageTitle(pager.getCurrentItem()));
        System.out.println("Categories: " + texts(categories, R.id.txt_category_name));
        System.out.println("Videos: " + texts(videos, R.id.text_titale));

        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        new File("target").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/screenshot.png");
    }

    private static String texts(ViewGroup list, int id) {
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(id);
            shown.append(text == null ? "[ad]" : text.getText()).append(i + 1 < list.getChildCount() ? ", " : "");
        }
        return shown.toString();
    }
}
