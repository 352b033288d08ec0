/*
 * Common base for screens with a toolbar. onCreate inflates the subclass's layout, installs the
 * toolbar as the action bar when the layout has one, and opens a data source. The data source sits
 * in a static field, so all activities built on this class share the one created most recently. It
 * is closed on each pause and reopened on each resume. The options menu handles sharing the app
 * and opening the about screen, and passes other items to the superclass.
 */
package com.lanlano.v1.customization.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import com.lanlano.v1.R;
import com.lanlano.v1.database.dao.DataSource;
import com.lanlano.v1.notification.AboutProgramme;
import com.lanlano.v1.value.ActionMenu;
import com.lanlano.v1.value.GeneralValues;

import java.sql.SQLException;

public abstract class BaseActivity extends ActionBarActivity {

    public GeneralValues generalValues;

    private static DataSource dataSource;
    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subclasses supply the layout through getLayoutResource, and it needs an R.id.toolbar
        // view for the toolbar steps to run.
        setContentView(getLayoutResource());

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            toolbar.setNavigationIcon(R.drawable.ic_list_white);
        }

        // A failure to open is only logged, so the activity goes on with a data source that may
        // not be open.
        try {
            dataSource = new DataSource(this);
            dataSource.open();
        } catch (SQLException ex) {
            Log.w("OnCreate", "There was an exception onCreate method of MainActivity.java class. Details" + ex);
        }
    }

    protected abstract int getLayoutResource();

    /**
     * A null argument leaves that part of the bar unchanged. A non-null navIcon needs a layout
     * that has a toolbar, because it is set on the toolbar field.
     */
    protected void setActionBarIcons(Integer title, Integer subTitle, Integer logo, Integer navIcon) {

        if (title != null) {
            getSupportActionBar().setTitle(title);
        }
        if (subTitle != null) {
            getSupportActionBar().setSubtitle(subTitle);
        }
        if (logo != null) {
            getSupportActionBar().setLogo(logo);
        }
        if (navIcon != null) {
            toolbar.setNavigationIcon(navIcon);
        }

    }

    @Override
    protected void onPause() {
        // The data source is closed before super.onPause and reopened in onResume before
        // super.onResume, so it is open only while the activity is in the foreground.
        dataSource.close();
        super.onPause();
    }


    @Override
    protected void onResume() {
        try {
            dataSource.open();
        } catch (SQLException ex) {
            Log.w("OnResume", "There is a problem at MainActivity onResume() method : " + ex);
        }
        super.onResume();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.share_app:
                String message = getString(R.string.i_like_this_app);
                message += "\nhttps://play.google.com/store/apps/details?id=com.lanlano.v1";
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, message);
                // The chooser offers every app that accepts plain-text sends. Returning true below
                // marks the item as handled.
                startActivity(Intent.createChooser(sharingIntent, getString(R.string.share)));
                break;
            case R.id.about:
                Intent intentAbout = new Intent(this, AboutProgramme.class);
                startActivity(intentAbout);
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /**
     * Items are looked up by position through each ActionMenu code, so the order of the menu must
     * match those codes. The method hides all five entries.
     */
    public void makeMenuInvisible(Menu menu) {
        menu.getItem(ActionMenu.SHARE.getMenuCode()).setVisible(false);
        menu.getItem(ActionMenu.GO_TO_DATE.getMenuCode()).setVisible(false);
        menu.getItem(ActionMenu.TODAY.getMenuCode()).setVisible(false);
        menu.getItem(ActionMenu.SHARE_APP.getMenuCode()).setVisible(false);
        menu.getItem(ActionMenu.ABOUT.getMenuCode()).setVisible(false);
    }

}
