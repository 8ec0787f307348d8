/*
 * Gives the app one shared access point to a prebuilt SQLite dictionary shipped as an asset.
 * createDataBase copies the asset file into place when no database can be opened there. After
 * that, every query or write method follows the same order: openDatabase sets the shared db field,
 * the statement runs on it, and closeDatabase closes both that handle and the helper's own.
 * Lookups merge the english_to_mizo and mizo_to_english tables into Word objects tagged by source
 * table, while other methods toggle bookmark flags, insert user words and search the abbr table.
 */
package com.melvavex.dictionary.helpers;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.melvavex.dictionary.models.Abbr;
import com.melvavex.dictionary.models.AddedWord;
import com.melvavex.dictionary.models.NewWord;
import com.melvavex.dictionary.models.Word;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * Evaluated during construction, right after the superclass constructor, so building the
     * helper already opens, and if needed creates, the database file whose path is stored here.
     */
    private String DB_PATH = getReadableDatabase().getPath();
    private static String DB_NAME = "en-mz-2020-3-3.sqlite";
    private SQLiteDatabase  db;
    private final Context   context;

    private static DatabaseHelper mInstance = null;

    /**
     * Creation is synchronized so that concurrent first calls still produce a single instance.
     */
    public static DatabaseHelper getInstance(Context ctx) {

        // Uses the application context instead of activity's
        // to keep the single instance of the class throughout the application lifecycle
        synchronized (DatabaseHelper.class) {
            if (mInstance == null) {
                mInstance = new DatabaseHelper(ctx.getApplicationContext());
            }
        }
        return mInstance;
    }


    private DatabaseHelper(Context context) {
        //Constructor
        super(context, DB_NAME, null, 1);
        this.context = context;
    }

    public void createDataBase() {

        // The copy runs only when checkDataBase cannot open a file at the target path, so a file
        // that opens is never overwritten.
        if (!checkDataBase()) {
            this.getReadableDatabase();
            try {
                copyDataBase();
            } catch (IOException e) {
                // The IOException is turned into an Error, which callers catching Exception will
                // not intercept.
                throw new Error("Error copying database");
            }
        }
    }


    private boolean checkDataBase() {
        SQLiteDatabase checkDB = null;
        try {
            // Any failure to open is swallowed and reported only as a false result.
            checkDB = SQLiteDatabase.openDatabase(DB_PATH + DB_NAME, null, SQLiteDatabase.OPEN_READWRITE);
        } catch (SQLiteException e) {
        }
        if (checkDB != null) {
            checkDB.close();
            return true;
        }
        return false;
    }

    private void copyDataBase() throws IOException {
        // Path to the just created empty db
        String outFileName = DB_PATH + DB_NAME;
        //Open your local db as the input stream and the empty db as the output stream; both are
        //closed on every path, a failed read or write included
        try (InputStream myInput = context.getAssets().open(DB_NAME);
             OutputStream myOutput = new FileOutputStream(outFileName)) {
            //transfer bytes from the inputfile to the outputfile
            byte[] buffer = new byte[1024];
            int length;
            // read returns -1 at the end of the stream, which ends the loop.
            while ((length = myInput.read(buffer)) > 0) {
                myOutput.write(buffer, 0, length);
            }
            myOutput.flush();
        }
    }

    public void openDatabase() throws SQLException {
        //Open the database
        String myPath = DB_PATH + DB_NAME;
        // Replaces the shared db handle. Callers pair this with closeDatabase once their statement
        // is done.
        db = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
    }

    public synchronized void closeDatabase() {
        if (db != null)
            db.close();
        // Also closes the helper's own database, the one opened while DB_PATH was initialised.
        super.close();
    }

    /**
     * Left empty because the tables come from the copied asset file rather than being created
     * here.
     */
    public void onCreate(SQLiteDatabase db) {

    }

    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    // Getting words of both directions starting with the query
    public List<Word> getWords(String query) {
        List<Word> result = new ArrayList<>();

        // Each inner SELECT adds a double-quoted constant that SQLite treats as a string literal
        // whose column is named english. The outer query exposes that column as language, holding
        // 'english' or 'mizo' according to the source table. LIMIT 200 caps the merged, sorted
        // result.
        String selectQuery = "SELECT id, _from, _to, _favorite, english as language " +
                "FROM (SELECT *, \"english\" FROM english_to_mizo WHERE _from LIKE ? " +
                "union ALL SELECT *, \"mizo\" FROM mizo_to_english WHERE _from like ?) " +
                "ORDER BY _from ASC " +
                "LIMIT 200";

        openDatabase();

        // Both placeholders get the same prefix pattern. A query of 'ab' binds 'ab%', which
        // matches 'abandon' in either table. An empty query binds '%' and returns the first 200
        // rows of both tables, and a null query becomes the pattern 'null%'.
        Cursor cursor = db.rawQuery(selectQuery, new String[]{query + "%", query + "%"});

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                Word word = new Word();
                word.setId(Integer.parseInt(cursor.getString(0)));
                word.setFrom(cursor.getString(1));
                word.setTo(cursor.getString(2));
                // Columns are read as text and then parsed, so any nonzero _favorite value counts
                // as bookmarked.
                word.setIsFavorite(Integer.parseInt(cursor.getString(3)) != 0);
                word.setLanguage(cursor.getString(4));

                // Adding words to list
                result.add(word);
            } while (cursor.moveToNext());
        }

        cursor.close();
        closeDatabase();
        return result;
    }


    public List<AddedWord> getAddedWords() {
        List<AddedWord> result = new ArrayList<>();

        // Returns the rows above a fixed id cutoff, each labelled with the same fixed source text.
        String selectQuery = "SELECT _from, _to FROM english_to_mizo WHERE id > 19241";

        openDatabase();

        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                AddedWord word = new AddedWord(
                        cursor.getString(0),
                        cursor.getString(1),
                        "User added from v5.0"
                );

                // Adding words to list
                result.add(word);
            } while (cursor.moveToNext());
        }

        cursor.close();
        closeDatabase();
        return result;
    }

    public boolean toggleBookmark(Word word){

        ContentValues values = new ContentValues();
        // Writes the opposite of the flag held by the caller's Word. The Word object itself is not
        // changed and keeps its old flag.
        values.put("_favorite", !word.isFavorite() ? 1 : 0);

        long result;

        openDatabase();

        // The id is matched in the table the word came from, since getWords and getBookmarks read
        // from both tables.
        String table = word.isEnglish() ? "english_to_mizo" : "mizo_to_english";
        result = db.update(table, values, "id="+word.getId(), null);

        closeDatabase();

        // True only if a row with that id was updated.
        return result > 0;
    }

    // Getting Bookmarks
    public List<Word> getBookmarks() {
        List<Word> bookmarkedWords = new ArrayList<>();
        // Uses the same literal-column approach as getWords, filtered on _favorite=1 and with no
        // row cap.
        String selectQuery = "SELECT id, _from, _to, _favorite, english as language " +
                "FROM " +
                "(SELECT *, \"english\" FROM english_to_mizo WHERE _favorite=1 " +
                "union ALL " +
                "SELECT *, \"mizo\" FROM mizo_to_english WHERE _favorite=1) " +
                "ORDER BY _from ASC";

        openDatabase();

        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                Word word = new Word();
                word.setId(Integer.parseInt(cursor.getString(0)));
                word.setFrom(cursor.getString(1));
                word.setTo(cursor.getString(2));
                word.setIsFavorite(Integer.parseInt(cursor.getString(3)) != 0);
                word.setLanguage(cursor.getString(4));

                // Adding words to list
                bookmarkedWords.add(word);
            } while (cursor.moveToNext());
        }

        cursor.close();
        closeDatabase();
        return bookmarkedWords;
    }

    //Insert new word
    public boolean addNewWord(String wordEng, String wordMiz){

        ContentValues values = new ContentValues();

        values.put("_from", wordEng);
        values.put("_to", wordMiz);
        values.put("_favorite", 0);

        long result;

        openDatabase();

        // Words added through this overload always go into the English-to-Mizo table. insert
        // returns the new row id, or -1 on failure.
        result = db.insert("english_to_mizo", null, values);

        closeDatabase();

        return result > 0;
    }

    // Getting abbreviations matching the query
    public List<Abbr> getAbbr(String query) {
        List<Abbr> result = new ArrayList<>();

        String selectQuery = "SELECT * FROM abbr WHERE abbr like ? OR long_form like ? " +
                "ORDER BY abbr ASC";

        openDatabase();

        // Abbreviations match by prefix and long forms match anywhere: a query of 'un' binds 'un%'
        // and '%un%'.
        Cursor cursor = db.rawQuery(selectQuery, new String[]{query + "%", "%" + query + "%"});

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                Abbr abbr = new Abbr();
                // SELECT * is read by position, so the first four columns of the abbr table are
                // taken as id, abbreviation, long form and status, in that order.
                abbr.setId(Integer.parseInt(cursor.getString(0)));
                abbr.setAbbr(cursor.getString(1));
                abbr.setLongForm(cursor.getString(2));
                abbr.setStatus(cursor.getString(3));

                // Adding words to list
                result.add(abbr);
            } while (cursor.moveToNext());
        }

        cursor.close();
        closeDatabase();
        return result;
    }

    //Insert new word
    public boolean addNewWord(NewWord word){

        ContentValues values = new ContentValues();

        values.put("_from", word.from);
        values.put("_to", word.to);
        values.put("_favorite", 0);

        long result;

        openDatabase();

        // The target table is taken from word.type exactly as given, so it has to name one of the
        // dictionary tables.
        result = db.insert(word.type, null, values);

        closeDatabase();

        return result > 0;
    }
}
