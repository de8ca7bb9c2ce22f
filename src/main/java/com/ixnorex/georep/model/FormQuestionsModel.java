/*
 * Stores form questions and their answers in a one-table SQLite database, versioned at 2, whose
 * file is named after the table. Each question row carries its form id, a text detail id, client
 * id, labels, answer type and text, the answer, a compulsory flag and a question tag. Form-level
 * reads select by form id, while single-question reads, updates, existence checks and deletes key
 * on the detail id, and all of these lookups pass their values as bound arguments. As in the
 * sibling models, every operation reopens a static, shared writable handle, and most close it
 * before returning.
 */
package com.ixnorex.georep.model;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ixnorex.georep.DataObject.FormQuestions;

import java.util.ArrayList;

public class FormQuestionsModel {
    public static final String FORM_TABLE = "form_table_georep";
    public static final String FORM_ID = "form_id";
    public static final String FORM_MULTIPLEID = "form_multipleid";
    public static final String FORM_DETAIL_ID = "form_detail_id";
    public static final String CLIENT_ID_IN_FORM = "client_id_in_form";
    public static final String ANSWER_LABEL = "answer_label";
    public static final String FORM_MULTIPLE_VALUE = "form_multiple_value";
    public static final String FORM_ANSWER_TYPE = "form_answertype";
    public static final String FORM_ANSWERTEXT = "form_answertext";
    public static final String FORM_FIELDLABEL = "form_fieldlabel";
    public static final String ANSWER = "answer";
    public static final String COMPULSORY = "compulsory";
    public static final String QUESTION_TAG = "question_tag";

    private DataBase databasehelper;
    /**
     * Shared by every instance; each OpenDataBase overwrites it.
     */
    private static SQLiteDatabase db;

    /**
     * Column order sets the read indexes 0 to 11; form_detail_id is Text and serves as the row key
     * for update, exists and delete.
     */
    private static String create_table = "create table " + FORM_TABLE + "(" + FORM_ID + " integer,"
            + FORM_MULTIPLEID + " Text,"
            + FORM_DETAIL_ID + " Text,"
            + CLIENT_ID_IN_FORM + " integer,"
            + ANSWER_LABEL + " Text,"
            + FORM_MULTIPLE_VALUE + " Text,"
            + FORM_ANSWER_TYPE + " Text,"
            + FORM_ANSWERTEXT + " Text,"
            + FORM_FIELDLABEL + " Text,"
            + ANSWER + " Text,"
            + COMPULSORY + " Text,"
            + QUESTION_TAG + " Text);";


    static class DataBase extends SQLiteOpenHelper {
        public DataBase(Context context) {
            // Version 2 makes existing version 1 databases pass through onUpgrade before first
            // use.
            super(context, FORM_TABLE, null, 2);
        }

        @Override
        public void onCreate(SQLiteDatabase sqLiteDatabase) {
            sqLiteDatabase.execSQL(create_table);
            System.out.println(create_table);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Going from version 1 to 2 appends question_tag with default '', so old rows read as
            // an empty tag and index 11 stays valid because the new column is last.
            switch (oldVersion){
                case 1:
                    if (newVersion == 2)
                        db.execSQL("ALTER TABLE " +FORM_TABLE +" ADD COLUMN "+QUESTION_TAG+" Text DEFAULT '' ");
                        break;
            }

        }
    }

    public FormQuestionsModel(Context context) {
        this.databasehelper = new DataBase(context);
    }

    public void OpenDataBase() {
        db = databasehelper.getWritableDatabase();
    }

    /**
     * Deletes all rows but keeps the table.
     */
    public void clearTable() {
        OpenDataBase();
        db.execSQL("delete from " + FORM_TABLE);
    }

    /**
     * No key constraint: inserting an existing detail id adds a second row, which isFormQExist can
     * prevent.
     */
    public void insert_form(FormQuestions formQuestions) {
        OpenDataBase();
        ContentValues cv = new ContentValues();
        cv.put(FORM_ID, formQuestions.getForm_id());
        cv.put(FORM_MULTIPLEID, formQuestions.getForm_multipleid());
        cv.put(FORM_DETAIL_ID, formQuestions.getForm_detail_id());
        cv.put(CLIENT_ID_IN_FORM, formQuestions.getClient_id());
        cv.put(ANSWER_LABEL, formQuestions.getAnswer_label());
        cv.put(FORM_MULTIPLE_VALUE, formQuestions.getForm_multiple_value());
        cv.put(FORM_ANSWER_TYPE, formQuestions.getForm_answertype());
        cv.put(FORM_ANSWERTEXT, formQuestions.getForm_answertext());
        cv.put(FORM_FIELDLABEL, formQuestions.getForm_fieldlabel());
        cv.put(ANSWER, formQuestions.getAnswer());
        cv.put(COMPULSORY, formQuestions.getCompulsory());
        cv.put(QUESTION_TAG, formQuestions.getQuestion_tag());

        db.insert(FORM_TABLE, null, cv);
        CloseDataBase();
    }

    public void CloseDataBase() {
        db.close();
    }

    /**
     * Returns null when no row matches both ids; when several match, each pass overwrites the
     * object, so the last row in cursor order is returned.
     */
    public FormQuestions getFormById(int form_id, int id) {
        OpenDataBase();
        // Both ids are bound as strings, so for form 3 and detail 12 the selection is form_id =
        // '3' AND form_detail_id = '12'.
        Cursor cursor = db.query(FORM_TABLE, null,  FORM_ID + " = ?  AND "+FORM_DETAIL_ID+" = ?", new String[] { String.valueOf(form_id) ,String.valueOf(id)}, null, null, null, null);
        FormQuestions formQuestions = null;
        if (cursor != null && cursor.moveToFirst()) {
            do {
                formQuestions = new FormQuestions();
                // Form id and client id are parsed from text, so a null in either column makes
                // parseInt throw.
                formQuestions.setForm_id(Integer.parseInt(cursor.getString(0)));
                formQuestions.setForm_multipleid(cursor.getString(1));
                formQuestions.setForm_detail_id(cursor.getString(2));
                formQuestions.setClient_id(Integer.parseInt(cursor.getString(3)));
                formQuestions.setAnswer_label(cursor.getString(4));
                formQuestions.setForm_multiple_value(cursor.getString(5));
                formQuestions.setForm_answertype(cursor.getString(6));
                formQuestions.setForm_answertext(cursor.getString(7));
                formQuestions.setForm_fieldlabel(cursor.getString(8));
                formQuestions.setAnswer(cursor.getString(9));
                formQuestions.setCompulsory(cursor.getString(10));
                formQuestions.setQuestion_tag(cursor.getString(11));

            } while (cursor.moveToNext());
        }

        cursor.close();
        CloseDataBase();
        return formQuestions;
    }
    /**
     * Returns every question of the form in cursor order, or an empty list when there are none.
     */
    public ArrayList<FormQuestions> getDetailsByFormId(int form_id) {
        ArrayList<FormQuestions> formQuestionsList = new ArrayList<FormQuestions>();
        OpenDataBase();
        Cursor cursor = db.query(FORM_TABLE, null,  FORM_ID + " = ?", new String[] { String.valueOf(form_id) }, null, null, null, null);
        if (cursor != null && cursor.moveToFirst()) {
            do {
                FormQuestions formQuestions = new FormQuestions();
                formQuestions.setForm_id(Integer.parseInt(cursor.getString(0)));
                formQuestions.setForm_multipleid(cursor.getString(1));
                formQuestions.setForm_detail_id(cursor.getString(2));
                formQuestions.setClient_id(Integer.parseInt(cursor.getString(3)));
                formQuestions.setAnswer_label(cursor.getString(4));
                formQuestions.setForm_multiple_value(cursor.getString(5));
                formQuestions.setForm_answertype(cursor.getString(6));
                formQuestions.setForm_answertext(cursor.getString(7));
                formQuestions.setForm_fieldlabel(cursor.getString(8));
                formQuestions.setAnswer(cursor.getString(9));
                formQuestions.setCompulsory(cursor.getString(10));
                formQuestions.setQuestion_tag(cursor.getString(11));

                formQuestionsList.add(formQuestions);
            } while (cursor.moveToNext());
        }
        cursor.close();
        CloseDataBase();
        return formQuestionsList;
    }

    /**
     * All rows with the given detail id receive every column from the object, so the detail id
     * itself changes if the object holds a different one.
     */
    public void update_form(FormQuestions formQuestions, String form_detail_id) {

        OpenDataBase();
        ContentValues cv = new ContentValues();
        cv.put(FORM_ID, formQuestions.getForm_id());
        cv.put(FORM_MULTIPLEID, formQuestions.getForm_multipleid());
        cv.put(FORM_DETAIL_ID, formQuestions.getForm_detail_id());
        cv.put(CLIENT_ID_IN_FORM, formQuestions.getClient_id());
        cv.put(ANSWER_LABEL, formQuestions.getAnswer_label());
        cv.put(FORM_MULTIPLE_VALUE, formQuestions.getForm_multiple_value());
        cv.put(FORM_ANSWER_TYPE, formQuestions.getForm_answertype());
        cv.put(FORM_ANSWERTEXT, formQuestions.getForm_answertext());
        cv.put(FORM_FIELDLABEL, formQuestions.getForm_fieldlabel());
        cv.put(ANSWER, formQuestions.getAnswer());
        cv.put(COMPULSORY, formQuestions.getCompulsory());
        cv.put(QUESTION_TAG, formQuestions.getQuestion_tag());

        // String.valueOf turns a null detail id into the text null, matching only rows that
        // literally store that text.
        db.update(FORM_TABLE, cv, FORM_DETAIL_ID + "= ?", new String[] { String.valueOf(form_detail_id) });
        CloseDataBase();
    }
    /**
     * True when at least one row has this detail id, judged by the cursor's count.
     */
    public boolean isFormQExist(String form_detail_id) {

        OpenDataBase();
        String selectQuery = "SELECT * FROM " + FORM_TABLE + " WHERE " + FORM_DETAIL_ID + " = ? ;";
        Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(form_detail_id) });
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
     * Removes every row with this detail id, duplicates included.
     */
    public void deleteRow(String form_detail_id) {
        OpenDataBase();
        db.delete(FORM_TABLE, FORM_DETAIL_ID + " = ?", new String[] { String.valueOf(form_detail_id) });
        CloseDataBase();
    }
}
