/*
 * Robolectric tests for the lessons menu and the LessonMain screen. storeLessons writes languages,
 * lessons, lesson-language links and questions through the DataSource sync methods.
 * openLessonsMenu starts MainActivity on the lessons menu. The helpers read a list row, a page's
 * question list and a pager page's view. The tests check the rows and the start of LessonMain, the
 * toast when no lesson is stored, and the lesson screen's tabs, filtered questions, answer dialog
 * and explanation.
 */
package com.lanlano.v1.lesson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lanlano.v1.MainActivity;
import com.lanlano.v1.R;
import com.lanlano.v1.constants.MenuConstants;
import com.lanlano.v1.database.dao.DataSource;
import com.lanlano.v1.lesson.value.LessonValue;
import com.lanlano.v1.lesson.value.QuestionValue;
import com.lanlano.v1.value.sync.LanguageValue;
import com.lanlano.v1.value.sync.LessonLangValue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 3 and 4: the lessons menu (menu 1) and the lesson screen with its tabs. */
@RunWith(RobolectricTestRunner.class)
public class LessonTest {

    /** Stores as the sync does: languages 1..3, lesson 7 in languages 1 and 3, lesson 9 in language 2. */
    private static void storeLessons() throws Exception {
        DataSource ds = new DataSource(RuntimeEnvironment.getApplication());
        ds.open();
        // Seen names are indexed by language id minus one, so ids 1, 2 and 3 get Lat, Osm and Eng.
        String[] seen = {"Lat", "Osm", "Eng"};
        for (int id = 1; id <= 3; id++) {
            LanguageValue language = new LanguageValue();
            language.setId(id);
            language.setName("lang" + id);
            language.setSeenName(seen[id - 1]);
            ds.createSyncLanguageData(language);
        }
        // Each row holds id, name, English name and description, followed by the linked language
        // ids from index 4 on. Lesson 7 gets two links and lesson 9 gets one.
        String[][] lessons = {{"7", "Sarf", "Morphology", "About morphology", "1", "3"}, {"9", "Nahiv", "Syntax", "About syntax", "2"}};
        for (String[] l : lessons) {
            LessonValue lesson = new LessonValue();
            lesson.setId(Integer.parseInt(l[0]));
            lesson.setName(l[1]);
            lesson.setNameEn(l[2]);
            // The plain description gets a "tr " prefix so the assertions can tell it from the
            // English one.
            lesson.setDescription("tr " + l[3]);
            lesson.setDescriptionEn(l[3]);
            ds.createSyncLessonData(lesson);
            for (int i = 4; i < l.length; i++) {
                LessonLangValue link = new LessonLangValue();
                link.setLessonId(lesson.getId());
                link.setLanguageId(Integer.parseInt(l[i]));
                ds.createSyncLessonLangData(link);
            }
        }
        // Each row holds lesson id, language id, question and answer. Question ids run 1..4 in row
        // order.
        String[][] questions = {{"7", "1", "What is sarf?", "Word forms"}, {"7", "1", "What is a root?", "Three letters"},
                {"7", "3", "English question", "English answer"}, {"9", "1", "Other lesson question", "Other answer"}};
        for (int i = 0; i < questions.length; i++) {
            QuestionValue question = new QuestionValue();
            question.setId(i + 1);
            question.setLessonId(Integer.parseInt(questions[i][0]));
            question.setLanguageId(Integer.parseInt(questions[i][1]));
            question.setQuestionText(questions[i][2]);
            question.setAnswerText(questions[i][3]);
            ds.createSyncQuestionData(question);
        }
        ds.close();
    }

    private static MainActivity openLessonsMenu() {
        // PRESSED_HOME 1 selects the lessons menu.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra(MenuConstants.PRESSED_HOME, 1)).setup().get();
        shadowOf(activity).clearNextStartedActivities(); // drops the first-run Update start
        return activity;
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static String row(ListView list, int i) {
        View row = list.getAdapter().getView(i, null, list);
        // Joins title and language list with " | " so one string checks both views.
        return text(row.findViewById(R.id.title)) + " | " + text(row.findViewById(R.id.availableservices));
    }

    /**
     * Appends each item's toString followed by "|". Two items give "a|b|", and an empty list gives
     * "".
     */
    private static String questions(ViewPager pager, int position) {
        ListAdapter a = ((ListView) page(pager, position).findViewById(R.id.questionList)).getAdapter();
        String s = "";
        for (int i = 0; i < a.getCount(); i++) {
            s += a.getItem(i) + "|";
        }
        return s;
    }

    /** The view of the pager's already created page fragment at a position. */
    private static View page(ViewPager pager, int position) {
        return ((Fragment) pager.getAdapter().instantiateItem(pager, position)).getView();
    }

    @Test
    public void lessonsMenuListsStoredLessonsAndClickOpensLessonMain() throws Exception {
        storeLessons();
        MainActivity activity = openLessonsMenu();
        ListView list = (ListView) activity.findViewById(R.id.listView1);
        assertEquals(2, list.getAdapter().getCount());
        // A row lists the seen name of each linked language, each followed by " / ".
        assertEquals("Morphology | Lat / Eng / ", row(list, 0));
        assertEquals("Syntax | Osm / ", row(list, 1));
        // No toast is expected when lessons exist. It appears only in the empty case below.
        assertNull(ShadowToast.getTextOfLatestToast());
        list.performItemClick(null, 1, 1);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(LessonMain.class.getName(), started.getComponent().getClassName());
        // LESSON_TYPE carries the lesson id 9, not the tapped position 1.
        assertEquals(9, started.getIntExtra("LESSON_TYPE", -1));
    }

    @Test
    public void lessonsMenuWithoutLessonsAsksForAnUpdate() {
        MainActivity activity = openLessonsMenu();
        assertEquals(activity.getString(R.string.update_lesson_menu), ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((ListView) activity.findViewById(R.id.listView1)).getAdapter().getCount());
    }

    @Test
    public void lessonScreenShowsLanguageTabsQuestionsAnswersAndExplanation() throws Exception {
        storeLessons();
        MainActivity main = openLessonsMenu();
        ((ListView) main.findViewById(R.id.listView1)).performItemClick(null, 0, 0);
        LessonMain lesson = Robolectric.buildActivity(LessonMain.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ViewPager pager = (ViewPager) lesson.findViewById(R.id.pager);
        // Lesson 7 links languages 1 and 3, giving two question tabs plus the explanation tab.
        assertEquals(3, pager.getAdapter().getCount());
        // The tab strip is the first child of the tabs view. Its titles come from string
        // resources, not from the stored seen names.
        ViewGroup strip = (ViewGroup) ((ViewGroup) lesson.findViewById(R.id.tabs)).getChildAt(0);
        int[] titles = {R.string.lesson_latin_txt, R.string.lesson_english, R.string.lesson_explanation};
        assertEquals(titles.length, strip.getChildCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(lesson.getString(titles[i]), text(strip.getChildAt(i)));
            // Only the first tab starts selected.
            assertEquals(i == 0, strip.getChildAt(i).isSelected());
        }
        // The question lists are filtered by both lesson and language. Question 4 belongs to
        // lesson 9, so it never shows.
        assertEquals("What is sarf?|What is a root?|", questions(pager, 0));
        assertEquals("English question|", questions(pager, 1));
        ((ListView) page(pager, 0).findViewById(R.id.questionList)).performItemClick(null, 1, 1);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals("Three letters", text(ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.message)));
        pager.setCurrentItem(2);
        // Idling applies the page change, so the explanation tab is selected and its page exists.
        shadowOf(lesson.getMainLooper()).idle();
        assertTrue(strip.getChildAt(2).isSelected());
        // The explanation shows the English description, not the "tr " one.
        assertEquals("About morphology", text(page(pager, 2).findViewById(R.id.explanation)));
    }
}
