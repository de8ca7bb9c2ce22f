/*
 * Stores brand facing records in a one-table SQLite database whose file is named after the table,
 * and maps BrandFacing objects to rows of id, task id, type and description. Each operation opens
 * the writable database through the nested helper, runs one insert, query, update or delete, and
 * most of them close it again before returning. The connection lives in a static field, so all
 * instances share whichever handle was opened last. Lookups by id or task id build their SQL by
 * concatenating the integer argument into the statement text.
 */
package com.ixnorex.georep.model;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.ixnorex.georep.DataObject.BrandFacing;

import java.util.ArrayList;

public class BrandFacingsDBModel {
    public static final String BRAND_FACING_TABLE = "brand_facing_table";
    public static final String BRAND_FACING_ID = "brand_facing_id";
    public static final String BRAND_FACING_TASK_ID = "task_id";
    public static final String BRAND_FACING_TYPE = "brand_facing_type";
    /**
     * The description goes into a column literally named task_count; the readers fetch it by
     * position 3, so this name matters only for the schema, inserts and updates.
     */
    public static final String BRAND_FACING_DESCRIPTION = "task_count";


    private DataBase databasehelper;
    /**
     * Static, so it is shared by every instance: OpenDataBase overwrites it and CloseDataBase
     * closes whatever it currently points to.
     */
    private static SQLiteDatabase db;

    /**
     * Column order here fixes the cursor indexes 0 to 3 used by the readers; reordering the
     * columns means changing every getString index below.
     */
    private static String create_table = "create table " + BRAND_FACING_TABLE + "(" + BRAND_FACING_ID + " integer,"
            + BRAND_FACING_TASK_ID + " integer," + BRAND_FACING_TYPE
            + " Text," + BRAND_FACING_DESCRIPTION + " Text);";

    static class DataBase extends SQLiteOpenHelper {
        public DataBase(Context context) {
            // The table name doubles as the database file name at version 1; onUpgrade is empty,
            // so raising the version would leave the existing schema unchanged.
            super(context, BRAND_FACING_TABLE, null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase sqLiteDatabase) {
            sqLiteDatabase.execSQL(create_table);
            System.out.println(create_table);
        }

        @Override
        public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

        }
    }

    public BrandFacingsDBModel(Context context) {
        this.databasehelper = new DataBase(context);
    }

    /**
     * Must run before db is used; on first use getWritableDatabase creates the file and triggers
     * onCreate.
     */
    public void OpenDataBase() {
        db = databasehelper.getWritableDatabase();
    }

    /**
     * Removes every row but keeps the table and its schema.
     */
    public void clearTable() {
        OpenDataBase();
        db.execSQL("delete from " + BRAND_FACING_TABLE);
    }

    /**
     * The table has no key constraint, so inserting the same id twice stores two rows;
     * isBrandFacingExist lets a caller choose between insert and update.
     */
    public void insert_brand_facing(BrandFacing brandFacing) {
        OpenDataBase();
        ContentValues cv = new ContentValues();
        cv.put(BRAND_FACING_ID, brandFacing.getBrandFacingId());
        cv.put(BRAND_FACING_TASK_ID, brandFacing.getBrandFacingTaskId());
        cv.put(BRAND_FACING_TYPE, brandFacing.getType());
        cv.put(BRAND_FACING_DESCRIPTION, brandFacing.getDescription());

        db.insert(BRAND_FACING_TABLE, null, cv);
        CloseDataBase();
    }

    public void CloseDataBase() {
        db.close();

    }

    public ArrayList<BrandFacing> getAllBrandFacings() {
        ArrayList<BrandFacing> brandFacingList = new ArrayList<BrandFacing>();
        OpenDataBase();
        String selectQuery = "SELECT  * FROM " + BRAND_FACING_TABLE;
        Cursor cursor = db.rawQuery(selectQuery, null);


        // Ids are read as text and parsed, so a row with a null id or task id makes
        // Integer.parseInt throw.
        if (cursor != null && cursor.moveToFirst()) {
            do {
                BrandFacing brandFacing = new BrandFacing();
                brandFacing.setBrandFacingId(Integer.parseInt(cursor.getString(0)));
                brandFacing.setBrandFacingTaskId(Integer.parseInt(cursor.getString(1)));
                brandFacing.setType(cursor.getString(2));
                brandFacing.setDescription(cursor.getString(3));
                brandFacingList.add(brandFacing);
            } while (cursor.moveToNext());
        }
        cursor.close();
        CloseDataBase();
        return brandFacingList;
    }

    /**
     * Any exception is logged and the rows collected so far are returned; a failure while reading
     * the third row, for example, yields a list holding the first two.
     */
    public ArrayList<BrandFacing> getBrandFacingByTaskId(int taskId) {
        ArrayList<BrandFacing> brandFacingArrayList = new ArrayList<BrandFacing>();
        OpenDataBase();
        try {
            // With taskId 42 this becomes SELECT * FROM brand_facing_table WHERE task_id = 42.
            String selectQuery = "SELECT * FROM " + BRAND_FACING_TABLE + " WHERE " + BRAND_FACING_TASK_ID + " = " + taskId;
            Cursor cursor = db.rawQuery(selectQuery, null);

            if (cursor != null && cursor.moveToFirst()) {
                do {
                    BrandFacing brandFacing = new BrandFacing();
                    brandFacing.setBrandFacingId(Integer.parseInt(cursor.getString(0)));
                    brandFacing.setBrandFacingTaskId(Integer.parseInt(cursor.getString(1)));
                    brandFacing.setType(cursor.getString(2));
                    brandFacing.setDescription(cursor.getString(3));

                    brandFacingArrayList.add(brandFacing);
                } while (cursor.moveToNext());
            }
            cursor.close();
            CloseDataBase();
            return brandFacingArrayList;
        } catch (Exception e) {
            Log.e("locccccccccc", "" + e);
            return brandFacingArrayList;
        }
    }

    /**
     * Rows are matched by the brand_facing_id argument, and all four columns are overwritten from
     * the object, so the stored id becomes brandFacing's id when the two differ; every row sharing
     * the matched id is changed.
     */
    public void update_brandfacing(BrandFacing brandFacing, int brand_facing_id) {

        OpenDataBase();
        ContentValues cv = new ContentValues();
        cv.put(BRAND_FACING_ID, brandFacing.getBrandFacingId());
        cv.put(BRAND_FACING_TASK_ID, brandFacing.getBrandFacingTaskId());
        cv.put(BRAND_FACING_TYPE, brandFacing.getType());
        cv.put(BRAND_FACING_DESCRIPTION, brandFacing.getDescription());
        db.update(BRAND_FACING_TABLE, cv, BRAND_FACING_ID + "= " + brand_facing_id, null);
        CloseDataBase();
    }

    /**
     * Only the row count is checked, without moving the cursor; one or more matching rows give
     * true.
     */
    public boolean isBrandFacingExist(int brandFacingId) {

        OpenDataBase();
        String selectQuery = "SELECT * FROM " + BRAND_FACING_TABLE + " WHERE " + BRAND_FACING_ID + " = " + brandFacingId + " ;";
        Cursor cursor = db.rawQuery(selectQuery, null);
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
     * Deletes every row carrying this id, duplicates included.
     */
    public void deleteRow(int brandFacingId) {
        OpenDataBase();
        db.delete(BRAND_FACING_TABLE, BRAND_FACING_ID
                + " = " + brandFacingId, null);
        CloseDataBase();
    }
}
