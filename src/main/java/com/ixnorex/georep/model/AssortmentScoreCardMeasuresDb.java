/*
 * Caches AssortScoreCardMeasures records, three text columns each, in a dedicated SQLite database
 * named after its table. Callers insert records, read them all, test whether an id exists, and
 * update or delete by id; these methods open the shared static handle and close it before
 * returning, while clearTable leaves it open. The id column has no unique constraint, so id-based
 * operations cover every row with that id.
 */
package com.ixnorex.georep.model;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ixnorex.georep.DataObject.lindt_assort.AssortScoreCardMeasures;

import java.util.ArrayList;

public class AssortmentScoreCardMeasuresDb {

    private DataBase databasehelper;
    /**
     * Shared by every instance of the class; the latest OpenDataBase call decides which handle
     * CloseDataBase closes.
     */
    private static SQLiteDatabase db;

    public static final String ASSORTMENT_SCORECARD_MEASURES_ID = "assortment_scorecard_measures_id";
    public static final String MEASURE_NUMBER = "measure_number";
    public static final String MEASURE_LABEL = "measure_label";


    public static final String ASSORTMENT_SCORECARD_MEASURES_TABLE = "assortment_scorecard_measures_table";

    /**
     * Readers use indexes 0 to 2 in this order because SELECT * returns the columns as declared.
     */
    private static String create_table = "create table " + ASSORTMENT_SCORECARD_MEASURES_TABLE + "(" +
            ASSORTMENT_SCORECARD_MEASURES_ID + " Text," +
            MEASURE_NUMBER + " Text," +
            MEASURE_LABEL + " Text" +
            ");";

    public AssortmentScoreCardMeasuresDb(Context cont){
        databasehelper = new DataBase(cont);
    }
    public void OpenDataBase() {
        db = databasehelper.getWritableDatabase();
    }

    public void clearTable(){
        OpenDataBase();
        db.execSQL("delete from "+ ASSORTMENT_SCORECARD_MEASURES_TABLE);
    }


    /**
     * Adds a row without looking for an existing id, so inserting the same id twice gives two
     * rows.
     */
    public void insert_assortment_scorecard_measures(AssortScoreCardMeasures assortScoreCardMeasures){
        OpenDataBase();
        ContentValues updateValues = new ContentValues();

        updateValues.put(ASSORTMENT_SCORECARD_MEASURES_ID, assortScoreCardMeasures.getAssortment_scorecard_measures_id());
        updateValues.put(MEASURE_NUMBER, assortScoreCardMeasures.getMeasure_number());
        updateValues.put(MEASURE_LABEL, assortScoreCardMeasures.getMeasure_label());


        db.insert(ASSORTMENT_SCORECARD_MEASURES_TABLE, null, updateValues);
        CloseDataBase();

    }

    public void CloseDataBase() {
        db.close();
    }

    /**
     * Returns every record in table order, or an empty list when the table is empty.
     */
    public ArrayList<AssortScoreCardMeasures> getAllAssortmentScorecardMeasures() {
        ArrayList<AssortScoreCardMeasures> AssortmentScoreCardMeasureslist = new ArrayList<>();
        OpenDataBase();
        Cursor cursor = db.rawQuery("SELECT  * FROM "+ ASSORTMENT_SCORECARD_MEASURES_TABLE, null);
        if (cursor != null && cursor.moveToFirst()) {
            do {
                AssortScoreCardMeasures assortScoreCardMeasures = new AssortScoreCardMeasures();

                assortScoreCardMeasures.setAssortment_scorecard_measures_id(cursor.getString(0));
                assortScoreCardMeasures.setMeasure_number(cursor.getString(1));
                assortScoreCardMeasures.setMeasure_label(cursor.getString(2));

                AssortmentScoreCardMeasureslist.add(assortScoreCardMeasures);
            } while (cursor.moveToNext());

        }

        cursor.close();

        CloseDataBase();
        return AssortmentScoreCardMeasureslist;
    }

    /**
     * Writes all three columns, including the id taken from the object, into each row whose id
     * equals score_measure_id; when none match, nothing changes and no row is inserted.
     */
    public void update_assortment_scorecard_measures(AssortScoreCardMeasures assortScoreCardMeasures, String score_measure_id){
        OpenDataBase();
        ContentValues updateValues = new ContentValues();

        updateValues.put(ASSORTMENT_SCORECARD_MEASURES_ID, assortScoreCardMeasures.getAssortment_scorecard_measures_id());
        updateValues.put(MEASURE_NUMBER, assortScoreCardMeasures.getMeasure_number());
        updateValues.put(MEASURE_LABEL, assortScoreCardMeasures.getMeasure_label());

        db.update(ASSORTMENT_SCORECARD_MEASURES_TABLE, updateValues, ASSORTMENT_SCORECARD_MEASURES_ID
                + "= ?", new String[]{String.valueOf(score_measure_id)});

        CloseDataBase();


    }

    /**
     * Returns true when getCount reports at least one row with this id; the row contents are never
     * read.
     */
    public boolean isAssortmentScoreMeasureExist(String score_measure_id){

        OpenDataBase();

        String sql = "SELECT * FROM "+ASSORTMENT_SCORECARD_MEASURES_TABLE+ " WHERE "+ASSORTMENT_SCORECARD_MEASURES_ID+" = ?;";
        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(score_measure_id)});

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
     * Removes all rows with this id, and does nothing when none exist.
     */
    public void deleteRow(String score_measure_id) {
        OpenDataBase();
        db.delete(ASSORTMENT_SCORECARD_MEASURES_TABLE, ASSORTMENT_SCORECARD_MEASURES_ID  + " = ?", new String[]{String.valueOf(score_measure_id)});
        CloseDataBase();
    }

    static class DataBase extends SQLiteOpenHelper {

        public DataBase(Context context) {
            // Version 1, with the database file taking the table name.
            super(context, ASSORTMENT_SCORECARD_MEASURES_TABLE, null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL(create_table);
            System.out.println(create_table);

        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Removes this table before onCreate makes it anew, and only runs if the version rises
            // above 1.
            db.execSQL("DROP TABLE IF EXISTS " + ASSORTMENT_SCORECARD_MEASURES_TABLE);
            onCreate(db);
        }
    }
}
