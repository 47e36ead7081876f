/*
 * Stores favorite wallpaper items in one SQLite table where image_url is unique. add writes every
 * item field as a row, replacing any row with the same image URL. getAll rebuilds items ordered by
 * the autoincrement _id. isFavorite and remove match rows by image URL.
 */
package storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

import model.WallpaperItem;

/**
 * Favorite items kept in SQLite, one row per image URL, oldest first.
 */
public class FavoriteDatabase extends SQLiteOpenHelper {
    public static final String DATABASE_NAME = "favorites.db";
    public static final String TABLE = "favorites";

    public FavoriteDatabase(Context context) {
        // Only the application context reaches the helper, not the caller's context; 1 is the
        // schema version onUpgrade compares against.
        super(context.getApplicationContext(), DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The UNIQUE image_url is what gives add's replace rule a conflict to act on; the
        // autoincrement _id gives the insertion order getAll sorts by.
        db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, item_id TEXT, overlay TEXT, folder TEXT, file TEXT, message TEXT, category TEXT, author TEXT, image_url TEXT UNIQUE, thumb_url TEXT, type INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // A version change discards every stored favorite instead of migrating rows.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE);
        onCreate(db);
    }

    // Every stored item, in the order they were added
    public ArrayList getAll() {
        ArrayList items = new ArrayList();
        Cursor cursor = getReadableDatabase().query(TABLE, null, null, null, null, null, "_id");
        try {
            while (cursor.moveToNext()) {
                WallpaperItem item = new WallpaperItem();
                item.id = cursor.getString(cursor.getColumnIndexOrThrow("item_id"));
                item.overlayFlag = cursor.getString(cursor.getColumnIndexOrThrow("overlay"));
                item.folder = cursor.getString(cursor.getColumnIndexOrThrow("folder"));
                item.fileName = cursor.getString(cursor.getColumnIndexOrThrow("file"));
                item.message = cursor.getString(cursor.getColumnIndexOrThrow("message"));
                item.category = cursor.getString(cursor.getColumnIndexOrThrow("category"));
                item.author = cursor.getString(cursor.getColumnIndexOrThrow("author"));
                item.imageUrl = cursor.getString(cursor.getColumnIndexOrThrow("image_url"));
                item.thumbUrl = cursor.getString(cursor.getColumnIndexOrThrow("thumb_url"));
                item.type = cursor.getInt(cursor.getColumnIndexOrThrow("type"));
                items.add(item);
            }
        } finally {
            // Closing in finally releases the cursor even when a column lookup throws.
            cursor.close();
        }
        return items;
    }

    // Adding an image URL that is already stored replaces its row
    public void add(WallpaperItem item) {
        ContentValues values = new ContentValues();
        values.put("item_id", item.id);
        values.put("overlay", item.overlayFlag);
        values.put("folder", item.folder);
        values.put("file", item.fileName);
        values.put("message", item.message);
        values.put("category", item.category);
        values.put("author", item.author);
        values.put("image_url", item.imageUrl);
        values.put("thumb_url", item.thumbUrl);
        values.put("type", item.type);
        // REPLACE deletes the row holding the same image_url and inserts a new one, so a re-added
        // item gets a larger _id and moves to the end of getAll.
        getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public boolean isFavorite(String imageUrl) {
        // String.valueOf turns a null URL into the text "null", so the query binds that string,
        // not SQL NULL.
        Cursor cursor = getReadableDatabase().query(TABLE, new String[]{"_id"}, "image_url = ?", new String[]{String.valueOf(imageUrl)}, null, null, null);
        try {
            return cursor.getCount() > 0;
        } finally {
            cursor.close();
        }
    }

    public void remove(String imageUrl) {
        // Removing a URL that isn't stored deletes no rows.
        getWritableDatabase().delete(TABLE, "image_url = ?", new String[]{String.valueOf(imageUrl)});
    }
}
