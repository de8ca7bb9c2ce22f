/*
 * Stores task questions in a local SQLite table and turns the rows back into Question objects.
 * Every query and write method except getTermValues starts by calling OpenDataBase, which points
 * the static db field at a writable connection from the nested helper. All of them except
 * clearTable close that connection again before returning. Because db is static, every instance
 * shares one connection reference, so a close through one instance ends the connection another
 * instance opened. Readers copy the twelve columns into a Question by position. getAllQuestions,
 * getQuestionId and getQuestionByGId also copy the last row's order value into the static order
 * field.
 */
package com.ixnorex.georep.model;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class TaskQuestionsModel {

    /**
     * This name is used for the table and also, through DataBase, for the database file.
     */
    public static final String TASKQUESTION= "taskQuestionTable";
    public static final String TASK_QUESTION_ID= "task_question_id";
    public static final String TASK_ID="task_id";
    public static final String QUESTION_TEXT="question_text";
    public static final String TYPE_OF_ANSWER= "type_of_answer";
    public static final String ANSWER = "answer";
    public static final String COMPULSORY="compulsory";
    /**
     * The string value is the stored column name. Changing it would not rename the column in
     * databases that already exist, so queries that filter on this constant would stop matching.
     */
    public static final String TASK_QUESTION_GROUP_ID="task_qusetion_group_id";
    public static final String TRIGGER_ANSWER="trigger_answer";
    public static final String DEPENDENT="dependent";
    public static final String TASKORDER="taskorder";

    public static final String ALTERNATE_DEPENDENT="alternate_dependent";
    public static final String QUESTION_TAG="question_tag";

    /**
     * Holds the taskorder of the last row read by getAllQuestions, getQuestionId or
     * getQuestionByGId. It keeps its previous value when those queries match nothing, and all
     * instances share it.
     */
    public static int order;
    private DataBase databasehelper;
    /**
     * Set by OpenDataBase and closed by CloseDataBase. getTermValues uses whatever connection this
     * field holds at the time.
     */
    private static SQLiteDatabase db;

    /**
     * The column order here sets positions 0 to 11 that every reader passes to cursor.getString.
     * There is no primary key or unique constraint, so the same task_question_id can be stored
     * more than once.
     */
    private static String create_table="create table "+TASKQUESTION+"("+TASK_QUESTION_ID+" integer,"+TASK_ID+" integer,"+QUESTION_TEXT+" Text,"+TYPE_OF_ANSWER+" Text,"+ANSWER+" Text,"+COMPULSORY+" Text,"+TASK_QUESTION_GROUP_ID+" integer,"+TRIGGER_ANSWER+" Text,"+DEPENDENT+" integer,"+TASKORDER+" integer,"+ALTERNATE_DEPENDENT+" integer,"+QUESTION_TAG+" Text"+");";


    public TaskQuestionsModel(Context context) {
        databasehelper=new DataBase(context);
    }

    public void OpenDataBase(){
        // The first call creates the file through DataBase.onCreate, or upgrades it through
        // onUpgrade when the stored version is older.
        db=databasehelper.getWritableDatabase();
    }

    public void clearTable() {
        OpenDataBase();
        // Removes every row; no CloseDataBase follows, so db is still open when this returns.
        db.execSQL("delete from "+ TASKQUESTION);
    }

    public void insert_task_question(Question question) {
        OpenDataBase();
        ContentValues values=new ContentValues();
        values.put(TASK_QUESTION_ID, question.getTask_question_id());
        values.put(TASK_ID, question.getTask_id());
        values.put(QUESTION_TEXT,question.getQuestion_text());
        values.put(TYPE_OF_ANSWER,question.getType_of_answer());
        values.put(ANSWER,question.getAnswer());
        values.put(COMPULSORY,question.getCompulsory());
        values.put(TASK_QUESTION_GROUP_ID,question.getTask_qusetion_group_id());
        // Column names and getters differ here: trigger_answer holds getAnwer_details and
        // dependent holds getOption. The readers map them back the same way at positions 7 and 8.
        values.put(TRIGGER_ANSWER,question.getAnwer_details());
        values.put(DEPENDENT,question.getOption());
        values.put(TASKORDER,question.getOrder());
        values.put(ALTERNATE_DEPENDENT,question.getAlternate_dependent());
        values.put(QUESTION_TAG,question.getQuestion_tag());

        // Adds a new row even when a row with the same task_question_id already exists, because
        // the table has no key.
        db.insert(TASKQUESTION, null, values);
        CloseDataBase();
    }

    public  void CloseDataBase(){
        // Closes the shared static connection no matter which instance opened it. If OpenDataBase
        // has never run, db is null and this throws NullPointerException.
        db.close();

    }

    /**
     * Reads all rows in table order. Afterwards, order holds the taskorder of the last row read.
     */
    public ArrayList<Question> getAllQuestions() {
        ArrayList<Question> questionList = new ArrayList<Question>();
        OpenDataBase();
        String selectQuery = "SELECT  * FROM " + TASKQUESTION;
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor != null && cursor.moveToFirst()) {
            do {
                Question question = new Question();
                // If an integer column holds NULL, getString returns null and Integer.parseInt
                // throws NumberFormatException, which this method does not catch.
                question.setTask_question_id(Integer.parseInt(cursor.getString(0)));
                question.setTask_id(Integer.parseInt(cursor.getString(1)));
                question.setQuestion_text(cursor.getString(2));
                question.setType_of_answer(cursor.getString(3));
                question.setAnswer(cursor.getString(4));
                question.setCompulsory(cursor.getString(5));
                question.setTask_qusetion_group_id(Integer.parseInt(cursor.getString(6)));
                question.setAnwer_details(cursor.getString(7));
                question.setOption(Integer.parseInt(cursor.getString(8)));
                question.setOrder(Integer.parseInt(cursor.getString(9)));
                order=Integer.parseInt(cursor.getString(9));
                // Positions 10 and 11 hold the same columns on new and upgraded databases, because
                // ALTER TABLE ADD COLUMN appends them after taskorder.
                question.setAlternate_dependent(Integer.parseInt(cursor.getString(10)));
                question.setQuestion_tag(cursor.getString(11));
                questionList.add(question);
            } while (cursor.moveToNext());
        }
        cursor.close();
        CloseDataBase();
        return questionList;
    }

   public ArrayList<Question> getQuestionByTaskId(int id) {
       ArrayList<Question> questionList = new ArrayList<Question>();
       OpenDataBase();
       // No ordering is requested, so rows arrive in storage order, not sorted by taskorder.
       Cursor cursor = db.query(TASKQUESTION, null, TASK_ID + " = ?", new String[]{String.valueOf(id)}, null, null, null, null);
       if (cursor != null && cursor.moveToFirst()) {
           do {
               Question question = new Question();
               question.setTask_question_id(Integer.parseInt(cursor.getString(0)));
               question.setTask_id(Integer.parseInt(cursor.getString(1)));
               question.setQuestion_text(cursor.getString(2));
               question.setType_of_answer(cursor.getString(3));
               cursor.getString(3);
               question.setAnswer(cursor.getString(4));
               question.setCompulsory(cursor.getString(5));
               question.setTask_qusetion_group_id(Integer.parseInt(cursor.getString(6)));
               question.setAnwer_details(cursor.getString(7));
               question.setOption(Integer.parseInt(cursor.getString(8)));
               question.setOrder(Integer.parseInt(cursor.getString(9)));
               question.setAlternate_dependent(Integer.parseInt(cursor.getString(10)));
               question.setQuestion_tag(cursor.getString(11));
               questionList.add(question);
           } while (cursor.moveToNext());
       }
       cursor.close();
       CloseDataBase();
       return questionList;
   }

    /**
     * Walks every matching row but keeps only the last one, so if the pair is duplicated the last
     * row read wins. Returns null when nothing matches.
     */
    public Question getQuestionById( int id,int qId) {
        OpenDataBase();
        Cursor cursor = db.query(TASKQUESTION, null, TASK_ID + " = ? "+" AND "+ TASK_QUESTION_ID +" = ?", new String[]{String.valueOf(id),String.valueOf(qId)}, null, null, null, null);
        Question question=null;
        if (cursor != null && cursor.moveToFirst()) {
            do {
                question = new Question();
                question.setTask_question_id(Integer.parseInt(cursor.getString(0)));
                question.setTask_id(Integer.parseInt(cursor.getString(1)));
                question.setQuestion_text(cursor.getString(2));
                question.setType_of_answer(cursor.getString(3));
                cursor.getString(3);
                question.setAnswer(cursor.getString(4));
                question.setCompulsory(cursor.getString(5));
                question.setTask_qusetion_group_id(Integer.parseInt(cursor.getString(6)));
                question.setAnwer_details(cursor.getString(7));
                question.setOption(Integer.parseInt(cursor.getString(8)));
                question.setOrder(Integer.parseInt(cursor.getString(9)));
                question.setAlternate_dependent(Integer.parseInt(cursor.getString(10)));
                question.setQuestion_tag(cursor.getString(11));
            } while (cursor.moveToNext());
        }
        cursor.close();
        CloseDataBase();
        return question;
    }

    /**
     * Returns every question of one task that shares a single taskorder value; several rows can
     * match because order values are not unique.
     */
    public ArrayList<Question> getQuestionId( int id,int order) {
        ArrayList<Question> questionList = new ArrayList<Question>();
        OpenDataBase();
        Cursor cursor = db.query(TASKQUESTION, null, TASK_ID + " = ? "+" AND "+ TASKORDER +" = ?", new String[]{String.valueOf(id),String.valueOf(order)}, null, null, null, null);
        if(cursor!=null && cursor.moveToFirst()) {
            do {
                Question question = new Question();
                question.setTask_question_id(Integer.parseInt(cursor.getString(0)));
                question.setTask_id(Integer.parseInt(cursor.getString(1)));
                question.setQuestion_text(cursor.getString(2));
                question.setType_of_answer(cursor.getString(3));
                question.setAnswer(cursor.getString(4));
                question.setCompulsory(cursor.getString(5));
                question.setTask_qusetion_group_id(Integer.parseInt(cursor.getString(6)));
                question.setAnwer_details(cursor.getString(7));
                question.setOption(Integer.parseInt(cursor.getString(8)));
                question.setOrder(Integer.parseInt(cursor.getString(9)));
                // The class name is needed here because the parameter named order hides the static
                // field.
                TaskQuestionsModel.order=Integer.parseInt(cursor.getString(9));
                question.setAlternate_dependent(Integer.parseInt(cursor.getString(10)));
                question.setQuestion_tag(cursor.getString(11));
                questionList.add(question);
            } while (cursor.moveToNext());
        }
        cursor.close();
        CloseDataBase();
        return questionList;
    }

    public ArrayList<Question> getQuestionByGroupId(int group_id,int task_id) {
        ArrayList<Question> questionList = new ArrayList<Question>();
        Question question;
        OpenDataBase();
        Cursor cursor=null;
        // The ORDER BY is appended to the selection string. query places the selection after WHERE
        // and adds no ORDER BY of its own because orderBy is null. The final SQL therefore ends
        // "WHERE group = ? AND task = ? ORDER BY taskorder ASC". For group 4, task 9 and stored
        // orders 3, 1, 2, the list comes back as 1, 2, 3.
        cursor=db.query(TASKQUESTION, null, TASK_QUESTION_GROUP_ID + " = ? "+" AND "+ TASK_ID +" = ?"+ " ORDER BY "+TASKORDER+" ASC", new String[]{String.valueOf(group_id),String.valueOf(task_id)}, null, null, null, null);
        try{
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    question = new Question();
                    question.setTask_question_id(Integer.parseInt(cursor.getString(0)));
                    question.setTask_id(Integer.parseInt(cursor.getString(1)));
                    question.setQuestion_text(cursor.getString(2));
                    question.setType_of_answer(cursor.getString(3));
                    question.setAnswer(cursor.getString(4));
                    question.setCompulsory(cursor.getString(5));
                    question.setTask_qusetion_group_id(Integer.parseInt(cursor.getString(6)));
                    question.setAnwer_details(cursor.getString(7));
                    question.setOption(Integer.parseInt(cursor.getString(8)));
                    question.setOrder(Integer.parseInt(cursor.getString(9)));
                    question.setAlternate_dependent(Integer.parseInt(cursor.getString(10)));
                    question.setQuestion_tag(cursor.getString(11));
                    questionList.add(question);
                } while (cursor.moveToNext());
            }
        }catch (Exception e){
            // After a parse failure the trace is printed, and the rows added before it are still
            // returned once the cursor and connection are closed below.
            e.printStackTrace();
        }

        cursor.close();
        CloseDataBase();
        return questionList;
    }

    /**
     * Uses db without opening it, so a caller must call OpenDataBase first and must not close db
     * before it is done with the cursor. The caller also owns the returned cursor and must close
     * it. Rows match the same filter as getQuestionByGroupId but are not sorted.
     */
    public Cursor getTermValues(int group_id, int task_id) {
        return db.query(TASKQUESTION, null, TASK_QUESTION_GROUP_ID + " = ? "+" AND "+ TASK_ID +" = ?", new String[]{String.valueOf(group_id),String.valueOf(task_id)}, null, null, null, null);
    }

    /**
     * Uses the same filter as getQuestionById but returns every match as a list. A parse failure
     * is caught instead of thrown, and this method also records order from the last row.
     */
    public ArrayList<Question> getQuestionByGId( int id,int qId) {
        ArrayList<Question> questionList = new ArrayList<Question>();
        Question question;
        OpenDataBase();
        Cursor cursor=null;
        cursor=db.query(TASKQUESTION, null, TASK_ID + " = ? "+" AND "+ TASK_QUESTION_ID +" = ?", new String[]{String.valueOf(id),String.valueOf(qId)}, null, null, null, null);
        try{
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    question = new Question();
                    question.setTask_question_id(Integer.parseInt(cursor.getString(0)));
                    question.setTask_id(Integer.parseInt(cursor.getString(1)));
                    question.setQuestion_text(cursor.getString(2));
                    question.setType_of_answer(cursor.getString(3));
                    question.setAnswer(cursor.getString(4));
                    question.setCompulsory(cursor.getString(5));
                    question.setTask_qusetion_group_id(Integer.parseInt(cursor.getString(6)));
                    question.setAnwer_details(cursor.getString(7));
                    question.setOption(Integer.parseInt(cursor.getString(8)));
                    question.setOrder(Integer.parseInt(cursor.getString(9)));
                    order=Integer.parseInt(cursor.getString(9));
                    question.setAlternate_dependent(Integer.parseInt(cursor.getString(10)));
                    question.setQuestion_tag(cursor.getString(11));
                    questionList.add(question);
                } while (cursor.moveToNext());
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        cursor.close();
        CloseDataBase();
        return questionList;
    }

    /**
     * Filters only on taskorder, so rows from every task that have this order value are returned.
     */
    public ArrayList<Question> getOrderByTaskId(int order) {
        ArrayList<Question> questionList = new ArrayList<Question>();
        OpenDataBase();
        Cursor cursor = db.query(TASKQUESTION, null, TASKORDER + " = ?", new String[]{String.valueOf(order)}, null, null, null, null);
        if (cursor != null && cursor.moveToFirst()) {
            do {
                Question question = new Question();
                question.setTask_question_id(Integer.parseInt(cursor.getString(0)));

                question.setTask_id(Integer.parseInt(cursor.getString(1)));
                question.setQuestion_text(cursor.getString(2));
                question.setType_of_answer(cursor.getString(3));
                cursor.getString(3);
                question.setAnswer(cursor.getString(4));
                question.setCompulsory(cursor.getString(5));
                question.setTask_qusetion_group_id(Integer.parseInt(cursor.getString(6)));
                question.setAnwer_details(cursor.getString(7));
                question.setOption(Integer.parseInt(cursor.getString(8)));
                question.setOrder(Integer.parseInt(cursor.getString(9)));
                question.setAlternate_dependent(Integer.parseInt(cursor.getString(10)));
                question.setQuestion_tag(cursor.getString(11));
                questionList.add(question);
            } while (cursor.moveToNext());
        }
        cursor.close();
        CloseDataBase();
        return questionList;
    }

    /**
     * The where clause matches rows by task_question_id, while the values also
     * overwrite task_question_id itself. An id of 0 therefore updates rows whose question id is 0.
     */
    public void update_task_question(Question question,int task_question_id) {
        OpenDataBase();
        ContentValues values=new ContentValues();
        // Every column is rewritten from question, so the stored row ends up matching the object
        // field for field.
        values.put(TASK_QUESTION_ID, question.getTask_question_id());
        values.put(TASK_ID, question.getTask_id());
        values.put(QUESTION_TEXT,question.getQuestion_text());
        values.put(TYPE_OF_ANSWER,question.getType_of_answer());
        values.put(ANSWER,question.getAnswer());
        values.put(COMPULSORY,question.getCompulsory());
        values.put(TASK_QUESTION_GROUP_ID,question.getTask_qusetion_group_id());
        values.put(TRIGGER_ANSWER,question.getAnwer_details());
        values.put(DEPENDENT,question.getOption());
        values.put(TASKORDER,question.getOrder());
        values.put(ALTERNATE_DEPENDENT,question.getAlternate_dependent());
        values.put(QUESTION_TAG,question.getQuestion_tag());

        // Because the table has no key, every row sharing this task_question_id is overwritten
        // with the same values.
        db.update(TASKQUESTION, values, TASK_QUESTION_ID+ "= "+task_question_id, null);
        CloseDataBase();

    }

    public boolean isTaskQuestionExist(int task_question_id) {
        OpenDataBase();
        String selectQuery = "SELECT * FROM " + TASKQUESTION+" WHERE " + TASK_QUESTION_ID + " = " +task_question_id+" ;";
        Cursor cursor = db.rawQuery(selectQuery, null);
        // Any count above zero returns true, including duplicate rows with the same id.
        if (cursor != null && cursor.getCount() > 0) {
            cursor.close();
            CloseDataBase();
            return true;
        }
        cursor.close();
        CloseDataBase();
        return false;
    }

    public void deleteRow(int id) {
        OpenDataBase();
        // Deletes every row with this task_question_id, whatever its task_id.
        db.delete(TASKQUESTION, TASK_QUESTION_ID + " = " + id, null);
        CloseDataBase();
    }

    /**
     * Opens a database file named after the table at schema version 3. SQLiteOpenHelper calls
     * onCreate for a new file and onUpgrade when the stored version is lower.
     */
    static class DataBase extends SQLiteOpenHelper {
        public DataBase(Context context) {
            super(context,TASKQUESTION, null, 3);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // create_table already includes the columns that the version 2 and 3 upgrade steps
            // add, so a fresh install never needs onUpgrade.
            db.execSQL(create_table);
            System.out.println(create_table);
        }

        @Override
        public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

            // Each step runs only when the upgrade crosses its version. Going from 1 to 3 runs
            // both steps; going from 2 to 3 runs only the question_tag step. The default 0 lets
            // Integer.parseInt read position 10 on older rows.
            if(oldVersion < 2 && newVersion >= 2){
          //create new column
                String alterQuery="ALTER TABLE "+ TASKQUESTION + " ADD COLUMN "
                        + ALTERNATE_DEPENDENT +" integer DEFAULT 0 ";
                sqLiteDatabase.execSQL(alterQuery);
            }
            // Adding the column at the end keeps question_tag at position 11 for the readers.
            if(newVersion>=3&&oldVersion<3){
                String alterQuery="ALTER TABLE "+ TASKQUESTION + " ADD COLUMN "
                        + QUESTION_TAG +" Text DEFAULT '' ";
                sqLiteDatabase.execSQL(alterQuery);
            }
        }
    }
}
