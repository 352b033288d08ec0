package com.lanlano.v1.settings.usersettings;

import android.os.Bundle;
import android.preference.PreferenceActivity;

import com.lanlano.v1.R;

/**
 * The user's settings over the default shared preferences: font size, data language, app language
 * and the way to the update screen.
 */
public class UserSettingActivity extends PreferenceActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screens and their keys come from the user_settings XML.
        addPreferencesFromResource(R.xml.user_settings);
    }
}
