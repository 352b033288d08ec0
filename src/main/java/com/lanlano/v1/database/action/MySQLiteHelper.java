/*
 * Defines the app's SQLite schema and creates or resets it through SQLiteOpenHelper. Table and
 * column names are public constants for the data layer. Most tables have fixed CREATE statements,
 * while the entrance and hadith tables are built per language by appending a suffix such as "_tr"
 * to a base name. onCreate runs every CREATE statement on a new database. When the stored version
 * is lower than DATABASE_VERSION, onUpgrade drops every table and calls onCreate, so any upgrade
 * discards all stored rows.
 */
package com.lanlano.v1.database.action;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class MySQLiteHelper extends SQLiteOpenHelper {

    public static final String TABLE_WORDS = "words";
    public static final String COLUMN_ID = "id";
    public static final String COLUMN_TYPE = "type";
    public static final String COLUMN_CONTENT = "content";
    public static final String COLUMN_MEDIA = "media";
    public static final String COLUMN_DATE = "date";

    /**
     * The DEFAULT names serve only as base names: onCreate makes only the suffixed tables, so no
     * table named plain "entrance" or "hadith" is created here.
     */
    public static final String TABLE_ENTRANCE_DEFAULT = "entrance";
    public static final String TABLE_ENTRANCE_TR = "entrance_tr";
    public static final String TABLE_ENTRANCE_EN = "entrance_en";
    public static final String TABLE_ENTRANCE_DU = "entrance_du";
    public static final String TABLE_ENTRANCE_DE = "entrance_de";
    public static final String TABLE_HADITH_DEFAULT = "hadith";
    public static final String TABLE_HADITH_TR = "hadith_tr";
    public static final String TABLE_HADITH_EN = "hadith_en";
    public static final String TABLE_HADITH_DU = "hadith_du";
    public static final String TABLE_HADITH_DE = "hadith_de";
    public static final String TABLE_HADITH_AR = "hadith_ar";
    /**
     * Only the hadith tables have this column, and it is the one content column that may be null.
     */
    public static final String COLUMN_CONTENT_AR = "content_ar";
    private static final String DATABASE_NAME = "osmanlimedreseilimleri.db";
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on existing databases, which wipes
     * and rebuilds the whole schema.
     */
    private static final int DATABASE_VERSION = 16;

    public static final String TABLE_LANGUAGE = "language";
    public static final String COLUMN_NAME = "name";
    public static final String COLUMN_SEEN_NAME = "seen_name";
    public static final String COLUMN_DESCRIPTION = "description";
    public static final String COLUMN_CRUD = "crud";
    public static final String COLUMN_VERSIONNUMBER = "versionnumber";


    public static final String TABLE_LESSON = "lesson";
    public static final String COLUMN_NAME_EN = "name_en";
    public static final String COLUMN_DESCRIPTION_EN = "description_en";

    public static final String TABLE_LESSON_LANG = "lesson_lang";
    public static final String COLUMN_LESSON_ID = "lesson_id";
    public static final String COLUMN_LANGUAGE_ID = "language_id";

    public static final String TABLE_QUESTION = "question";
    public static final String COLUMN_QUESTION_TEXT = "question_text";
    public static final String COLUMN_ANSWER_TEXT = "answer_text";

    public static final String TABLE_VERSION = "version";


    /**
     * AUTOINCREMENT stops SQLite from reusing the ids of deleted rows.
     */
    public static final String DATABASE_CREATE_WORD_TABLE = "CREATE TABLE words    (\n"
            + "id    integer NOT NULL  PRIMARY KEY AUTOINCREMENT,\n"
            + "type    integer NOT NULL DEFAULT 1,\n"
            + "content    text NOT NULL, \n"
            + "media    integer NOT NULL DEFAULT 1, \n"
            + "date    date NOT NULL DEFAULT sysdate \n"
            + ");";

    /**
     * The crud and versionnumber columns, both with defaults, recur in the language, lesson,
     * lesson_lang and question tables.
     */
    public static final String DATABASE_CREATE_LANGUAGE_TABLE = "CREATE TABLE language    (\n"
            + "id    integer NOT NULL  PRIMARY KEY AUTOINCREMENT,\n"
            + "name    text NOT NULL, \n"
            + "seen_name    text NOT NULL, \n"
            + "description    text NOT NULL, \n"
            + "crud    integer NOT NULL DEFAULT 0,\n"
            + "versionnumber    integer NOT NULL DEFAULT 1 \n"
            + ");";

    public static final String DATABASE_CREATE_LESSON_TABLE = "CREATE TABLE lesson    (\n"
            + "id    integer NOT NULL  PRIMARY KEY AUTOINCREMENT,\n"
            + "name    text NOT NULL, \n"
            + "name_en    text NOT NULL, \n"
            + "description    text NOT NULL, \n"
            + "description_en    text NOT NULL, \n"
            + "crud    integer NOT NULL DEFAULT 0,\n"
            + "versionnumber    integer NOT NULL DEFAULT 1 \n"
            + ");";


    /**
     * lesson_lang has no primary key. Each row links one lesson to one language, and nothing in
     * this schema stops the same pair from being stored twice.
     */
    public static final String DATABASE_CREATE_LESSON_LANG_TABLE = "CREATE TABLE lesson_lang    (\n"
            + "lesson_id    integer NOT NULL,\n"
            + "language_id    integer NOT NULL, \n"
            + "crud    integer NOT NULL DEFAULT 0,\n"
            + "versionnumber    integer NOT NULL DEFAULT 1 \n"
            + ");";

    /**
     * Each question carries its own lesson_id and language_id, so a question belongs to one lesson
     * in one language.
     */
    public static final String DATABASE_CREATE_QUESTION_TABLE = "CREATE TABLE question    (\n"
            + "id    integer NOT NULL  PRIMARY KEY AUTOINCREMENT,\n"
            + "question_text    text NOT NULL, \n"
            + "answer_text    text NOT NULL, \n"
            + "description    text NOT NULL, \n"
            + "lesson_id    integer NOT NULL,\n"
            + "language_id    integer NOT NULL, \n"
            + "crud    integer NOT NULL DEFAULT 0,\n"
            + "versionnumber    integer NOT NULL DEFAULT 1 \n"
            + ");";

    /**
     * The version table holds only its key column.
     */
    public static final String DATABASE_CREATE_VERSION_TABLE = "CREATE TABLE version    (\n"
            + "versionnumber    integer NOT NULL  PRIMARY KEY AUTOINCREMENT\n"
            + ");";

    public MySQLiteHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * lang is appended directly to the base name, so "_tr" gives "entrance_tr". The suffixes
     * passed in onCreate produce the TABLE_ENTRANCE names that onUpgrade drops.
     */
    public static String getTableEntranceCreateStatement(String lang) {
        return "CREATE TABLE " + TABLE_ENTRANCE_DEFAULT + lang + "    (\n"
                + "id    integer NOT NULL  PRIMARY KEY AUTOINCREMENT,\n"
                + "content   text NOT NULL,\n"
                + "description   text NOT NULL, \n"
                + "date text NOT NULL \n"
                + ");";
    }

    /**
     * Hadith tables use the same naming scheme, so "_ar" gives "hadith_ar". Unlike the entrance
     * tables, they have content_ar and no description column.
     */
    public static String getTableHadithCreateStatement(String lang) {
        return "CREATE TABLE hadith"
                + lang + " ("
                + "\nid integer NOT NULL PRIMARY KEY AUTOINCREMENT, "
                + "\ncontent text NOT NULL, "
                + "\ncontent_ar text, \ndate text NOT NULL "
                + "\n" + ");";
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // The statements run in order. SQLiteOpenHelper wraps onCreate in a transaction, so a
        // failing statement leaves no partial schema.
        sqLiteDatabase.execSQL(DATABASE_CREATE_WORD_TABLE);
        sqLiteDatabase.execSQL(getTableEntranceCreateStatement("_tr"));
        sqLiteDatabase.execSQL(getTableEntranceCreateStatement("_en"));
        sqLiteDatabase.execSQL(getTableEntranceCreateStatement("_du"));
        sqLiteDatabase.execSQL(getTableEntranceCreateStatement("_de"));
        // There are five hadith tables, one more than the entrance tables, because of the extra
        // "_ar" table.
        sqLiteDatabase.execSQL(getTableHadithCreateStatement("_tr"));
        sqLiteDatabase.execSQL(getTableHadithCreateStatement("_en"));
        sqLiteDatabase.execSQL(getTableHadithCreateStatement("_du"));
        sqLiteDatabase.execSQL(getTableHadithCreateStatement("_de"));
        sqLiteDatabase.execSQL(getTableHadithCreateStatement("_ar"));
        sqLiteDatabase.execSQL(DATABASE_CREATE_LANGUAGE_TABLE);
        sqLiteDatabase.execSQL(DATABASE_CREATE_LESSON_TABLE);
        sqLiteDatabase.execSQL(DATABASE_CREATE_LESSON_LANG_TABLE);
        sqLiteDatabase.execSQL(DATABASE_CREATE_QUESTION_TABLE);
        sqLiteDatabase.execSQL(DATABASE_CREATE_VERSION_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        Log.w(MySQLiteHelper.class.getName(),
                " Upgrading database from version " + oldVersion + " to "
                        + newVersion + ", which will destroy all old data");
        // Each DROP uses IF EXISTS, so a table missing from an older schema causes no error. This
        // list must name every table that onCreate makes, or the recreate below would fail on a
        // table that still exists.
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + TABLE_WORDS);
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + TABLE_ENTRANCE_TR);
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + TABLE_ENTRANCE_EN);
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + TABLE_ENTRANCE_DU);
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + TABLE_ENTRANCE_DE);
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + TABLE_HADITH_TR);
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + TABLE_HADITH_EN);
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + TABLE_HADITH_DU);
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + TABLE_HADITH_DE);
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + TABLE_HADITH_AR);
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + TABLE_LANGUAGE);
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + TABLE_LESSON);
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + TABLE_LESSON_LANG);
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + TABLE_QUESTION);
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + TABLE_VERSION);

        // Recreating through onCreate gives the same schema as a fresh install, with every table
        // empty.
        onCreate(sqLiteDatabase);
    }
}
