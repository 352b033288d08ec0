/*
 * Robolectric tests of MainActivity. start builds the activity through its whole startup, openMenu
 * also taps a drawer row, and shownMenu reads which menu the fragment in the content frame shows.
 * The tests check that the manifest launcher is MainActivity and that it opens the daily reading
 * and the update screen on the first run, that drawer picks open their menus or start the share
 * and settings screens, and that the PRESSED_HOME extra leads to the lessons.
 */
package com.lanlano.v1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.lanlano.v1.constants.MenuConstants;
import com.lanlano.v1.customization.LeftNavigationMenuFragment;
import com.lanlano.v1.settings.usersettings.UserSettingActivity;
import com.lanlano.v1.share.action.ShareMessageActivity;
import com.lanlano.v1.update.Update;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * The start: the manifest's launcher with its drawer of menus.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    public static MainActivity start(Intent intent) {
        // setup takes the activity through create, start and resume, so onCreate's menu choice and
        // the first-run check have run.
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /** Starts the app and picks a menu in its drawer, as the user does. */
    public static MainActivity openMenu(int menuNumber) {
        MainActivity activity = start(new Intent());
        // Drops the update screen started on the first run, so later checks see only what the
        // drawer tap starts.
        shadowOf(activity).clearNextStartedActivities();
        ((ListView) activity.findViewById(R.id.left_drawer)).performItemClick(null, menuNumber, 0);
        // Runs the pending fragment commit, which commit() only queues.
        shadowOf(activity.getMainLooper()).idle();
        return activity;
    }

    static int shownMenu(MainActivity activity) {
        LeftNavigationMenuFragment fragment = (LeftNavigationMenuFragment)
                activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        // The menu number is read back from the arguments that selectMenu put on the fragment.
        return fragment.getArguments().getInt(LeftNavigationMenuFragment.ARG_LEFT_MENU_ITEM_NUMBER);
    }

    @Test
    public void launcherOpensDailyReadingAndUpdateOnFirstRun() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0);
        // The launcher intent declared in the manifest resolves to MainActivity.
        assertEquals(MainActivity.class.getName(), found.get(0).activityInfo.name);

        MainActivity activity = start(launcher);
        assertEquals(MenuConstants.ENTRANCE_MENU_INT, shownMenu(activity));
        // A pager with an adapter shows that the daily reading menu's content was built.
        assertNotNull(((ViewPager) activity.findViewById(R.id.viewpager)).getAdapter());
        assertEquals(Update.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // After the first run the stored flag is false, so the update screen will not open again.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("firstRunFlag2", true));

        activity.onBackPressed();
        // Back leaves the app by starting the home screen.
        assertTrue(shadowOf(activity).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
    }

    @Test
    public void drawerPicksOpenTheirMenus() {
        MainActivity activity = openMenu(MenuConstants.HATM_CALCULATION_MENU_INT);
        ListView drawer = (ListView) activity.findViewById(R.id.left_drawer);
        // The drawer lists six menus.
        assertEquals(6, drawer.getAdapter().getCount());
        assertEquals(MenuConstants.HATM_CALCULATION_MENU_INT, shownMenu(activity));
        // The khatam calculation menu lists six entries.
        assertEquals(6, ((ListView) activity.findViewById(R.id.listView1)).getAdapter().getCount());

        drawer.performItemClick(null, MenuConstants.SHARE_MESSAGE_MENU_INT, 0);
        shadowOf(activity.getMainLooper()).idle();
        // Picking the share menu starts ShareMessageActivity.
        assertEquals(ShareMessageActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        drawer.performItemClick(null, MenuConstants.SETTINGS_MENU_INT, 0);
        shadowOf(activity.getMainLooper()).idle();
        assertEquals(UserSettingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pressedHomeOpensTheLessons() {
        // An extra of 1 takes the same path as the home button of the lesson screen.
        MainActivity activity = start(new Intent().putExtra(MenuConstants.PRESSED_HOME, 1));
        assertEquals(MenuConstants.ALL_LESSONS_MENU_INT, shownMenu(activity));
    }
}
