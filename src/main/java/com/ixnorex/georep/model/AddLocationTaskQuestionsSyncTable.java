/*
 * Keeps Question rows in their own SQLite database, named after the table, and moves them through
 * two states. insert_add_loc_task_sync_question writes a row, and getQuestionBySubmissionTypeSync
 * reads the rows still marked online_submission. updateTable then stamps each row whose temp id is
 * 'not_done' with a real add-location id and marks every online row offline_submission, after
 * which getQuestionByAddLocationID finds them by that id. Each method except clearTable opens the
 * shared static handle and closes it before returning, so calls must not overlap on that handle.
 */
package com.ixnorex.georep.model;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;

public class AddLocationTaskQuestionsSyncTable {

    private DataBase databasehelper;
    /**
     * Static, so every instance shares one handle: each OpenDataBase call replaces it and each
     * CloseDataBase closes whichever handle was opened last.
     */
    private static SQLiteDatabase db;

    public static final String TASK_QUESTION_ID = "task_question_id";
    public static final String TASK_ID = "task_id";
    public static final String QUESTION_TEXT = "question_text";
    public static final String TYPE_OF_ANSWER = "type_of_answer";
    public static final String ANSWER = "answer";
    public static final String TASK_SUBMISSION_ID = "task_submission_id";
    public static final String LOCATION_ID = "location_id";
    public static final String COMPULSORY = "compulsory";
    public static final String TRIGGER_ANSWER = "trigger_answer";
    public static final String DEPENDENT = "dependent";
    public static final String TEMP_ADDLOCATION_ID = "temp_addlocation_id";
    public static final String SUBMISSION_TYPE = "submission_type";


    public static final String ADD_LOC_TASKQUESTIONSYNCTABLE= "addloctaskQuestionSyncTable";

    /**
     * This column order fixes the cursor indexes 0 to 11 used by every reader, because every query
     * selects all columns. On a database upgraded from version 1, ALTER TABLE appends the last two
     * columns in this same order, so the indexes still line up.
     */
    private static String create_table = "create table " + ADD_LOC_TASKQUESTIONSYNCTABLE + "(" +
            TASK_QUESTION_ID + " integer," +
            TASK_ID + " integer," +
            QUESTION_TEXT + " Text," +
            TYPE_OF_ANSWER + " Text," +
            ANSWER + " Text," +
            TASK_SUBMISSION_ID + " integer," +
            LOCATION_ID + " integer," +
            COMPULSORY + " Text," +
            TRIGGER_ANSWER + " Text," +
            DEPENDENT + " integer," +
            TEMP_ADDLOCATION_ID + " Text," +
            SUBMISSION_TYPE + " Text" +
            ");";

    public AddLocationTaskQuestionsSyncTable(Context cont){
        databasehelper = new DataBase(cont);
    }
    public void OpenDataBase() {
        // getWritableDatabase builds the file through onCreate or migrates it through onUpgrade on
        // first use, so the schema is ready before any statement runs.
        db = databasehelper.getWritableDatabase();
    }

    public void clearTable(){
        // Empties the table but, unlike the other methods, leaves the handle open afterwards.
        OpenDataBase();
        db.execSQL("delete from "+ ADD_LOC_TASKQUESTIONSYNCTABLE);
    }


    public void insert_add_loc_task_sync_question(Question Qu){
        OpenDataBase();
        ContentValues updateValues = new ContentValues();

        updateValues.put(TASK_QUESTION_ID, Qu.getTask_question_id());
        updateValues.put(TASK_ID, Qu.getTask_id());
        updateValues.put(QUESTION_TEXT, Qu.getQuestion_text());
        updateValues.put(TYPE_OF_ANSWER, Qu.getType_of_answer());
        updateValues.put(ANSWER, Qu.getAnswer());
        updateValues.put(TASK_SUBMISSION_ID, Qu.getTask_submission_id());
        updateValues.put(LOCATION_ID, Qu.getLocation_id());
        updateValues.put(COMPULSORY, Qu.getCompulsory());
        // The answer details go into TRIGGER_ANSWER and the option value into DEPENDENT; the
        // readers restore them from indexes 8 and 9, so both sides must change together.
        updateValues.put(TRIGGER_ANSWER, Qu.getAnwer_details());
        updateValues.put(DEPENDENT, Qu.getOption());
        // create_table declares no default for these two columns, so on a fresh file they hold
        // only what the Question supplies; the 'not_done' and 'online_submission' defaults exist
        // only on files migrated from version 1.
        updateValues.put(TEMP_ADDLOCATION_ID, Qu.getTempAddlocationId());
        updateValues.put(SUBMISSION_TYPE, Qu.getSubmissionType());

        db.insert(ADD_LOC_TASKQUESTIONSYNCTABLE, null, updateValues);
        CloseDataBase();

    }

    public void CloseDataBase() {
        db.close();
    }

    /**
     * Returns every row for one task id in table order, or an empty list when none match. The id
     * is bound as a string, and SQLite applies the integer column's affinity to it, so a bound "5"
     * matches a stored 5.
     */
    public ArrayList<Question> getQuestionByTaskIdInSync(int task_id) {
        ArrayList<Question> questionList = new ArrayList<>();
        OpenDataBase();
        Cursor cursor = db.query(ADD_LOC_TASKQUESTIONSYNCTABLE, null, TASK_ID + " = ?",
                new String[] {String.valueOf(task_id) }, null, null, null, null);

        if (cursor != null && cursor.moveToFirst()) {
            do {
                Question question = new Question();
                // Integer columns are read as strings and parsed; a NULL cell gives null, and
                // Integer.parseInt then throws NumberFormatException, which this method does not
                // catch.
                question.setTask_question_id(Integer.parseInt(cursor.getString(0)));
                question.setTask_id(Integer.parseInt(cursor.getString(1)));
                question.setQuestion_text(cursor.getString(2));
                question.setType_of_answer(cursor.getString(3));
                question.setAnswer(cursor.getString(4));
                question.setTask_submission_id(Integer.parseInt(cursor.getString(5)));
                question.setLocation_id(Integer.parseInt(cursor.getString(6)));
                question.setCompulsory(cursor.getString(7));
                question.setAnwer_details(cursor.getString(8));
                question.setOption(Integer.parseInt(cursor.getString(9)));
                question.setTempAddlocationId(cursor.getString(10));
                question.setSubmissionType(cursor.getString(11));

                questionList.add(question);
            } while (cursor.moveToNext());
        }

        cursor.close();

        CloseDataBase();
        return questionList;
    }
    /**
     * Returns only rows still marked online_submission, which are the rows updateTable has not yet
     * converted.
     */
    public ArrayList<Question> getQuestionBySubmissionTypeSync() {
        ArrayList<Question> questionList = new ArrayList<>();
        OpenDataBase();
        Cursor cursor = db.query(ADD_LOC_TASKQUESTIONSYNCTABLE, null, SUBMISSION_TYPE + " = ?",
                new String[] {"online_submission"}, null, null, null, null);

        if (cursor != null && cursor.moveToFirst()) {
            do {
                Question question = new Question();
                question.setTask_question_id(Integer.parseInt(cursor.getString(0)));
                question.setTask_id(Integer.parseInt(cursor.getString(1)));
                question.setQuestion_text(cursor.getString(2));
                question.setType_of_answer(cursor.getString(3));
                question.setAnswer(cursor.getString(4));
                question.setTask_submission_id(Integer.parseInt(cursor.getString(5)));
                question.setLocation_id(Integer.parseInt(cursor.getString(6)));
                question.setCompulsory(cursor.getString(7));
                question.setAnwer_details(cursor.getString(8));
                question.setOption(Integer.parseInt(cursor.getString(9)));
                question.setTempAddlocationId(cursor.getString(10));
                question.setSubmissionType(cursor.getString(11));

                questionList.add(question);
            } while (cursor.moveToNext());
        }

        cursor.close();

        CloseDataBase();
        return questionList;
    }

    /**
     * Matches the temp id as text together with offline_submission. Example: after
     * updateTable(17), rows that held 'not_done' hold '17', and getQuestionByAddLocationID(17)
     * binds "17" and returns them.
     */
    public ArrayList<Question> getQuestionByAddLocationID(int addlocation_id) {
        ArrayList<Question> questionList = new ArrayList<>();
        OpenDataBase();
        Cursor cursor = db.query(ADD_LOC_TASKQUESTIONSYNCTABLE, null, TEMP_ADDLOCATION_ID + " = ? AND "+SUBMISSION_TYPE+" = ?",
                new String[] {String.valueOf(addlocation_id),"offline_submission" }, null, null, null, null);

        if (cursor != null && cursor.moveToFirst()) {
            do {
                Question question = new Question();
                question.setTask_question_id(Integer.parseInt(cursor.getString(0)));
                question.setTask_id(Integer.parseInt(cursor.getString(1)));
                question.setQuestion_text(cursor.getString(2));
                question.setType_of_answer(cursor.getString(3));
                question.setAnswer(cursor.getString(4));
                question.setTask_submission_id(Integer.parseInt(cursor.getString(5)));
                question.setLocation_id(Integer.parseInt(cursor.getString(6)));
                question.setCompulsory(cursor.getString(7));
                question.setAnwer_details(cursor.getString(8));
                question.setOption(Integer.parseInt(cursor.getString(9)));
                question.setTempAddlocationId(cursor.getString(10));
                question.setSubmissionType(cursor.getString(11));

                questionList.add(question);
            } while (cursor.moveToNext());
        }

        cursor.close();

        CloseDataBase();
        return questionList;
    }

    /**
     * Runs two statements in order. First, every row whose temp id is 'not_done' gets
     * addlocationId written as quoted text; then every online_submission row becomes
     * offline_submission. Both statements touch all matching rows, not only those of one task.
     */
    public void updateTable(long addlocationId){
        OpenDataBase();
        String sqlquery1 = "UPDATE "+ADD_LOC_TASKQUESTIONSYNCTABLE+" SET " +
                TEMP_ADDLOCATION_ID+" = '"+addlocationId+"'"+
                " WHERE "+TEMP_ADDLOCATION_ID+" = 'not_done'";
        db.execSQL(sqlquery1);


        String sqlquery2 = "UPDATE "+ADD_LOC_TASKQUESTIONSYNCTABLE+" SET " +
                SUBMISSION_TYPE+" = 'offline_submission'"+
                " WHERE "+SUBMISSION_TYPE+" = 'online_submission'";
        db.execSQL(sqlquery2);

        CloseDataBase();
    }
    /**
     * Reads all rows with a raw SELECT *. Any exception, such as a NumberFormatException from a
     * NULL integer cell, is logged, and the rows parsed before it are still returned.
     */
    public ArrayList<Question> getAllAddLocTaskQuestionsSyncTable() {

        OpenDataBase();
        ArrayList<Question> questionList = new ArrayList<>();
        try {
            String query = "SELECT  * FROM " + ADD_LOC_TASKQUESTIONSYNCTABLE;

            Cursor cursor = db.rawQuery(query, null);
            if (cursor.moveToFirst()) {
                do {
                    Question question = new Question();

                    question.setTask_question_id(Integer.parseInt(cursor.getString(0)));
                    question.setTask_id(Integer.parseInt(cursor.getString(1)));
                    question.setQuestion_text(cursor.getString(2));
                    question.setType_of_answer(cursor.getString(3));
                    question.setAnswer(cursor.getString(4));
                    question.setTask_submission_id(Integer.parseInt(cursor.getString(5)));
                    question.setLocation_id(Integer.parseInt(cursor.getString(6)));
                    question.setCompulsory(cursor.getString(7));
                    question.setAnwer_details(cursor.getString(8));
                    question.setOption(Integer.parseInt(cursor.getString(9)));
                    question.setTempAddlocationId(cursor.getString(10));
                    question.setSubmissionType(cursor.getString(11));


                    questionList.add(question);
                } while (cursor.moveToNext());
            }
            cursor.close();
            db.close();
            CloseDataBase();
        } catch (Exception e) {
            Log.e("locccccccccc", "" + e);
        }
        return questionList;

    }

    /**
     * Deletes every row carrying this submission id; the int is concatenated straight into the
     * SQL, so no quoting is needed.
     */
    public void cancelAddLocTaskSyncQuestions(int task_submission_id){
        String CANCEL_QUESTION = "DELETE FROM "+ADD_LOC_TASKQUESTIONSYNCTABLE+" where "+TASK_SUBMISSION_ID + "= "+task_submission_id;
        OpenDataBase();
        db.execSQL(CANCEL_QUESTION);
        CloseDataBase();

    }


    /**
     * The helper names the database file after the table, so these rows live in a file separate
     * from the other table classes.
     */
    static class DataBase extends SQLiteOpenHelper {

        public DataBase(Context context) {
            // Version 2: an existing version-1 file is migrated by onUpgrade, while a new file is
            // built directly by onCreate.
            super(context, ADD_LOC_TASKQUESTIONSYNCTABLE, null, 2);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL(create_table);
            System.out.println(create_table);

        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Only the step from 1 to 2 is handled; any other version pair leaves the schema
            // unchanged. The defaults fill the new columns on existing rows, marking them as not
            // yet stamped and still online.
            if (newVersion == 2 && oldVersion == 1) {
                String insert_temp_addlocation_id = "ALTER TABLE "+ ADD_LOC_TASKQUESTIONSYNCTABLE +" ADD COLUMN "+ TEMP_ADDLOCATION_ID +" Text DEFAULT 'not_done' ";
                db.execSQL(insert_temp_addlocation_id);
                String insert_submission_type = "ALTER TABLE "+ ADD_LOC_TASKQUESTIONSYNCTABLE +" ADD COLUMN "+ SUBMISSION_TYPE +" Text DEFAULT 'online_submission' ";
                db.execSQL(insert_submission_type);
            }
        }
    }
}
