/*
 * Mutable record pairing a lessonId with a languageId, plus the same crud and versionNumber ints
 * as LanguageValue. Accessors pass values straight through with no checks, and any field never set
 * reads as 0.
 */
package com.lanlano.v1.value.sync;

public class LessonLangValue {
    private int lessonId;
    private int languageId;
    private int crud;
    private int versionNumber;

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
}
