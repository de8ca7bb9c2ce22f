package com.ixnorex.georep.model;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * Answers saved for a task but not yet submitted, one row per answer, in a database file of their
 * own named after the table. A task with saved answers shows the yellow marker in TaskAdapter.
 */
public class StoreTaskAnswerModel {

    public static final String STORE_TASK_ANSWER_TABLE = "store_task_answer_table";
    public static final String TASK_ID = "task_id";
    public static final String ANSWER = "answer";

    private DataBase databasehelper;
    /**
     * Static, so every instance shares one handle; each method opens it and closes it again before
     * returning.
     */
    private static SQLiteDatabase db;

    /**
     * No key on task_id, so a task may hold any number of answer rows.
     */
    private static String create_table = "create table " + STORE_TASK_ANSWER_TABLE + "(" + TASK_ID + " integer,"
            + ANSWER + " Text);";

    static class DataBase extends SQLiteOpenHelper {
        public DataBase(Context context) {
            super(context, STORE_TASK_ANSWER_TABLE, null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase sqLiteDatabase) {
            sqLiteDatabase.execSQL(create_table);
        }

        @Override
        public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

        }
    }

    public StoreTaskAnswerModel(Context context) {
        this.databasehelper = new DataBase(context);
    }

    public void OpenDataBase() {
        db = databasehelper.getWritableDatabase();
    }

    public void CloseDataBase() {
        db.close();
    }

    public void insert_task_answer(int task_id, String answer) {
        // Appends a row and keeps the earlier ones. To replace a task's answers, call
        // deleteAnswersByTaskId first.
        OpenDataBase();
        ContentValues cv = new ContentValues();
        cv.put(TASK_ID, task_id);
        cv.put(ANSWER, answer);
        db.insert(STORE_TASK_ANSWER_TABLE, null, cv);
        CloseDataBase();
    }

    /**
     * The task's answers in the order they were stored; an empty list when it has none.
     */
    public ArrayList<String> getAnsersByTaskId(int task_id) {
        OpenDataBase();
        ArrayList<String> answers = new ArrayList<>();
        // Only ANSWER is selected, so it is column 0 of the cursor.
        Cursor cursor = db.rawQuery("SELECT " + ANSWER + " FROM " + STORE_TASK_ANSWER_TABLE + " WHERE "
                + TASK_ID + " = ?", new String[]{String.valueOf(task_id)});
        while (cursor.moveToNext()) {
            answers.add(cursor.getString(0));
        }
        cursor.close();
        CloseDataBase();
        return answers;
    }

    public void deleteAnswersByTaskId(int task_id) {
        // Removes every answer row of the task, which clears its saved-answer marker. A task with
        // no rows is left unchanged.
        OpenDataBase();
        db.delete(STORE_TASK_ANSWER_TABLE, TASK_ID + " = ?", new String[]{String.valueOf(task_id)});
        CloseDataBase();
    }
}
