/*
 * Reads two string extras from the launching intent, shows the title when present and plays the
 * URL in a VideoView with a MediaController attached.
 */
package com.Lorsazo.Lovevideostatusforwhatsapp;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

/**
 * Plays the clip given as VideoUrl and shows VideoTitle when it is given.
 */
public class VideoDisplayActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_display);
        VideoView video_view = findViewById(R.id.video_view);
        TextView txt_video_title = findViewById(R.id.txt_video_title);

        String videoTitle = getIntent().getStringExtra("VideoTitle");
        // A null title leaves the layout's own text; the intent sent from the favourites list
        // carries no VideoTitle.
        if (videoTitle != null) {
            txt_video_title.setText(videoTitle);
        }
        // The controller gives the user play, pause and seek over the clip.
        video_view.setMediaController(new MediaController(this));
        video_view.setVideoURI(Uri.parse(getIntent().getStringExtra("VideoUrl")));
        video_view.start();
    }
}
