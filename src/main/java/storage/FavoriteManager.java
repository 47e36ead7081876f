package storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * Keeps one writable connection to the favorites database open while a screen shows favorites.
 */
public class FavoriteManager {
    public static FavoriteManager instance = new FavoriteManager();

    public boolean closed = true;
    public SQLiteDatabase database;

    // Opening while already open keeps the current connection
    public void open(Context context) {
        if (!closed && database != null && database.isOpen()) {
            return;
        }
        database = new FavoriteDatabase(context).getWritableDatabase();
        closed = false;
    }

    public void close() {
        if (database != null) {
            database.close();
            database = null;
        }
        closed = true;
    }
}
