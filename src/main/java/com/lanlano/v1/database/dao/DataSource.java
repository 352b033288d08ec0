/*
 * Data access layer over one SQLite database opened through MySQLiteHelper. It handles three
 * groups of tables: a words table, per-language "entrance" and "hadith" tables whose names are the
 * base name plus the languageCTE suffix, and five sync tables (language, lesson, lesson_lang,
 * question, version) refilled from downloaded values. Callers must call open() before any query or
 * insert, because every such method uses the database handle that open() sets. Rows are turned
 * into value objects by private cursorTo... helpers that read columns by position, so column order
 * in queries and table definitions must stay aligned.
 */
package com.lanlano.v1.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.Html;
import android.util.Log;

import com.lanlano.v1.database.action.MySQLiteHelper;
import com.lanlano.v1.database.value.Entrance;
import com.lanlano.v1.database.value.Saying;
import com.lanlano.v1.database.value.Word;
import com.lanlano.v1.value.GeneralValues;
import com.lanlano.v1.value.sync.LanguageValue;
import com.lanlano.v1.value.sync.LessonLangValue;
import com.lanlano.v1.lesson.value.LessonValue;
import com.lanlano.v1.lesson.value.QuestionValue;
import com.lanlano.v1.value.sync.VersionValue;

import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Holds one helper and the writable database it hands out; the handle is null until open() runs.
 */
public class DataSource {

    // Database fields
    private SQLiteDatabase database;
    /**
     * Created in the constructor and owns the database connection; close() goes through it.
     */
    private MySQLiteHelper dbHelper;

    /**
     * Lesson table columns in the same order and spelling as the keys written by
     * createSyncLessonData.
     */
    public String[] allLesonColumns=
            { "id",
                    "name",
                    "name_en",
                    "description",
                    "description_en",
                    "crud",
                    "versionnumber"};

    /**
     * Projection order matters: cursorToWord reads by index, so id must stay at 0, type at 1,
     * content at 2 and media at 4.
     */
    private String[] allWordsColumns=
            { "id",
                    "type",
                    "content",
                    "date",
                    "media"};


    /**
     * Index order id, content, description, date is what cursorToEntranceRecord expects.
     */
    private String[] allEntranceColumns=
            { "id",
                    "content",
                    "description",
                    "date"};


    /**
     * Index order id, content, content_ar, date is what cursorToHadithRecord expects.
     */
    private String[] allHadithColumns=
            { "id",
                    "content",
                    "content_ar",
                    "date"};






    /**
     * Creating the helper opens nothing; the database is only obtained later in open().
     */
    public DataSource(Context context) {
        dbHelper = new MySQLiteHelper(context);
    }

    public void open() throws SQLException {
        // Must run before any other data method, otherwise the database field is still null.
        database = dbHelper.getWritableDatabase();
    }

    public void close() {
        // Closing the helper also closes the database it handed out, so the handle must not be
        // used afterwards.
        dbHelper.close();
    }


    public MySQLiteHelper getDbHelper() {
        return dbHelper;
    }

    /**
     * Inserts a word with only content and a timestamp, then reads the row back by its new id so
     * the returned Word carries the assigned id and whatever type and media the table stored.
     */
    public Word createWord(String content) {
        ContentValues values = new ContentValues();
        values.put("content", content);
        // The stored date uses the default locale's date-time style, so the text form of this
        // column can differ between devices.
        values.put( "date" , SimpleDateFormat.getDateTimeInstance().format(new Date()) );
        long insertId = database.insert("words", null, values);
        Log.w("createWord", "A new Word is created with id ="+insertId);
        // The re-query uses the id returned by insert, so it depends on that insert having
        // succeeded.
        Cursor cursur = database.query("words",allWordsColumns, "id = "+insertId,null,null,null,null);
        cursur.moveToFirst();
        Word newWord = cursorToWord(cursur);
        cursur.close();
        return newWord;
    }

    public void deleteWord(Word word) {
        long id = word.getId();
        database.delete("words", "id"
                + " = " + id, null);
        Log.w("deleteWord", "A word is deleted with id = " + id);
    }

    /**
     * Newest first: rows are ordered by id descending, so the highest id is at index 0 of the
     * result.
     */
    public List<Word> getAllWords() {
        List<Word> words = new ArrayList<>();

        Cursor cursor = database.query("words",
                allWordsColumns, null, null, null, null, "id DESC");

        cursor.moveToFirst();

        while (!cursor.isAfterLast()) {
            Word word = cursorToWord(cursor);
            words.add(word);
            cursor.moveToNext();
        }

        cursor.close();
        return words;
    }

    /**
     * Reads fixed positions from a cursor built with allWordsColumns; the date at index 3 is not
     * copied into the Word.
     */
    private Word cursorToWord(Cursor cursor) {
        Word word = new Word();
        word.setId(cursor.getLong(0));
        word.setType(cursor.getInt(1)); //type
        word.setContent( cursor.getString(2)); //content
        word.setMedia( cursor.getInt(4)); //media
        return word;
    }




    /*
     * EntranceRecord Operations
     * */

    public long createEntraceRecord( Entrance entranceRecord ,String languageCTE) throws ParseException {
        ContentValues values = new ContentValues();
        values.put("content", entranceRecord.getContent());
        values.put("description", entranceRecord.getDescription() );
        values.put("date", String.valueOf(entranceRecord.getDate()) );
        long insertId = database.insert("entrance"+languageCTE, null, values);
        Log.w("createEntranceRecord", "An Entrance record is created with id "+insertId);
        return insertId;
    }

    public void deleteEntranceRecord( Entrance entranceRecord ,String languageCTE) {
        long id = entranceRecord.getId();
        database.delete("entrance"+languageCTE, "id"
                + " = " + id, null);
        Log.w("deleteEntranceRecord", "Entrance record: deleted with id:" + id);
    }

    /**
     * Empties the table by dropping and re-creating it from the helper's create statement, so the
     * schema always matches what MySQLiteHelper defines.
     */
    public void deleteAllEntranceRecords( String languageCTE) {
        database.execSQL("DROP TABLE IF EXISTS entrance" + languageCTE);
        Log.w("deleteAllEntranceRecord", "Entrance Table is droped");
        database.execSQL(MySQLiteHelper.getTableEntranceCreateStatement(languageCTE));
        Log.w("deleteAllEntranceRecord", "Entrance Table is recreated");
    }

    /**
     * Same drop-and-recreate approach as the entrance table, using the hadith create statement.
     */
    public void deleteAllHadithRecords( String languageCTE) {
        database.execSQL("DROP TABLE IF EXISTS hadith" + languageCTE);
        Log.w("deleteAllHadithRecords", "Hadith Table is droped");
        database.execSQL(MySQLiteHelper.getTableHadithCreateStatement(languageCTE));
        Log.w("deleteAllHadithRecords", "Hadith Table is recreated");
    }

    /**
     * Sorted by id ascending; getLastInsertedEntranceRecord relies on this order to take the last
     * element as the newest row.
     */
    public List<Entrance> getAllEntranceRecords(String languageCTE) throws ParseException {
        List<Entrance> entranceRecords = new ArrayList<>();

        Cursor cursor = database.query("entrance"+languageCTE,
                allEntranceColumns, null, null, null, null, "id ASC");

        cursor.moveToFirst();

        while (!cursor.isAfterLast()) {
            Entrance entranceRecord = cursorToEntranceRecord(cursor);
            entranceRecords.add(entranceRecord);
            cursor.moveToNext();
        }

        cursor.close();
        return entranceRecords;
    }

    /**
     * Returns a blank Entrance, not null, when no row has the given id, so callers cannot tell
     * "missing" apart by a null check.
     */
    public Entrance getEntranceRecord(int id,String languageCTE) {
        Cursor cursor=null;
        Entrance entranceRecord = new Entrance();

        try {
            // "select *" returns columns in the table's definition order, which
            // cursorToEntranceRecord assumes is id, content, description, date.
            String query = "select * from entrance" + languageCTE
                     + " where id=?"
                     ;
            // The id is bound as a string argument; SQLite compares it against the integer id
            // column.
            cursor = database.rawQuery(query, new String[]{""+id});

            if(cursor.getCount() > 0) {
                cursor.moveToFirst();
                entranceRecord = cursorToEntranceRecord(cursor);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        } finally {
            cursor.close();
        }

        return entranceRecord;
    }

    /**
     * Finds the row whose date text equals today's date in the "yyyy-MM-dd" pattern, so only rows
     * stored in exactly that pattern can match.
     */
    public Entrance getTodaysEntranceRecord(String languageCTE) throws ParseException {
        Cursor cursor=null;
        Entrance entranceRecord = new Entrance();

        String date = GeneralValues.getCurrentDateAsString("yyyy-MM-dd");
        try {
            String query = "select * from entrance" + languageCTE
                    + " where date=?"
                    ;
            cursor = database.rawQuery(query, new String[]{""+date});

            // If several rows share today's date, only the first one the cursor returns is used;
            // with none, a blank Entrance is returned.
            if(cursor.getCount() > 0) {
                cursor.moveToFirst();
                entranceRecord = cursorToEntranceRecord(cursor);
            }
        } finally {
            cursor.close();
        }

        return entranceRecord;
    }


    /**
     * Picks one row at random with ORDER BY RANDOM() LIMIT 1; an empty table yields a blank Saying
     * rather than null.
     */
    public Saying getRandomHadith(String languageCTE)
    {
        Saying sayingRecord=new Saying();

        Cursor c = database.rawQuery("SELECT * FROM hadith"+languageCTE+" ORDER BY RANDOM() LIMIT 1", null);
        if(c.getCount() > 0){
            c.moveToFirst();

            sayingRecord=cursorToHadithRecord(c);
        }
        c.close();
        return sayingRecord;
    }

    /**
     * Any exception while reading is logged and swallowed, so the caller may get a partly filled
     * Entrance; for example, a failure at index 2 leaves the description and date unset.
     */
    private Entrance cursorToEntranceRecord(Cursor cursor) throws ParseException {
        Entrance entranceRecord = new Entrance();
        try {
            entranceRecord.setId( cursor.getLong(0));
            entranceRecord.setContent( cursor.getString(1));
            entranceRecord.setDescription( cursor.getString(2));
            entranceRecord.setDate( cursor.getString(3));

        } catch (Exception ex ) {
            Log.w("cursorToEntranceRecord","An exception occurred at cursorToEntranceRecord method"+ex);
        }
        return entranceRecord;
    }

    /**
     * Loads every row just to take the last one. Returns null on an empty table, unlike
     * getEntranceRecord, which returns a blank object.
     */
    public Entrance  getLastInsertedEntranceRecord(String languageCTE) throws ParseException {
        List<Entrance> entranceRecords = getAllEntranceRecords(languageCTE);

        Entrance lastEntranceRecord = null;

        if(entranceRecords.size() >0)
            lastEntranceRecord = entranceRecords.get(entranceRecords.size() -1 );

        return lastEntranceRecord;
    }

    /*
     * Hadith Records OPerations
     * */
    public long createHadithRecord( Saying sayingRecord ,String languageCTE) throws ParseException {
        ContentValues values = new ContentValues();
        values.put("content", sayingRecord.getContent());
        values.put("content_ar", sayingRecord.getContentAr() );
        values.put("date", sayingRecord.getDate() );
        long insertId = database.insert("hadith"+languageCTE, null, values);
        Log.w("createEntranceRecord", "An Hadith record is created with id "+insertId);
        return insertId;
    }

    /**
     * Counts by running a full select and taking the cursor's row count. The finally block closes
     * the cursor after the count is read.
     */
    public int getEntranceTotalCount(String languageCTE){
        Cursor cursor=null;

        try{
            String sql = "Select * from entrance"+languageCTE;
            cursor = database.rawQuery(sql, null);
            return cursor.getCount();
        }finally {cursor.close();}
    }

    /**
     * Counts the hadith rows the same way as getEntranceTotalCount.
     */
    public int getHadithTotalCount(String languageCTE){
        Cursor cursor=null;

        try{
            String sql = "Select * from hadith"+languageCTE;
            cursor = database.rawQuery(sql, null);
            return cursor.getCount();
        }finally {cursor.close();}
    }

    /**
     * Depends on getAllHadithRecords ordering by id ascending, so the final element is the row
     * with the highest id; null when the table is empty.
     */
    public Saying getLastInsertedHadithRecord(String languageCTE) throws ParseException {
        List<Saying> sayingRecord = getAllHadithRecords(languageCTE);

        Saying lastRecord = null;

        if(sayingRecord.size() >0)
            lastRecord = sayingRecord.get(sayingRecord.size() -1 );

        return lastRecord;
    }


    public void deleteHadithRecord( Saying sayingRecord ,String languageCTE) {
        long id = sayingRecord.getId();
        database.delete("hadith"+languageCTE, "id"
                + " = " + id, null);
        Log.w("deleteHadithRecord", "Hadith record : deleted with id:" + id);
    }

    /**
     * The explicit projection fixes the column order that cursorToHadithRecord reads, whatever the
     * table definition order is.
     */
    public List<Saying> getAllHadithRecords(String languageCTE) throws ParseException {
        List<Saying> sayingRecords = new ArrayList<>();

        Cursor cursor = database.query("hadith"+languageCTE,
                allHadithColumns, null, null, null, null, "id ASC");

        cursor.moveToFirst();

        while (!cursor.isAfterLast()) {
            Saying sayingRecord = cursorToHadithRecord(cursor);
            sayingRecords.add(sayingRecord);
            cursor.moveToNext();
        }

        cursor.close();
        return sayingRecords;
    }

    /**
     * Matches on today's date as "yyyy-MM-dd" text and returns the first match, or a blank Saying
     * when none exists.
     */
    public Saying getTodaysHadithRecord(String languageCTE) throws ParseException {
        Cursor cursor=null;
        Saying sayingRecord = new Saying();

        String date = GeneralValues.getCurrentDateAsString("yyyy-MM-dd");
        try {
            String query = "select * from hadith" + languageCTE
                    + " where date=?"
                    ;
            cursor = database.rawQuery(query, new String[]{""+date});

            if(cursor.getCount() > 0) {
                cursor.moveToFirst();
                sayingRecord = cursorToHadithRecord(cursor);
            }
        } finally {
            cursor.close();
        }

        return sayingRecord;
    }

    /**
     * Like the entrance mapper, any read failure is only logged, and the fields set before the
     * failure are kept.
     */
    private Saying cursorToHadithRecord(Cursor cursor) {
        Saying sayingRecord = new Saying();
        try {
            sayingRecord.setId( cursor.getLong(0));
            sayingRecord.setContent( cursor.getString(1));
            sayingRecord.setContentAr( cursor.getString(2));
            sayingRecord.setDate( cursor.getString(3));

        } catch (Exception ex ) {
            Log.w("cursorToHadithRecord","An exception occurred at cursorToHadithRecord method :"+ex);
        }
        return sayingRecord;
    }

    /*
     * The following operations are for the sync process
     * deleteAllSyncTables
     * createSyncLanguageData
     * createSyncLessonData
     * createSyncLessonLangData
     * createSyncQuestionData
     * createSyncVersionData
     *
     * */

    public void deleteAllSyncTables(){
        database.execSQL("DROP TABLE IF EXISTS " + MySQLiteHelper.TABLE_LANGUAGE);
        database.execSQL("DROP TABLE IF EXISTS " + MySQLiteHelper.TABLE_LESSON);
        database.execSQL("DROP TABLE IF EXISTS " + MySQLiteHelper.TABLE_LESSON_LANG);
        database.execSQL("DROP TABLE IF EXISTS " + MySQLiteHelper.TABLE_QUESTION);
        database.execSQL("DROP TABLE IF EXISTS " + MySQLiteHelper.TABLE_VERSION);
        Log.w("deleteAllSyncTables", "All Sync Tables are droped");
        database.execSQL(MySQLiteHelper.DATABASE_CREATE_LANGUAGE_TABLE);
        database.execSQL(MySQLiteHelper.DATABASE_CREATE_LESSON_TABLE);
        database.execSQL(MySQLiteHelper.DATABASE_CREATE_LESSON_LANG_TABLE);
        database.execSQL(MySQLiteHelper.DATABASE_CREATE_QUESTION_TABLE);
        database.execSQL(MySQLiteHelper.DATABASE_CREATE_VERSION_TABLE);
        Log.w("deleteAllSyncTables", "All Sync Tables are recreated");
    }

    /**
     * Keeps the source id instead of letting the table assign one. Html.fromHtml parses the markup
     * and String.valueOf turns the result into plain text, so tags are removed and entities
     * decoded before storage.
     */
    public long createSyncLanguageData(LanguageValue languageValue) throws ParseException {
        ContentValues values = new ContentValues();
        values.put("id", languageValue.getId());
        values.put("name", String.valueOf(Html.fromHtml(languageValue.getName())));
        values.put("seen_name", String.valueOf(Html.fromHtml(languageValue.getSeenName()) ));
        // A null description becomes an empty string before parsing; name and seen_name get no
        // such substitution.
        values.put("description", String.valueOf(Html.fromHtml(languageValue.getDescription()==null?"":languageValue.getDescription()) ));
        values.put("crud", languageValue.getCrud() );
        values.put("versionnumber", languageValue.getVersionNumber());

        long insertId = database.insert("language", null, values);
        Log.w("createSyncLanguageData", "A Language sync date is created with id "+insertId);
        return insertId;
    }

    /**
     * Same HTML-to-plain-text handling as the language sync: the source id is kept, and the
     * optional descriptions are turned into empty strings when null.
     */
    public long createSyncLessonData(LessonValue lessonValue) throws ParseException {
        ContentValues values = new ContentValues();
        values.put("id", lessonValue.getId());
        values.put("name", String.valueOf( Html. fromHtml( lessonValue.getName()) ));
        values.put("name_en", String.valueOf( Html. fromHtml( lessonValue.getNameEn()) ) );
        values.put("description",String.valueOf( Html. fromHtml( lessonValue.getDescription()==null?"": lessonValue.getDescription()) ) );
        values.put("description_en",String.valueOf( Html. fromHtml( lessonValue.getDescriptionEn()==null?"": lessonValue.getDescriptionEn()) ) );
        values.put("crud", lessonValue.getCrud() );
        values.put("versionnumber", lessonValue.getVersionNumber());

        long insertId = database.insert("lesson", null, values);
        Log.w("createSyncLessonData", "A Lesson sync date is created with id "+insertId);
        return insertId;
    }

    /**
     * Link row between a lesson and a language; no id is supplied, so the returned value is the
     * table's own row id.
     */
    public long createSyncLessonLangData(LessonLangValue lessonLangValue) throws ParseException {
        ContentValues values = new ContentValues();
        values.put("lesson_id", lessonLangValue.getLessonId());
        values.put("language_id", lessonLangValue.getLanguageId());
        values.put("crud", lessonLangValue.getCrud() );
        values.put("versionnumber", lessonLangValue.getVersionNumber());

        long insertId = database.insert("lesson_lang", null, values);
        Log.w("createSyncLessonLang", "A LessonLang sync date is created with id "+insertId);
        return insertId;
    }

    /**
     * Question and answer text go through HTML-to-text conversion without a null guard; only the
     * description is defaulted to an empty string.
     */
    public long createSyncQuestionData(QuestionValue questionValue) throws ParseException {
        ContentValues values = new ContentValues();
        values.put("id", questionValue.getId());
        values.put("question_text", String.valueOf( Html. fromHtml( questionValue.getQuestionText() ) ));
        values.put("answer_text", String.valueOf( Html. fromHtml( questionValue.getAnswerText() ) ) );
        values.put("description" ,   String.valueOf(Html.fromHtml((questionValue.getDescription()==null?"":questionValue.getDescription()) ) ) );
        values.put("lesson_id", questionValue.getLessonId());
        values.put("language_id", questionValue.getLanguageId());
        values.put("crud", questionValue.getCrud() );
        values.put("versionnumber", questionValue.getVersionNumber());

        long insertId = database.insert("question", null, values);
        Log.w("createSyncQuestionData", "A Question sync date is created with id "+insertId);
        return insertId;
    }

    /**
     * Stores only the version number; the returned value is the new row's id, not the version.
     */
    public long createSyncVersionData(VersionValue versionValue) throws ParseException {
        ContentValues values = new ContentValues();
        values.put("versionnumber", versionValue.getVersionNumber());

        long insertId = database.insert("version", null, values);
        Log.w("createSyncVersionData", "A Version sync date is created with id "+insertId);
        return insertId;
    }

    /**
     * Returns the raw handle, which is null until open() is called and unusable after close().
     */
    public SQLiteDatabase getDatabase() {
        return database;
    }
}
