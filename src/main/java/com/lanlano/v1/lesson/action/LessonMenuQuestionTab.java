/*
 * Fragment that lists the questions of one lesson in one language and shows a question's answer in
 * a dialog when it is tapped. newInstance stores the lesson and language ids as arguments;
 * onCreateView reads them, loads the questions through a DataSource opened and closed around the
 * query, and lists their texts. The list rows and the dialog message both use the font size from
 * GeneralValues.
 */
package com.lanlano.v1.lesson.action;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lanlano.v1.R;
import com.lanlano.v1.database.dao.DataSource;
import com.lanlano.v1.lesson.value.QuestionValue;
import com.lanlano.v1.value.GeneralValues;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists the questions of one lesson in one language, in the user's font size; a tap shows the
 * answer.
 */
public class LessonMenuQuestionTab extends Fragment {
    /**
     * Created in onCreate, which runs before onCreateView, so the adapter and dialog can read the
     * font size from it.
     */
    public GeneralValues generalValues;

    public static LessonMenuQuestionTab newInstance(int lessonId, int languageId) {
        LessonMenuQuestionTab lessonMenuQuestionTab = new LessonMenuQuestionTab();
        Bundle bundle = new Bundle();
        // These keys must match the ones read in onCreateView.
        bundle.putInt("LESSON_TYPE", lessonId);
        bundle.putInt("LANGUAGE_TYPE", languageId);
        lessonMenuQuestionTab.setArguments(bundle);
        return lessonMenuQuestionTab;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        generalValues = new GeneralValues(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.lesson_menu_question_tab, container, false);

        DataSource dataSource = new DataSource(getActivity());
        try {
            // A failed open is only logged; the question query below runs regardless.
            dataSource.open();
        } catch (SQLException ex) {
            Log.w("OnCreateView", "There was an exception onCreateView method of LessonMenuQuestionTab.java class. Details" + ex);
        }
        final List<QuestionValue> questionList = QuestionValue.getQuestionList(dataSource,
                getArguments().getInt("LESSON_TYPE"), getArguments().getInt("LANGUAGE_TYPE"));
        // The data source is closed once the list is loaded; questionList is kept for the click
        // handler.
        dataSource.close();

        // Texts are added in list order, so a row position is also an index into questionList.
        List<String> questionTexts = new ArrayList<String>();
        for (QuestionValue questionValue : questionList) {
            questionTexts.add(questionValue.getQuestionText());
        }

        ListView listView = (ListView) rootView.findViewById(R.id.questionList);
        listView.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, questionTexts) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // super creates or reuses the row; the size is set on each call because reused
                // rows also pass through here.
                View view = super.getView(position, convertView, parent);
                ((TextView) view.findViewById(android.R.id.text1)).setTextSize(generalValues.getFontSize());
                return view;
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The dialog's message view exists only after show(), so its text size is set
                // after the dialog is shown.
                AlertDialog alert = new AlertDialog.Builder(getActivity())
                        .setTitle(questionList.get(position).getQuestionText())
                        .setMessage(questionList.get(position).getAnswerText())
                        .setNegativeButton(R.string.exit, null)
                        .show();
                ((TextView) alert.findViewById(android.R.id.message)).setTextSize(generalValues.getFontSize());
            }
        });
        return rootView;
    }
}
