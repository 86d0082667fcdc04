/*
 * Wraps one writable SQLite connection, opened through LocalDatabaseHelper, behind a lazily
 * created static instance. Preference methods keep every value as text in a key/value table: flags
 * are stored as "1" or "0" and ints as decimal strings, and all reads go through fetchPreference.
 * Emoji methods insert category rows and read them back sorted by title as EmojiObject values.
 * Each operation first checks that the connection is non-null and open, and otherwise returns a
 * default (empty, 0, false or -1) instead of throwing. After close(), calls keep getting those
 * defaults until destroy() and getInstance() build a new instance.
 */
package com.telnono.emoji.tools.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import com.telnono.emoji.tools.constant.Globals;
import com.telnono.emoji.tools.entity.EmojiObject;

import java.util.ArrayList;

/**
 * All transactions needed in the application
 */
public class LocalDatabaseManager {

    /**
     * With this set to false, log() prints nothing; only the direct Log.d call in savePreference
     * still writes to logcat.
     */
    private static final boolean DB_LOG = false;
    private static final String TAG = "LocalDatabaseManager";
    /**
     * This single shared reference is read and set by getInstance and cleared by destroy.
     */
    static LocalDatabaseManager transactionManager;
    private SQLiteDatabase database = null;

    private LocalDatabaseManager(Context context) {
        // getWritableDatabase runs the helper's onCreate or onUpgrade as needed, then onOpen, when
        // the first instance is built.
        this.database = new LocalDatabaseHelper(context).getWritableDatabase();
    }

    /**
     * to make the TransactionManager instance Singleton or Make only one TransactionManager instance during application lifecycle.
     */
    public static LocalDatabaseManager getInstance(Context context) {
        // Only the context from the first call is used to open the database; later calls ignore
        // their argument and return the same instance.
        if (transactionManager == null)
            transactionManager = new LocalDatabaseManager(context);
        return transactionManager;
    }


    /**
     * Make insure that this instance is destroyed during application's destruction
     */
    public static void destroy() {
        // Only the static reference is dropped; the connection stays open unless close() was
        // called first.
        transactionManager = null;
    }

    /**
     * Close the database.
     */
    public void close() {
        if (this.database != null) {
            if (this.database.isOpen()) {
                this.database.close();
            }
        }
    }

    /*********************************************Preference****************************************/

    public String fetchPreference(String prefKey) {
        // An empty string is the not-found result, also returned when the database is closed;
        // callers test for length 0.
        String preferenceValue = "";
        String selectQuery = "SELECT * FROM " + DatabaseConfig.PreferenceTable.TABLE_NAME + " WHERE " + DatabaseConfig.PreferenceTable.COLUMN_KEY + " = ?;";
        if (this.database != null) {
            if (this.database.isOpen()) {
                // String.valueOf turns a null key into the text "null", so a null key matches a
                // row saved under the key "null".
                Cursor cursor = this.database.rawQuery(selectQuery, new String[]{String.valueOf(prefKey)});
                if (cursor != null && cursor.getCount() > 0) {
                    // Only the first row is read; the UNIQUE key allows at most one match.
                    cursor.moveToFirst();
                    int columnIndex = cursor.getColumnIndex(DatabaseConfig.PreferenceTable.COLUMN_VALUE);
                    preferenceValue = cursor.getString(columnIndex);
                }
                if (cursor != null)
                    cursor.close();
                log(TAG, preferenceValue);
            }
        }
        // else Ignore
        return preferenceValue;
    }

    public long insertPreference(String prefKey, String prefValue) {
        // Returns 0 when the database is unavailable, and the -1 from insert when a row already
        // holds this key, since the UNIQUE constraint rejects it.
        long rowId = 0;
        if (this.database != null) {
            if (this.database.isOpen()) {
                ContentValues preferenceContentValues = new ContentValues();
                preferenceContentValues.put(DatabaseConfig.PreferenceTable.COLUMN_KEY, prefKey);
                preferenceContentValues.put(DatabaseConfig.PreferenceTable.COLUMN_VALUE, prefValue);
                rowId = this.database.insert(DatabaseConfig.PreferenceTable.TABLE_NAME, null, preferenceContentValues);
            }
        }
        return rowId;
    }

    public boolean savePreferenceFlag(String prefKey, boolean prefValue) {
        // Flags are stored as the text "1" or "0", which getPreferenceFlag parses back.
        if (prefValue)
            return savePreference(prefKey, "1");
        return savePreference(prefKey, "0");
    }

    public boolean getPreferenceFlag(String prefKey) {
        String preferenceString = getPreference(prefKey);
        log(TAG, "preferenceString:" + preferenceString);

        // A missing key yields "" and so false. Otherwise the value is parsed: "1" gives true,
        // while "0" or "2" give false. A non-numeric value such as "true" throws
        // NumberFormatException.
        if (preferenceString == null ||
                preferenceString.length() == 0 ||
                preferenceString.equals("null"))
            return false;
        else
            return Integer.parseInt(preferenceString) == 1;
    }

    public int getPreferenceInt(String prefKey) {
        String preferenceString = getPreference(prefKey);
        // -1 is the missing-value result, so a stored "-1" looks the same as an absent key.
        if (preferenceString == null ||
                preferenceString.equals("null") ||
                preferenceString.length() == 0)
            return -1;
        else
            return Integer.parseInt(preferenceString);
    }

    public int getPreferenceInt(String prefKey, int defValue) {
        // Works like the one-argument form but returns the caller's default; a non-numeric stored
        // value still throws NumberFormatException.
        String preferenceString = getPreference(prefKey);
        if (preferenceString == null ||
                preferenceString.equals("null") ||
                preferenceString.length() == 0)
            return defValue;
        else
            return Integer.parseInt(preferenceString);
    }

    public String getPreference(String prefKey) {
        return fetchPreference(prefKey);
    }

    public String getPreference(String prefKey, String defValue) {
        String value = fetchPreference(prefKey);
        // fetchPreference returns "" for a missing key, so this is where defValue takes over.
        if (value == null || value.length() == 0)
            return defValue;
        return value;
    }

    public boolean savePreference(String prefKey, String prefValue) {
        Log.d(TAG, "key:" + prefKey + " val:" + prefValue);
        // replacePreference returns -1 only when the write fails. If the database is closed it
        // returns 0, so this method still returns true.
        return replacePreference(prefKey, prefValue) != -1;
    }

    /**
     * Returns the number of rows updated: 0 when the key was never saved.
     */
    public int updatePreference(String prefKey, String prefValue) {
        int updated = 0;
        if (this.database != null) {
            if (this.database.isOpen()) {
                String[] arr = new String[2];
                // The bind order must match UPDATE_PREFRENCE_VALUE_BY_KEY_QUERY: value for SET
                // first, then key for WHERE.
                arr[0] = prefValue;
                arr[1] = prefKey;
                // The statement is compiled on every call and closed after running.
                SQLiteStatement statement = this.database.compileStatement(DatabaseConfig.PreferenceTable.UPDATE_PREFRENCE_VALUE_BY_KEY_QUERY);
                statement.bindAllArgsAsStrings(arr);
                updated = statement.executeUpdateDelete();
                statement.close();
                log(TAG, "Upd-" + prefKey + ":" + updated);
            }
        }
        return updated;
    }

    public int insertOrUpdatePreference(String prefKey, String prefValue) {
        int result = -1;
        // Both branches leave one row for the key. The result is a row id cast to int, or -1 on
        // failure, not a count of changed rows.
        if (isPreferenceKeyExist(prefKey)) { //update
            result = (int) replacePreference(prefKey, prefValue);
        } else //insert
            result = (int) insertPreference(prefKey, prefValue);

        return result;
    }

    public long replacePreference(String prefKey, String prefValue) {
        // replace returns the row id of the written row, or -1 on error. Because the key is
        // UNIQUE, an existing row with this key is deleted first, so the key gets a new row id.
        long rowsAffected = 0;
        if (this.database != null) {
            if (this.database.isOpen()) {
                ContentValues preferenceContentValues = new ContentValues();
                preferenceContentValues.put(DatabaseConfig.PreferenceTable.COLUMN_KEY, prefKey);
                preferenceContentValues.put(DatabaseConfig.PreferenceTable.COLUMN_VALUE, prefValue);
                //NULL is nullColumnHack argument
                //Hack: SQLite does not allow inserting a completely empty row , so if the values set is empty, this parameter provides the name of a column which may be explicitly assigned NULL.
                rowsAffected = this.database.replace(DatabaseConfig.PreferenceTable.TABLE_NAME, null, preferenceContentValues);
                log(TAG, "Upd:" + rowsAffected);
            }
        }
        return rowsAffected;
    }

    private boolean isPreferenceKeyExist(String prefKey) {
        if (this.database != null) {
            if (this.database.isOpen()) {
                String selectQuery = "SELECT * FROM " + DatabaseConfig.PreferenceTable.TABLE_NAME + " WHERE " + DatabaseConfig.PreferenceTable.COLUMN_KEY + "= ?;";
                // The same null-to-"null" conversion as in fetchPreference applies; only the row
                // count is used.
                Cursor cursor = this.database.rawQuery(selectQuery, new String[]{String.valueOf(prefKey)});
                if (cursor != null) {
                    int cursorCount = cursor.getCount();
                    cursor.close();
                    if (cursorCount > 0) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public void clearPreferences() {
        if (this.database != null) {
            if (this.database.isOpen()) {
                // Deletes all rows, then drops and recreates the table, so it ends empty with the
                // current schema.
                this.database.delete(DatabaseConfig.PreferenceTable.TABLE_NAME, null, null);
                this.database.execSQL("DROP TABLE IF EXISTS " + DatabaseConfig.PreferenceTable.TABLE_NAME);
                this.database.execSQL(DatabaseConfig.PreferenceTable.QUERY_CREATE_TABLE);
            }
            // else ignore
        }
        // else ignore
    }

    public void clearPreferences(String prefKey) {
        if (this.database != null) {
            if (this.database.isOpen()) {
                // Removes the row for this one key; with the UNIQUE key that is at most one row,
                // and a missing key deletes nothing.
                String where = DatabaseConfig.PreferenceTable.COLUMN_KEY + " =? ";
                String[] whereArgs = new String[]{prefKey};
                this.database.delete(DatabaseConfig.PreferenceTable.TABLE_NAME, where, whereArgs);
            }
            // else ignore
        }
        // else ignore
    }

    public ArrayList<String> fetchAllPreferencesList() {
        ArrayList<String> list = new ArrayList<>();
        if (this.database != null) {
            if (this.database.isOpen()) {
                // Each row becomes one "key:value" string; for example key "sound" with value "1"
                // gives "sound:1". Row order is whatever SQLite returns, since the query has no
                // ORDER BY.
                Cursor cursor = this.database.rawQuery(
                        DatabaseConfig.PreferenceTable.SELECT_ALL_PREFRENCES_QUERY,
                        new String[]{});
                while (cursor.moveToNext()) {
                    int keyIndex = cursor.getColumnIndex(DatabaseConfig.PreferenceTable.COLUMN_KEY);
                    int valueIndex = cursor.getColumnIndex(DatabaseConfig.PreferenceTable.COLUMN_VALUE);
                    String key = cursor.getString(keyIndex);
                    String value = cursor.getString(valueIndex);
                    list.add(key + ":" + value);
                    log(TAG, key + ":" + value);
                }
                cursor.close();
            }
            // else Database is not opened, then this function is useless
        }
        // else NO Database to fetch data from
        return list;
    }

    private void log(String tag, String msg) {
        // All debug output in this class except savePreference's goes through here, so flipping
        // DB_LOG turns it on.
        if (DB_LOG)
            Log.d(tag, msg);
    }

    /*********************************************Databases****************************************/
    // LOCAL DATABASE
    public boolean isEmptyTable(String tableName) {
        boolean result = false;
        // The table name is concatenated into the SQL, so it must be a real table name such as
        // EmojiTable.TABLE_NAME. A closed or missing database counts as empty.
        if (database != null && database.isOpen()) {
            String selectQuery = "SELECT * FROM " + tableName + " ;";
            Cursor cursor = database.rawQuery(selectQuery, null);
            if (cursor != null) {
                int count = cursor.getCount();
                if (count > 0)
                    result = false;
                else result = true;
                cursor.close();
            }
        } else result = true;
        log(TAG, "isEmpty=" + tableName + ":" + result);
        return result;
    }

    public int getRowCount(String tableName) {
        int rowCount = 0;
        if (database != null && database.isOpen()) {
            // getCount walks the whole result set to count rows.
            String selectQuery = "SELECT * FROM " + tableName + " ;";
            Cursor cursor = database.rawQuery(selectQuery, null);
            if (cursor != null) {
                int count = cursor.getCount();
                if (count > 0)
                    rowCount = cursor.getCount();
                else rowCount = 0;
                cursor.close();
            }
        } else rowCount = -1;
        return rowCount;
    }

    public void clearTable(String tableName) {
        if (this.database != null) {
            if (this.database.isOpen()) {
                // Removes every row but keeps the table and its schema.
                String deleteAllQuery = "DELETE FROM " + tableName;
                this.database.execSQL(deleteAllQuery);
                log(TAG, "Tables Cleared.");
            }
            // else ignore
        }
        // else ignore
    }

    /**
     * categoryID is INTEGER PRIMARY KEY, so it becomes the row id: a successful insert returns the
     * category ID itself, a duplicate ID returns -1, and a closed database returns 0.
     * isEmojiRowExist can be checked first to avoid the duplicate.
     */
    public long insertEmojiObject(EmojiObject emoji) {
        long affectedRows = 0;
        if (this.database != null) {
            if (this.database.isOpen()) {
                ContentValues contentValues = new ContentValues();
                contentValues.put(DatabaseConfig.EmojiTable.CATEGORY_ID, emoji.getCategoryID());
                contentValues.put(DatabaseConfig.EmojiTable.CATEGORY_TITLE, emoji.getCategoryTitle());
                contentValues.put(DatabaseConfig.EmojiTable.CATEGORY_URL, emoji.getCategoryURL());
                contentValues.put(DatabaseConfig.EmojiTable.CATEGORY_LOGO, emoji.getCategoryLogo());
                contentValues.put(DatabaseConfig.EmojiTable.CATEGORY_COUNT, emoji.getCategoryCount());

                affectedRows = this.database.insert(DatabaseConfig.EmojiTable.TABLE_NAME, null, contentValues);
            }
            // else ignore
        }
        // else ignore
        return affectedRows;
    }

    public ArrayList<EmojiObject> getAllEmojis() {
        ArrayList<EmojiObject> emojiList = new ArrayList<>();
        if (this.database != null) {
            if (this.database.isOpen()) {
                // Rows come back sorted by title in ascending order, regardless of insert order.
                String query = "SELECT * FROM " + DatabaseConfig.EmojiTable.TABLE_NAME +
                        " ORDER BY " + DatabaseConfig.EmojiTable.CATEGORY_TITLE + " ASC";
                Cursor cursor = this.database.rawQuery(query, null);
                if (cursor != null) {
                    for (int i = 0; i < cursor.getCount(); i++) {
                        // The cursor starts before the first row, so the first moveToNext lands on
                        // row 0; the loop runs exactly getCount times.
                        cursor.moveToNext();
                        EmojiObject object = new EmojiObject();
                        object.setCategoryID(cursor.getInt(cursor.getColumnIndex(DatabaseConfig.EmojiTable.CATEGORY_ID)));
                        object.setCategoryTitle(cursor.getString(cursor.getColumnIndex(DatabaseConfig.EmojiTable.CATEGORY_TITLE)));
                        object.setCategoryURL(cursor.getString(cursor.getColumnIndex(DatabaseConfig.EmojiTable.CATEGORY_URL)));
                        object.setCategoryLogo(cursor.getString(cursor.getColumnIndex(DatabaseConfig.EmojiTable.CATEGORY_LOGO)));
                        // The logo URL is not stored in the table but built on each read. For
                        // example, a logo "smile.png" becomes Globals.BASE_URL followed by
                        // "smile.png".
                        object.setCategoryLogoURL(Globals.BASE_URL + object.getCategoryLogo());
                        object.setCategoryCount(cursor.getInt(cursor.getColumnIndex(DatabaseConfig.EmojiTable.CATEGORY_COUNT)));
                        emojiList.add(object);
                    }
                    cursor.close();
                }
            }
            // else ignore
        }
        // else ignore
        return emojiList;
    }

    /**
     * categoryID is an int, so concatenating it into the SQL cannot add other SQL text.
     */
    public boolean isEmojiRowExist(int categoryID) {
        if (this.database != null) {
            if (this.database.isOpen()) {
                String selectQuery = "SELECT * FROM " + DatabaseConfig.EmojiTable.TABLE_NAME + " WHERE " + DatabaseConfig.EmojiTable.CATEGORY_ID + "= " + categoryID;
                // Only the row count matters; the column values are never read.
                Cursor cursor = this.database.rawQuery(selectQuery, null);
                if (cursor != null) {
                    int cursorCount = cursor.getCount();
                    cursor.close();
                    if (cursorCount > 0) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

}
