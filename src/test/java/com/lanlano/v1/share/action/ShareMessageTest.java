/*
 * Robolectric test for the share message screen that the share message menu starts. It checks the
 * text built from the stored saying, the checked aim and the typed name, before and after a
 * refresh. It also checks that sharing sends exactly that text and that the up button returns to
 * MainActivity.
 */
package com.lanlano.v1.share.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lanlano.v1.MainActivity;
import com.lanlano.v1.MainActivityTest;
import com.lanlano.v1.R;
import com.lanlano.v1.constants.MenuConstants;
import com.lanlano.v1.customization.SayingTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Share message: menu 4 builds a message from a saying, the checked aim and the typed name.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareMessageTest {

    @Test
    public void messageFollowsSayingAimAndNameAndIsShared() throws Exception {
        MainActivity main = MainActivityTest.openMenu(MenuConstants.SHARE_MESSAGE_MENU_INT);
        // The intent started by opening the menu is used to build ShareMessageActivity.
        Intent started = shadowOf(main).getNextStartedActivity();

        ShareMessageActivity activity = Robolectric.buildActivity(ShareMessageActivity.class, started).setup().get();
        TextView text = (TextView) activity.findViewById(R.id.wordText);
        String friday = activity.getString(R.string.aim_friday);
        // With no saying stored, the text is the use_update_menu hint, then the default Friday aim
        // and an empty name, with a blank line between parts.
        assertEquals(activity.getString(R.string.use_update_menu) + "\n\n" + friday + "\n\n", text.getText().toString());

        SayingTest.storeSaying("_en", "A saying", "", "2017-01-01");
        // The refresh button rereads the saying stored just above. The name and aim changes after
        // it update the text without another click.
        activity.findViewById(R.id.refreshButton).performClick();
        ((TextView) activity.findViewById(R.id.name)).setText("Ali");
        ((RadioButton) activity.findViewById(R.id.aimHoliday)).setChecked(true);
        String message = "A saying\n\n" + activity.getString(R.string.aim_holiday) + "\n\nAli";
        assertEquals(message, text.getText().toString());

        shadowOf(activity).clickMenuItem(R.id.menu_share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(message, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        // The up button closes the data source, so the screen must not stay behind the main one.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        // The up button starts MainActivity and finishes this screen.
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
