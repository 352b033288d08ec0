/*
 * Serves the content for whichever left-menu entry this fragment was created for, chosen by the
 * menu_number argument. onCreateView opens a DataSource that stays open until onDestroyView and
 * then branches on the menu number. The entrance page sets up a day pager; lessons, sayings and
 * hatims load lists into their own adapters; share and settings start other activities. A single
 * item click listener then opens a hatim or lesson screen, or shows a saying dialog with a share
 * button. The options menu moves the pager to today or to a picked date through setPagerToSpecDay.
 */
package com.lanlano.v1.customization;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lanlano.v1.R;
import com.lanlano.v1.constants.HatimConstants;
import com.lanlano.v1.constants.LessonConstants;
import com.lanlano.v1.constants.MenuConstants;
import com.lanlano.v1.database.dao.DataSource;
import com.lanlano.v1.database.value.Entrance;
import com.lanlano.v1.database.value.Saying;
import com.lanlano.v1.database.value.Word;
import com.lanlano.v1.hatim.action.KhatamFragmentTabs;
import com.lanlano.v1.hatim.value.KhatamValue;
import com.lanlano.v1.lesson.LessonMain;
import com.lanlano.v1.lesson.value.LessonValue;
import com.lanlano.v1.settings.usersettings.UserSettingActivity;
import com.lanlano.v1.share.action.ShareMessageActivity;
import com.lanlano.v1.value.GeneralValues;

import java.sql.SQLException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.joda.time.DateTime;

/**
 * This class covers fragment that serves content inside pages of left navigation menus.
 */
public class LeftNavigationMenuFragment extends Fragment {
    /**
     * Argument key that holds one of the MenuConstants menu ints; onCreateView reads it into
     * menuNumber.
     */
    public static final String ARG_LEFT_MENU_ITEM_NUMBER = "menu_number";
    View rootView;
    private DataSource dataSource;
    Entrance entranceRecord;
    public GeneralValues generalValues;
    List<Saying> sayingList;
    /**
     * Holds the content of the last clicked saying; the dialog's share button sends it ahead of
     * the displayed text.
     */
    public String shareParent = "";
    private SayingListAdapter sayingListAdapter;

    private HatimListAdapter hatimListAdapter;
    private LessonListAdapter lessonListAdapter;

    /**
     * These start as empty lists so that menus which never load them still hold a list.
     */
    private List<LessonValue> lessonList = new ArrayList<>();
    private List<KhatamValue> hatimList = new ArrayList<>();

    private ListView listView;
    /**
     * Holds the date last picked in the date dialog, so the dialog reopens on that date.
     */
    Calendar myCalendar;
    public int menuNumber;

    List<Word> words;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.left_navigation_menu_fragment, container, false);
        final String[] questions;

        // The DataSource opened here serves every branch and setPagerToSpecDay, and is closed in
        // onDestroyView; a failure to open is only logged.
        try {
            dataSource = new DataSource(getActivity());
            dataSource.open();
        } catch (SQLException ex) {
            Log.w("OnCreate", "There was an exception onCreate method of MainActivity.java class. Details"
                    + ex);
        }
        myCalendar = Calendar.getInstance();
        menuNumber = getArguments().getInt(ARG_LEFT_MENU_ITEM_NUMBER);

        listView = (ListView) rootView.findViewById(R.id.listView1);
        int maxQuestionCount = 0;
        generalValues = new GeneralValues(getActivity());
        // With a count of 0 the fallback ArrayAdapter below has no rows; it is used only for menus
        // other than lessons, hatims and sayings.
        questions = new String[maxQuestionCount];

        switch (menuNumber) {
            case MenuConstants.ENTRANCE_MENU_INT:
                // Joda day of year counts from 1, so 1 January selects pager item 1, whose
                // fragment loads the record for day 1.
                DateTime dt = new DateTime();
                int dayOfYear = dt.getDayOfYear();
                setPagerToSpecDay(dayOfYear);
                break;
            case MenuConstants.ALL_LESSONS_MENU_INT:
                lessonList = LessonValue.getAllLessonList(dataSource);
                // An empty lesson list shows a toast asking for an update, and the adapter is
                // still built, so the list stays empty.
                if (lessonList == null || lessonList.size() == 0) {
                    String error = getResources().getString(R.string.update_lesson_menu);
                    Toast.makeText(getContext(), error, Toast.LENGTH_LONG).show();
                }
                lessonListAdapter = new LessonListAdapter(getActivity(), lessonList);
                break;
            case MenuConstants.SAYING_MENU_INT:
                try {
                    sayingList = dataSource.getAllHadithRecords(generalValues.getPreferredLang());
                    sayingListAdapter = new SayingListAdapter(getActivity(), sayingList);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;
            case MenuConstants.HATM_CALCULATION_MENU_INT:
                // KhatamValue builds the hatim list from the activity; the same list backs both
                // the adapter and the click lookup by position.
                hatimList = new KhatamValue().getAllHatimInfo(getActivity());
                hatimListAdapter = new HatimListAdapter(getActivity(), hatimList);
                break;
            case MenuConstants.SHARE_MESSAGE_MENU_INT:
                // Share and settings only launch another activity, and this fragment then shows
                // the empty fallback list.
                Intent shareMessageIntent = new Intent(getActivity(), ShareMessageActivity.class);
                startActivity(shareMessageIntent);
                break;
            case MenuConstants.SETTINGS_MENU_INT:
                Intent i = new Intent(getActivity(), UserSettingActivity.class);
                startActivity(i);
                break;
        }


        // Fallback adapter that applies the user's font size to each plain text row.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_list_item_1, questions) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view =
                        super.getView(position, convertView, parent);

                TextView textView = (TextView) view.findViewById(android.R.id.text1);

                textView.setTextSize(generalValues.getFontSize());
                return view;
            }
        };

        if (menuNumber == MenuConstants.ALL_LESSONS_MENU_INT) {
            listView.setAdapter(lessonListAdapter);
            lessonListAdapter.notifyDataSetChanged();
        } else if (menuNumber == MenuConstants.HATM_CALCULATION_MENU_INT) {
            listView.setAdapter(hatimListAdapter);
            hatimListAdapter.notifyDataSetChanged();
        } else if (menuNumber == MenuConstants.SAYING_MENU_INT) {
            listView.setAdapter(sayingListAdapter);

            DateTime dt = new DateTime();
            int dayOfYear = dt.getDayOfYear();
            // The selection is the day of year minus one, so on day 45 of the year the list opens
            // at index 44.
            listView.setSelection(dayOfYear - 1);
            sayingListAdapter.notifyDataSetChanged();
        } else
            listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position,
                                    long id) {

                // Click positions index straight into the list behind the current adapter, so
                // hatimList and lessonList must stay in the adapter's order.
                if (menuNumber == MenuConstants.HATM_CALCULATION_MENU_INT) {
                    // hatim list click
                    Intent hatimIntent = new Intent(getActivity(), KhatamFragmentTabs.class);
                    KhatamValue khatamValue = hatimList.get(position);
                    // The whole KhatamValue travels as the intent extra, while lessons below pass
                    // only their id.
                    hatimIntent.putExtra(HatimConstants.INTENT_STR_HATIM_TYPE, khatamValue);
                    startActivity(hatimIntent);

                } else if (menuNumber == MenuConstants.ALL_LESSONS_MENU_INT) {
                    //lesson click
                    Intent lessonIntent = new Intent(getActivity(), LessonMain.class);
                    lessonIntent.putExtra(LessonConstants.INTENT_STR_LESSON_TYPE, lessonList.get(position).getId());
                    startActivity(lessonIntent);
                } else {

                    // Any other menu is treated as the saying list: the dialog shows the
                    // getContentAr text when it has at least one character, and the plain content
                    // otherwise.
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

                    if (sayingList != null && sayingList.size() > 0) {
                        // shareParent is a field rather than a local so that the share button's
                        // listener can read it; if the list is empty it keeps its previous value.
                        shareParent = sayingList.get(position).getContent();
                    }
                    String shareContent;
                    if (sayingList.get(position).getContentAr() != null && sayingList.get(position).getContentAr().length() >= 1) {
                        shareContent = sayingList.get(position).getContentAr();
                    } else {
                        shareContent = sayingList.get(position).getContent();
                    }
                    builder.setMessage(shareContent);
                    builder.setNegativeButton(R.string.exit, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });
                    builder.setPositiveButton(R.string.share_str, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // The shared text is the saying content, a newline and then the
                            // displayed text, so when there is no ContentAr text the content
                            // appears twice.
                            shareMessage("", shareParent + "\n" + shareContent);
                        }
                    });

                    AlertDialog alert = builder.create();
                    // The message view and the buttons exist only after show(), so font sizes are
                    // applied after that call.
                    alert.show();
                    alert.setTitle(R.string.answer);

                    TextView textView = (TextView) alert.findViewById(android.R.id.message);
                    textView.setTextSize(generalValues.getFontSize());

                    Button btn1 = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
                    btn1.setTextSize(generalValues.getButtonFontSize());

                    Button btn2 = alert.getButton(DialogInterface.BUTTON_POSITIVE);
                    btn2.setTextSize(generalValues.getButtonFontSize());
                }
            }
        });
        return rootView;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        switch (item.getItemId()) {
            case R.id.goto_today:
                // Uses the current day of year as the pager item, capped by setPagerToSpecDay.
                DateTime dt = new DateTime();
                int dayOfYear = dt.getDayOfYear();
                setPagerToSpecDay(dayOfYear);
                break;
            case R.id.goto_date:

                DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        myCalendar.set(Calendar.YEAR, year);
                        myCalendar.set(Calendar.MONTH, monthOfYear);
                        myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        // DAY_OF_YEAR counts from 1, so 1 February gives 32.
                        int dayOfYear = myCalendar.get(Calendar.DAY_OF_YEAR);
                        setPagerToSpecDay(dayOfYear);
                    }
                };
                DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(),
                        date, myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)) {
                    @Override
                    public void onDateChanged(DatePicker view, int year, int month, int day) {

                        // The picker is held to 2017: choosing any other year shows a toast and
                        // resets the year to 2017, keeping the month and day.
                        if (year != 2017) {
                            String error = getResources().getString(R.string.data_range_2017);
                            Toast.makeText(getContext(), error, Toast.LENGTH_SHORT).show();
                            view.updateDate(2017, month, day);
                        }

                    }
                };
                datePickerDialog.show();
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    /**
     * Opens a chooser for a plain-text ACTION_SEND with the given subject and body; saying shares
     * pass an empty subject.
     */
    public void shareMessage(String title, String message) {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, title);
        sharingIntent.putExtra(Intent.EXTRA_TEXT, message);
        startActivity(Intent.createChooser(sharingIntent, getString(R.string.share)));
    }

    /**
     * Rebuilds the pager on each call with one page per entrance record in the preferred language,
     * or a single page if the program has not been updated, then caps the day at that page count.
     * For example, 300 records and day 365 give item 300, and a program that is not updated gives
     * one page and day 1. Needs the DataSource opened in onCreateView.
     */
    public void setPagerToSpecDay(int day) {
        int totalPage = dataSource.getEntranceTotalCount(generalValues.getPreferredLang());
        if (!generalValues.isProgramUpdated()) {
            totalPage = 1;
        }
        if (day > totalPage) {
            day = totalPage;
        }
        ViewPager pager = (ViewPager) rootView.findViewById(R.id.viewpager);
        pager.setAdapter(new CustomPagerAdapter(getChildFragmentManager(), totalPage));
        // Pages are indexed from 0 to totalPage minus 1, so a day equal to totalPage lies past the
        // last index, and ViewPager then shows its last page.
        pager.setCurrentItem(day, true);
    }

    @Override
    public void onDestroyView() {
        // Closes the DataSource opened in onCreateView, so setPagerToSpecDay must not run after
        // this point.
        dataSource.close();
        super.onDestroyView();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

    }

}
