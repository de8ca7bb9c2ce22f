/*
 * Caches task brands in a local SQLite table with brand_id, brand_name, delete_status, client_id
 * and added_date columns, through an SQLiteOpenHelper that builds the table on first open and
 * drops and rebuilds it on a version change. Each public method opens the shared static handle,
 * runs one statement and closes it, so only the constructor has to come first. getAllTaskBrands
 * turns each row back into a TaskBrandModel by column position.
 */
package com.ixnorex.georep.model;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ixnorex.georep.DataObject.TaskBrandModel;

import java.util.ArrayList;

public class TaskBrandsDataDB{
	
	//Table TaskBrands
	public static final String TASK_BRAND_TABLE = "task_brand_table";
		
		public static final String TASK_BRAND_ID= "brand_id";
        public static final String TASK_BRAND_NAME= "brand_name";
		public static final String DELETE_STATUS= "delete_status";
		public static final String CLIENT_ID= "client_id";
		public static final String ADDED_DATE= "added_date";
				
		/**
		 * No key is declared, so the same brand_id can be stored more than once; isTaskBrandExist
		 * lets a caller check before inserting.
		 */
		private static String create_table =
				"create table "
				+ TASK_BRAND_TABLE + "("
				+ TASK_BRAND_ID + " integer" + ","
			    + TASK_BRAND_NAME + " Text" + ","
			    + DELETE_STATUS + " Text" + ","
					+ CLIENT_ID + " Text" + ","
				+ ADDED_DATE+ " Text" + ");";

		static class DataBase extends SQLiteOpenHelper {

			public DataBase(Context context) {
				// Version 1 of a database file named after the table; raising the version runs
				// onUpgrade, which deletes all stored brands.
				super(context, TASK_BRAND_TABLE, null, 1);
			}

			@Override
			public void onCreate(SQLiteDatabase db) {
				db.execSQL(create_table);
				System.out.println(create_table);
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
				// task_brand_table is dropped, so after a version bump onCreate makes it anew.
				db.execSQL("DROP TABLE IF EXISTS " + TASK_BRAND_TABLE);
				onCreate(db);
			}


		}
		

		private DataBase databasehelper;

		public TaskBrandsDataDB(Context context) {
			
			databasehelper = new DataBase(context);

		}
		/**
		 * Static, so every instance of this class reads and replaces the same handle, and each
		 * method reopens it before use.
		 */
		private static SQLiteDatabase db;
		
		
			
		public void OpenDataBase() {
			db = databasehelper.getWritableDatabase();

		}
		
		
		public void clearTable() {
			OpenDataBase();
			db.execSQL("delete from "+ TASK_BRAND_TABLE);
			CloseDataBase();
		}
		public void insert_task_brands(TaskBrandModel taskbrand) {
			OpenDataBase();
			ContentValues values = new ContentValues();
			// Writes a new row on every call, even when that brand_id is already present.
			values.put(TASK_BRAND_ID,taskbrand.getBrand_id());
			values.put(TASK_BRAND_NAME,taskbrand.getBrand_name());
			values.put(DELETE_STATUS,taskbrand.getDelete_status());
			values.put(CLIENT_ID,taskbrand.getClient_id());
			values.put(ADDED_DATE,taskbrand.getAdded_date());
			db.insert(TASK_BRAND_TABLE, null, values);
			CloseDataBase();
			System.out.println("inserttttt Task brands");
			CloseDataBase();
		}	
		
		
		public void update_task_brands(TaskBrandModel taskbrand, int brandId) {
			OpenDataBase();
			ContentValues values = new ContentValues();
			values.put(TASK_BRAND_ID,taskbrand.getBrand_id());
			values.put(TASK_BRAND_NAME,taskbrand.getBrand_name());
			values.put(DELETE_STATUS,taskbrand.getDelete_status());
			values.put(CLIENT_ID,taskbrand.getClient_id());
			values.put(ADDED_DATE,taskbrand.getAdded_date());

			// The brand id is concatenated straight into the WHERE clause, and every row with that
			// brand_id is overwritten.
			db.update(TASK_BRAND_TABLE, values,TASK_BRAND_ID + "= " + brandId, null);
			CloseDataBase();
			
		}
		
		
		
		
		

		public void CloseDataBase() {
			db.close();
		}
		
		
		
		

		public ArrayList<TaskBrandModel> getAllTaskBrands() {
			ArrayList<TaskBrandModel> taskBrandList = new ArrayList<TaskBrandModel>();

			OpenDataBase();
			String selectQuery = "SELECT  * FROM "+ TASK_BRAND_TABLE;

			Cursor cursor = db.rawQuery(selectQuery, null);
			// looping through all rows and adding to list
			if (cursor != null && cursor.moveToFirst()) {
				do {
					TaskBrandModel taskbranddata= new TaskBrandModel();
					// Indexes 0 to 4 follow create_table's order: id, name, delete status, client
					// id, added date.
					taskbranddata.setBrand_id(cursor.getInt(0));
					taskbranddata.setBrand_name(cursor.getString(1));
					taskbranddata.setDelete_status(cursor.getString(2));
					taskbranddata.setClient_id(cursor.getString(3));
					taskbranddata.setAdded_date(cursor.getString(4));

					taskBrandList.add(taskbranddata);

				} while (cursor.moveToNext());
			}

			cursor.close();
			CloseDataBase();

			return taskBrandList;
		}

		
		
		public boolean isTaskBrandExist(int brandId) {
			OpenDataBase();

			String selectQuery = "SELECT * FROM " +TASK_BRAND_TABLE
					+ " WHERE "+ TASK_BRAND_ID + " = " + brandId +" ;";
			Cursor c = db.rawQuery(selectQuery, null);
			// Returns true when at least one row has the id, whatever its delete_status.
			if (c != null && (c.getCount() > 0)) {
				c.close();
				CloseDataBase();
				return true;
			}

			else {
				c.close();
				CloseDataBase();
				return false;

			}

		}
		
		
		
		public void deleteRow(int brandId) {
			OpenDataBase();
			// Removes every row with this brand_id, duplicates included.
			db.delete(TASK_BRAND_TABLE, TASK_BRAND_ID + " = " + brandId, null);
			CloseDataBase();
		}
	
}
