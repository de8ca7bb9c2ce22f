package com.ixnorex.georep.model;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Map and cart locations in a database file of their own, named after the table, with the fields
 * of MapDataObject that the task list reads. Nothing in this app fills the table yet.
 */
public class MapAndCartLocationsModel {

    public static final String MAP_CART_LOCATIONS_TABLE = "map_cart_locations_table";
    public static final String LOCATION_ID = "location_id";
    public static final String LOCATION_NAME = "location_name";
    public static final String LOCATION_TYPE = "location_type";

    private DataBase databasehelper;
    /**
     * Static, so every instance shares one handle; the lookup opens it and closes it again before
     * returning.
     */
    private static SQLiteDatabase db;

    /**
     * No key or unique constraint on location_id. The lookup reads columns by position, so the
     * order id, name, type must stay.
     */
    private static String create_table = "create table " + MAP_CART_LOCATIONS_TABLE + "(" + LOCATION_ID + " integer,"
            + LOCATION_NAME + " Text," + LOCATION_TYPE + " Text);";

    static class DataBase extends SQLiteOpenHelper {
        public DataBase(Context context) {
            super(context, MAP_CART_LOCATIONS_TABLE, null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase sqLiteDatabase) {
            sqLiteDatabase.execSQL(create_table);
        }

        @Override
        public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

        }
    }

    public MapAndCartLocationsModel(Context context) {
        this.databasehelper = new DataBase(context);
    }

    public void OpenDataBase() {
        db = databasehelper.getWritableDatabase();
    }

    public void CloseDataBase() {
        db.close();
    }

    /**
     * The stored location with that id, or null when there is none.
     */
    public MapDataObject getLocationByLocationId(int location_id) {
        OpenDataBase();
        MapDataObject location = null;
        // The id is bound as text. SQLite converts it to the integer column's affinity before
        // comparing, so "5" matches 5.
        Cursor cursor = db.rawQuery("SELECT * FROM " + MAP_CART_LOCATIONS_TABLE + " WHERE " + LOCATION_ID + " = ?",
                new String[]{String.valueOf(location_id)});
        // Only the first matching row is used; if an id is stored twice, the others are ignored.
        if (cursor.moveToFirst()) {
            location = new MapDataObject();
            location.setLocation_id(cursor.getInt(0));
            location.setLocation_name(cursor.getString(1));
            location.setLocation_type(cursor.getString(2));
        }
        cursor.close();
        CloseDataBase();
        return location;
    }
}
