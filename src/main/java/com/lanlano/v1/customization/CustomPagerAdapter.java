/*
 * Pager adapter that shows a fixed number of pages, each an EntranceMenuFragment whose argument is
 * the page index as a string, so page n displays the entrance record for day n.
 */
package com.lanlano.v1.customization;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * This class covers view pager adapter that contains several fragments to be attached.
 */
public class CustomPagerAdapter extends FragmentPagerAdapter {
    private int totalCount = 0;
    public CustomPagerAdapter(FragmentManager fm,int count) {
        super(fm);
        totalCount = count;
    }

    @Override
    public Fragment getItem(int pos) {
        String position = Integer.toString(pos);
        return EntranceMenuFragment.newInstance(position);
    }

    @Override
    public int getCount() {
        return totalCount;
    }
}
