/*
 * Stores point-of-sale level rows in a single SQLite table and maps them to and from POSLevelData
 * objects. Each public operation opens the database through the nested SQLiteOpenHelper, runs one
 * insert, update, delete or query, and closes it again, so callers never hold a connection between
 * calls. The connection handle is static and shared by all instances, while each instance has its
 * own helper. Rows have no primary key: point_of_saleid is the column used to find, update and
 * delete them, and task_id filters reads.
 */
package com.ixnorex.georep.model;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ixnorex.georep.DataObject.POSLevelData;

import java.util.ArrayList;

public class POSLevelDataDB {

	/**
	 * Static, so every instance writes its handle here, and CloseDataBase closes whichever handle
	 * was opened most recently by any instance.
	 */
	private static SQLiteDatabase db = null;
	/**
	 * The column order fixes the cursor indexes 0 to 7 that getAllPOSLevels and
	 * getPOSLevelsByTaskId read, so adding or reordering columns means updating both readers. No
	 * column is a key, so duplicate point_of_saleid values are allowed.
	 */
	private static String create_table = "create table pos_level_data_table(point_of_saleid integer,time_stamp Text,delete_status Text,client_id Text,level1 Text,level2 Text,task_id Text,added_date Text);";
	private DataBase databasehelper;

	public static final String POS_LEVEL_DATA_TABLE = "pos_level_data_table";
	public static final String CLIENT_ID = "client_id";
	public static final String DELETE_STATUS = "delete_status";
	public static final String POINT_OF_SALE_ID = "point_of_saleid";
	public static final String TIME_STAMP = "time_stamp";
	public static final String LEVEL2 = "level2";
	public static final String LEVEL1 = "level1";
	public static final String TASK_ID = "task_id";
	public static final String ADDED_DATE = "added_date";

	/**
	 * Only builds the helper; no database file is opened or created until the first OpenDataBase
	 * call.
	 */
	public POSLevelDataDB(Context ctx) {

		databasehelper = new DataBase(ctx);

	}

	/**
	 * getWritableDatabase creates the database file and runs onCreate on first use.
	 */
	public void OpenDataBase() {

		db = databasehelper.getWritableDatabase();
	}

	static class DataBase extends SQLiteOpenHelper {

		public DataBase(Context context) {
			// The database file is named after the table and opened at version 1.
			super(context, POS_LEVEL_DATA_TABLE, null, 1);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			db.execSQL(create_table);
			System.out.println(create_table);
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int arg1, int arg2) {
			// Dropping the table discards every stored row when the version rises; the data comes
			// back only by inserting it again.
			db.execSQL("DROP TABLE IF EXISTS " + POS_LEVEL_DATA_TABLE);
			onCreate(db);
		}
	}
	
	public void clearTable() {
		OpenDataBase();
		db.execSQL("delete from " + POS_LEVEL_DATA_TABLE);
		CloseDataBase();
	}

	/**
	 * Appends a new row without checking for an existing point_of_saleid; pair it with
	 * isPOSLevelRowExist and update_pointofsale_levels to keep one row per id.
	 */
	public void insert_store_pointofsale_levels(POSLevelData pointofsaleData) {
		OpenDataBase();
		ContentValues insertvalues = new ContentValues();
		insertvalues.put(POINT_OF_SALE_ID, pointofsaleData.getPoint_of_saleid());
		insertvalues.put(TIME_STAMP, pointofsaleData.getTime_stamp());
		insertvalues.put(DELETE_STATUS, pointofsaleData.getDelete_status());
		insertvalues.put(CLIENT_ID, pointofsaleData.getClient_id());
		insertvalues.put(LEVEL1, pointofsaleData.getLevel1());
		insertvalues.put(LEVEL2, pointofsaleData.getLevel2());
		insertvalues.put(TASK_ID, pointofsaleData.getTask_id());
		insertvalues.put(ADDED_DATE, pointofsaleData.getAdded_date());
		db.insert(POS_LEVEL_DATA_TABLE, null, insertvalues);
		CloseDataBase();
		System.out.println("inserttttt pos levels");

		CloseDataBase();

	}

	/**
	 * Matches rows by pointofsaleId, not by the id inside pointofsaleData, so an object carrying a
	 * different id moves the matched rows to that id. Every matching row is updated, e.g. two rows
	 * with id 12 both receive the new values.
	 */
	public void update_pointofsale_levels(POSLevelData pointofsaleData, int pointofsaleId) {
		OpenDataBase();
		ContentValues insertvalues = new ContentValues();
		insertvalues.put(POINT_OF_SALE_ID, pointofsaleData.getPoint_of_saleid());
		insertvalues.put(TIME_STAMP, pointofsaleData.getTime_stamp());
		insertvalues.put(DELETE_STATUS, pointofsaleData.getDelete_status());
		insertvalues.put(CLIENT_ID, pointofsaleData.getClient_id());
		insertvalues.put(LEVEL1, pointofsaleData.getLevel1());
		insertvalues.put(LEVEL2, pointofsaleData.getLevel2());
		insertvalues.put(TASK_ID, pointofsaleData.getTask_id());
		insertvalues.put(ADDED_DATE, pointofsaleData.getAdded_date());
		db.update(POS_LEVEL_DATA_TABLE, insertvalues, POINT_OF_SALE_ID + "= "
				+ pointofsaleId, null);
		CloseDataBase();
	}
	
	/**
	 * The id is bound as a query argument, and every row with that id is removed.
	 */
	public void deleteRow(String rowId) {
		OpenDataBase();
		db.delete(POS_LEVEL_DATA_TABLE, POINT_OF_SALE_ID + " = ? ",
				new String[] { String.valueOf(rowId) });
		CloseDataBase();

	}
	
	/**
	 * Checks the count of returned rows, so any match, even several duplicates, gives true.
	 */
	public boolean isPOSLevelRowExist(int rowId) {
		OpenDataBase();
		String rawsql = "SELECT * FROM " + POS_LEVEL_DATA_TABLE + " WHERE "
				+ POINT_OF_SALE_ID + " = " + rowId + " ;";
		Cursor cursor = db.rawQuery(rawsql, null);
		if ((cursor != null) && (cursor.getCount() > 0)) {
			cursor.close();
			CloseDataBase();
			return true;
		} else {
			cursor.close();
			CloseDataBase();
			return false;
		}

	}

	public void CloseDataBase() {

		db.close();
	}

	public ArrayList<POSLevelData> getAllPOSLevels() {
		ArrayList<POSLevelData> pointofsaleDataArray = new ArrayList<POSLevelData>();
		OpenDataBase();
		Cursor cursorPOSLevelData = db.rawQuery("SELECT  * FROM "
				+ POS_LEVEL_DATA_TABLE, null);

		// moveToFirst is false on an empty table, so the loop is skipped and an empty list is
		// returned.
		if (cursorPOSLevelData != null && cursorPOSLevelData.moveToFirst()) {
			do {
				POSLevelData pointofsaleData = new POSLevelData();
				// point_of_saleid is read as an int and stored on the object as its decimal
				// string, e.g. 42 becomes "42".
				pointofsaleData.setPoint_of_saleid(String
						.valueOf(cursorPOSLevelData.getInt(0)));

				pointofsaleData.setTime_stamp(cursorPOSLevelData.getString(1));
				pointofsaleData.setDelete_status(cursorPOSLevelData
						.getString(2));
				pointofsaleData.setClient_id(cursorPOSLevelData.getString(3));
				pointofsaleData.setLevel1(cursorPOSLevelData.getString(4));
				pointofsaleData.setLevel2(cursorPOSLevelData.getString(5));
				pointofsaleData.setTask_id(cursorPOSLevelData.getString(6));
				pointofsaleData.setAdded_date(cursorPOSLevelData.getString(7));
				pointofsaleDataArray.add(pointofsaleData);
			} while (cursorPOSLevelData.moveToNext());
		}

		cursorPOSLevelData.close();
		CloseDataBase();
		return pointofsaleDataArray;
	}
	
	public ArrayList<POSLevelData> getPOSLevelsByTaskId(int taskId) {
		ArrayList<POSLevelData> pointofsaleDataArray = new ArrayList<POSLevelData>();
		OpenDataBase();
		// task_id is a Text column, so the int is quoted and compared as text: taskId 7 builds
		// WHERE task_id = '7', which matches only rows whose stored task_id is exactly "7".
		String selectQuery = "SELECT  * FROM " + POS_LEVEL_DATA_TABLE
				+ " WHERE " + TASK_ID + " = '" + taskId + "' ";
		Cursor cursorPOSLevelData = db.rawQuery(selectQuery, null);

		if (cursorPOSLevelData != null && cursorPOSLevelData.moveToFirst()) {
			do {
				POSLevelData pointofsaleData = new POSLevelData();
				pointofsaleData.setPoint_of_saleid(String
						.valueOf(cursorPOSLevelData.getInt(0)));
				pointofsaleData.setTime_stamp(cursorPOSLevelData.getString(1));
				pointofsaleData.setDelete_status(cursorPOSLevelData
						.getString(2));
				pointofsaleData.setClient_id(cursorPOSLevelData.getString(3));
				pointofsaleData.setLevel1(cursorPOSLevelData.getString(4));
				pointofsaleData.setLevel2(cursorPOSLevelData.getString(5));
				pointofsaleData.setTask_id(cursorPOSLevelData.getString(6));
				pointofsaleData.setAdded_date(cursorPOSLevelData.getString(7));
				pointofsaleDataArray.add(pointofsaleData);
			} while (cursorPOSLevelData.moveToNext());
		}

		cursorPOSLevelData.close();
		CloseDataBase();
		return pointofsaleDataArray;
	}

}
