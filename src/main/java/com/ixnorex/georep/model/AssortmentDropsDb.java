/*
 * Caches AssortDrops records, all as text, in a dedicated SQLite database named after its table.
 * Callers insert drops, read all of them or those of one location, test whether an id is present,
 * and update or delete by id; each of these opens the shared static handle and closes it before
 * returning. The schema does not make the drop id unique, so the id-based update, delete and
 * existence check act on every row carrying that id.
 */
package com.ixnorex.georep.model;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ixnorex.georep.DataObject.lindt_assort.AssortDrops;

import java.util.ArrayList;

public class AssortmentDropsDb {

    private DataBase databasehelper;
    /**
     * Shared by all instances; each open reassigns it and each close closes the handle opened
     * last.
     */
    private static SQLiteDatabase db;

    public static final String SHELF_ASSORTMENTDROP_ID = "shelf_assortmentdrop_id";
    public static final String DROP_NAME = "drop_name";
    public static final String SHELVES = "shelves";
    public static final String WIDTH = "width";
    public static final String POSITION = "position";
    public static final String LOCATION_ID = "location_id";
    public static final String CLIENT_ID = "client_id";
    public static final String USER_ID = "user_id";


    public static final String ASSORTMENT_DROPS_TABLE = "assortment_drops_table";

    /**
     * Cursor indexes 0 to 7 in both readers follow this column order, since every query selects
     * all columns.
     */
    private static String create_table = "create table " + ASSORTMENT_DROPS_TABLE + "(" +
            SHELF_ASSORTMENTDROP_ID + " Text," +
            DROP_NAME + " Text," +
            SHELVES + " Text," +
            WIDTH + " Text," +
            POSITION + " Text," +
            LOCATION_ID + " Text," +
            CLIENT_ID + " Text," +
            USER_ID + " Text" +
            ");";

    public AssortmentDropsDb(Context cont){
        databasehelper = new DataBase(cont);
    }
    public void OpenDataBase() {
        db = databasehelper.getWritableDatabase();
    }

    public void clearTable(){
        // Empties the table but, unlike the other methods, does not close the handle.
        OpenDataBase();
        db.execSQL("delete from "+ ASSORTMENT_DROPS_TABLE);
    }


    public void insert_assortment_drop(AssortDrops assortDrops){
        OpenDataBase();
        ContentValues updateValues = new ContentValues();

        updateValues.put(SHELF_ASSORTMENTDROP_ID, assortDrops.getDrop_id());
        updateValues.put(DROP_NAME, assortDrops.getDrop_description());
        updateValues.put(SHELVES, assortDrops.getDrop_shelves());
        updateValues.put(WIDTH, assortDrops.getDrop_shelf_width());
        updateValues.put(POSITION, assortDrops.getPosition());
        updateValues.put(LOCATION_ID, assortDrops.getLocation_id());
        updateValues.put(CLIENT_ID, assortDrops.getClient_id());
        updateValues.put(USER_ID, assortDrops.getUser_id());

        db.insert(ASSORTMENT_DROPS_TABLE, null, updateValues);
        CloseDataBase();

    }

    public void CloseDataBase() {
        db.close();
    }

    /**
     * Returns every drop in table order, or an empty list when the table is empty.
     */
    public ArrayList<AssortDrops> getAllAssortmentDrops() {
        ArrayList<AssortDrops> AssortDropslist = new ArrayList<>();
        OpenDataBase();
        Cursor cursor = db.rawQuery("SELECT  * FROM "+ ASSORTMENT_DROPS_TABLE, null);
        if (cursor != null && cursor.moveToFirst()) {
            do {
                AssortDrops assortDrops = new AssortDrops();

                assortDrops.setDrop_id(cursor.getString(0));
                assortDrops.setDrop_description(cursor.getString(1));
                assortDrops.setDrop_shelves(cursor.getString(2));
                assortDrops.setDrop_shelf_width(cursor.getString(3));
                assortDrops.setPosition(cursor.getString(4));
                assortDrops.setLocation_id(cursor.getString(5));
                assortDrops.setClient_id(cursor.getString(6));
                assortDrops.setUser_id(cursor.getString(7));

                AssortDropslist.add(assortDrops);
            } while (cursor.moveToNext());

        }

        cursor.close();

        CloseDataBase();
        return AssortDropslist;
    }

    /**
     * Binds location_id as the query parameter. String.valueOf on a null String yields "null", so
     * a null argument matches only rows that store the text "null".
     */
    public ArrayList<AssortDrops> getAllAssortDropsBasedOnLocationId(String location_id) {
        ArrayList<AssortDrops> AssortDropslist = new ArrayList<>();
        OpenDataBase();
        Cursor cursor = db.query(ASSORTMENT_DROPS_TABLE, null, LOCATION_ID + " = ?",
                new String[]{String.valueOf(location_id)}, null, null, null, null);

        if (cursor != null && cursor.moveToFirst()) {
            do {
                AssortDrops assortDrops = new AssortDrops();

                assortDrops.setDrop_id(cursor.getString(0));
                assortDrops.setDrop_description(cursor.getString(1));
                assortDrops.setDrop_shelves(cursor.getString(2));
                assortDrops.setDrop_shelf_width(cursor.getString(3));
                assortDrops.setPosition(cursor.getString(4));
                assortDrops.setLocation_id(cursor.getString(5));
                assortDrops.setClient_id(cursor.getString(6));
                assortDrops.setUser_id(cursor.getString(7));

                AssortDropslist.add(assortDrops);
            } while (cursor.moveToNext());

        }

        cursor.close();

        CloseDataBase();
        return AssortDropslist;
    }
    /**
     * Overwrites all eight columns, including the id itself, with the object's values in every row
     * whose id equals drop_id. Passing a drop_id that differs from the object's id therefore
     * re-keys the matching rows, and no row is added when none match.
     */
    public void update_assortment_drop(AssortDrops assortDrops, String drop_id){
        OpenDataBase();
        ContentValues updateValues = new ContentValues();

        updateValues.put(SHELF_ASSORTMENTDROP_ID, assortDrops.getDrop_id());
        updateValues.put(DROP_NAME, assortDrops.getDrop_description());
        updateValues.put(SHELVES, assortDrops.getDrop_shelves());
        updateValues.put(WIDTH, assortDrops.getDrop_shelf_width());
        updateValues.put(POSITION, assortDrops.getPosition());
        updateValues.put(LOCATION_ID, assortDrops.getLocation_id());
        updateValues.put(CLIENT_ID, assortDrops.getClient_id());
        updateValues.put(USER_ID, assortDrops.getUser_id());

        db.update(ASSORTMENT_DROPS_TABLE, updateValues, SHELF_ASSORTMENTDROP_ID
                + "= ?", new String[]{String.valueOf(drop_id)});

        CloseDataBase();

    }

    /**
     * Returns true when at least one row has this id, judging only by getCount without reading any
     * values.
     */
    public boolean isAssortmentDropExist(String drop_id){

        OpenDataBase();

        String sql = "SELECT * FROM "+ASSORTMENT_DROPS_TABLE+ " WHERE "+SHELF_ASSORTMENTDROP_ID+" = ?;";
        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(drop_id)});

        if (cursor != null && cursor.getCount() > 0) {
            cursor.close();
            CloseDataBase();
            return true;
        }
        cursor.close();
        CloseDataBase();
        return false;
    }


    /**
     * Deletes every row with this id, and raises no error when none exist.
     */
    public void deleteRow(String drop_id) {
        OpenDataBase();
        db.delete(ASSORTMENT_DROPS_TABLE, SHELF_ASSORTMENTDROP_ID  + " = ?", new String[]{String.valueOf(drop_id)});
        CloseDataBase();
    }

    static class DataBase extends SQLiteOpenHelper {

        public DataBase(Context context) {
            // Version 1, with the table name used as the database file name.
            super(context, ASSORTMENT_DROPS_TABLE, null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL(create_table);
            System.out.println(create_table);

        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Any version change drops the table and every cached drop before onCreate rebuilds it
            // empty.
            db.execSQL("DROP TABLE IF EXISTS " + ASSORTMENT_DROPS_TABLE);
            onCreate(db);
        }
    }
}
