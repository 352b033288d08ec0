/*
 * Launch screen that sets the user's language, builds the navigation drawer and shows one menu at
 * a time as a LeftNavigationMenuFragment in the content frame. A drawer tap and the first start
 * both go through selectMenu, which swaps the fragment, checks the drawer row, closes the drawer
 * and rebuilds the toolbar menu. The toolbar menu shows its items only while the daily reading
 * menu is selected. On the system's first run the update screen opens once, and the back key
 * leaves the app rather than going back.
 */
package com.lanlano.v1;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.lanlano.v1.constants.MenuConstants;
import com.lanlano.v1.customization.LeftNavigationMenuFragment;
import com.lanlano.v1.customization.activity.BaseActivity;
import com.lanlano.v1.update.Update;
import com.lanlano.v1.value.GeneralValues;
import com.lanlano.v1.value.IntentParams;

/**
 * The launcher: a toolbar and a navigation drawer of the MenuConstants menus, each shown as a
 * LeftNavigationMenuFragment in the content frame.
 */
public class MainActivity extends BaseActivity {

    private DrawerLayout drawerLayout;
    private ListView drawerList;
    /**
     * Menu number of the fragment now shown; onCreateOptionsMenu reads it to decide whether the
     * toolbar items stay visible.
     */
    private int selectedMenu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The user's language is applied before the views are inflated, so they load its strings.
        generalValues = new GeneralValues(this);
        generalValues.setUserSettedLang();
        super.onCreate(savedInstanceState);

        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // drawerList must be assigned before the first selectMenu call below, because selectMenu
        // checks its row and closes the drawer through it.
        drawerList = (ListView) findViewById(R.id.left_drawer);
        drawerList.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
                getResources().getStringArray(R.array.left_menu_titles)));
        drawerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped row's position is used directly as the menu number, so the order of
                // left_menu_titles must match the MenuConstants numbers.
                selectMenu(position);
            }
        });

        // On recreation the fragment manager restores the fragment, so a new one is only chosen on
        // a fresh start.
        if (savedInstanceState == null) {
            // LessonMain's home sends PRESSED_HOME, which leads back to the lessons.
            Integer pressedHome = IntentParams.getParamInt(savedInstanceState, getIntent(), MenuConstants.PRESSED_HOME);
            // An extra of PRESSED_HOME = 1 opens the lessons menu; a missing extra or any other
            // value opens the daily reading menu.
            selectMenu(pressedHome != null && pressedHome == 1 ? MenuConstants.ALL_LESSONS_MENU_INT : MenuConstants.ENTRANCE_MENU_INT);
        }

        // On the first run the update screen opens so that the data can be downloaded.
        if (generalValues.isThisFirstRunOfSystem()) {
            // The flag is cleared before the update screen starts, so that screen opens only on
            // the first run.
            generalValues.changeFirstRunSystemFlag();
            startActivity(new Intent(this, Update.class));
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_main;
    }

    private void selectMenu(int menuNumber) {
        Fragment fragment = new LeftNavigationMenuFragment();
        Bundle args = new Bundle();
        args.putInt(LeftNavigationMenuFragment.ARG_LEFT_MENU_ITEM_NUMBER, menuNumber);
        fragment.setArguments(args);
        getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commit();

        // selectedMenu is stored before supportInvalidateOptionsMenu, which leads to
        // onCreateOptionsMenu reading the new value.
        selectedMenu = menuNumber;
        drawerList.setItemChecked(menuNumber, true);
        drawerLayout.closeDrawer(drawerList);
        supportInvalidateOptionsMenu();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        // The menu items serve the daily reading only.
        if (selectedMenu != MenuConstants.ENTRANCE_MENU_INT) {
            makeMenuInvisible(menu);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar's home button opens the drawer.
            drawerLayout.openDrawer(drawerList);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back exits the app through GeneralValues instead of going to the previous screen.
        generalValues.exitFromApplication();
    }
}
