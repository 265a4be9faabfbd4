/*
 * Immutable value for one row of the liked_video table, built by database.onGetLikeVideoData from
 * its six columns in table order. Every field, the view count and download value included, stays
 * the string that was stored, and nothing checks the fields for null.
 */
package com.Lorsazo.Lovevideostatusforwhatsapp.model;

public class LikedVideo {
    private String videoID;
    private String videoURL;
    private String imageURL;
    private String videoTitle;
    private String videoView;
    private String download;

    public LikedVideo(String videoID, String videoURL, String imageURL, String videoTitle, String videoView, String download) {
        this.videoID = videoID;
        this.videoURL = videoURL;
        this.imageURL = imageURL;
        this.videoTitle = videoTitle;
        this.videoView = videoView;
        this.download = download;
    }

    public String getVideoID() {
        return videoID;
    }

    public String getVideoURL() {
        return videoURL;
    }

    public String getImageURL() {
        return imageURL;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public String getVideoView() {
        return videoView;
    }

    public String getDownload() {
        return download;
    }
}
