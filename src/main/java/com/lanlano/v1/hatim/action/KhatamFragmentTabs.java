/*
 * Screen for one khatam: reads the KhatamValue from the intent, shows its name under the app name
 * in the toolbar, and puts a calculation tab and an explanation tab in a pager with a sliding tab
 * row above it. The back arrow closes the screen.
 */
package com.lanlano.v1.hatim.action;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.lanlano.v1.R;
import com.lanlano.v1.constants.HatimConstants;
import com.lanlano.v1.customization.tabs.SlidingTabLayout;
import com.lanlano.v1.hatim.value.KhatamValue;

import java.util.Arrays;

/**
 * Khatam screen with the calculation and explanation tabs of the khatam passed under
 * INTENT_STR_HATIM_TYPE.
 */
public class KhatamFragmentTabs extends ActionBarActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the lesson layout, which holds the toolbar, pager and tabs looked up below.
        setContentView(R.layout.activity_lesson_main);

        // The extra is required: without it getHatimName below is called on null.
        KhatamValue khatamValue = (KhatamValue) getIntent().getSerializableExtra(HatimConstants.INTENT_STR_HATIM_TYPE);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The navigation icon arrives as android.R.id.home, handled in onOptionsItemSelected.
        toolbar.setNavigationIcon(R.drawable.ic_action_back);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.app_name);
        getSupportActionBar().setSubtitle(khatamValue.getHatimName());

        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(new KhatamTabMenuViewPagerAdapter(getSupportFragmentManager(),
                Arrays.asList(getString(R.string.calculation), getString(R.string.lesson_explanation)), khatamValue));

        SlidingTabLayout tabs = (SlidingTabLayout) findViewById(R.id.tabs);
        // Set before setViewPager, which reads it while building the tabs.
        tabs.setDistributeEvenly(true);
        tabs.setCustomTabColorizer(new SlidingTabLayout.TabColorizer() {
            @Override
            public int getIndicatorColor(int position) {
                // Every tab uses the same bar colour.
                return getResources().getColor(R.color.tabsScrollColor);
            }
        });
        // Called after the adapter is set, since the tabs are built from its page titles.
        tabs.setViewPager(pager);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
