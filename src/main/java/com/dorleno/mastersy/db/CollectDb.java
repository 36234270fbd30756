/*
 * Stores favourite sounds in the "collect" table of collect.db, schema version 1. Callers get the
 * one helper through getInstance, which ties it to the application context. They then insert
 * Collect rows, read them back with searAll in insertion order, and delete rows by id. The
 * database itself opens lazily on the first getWritableDatabase or getReadableDatabase call.
 */
package com.dorleno.mastersy.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dorleno.mastersy.ui.entity.Collect;

import java.util.ArrayList;
import java.util.List;

/**
 * The favourites, one row per collected sound.
 */
public class CollectDb extends SQLiteOpenHelper {

    private static CollectDb instance;
    private final Context context;

    private CollectDb(Context context) {
        super(context, "collect.db", null, 1);
        this.context = context;
    }

    /**
     * One helper per application context.
     */
    public static synchronized CollectDb getInstance(Context context) {
        Context app = context.getApplicationContext();
        // A new helper is built only when none exists or the application context differs. Within
        // one process, that keeps a single helper and one open connection.
        if (instance == null || instance.context != app) {
            instance = new CollectDb(app);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // searAll reads columns by position (0 _id, 1 name, 2 path, 3 type), so adding or
        // reordering columns here must be matched there.
        db.execSQL("CREATE TABLE collect (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT NOT NULL, path INTEGER NOT NULL, type INTEGER NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Returns the new row id, or -1 when SQLite rejects the insert; the id is not written back
     * into collect.
     */
    public long insert(Collect collect) {
        ContentValues values = new ContentValues();
        values.put("name", collect.getName());
        values.put("path", collect.getPath());
        values.put("type", collect.getType());
        return getWritableDatabase().insert("collect", null, values);
    }

    public List<Collect> searAll() {
        List<Collect> list = new ArrayList<>();
        // Ordering by _id returns rows in insertion order. Try-with-resources closes the cursor
        // even if reading throws.
        try (Cursor cursor = getReadableDatabase().query("collect", null, null, null, null, null, "_id")) {
            while (cursor.moveToNext()) {
                Collect collect = new Collect(cursor.getString(1), cursor.getInt(2), cursor.getInt(3));
                collect.setId(cursor.getLong(0));
                list.add(collect);
            }
        }
        return list;
    }

    public void delete(Collect collect) {
        // Only the id is used. A Collect that never went through setId has id 0 and matches no
        // row, since AUTOINCREMENT ids start at 1.
        getWritableDatabase().delete("collect", "_id = ?", new String[]{String.valueOf(collect.getId())});
    }
}
