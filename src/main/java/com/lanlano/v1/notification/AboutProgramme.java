/*
 * Screen that shows the about text in the shared generic explanation layout, set into its
 * explanation view when created.
 */
package com.lanlano.v1.notification;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.widget.TextView;

import com.lanlano.v1.R;

/**
 * Shows what the app is about.
 */
public class AboutProgramme extends ActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.generic_explanation_menu);
        ((TextView) findViewById(R.id.explanation)).setText(R.string.about_text);
    }
}
