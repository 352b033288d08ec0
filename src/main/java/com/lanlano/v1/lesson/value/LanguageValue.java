/*
 * Holds one row of the language table and loads the languages linked to a lesson through the
 * lesson_lang join table. getLanguageValueList runs the join, walks the cursor from its first row
 * until it is past the last, and maps each row by column position through cursorToLanguageRecord.
 * questionCount is never set by either method, so only callers of its setter fill it.
 */
package com.lanlano.v1.lesson.value;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.lanlano.v1.database.dao.DataSource;

import java.util.ArrayList;
import java.util.List;

public class LanguageValue{

	private int id;
	private String name;
	private String description;
	private String seenName;
	private int crud;
	private int versionNumber;
	private int questionCount;
	
	public LanguageValue(){
		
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
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public String getSeenName() {
		return seenName;
	}
	public void setSeenName(String seenName) {
		this.seenName = seenName;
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
	
    public static List<LanguageValue> getLanguageValueList(DataSource dataSource, int lessonId) {
    	List<LanguageValue> languageValueList = new ArrayList<LanguageValue>();
        Cursor cursor = null;
        
        try{
	        // SELECT * over the join lists the language columns first, so positions 0 to 5 in
	        // cursorToLanguageRecord refer to the language table, and the lesson_lang columns
	        // after them are ignored.
	        String query = "SELECT * FROM language l INNER JOIN lesson_lang ll ON l.id = ll.language_id WHERE ll.lesson_id = " + lessonId +" ; ";
	        SQLiteDatabase database = dataSource.getDatabase();
			cursor = database.rawQuery(query, null); 
	        // With no matching rows, moveToFirst leaves the cursor past the end, so the loop is
	        // skipped and an empty list is returned.
	        cursor.moveToFirst();
	        while (!cursor.isAfterLast()) {
	        	LanguageValue languageValue = cursorToLanguageRecord(cursor);
	        	languageValueList.add(languageValue);
	            cursor.moveToNext();
	        }
        }finally{
        	// The finally block closes the cursor even when mapping a row throws partway through
        	// the loop.
        	cursor.close();
        }
        return languageValueList;
    }
    
    /**
     * Reads by position, with seenName in column 2 and description in column 3. If a read throws,
     * the error is logged and the object is returned with only the fields set before it.
     */
    private static LanguageValue cursorToLanguageRecord(Cursor cursor) {
    	LanguageValue languageValue = new LanguageValue();
    	try{
	    	languageValue.setId(cursor.getInt(0));
	    	languageValue.setName(cursor.getString(1));
	    	languageValue.setSeenName(cursor.getString(2));
	    	languageValue.setDescription(cursor.getString(3));
	    	languageValue.setCrud(cursor.getInt(4));
	    	languageValue.setVersionNumber(cursor.getInt(5));
    	}catch(Exception e){
    		Log.w("cursorToLanguageRecord", "An exception occurred at cursorToLanguageRecord method :" +e);
    	}
	    return languageValue;
    }
	
}
