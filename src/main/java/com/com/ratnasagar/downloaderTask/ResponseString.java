/*
 * Gathers the string constants the app shares: a broadcast action name, the app folder name and
 * the asset paths built from it, two colour codes, configuration values, and many string names
 * used as keys for user, registration, chapter, list and download data. Only the first two fields
 * are final. The rest are mutable statics, so a write from anywhere changes the value for every
 * later reader. The paths built from APP are fixed once, when the class initialises.
 */
package com.com.ratnasagar.downloaderTask;

public class ResponseString {
    public static final String ACTION_DOWNLOAD_BROAD_CAST = "com.downloadertask:action_download_broad_cast";
    public static final String GoogleProjectNo = "YOUR_GOOGLE_PROJECT_NO";


    public static String USER_DATA = "userData";

    public static String APP = "Gems5";
    /**
     * MenuActivity appends page names such as help.html directly to this base, so it must keep its
     * trailing slash.
     */
    public static String FILE_ANDROID_ASSETS_WEB = "file:///android_asset/" + APP + "/web/";


    /**
     * Colours are #RRGGBB hex strings.
     */
    public static String APP_LIGHT_COLOR = "#80c5ed";
    public static String APP_DARK_COLOR = "#007ec5";
    public static String REGISTRATION_APP_ID = "YOUR_REGISTRATION_APP_ID";
    public static String App42API_API_KEY = "YOUR_APP42_API_KEY";
    public static String App42API_SECRET_KEY = "YOUR_APP42_SECRET_KEY";


    // user data
    public static String PH_USER_NAME = "name";
    public static String PH_SCHOOL_NAME = "schoolName";
    public static String PH_CITY = "city";
    public static String PH_STATE = "state";
    public static String PH_EMAIL = "email";
    public static String PH_REGISTER_DEVICE_ID = "registerDeviceId";
    public static String PH_REGISTER_DEVICE_NAME = "registerDeviceName";


    public static String REGISTRATION_STATUS = "registrationStatus";
    public static String REGISTRATION_WITH = "registrationwith";
    public static String PH_FILE_FOLDER_NAME = "fileFolderName";

    public static String PH_CHAPTER_NAME = "ph_chapterName";
    public static String PH_ANIM_DATA_NAME = "ph_anim_data_name";
    public static String PH_SUBJECT_NAME = "ph_SubjectName";


    public static String PH_GK_ANIMATION_LIST = "gkAnimationList";
    public static String PH_GK_EXERCISE_LIST = "gkExerciseList";
    public static String PH_GK_SLIDE_SHOW_LIST = "gkSlideShowList";
    public static String PH_GK_INFO_GRAPHIC_LIST = "gkInfographicList";
    public static String PH_GK_AROUND_THE_WORLD_LIST = "gkAroundTheWoeldList";
    public static String PH_GK_EXERCISE_LIST_MCQ = "gkExerciseListMcq";
    public static String PH_GK_EXERCISE_LIST_TYPING = "gkExerciseListTyping";
    public static String ASSETS_DATA_SET_STRING = "SuperGk8.xml";
    public static String VUFORIA_LICENSE_KEY = "YOUR_VUFORIA_LICENSE_KEY";
    public static String SUBJECT = "subjectType";
    public static String CHAPTER_NAME = "chapterName";
    public static String SCAN_TYPESTRING = "scantype";



    public static String DASHBOARD_ITEMS = "dashboardItems";
    public static String DOWNLOAD_DIR = "CIE8Videos";


    /**
     * Resolved relative to the assets root, this gives Gems5/fonts/AppFont.ttf.
     */
    public static String FONT_TYPE = APP + "/fonts/AppFont.ttf";
    public static String PH_PRONUNCIATION_LIST = "ph_PronunciationList";
    public static String PH_SPELL_O_FUN_KEY = "ph_spellOFunKey";
    public static String PH_SPELL_O_FUN_PAGER_INDEX = "ph_spellOFunPagerIndex";

    public static String PH_BOOK_ANIMATION_LIST = "bookAnimationList";
    public static String PH_BOOK_PDF_LIST = "bookpdfList";
    public static String PH_NEW_ANIMATION_LIST = "newAnimationList";
    public static String PH_NEW_PDF_LIST = "newpdfList";

    /**
     * One-letter codes that tell the motivational and English notification kinds apart.
     */
    public static String MOTIVATIONAL_PRO_NOTIFICATION = "M";
    public static String ENGLISH_PRO_NOTIFICATION = "E";


    public static String HAS_DOWNLOAD_COMPLETE = "hasdownloadcomplete";


}
