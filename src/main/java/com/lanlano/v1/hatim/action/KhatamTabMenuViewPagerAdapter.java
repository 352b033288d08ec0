/*
 * A pager adapter for the khatam screen: position 0 builds the calculation tab and every other
 * position builds the explanation tab, both given the same KhatamValue. Tab titles and the number
 * of tabs come from the list passed in.
 */
package com.lanlano.v1.hatim.action;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.lanlano.v1.hatim.value.KhatamValue;

import java.util.List;

public class KhatamTabMenuViewPagerAdapter extends FragmentStatePagerAdapter {

    List<String> tabList;
    KhatamValue khatamValue;

    public KhatamTabMenuViewPagerAdapter(FragmentManager fm, List<String> tabList, KhatamValue khatamValue) {

        super(fm);
        this.tabList = tabList;
        this.khatamValue = khatamValue;
    }

    @Override
    public Fragment getItem(int i) {
        // A new fragment is built on each call, and any position other than 0 gets the explanation
        // tab.
        return i == 0 ? KhatamMenuCalculationTab.newInstance(khatamValue) : KhatamMenuExplanationTab.newInstance(khatamValue);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabList.get(position);
    }

    @Override
    public int getCount() {
        return tabList.size();
    }


}
