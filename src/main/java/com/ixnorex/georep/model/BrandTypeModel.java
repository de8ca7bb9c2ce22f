/*
 * Stores brand types in a two-column SQLite table (id and name) and reads them all back as
 * BrandType objects. Each read opens the helper's database, queries it and closes it again. The
 * helper creates the table on first open at version 1; onUpgrade is empty, so raising the version
 * leaves the table as it is.
 */
package com.ixnorex.georep.model;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * Brand types in a database file of their own, named after the table. Nothing in this app fills
 * the table yet.
 */
public class BrandTypeModel {

    public static final String BRAND_TYPE_TABLE = "brand_type_table";
    public static final String BRAND_TYPE_ID = "brand_type_id";
    public static final String BRAND_TYPE = "brand_type";

    private DataBase databasehelper;
    /**
     * Static, so it is shared by every instance: CloseDataBase closes whichever handle was opened
     * last, by any instance.
     */
    private static SQLiteDatabase db;

    private static String create_table = "create table " + BRAND_TYPE_TABLE + "(" + BRAND_TYPE_ID + " integer,"
            + BRAND_TYPE + " Text);";

    static class DataBase extends SQLiteOpenHelper {
        public DataBase(Context context) {
            super(context, BRAND_TYPE_TABLE, null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase sqLiteDatabase) {
            sqLiteDatabase.execSQL(create_table);
        }

        @Override
        public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

        }
    }

    public BrandTypeModel(Context context) {
        this.databasehelper = new DataBase(context);
    }

    public void OpenDataBase() {
        db = databasehelper.getWritableDatabase();
    }

    public void CloseDataBase() {
        db.close();
    }

    /**
     * A new list each call, which callers may add to (the stock screen puts a placeholder first).
     */
    public ArrayList<BrandType> getAllBrandsTypes() {
        OpenDataBase();
        ArrayList<BrandType> brandTypes = new ArrayList<>();
        // SELECT * returns the columns in create_table order, which the positional reads below
        // depend on: 0 is the id and 1 the name.
        Cursor cursor = db.rawQuery("SELECT * FROM " + BRAND_TYPE_TABLE, null);
        while (cursor.moveToNext()) {
            BrandType brandType = new BrandType();
            brandType.setBrand_type_id(cursor.getInt(0));
            brandType.setBrand_type(cursor.getString(1));
            brandTypes.add(brandType);
        }
        cursor.close();
        // The cursor is closed before the database. An empty table yields an empty list, not null.
        CloseDataBase();
        return brandTypes;
    }
}
