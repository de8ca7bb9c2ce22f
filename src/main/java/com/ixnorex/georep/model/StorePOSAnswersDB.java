/*
 * Stores point of sale answers in a local SQLite table, one row per PointOfSaleModel, keyed by an
 * autoincrement pos_id and also looked up or deleted by a text pos_unique_id. Every public method
 * opens the shared static handle, runs a single statement and closes it. Both readers map columns
 * back by position, from 0 for pos_id to 10 for the product id, so they depend on the column order
 * in create_table.
 */
package com.ixnorex.georep.model;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ixnorex.georep.DataObject.PointOfSaleModel;

import java.util.ArrayList;

public class StorePOSAnswersDB {

	public StorePOSAnswersDB(Context context) {
		databasehelper = new DataBase(context);
	}

	/**
	 * Static, so every instance of this class reads and replaces the same handle, and each method
	 * reopens it before use.
	 */
	private static SQLiteDatabase db;
	private DataBase databasehelper;

	public static final String STORE_POS = "store_pos_Table";
	public static final String TASK_QUESTION_ID= "task_question_id";
	public static final String TASK_ID= "task_id";
	public static final String POS_ID= "pos_id";
	public static final String POS_IMAGE= "pos_image";
	public static final String POS_QTY= "pos_qty";
	public static final String POS_BRAND= "pos_brand";
	public static final String POS_PLACEMENT_TYPE= "pos_placement_type";
	public static final String POS_AREA= "pos_area";
	public static final String POS_UNIQUE_ID= "pos_unique_id";
	public static final String POS_FACINGS= "pos_facings";
	public static final String POS_PRODUCT_ID= "pos_product_id";

	/**
	 * This column order fixes the cursor indexes used by both readers, and pos_image is a BLOB
	 * that is read back with getBlob.
	 */
	private static String create_table = 
			"create table " + STORE_POS + "("
					+ POS_ID + " integer primary key autoincrement," 

					+ TASK_QUESTION_ID+ " integer" + "," 
					+ TASK_ID+ " integer" + "," 
					+ POS_IMAGE+ " BLOB" + ","
					+ POS_QTY+ " integer" + ","
					+ POS_BRAND+ " Text" + ","
					+ POS_PLACEMENT_TYPE+ " Text" + ","
					+POS_AREA+" Text" + ","
					+POS_UNIQUE_ID+" Text" + ","
				
					+POS_FACINGS +" integer" + ","
					+POS_PRODUCT_ID +" integer"
					+ ");";

	static class DataBase extends SQLiteOpenHelper {

		public DataBase(Context context) {
			// The database file takes the table's name at schema version 1.
			super(context, STORE_POS, null, 1);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			db.execSQL(create_table);
			System.out.println(create_table);
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			// store_pos_Table is dropped, so onCreate then makes it anew.
			db.execSQL("DROP TABLE IF EXISTS " + STORE_POS);
			onCreate(db);
		}

	}

	public void OpenDataBase() {
		db = databasehelper.getWritableDatabase(); 
	}

	public void clearTable() {

		OpenDataBase();
		// Removes all rows but keeps the table, and an AUTOINCREMENT counter is not reset by a
		// delete, so new pos_id values keep rising.
		db.execSQL("delete from "+ STORE_POS);
		CloseDataBase();
	}

	public void insert_store_pointofsale(PointOfSaleModel e) {

		OpenDataBase();
		ContentValues values = new ContentValues();
		// pos_id is left out, so SQLite assigns a new, increasing id for each inserted row.
		values.put(TASK_QUESTION_ID,e.getTask_question_id());
		values.put(TASK_ID,e.getTask_id());
		values.put(POS_IMAGE,e.getPosImage());
		values.put(POS_QTY,e.getPosQty());
		values.put(POS_BRAND,e.getPosBrand());
		values.put(POS_PLACEMENT_TYPE,e.getPosPlacementType());
		values.put(POS_AREA,e.getPosArea());
		values.put(POS_UNIQUE_ID,e.getPosUniqueId());
		values.put(POS_FACINGS,e.getPosFacings());
		values.put(POS_PRODUCT_ID,e.getProduct_id());
				db.insert(STORE_POS, null, values);
		System.out.println("inserttttt pos");
		CloseDataBase();

	}

	public void CloseDataBase() {
		db.close();
	}


	public PointOfSaleModel getPOSDetailsBasedOnUniqueId(String posUniqueId) {

		OpenDataBase();
		// Stays null when no row matches, so callers must handle a null result.
		PointOfSaleModel posObj = null;

		String selectQuery = "SELECT  * FROM "+ STORE_POS+" WHERE "+ STORE_POS+"."+ POS_UNIQUE_ID+ " = ? ";
		// The unique id is bound as a ? argument rather than spliced into the SQL text.
		Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(posUniqueId)});

		// the last matching row wins
		if (cursor != null && cursor.moveToFirst()) {
			do {

				posObj = new PointOfSaleModel();
				posObj.setPosId(cursor.getInt(0));
				posObj.setTask_question_id(cursor.getInt(1));;
				posObj.setTask_id(cursor.getInt(2));
				posObj.setPosImage(cursor.getBlob(3));
				posObj.setPosQty(cursor.getInt(4));
				posObj.setPosBrand(cursor.getString(5));
				posObj.setPosPlacementType(cursor.getString(6));
				posObj.setPosArea(cursor.getString(7));
				posObj.setPosUniqueId(cursor.getString(8));
				posObj.setPosFacings(cursor.getInt(9));
				posObj.setProduct_id(cursor.getInt(10));


			} while (cursor.moveToNext());
		}
		// Cursor and database are both closed before the return, so the object must be fully
		// filled by then.
		cursor.close();
		CloseDataBase();
		return posObj;
	} 

	public ArrayList<PointOfSaleModel> getAllPOS(String custUniqId) {

		ArrayList<PointOfSaleModel> posList = new ArrayList<PointOfSaleModel>();
		OpenDataBase();
		String selectQuery = "SELECT  * FROM "+ STORE_POS;
		Cursor cursor = db.rawQuery(selectQuery, null);

		// looping through all rows and adding to list
		if (cursor != null && cursor.moveToFirst()) {
			do {
				PointOfSaleModel  posObj = new PointOfSaleModel();
				posObj = new PointOfSaleModel();
				posObj.setPosId(cursor.getInt(0));
				posObj.setTask_question_id(cursor.getInt(1));;
				posObj.setTask_id(cursor.getInt(2));
				posObj.setPosImage(cursor.getBlob(3));
				posObj.setPosQty(cursor.getInt(4));
				posObj.setPosBrand(cursor.getString(5));
				posObj.setPosPlacementType(cursor.getString(6));
				posObj.setPosArea(cursor.getString(7));
				posObj.setPosUniqueId(cursor.getString(8));
				posObj.setPosFacings(cursor.getInt(9));
				posObj.setProduct_id(cursor.getInt(10));

				posList.add(posObj);
			} while (cursor.moveToNext());
		}
		cursor.close();
		CloseDataBase();
		return posList;
	}












	/**
	 * Every row matching that pos_unique_id is removed.
	 */
	public void deleteRow(String posUniqueId) {
		OpenDataBase();
		db.delete(STORE_POS, POS_UNIQUE_ID + " = ? ", new String[]{String.valueOf(posUniqueId)});
		CloseDataBase();
	}

}
