/*
 * The app's database: the videos that finished downloading, and the notifications, each stored
 * with its one-letter type code from ResponseString.
 */
package com.com.ratnasagar.sqlLite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.com.ratnasagar.bean.ItemBean;
import com.com.ratnasagar.bean.NotificationBean;
import com.com.ratnasagar.downloaderTask.ResponseString;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens Gems5.db through SQLiteOpenHelper, which runs onCreate on the first open and onUpgrade
 * when DATABASE_VERSION is higher than the stored version.
 */
public class MySQLiteHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "Gems5.db";
    /**
     * Raising this runs onUpgrade, which discards every stored video and notification.
     */
    private static final int DATABASE_VERSION = 1;
    public static final String TABLE_VIDEOS = "videos";
    public static final String TABLE_NOTIFICATIONS = "notifications";

    public MySQLiteHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The UNIQUE videoName is what lets addVideo replace a row instead of adding a second one.
        db.execSQL("CREATE TABLE " + TABLE_VIDEOS
                + " (id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, videoName TEXT UNIQUE)");
        db.execSQL("CREATE TABLE " + TABLE_NOTIFICATIONS
                + " (id INTEGER PRIMARY KEY AUTOINCREMENT, type TEXT, title TEXT, message TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Upgrades keep no data: both tables are dropped and then recreated empty by onCreate.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_VIDEOS);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NOTIFICATIONS);
        onCreate(db);
    }

    /**
     * Records a finished download; downloading the same file again keeps one row.
     */
    public void addVideo(String title, String videoName) {
        ContentValues values = new ContentValues();
        values.put("title", title);
        values.put("videoName", videoName);
        // CONFLICT_REPLACE deletes the row with the same videoName and inserts a new one. The
        // replaced video gets a new id and moves to the end of getAllVideos' order.
        getWritableDatabase().insertWithOnConflict(TABLE_VIDEOS, null, values,
                SQLiteDatabase.CONFLICT_REPLACE);
    }

    public List<ItemBean> getAllVideos() {
        List<ItemBean> videos = new ArrayList<ItemBean>();
        // Sorted by id, so the oldest download comes first; the indexes 0 and 1 below follow this
        // projection.
        Cursor cursor = getReadableDatabase().query(TABLE_VIDEOS, new String[]{"title", "videoName"},
                null, null, null, null, "id");
        while (cursor.moveToNext()) {
            ItemBean bean = new ItemBean();
            bean.setTitle(cursor.getString(0));
            bean.setVideoName(cursor.getString(1));
            videos.add(bean);
        }
        cursor.close();
        return videos;
    }

    public List<NotificationBean> getAllNotifications() {
        return getNotifications(null, null);
    }

    /**
     * Both filtered queries pass the type code as a bound argument; rows with any other type
     * appear only in getAllNotifications.
     */
    public List<NotificationBean> getAllMoticationalProNotifications() {
        return getNotifications("type = ?", new String[]{ResponseString.MOTIVATIONAL_PRO_NOTIFICATION});
    }

    public List<NotificationBean> getAllEnglishProNotifications() {
        return getNotifications("type = ?", new String[]{ResponseString.ENGLISH_PRO_NOTIFICATION});
    }

    private List<NotificationBean> getNotifications(String selection, String[] selectionArgs) {
        List<NotificationBean> notifications = new ArrayList<NotificationBean>();
        Cursor cursor = getReadableDatabase().query(TABLE_NOTIFICATIONS,
                new String[]{"type", "title", "message"}, selection, selectionArgs, null, null, "id DESC");
        while (cursor.moveToNext()) {
            NotificationBean bean = new NotificationBean();
            bean.setType(cursor.getString(0));
            bean.setTitle(cursor.getString(1));
            bean.setMessage(cursor.getString(2));
            notifications.add(bean);
        }
        cursor.close();
        return notifications;
    }
}
