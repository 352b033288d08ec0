/*
 * Robolectric tests for the daily reading pager that MainActivity shows in its content frame.
 * storeYear writes 366 numbered rows into the "_en" entrance table in a single transaction. The
 * main test starts the activity and reads the page the pager shows through shownPage. It then
 * shares that page with the floating button and with the share menu item, reading each share back
 * through sharedText. It also jumps to a date with the date picker and returns to today. The
 * second test stores nothing and expects the working advice text on the page.
 */
package com.lanlano.v1.customization;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.lanlano.v1.MainActivity;
import com.lanlano.v1.MainActivityTest;
import com.lanlano.v1.R;
import com.lanlano.v1.database.dao.DataSource;
import com.lanlano.v1.database.value.Entrance;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Daily reading: the entrance pager of menu 0.
 */
@RunWith(RobolectricTestRunner.class)
public class EntranceTest {

    /**
     * Row N gets header "Header N" and a date string that is not a real date. The assertions below
     * tie row N to day-of-year N, and the year has 366 rows so that any day of a leap year has
     * one.
     */
    private static void storeYear() throws Exception {
        DataSource dataSource = new DataSource(RuntimeEnvironment.getApplication());
        dataSource.open();
        // All 366 inserts share one transaction. Because setTransactionSuccessful comes before
        // endTransaction, the rows are committed. Without it, endTransaction would roll every row
        // back.
        dataSource.getDatabase().beginTransaction();
        for (int day = 1; day <= 366; day++) {
            Entrance entrance = new Entrance();
            entrance.setDescription("Header " + day);
            entrance.setContent("Text " + day);
            entrance.setDate("2017-day-" + day);
            dataSource.createEntraceRecord(entrance, "_en");
        }
        dataSource.getDatabase().setTransactionSuccessful();
        dataSource.getDatabase().endTransaction();
        dataSource.close();
    }

    /**
     * Returns the view of the fragment at the pager's current position. The lookup uses the
     * support FragmentPagerAdapter tag "android:switcher:<pager id>:<position>" in the child
     * fragment manager of the fragment in content_frame.
     */
    private static View shownPage(MainActivity activity) {
        ViewPager pager = (ViewPager) activity.findViewById(R.id.viewpager);
        // Idling first lets pending fragment transactions finish, so the current page's fragment
        // and view exist before the lookup.
        shadowOf(activity.getMainLooper()).idle();
        LeftNavigationMenuFragment menu = (LeftNavigationMenuFragment)
                activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        return menu.getChildFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + pager.getCurrentItem()).getView();
    }

    /**
     * Takes the next started activity from the queue, checks that it is a chooser and unwraps the
     * text of the intent inside it. Each call uses up one started intent, so shares must be read
     * in the order they happen.
     */
    private static String sharedText(MainActivity activity) {
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    }

    @Test
    public void startShowsMovesAndSharesTheDaysReading() throws Exception {
        storeYear();
        // Sets the flag that UpdateTest reads to tell whether a download finished, before the
        // activity starts.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("programUpdateFlag", true).commit();
        // Taken before the start, because day-of-year (1..366) is the row number the shown page
        // must match.
        int today = new DateTime().getDayOfYear();

        MainActivity activity = MainActivityTest.start(new Intent());
        // Drops any start made during launch, so the first sharedText call sees the share chooser.
        shadowOf(activity).clearNextStartedActivities();
        View page = shownPage(activity);
        assertEquals("Header " + today, ((TextView) page.findViewById(R.id.headerTxt)).getText().toString());
        assertEquals("Text " + today, ((TextView) page.findViewById(R.id.contentTxt)).getText().toString());

        page.findViewById(R.id.fab).performClick();
        // The shared text is the header, a newline, then the content.
        assertEquals("Header " + today + "\nText " + today, sharedText(activity));

        shadowOf(activity).clickMenuItem(R.id.goto_date);
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The month argument is zero-based, so (2017, 1, 1) is 1 February 2017. That is
        // day-of-year 31 + 1 = 32, hence "Header 32".
        dialog.updateDate(2017, 1, 1);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("Header 32", ((TextView) shownPage(activity).findViewById(R.id.headerTxt)).getText().toString());

        // The share menu item shares the page now shown, the one picked by date, not today's page.
        shadowOf(activity).clickMenuItem(R.id.menu_share);
        assertEquals("Header 32\nText 32", sharedText(activity));

        shadowOf(activity).clickMenuItem(R.id.goto_today);
        // Pager position equals the day number itself, e.g. 5 on 5 January, matching row "Header
        // 5".
        assertEquals(today, ((ViewPager) activity.findViewById(R.id.viewpager)).getCurrentItem());
    }

    @Test
    public void withoutDataThePageGivesTheWorkingAdvice() {
        MainActivity activity = MainActivityTest.start(new Intent());
        View page = shownPage(activity);
        // With an empty table the content text falls back to the working advice string.
        assertEquals(activity.getString(R.string.working_advice),
                ((TextView) page.findViewById(R.id.contentTxt)).getText().toString());
    }
}
