package com.lanlano.v1.lesson.value;

/**
 * One tab of the lesson screen: its title and the lesson and language it shows; language -1 marks
 * the explanation tab.
 */
public class TabValue {
    private String tabName;
    private int lessonId;
    /**
     * This is 0 until set; only -1 marks the explanation tab.
     */
    private int languageId;

    public String getTabName() {
        return tabName;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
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
}
