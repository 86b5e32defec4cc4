/*
 * Keeps one row per account in the user table of the private cl_sdk.db, each row stamped with the
 * time of its last save.
 */
package com.calrolix.cl_sdk.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.calrolix.cl_sdk.CLSdk;

import java.util.ArrayList;
import java.util.List;

/**
 * Accounts that logged in or registered on this device, newest first.
 */
public class UserDao {
    /**
     * Opens the database and creates the table if needed on every call; each caller closes it
     * through try-with-resources.
     */
    private SQLiteDatabase open() {
        SQLiteDatabase db = CLSdk.getInstance().getApplication().openOrCreateDatabase("cl_sdk.db", Context.MODE_PRIVATE, null);
        // account is the primary key, so the table never holds the same account twice.
        db.execSQL("CREATE TABLE IF NOT EXISTS user (account TEXT PRIMARY KEY, time INTEGER)");
        return db;
    }

    public List<String> queryList() {
        List<String> accounts = new ArrayList<>();
        // Resources close in reverse order when the block ends: the cursor first, then the
        // database.
        try (SQLiteDatabase db = open();
             Cursor cursor = db.query("user", new String[]{"account"}, null, null, null, null, "time DESC")) {
            while (cursor.moveToNext()) {
                accounts.add(cursor.getString(0));
            }
        }
        return accounts;
    }

    public void save(String account) {
        ContentValues values = new ContentValues();
        values.put("account", account);
        values.put("time", System.currentTimeMillis());
        try (SQLiteDatabase db = open()) {
            // CONFLICT_REPLACE overwrites the existing row for the account, so saving it again
            // moves it to the top of queryList with the new time.
            db.insertWithOnConflict("user", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        }
    }
}
