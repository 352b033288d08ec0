/*
 * Reads a named activity parameter, preferring the saved instance state when there is one and
 * otherwise using the launching intent's extras.
 */
package com.lanlano.v1.value;

import android.content.Intent;
import android.os.Bundle;

public class IntentParams {

    private String intentParam = null;

    public static String getParamStr(Bundle savedInstanceState, Intent intent, String strName){
        String paramStr = null;
        if(savedInstanceState == null) {
            Bundle extras = intent.getExtras();
            if(extras == null) {
                paramStr= null;
            } else {
                paramStr= extras.getString(strName);
            }
        } else {
            // After recreation the value is read from the saved bundle as a Serializable and cast,
            // so it must have been saved as a String.
            paramStr= (String) savedInstanceState.getSerializable(strName);
        }
        return paramStr;
    }
    public static Integer getParamInt(Bundle savedInstanceState, Intent intent, String strName){
        Integer paramInt = null;
        if(savedInstanceState == null) {
            Bundle extras = intent.getExtras();
            if(extras == null) {
                paramInt = null;
            } else {
                // getInt returns 0 for a missing key, so this branch yields null only when the
                // intent has no extras at all.
                paramInt = extras.getInt(strName);
            }
        } else {
            paramInt = (Integer) savedInstanceState.getSerializable(strName);
        }
        return paramInt;
    }
}
