/*
 * Names the SQLite file, its schema version and two tables, with the DDL and SQL text that
 * LocalDatabaseHelper and LocalDatabaseManager execute. Raising DATABASE_VERSION makes the
 * helper's onUpgrade drop and recreate both tables.
 */
package com.telnono.emoji.tools.database;

public class DatabaseConfig {


    // DATABASE NAME
    public static final String LOCAL_DATABASE_NAME = "emojistan.db";

    //VERSION
    public static final int DATABASE_VERSION = 1;


    public static class EmojiTable {
        public static final String TABLE_NAME = "emoji_table";

        public static final String CATEGORY_ID = "categoryID";
        public static final String CATEGORY_TITLE = "categoryTitle";
        public static final String CATEGORY_URL = "categoryURL";
        public static final String CATEGORY_LOGO = "categoryLogo";
        public static final String CATEGORY_COUNT = "categoryCount";

        /**
         * Because categoryID is INTEGER PRIMARY KEY, inserting a second row with the same ID fails
         * and SQLiteDatabase.insert returns -1. IF NOT EXISTS makes running this statement again
         * harmless.
         */
        public static final String QUERY_CREATE_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " (" +
                CATEGORY_ID + " INTEGER PRIMARY KEY,  " +
                CATEGORY_TITLE + " TEXT , " +
                CATEGORY_URL + " TEXT , " +
                CATEGORY_LOGO + " TEXT , " +
                CATEGORY_COUNT + " INTEGER  " +
                ");";
    }

    public static class PreferenceTable {
        public static final String TABLE_NAME = "preference";
        public static final String COLUMN_KEY = "key";
        public static final String COLUMN_VALUE = "value";

        /**
         * The UNIQUE key means a REPLACE on an existing key deletes the old row before inserting
         * the new one. NOT NULL on both columns makes an insert with a null key or value fail.
         */
        public static final String QUERY_CREATE_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " (" +
                COLUMN_KEY + " TEXT NOT NULL UNIQUE,  " +
                COLUMN_VALUE + " TEXT NOT NULL  " +
                ");";

        /**
         * The single placeholder is bound to the key; at most one row can match.
         */
        public static final String SELECT_PREFRENCE_VALUE_BY_KEY_QUERY = "SELECT " + COLUMN_VALUE + " FROM " + TABLE_NAME
                + " WHERE " + COLUMN_KEY + " = ?" + " ;";

        /**
         * Values bind in order: value first, then key.
         */
        public static final String UPDATE_PREFRENCE_VALUE_BY_KEY_QUERY = "UPDATE " + TABLE_NAME + " SET " + COLUMN_VALUE +
                "=? WHERE " + COLUMN_KEY + "=?;";

        /**
         * No column list is given, so the first placeholder fills key and the second fills value,
         * following the column order in QUERY_CREATE_TABLE.
         */
        public static final String REPLACE_PREFRENCE_VALUE_BY_KEY_QUERY = "REPLACE INTO " + TABLE_NAME + " VALUES( ? , ?)";

        public static final String SELECT_ALL_PREFRENCES_QUERY = "SELECT * FROM " + TABLE_NAME + " ;";
    }

}
