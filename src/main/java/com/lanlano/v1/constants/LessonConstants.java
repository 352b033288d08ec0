/*
 * Holds the lesson intent extra key and two lesson status codes.
 */
package com.lanlano.v1.constants;

public class LessonConstants {
    public static final String INTENT_STR_LESSON_TYPE = "LESSON_TYPE";

    public static final int STATUS_ACTIVE = 0;
    public static final int STATUS_DELETED = 1;
}
