/*
 * Keeps stock module reasons as id and name pairs in a local SQLite table, through an
 * SQLiteOpenHelper that creates the table the first time the database is opened. Each public
 * method opens the shared handle, does one insert, update, delete or query, and closes it again,
 * so only the constructor has to come first. Reads map each row back into a StockModuleReasons
 * object by column position.
 */
package com.ixnorex.georep.model;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.ixnorex.georep.DataObject.stock_module.StockModuleReasons;

import java.util.ArrayList;

public class StockModuleReasonsDB {

    static class DataBase extends SQLiteOpenHelper {

        public DataBase(Context context) {
            // The database file takes the table's name at schema version 1, and onUpgrade does
            // nothing, so raising this number leaves the table as it is.
            super(context, STOCK_MODULE_REASONS_TABLE, null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL(create_table);
            System.out.println(create_table);
        }

        @Override
        public void onUpgrade(SQLiteDatabase arg0, int arg1, int arg2) {

        }
    }

    private DataBase databasehelper;

    public StockModuleReasonsDB(Context context) {
        databasehelper = new DataBase(context);
    }

    /**
     * Static, so every instance of this class reads and replaces the same handle, and each method
     * reopens it before use.
     */
    private static SQLiteDatabase db;


    //Table stock module reasons
    public static final String STOCK_MODULE_REASONS_TABLE = "stock_module_reasons_table";
    public static final String STOCK_REASON_ID = "stockreason_id";
    public static final String STOCK_REASON_NAME = "stock_reason_name";

    /**
     * There is no key or unique constraint, so inserting the same id twice stores two rows, and
     * update_stock_reason and deleteRow then act on every such row.
     */
    private static String create_table = "create table "
            + (STOCK_MODULE_REASONS_TABLE) + "("
            + (STOCK_REASON_ID) + " integer" + "," +
            (STOCK_REASON_NAME) + " Text" + ");";

    public void OpenDataBase() {
        db = databasehelper.getWritableDatabase();
    }

    /**
     * Writes the object's id and reason as a new row without checking for an existing id;
     * isStockModuleReasonExist can be called first.
     */
    public void insert_stock_reason(StockModuleReasons stockModuleReasons) {

        OpenDataBase();
        ContentValues values = new ContentValues();

        values.put(STOCK_REASON_ID, stockModuleReasons.getStockreason_id());
        values.put(STOCK_REASON_NAME, stockModuleReasons.getReason());
        db.insert(STOCK_MODULE_REASONS_TABLE, null, values);
        CloseDataBase();
    }

    public SQLiteDatabase getDb() {
        return db;
    }

    public void CloseDataBase() {
        db.close();
    }

    public void clearTable() {

        OpenDataBase();
        db.execSQL("delete from " + STOCK_MODULE_REASONS_TABLE);
        CloseDataBase();
    }

    public ArrayList<StockModuleReasons> getAllStockModuleReasons() {
        OpenDataBase();
        String selectQuery = "SELECT  * FROM " + STOCK_MODULE_REASONS_TABLE;
        ArrayList<StockModuleReasons> StockModuleReasonsList = new ArrayList<>();
        try {
            Cursor cursor = db.rawQuery(selectQuery, null);
            // looping through all rows and adding to list
            if (cursor.moveToFirst()) {
                do {
                    StockModuleReasons stockModuleReasons = new StockModuleReasons();
                    // Indexes 0 and 1 follow the column order in create_table, so reordering that
                    // string changes which value lands in each field.
                    stockModuleReasons.setStockreason_id(cursor.getInt(0));
                    stockModuleReasons.setReason(cursor.getString(1));

                    StockModuleReasonsList.add(stockModuleReasons);
                } while (cursor.moveToNext());
            }
            cursor.close();
            db.close();
            CloseDataBase();
        } catch (Exception e) {
            Log.e("regions list", "" + e);
        }
        return StockModuleReasonsList;
    }


    public void update_stock_reason(StockModuleReasons stockModuleReasons, int stockReasonId) {
        OpenDataBase();
        ContentValues values = new ContentValues();

        values.put(STOCK_REASON_ID, stockModuleReasons.getStockreason_id());
        values.put(STOCK_REASON_NAME, stockModuleReasons.getReason());
        // Rows are matched by the stockReasonId argument while the id written comes from the
        // object, so an update can also change a row's id.
        db.update(STOCK_MODULE_REASONS_TABLE, values, STOCK_REASON_ID + "= " + stockReasonId, null);
        CloseDataBase();
    }

    public boolean isStockModuleReasonExist(int stockReasonId) {
        OpenDataBase();
        // Any row count above zero means true; for example, two rows with id 5 still give true for
        // 5.
        String selectQuery = "SELECT * FROM " + STOCK_MODULE_REASONS_TABLE + " WHERE " + STOCK_REASON_ID + " = " + stockReasonId + ";";
        Cursor c = db.rawQuery(selectQuery, null);
        if (c != null && (c.getCount() > 0)) {
            c.close();
            CloseDataBase();
            return true;
        } else {
            c.close();
            CloseDataBase();
            return false;
        }
    }

    public void deleteRow(int stockReasonId) {
        OpenDataBase();
        db.delete(STOCK_MODULE_REASONS_TABLE, STOCK_REASON_ID + " = " + stockReasonId, null);
        CloseDataBase();
    }
}
