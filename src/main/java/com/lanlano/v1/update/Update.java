/*
 * Lets the user pick which data sets to download, then hands the list to DownloadRestDataService
 * and tracks the run with a notification and the update button. A click builds a list of
 * DownloadDataValue entries from three checkboxes, posts an indeterminate progress notification,
 * starts the service with a result receiver and disables the button. When the service reports back
 * through onReceiveResult, the same notification is updated with the returned text, a toast is
 * shown and the button is enabled again. On create the button starts disabled if the service is
 * already running, so a second run can't be started from a new instance of this screen.
 */
package com.lanlano.v1.update;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.NotificationCompat;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Toast;

import com.lanlano.v1.MainActivity;
import com.lanlano.v1.R;
import com.lanlano.v1.constants.RestConstants;
import com.lanlano.v1.database.value.Entrance;
import com.lanlano.v1.settings.usersettings.UserSettingActivity;
import com.lanlano.v1.update.action.DownloadRestDataService;
import com.lanlano.v1.update.action.DownloadRestDataServiceReceiver;
import com.lanlano.v1.update.value.DownloadDataValue;

import java.util.ArrayList;

public class Update extends ActionBarActivity implements DownloadRestDataServiceReceiver.Listener {

    /**
     * Set only in the click handler, then reused by onReceiveResult to update the same
     * notification.
     */
    private NotificationManager mNotifyManager;
    private NotificationCompat.Builder mBuilder;

    private Entrance entrance;
    private Button updateButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        toolbar.setNavigationIcon(R.drawable.ic_action_back);

        //inflate a menu to toolbar
        toolbar.inflateMenu(R.menu.main);

        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.app_name);
        getSupportActionBar().setSubtitle(R.string.update_menu);

        updateButton = (Button) findViewById(R.id.updateButton);

        // Checked on every create, so a run started from an earlier instance of this screen keeps
        // the button disabled.
        if (isDownloadServiceRunning()) {
            updateButton.setEnabled(false);
        } else {
            updateButton.setEnabled(true);
        }

        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ArrayList<DownloadDataValue> downloadDataValues = generateDownloadData();

                // generateDownloadData returns null when no box is checked, after showing a toast,
                // and in that case nothing is started.
                if (downloadDataValues != null && downloadDataValues.size() > 0) {

                    mNotifyManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                    mBuilder = new NotificationCompat.Builder(getApplication());
                    mBuilder.setContentTitle(getString(R.string.app_name))
                            .setContentText(getString(R.string.downloading_data))
                            .setSmallIcon(R.drawable.ic_launcher2);
                    // Show an indeterminate progress bar while downloading
                    mBuilder.setProgress(0, 0, true);
                    // Notification id 1 is used again in onReceiveResult, so the result replaces
                    // this progress notification instead of adding a second one.
                    mNotifyManager.notify(1, mBuilder.build());

                    //start downloading in a service.
                    startService(createServiceCallingIntent(downloadDataValues));
                    //disable button.
                    updateButton.setEnabled(false);
                }
            }
        });

    }

    private Intent createServiceCallingIntent(ArrayList<DownloadDataValue> downloadDataValues) {

        // new Handler() binds to the looper of the calling thread, here the UI thread that handles
        // the click, so results are delivered there and onReceiveResult can touch views.
        DownloadRestDataServiceReceiver downloadRestDataServiceReceiver = new DownloadRestDataServiceReceiver(new Handler());
        // This is where we specify what happens when data is received from the
        // IntentService
        downloadRestDataServiceReceiver.setListener(this);

        final Intent intent = new Intent(this, DownloadRestDataService.class);
        // The service gets the receiver and the download list only through these two extras, under
        // the keys rec and downloaddata.
        intent.putExtra("rec", downloadRestDataServiceReceiver);
        intent.putParcelableArrayListExtra("downloaddata", downloadDataValues);

        return intent;
    }

    public void onBackPressed() {
        Intent myIntent = new Intent(this, MainActivity.class);
        startActivity(myIntent);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        boolean result = false;
        switch (id) {
            case android.R.id.home:
                Intent myIntent = new Intent(this, UserSettingActivity.class);
                // Calling overridePendingTransition both before and after finish, together with
                // FLAG_ACTIVITY_NO_ANIMATION, suppresses the transition animation when going to
                // the settings screen.
                overridePendingTransition(0, 0);
                myIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                finish();
                overridePendingTransition(0, 0);
                startActivity(myIntent);
                result = true;
                break;

            default:
                result = super.onOptionsItemSelected(item);
                break;
        }

        return result;
    }


    @Override
    public void onReceiveResult(int resultCode, Bundle resultData) {

        // resultCode is not checked, so success and failure are both shown to the user only
        // through the alertTxt string.
        String alertTxt = resultData.getString("alertTxt");

        mBuilder.setContentText(alertTxt);
        // Download finished, remove the progress bar from the notification
        mBuilder.setProgress(0, 0, false);
        mNotifyManager.notify(1, mBuilder.build());

        Toast.makeText(getApplication(), alertTxt,
                Toast.LENGTH_LONG).show();

        // Relies on mBuilder and mNotifyManager having been set by the click that started the
        // download; re-enabling the button allows another run.
        updateButton.setEnabled(true);
    }

    // Check if service is running.
    private boolean isDownloadServiceRunning() {

        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);

        // Integer.MAX_VALUE asks for as many running services as the system will report, so the
        // search is not cut short by a limit.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {

            // The match is made on the service's fully qualified class name.
            if (DownloadRestDataService.class.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    private ArrayList<DownloadDataValue> generateDownloadData() {

        boolean entranceChecked = ((CheckBox) findViewById(R.id.entranceUpdateCheckBox)).isChecked();
        boolean hadithChecked = ((CheckBox) findViewById(R.id.hadithUpdateCheckBox)).isChecked();
        boolean lessonChecked = ((CheckBox) findViewById(R.id.lessonUpdateCheckBox)).isChecked();

        // The list stays null only when no box is checked, and in that case every branch below
        // that adds to it is skipped.
        ArrayList<DownloadDataValue> downloadDataValues = null;

        if (!entranceChecked && !hadithChecked && !lessonChecked) {
            Toast.makeText(getApplication(), getString(R.string.please_select_one),
                    Toast.LENGTH_SHORT).show();
        } else {
            downloadDataValues = new ArrayList<>();
        }

        // Each checked set adds one entry per language, each naming its type, source URL and table
        // suffix; entrance adds four entries, for _tr, _en, _du and _de.
        if (entranceChecked) {

            //tr
            DownloadDataValue downloadDataValueTr = new DownloadDataValue();
            downloadDataValueTr.setType("entrance");
            downloadDataValueTr.setUrl(RestConstants.FAZILET_BACKINFO_2016_ALL_URL_TR);
            downloadDataValueTr.setTable("_tr");

            downloadDataValues.add(downloadDataValueTr);
            //en
            DownloadDataValue downloadDataValueEn = new DownloadDataValue();
            downloadDataValueEn.setType("entrance");
            downloadDataValueEn.setUrl(RestConstants.FAZILET_BACKINFO_2016_ALL_URL_EN);
            downloadDataValueEn.setTable("_en");

            downloadDataValues.add(downloadDataValueEn);
            //du
            DownloadDataValue downloadDataValueDu = new DownloadDataValue();
            downloadDataValueDu.setType("entrance");
            downloadDataValueDu.setUrl(RestConstants.FAZILET_BACKINFO_2016_ALL_URL_DU);
            downloadDataValueDu.setTable("_du");

            downloadDataValues.add(downloadDataValueDu);

            //de
            DownloadDataValue downloadDataValue = new DownloadDataValue();
            downloadDataValue.setType("entrance");
            downloadDataValue.setUrl(RestConstants.FAZILET_BACKINFO_2016_ALL_URL_DE);
            downloadDataValue.setTable("_de");

            downloadDataValues.add(downloadDataValue);
        }

        // Hadith adds five entries: the four entrance languages plus _ar.
        if (hadithChecked) {

            //tr
            DownloadDataValue downloadDataValueTr = new DownloadDataValue();
            downloadDataValueTr.setType("hadith");
            downloadDataValueTr.setUrl(RestConstants.FAZILET_HADITH_2016_ALL_URL_TR);
            downloadDataValueTr.setTable("_tr");

            downloadDataValues.add(downloadDataValueTr);
            //en
            DownloadDataValue downloadDataValueEn = new DownloadDataValue();
            downloadDataValueEn.setType("hadith");
            downloadDataValueEn.setUrl(RestConstants.FAZILET_HADITH_2016_ALL_URL_EN);
            downloadDataValueEn.setTable("_en");

            downloadDataValues.add(downloadDataValueEn);
            //du
            DownloadDataValue downloadDataValueDu = new DownloadDataValue();
            downloadDataValueDu.setType("hadith");
            downloadDataValueDu.setUrl(RestConstants.FAZILET_HADITH_2016_ALL_URL_DU);
            downloadDataValueDu.setTable("_du");

            downloadDataValues.add(downloadDataValueDu);
            //de
            DownloadDataValue downloadDataValueDe = new DownloadDataValue();
            downloadDataValueDe.setType("hadith");
            downloadDataValueDe.setUrl(RestConstants.FAZILET_HADITH_2016_ALL_URL_DE);
            downloadDataValueDe.setTable("_de");

            downloadDataValues.add(downloadDataValueDe);
            //ar
            DownloadDataValue downloadDataValueAr = new DownloadDataValue();
            downloadDataValueAr.setType("hadith");
            downloadDataValueAr.setUrl(RestConstants.FAZILET_HADITH_2016_ALL_URL_AR);
            downloadDataValueAr.setTable("_ar");

            downloadDataValues.add(downloadDataValueAr);
        }

        // Lesson adds a single entry from a fixed sync address, with an empty table suffix.
        if (lessonChecked) {
            DownloadDataValue downloadDataValueTr = new DownloadDataValue();
            downloadDataValueTr.setType("lesson");
            downloadDataValueTr.setUrl("http://qa-backend.example/api/sync/syncAll");
            downloadDataValueTr.setTable("");
            downloadDataValues.add(downloadDataValueTr);
        }

        // For example, checking entrance and lesson gives 4 + 1 = 5 entries, and checking all
        // three gives 4 + 5 + 1 = 10.
        return downloadDataValues;

    }
}
