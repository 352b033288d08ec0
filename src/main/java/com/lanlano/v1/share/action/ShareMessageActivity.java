/*
 * Shows a random saying from the local database, combined with a chosen share aim and a sender
 * name, and lets the user send the combined text through the system share chooser. onCreate opens
 * the DataSource and loads a first saying. setShareMessage then rebuilds the message each time the
 * name text, the checked aim or the refresh button changes, and stores the result in allContent.
 * The share menu item sends allContent as plain text, while back and up both close the DataSource
 * and return to MainActivity.
 */
package com.lanlano.v1.share.action;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lanlano.v1.MainActivity;
import com.lanlano.v1.R;
import com.lanlano.v1.database.dao.DataSource;
import com.lanlano.v1.database.value.Saying;
import com.lanlano.v1.value.ActionMenu;
import com.lanlano.v1.value.GeneralValues;

import java.sql.SQLException;

public class ShareMessageActivity extends ActionBarActivity {

    /**
     * Each activity holds its own, and both back paths close it.
     */
    private DataSource dataSource;
    GeneralValues generalValues;
    /**
     * The current saying text, set on create and again on each refresh click; setShareMessage
     * reads it to build the message.
     */
    private String sayingTxt;
    /**
     * The last message built by setShareMessage, which is also the text shown in wordText;
     * shareMessage sends it.
     */
    String allContent;
    boolean sendMessageFlag = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_message);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        toolbar.setNavigationIcon(R.drawable.ic_action_back);

        //inflate a menu to toolbar
        toolbar.inflateMenu(R.menu.main);

        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.app_name);
        getSupportActionBar().setSubtitle(R.string.share_message_menu);

        dataSource = new DataSource(this);
        generalValues = new GeneralValues(this);
        // A failed open is only logged, and getRandomHadithTxt still queries the data source right
        // after.
        try {
            dataSource.open();
        } catch (SQLException e) {
            Log.w("onCreate", e);
        }
        sayingTxt = getRandomHadithTxt();
        setShareMessage();

        TextView nameTextView = (TextView) findViewById(R.id.name);
        nameTextView.addTextChangedListener(new TextWatcher() {

            // rebuild the message whenever the name changes
            public void onTextChanged(CharSequence c, int start, int before, int count) {
                setShareMessage();
            }

            public void beforeTextChanged(CharSequence c, int start,
                                          int count, int after) {
                // this space intentionally left blank
            }

            public void afterTextChanged(Editable c) {
                // this one too
            }
        });

        ImageView changeBtn = (ImageView) findViewById(R.id.refreshButton);
        changeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                sayingTxt = getRandomHadithTxt();
                setShareMessage();
            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.main, menu);
        // getItem takes a position, so each ActionMenu menu code must match that item's index in
        // R.menu.main; of the five items set here, only share is left visible.
        menu.getItem(ActionMenu.SHARE.getMenuCode()).setVisible(true);
        menu.getItem(ActionMenu.GO_TO_DATE.getMenuCode()).setVisible(false);
        menu.getItem(ActionMenu.TODAY.getMenuCode()).setVisible(false);
        menu.getItem(ActionMenu.SHARE_APP.getMenuCode()).setVisible(false);
        menu.getItem(ActionMenu.ABOUT.getMenuCode()).setVisible(false);

        return super.onCreateOptionsMenu(menu);
    }

    private void setShareMessage() {

        TextView textView = (TextView) findViewById(R.id.wordText);
        textView.setText(sayingTxt);

        TextView nameTextView = (TextView) findViewById(R.id.name);
        String from = nameTextView.getText().toString();

        RadioGroup radioGroup = ((RadioGroup) findViewById(R.id.shareAim));

        // The listener is set again on every rebuild, and each call replaces the earlier one, so
        // the group never holds more than one listener.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                setShareMessage();
            }
        });

        // Relies on one aim button in shareAim being checked, because the checked id is looked up
        // as a view to read its label.
        int selectedAimId = radioGroup.getCheckedRadioButtonId();
        RadioButton radioButton = (RadioButton) findViewById(selectedAimId);
        String aimTxt = radioButton.getText().toString();

        // For saying A, aim B and name C, the message is A, a blank line, B, a blank line, then C;
        // an empty name leaves the last part empty.
        String formattedText = sayingTxt + "\n\n" + aimTxt + "\n\n" + from;
        allContent = formattedText;

        // This overwrites the bare saying set above, so wordText ends up showing the whole
        // message.
        textView.setText(formattedText);

    }

    private String getRandomHadithTxt() {

        String txt;//from www.fazilettakvimi.com

        // The saying is chosen for the language returned by the user's preferences.
        Saying saying = dataSource.getRandomHadith(generalValues.getPreferredLang());

        if (saying != null && saying.getContent() != null) {
            txt = saying.getContent();
        } else {
            txt = getResources().getString(R.string.use_update_menu);
        }
        return txt;
    }

    public void onBackPressed() {
        dataSource.close();
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // Like back, the up button finishes this activity, as its data source is closed.
            case android.R.id.home:
                dataSource.close();
                Intent intent = new Intent(this, MainActivity.class);
                startActivity(intent);
                finish();
                break;

            case R.id.menu_share:
                shareMessage();
                break;

            default:
                return super.onOptionsItemSelected(item);
        }

        return true;
    }

    public void shareMessage() {
        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        // Because allContent holds the last message built by setShareMessage, the shared text
        // matches what wordText shows.
        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, allContent);
        startActivity(Intent.createChooser(sharingIntent, getString(R.string.share)));
        sendMessageFlag = true;
    }
}
