/*
 * Robolectric tests for the settings screen started from the settings menu, and for the share app
 * and about items of the options menu. The first test sets three list preferences and taps a
 * preference row that must open Update. It then checks that a sayings screen opened afterwards
 * uses the chosen data language, system language and text size. The second test checks the share
 * text and the about screen's text.
 */
package com.lanlano.v1.settings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.ListPreference;
import android.widget.ListView;
import android.widget.TextView;

import com.lanlano.v1.MainActivity;
import com.lanlano.v1.MainActivityTest;
import com.lanlano.v1.R;
import com.lanlano.v1.constants.MenuConstants;
import com.lanlano.v1.customization.SayingTest;
import com.lanlano.v1.notification.AboutProgramme;
import com.lanlano.v1.settings.usersettings.UserSettingActivity;
import com.lanlano.v1.update.Update;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Locale;

/**
 * Settings (menu 5), and the share app and about items of the options menu.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void chosenSettingsAreWhatTheAppUses() throws Exception {
        MainActivity main = MainActivityTest.openMenu(MenuConstants.SETTINGS_MENU_INT);
        // The settings activity is built from the intent that opening the menu started.
        UserSettingActivity settings = Robolectric.buildActivity(UserSettingActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        ((ListPreference) settings.findPreference("prefSyncFrequency")).setValue("27");
        ((ListPreference) settings.findPreference("dataLanguage")).setValue("de");
        ((ListPreference) settings.findPreference("systemLanguage")).setValue("tr");

        ListView preferences = settings.getListView();
        // The preference at list position 3 is expected to start Update.
        preferences.performItemClick(null, 3, 3);
        assertEquals(Update.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());

        SayingTest.storeSaying("_en", "English saying", "", "2017-01-01");
        // Only the "_de" saying must be listed, so the data language picks the table suffix.
        SayingTest.storeSaying("_de", "Deutscher Spruch", "", "2017-01-01");
        MainActivity sayings = MainActivityTest.openMenu(MenuConstants.SAYING_MENU_INT);
        // Choosing system language "tr" changes the default locale.
        assertEquals("tr", Locale.getDefault().getLanguage());
        ListView list = (ListView) sayings.findViewById(R.id.listView1);
        assertEquals(1, list.getAdapter().getCount());
        list.performItemClick(null, 0, 0);
        TextView message = (TextView) ShadowAlertDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("Deutscher Spruch", message.getText().toString());
        // The message text size is 27 sp in pixels, i.e. 27 × scaledDensity, within 0.01.
        assertEquals(27f * sayings.getResources().getDisplayMetrics().scaledDensity, message.getTextSize(), 0.01f);
    }

    @Test
    public void shareAppSendsTheAppTextAndAboutOpensItsScreen() {
        MainActivity main = MainActivityTest.openMenu(MenuConstants.ENTRANCE_MENU_INT);
        shadowOf(main).clickMenuItem(R.id.share_app);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        // The share text is i_like_this_app, a newline and the store link for the app's package.
        assertEquals(main.getString(R.string.i_like_this_app) + "\nhttps://play.google.com/store/apps/details?id=com.lanlano.v1",
                ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        shadowOf(main).clickMenuItem(R.id.about);
        // The about screen is built from the intent the menu item started.
        AboutProgramme about = Robolectric.buildActivity(AboutProgramme.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals(about.getString(R.string.about_text), ((TextView) about.findViewById(R.id.explanation)).getText().toString());
    }
}
