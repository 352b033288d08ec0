/*
 * Wraps a list of LessonValue objects behind a getter and setter for JSON binding; the list stays
 * null until set.
 */
package com.lanlano.v1.update.value;

import com.lanlano.v1.lesson.value.LessonValue;

import java.util.List;

public class LessonRestValue {

    List<LessonValue> lessonValues;

    public List<LessonValue> getLessonValues() {
        return lessonValues;
    }

    public void setLessonValues(List<LessonValue> lessonValues) {
        this.lessonValues = lessonValues;
    }
}
