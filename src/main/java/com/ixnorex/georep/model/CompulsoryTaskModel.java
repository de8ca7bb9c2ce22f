package com.ixnorex.georep.model;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Compulsory tasks in a database file of their own, named after the table. TaskAdapter creates
 * it; nothing in this app reads or writes the table yet.
 */
public class CompulsoryTaskModel {

    public static final String COMPULSORY_TASK_TABLE = "compulsory_task_table";
    public static final String TASK_ID = "task_id";

    private DataBase databasehelper;

    private static String create_table = "create table " + COMPULSORY_TASK_TABLE + "(" + TASK_ID + " integer);";

    static class DataBase extends SQLiteOpenHelper {
        public DataBase(Context context) {
            // The file takes the table's name and is at version 1. The empty onUpgrade means a
            // higher version keeps the old schema.
            super(context, COMPULSORY_TASK_TABLE, null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase sqLiteDatabase) {
            sqLiteDatabase.execSQL(create_table);
        }

        @Override
        public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

        }
    }

    public CompulsoryTaskModel(Context context) {
        // Building the helper does not open or create the file. SQLiteOpenHelper creates it and
        // runs onCreate when the database is first opened.
        this.databasehelper = new DataBase(context);
    }
}
