/*
 * Shows one lesson's explanation text in a scrolling TextView and picks the language from the
 * device locale. newInstance stores the lesson id in the fragment's arguments. onCreateView reads
 * that id back, opens a DataSource, loads the LessonValue and closes the source again. It then
 * shows the Turkish description when the locale language is Turkish and the English one otherwise.
 * The text size comes from the GeneralValues built in onCreate, which the Fragment lifecycle runs
 * before onCreateView.
 */
package com.lanlano.v1.lesson.action;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanlano.v1.R;
import com.lanlano.v1.database.dao.DataSource;
import com.lanlano.v1.lesson.value.LessonValue;
import com.lanlano.v1.value.GeneralValues;

import java.sql.SQLException;
import java.util.Locale;

public class LessonMenuExplanationTab extends Fragment {
    private DataSource dataSource;
    public GeneralValues generalValues;

    /**
     * Stores the id under "LESSON_TYPE" as a boxed Integer, and onCreateView casts it back to
     * Integer, so the key and the type must change together.
     */
    public static LessonMenuExplanationTab newInstance(int lessonId){
        LessonMenuExplanationTab lessonMenuExplanationTab = new LessonMenuExplanationTab();
        Bundle bundle = new Bundle();
        bundle.putSerializable("LESSON_TYPE", lessonId);
        lessonMenuExplanationTab.setArguments(bundle);
        return lessonMenuExplanationTab;
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Built here so that onCreateView can read the user's font size from it.
        generalValues = new GeneralValues(getActivity());

    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View rootView =  inflater.inflate(R.layout.generic_explanation_menu, container, false);
        
        try{
            // The fragment opens its own DataSource each time its view is created, and closes it
            // after the lookup.
            dataSource = new DataSource(getActivity());
            dataSource.open();
        }catch (SQLException ex){
            Log.w("OnCreate","There was an exception onCreate method of MainActivity.java class. Details" +ex);
        }

        Resources res = getActivity().getResources();
        Configuration config = res.getConfiguration();
        Locale phoneLoc = config.locale;
        // Reads back the id that newInstance put in the arguments bundle.
        int lessonId = (Integer)getArguments().getSerializable("LESSON_TYPE");

    	LessonValue lessonValue = LessonValue.getLessonValueById(dataSource, lessonId);
        // This lookup is the only query the fragment makes, so the source is closed before the
        // view is filled.
        dataSource.close();
    	String explanationText = "";
    	
        // The language code is upper-cased first, so "tr" matches; any other code, such as "en" or
        // "de", falls through to the English description.
        if("TR".equals(phoneLoc.getLanguage().toUpperCase())){
        	explanationText = lessonValue.getDescription();
        }else{
        	explanationText = lessonValue.getDescriptionEn();
        }

        TextView textView = (TextView)rootView.findViewById(R.id.explanation);
        textView.setTextSize(generalValues.getFontSize().floatValue());
        textView.setTextColor(getResources().getColor(R.color.black));
        // Lets a long explanation scroll inside the TextView itself without a surrounding
        // ScrollView.
        textView.setMovementMethod(new ScrollingMovementMethod());
        textView.setText(explanationText);
          
        return rootView;
    }

}
