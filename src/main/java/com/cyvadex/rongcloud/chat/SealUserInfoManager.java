/*
 * Keeps the signed-in user's friends in a SQLite file of that user's own. Every database method
 * first calls openDB. openDB reads the current "loginid" and reopens the helper when the user has
 * changed. These methods are synchronized on the singleton, so they share one helper. The context
 * comes from SealAppContext, so SealAppContext.init must have run before any method here. The
 * class also builds full addresses for pictures on the server.
 */
package com.cyvadex.rongcloud.chat;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.text.TextUtils;

import com.cyvadex.common.library.util.PreferenceUtil;
import com.cyvadex.rongcloud.chat.db.Friend;
import com.cyvadex.rongcloud.chat.server.utils.RongGenerate;

import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户信息管理: the friend cache of the signed-in user (a database per user, opened by openDB)
 * and the addresses of users' pictures.
 */
public class SealUserInfoManager {

    private static final String TABLE = "friend";
    private static SealUserInfoManager instance;
    private DbHelper dbHelper;
    /**
     * The user id the open dbHelper was made for; openDB compares the current login against it.
     */
    private String dbUser;

    public static synchronized SealUserInfoManager getInstance() {
        if (instance == null) {
            instance = new SealUserInfoManager();
        }
        return instance;
    }

    /**
     * 服务器上头像等图片的完整地址
     */
    public static String getPictureHeaderDir(String path) {
        // The stored service URL and the path are joined as they are, with no separator added
        // between them.
        return new PreferenceUtil(SealAppContext.getInstance().getContext()).getServiceUrl() + path;
    }

    /**
     * 打开当前登录用户的数据库 (the user saved as "loginid" in the "config" preferences)
     */
    public synchronized void openDB() {
        Context context = SealAppContext.getInstance().getContext();
        // An empty id stands for no saved login.
        String userId = context.getSharedPreferences("config", Context.MODE_PRIVATE).getString("loginid", "");
        // The same user is still signed in, so the open helper is kept.
        if (dbHelper != null && userId.equals(dbUser)) {
            return;
        }
        if (dbHelper != null) {
            // The previous user's database is closed before the helper is switched to the new
            // user.
            dbHelper.close();
        }
        dbUser = userId;
        // An empty id gives "seal_default.db". Otherwise the id is encoded for use in a file name,
        // so "a/b" becomes "seal_a%2Fb.db".
        dbHelper = new DbHelper(context, "seal_" + (TextUtils.isEmpty(userId) ? "default" : Uri.encode(userId)) + ".db");
    }

    public synchronized void addFriend(Friend friend) {
        openDB();
        ContentValues values = new ContentValues();
        values.put("userid", friend.getUserId());
        values.put("name", friend.getName());
        values.put("portrait", friend.getPortraitUri() == null ? null : friend.getPortraitUri().toString());
        values.put("displayname", friend.getDisplayName());
        values.put("region", friend.getRegion());
        values.put("status", friend.getStatus());
        values.put("timestamp", friend.getTimestamp());
        values.put("namespelling", friend.getNameSpelling());
        values.put("displaynamespelling", friend.getDisplayNameSpelling());
        // userid is the primary key, so adding a friend whose id is already stored replaces that
        // whole row.
        dbHelper.getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * 清空好友 (before the list from the server is stored again)
     */
    public synchronized void deleteFriends() {
        openDB();
        // With a null where clause, every row is deleted.
        dbHelper.getWritableDatabase().delete(TABLE, null, null);
    }

    /**
     * 好友列表, in the order of their names' spelling
     */
    public synchronized List<Friend> getFriends() {
        openDB();
        List<Friend> friends = new ArrayList<>();
        // Sorted ascending by namespelling; SQLite puts rows with a null spelling first.
        Cursor c = dbHelper.getReadableDatabase().query(TABLE, null, null, null, null, null, "namespelling");
        try {
            while (c.moveToNext()) {
                String portrait = c.getString(c.getColumnIndex("portrait"));
                // A null timestamp stays null, because getLong would read it as 0.
                int ts = c.getColumnIndex("timestamp");
                friends.add(new Friend(c.getString(c.getColumnIndex("userid")), c.getString(c.getColumnIndex("name")),
                        portrait == null ? null : Uri.parse(portrait), c.getString(c.getColumnIndex("displayname")),
                        c.getString(c.getColumnIndex("region")), c.getString(c.getColumnIndex("status")),
                        c.isNull(ts) ? null : c.getLong(ts), c.getString(c.getColumnIndex("namespelling")),
                        c.getString(c.getColumnIndex("displaynamespelling"))));
            }
        } finally {
            // The cursor is closed even when building a Friend throws.
            c.close();
        }
        return friends;
    }

    /**
     * 头像地址: the user's picture, else a picture made from the name
     */
    public String getPortraitUri(UserInfo userInfo) {
        if (userInfo == null) {
            return null;
        }
        Uri portrait = userInfo.getPortraitUri();
        // An empty portrait string counts as no picture.
        if (portrait != null && !TextUtils.isEmpty(portrait.toString())) {
            return portrait.toString();
        }
        // The fallback picture is generated from the user's name and id.
        return RongGenerate.generateDefaultAvatar(userInfo.getName(), userInfo.getUserId());
    }

    private static class DbHelper extends SQLiteOpenHelper {
        DbHelper(Context context, String name) {
            super(context, name, null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // The userid primary key is what makes the replace in addFriend work per friend.
            db.execSQL("CREATE TABLE " + TABLE + " (userid TEXT PRIMARY KEY, name TEXT, portrait TEXT, displayname TEXT,"
                    + " region TEXT, status TEXT, timestamp INTEGER, namespelling TEXT, displaynamespelling TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
