/*
 * Supplies the lesson screen's pager with one page per TabValue and uses each tab's name as its
 * title. An entry whose language id is -1 becomes an explanation page, and any other entry becomes
 * a question page for that lesson and language.
 */
package com.lanlano.v1.lesson.action;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.lanlano.v1.lesson.value.TabValue;

import java.util.List;

public class LessonTabMenuViewPagerAdapter extends FragmentStatePagerAdapter {

    List<TabValue> tabValueList;

    public LessonTabMenuViewPagerAdapter(FragmentManager fm, List<TabValue> tabValueList) {
        super(fm);
        this.tabValueList = tabValueList;
    }

    /**
     * A languageId of -1 gives the explanation tab, while a languageId of 3 gives the question tab
     * for that lesson in language 3.
     */
    @Override public Fragment getItem(int position) {
        return tabValueList.get(position).getLanguageId() == -1 ?
            LessonMenuExplanationTab.newInstance(tabValueList.get(position).getLessonId()) : LessonMenuQuestionTab.newInstance(tabValueList.get(position).getLessonId(),tabValueList.get(position).getLanguageId());
    }

    @Override public CharSequence getPageTitle(int position) {
        return tabValueList.get(position).getTabName();
    }

    @Override public int getCount() {
        return tabValueList.size();
    }
}
