/*
 * Holds one question row, with its question, answer, description, lesson id and language id, and
 * loads every question for one lesson in one language. getQuestionList filters the question table
 * by both ids, walks the cursor and maps each row through cursorToQuestionRecord. That mapper
 * reads columns by position, so it depends on the table's column order. The DataSource must
 * already be open, because this class neither opens nor closes it.
 */
package com.lanlano.v1.lesson.value;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.lanlano.v1.database.dao.DataSource;

import java.util.ArrayList;
import java.util.List;

public class QuestionValue{

	private int id;
	private String questionText;
	private String answerText;
	private String description;
	private int lessonId;
	private int languageId;
	private int crud;
	private int versionNumber;

	public QuestionValue(){
		
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getQuestionText() {
		return questionText;
	}

	public void setQuestionText(String questionText) {
		this.questionText = questionText;
	}

	public String getAnswerText() {
		return answerText;
	}

	public void setAnswerText(String answerText) {
		this.answerText = answerText;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public int getLessonId() {
		return lessonId;
	}

	public void setLessonId(int lessonId) {
		this.lessonId = lessonId;
	}

	public int getLanguageId() {
		return languageId;
	}

	public void setLanguageId(int languageId) {
		this.languageId = languageId;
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

	public static List<QuestionValue> getQuestionList(DataSource dataSource, int lessonId, int languageId) {
		List<QuestionValue> questionValueList = new ArrayList<QuestionValue>();
		// Both ids are ints joined into the SQL text, so lessonId 2 and languageId 5 give "SELECT
		// * FROM question WHERE lesson_id =2 and language_id=5 ; ".
		String query = "SELECT * FROM question WHERE lesson_id ="+ lessonId+" and language_id="+languageId + " ; ";
		SQLiteDatabase database = dataSource.getDatabase();
		Cursor cursor = database.rawQuery(query, null);
		// With no matching rows, the cursor starts past the end, the loop body never runs and an
		// empty list is returned.
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			QuestionValue questionValue = cursorToQuestionRecord(dataSource, cursor);
			questionValueList.add(questionValue);
			cursor.moveToNext();
		}
		// The cursor is closed here only after every row has been mapped.
		cursor.close();
		return questionValueList;
	}
	
    /**
     * Maps columns 0 to 7 by position, following the column order of the question table: id,
     * questionText, answerText, description, lessonId, languageId, crud and versionNumber.
     */
    private static QuestionValue cursorToQuestionRecord(DataSource dataSource, Cursor cursor) {
    	// A read that throws is logged, and the object is still returned with the fields set
    	// before it, while the unread numeric fields stay at 0.
    	QuestionValue questionValue = new QuestionValue();
    	try{
    		questionValue.setId(cursor.getInt(0));
    		questionValue.setQuestionText(cursor.getString(1));
    		questionValue.setAnswerText(cursor.getString(2));
    		questionValue.setDescription(cursor.getString(3));
    		questionValue.setLessonId(cursor.getInt(4));
    		questionValue.setLanguageId(cursor.getInt(5));
    		questionValue.setCrud(cursor.getInt(6));
    		questionValue.setVersionNumber(cursor.getInt(7));
	    	
    	}catch(Exception e){
    		Log.w("cursorToQuestionRecord", "An exception occurred at cursorToQuestionRecord method :" +e);
    	}
	    return questionValue;
    }

	
}
