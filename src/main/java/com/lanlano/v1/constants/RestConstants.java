/*
 * Holds endpoint addresses as string constants: two for the app's own sync and lesson API, and two
 * groups of yearly list endpoints, one for back-page texts and one for hadiths, with one constant
 * per language suffix (TR, EN, DU, DE, plus AR for hadiths). Nothing here fetches data; callers
 * read these strings to build their requests.
 */
package com.lanlano.v1.constants;

/**
 * This class covers rest communication URLs.
 */
public final class RestConstants {
    /**
     * The sync and lesson constants share one API host and differ only in path.
     */
    public static final String ALL_SYNC_VALUES = "http://quizapi.example/api/sync/syncAll";
    public static final String ALL_LESSONS_URL = "http://quizapi.example/api/lesson/lessons/0";

    public static final String FAZILET_BACKINFO_2016_ALL_URL_TR = "http://www.fazilettakvimi.com/api/v2/arka_yazi/yil/liste/index/2017/1";
    public static final String FAZILET_BACKINFO_2016_ALL_URL_EN = "http://www.fazilettakvimi.com/api/v2/arka_yazi/yil/liste/index/2016/2";
    public static final String FAZILET_BACKINFO_2016_ALL_URL_DU = "http://www.fazilettakvimi.com/api/v2/arka_yazi/yil/liste/index/2016/1";
    public static final String FAZILET_BACKINFO_2016_ALL_URL_DE = "http://www.fazilettakvimi.com/api/v2/arka_yazi/yil/liste/index/2016/4";


    public static final String FAZILET_HADITH_2016_ALL_URL_TR = "http://www.fazilettakvimi.com/api/v2/hadis/yil/liste/index/2017/1";
    public static final String FAZILET_HADITH_2016_ALL_URL_EN = "http://www.fazilettakvimi.com/api/v2/hadis/yil/liste/index/2016/2";
    public static final String FAZILET_HADITH_2016_ALL_URL_DU = "http://www.fazilettakvimi.com/api/v2/hadis/yil/liste/index/2016/1";
    public static final String FAZILET_HADITH_2016_ALL_URL_DE = "http://www.fazilettakvimi.com/api/v2/hadis/yil/liste/index/2016/4";
    public static final String FAZILET_HADITH_2016_ALL_URL_AR = "http://www.fazilettakvimi.com/api/v2/hadis/yil/liste/index/2017/1";
}
