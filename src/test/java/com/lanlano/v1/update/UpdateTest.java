/*
 * Robolectric tests for the Update screen and DownloadRestDataService. They run against
 * stubs.DataServer, a local server that plain HTTP requests reach through the JVM proxy
 * properties. pressUpdate opens Update from a first run of MainActivity, checks boxes and presses
 * the button. runStartedService then runs the started service's work on the test thread. openDb
 * opens the DataSource used to read results, and tearDown undoes the proxy, stops the server and
 * closes the database. The tests cover a full download, nothing checked, partial entrance data and
 * a network failure.
 */
package com.lanlano.v1.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.CheckBox;

import com.lanlano.v1.MainActivity;
import com.lanlano.v1.R;
import com.lanlano.v1.database.dao.DataSource;
import com.lanlano.v1.database.value.Entrance;
import com.lanlano.v1.database.value.Saying;
import com.lanlano.v1.lesson.value.LessonValue;
import com.lanlano.v1.lesson.value.QuestionValue;
import com.lanlano.v1.update.action.DownloadRestDataService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.List;

import stubs.DataServer;

/** The update screen: checked kinds are downloaded by DownloadRestDataService into the database. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private DataServer server;
    /**
     * Kept in a field so tearDown closes it even when an assertion fails.
     */
    private DataSource db;

    @After
    public void tearDown() {
        // Proxy properties are global to the JVM, so they are cleared to keep later tests from
        // routing through a stopped server.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        if (server != null) {
            server.stop();
        }
        if (db != null) {
            db.close();
        }
    }

    private void serve(DataServer started) {
        server = started;
        // HttpURLConnection honours these properties for plain http URLs, so requests reach the
        // stub whatever host they name.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
    }

    private DataSource openDb() throws Exception {
        // Overwrites the field, so a caller that already opened one closes it first, as
        // missingEntranceYearKeepsEarlierRows does.
        db = new DataSource(app);
        db.open();
        return db;
    }

    /** A first run of MainActivity opens Update; it is built from that very intent. */
    private Update pressUpdate(int... boxes) {
        // Built with no extras, MainActivity starts Update, and Update is built from that started
        // intent.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Update update = Robolectric.buildActivity(Update.class, shadowOf(main).getNextStartedActivity()).setup().get();
        for (int box : boxes) {
            ((CheckBox) update.findViewById(box)).setChecked(true);
        }
        update.findViewById(R.id.updateButton).performClick();
        return update;
    }

    /** Runs the started service's work (Robolectric's ResultReceiver delivers on the calling thread). */
    private void runStartedService() throws Exception {
        // Consumes the next started service intent, which must be for DownloadRestDataService.
        Intent intent = shadowOf(app).getNextStartedService();
        assertEquals(DownloadRestDataService.class.getName(), intent.getComponent().getClassName());
        DownloadRestDataService service = Robolectric.buildService(DownloadRestDataService.class, intent).create().get();
        // onHandleIntent is protected, so it is called by reflection. The work then runs
        // synchronously here instead of on the IntentService worker thread.
        Method handle = DownloadRestDataService.class.getDeclaredMethod("onHandleIntent", Intent.class);
        handle.setAccessible(true);
        handle.invoke(service, intent);
        // Idling runs the main-thread results, such as the toast and re-enabling the button.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private boolean programUpdated() {
        return PreferenceManager.getDefaultSharedPreferences(app).getBoolean("programUpdateFlag", false);
    }

    @Test
    public void allKindsAreDownloadedAndStored() throws Exception {
        serve(DataServer.start());
        Update update = pressUpdate(R.id.entranceUpdateCheckBox, R.id.hadithUpdateCheckBox, R.id.lessonUpdateCheckBox);
        // The button stays disabled while the download runs and is enabled again afterwards.
        assertFalse(update.findViewById(R.id.updateButton).isEnabled());
        runStartedService();

        openDb();
        // Each of the four languages gets three entrances and three hadiths. Values are trimmed
        // because stored text may carry whitespace.
        for (String lang : new String[]{"tr", "en", "du", "de"}) {
            List<Entrance> entrances = db.getAllEntranceRecords("_" + lang);
            List<Saying> hadiths = db.getAllHadithRecords("_" + lang);
            assertEquals(3, entrances.size());
            assertEquals(3, hadiths.size());
            for (int i = 0; i < 3; i++) {
                assertEquals("Entrance text " + (i + 1) + " (" + lang + ")", entrances.get(i).getContent().trim());
                assertEquals("Entrance " + (i + 1) + " (" + lang + ")", entrances.get(i).getDescription().trim());
                assertEquals("Hadith " + (i + 1) + " (" + lang + ")", hadiths.get(i).getContent().trim());
            }
        }
        List<Saying> arabic = db.getAllHadithRecords("_ar");
        assertEquals(3, arabic.size());
        // Index 1 is the second "_ar" row, which carries the Arabic text and date.
        assertEquals("نص 2 (ar)", arabic.get(1).getContentAr().trim());
        assertEquals("2017-01-02", arabic.get(1).getDate());

        List<LessonValue> lessons = LessonValue.getAllLessonList(db);
        assertEquals(2, lessons.size());
        assertEquals("Lesson 2", lessons.get(1).getNameEn());
        assertEquals(2, lessons.get(0).getLanguageList().size());
        // The arguments 1 and 3 match the answer text "lesson 1, language 3".
        List<QuestionValue> questions = QuestionValue.getQuestionList(db, 1, 3);
        assertEquals(2, questions.size());
        assertEquals("Answer 1 (lesson 1, language 3)", questions.get(0).getAnswerText());
        // A successful run records version number 1.
        assertEquals(1, DatabaseUtils.longForQuery(db.getDatabase(), "select versionnumber from version", null));

        assertEquals(app.getString(R.string.download_success), ShadowToast.getTextOfLatestToast());
        assertTrue(programUpdated());
        assertTrue(update.findViewById(R.id.updateButton).isEnabled());
    }

    @Test
    public void nothingCheckedStartsNothing() {
        Update update = pressUpdate();
        assertEquals(app.getString(R.string.please_select_one), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedService());
        assertTrue(update.findViewById(R.id.updateButton).isEnabled());
    }

    @Test
    public void missingEntranceYearKeepsEarlierRows() throws Exception {
        // The content holds HTML bold tags, which are expected to be stripped to "New text".
        String entry = "[{\"baslik\": \"New\", \"icerik\": \"<b>New text</b>\", \"tarih\": \"2017-01-01\"}]";
        // The feed has only the keys 2017/1, 2016/2 and 2016/1. "_du" gets the new row while "_de"
        // keeps its earlier one, and the run counts as failed.
        String data = "{\"entrance\": {\"2017/1\": " + entry + ", \"2016/2\": " + entry + ", \"2016/1\": " + entry + "}}";
        serve(DataServer.start(new ByteArrayInputStream(data.getBytes(StandardCharsets.UTF_8))));
        Entrance earlier = new Entrance();
        earlier.setContent("Earlier text");
        earlier.setDescription("Earlier");
        earlier.setDate("2015-01-01");
        openDb().createEntraceRecord(earlier, "_de");
        // Closed before the update, so the service uses its own connection.
        db.close();

        pressUpdate(R.id.entranceUpdateCheckBox);
        runStartedService();

        openDb();
        List<Entrance> german = db.getAllEntranceRecords("_de");
        assertEquals(1, german.size());
        assertEquals("Earlier text", german.get(0).getContent());
        assertEquals("New text", db.getAllEntranceRecords("_du").get(0).getContent().trim());
        assertEquals(app.getString(R.string.download_failed), ShadowToast.getTextOfLatestToast());
        // A failed run leaves the update flag unset.
        assertFalse(programUpdated());
    }

    @Test
    public void failedSayingsAndNetworkErrorsAreReportedAsFailed() throws Exception {
        String entry = "[{\"baslik\": \"New\", \"icerik\": \"New text\", \"tarih\": \"2017-01-01\"}]";
        // Hadith is checked but the feed has no hadith data, so the run reports failure.
        String data = "{\"entrance\": {\"2017/1\": " + entry + ", \"2016/2\": " + entry + ", \"2016/1\": " + entry
                + ", \"2016/4\": " + entry + "}}";
        serve(DataServer.start(new ByteArrayInputStream(data.getBytes(StandardCharsets.UTF_8))));
        Update update = pressUpdate(R.id.entranceUpdateCheckBox, R.id.hadithUpdateCheckBox);
        runStartedService();
        assertEquals(app.getString(R.string.download_failed), ShadowToast.getTextOfLatestToast());

        server.stop();
        // Nulled so tearDown does not stop it again. The proxy still points at the closed port, so
        // the next run fails to connect.
        server = null;
        // The same screen starts a second service run.
        update.findViewById(R.id.updateButton).performClick();
        runStartedService();
        // Exactly two toasts over both runs, the last being the failure text.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals(app.getString(R.string.download_failed), ShadowToast.getTextOfLatestToast());
    }
}
