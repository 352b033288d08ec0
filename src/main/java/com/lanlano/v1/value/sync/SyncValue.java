/*
 * Bundles one sync payload: lists of language, lesson, lesson-language link and question values,
 * plus a single VersionValue. Each setter stores the list reference it is given, and each getter
 * returns that same reference, so a caller's later changes to the list show up in the payload. Any
 * list that is never set stays null.
 */
package com.lanlano.v1.value.sync;

import com.lanlano.v1.lesson.value.LessonValue;
import com.lanlano.v1.lesson.value.QuestionValue;

import java.util.List;

public class SyncValue {
    private List<LanguageValue> languageValues;
    private List<LessonValue> lessonValues;
    private List<LessonLangValue> lessonLangValues;
    private List<QuestionValue> questionValues;
    /**
     * This is the only member that is not a list, and it stays null until setVersionValue is
     * called.
     */
    private VersionValue versionValue;

    public List<LanguageValue> getLanguageValues() {
        return languageValues;
    }

    public void setLanguageValues(List<LanguageValue> languageValues) {
        this.languageValues = languageValues;
    }

    public List<LessonValue> getLessonValues() {
        return lessonValues;
    }

    public void setLessonValues(List<LessonValue> lessonValues) {
        this.lessonValues = lessonValues;
    }

    public List<LessonLangValue> getLessonLangValues() {
        return lessonLangValues;
    }

    public void setLessonLangValues(List<LessonLangValue> lessonLangValues) {
        this.lessonLangValues = lessonLangValues;
    }

    public List<QuestionValue> getQuestionValues() {
        return questionValues;
    }

    public void setQuestionValues(List<QuestionValue> questionValues) {
        this.questionValues = questionValues;
    }

    public VersionValue getVersionValue() {
        return versionValue;
    }

    public void setVersionValue(VersionValue versionValue) {
        this.versionValue = versionValue;
    }
}
