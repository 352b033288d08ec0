/*
 * Robolectric tests for the khatam menu and the KhatamFragmentTabs screen that a list tap opens.
 * openKhatam opens the menu, taps a position and builds the tabs activity from the intent that tap
 * started. calculate types a person count into the calculation page, presses the button and
 * returns the result text. The tests check a list row's title and total, the per-person split for
 * several counts, and the explanation tab.
 */
package com.lanlano.v1.hatim;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lanlano.v1.MainActivity;
import com.lanlano.v1.MainActivityTest;
import com.lanlano.v1.R;
import com.lanlano.v1.constants.MenuConstants;
import com.lanlano.v1.hatim.action.KhatamFragmentTabs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Khatam: menu 3 lists the khatams; a tap opens the calculation and explanation tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class KhatamTest {

    /**
     * The tap must come before getNextStartedActivity. The intent it starts carries the chosen
     * khatam into the activity built from it.
     */
    private static KhatamFragmentTabs openKhatam(int position) {
        MainActivity main = MainActivityTest.openMenu(MenuConstants.HATM_CALCULATION_MENU_INT);
        ((ListView) main.findViewById(R.id.listView1)).performItemClick(null, position, position);
        return Robolectric.buildActivity(KhatamFragmentTabs.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /**
     * Each call overwrites the input and result, so one page can be reused for several counts in a
     * row.
     */
    private static String calculate(View page, String count) {
        ((EditText) page.findViewById(R.id.manCountInput)).setText(count);
        page.findViewById(R.id.calculateBtn).performClick();
        return ((TextView) page.findViewById(R.id.resultTxt)).getText().toString();
    }

    @Test
    public void listsTheSixKhatamsWithTheirTotals() {
        MainActivity main = MainActivityTest.openMenu(MenuConstants.HATM_CALCULATION_MENU_INT);
        ListView list = (ListView) main.findViewById(R.id.listView1);
        View row = list.getAdapter().getView(2, null, list);
        assertEquals(main.getString(R.string.tawhid_khatam), ((TextView) row.findViewById(R.id.title)).getText().toString());
        // The expected total is the label and the number 70000 joined with no separator.
        assertEquals(main.getString(R.string.total_read_count) + 70000, ((TextView) row.findViewById(R.id.totalcount)).getText().toString());
    }

    @Test
    public void calculationSharesTheReadingsAmongThePeople() {
        KhatamFragmentTabs yaseen = openKhatam(1);
        // The root view of the button holds the whole calculation page, so the input and result
        // can be found from it.
        View page = yaseen.findViewById(R.id.calculateBtn).getRootView();
        String head = yaseen.getString(R.string.yaseen_khatam);
        // 90 people need three rounds of 41: 123 readings, 33 people read twice.
        String result = head + " \n " + yaseen.getString(R.string.khatam_total, 3, 123) + " \n "
                + yaseen.getString(R.string.x_person_will_read_y_count, 33, 2, 57, 1);
        assertEquals(result, calculate(page, "90"));
        // 82 is exactly two rounds of 41, so everyone reads once.
        assertEquals(head + " \n " + yaseen.getString(R.string.khatam_total, 2, 82) + " \n "
                + yaseen.getString(R.string.everyone_will_read_y_count, 82, 1), calculate(page, "82"));
        // An input that is not a number is expected to give the same text as 82.
        assertEquals(head + " \n " + yaseen.getString(R.string.khatam_total, 2, 82) + " \n "
                + yaseen.getString(R.string.everyone_will_read_y_count, 82, 1), calculate(page, "x"));

        KhatamFragmentTabs ikhlas = openKhatam(0);
        page = ikhlas.findViewById(R.id.calculateBtn).getRootView();
        // This khatam's middle line is empty, hence " \n  \n ". For 34 people the result is the
        // fixed every_body_read_3 text, and for 25 it is the formatted per-person text.
        assertEquals(ikhlas.getString(R.string.ikhlas_khatam) + " \n  \n " + ikhlas.getString(R.string.every_body_read_3),
                calculate(page, "34"));
        assertEquals(ikhlas.getString(R.string.ikhlas_khatam) + " \n  \n " + ikhlas.getString(R.string.everyone_will_read_y_count, 25, 4),
                calculate(page, "25"));
    }

    @Test
    public void explanationTabShowsItsText() {
        KhatamFragmentTabs khatam = openKhatam(3);
        ViewPager pager = (ViewPager) khatam.findViewById(R.id.pager);
        // Two pages: calculation at 0 and explanation at 1.
        assertEquals(2, pager.getAdapter().getCount());
        pager.setCurrentItem(1);
        // Idling lets the pager create the explanation page's view before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(khatam.getString(R.string.khatam_explanation),
                ((TextView) khatam.findViewById(R.id.explanation)).getText().toString());
    }
}
