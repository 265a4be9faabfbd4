/*
 * Launches the app the same way as the tests, waits until the first video thumbnail has a bitmap,
 * then prints the current tab, the category names and the shown video titles. NATIVE graphics mode
 * makes drawing real, so drawing the decor view into an ARGB bitmap yields actual pixels. Those
 * pixels are written as a PNG to target/screenshot.png.
 */
package com.Lorsazo.Lovevideostatusforwhatsapp;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (README): starts the web API stand-in, launches MainActivity as the launcher
 * intent does, prints what the screen shows and saves target/screenshot.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp {
    @Test
    public void start() throws Exception {
        MainActivity activity = AppHarness.launch();
        RecyclerView videos = activity.findViewById(R.id.recylerview_video);
        // Waiting for the thumbnail means the screenshot shows images rather than empty image
        // views.
        AppHarness.waitUntil(() -> ((ImageView) videos.getChildAt(0).findViewById(R.id.img_video_thumb)).getDrawable() instanceof BitmapDrawable);

        ViewPager pager = activity.findViewById(R.id.viewpager);
        System.out.println("Tab: " + pager.getAdapter().getPageTitle(pager.getCurrentItem()));
        System.out.println("Categories: " + AppHarness.texts(activity.findViewById(R.id.recyclervciew_main_category), R.id.txt_category_name));
        System.out.println("Videos: " + AppHarness.texts(videos, R.id.text_titale));

        View root = activity.getWindow().getDecorView();
        // Sized from the decor view, which has its size once launch has laid it out.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // mkdirs creates target when it is missing; its result is ignored.
        new File("target").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
            // Quality 100 has no effect for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/screenshot.png");
    }
}
