/*
 * Wraps SQLiteOpenHelper at schema version 1: the first open of a new file runs onCreate to build
 * the alerts table, and openDatabase hands back the writable connection.
 */
package common.app.lib.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the app's database, which holds the "alerts" table of saved push messages.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    public DatabaseHelper(Context context, String name) {
        super(context, name, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // With _id as INTEGER PRIMARY KEY, SQLite assigns the ids that the list's newest-first
        // order relies on; every other field is stored as TEXT.
        db.execSQL("CREATE TABLE alerts (_id INTEGER PRIMARY KEY, title TEXT, message TEXT, link TEXT, type TEXT, dated TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public SQLiteDatabase openDatabase() {
        return getWritableDatabase();
    }
}
