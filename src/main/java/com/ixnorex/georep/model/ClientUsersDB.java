/*
 * Keeps client users (id, name, surname) in a one-table SQLite database whose file is named after
 * the table. Each operation reopens the writable database through the helper into a static field
 * shared by all instances, does one insert, query, update or delete, and closes it. Rows map to
 * ClientUsers objects by column position, and existence checks, updates and deletes match on
 * user_id concatenated into the SQL text.
 */
package com.ixnorex.georep.model;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.ixnorex.georep.DataObject.ClientUsers;

import java.util.ArrayList;

public class ClientUsersDB {
    public static final String CLIENT_USERS_TABLE= "client_users";
    public static final String USER_ID= "user_id";
    public static final String USER_NAME= "user_name";
    public static final String USER_SUR_NAME= "user_sur_name";

    private DataBase databasehelper;
    /**
     * Static, so every instance reads and closes the same handle that the most recent OpenDataBase
     * assigned.
     */
    private static SQLiteDatabase db;

    /**
     * Column order fixes the cursor indexes used in getAllUsers: 0 id, 1 name, 2 surname.
     */
    private static String create_table = "create table " + CLIENT_USERS_TABLE + "(" + USER_ID + " integer,"
            + USER_NAME + " Text," + USER_SUR_NAME + " Text);";


    static class DataBase extends SQLiteOpenHelper {
        public DataBase(Context context) {
            // The table name is also the database file name, at version 1; onUpgrade does nothing.
            super(context, CLIENT_USERS_TABLE, null, 1);

        }

        @Override
        public void onCreate(SQLiteDatabase sqLiteDatabase) {
            sqLiteDatabase.execSQL(create_table);
            System.out.println(create_table);
        }

        @Override
        public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

        }
    }

    public ClientUsersDB(Context context) {
        this.databasehelper = new DataBase(context);
    }
    public void OpenDataBase() {
        db = databasehelper.getWritableDatabase();
    }

    /**
     * There is no uniqueness constraint, so repeated inserts of one user_id create duplicate rows.
     */
    public void insert_client_users(ClientUsers clientUsers)
    {
        OpenDataBase();
        ContentValues cv = new ContentValues();
        cv.put(USER_ID,clientUsers.getUser_id());
        cv.put(USER_NAME,clientUsers.getUser_name());
        cv.put(USER_SUR_NAME,clientUsers.getUser_sur_name());
        db.insert(CLIENT_USERS_TABLE, null, cv);
        CloseDataBase();
    }
    /**
     * Returns the shared handle as last assigned; the other methods close it before returning, so
     * a caller needs OpenDataBase first to get a usable connection.
     */
    public SQLiteDatabase getDb() {
        return db;
    }
    public void CloseDataBase() {
        db.close();

    }

    public void clearTable()
    {
        OpenDataBase();
        db.execSQL("delete from "+ CLIENT_USERS_TABLE);
        CloseDataBase();
    }

    public ArrayList<ClientUsers> getAllUsers() {
        OpenDataBase();
        ArrayList<ClientUsers> clientUsersList = new ArrayList<ClientUsers>();
        try {
            String selectQuery = "SELECT  * FROM " + CLIENT_USERS_TABLE;
            Cursor cursor = db.rawQuery(selectQuery, null);

            // Unlike the sibling models, the id is read with getInt directly instead of parsing a
            // string.
            if (cursor.moveToFirst()) {
                do {
                    ClientUsers users = new ClientUsers();
                    users.setUser_id(cursor.getInt(0));
                    users.setUser_name(cursor.getString(1));
                    users.setUser_sur_name(cursor.getString(2));

                    clientUsersList.add(users);
                } while (cursor.moveToNext());
            }
            cursor.close();
            db.close();
            CloseDataBase();
            return clientUsersList;
        } catch (Exception e) {
            // On any exception the partial list gathered so far is returned after logging.
            Log.e("regions list", "" + e);
            return clientUsersList;
        }

    }

    /**
     * The WHERE clause uses user_id_to_update while the values include the object's own id, so
     * update_client_users(user with id 7, 5) rewrites row 5 and gives it id 7.
     */
    public void update_client_users(ClientUsers clientUsers , int user_id_to_update) {

        OpenDataBase();
        ContentValues cv = new ContentValues();
        cv.put(USER_ID,clientUsers.getUser_id());
        cv.put(USER_NAME,clientUsers.getUser_name());
        cv.put(USER_SUR_NAME,clientUsers.getUser_sur_name());
        db.update(CLIENT_USERS_TABLE, cv, USER_ID+ "= " + user_id_to_update, null);
        CloseDataBase();
    }

    /**
     * Returns true when at least one row has this user_id, judged by the cursor's row count.
     */
    public boolean isClientUserExist(int user_id) {

        OpenDataBase();
        String selectQuery = "SELECT * FROM " + CLIENT_USERS_TABLE +" WHERE "+ USER_ID + " = "+user_id+";";

        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor != null && cursor.getCount() > 0){
            cursor.close();
            CloseDataBase();
            return true;
        }
        cursor.close();
        CloseDataBase();
        return false;
    }

    /**
     * Removes all rows with this user_id.
     */
    public void deleteRow(int id) {
        OpenDataBase();
        db.delete(CLIENT_USERS_TABLE, USER_ID + " = " +id , null);
        CloseDataBase();
    }

}
