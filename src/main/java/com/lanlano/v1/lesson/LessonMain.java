/*
 * An activity that shows one lesson as sliding tabs. The lesson id from the launching intent is
 * looked up through a DataSource that is opened and closed inside onCreate. The toolbar subtitle
 * is chosen by the device language. One tab is built per language of the lesson, plus a final
 * explanation tab, and these go through the adapter into a ViewPager linked to a SlidingTabLayout.
 * The home item returns to MainActivity.
 */
package com.lanlano.v1.lesson;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;

import com.lanlano.v1.MainActivity;
import com.lanlano.v1.R;
import com.lanlano.v1.constants.LessonConstants;
import com.lanlano.v1.constants.MenuConstants;
import com.lanlano.v1.customization.tabs.SlidingTabLayout;
import com.lanlano.v1.database.dao.DataSource;
import com.lanlano.v1.lesson.action.LessonTabMenuViewPagerAdapter;
import com.lanlano.v1.lesson.value.LanguageValue;
import com.lanlano.v1.lesson.value.LessonValue;
import com.lanlano.v1.lesson.value.TabValue;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LessonMain extends ActionBarActivity {

    /**
     * Opened and closed within onCreate, only for the lesson lookup.
     */
    private DataSource dataSource;

    List<TabValue> tabValueList = new ArrayList<TabValue>();
    LessonTabMenuViewPagerAdapter adapter;
    ViewPager pager;
    SlidingTabLayout tabs;

    /**
     * Indexed by language id minus one, so only ids 1 to 3 have a tab name; any other id throws
     * ArrayIndexOutOfBoundsException.
     */
    private static final int[] LANG_LIST = new int[]{
            R.string.lesson_latin_txt,
            R.string.lesson_ottoman_turkish_txt,
            R.string.lesson_english
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lesson_main);

        // If opening fails, the exception is only logged and onCreate carries on to the lookup.
        try {
            dataSource = new DataSource(this.getApplication());
            dataSource.open();
        } catch (SQLException ex) {
            Log.w("OnCreate", "There was an exception onCreate method of MainActivity.java class. Details" + ex);
        }

        Locale current = getResources().getConfiguration().locale;

        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_action_back);
        toolbar.inflateMenu(R.menu.main);
        setSupportActionBar(toolbar);


        // The lesson id is expected in the INTENT_STR_LESSON_TYPE extra; without it a null id is
        // passed to the lookup.
        Integer lessonId = (Integer) getIntent().getSerializableExtra(LessonConstants.INTENT_STR_LESSON_TYPE);
        // The lookup has to run before the close on the next line.
        LessonValue lessonValue = LessonValue.getLessonValueById(dataSource, lessonId);
        dataSource.close();

        getSupportActionBar().setTitle(R.string.app_name);
        // Only a Turkish locale gets the Turkish name; every other language gets the English name.
        if ("TR".equals(current.getLanguage().toUpperCase()))
            getSupportActionBar().setSubtitle(lessonValue.getName());
        else
            getSupportActionBar().setSubtitle(lessonValue.getNameEn());

        for (LanguageValue languageValue : lessonValue.getLanguageList()) {
            TabValue tabValue = new TabValue();
            // For example, language id 2 reads LANG_LIST[1], the Ottoman Turkish label.
            tabValue.setTabName(getString(LANG_LIST[languageValue.getId() - 1]));
            tabValue.setLessonId(lessonId);
            tabValue.setLanguageId(languageValue.getId());
            tabValueList.add(tabValue);
        }

        //add explanation menu.
        TabValue tabValue = new TabValue();
        tabValue.setTabName(getString(R.string.lesson_explanation));
        tabValue.setLessonId(lessonId);
        // -1 matches no language id used above; this tab is added last, so it is the final tab.
        tabValue.setLanguageId(-1);
        tabValueList.add(tabValue);

        // The adapter gets tabs in list order: language tabs first, then the explanation tab.
        adapter = new LessonTabMenuViewPagerAdapter(getSupportFragmentManager(), tabValueList);

        // Assigning ViewPager View and setting the adapter
        pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(adapter);

        // Assigning the Sliding Tab Layout View
        tabs = (SlidingTabLayout) findViewById(R.id.tabs);
        // False lets each tab take the width of its own title instead of sharing the width
        // equally.
        tabs.setDistributeEvenly(false);

        // Setting Custom Color for the Scroll bar indicator of the Tab View
        tabs.setCustomTabColorizer(new SlidingTabLayout.TabColorizer() {
            @Override
            public int getIndicatorColor(int position) {
                // The same indicator color is returned for every position.
                return getResources().getColor(R.color.tabsScrollColor);
            }
        });

        // Setting the ViewPager For the SlidingTabsLayout
        tabs.setViewPager(pager);

    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            // Pressing the toolbar navigation icon set above arrives here as the home item.
            case android.R.id.home:

                Intent intent = new Intent(this, MainActivity.class);
                intent.putExtra(MenuConstants.PRESSED_HOME, 1);
                // CLEAR_TOP finishes the activities above an existing MainActivity instead of
                // stacking a new one on top, and the PRESSED_HOME extra is set to 1.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);

                return true;
        }

        // Any other item falls through to the default handling.
        return super.onOptionsItemSelected(item);
    }
}
