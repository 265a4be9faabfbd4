/*
 * Gson target shared by the home, search and category endpoints: a success code and a list of
 * videos. Gson fills the private fields by matching JSON key names, so renaming a field changes
 * which key it reads. A key absent from the reply leaves that field null. Every video field,
 * counts included, is a string.
 */
package com.Lorsazo.Lovevideostatusforwhatsapp.model;

import java.util.List;

public class HomeVideoResponse {
    private int success;
    private List<VideoData> videoData;

    public int getSuccess() {
        return success;
    }

    public List<VideoData> getVideoData() {
        return videoData;
    }

    public static class VideoData {
        private String videoID;
        private String videoUrl;
        private String thumbUrl;
        private String videoTitle;
        private String tag;
        private String view;
        private String download;

        public String getVideoID() {
            return videoID;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public String getThumbUrl() {
            return thumbUrl;
        }

        public String getVideoTitle() {
            return videoTitle;
        }

        public String getTag() {
            return tag;
        }

        public String getView() {
            return view;
        }

        public String getDownload() {
            return download;
        }
    }
}
