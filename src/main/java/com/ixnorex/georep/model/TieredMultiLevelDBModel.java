/*
 * Keeps tiered multi-level settings for tasks in their own SQLite database and table, writing them
 * from TieredMultiLevel objects and reading them back into new ones. As in the question model,
 * each data method calls OpenDataBase to set the static db field, and all of them except
 * clearTable close it before returning. Rows are written whole and read back by column positions 0
 * to 4. Existence checks and deletes key on tiered_id, while updates and task lookups key on
 * task_id.
 */
package com.ixnorex.georep.model;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.ixnorex.georep.DataObject.TieredMultiLevel;

import java.util.ArrayList;

public class TieredMultiLevelDBModel {
    public static final String TIERED_MULTILEVEL_TABLE = "tiered_multilevel_table";
    public static final String TIERED_ID = "tiered_id";
    public static final String TASK_ID = "task_id";
    public static final String TIERED_LEVELS = "tiered_levels";
    public static final String TIERED_LEVELS_COUNT = "tiered_levels_count";

    public static final String TIERED_LEVEL_NAMES = "tiered_level_names";

    private DataBase databasehelper;
    /**
     * Static, so every instance shares this connection reference and a close through one instance
     * affects the others.
     */
    private static SQLiteDatabase db;

    /**
     * The column order fixes the positions 0 to 4 the readers use. There is no key, so duplicate
     * tiered_id or task_id rows can exist.
     */
    private static String create_table = "create table " + TIERED_MULTILEVEL_TABLE + "(" + TIERED_ID + " integer," + TASK_ID + " integer," + TIERED_LEVELS + " Text," + TIERED_LEVELS_COUNT + " integer," + TIERED_LEVEL_NAMES + " Text" + ");";


    public TieredMultiLevelDBModel(Context context) {
        databasehelper = new DataBase(context);
    }

    public void OpenDataBase() {
        db = databasehelper.getWritableDatabase();
    }

    public void clearTable() {
        OpenDataBase();
        // Deletes every row; db stays open when this returns.
        db.execSQL("delete from " + TIERED_MULTILEVEL_TABLE);
    }

    public void insert_tiered_multilevel(TieredMultiLevel tieredMultiLevel) {
        OpenDataBase();
        ContentValues values = new ContentValues();
        values.put(TIERED_ID, tieredMultiLevel.getTiered_id());
        values.put(TASK_ID, tieredMultiLevel.getTask_id());
        values.put(TIERED_LEVELS, tieredMultiLevel.getTiered_levels());
        values.put(TIERED_LEVELS_COUNT, tieredMultiLevel.getTiered_levels_count());
        values.put(TIERED_LEVEL_NAMES, tieredMultiLevel.getTiered_level_names());
        // Appends a row even when the same tiered_id is already stored.
        db.insert(TIERED_MULTILEVEL_TABLE, null, values);
        CloseDataBase();
    }

    public void CloseDataBase() {
        // Throws NullPointerException if OpenDataBase has never run, because db starts as null.
        db.close();

    }

    public ArrayList<TieredMultiLevel> getAllTieredMultilevel() {
        ArrayList<TieredMultiLevel> tiered_multilevelList = new ArrayList<TieredMultiLevel>();
        OpenDataBase();
        String selectQuery = "SELECT  * FROM " + TIERED_MULTILEVEL_TABLE;
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor != null && cursor.moveToFirst()) {
            do {
                TieredMultiLevel tieredMultiLevel = new TieredMultiLevel();
                // A NULL integer column makes Integer.parseInt throw NumberFormatException, which
                // this method does not catch.
                tieredMultiLevel.setTiered_id(Integer.parseInt(cursor.getString(0)));
                tieredMultiLevel.setTask_id(Integer.parseInt(cursor.getString(1)));
                tieredMultiLevel.setTiered_levels(cursor.getString(2));
                tieredMultiLevel.setTiered_levels_count(Integer.parseInt(cursor.getString(3)));
                tieredMultiLevel.setTiered_level_names(cursor.getString(4));
                tiered_multilevelList.add(tieredMultiLevel);
            } while (cursor.moveToNext());
        }
        cursor.close();
        CloseDataBase();
        return tiered_multilevelList;
    }

    public ArrayList<TieredMultiLevel> getTieredMultilevelByTaskId(int id) {
        ArrayList<TieredMultiLevel> tiered_multilevelList = new ArrayList<TieredMultiLevel>();
        OpenDataBase();
        try {
            // The int id is joined straight into the SQL. The whole read runs inside try, so a
            // failure returns whatever rows were added before it.
            String selectQuery = "SELECT * FROM " + TIERED_MULTILEVEL_TABLE+" WHERE " + TASK_ID + " = " +id;
            Cursor cursor = db.rawQuery(selectQuery, null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    TieredMultiLevel tieredMultiLevel = new TieredMultiLevel();
                    tieredMultiLevel.setTiered_id(Integer.parseInt(cursor.getString(0)));
                    tieredMultiLevel.setTask_id(Integer.parseInt(cursor.getString(1)));
                    tieredMultiLevel.setTiered_levels(cursor.getString(2));
                    tieredMultiLevel.setTiered_levels_count(Integer.parseInt(cursor.getString(3)));
                    tieredMultiLevel.setTiered_level_names(cursor.getString(4));
                    tiered_multilevelList.add(tieredMultiLevel);
                } while (cursor.moveToNext());
            }
            cursor.close();
            CloseDataBase();
        } catch (Exception e) {
            // The exception is logged and not rethrown, so a caller sees a failure the same way as
            // a task with fewer rows or none.
            Log.e("locccccccccc", "" + e);
        }
        return tiered_multilevelList;
    }


    public void update_tiered_multilevel(TieredMultiLevel tieredMultiLevel, int task_id) {
        OpenDataBase();
        ContentValues values = new ContentValues();
        values.put(TIERED_ID, tieredMultiLevel.getTiered_id());
        values.put(TASK_ID, tieredMultiLevel.getTask_id());
        values.put(TIERED_LEVELS, tieredMultiLevel.getTiered_levels());
        values.put(TIERED_LEVELS_COUNT, tieredMultiLevel.getTiered_levels_count());
        values.put(TIERED_LEVEL_NAMES, tieredMultiLevel.getTiered_level_names());
        // Matches by task_id, so every row of the task gets these same values, tiered_id included.
        // With two rows for task 9 and an object with tiered_id 5, both rows end up with tiered_id
        // 5.
        db.update(TIERED_MULTILEVEL_TABLE, values, TASK_ID + "= " + task_id, null);
        CloseDataBase();

    }

    public boolean isTieredMultiLevelRowExist(int tiered_id) {
        OpenDataBase();
        String selectQuery = "SELECT * FROM " + TIERED_MULTILEVEL_TABLE+" WHERE " + TIERED_ID + " = " +tiered_id+" ;";
        Cursor cursor = db.rawQuery(selectQuery, null);
        // Returns true for any count above zero, including duplicate tiered_id rows.
        if (cursor != null && cursor.getCount() > 0) {
            cursor.close();
            CloseDataBase();
            return true;
        }
        cursor.close();
        CloseDataBase();
        return false;
    }

    public void deleteRow(int id) {
        OpenDataBase();
        // Removes every row with this tiered_id, whatever its task_id.
        db.delete(TIERED_MULTILEVEL_TABLE, TIERED_ID + " = " + id, null);
        CloseDataBase();
    }

    static class DataBase extends SQLiteOpenHelper {
        public DataBase(Context context) {
            // A separate database file named after the table, at schema version 1.
            super(context, TIERED_MULTILEVEL_TABLE, null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL(create_table);
            System.out.println(create_table);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        }
    }
}
