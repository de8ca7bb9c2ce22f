/*
 * Keeps a local catalogue of content files grouped by category in SQLite and downloads each file
 * into a contentlibrary folder on external storage. Inserting or updating a row first starts an
 * asynchronous DownloadFile task for its file name, built against the client_url host read from
 * shared preferences at construction, so the row is written while the download still runs. Reads
 * map rows back into CategoryDataObject instances by column position. The connection is a static
 * field opened and closed around each operation, shared by all instances.
 */
package com.ixnorex.georep.model;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.AsyncTask;
import android.os.Environment;

import com.ixnorex.georep.geo_rep_applevel.Constants;
import com.ixnorex.georep.geo_rep_applevel.FileDownloader;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class ContentModel {
    public static final String CONTENT= "content";
    public static final String CONTENT_ID= "content_id";
    /**
     * The file name is stored in a column named city and the file size in an integer column named
     * sdate; readers go by position, so only the schema and writes use these names.
     */
    public static final String FILE_NAME= "city";
    public static final String FILE_SIZE= "sdate";
    public static final String CATEGORY_ID= "category_id";
    public static final String CATEGORY_NAME = "category_name";

    private DataBase databasehelper;
    /**
     * Static handle shared across instances; each open overwrites it and each close closes
     * whatever it holds.
     */
    private static SQLiteDatabase db;
    /**
     * Column order gives the read indexes 0 content id, 1 category id, 2 file name, 3 size, 4
     * category name.
     */
    private static String create_table = "create table " + CONTENT + "(" + CONTENT_ID + " integer,"
            + CATEGORY_ID + " integer," + FILE_NAME + " Text," + FILE_SIZE + " integer,"+ CATEGORY_NAME + " Text);";
/**
 * Read once in the constructor, so later changes to the preference are not seen by an existing
 * instance.
 */
String client_url;

    static class DataBase extends SQLiteOpenHelper {
        public DataBase(Context context) {
            super(context, CONTENT, null, 1);

        }

        @Override
        public void onCreate(SQLiteDatabase sqLiteDatabase) {
            sqLiteDatabase.execSQL(create_table);
            System.out.println(create_table);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // CONTENT is dropped, so onCreate then makes it anew.
            db.execSQL("DROP TABLE IF EXISTS " + CONTENT);
            onCreate(db);        }
    }

    public ContentModel(Context context) {
        this.databasehelper = new DataBase(context);
        SharedPreferences sp = context.getSharedPreferences(Constants.appName, Context.MODE_PRIVATE);
        client_url = sp.getString("client_url", "");
    }

    public void OpenDataBase() {
        db = databasehelper.getWritableDatabase();
    }
    /**
     * Uses the shared handle without opening it, so OpenDataBase must have been called and the
     * handle must still be open.
     */
    public void clearTable()
    {
        db.execSQL("delete from "+ CONTENT);
    }
    public void insert_content(CategoryDataObject obj)
    {
        OpenDataBase();
        ContentValues cv = new ContentValues();
        cv.put(CONTENT_ID,obj.getContent_id());
        cv.put(CATEGORY_ID,obj.getCategory_id());
        cv.put(FILE_NAME,obj.getFilename());
        cv.put(FILE_SIZE,obj.getFile_size());
        cv.put(CATEGORY_NAME,obj.getCategory_name());
        // The download is queued before the row is inserted and finishes independently of it.
        FileInsertInSDCaerd(obj.getFilename());
        db.insert(CONTENT, null, cv);
        CloseDataBase();
    }
    public void FileInsertInSDCaerd(String file_name)
    {
        new DownloadFile().execute("https://" + client_url +"/assets/content/" +  file_name.replaceAll(" ", "%20"), file_name.replaceAll(" ", "%20"));

    }

    public void CloseDataBase() {
        db.close();
    }

    public ArrayList<CategoryDataObject> getAllContent() {
        ArrayList<CategoryDataObject> ContentLIst = new ArrayList<CategoryDataObject>();
        OpenDataBase();
        String selectQuery = "SELECT  * FROM " + CONTENT;
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor != null && cursor.moveToFirst()) {
            do {
                CategoryDataObject obj = new CategoryDataObject();
                obj.setContent_id(Integer.parseInt(cursor.getString(0)));
                obj.setCategory_id(Integer.parseInt(cursor.getString(1)));
                obj.setFilename(cursor.getString(2));
                // Size is stored as an integer but read as text and parsed, so a null size would
                // make parseInt throw.
                obj.setFile_size(Integer.parseInt(cursor.getString(3)));
                obj.setCategory_name(cursor.getString(4));
                ContentLIst.add(obj);
            } while (cursor.moveToNext());
        }
        cursor.close();
        CloseDataBase();
        return ContentLIst;
    }

    public ArrayList<CategoryDataObject> getContentByCategoryId(int category_id) {
        ArrayList<CategoryDataObject> categoryList = new ArrayList<CategoryDataObject>();
        OpenDataBase();
        // Unlike the other lookups, the category id is passed as a bound argument instead of
        // concatenated text.
        Cursor cursor = db.query(CONTENT, null,  CATEGORY_ID + " = ?", new String[] { String.valueOf(category_id) }, null, null, null, null);
        if (cursor != null && cursor.moveToFirst()) {
            do {
                CategoryDataObject obj = new CategoryDataObject();
                obj.setContent_id(Integer.parseInt(cursor.getString(0)));
                obj.setCategory_id(Integer.parseInt(cursor.getString(1)));
                obj.setFilename(cursor.getString(2));
                obj.setFile_size(Integer.parseInt(cursor.getString(3)));
                obj.setCategory_name(cursor.getString(4));

                categoryList.add(obj);
            } while (cursor.moveToNext());
        }
        cursor.close();
        CloseDataBase();
        return categoryList;
    }

    public void update_content(CategoryDataObject obj , int content_id) {

        OpenDataBase();
        ContentValues cv = new ContentValues();
        cv.put(CONTENT_ID,obj.getContent_id());
        cv.put(CATEGORY_ID,obj.getCategory_id());
        cv.put(FILE_NAME,obj.getFilename());
        cv.put(FILE_SIZE,obj.getFile_size());
        cv.put(CATEGORY_NAME,obj.getCategory_name());
        // Updating a row also starts a fresh download of its file, replacing what the task writes
        // to the same local name.
        FileInsertInSDCaerd(obj.getFilename());
        db.update(CONTENT, cv, CONTENT_ID+ "= " + content_id, null);
        CloseDataBase();
    }

    public boolean isContentExist(int content_id) {

        OpenDataBase();
        String selectQuery = "SELECT * FROM " + CONTENT + " WHERE " + CONTENT_ID + " = " + content_id + " ;";
        Cursor cursor = db.rawQuery(selectQuery, null);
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
        db.delete(CONTENT, CONTENT_ID + " = " + id, null);
        CloseDataBase();
    }

    /**
     * Runs on a background thread; the first argument is the URL and the second the local file
     * name.
     */
    public class DownloadFile extends AsyncTask<String,Void,Void> {
        @Override
        protected Void doInBackground(String... strings) {
            String fileUrl = strings[0];
            String fileName = strings[1];
            File extStorageDirectory = Environment.getExternalStorageDirectory();
            File folder = new File(extStorageDirectory.getAbsolutePath(), "contentlibrary");
            // The result of mkdir is ignored; an already existing folder is simply reused.
            folder.mkdir();
            File pdfFile = new File(folder, fileName);
            try {
                // Canonical paths resolve any .. segments, so a name such as ../x, which would
                // land outside contentlibrary, ends the task without downloading.
                String basePath = folder.getCanonicalPath() + File.separator;
                if (!pdfFile.getCanonicalPath().startsWith(basePath)) {
                    return null;
                }
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
            try{
                // createNewFile does nothing when the file already exists; a failure is only
                // printed and the download is still attempted.
                pdfFile.createNewFile();
            }catch (IOException e){
                e.printStackTrace();
            }
            // The URL and target file go to FileDownloader on this background thread.
            FileDownloader.downloadFile(fileUrl, pdfFile);
            return null;
        }
    }

}
