/*
 * Stores user settings in the default SharedPreferences through an Activity: font size, data
 * language, first-run and update flags, and the UI locale. The constructor assigns the static
 * sharedPrefs field, which the static setProgramUpdated also writes through, so an instance must
 * exist before that call. The class also holds stateless helpers for parsing and formatting dates,
 * going to the home screen and converting digits to Arabic-Indic form.
 */
package com.lanlano.v1.value;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.preference.PreferenceManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class GeneralValues {
        /**
         * Caches the last value passed to setFontSize; getFontSize reads preferences, not this
         * field.
         */
        private Float fontSize;
        private Float buttonFontSize;

        Activity activity;
        /**
         * This field is static, so each new instance replaces it and the static methods share it.
         */
        static SharedPreferences sharedPrefs;

        public GeneralValues(Activity activity){
            this.activity = activity;
            sharedPrefs = PreferenceManager.getDefaultSharedPreferences(activity);

        }

        public Float getButtonFontSize() {
            // Derived from the stored font size: the default 19 gives 14, and the minimum 10 gives
            // 5.
            this.buttonFontSize = this.getFontSize() - 5;
            return buttonFontSize;
        }

        public void setButtonFontSize(Float buttonFontSize) {
        }

        public String getPreferredLang(){
            String systemLanguage = Locale.getDefault().getLanguage().toLowerCase();
            // Only a Turkish default language picks "tr"; every other language falls back to "en".
            if(!systemLanguage.equals("tr") && !systemLanguage.equals("tr_tr")) {
                systemLanguage = "en";
            }else{
                systemLanguage = "tr";
            }
            // A stored "dataLanguage" overrides the system choice, and the result gets a leading
            // underscore, e.g. "_en".
            return "_"+ sharedPrefs.getString("dataLanguage", systemLanguage);
        }

        public boolean isProgramUpdated(){
            return sharedPrefs.getBoolean("programUpdateFlag", false);
        }

        public void setUserSettedLang(){

            // A stored "tr_TR" splits into Locale("tr", "TR"), while "en" has no underscore and
            // becomes Locale("en").
            String userSettedLang = sharedPrefs.getString("systemLanguage", Locale.getDefault().toString());
            String[] parts = userSettedLang.split("_");
            Locale locale = null;
            // dil ve ülke kodu birlikte verildiyse ikisini de kullan
            if(parts.length > 1){
                locale = new Locale(parts[0], parts[1]);
            }else{
                locale = new Locale(userSettedLang);
            }

            // The default locale and both resource configurations are changed, so strings loaded
            // later from either context use the chosen language.
            Locale.setDefault(locale);
            Configuration config = new Configuration();
            config.locale = locale;
            activity.getResources().updateConfiguration(config, activity.getResources().getDisplayMetrics());
            activity.getBaseContext().getResources().updateConfiguration(config,
                    activity.getBaseContext().getResources().getDisplayMetrics());
        }

        public static void setProgramUpdated(boolean flag){
            SharedPreferences.Editor editor = sharedPrefs.edit();
            editor.putBoolean("programUpdateFlag", flag);
            // commit writes synchronously, so the flag is saved before this method returns.
            editor.commit();
        }

        // uygulamaya İlk kez girildi mi kontrol ediliyor
        public boolean isThisFirstRunOfSystem(){
            // Returns true until changeFirstRunSystemFlag stores false.
            return PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("firstRunFlag2", true);
        }

        // uygulamaya İlk kez girildi bayrağı indiriliyor
        public void changeFirstRunSystemFlag(){
            SharedPreferences.Editor editor = sharedPrefs.edit();
            editor.putBoolean("firstRunFlag2", false);
            editor.commit();
        }

        /**
         * String olarak verilen tarihi long a çeviriyor
         */
        public Long stringToLongDate(String strDate){
            // Parses dates like "05-Mar-2014"; month names follow the default locale. On a parse
            // failure d stays null and null is returned.
            SimpleDateFormat f = new SimpleDateFormat("dd-MMM-yyyy");
            Date d = null;
            try {
                d = f.parse(strDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            return d == null ? null : d.getTime();
        }

        public Float getFontSize(){
            SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(activity);
            // The size is kept as a string; the default "19f" parses to 19.0 because parseFloat
            // accepts the f suffix.
            return Float.parseFloat(sharedPrefs.getString("prefSyncFrequency", "19f"));
        }

        public void setFontSize(Float fontSize){
            // The size is clamped to 10–35 before saving: 40 is stored as "35.0" and 8 as "10.0",
            // and getFontSize parses either back.
            if(fontSize > 35f){
                fontSize = 35f;
            }
            if(fontSize < 10f){
                fontSize = 10f;
            }

            SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(activity);
            SharedPreferences.Editor editor = sharedPrefs.edit();
            editor.putString("prefSyncFrequency", fontSize.toString());
            editor.commit();
            this.fontSize = fontSize;
        }

        /**
         * girilen formatta o anki tarih
         */
        public static String getCurrentDateAsString(String format){
            Calendar c = Calendar.getInstance();
            System.out.println("Current time => " + c.getTime());
            // The pattern follows SimpleDateFormat rules with the default locale and is applied to
            // the current time.
            SimpleDateFormat df = new SimpleDateFormat(format);
            String formattedDate = df.format(c.getTime());
            return formattedDate;

        }

        public void exitFromApplication(){
            // Brings up the home screen as a new task; this method does not finish the activity,
            // so the app only moves to the background.
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        }

        public static String convertLatin2ArabicNumber(String latinTxt) {
            char[] arabicChars = {'٠', '١', '٢', '٣', '٤', '٥', '٦', '٧', '٨', '٩'};

            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < latinTxt.length(); i++) {
                if(Character.isDigit(latinTxt.charAt(i))) {
                    // The table is indexed by the digit's distance from '0', so '7' picks index 7
                    // and "2014" becomes "٢٠١٤".
                    builder.append(arabicChars[latinTxt.charAt(i) - '0']);
                }else{
                    builder.append(latinTxt.charAt(i));
                }
            }
            return builder.toString();
        }
    }
