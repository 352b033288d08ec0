/*
 * Shows one day's entrance record in a pager page and lets the user share it. newInstance stores
 * the day number as a string argument, and onCreateView parses it, keeps it in dayOfYear and fills
 * the header, the content and the floating share button through refreshPager.
 * getEntranceMenuContent opens a DataSource for each lookup, reads the record for that day in the
 * preferred language, closes the source again and falls back to placeholder text. Sharing, from
 * the button or the share menu item, looks the record up again by dayOfYear.
 */
package com.lanlano.v1.customization;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanlano.v1.R;
import com.lanlano.v1.database.dao.DataSource;
import com.lanlano.v1.database.value.Entrance;
import com.lanlano.v1.value.GeneralValues;
import com.melnykov.fab.FloatingActionButton;
import com.melnykov.fab.ObservableScrollView;

import java.sql.SQLException;

/**
 * This class covers entrance page fragment of view pager.
 */
public class EntranceMenuFragment extends Fragment {
    private int dayOfYear = 0;
    private DataSource dataSource;
    GeneralValues generalValues;
    private View view;

    public static EntranceMenuFragment newInstance(String text) {
        EntranceMenuFragment f = new EntranceMenuFragment();
        Bundle b = new Bundle();
        b.putString("msg", text);
        f.setArguments(b);
        return f;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // GeneralValues must exist before onCreateView, because getEntranceMenuContent reads the
        // preferred language from it.
        generalValues = new GeneralValues(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.entrance_menu_fragment, container, false);
        String idStr = getArguments().getString("msg");
        // A missing argument leaves the day at 0, and a non-numeric string would make parseInt
        // throw NumberFormatException.
        int id = 0;
        if (idStr != null) {
            id = Integer.parseInt(idStr);
        }
        // The day is kept so that shareEntranceMenuContent can reload the same record later.
        dayOfYear = id;
        refreshPager(view, id);
        return view;
    }

    private void refreshPager(View view, int day) {
        Entrance entrance = getEntranceMenuContent(day);
        TextView headerTextView = (TextView) view.findViewById(R.id.headerTxt);
        headerTextView.setText(entrance.getDescription());

        TextView tv = (TextView) view.findViewById(R.id.contentTxt);
        ObservableScrollView scrollView = (ObservableScrollView) view.findViewById(R.id.scrooll);
        FloatingActionButton fab = (FloatingActionButton) view.findViewById(R.id.fab);
        // Binds the button to the scroll view so that it reacts to scrolling of the content.
        fab.attachToScrollView(scrollView);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareEntranceMenuContent();
            }
        });
        tv.setText(entrance.getContent());
    }

    private Entrance getEntranceMenuContent(int day) {
        try {
            // A new DataSource is opened on every call and closed right after the single query
            // below.
            dataSource = new DataSource(getActivity());
            dataSource.open();
        } catch (SQLException ex) {
            Log.w("OnCreate", "There was an exception onCreate method of MainActivity.java class. Details"
                    + ex);
        }
        Entrance entrance = dataSource.getEntranceRecord(day, generalValues.getPreferredLang());
        dataSource.close();
        // A missing record, description or content swaps in an empty header and the working advice
        // text.
        if (entrance == null || entrance.getContent() == null || entrance.getDescription() == null) {
            entrance = new Entrance();
            entrance.setDescription("");
            entrance.setContent(getResources().getString(R.string.working_advice));
        }
        return entrance;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        switch (item.getItemId()) {
            case R.id.menu_share:
                shareEntranceMenuContent();
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    /**
     * This method shares the content of selected entrance menu fragment.
     */
    public void shareEntranceMenuContent() {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        // The record is fetched again instead of being read from the views, so the shared text is
        // the description, a newline and then the content. For a missing record this is an empty
        // line followed by the working advice text.
        Entrance entrance = getEntranceMenuContent(dayOfYear);
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, view.getResources().getString(R.string.daily_reading));
        sharingIntent.putExtra(Intent.EXTRA_TEXT, entrance.getDescription() + "\n" + entrance.getContent());
        startActivity(Intent.createChooser(sharingIntent, getString(R.string.share)));
    }
}
