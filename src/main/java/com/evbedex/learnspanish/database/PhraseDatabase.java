/*
 * Gives the app one shared SQLite database of phrases and categories, built by copying a prepared
 * database file from the app's assets rather than by creating tables. The private constructor
 * works out the database path and copies the asset when the file is missing or its stored version
 * differs. It then opens the file for writing through a SQLiteOpenHelper whose create and upgrade
 * hooks do nothing. The query methods turn rows into PhraseItem and Category objects, decrypting
 * the translation column through Decryptor, and setFavorite writes the flag that
 * getFavoritePhrases filters on.
 */
package com.evbedex.learnspanish.database;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.preference.PreferenceManager;

import com.evbedex.learnspanish.R;
import com.evbedex.learnspanish.adapter.Category;
import com.evbedex.learnspanish.adapter.PhraseItem;
import com.evbedex.learnspanish.util.AppUtils;
import com.evbedex.learnspanish.util.Decryptor;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class PhraseDatabase {


    /**
     * Single shared instance; close sets it back to null so the next getInstance call builds and
     * opens a new one.
     */
    private static PhraseDatabase instance;
    /**
     * Overwritten in the constructor with the context's package name.
     */
    public  String packageName = "com.example.learnjapanese";
    /**
     * Expected version of the asset database; it is compared with the "db_version" preference to
     * decide whether to recopy, and it is also passed to SQLiteOpenHelper.
     */
    public int version;
    private SQLiteOpenHelper helper = null;
    private SQLiteDatabase db = null;
    private Context context = null;
    /**
     * The initial value is replaced in the constructor by the parent folder of
     * context.getDatabasePath, which the existence check and the copy both use.
     */
    public  String databaseDir = "data/data/" + packageName + "/databases";
    String databasePath = "";
    String databaseName = "";
    /**
     * Column names come from string resources, so the names shown for phrases and categories are
     * read from whichever columns those resources name.
     */
    String phraseColumn;
    String categoryColumn;

    private PhraseDatabase(Context c, String databaseName) {
        context = c;
        this.databaseName = databaseName;
        packageName = context.getPackageName();
        databaseDir = context.getDatabasePath(this.databaseName).getParent();
        databasePath = databaseDir + "/" + this.databaseName;
        categoryColumn = context.getResources().getString(R.string.category_name_column);
        phraseColumn = context.getResources().getString(R.string.phrase_name_column);
        // version must be set before copyDatabaseFromAssets runs, because that call compares it
        // with the stored preference and would otherwise see 0.
        version = 8;

        // copy database from assets if missing or outdated
        copyDatabaseFromAssets(context, this.databaseName);

        // instance SQLHelper
        helper = new SQLiteOpenHelper(context, this.databaseName, null, version) {

            @Override
            public void onCreate(SQLiteDatabase arg0) {

            }

            @Override
            public void onUpgrade(SQLiteDatabase arg0, int arg1, int arg2) {

            }

        };
        // open database
        openDatabase();
    }

    /**
     * Resolves the file under databaseDir, which the constructor sets before the first call.
     */
    private boolean databaseExists(String dbName) {
        String base_dir = databaseDir + "/";
        String db_name = base_dir + dbName;
        File dbfile = new File(db_name);
        if (dbfile.exists()) {
            return true;
        }
        return false;
    }

    /**
     * Only the first call's context and name are used; later calls return the existing instance
     * whatever name they pass.
     */
    public static PhraseDatabase getInstance(Context c, String name) {
        if (instance == null) {
            instance = new PhraseDatabase(c, name);
        }


        return instance;
    }

    private void openDatabase() {
        db = helper.getWritableDatabase();

    }

    /**
     * Closes the open connection and the helper, and clears the singleton so a later getInstance
     * reopens the file.
     */
    public void close() {
        if (db != null && db.isOpen())
            db.close();
        helper.close();
        instance = null;
    }

    /**
     * Deletes an existing file whose stored "db_version" (1 when never written) differs from
     * version, then copies the asset if no file remains. On a fresh install no file exists, so the
     * asset is copied and 8 is stored; on the next start the stored 8 matches and the file is
     * kept.
     */
    public void copyDatabaseFromAssets(Context context, String dbName) {

        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        if (databaseExists(dbName)) {
            if (sharedPrefs.getInt("db_version", 1) != version) {
                File outdatedFile = new File(databasePath);

                // If the delete fails, the old file stays, the second existence check finds it and
                // no copy is made, leaving the stored version unchanged so the delete is tried
                // again on the next start.
                if (outdatedFile.delete()) {

                } else
                    System.out.println("eo delete dc db");
            }
        }
        if (databaseExists(dbName) == false) {
            try {
                File folder = new File(databaseDir);
                if (folder.exists()) {
                } else {
                    folder.mkdirs();
                }

                AssetManager assetManager = context.getAssets();
                File file = new File(databasePath);
                FileOutputStream myOutput = new FileOutputStream(file);
                InputStream myInput = assetManager.open(dbName);
                BufferedInputStream instream = new BufferedInputStream(
                        myInput);
                int length;
                byte[] buffer = new byte[1024];
                // Copies in 1024-byte chunks until read returns -1 at the end of the stream.
                while ((length = instream.read(buffer, 0, 1024)) != -1) {
                    myOutput.write(buffer, 0, length);
                }
                myOutput.flush();
                myOutput.close();
                myInput.close();
                instream.close();
                // The version is stored only after the whole copy has been written; a copy that
                // throws skips this, so the preference keeps its previous value.
                SharedPreferences.Editor editor = sharedPrefs.edit();
                editor.putInt("db_version", version);
                editor.apply();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Reads every phrase row: the voice column fills the Vietnamese field, which
     * PhraseDetailActivity turns into an audio resource name, and phraseColumn fills the image
     * name. An empty table gives an empty list.
     */
    public ArrayList<PhraseItem> getAllPhrases() {
        ArrayList<PhraseItem> listPhrases = new ArrayList<PhraseItem>();
        String query = "SELECT * FROM " + AppUtils.phraseTableName;
        Cursor c = db.rawQuery(query, null);
        if (c != null && c.getCount() > 0) {
            if (c.moveToFirst()) {
                do {
                    PhraseItem phrase = new PhraseItem();
                    phrase.setId(c.getInt(c.getColumnIndex("_id")));
                    String kor = c.getString(c.getColumnIndex(AppUtils.translationColumn));

                    phrase.setKorean(Decryptor.decrypt(kor));
                    int favor = c.getInt(c.getColumnIndex("favorite"));
                    phrase.setFavorite(favor);
                    phrase.setVietnamese(c.getString(c.getColumnIndex("voice")));
                    phrase.setImageName(c.getString(c.getColumnIndex(phraseColumn)));
                    listPhrases.add(phrase);

                } while (c.moveToNext());
            }
        }
        if (c != null)
            c.close();
        return listPhrases;
    }

    public ArrayList<Category> getCategories() {
        ArrayList<Category> categories = new ArrayList<Category>();

        String query = "select * from category";
        // Only categories with _id below 100 are read, then a "See More" entry with id 100 is
        // always appended, so the list is never empty and that id cannot clash with a row returned
        // here.
        query = query + " where _id" + " < 100";
        Cursor c = db.rawQuery(query, null);
        if (c != null && c.getCount() > 0) {
            if (c.moveToFirst()) {
                do {
                    String name = c.getString(c.getColumnIndex(categoryColumn));
                    int id = c.getInt(c.getColumnIndex("_id"));

                    String image = c.getString(c.getColumnIndex("thumbnail"));
                    categories.add(new Category(name, id, image));
                } while (c.moveToNext());
            }
        }
        if (c != null)
            c.close();
        categories.add(new Category("See More", 100, "ic_seemore"));
        return categories;
    }

    public ArrayList<PhraseItem> getFavoritePhrases() {
        ArrayList<PhraseItem> listPhrases = new ArrayList<PhraseItem>();
        // Matches favorite exactly 1, so only a favor of 1 passed to setFavorite makes a phrase
        // appear here.
        String query = "SELECT * FROM " + AppUtils.phraseTableName + " where favorite = 1";
        Cursor c = db.rawQuery(query, null);
        if (c != null && c.getCount() > 0) {
            if (c.moveToFirst()) {
                do {
                    PhraseItem phrase = new PhraseItem();
                    phrase.setId(c.getInt(c.getColumnIndex("_id")));
                    String kor = c.getString(c.getColumnIndex(AppUtils.translationColumn));

                    phrase.setKorean(Decryptor.decrypt(kor));
                    int favor = c.getInt(c.getColumnIndex("favorite"));
                    phrase.setFavorite(favor);
                    phrase.setVietnamese(c.getString(c.getColumnIndex("voice")));
                    phrase.setImageName(c.getString(c.getColumnIndex(phraseColumn)));
                    listPhrases.add(phrase);

                } while (c.moveToNext());
            }
        }
        if (c != null)
            c.close();
        return listPhrases;
    }

    /**
     * Rows are mapped the same way as in getAllPhrases; a category with no phrases returns an
     * empty list, to which PhraseDetailActivity may still add marker items.
     */
    public ArrayList<PhraseItem> getPhrasesByCategory(int categoryID) {
        ArrayList<PhraseItem> phrases = new ArrayList<PhraseItem>();
        String query = "SELECT * FROM " + AppUtils.phraseTableName + " where category_id = " + categoryID;
        Cursor c = db.rawQuery(query, null);
        if (c != null && c.getCount() > 0) {
            if (c.moveToFirst()) {
                do {
                    PhraseItem phrase = new PhraseItem();
                    phrase.setId(c.getInt(c.getColumnIndex("_id")));
                    String kor = c.getString(c.getColumnIndex(AppUtils.translationColumn));

                    phrase.setKorean(Decryptor.decrypt(kor));
                    int favor = c.getInt(c.getColumnIndex("favorite"));
                    phrase.setFavorite(favor);
                    phrase.setVietnamese(c.getString(c.getColumnIndex("voice")));
                    phrase.setImageName(c.getString(c.getColumnIndex(phraseColumn)));
                    phrases.add(phrase);

                } while (c.moveToNext());
            }
        }

        if (c != null)
            c.close();

        return phrases;
    }

    /**
     * Writes favor unchanged into the favorite column of the row whose _id matches; if no row has
     * that id, nothing changes.
     */
    public void setFavorite(int id, int favor) {
        ContentValues cv = new ContentValues();
        cv.put("favorite", favor);
        String where = "_id = " + id;

        db.update(AppUtils.phraseTableName, cv, where, null);
    }


}
