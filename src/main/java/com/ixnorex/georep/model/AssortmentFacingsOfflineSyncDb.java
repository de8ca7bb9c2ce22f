/*
 * Queues facing details in a dedicated SQLite database named after its table, one row per insert.
 * insert_assortment_facings_offline_sync adds a row whose id SQLite assigns,
 * getAllAssortmentOfflineFacings returns the queue with those ids, and CancelAssortFacingItems
 * removes one entry by id. All instances share the static handle, which each method reopens before
 * use.
 */
package com.ixnorex.georep.model;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ixnorex.georep.DataObject.lindt_assort.AssortFacingsOfflineSync;

import java.util.ArrayList;

public class AssortmentFacingsOfflineSyncDb {


    private DataBase databasehelper;
    /**
     * Static, so all instances share it; each method reassigns it through OpenDataBase.
     */
    private static SQLiteDatabase db;

    public static final String FACING_OFFLINE_SYNC_ID = "facing_offline_sync_id";
    public static final String FACING_DETAILS = "facingdetails";
    public static final String LOCATION_ID = "location_id";
    public static final String CLIENT_ID = "client_id";
    public static final String USER_ID = "user_id";


    public static final String ASSORTMENT_FACINGS_OFFLINE_SYNC_TABLE = "assort_facings_offline_sync_table";

    /**
     * The autoincrement key gives each queued row a distinct id that SQLite does not reuse after
     * deletion, and CancelAssortFacingItems deletes by that id.
     */
    private static String create_table = "create table " + ASSORTMENT_FACINGS_OFFLINE_SYNC_TABLE + "(" +
            FACING_OFFLINE_SYNC_ID + " integer primary key autoincrement," +
            FACING_DETAILS + " Text," +
            LOCATION_ID + " Text," +
            CLIENT_ID + " Text," +
            USER_ID + " Text" +
            ");";

    public AssortmentFacingsOfflineSyncDb(Context cont){
        databasehelper = new DataBase(cont);
    }
    public void OpenDataBase() {
        db = databasehelper.getWritableDatabase();
    }

    public void clearTable(){
        OpenDataBase();
        db.execSQL("delete from "+ ASSORTMENT_FACINGS_OFFLINE_SYNC_TABLE);
    }


    /**
     * The id column is left out so SQLite generates it; no id is read from the object here.
     */
    public void insert_assortment_facings_offline_sync(AssortFacingsOfflineSync assortFacingsOfflineSync){
        OpenDataBase();
        ContentValues updateValues = new ContentValues();

        updateValues.put(FACING_DETAILS, assortFacingsOfflineSync.getFacingDetails());
        updateValues.put(LOCATION_ID, assortFacingsOfflineSync.getLocation_id());
        updateValues.put(CLIENT_ID, assortFacingsOfflineSync.getClient_id());
        updateValues.put(USER_ID, assortFacingsOfflineSync.getUser_id());


        db.insert(ASSORTMENT_FACINGS_OFFLINE_SYNC_TABLE, null, updateValues);
        CloseDataBase();

    }

    public void CloseDataBase() {
        db.close();
    }

    /**
     * Reads the generated key with getInt at index 0 and the four text columns after it, in
     * create_table order; an empty table gives an empty list.
     */
    public ArrayList<AssortFacingsOfflineSync> getAllAssortmentOfflineFacings() {
        ArrayList<AssortFacingsOfflineSync> AssortFacingOfflineList = new ArrayList<>();
        OpenDataBase();
        Cursor cursor = db.rawQuery("SELECT  * FROM "+ ASSORTMENT_FACINGS_OFFLINE_SYNC_TABLE, null);
        if (cursor != null && cursor.moveToFirst()) {
            do {
                AssortFacingsOfflineSync assortFacingsOfflineSync = new AssortFacingsOfflineSync();

                assortFacingsOfflineSync.setAssort_offline_facing_id(cursor.getInt(0));
                assortFacingsOfflineSync.setFacingDetails(cursor.getString(1));
                assortFacingsOfflineSync.setLocation_id(cursor.getString(2));
                assortFacingsOfflineSync.setClient_id(cursor.getString(3));
                assortFacingsOfflineSync.setUser_id(cursor.getString(4));

                AssortFacingOfflineList.add(assortFacingsOfflineSync);
            } while (cursor.moveToNext());

        }

        cursor.close();

        CloseDataBase();
        return AssortFacingOfflineList;
    }

    /**
     * Removes the row with this generated id, concatenating the int into the SQL. The handle stays
     * open after the delete.
     */
    public void CancelAssortFacingItems(int facingofflineSyncID){
        String CANCEL_FACING_ITEMS = "DELETE FROM "+ASSORTMENT_FACINGS_OFFLINE_SYNC_TABLE+" where "+FACING_OFFLINE_SYNC_ID + "= "+facingofflineSyncID;
        OpenDataBase();
        db.execSQL(CANCEL_FACING_ITEMS);
    }

    static class DataBase extends SQLiteOpenHelper {

        public DataBase(Context context) {
            // Version 1, with the database file named after the table.
            super(context, ASSORTMENT_FACINGS_OFFLINE_SYNC_TABLE, null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL(create_table);
            System.out.println(create_table);

        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Drops this table before onCreate makes it anew. It is unreachable while the version
            // is 1.
            db.execSQL("DROP TABLE IF EXISTS " + ASSORTMENT_FACINGS_OFFLINE_SYNC_TABLE);
            onCreate(db);
        }
    }
}
