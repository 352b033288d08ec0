/*
 * Runs a batch of downloads on the IntentService worker thread. Each DownloadDataValue in the
 * "downloaddata" extra carries a type, a URL and a table; its JSON is fetched with RestTemplate,
 * and the matching local tables are wiped and refilled through DataSource. Entrance and hadith
 * responses become Entrance and Saying rows after their HTML is reduced to plain text, while a
 * lesson response replaces every sync table from one SyncValue. The database is opened before the
 * loop and closed after it, and one message text goes back through the ResultReceiver stored under
 * "rec".
 */
package com.lanlano.v1.update.action;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.text.Html;
import android.util.Log;

import com.lanlano.v1.R;
import com.lanlano.v1.database.dao.DataSource;
import com.lanlano.v1.database.value.Entrance;
import com.lanlano.v1.database.value.Saying;
import com.lanlano.v1.update.value.DownloadDataValue;
import com.lanlano.v1.update.value.FaziletBackInfoRestValue;
import com.lanlano.v1.update.value.FaziletHadithRestValue;
import com.lanlano.v1.update.value.Record4BackInfo;
import com.lanlano.v1.update.value.Record4Hadith;
import com.lanlano.v1.value.GeneralValues;
import com.lanlano.v1.value.sync.LanguageValue;
import com.lanlano.v1.value.sync.LessonLangValue;
import com.lanlano.v1.lesson.value.LessonValue;
import com.lanlano.v1.lesson.value.QuestionValue;
import com.lanlano.v1.value.sync.SyncValue;

import java.sql.SQLException;
import java.util.ArrayList;

import org.jsoup.Jsoup;
import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;
import org.springframework.web.client.RestTemplate;

/**
 * IntentService handles one intent at a time off the main thread, so onHandleIntent may block on
 * network and database work.
 */
public class DownloadRestDataService extends IntentService {

    /**
     * Opened at the start of each onHandleIntent call and closed at its end.
     */
    private DataSource dataSource;
    /**
     * Holds the id returned by the most recent entrance insert.
     */
    private long insertedEntranceId;

    public DownloadRestDataService(){
        // IntentService needs a name for its worker thread, so the class name is passed.
        super(DownloadRestDataService.class.getName());
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        //extract receiver from intent
        final ResultReceiver rec = intent.getParcelableExtra("rec");

        dataSource = new DataSource(this);
        try {
            // An SQLException here is only printed, so the loop still runs; any later database
            // error is caught by the outer catch.
            dataSource.open();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        // A null list makes the for-each throw, and the outer catch turns that into the failure
        // message.
        ArrayList<DownloadDataValue> downloadDataValueArrayList = intent.getParcelableArrayListExtra("downloaddata");

        // Stays empty only when no entry is handled; an exception that stops the loop reports
        // the failure.
        String alertTxt = "";

        try {
            // Each handled entry overwrites alertTxt, so the message reflects the last one: an
            // entrance success followed by a hadith failure sends download_failed. Entries of any
            // other type are skipped and leave it unchanged.
            for (DownloadDataValue downloadDataValue: downloadDataValueArrayList) {

                // A new RestTemplate is made per entry, and the added Jackson converter lets
                // getForObject bind the JSON body to the value classes.
                RestTemplate restTemplate = new RestTemplate();
                restTemplate.getMessageConverters().add(new MappingJackson2HttpMessageConverter());

                if("entrance".equals(downloadDataValue.getType())) {
                    FaziletBackInfoRestValue faziletBackInfoRestValue = restTemplate.getForObject(downloadDataValue.getUrl(), FaziletBackInfoRestValue.class);

                    // Old rows are deleted only after a response with sonuc true and at least one
                    // record, so a failed or empty response keeps the existing table.
                    if (faziletBackInfoRestValue != null && faziletBackInfoRestValue.isSonuc() && faziletBackInfoRestValue.getKayitlar() != null && faziletBackInfoRestValue.getKayitlar().size() > 0) {
                        // mevcut kayıtları sil
                        dataSource.deleteAllEntranceRecords(downloadDataValue.getTable());

                        // At most 366 records are stored: with 400 received, indexes 0 to 365 are
                        // written and the rest are dropped.
                        for (int i = 0; i < (faziletBackInfoRestValue.getKayitlar().size() > 366 ? 366 : faziletBackInfoRestValue.getKayitlar().size()); i++) {
                            Entrance input = new Entrance();
                            Record4BackInfo record4BackInfo = faziletBackInfoRestValue.getKayitlar().get(i);
                            // A record missing its title, content or date is skipped without
                            // stopping the loop.
                            if (record4BackInfo != null && record4BackInfo.getBaslik() != null && record4BackInfo.getIcerik() != null && record4BackInfo.getTarih() != null) {
                                String content = record4BackInfo.getIcerik();
                                String description = record4BackInfo.getBaslik();
                                // Html.fromHtml strips markup and decodes entities, so "<b>a &amp;
                                // b</b>" is stored as "a & b".
                                input.setContent(Html.fromHtml(content).toString());
                                input.setDescription(Html.fromHtml(description).toString());
                                input.setDate(record4BackInfo.getTarih());
                                insertedEntranceId = dataSource.createEntraceRecord(input, downloadDataValue.getTable());
                            }
                        }

                        // The static setter writes to shared preferences, which needs a
                        // GeneralValues instance to have been created earlier in the process.
                        GeneralValues.setProgramUpdated(true);
                        alertTxt = getString(R.string.download_success);

                    } else {
                        // Only the entrance branch clears the update flag on a bad response;
                        // hadith and lesson leave the flag unchanged.
                        GeneralValues.setProgramUpdated(false);
                        alertTxt = getString(R.string.download_failed);
                    }
                } else if ("hadith".equals(downloadDataValue.getType())) {
                    FaziletHadithRestValue faziletHadithRestValue = restTemplate.getForObject(downloadDataValue.getUrl(), FaziletHadithRestValue.class);

                    if (faziletHadithRestValue != null && faziletHadithRestValue.isSonuc() && faziletHadithRestValue.getKayitlar() != null && faziletHadithRestValue.getKayitlar().size() > 0) {
                        dataSource.deleteAllHadithRecords(downloadDataValue.getTable());

                        for (int i = 0; i < (faziletHadithRestValue.getKayitlar().size() > 366 ? 366 : faziletHadithRestValue.getKayitlar().size()); i++) {
                            Saying saying = new Saying();
                            Record4Hadith record4Hadith = faziletHadithRestValue.getKayitlar().get(i);
                            if (record4Hadith != null) {
                                // Missing hadith fields become empty strings, so the HTML and
                                // Jsoup conversions below get non-null input; unlike entrance
                                // records, no hadith record is skipped for a missing field.
                                record4Hadith.setTarih(record4Hadith.getTarih() == null ? "" : record4Hadith.getTarih());
                                record4Hadith.setIcerik(record4Hadith.getIcerik() == null ? "" : record4Hadith.getIcerik());
                                record4Hadith.setIcerik_arapca(record4Hadith.getIcerik_arapca() == null ? "" : record4Hadith.getIcerik_arapca());

                                saying.setContent(Html.fromHtml(record4Hadith.getIcerik()).toString());
                                saying.setContentAr(Html.fromHtml(record4Hadith.getIcerik_arapca()).toString());
                                // Jsoup parses the date as an HTML document and keeps only its
                                // text.
                                saying.setDate(Jsoup.parse(record4Hadith.getTarih()).text());

                                dataSource.createHadithRecord(saying, downloadDataValue.getTable());
                            }
                        }

                        alertTxt = getString(R.string.download_success);
                    } else {
                        alertTxt = getString(R.string.download_failed);
                    }
                } else if ("lesson".equals(downloadDataValue.getType())) {
                    SyncValue syncValue = restTemplate.getForObject(downloadDataValue.getUrl(), SyncValue.class);
                    if (syncValue != null){
                        // mevcut sync tablolarını sil
                        dataSource.deleteAllSyncTables();

                        //LanguageValue sahipli basdan kayıtları kaydet
                        if (syncValue.getLanguageValues() != null && syncValue.getLanguageValues().size() > 0) {
                            for (LanguageValue languageValue: syncValue.getLanguageValues()) {
                                dataSource.createSyncLanguageData(languageValue);
                            }
                        }

                        //LessonValue sahipli basdan kayıtları kaydet
                        if (syncValue.getLessonValues() != null && syncValue.getLessonValues().size() > 0) {
                            for (LessonValue lessonValue: syncValue.getLessonValues()) {
                                dataSource.createSyncLessonData(lessonValue);
                            }
                        }

                        //LessonLangValue sahipli basdan kayıtları kaydet
                        if (syncValue.getLessonLangValues() != null && syncValue.getLessonLangValues().size() > 0) {
                            for (LessonLangValue lessonLangValue: syncValue.getLessonLangValues()) {
                                dataSource.createSyncLessonLangData(lessonLangValue);
                            }
                        }

                        //QuestionValue sahipli basdan kayıtları kaydet
                        if (syncValue.getQuestionValues() != null && syncValue.getQuestionValues().size() > 0) {
                            for (QuestionValue questionValue: syncValue.getQuestionValues()) {
                                dataSource.createSyncQuestionData(questionValue);
                            }
                        }

                        //VersionValue kaydet
                        if(syncValue.getVersionValue() != null){
                            // Version data is written last, after the language, lesson,
                            // lesson-language and question rows.
                            dataSource.createSyncVersionData(syncValue.getVersionValue());
                        }

                        alertTxt = getString(R.string.download_success);
                    } else {
                        alertTxt = getString(R.string.download_failed);
                    }
                }
            }
        } catch (Exception e) {
            // Any exception, including network and JSON binding errors, ends the whole batch. The
            // remaining entries are not attempted, the update flag is cleared and failure is
            // reported.
            GeneralValues.setProgramUpdated(false);
            alertTxt = getString(R.string.download_failed);
            Log.w("updateEntranceAsyncTask", "" + e);
        }
        // This runs both after normal completion and after a caught exception.
        dataSource.close();

        //send result to the receiver
        Bundle b = new Bundle();
        b.putString("alertTxt",alertTxt);
        // The result code is always 0, so receivers learn the outcome only from the alertTxt
        // string.
        rec.send(0, b);
    }
}
