/*
 * Opens or creates the database file through SQLiteOpenHelper. That class calls onCreate for a new
 * file, onUpgrade when the stored version is below DATABASE_VERSION, and onOpen on each open. All
 * table DDL comes from DatabaseConfig.
 */
package com.telnono.emoji.tools.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class LocalDatabaseHelper extends SQLiteOpenHelper {

    private static final String ENCODING_SETTING = "PRAGMA encoding ='windows-1256'";
    private static final String TAG = "LocalDatabaseHelper";

    public LocalDatabaseHelper(Context context) {
        super(context, DatabaseConfig.LOCAL_DATABASE_NAME, null, DatabaseConfig.DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        Log.d(TAG, "onCreate()");
        // Both tables are created in the same callback, so a fresh database always has both.
        database.execSQL(DatabaseConfig.EmojiTable.QUERY_CREATE_TABLE);
        database.execSQL(DatabaseConfig.PreferenceTable.QUERY_CREATE_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        Log.d(TAG, "onUpgrade()");
        // This is a destructive upgrade: every cached emoji row and every preference is lost, and
        // both tables come back empty.
        if (newVersion > oldVersion) {
            Log.d(LocalDatabaseHelper.class.getName(), "Upgrading database from version " + oldVersion + " to " + newVersion + ", which will destroy all old data");
            database.execSQL("DROP TABLE IF EXISTS " + DatabaseConfig.EmojiTable.TABLE_NAME);
            database.execSQL("DROP TABLE IF EXISTS " + DatabaseConfig.PreferenceTable.TABLE_NAME);
            database.execSQL(DatabaseConfig.EmojiTable.QUERY_CREATE_TABLE);
            database.execSQL(DatabaseConfig.PreferenceTable.QUERY_CREATE_TABLE);
        }
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        if (!db.isReadOnly()) {
            db.execSQL(ENCODING_SETTING);
        }
    }
}
