/*
 * Keeps product return reasons in a local SQLite table with id, name and code columns, converting
 * rows to and from ProductReturnReason objects. Every operation opens the shared static handle,
 * runs one statement and closes it again. Because the table has no key, a caller that wants one
 * row per id must check isReturnReasonExist and then call update_return_reason or
 * insert_return_reason.
 */
package com.ixnorex.georep.model;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.ixnorex.georep.DataObject.ProductReturnReason;

import java.util.ArrayList;

public class ProductReturnReasonsDBModel {
	
	private static SQLiteDatabase db = null;
	private static String create_table = "create table product_return_reasons_table(reason_id integer,"
			+ "reason_name Text,reason_code Text);";
	private DataBase databasehelper;

	public static final String REASONS_TABLE = "product_return_reasons_table";
	public static final String REASON_ID = "reason_id";
	public static final String REASON_NAME = "reason_name";
	public static final String REASON_CODE = "reason_code";

	
	public ProductReturnReasonsDBModel(Context ctx) {
		databasehelper = new DataBase(ctx);
	}

	public void OpenDataBase() {
		db = databasehelper.getWritableDatabase();
	}

	static class DataBase extends SQLiteOpenHelper {

		public DataBase(Context context) {
			// The database file is named after the table, at version 1; onUpgrade does nothing, so
			// raising the version leaves the old table and its rows untouched.
			super(context, REASONS_TABLE, null, 1);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			db.execSQL(create_table);
			System.out.println(create_table);
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int arg1, int arg2) {

		}
	}
	
	public void insert_return_reason(ProductReturnReason product_reason) {
		OpenDataBase();
		ContentValues insertvalues = new ContentValues();
		insertvalues.put(REASON_ID, product_reason.getReasonId());
		insertvalues.put(REASON_NAME, product_reason.getReason());
		insertvalues.put(REASON_CODE, product_reason.getReason_code());
		db.insert(REASONS_TABLE, null, insertvalues);
		CloseDataBase();
	}
	
	/**
	 * Returns the static handle, which is null before the first OpenDataBase and closed after any
	 * other method has returned.
	 */
	public SQLiteDatabase getDb() {
		return db;
	}

	public void CloseDataBase() {
		db.close();
	}
	
	public void clearTable() {
		OpenDataBase();
		db.execSQL("delete from " + REASONS_TABLE);
		CloseDataBase();
	}
	
	public ArrayList<ProductReturnReason> getAllReturnReasons() {
		OpenDataBase();
		ArrayList<ProductReturnReason> returnReasonsList = new ArrayList<ProductReturnReason>();
		// Any exception is logged and the rows read so far are returned, so a failure part way
		// through yields a partial or empty list instead of an error.
		try {

			String selectQuery = "SELECT  * FROM " + REASONS_TABLE;
			Cursor cursor = db.rawQuery(selectQuery, null);

			if (cursor.moveToFirst()) {
				do {
					ProductReturnReason p_r_r = new ProductReturnReason();
					// Indexes 0, 1 and 2 follow the create statement's column order: id, name,
					// code.
					p_r_r.setReasonId(cursor.getInt(0));
					p_r_r.setReason(cursor.getString(1));
					p_r_r.setReason_code(cursor.getString(2));
					returnReasonsList.add(p_r_r);
				} while (cursor.moveToNext());
			}
			cursor.close();
			db.close();
			CloseDataBase();

		} catch (Exception exc) {

			Log.e("regions list", "" + exc);
		}
		return returnReasonsList;
	}
	
	public void update_return_reason(ProductReturnReason product_reason, int reasonId) {
		OpenDataBase();
		ContentValues insertvalues = new ContentValues();
		insertvalues.put(REASON_ID, product_reason.getReasonId());
		insertvalues.put(REASON_NAME, product_reason.getReason());
		insertvalues.put(REASON_CODE, product_reason.getReason_code());
		// Every row whose reason_id equals reasonId is rewritten, including its id if the object
		// carries a different one.
		db.update(REASONS_TABLE, insertvalues, REASON_ID + "= " + reasonId, null);
		CloseDataBase();
	}
	
	public boolean isReturnReasonExist(int rowId) {
		OpenDataBase();
		String rawsql = "SELECT * FROM " + REASONS_TABLE + " WHERE "
				+ REASON_ID + " = " + rowId + ";";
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
	
	public void deleteRow(int rowId) {
		OpenDataBase();
		// Removes every row with this id, since duplicate ids are possible.
		db.delete(REASONS_TABLE, REASON_ID + " = " + rowId, null);
		CloseDataBase();
	}
	
}
