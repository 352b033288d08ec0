/*
 * Holds one lesson row, with Turkish and English names and descriptions, plus the languages it is
 * offered in. Both loaders map rows through cursorToLessonRecord, which runs a second query per
 * lesson to fetch its languages. Loading n lessons therefore makes n + 1 queries on the same
 * DataSource, which must stay open for the whole call. getAllLessonList returns the lessons in
 * ascending id order, and getLessonValueById returns a single lesson.
 */
package com.lanlano.v1.lesson.value;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.lanlano.v1.database.dao.DataSource;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LessonValue implements Serializable{

	private int id;
	private String name;
	private String nameEn;
	private String description;
	private String descriptionEn;
	private int crud;
	private int versionNumber;
	private int questionCount;

	/**
	 * Filled by cursorToLessonRecord from the lesson_lang join; it stays null if that lookup
	 * throws.
	 */
	List<LanguageValue> languageList;
	
	public LessonValue(){
		
	}
	
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getNameEn() {
		return nameEn;
	}
	public void setNameEn(String nameEn) {
		this.nameEn = nameEn;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public String getDescriptionEn() {
		return descriptionEn;
	}
	public void setDescriptionEn(String descriptionEn) {
		this.descriptionEn = descriptionEn;
	}
	public int getCrud() {
		return crud;
	}
	public void setCrud(int crud) {
		this.crud = crud;
	}
	public int getVersionNumber() {
		return versionNumber;
	}
	public void setVersionNumber(int versionNumber) {
		this.versionNumber = versionNumber;
	}

	public int getQuestionCount() {
		return questionCount;
	}

	public void setQuestionCount(int questionCount) {
		this.questionCount = questionCount;
	}

	public List<LanguageValue> getLanguageList() {
		return languageList;
	}

	public void setLanguageList(List<LanguageValue> languageList) {
		this.languageList = languageList;
	}
	
	
	
    public static List<LessonValue> getAllLessonList(DataSource dataSource) {
    	List<LessonValue> lessonValueList = new ArrayList<LessonValue>();
        // The columns come from allLesonColumns, and their order must match positions 0 to 6 as
        // read in cursorToLessonRecord.
        Cursor cursor = dataSource.getDatabase().query(
                "lesson", dataSource.allLesonColumns,
                null, null, null, null, "id ASC");
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
        	LessonValue lessonValue = cursorToLessonRecord(dataSource, cursor);
        	lessonValueList.add(lessonValue);
            cursor.moveToNext();
        }
        cursor.close();
        return lessonValueList;
    }
    
    public static LessonValue getLessonValueById(DataSource dataSource, int lessonId) {
    	// Starts as an empty object, so an unknown id, such as 99 with no row, returns a
    	// LessonValue with id 0 and null descriptions instead of null.
    	LessonValue lessonValue = new LessonValue();
        Cursor cursor = null;
        
        try{
	        String query = "SELECT * FROM lesson WHERE id = " + lessonId +" ; ";
	        SQLiteDatabase database = dataSource.getDatabase();
			cursor = database.rawQuery(query, null); 
	        cursor.moveToFirst();
	        // If several rows matched, the last one would overwrite the others; with a unique id
	        // the loop runs at most once.
	        while (!cursor.isAfterLast()) {
	        	lessonValue = cursorToLessonRecord(dataSource, cursor);
	            cursor.moveToNext();
	        }
        }finally{
        	cursor.close();
        }
        return lessonValue;
    }
    
    /**
     * Maps columns 0 to 6 by position and reads column 0 again as the lesson id for the language
     * lookup. That nested query runs while the outer cursor is still open.
     */
    private static LessonValue cursorToLessonRecord(DataSource dataSource, Cursor cursor) {
    	LessonValue lessonValue = new LessonValue();
    	try{
	    	lessonValue.setId(cursor.getInt(0));
	    	lessonValue.setName(cursor.getString(1));
	    	lessonValue.setNameEn(cursor.getString(2));
	    	lessonValue.setDescription(cursor.getString(3));
	    	lessonValue.setDescriptionEn(cursor.getString(4));
	    	lessonValue.setCrud(cursor.getInt(5));
	    	lessonValue.setVersionNumber(cursor.getInt(6));
	    	
	    	// Any exception, including one from this nested query, is caught below, so the lesson
	    	// is still returned with the fields already set.
	    	lessonValue.setLanguageList(LanguageValue.getLanguageValueList(dataSource, cursor.getInt(0)));
	    	
    	}catch(Exception e){
    		Log.w("cursorToHadithRecord", "An exception occurred at cursorToHadithRecord method :" +e);
    	}
	    return lessonValue;
    }
	
}
