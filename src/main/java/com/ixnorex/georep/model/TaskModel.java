package com.ixnorex.georep.model;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * Tasks in a database file of their own, named after the table, one row per task and location,
 * because a task's status is kept per location. Nothing in this app fills the table yet.
 */
public class TaskModel {

    public static final String TASK_TABLE = "task_table";
    public static final String TASK_ID = "task_id";
    public static final String TASK_NAME = "task_name";
    public static final String TASK_COUNT = "task_count";
    public static final String COMPULSORY = "compulsory";
    public static final String ASSIGNMENT = "assignment";
    public static final String TASK_GROUP = "task_group";
    public static final String GROUP_SPLIT = "group_split";
    public static final String LOCATION_TYPE = "location_type";
    public static final String STATUS = "status";
    public static final String LOCATION_ID = "location_id";

    private DataBase databasehelper;
    /**
     * Static and shared by all instances, like the other helpers.
     */
    private static SQLiteDatabase db;

    /**
     * Column order fixes the cursor indexes readTask uses.
     */
    private static String create_table = "create table " + TASK_TABLE + "(" + TASK_ID + " integer,"
            + TASK_NAME + " Text," + TASK_COUNT + " Text," + COMPULSORY + " Text," + ASSIGNMENT + " Text,"
            + TASK_GROUP + " Text," + GROUP_SPLIT + " Text," + LOCATION_TYPE + " Text," + STATUS + " integer,"
            + LOCATION_ID + " integer);";

    static class DataBase extends SQLiteOpenHelper {
        public DataBase(Context context) {
            // The database file is named after the table. The version stays 1, so onUpgrade is
            // never called and onCreate runs only when the file is new.
            super(context, TASK_TABLE, null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase sqLiteDatabase) {
            sqLiteDatabase.execSQL(create_table);
        }

        @Override
        public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

        }
    }

    public TaskModel(Context context) {
        this.databasehelper = new DataBase(context);
    }

    /**
     * Every query opens and closes the shared static db itself. Calls from different instances
     * must not overlap, or one closes the handle the other is using.
     */
    public void OpenDataBase() {
        db = databasehelper.getWritableDatabase();
    }

    public void CloseDataBase() {
        db.close();
    }

    /**
     * The task's row for the location, or an empty Task ("" text fields, id and status 0) when
     * there is none. group is not part of the lookup: the row's task_group lists the groups and
     * TaskAdapter matches them itself.
     */
    public Task getLocationBasedTaskByTaskId(int location_id, String group, int task_id) {
        OpenDataBase();
        Task task = new Task();
        // The ids are bound as text; the integer column's affinity makes "3" match 3.
        Cursor cursor = db.rawQuery("SELECT * FROM " + TASK_TABLE + " WHERE " + LOCATION_ID + " = ? AND "
                + TASK_ID + " = ?", new String[]{String.valueOf(location_id), String.valueOf(task_id)});
        // Only the first matching row is read; any further rows for the same location and task are
        // ignored.
        if (cursor.moveToFirst()) {
            task = readTask(cursor);
        }
        cursor.close();
        CloseDataBase();
        return task;
    }

    /**
     * The location's tasks in the order they were stored; an empty list when it has none.
     */
    public ArrayList<Task> getAllTasksByLocationId(int location_id) {
        OpenDataBase();
        ArrayList<Task> tasks = new ArrayList<>();
        Cursor cursor = db.rawQuery("SELECT * FROM " + TASK_TABLE + " WHERE " + LOCATION_ID + " = ?",
                new String[]{String.valueOf(location_id)});
        // moveToNext from before the first row visits every row, so no moveToFirst is needed.
        while (cursor.moveToNext()) {
            tasks.add(readTask(cursor));
        }
        cursor.close();
        CloseDataBase();
        return tasks;
    }

    /**
     * Indexes 0 to 8 follow the column order of create_table under SELECT *. location_id at index
     * 9 is not copied into Task.
     */
    private static Task readTask(Cursor cursor) {
        Task task = new Task();
        task.setTask_id(cursor.getInt(0));
        task.setTask_name(cursor.getString(1));
        task.setTask_count(cursor.getString(2));
        task.setCompulsory(cursor.getString(3));
        task.setAssignment(cursor.getString(4));
        task.setGroup(cursor.getString(5));
        task.setGroup_split(cursor.getString(6));
        task.setLocationType(cursor.getString(7));
        task.setStatus(cursor.getInt(8));
        return task;
    }
}
