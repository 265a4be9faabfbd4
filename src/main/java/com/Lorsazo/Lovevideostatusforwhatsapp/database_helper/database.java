/*
 * SQLite helper with two tables: liked_video, keyed by video_id so liking a video twice replaces
 * its row, and download_video, which has no key and gains a row on every insert. Each read and
 * write opens the helper's cached database and runs at once on the calling thread.
 * onGetLikeVideoData returns the liked rows in rowid order, CheckLikedVideo tests one id and
 * onRemoveTab deletes it. A like toggle therefore pairs CheckLikedVideo with InserLikedVideo or
 * onRemoveTab.
 */
package com.Lorsazo.Lovevideostatusforwhatsapp.database_helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.Lorsazo.Lovevideostatusforwhatsapp.model.LikedVideo;

import java.util.ArrayList;

/**
 * Local store of the liked videos (the favourites list) and of the shared downloads.
 */
public class database extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "LoveVideoStatus.db";
    /**
     * Raising this version runs onUpgrade, which drops both tables and so loses every stored like
     * and download.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE_LIKED = "liked_video";
    private static final String TABLE_DOWNLOAD = "download_video";

    public database(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // video_id is the primary key, so there is one row per video; every column is TEXT, the
        // view and download counts included.
        db.execSQL("CREATE TABLE " + TABLE_LIKED + " (video_id TEXT PRIMARY KEY, video_url TEXT, image_url TEXT, video_title TEXT, video_view TEXT, download TEXT)");
        // No key here, so the same video may appear in many rows.
        db.execSQL("CREATE TABLE " + TABLE_DOWNLOAD + " (video_id TEXT, video_url TEXT, image_url TEXT, video_title TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_LIKED);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_DOWNLOAD);
        onCreate(db);
    }

    public ArrayList<LikedVideo> onGetLikeVideoData() {
        ArrayList<LikedVideo> likedVideos = new ArrayList<>();
        // ORDER BY rowid returns the rows in insertion order; an empty table gives an empty list,
        // never null.
        Cursor cursor = getReadableDatabase().rawQuery("SELECT video_id, video_url, image_url, video_title, video_view, download FROM " + TABLE_LIKED + " ORDER BY rowid", null);
        while (cursor.moveToNext()) {
            // Indexes 0 to 5 follow the SELECT column order, which matches the LikedVideo
            // constructor's parameter order.
            likedVideos.add(new LikedVideo(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4), cursor.getString(5)));
        }
        cursor.close();
        return likedVideos;
    }

    public boolean CheckLikedVideo(String videoId) {
        // The id goes in as a bound argument rather than into the SQL text.
        Cursor cursor = getReadableDatabase().rawQuery("SELECT 1 FROM " + TABLE_LIKED + " WHERE video_id = ?", new String[]{videoId});
        // moveToFirst is true only when at least one row matched.
        boolean liked = cursor.moveToFirst();
        cursor.close();
        return liked;
    }

    public void InserLikedVideo(String videoId, String videoUrl, String imageUrl, String videoTitle, String videoView, String download) {
        ContentValues values = new ContentValues();
        values.put("video_id", videoId);
        values.put("video_url", videoUrl);
        values.put("image_url", imageUrl);
        values.put("video_title", videoTitle);
        values.put("video_view", videoView);
        values.put("download", download);
        // CONFLICT_REPLACE deletes an existing row with the same video_id and inserts a new one
        // with a new rowid, so re-liking a video moves it to the end of onGetLikeVideoData's
        // order.
        getWritableDatabase().insertWithOnConflict(TABLE_LIKED, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void onRemoveTab(String videoId) {
        // Deleting an id that is not stored changes nothing.
        getWritableDatabase().delete(TABLE_LIKED, "video_id = ?", new String[]{videoId});
    }

    public void InsertDownloadVideo(String videoId, String videoUrl, String imageUrl, String videoTitle) {
        ContentValues values = new ContentValues();
        values.put("video_id", videoId);
        values.put("video_url", videoUrl);
        values.put("image_url", imageUrl);
        values.put("video_title", videoTitle);
        // A plain insert, so downloading one video twice adds two rows.
        getWritableDatabase().insert(TABLE_DOWNLOAD, null, values);
    }
}
