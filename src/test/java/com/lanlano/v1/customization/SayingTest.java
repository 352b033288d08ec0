/*
 * Robolectric tests for the sayings menu. storeSaying writes one saying into the table for a
 * language suffix and is also used by SettingsTest and ShareMessageTest. The tests check that each
 * list row shows a Hijri date followed by the stored date. They also check that a tap opens a
 * dialog with the saying's text and that the dialog's positive button shares it. A second test
 * covers a month-end date, an empty date and reusing a row view.
 */
package com.lanlano.v1.customization;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lanlano.v1.MainActivity;
import com.lanlano.v1.MainActivityTest;
import com.lanlano.v1.R;
import com.lanlano.v1.constants.MenuConstants;
import com.lanlano.v1.database.dao.DataSource;
import com.lanlano.v1.database.value.Saying;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Sayings: menu 2 lists the stored sayings with their Hijri dates.
 */
@RunWith(RobolectricTestRunner.class)
public class SayingTest {

    /** Stores a saying in the table of the given data language suffix. */
    public static void storeSaying(String lang, String content, String contentAr, String date) throws Exception {
        // Opens and closes its own DataSource on each call, so nothing stays open when the
        // activity later reads the table.
        DataSource dataSource = new DataSource(RuntimeEnvironment.getApplication());
        dataSource.open();
        Saying saying = new Saying();
        saying.setContent(content);
        saying.setContentAr(contentAr);
        saying.setDate(date);
        dataSource.createHadithRecord(saying, lang);
        dataSource.close();
    }

    @Test
    public void listsSayingsWithHijriDatesAndSharesTheTappedOne() throws Exception {
        // The list is expected in storing order: row 0 is the first saying stored.
        storeSaying("_en", "First saying", "", "2017-01-05");
        storeSaying("_en", "Second saying", "النص", "2017-03-20");

        MainActivity activity = MainActivityTest.openMenu(MenuConstants.SAYING_MENU_INT);
        ListView list = (ListView) activity.findViewById(R.id.listView1);
        assertEquals(2, list.getAdapter().getCount());
        TextView date = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.sayingDate);
        // The expected row date has the form "<Hijri day>-<month>-<year>/<stored date>".
        assertEquals("7-Rebiulahir-1438/2017-01-05", date.getText().toString());

        // This saying's Arabic text is empty, so the dialog shows its content.
        list.performItemClick(null, 0, 0);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("First saying", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());

        // This saying has Arabic text, and the dialog shows that text instead of the content.
        list.performItemClick(null, 1, 1);
        dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("النص", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The positive button shares the content and the Arabic text joined by a newline. The
        // looper is idled next so the chooser start is processed.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        String shared = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertEquals("Second saying\nالنص", shared);
    }

    @Test
    public void monthEndsAndMissingDatesStillFillTheRows() throws Exception {
        storeSaying("_en", "Month end", "", "2017-02-28");
        // An empty date string must still give a row, not fail.
        storeSaying("_en", "Undated", "", "");

        MainActivity activity = MainActivityTest.openMenu(MenuConstants.SAYING_MENU_INT);
        ListView list = (ListView) activity.findViewById(R.id.listView1);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("2-Cemaziyelahir-1438/2017-02-28", ((TextView) row.findViewById(R.id.sayingDate)).getText().toString());

        // Passing row 0 back as convertView checks that a reused row is overwritten. Its content
        // becomes "Undated" plus a newline for the empty Arabic part, and its date is cleared to
        // "".
        row = list.getAdapter().getView(1, row, list);
        assertEquals("Undated\n", ((TextView) row.findViewById(R.id.sayingContent)).getText().toString());
        assertEquals("", ((TextView) row.findViewById(R.id.sayingDate)).getText().toString());
    }
}
