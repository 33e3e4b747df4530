/*
 * The app's one preferences file. The scanner stores a page's chapter data here under the
 * ResponseString keys, as JSON strings for the lists, and every content screen reads it back.
 */
package com.com.ratnasagar.Util;

import android.content.Context;
import android.content.SharedPreferences;

import com.com.ratnasagar.bean.QuestionBean;
import com.com.ratnasagar.downloaderTask.ResponseString;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class MySharedPrefrence {
    /**
     * Name of the single preferences file; every accessor below opens it through preferences().
     */
    public static String SharedPrefrenceName = ResponseString.USER_DATA;
    public static String shar_UserName = ResponseString.PH_USER_NAME;
    public static String shar_spellOFunKey = ResponseString.PH_SPELL_O_FUN_KEY;
    /**
     * These three keys hold question lists stored as JSON; getQuestionList reads them back.
     */
    public static String shar_exerciseList = "exerciseList";
    public static String shar_exerciseGrammerList = "exerciseGrammerList";
    public static String shar_exerciseVocabularyList = "exerciseVocabularyList";
    /**
     * Followed by a row position of the animation list; holds "true" while that row downloads.
     */
    public static String shar_videoPosition = "videoPosition";

    /**
     * Used only by getSharedPreferencesObject; every static helper takes its own context.
     */
    private Context context;

    public MySharedPrefrence(Context context) {
        this.context = context;
    }

    public SharedPreferences getSharedPreferencesObject() {
        return preferences(context);
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(SharedPrefrenceName, Context.MODE_PRIVATE);
    }

    /**
     * Returns null when the key has never been written.
     */
    private static String getString(Context context, String key) {
        return preferences(context).getString(key, null);
    }

    /**
     * Parses the stored JSON into the list type. A missing key passes null to Gson, which returns
     * null, so callers get null rather than an empty list.
     */
    private static List<QuestionBean> getQuestionList(Context context, String key) {
        return new Gson().fromJson(getString(context, key), new TypeToken<List<QuestionBean>>() {
        }.getType());
    }

    public static String getSubjectName(Context context) {
        return getString(context, ResponseString.PH_SUBJECT_NAME);
    }

    public static String getShar_chapterName(Context context) {
        return getString(context, ResponseString.PH_CHAPTER_NAME);
    }

    public static String getFileFolderName(Context context) {
        return getString(context, ResponseString.PH_FILE_FOLDER_NAME);
    }

    public static List<QuestionBean> getExerciseList(Context context) {
        return getQuestionList(context, shar_exerciseList);
    }

    public static List<QuestionBean> getExerciseGrammerList(Context context) {
        return getQuestionList(context, shar_exerciseGrammerList);
    }

    public static List<QuestionBean> getExerciseVocabularyList(Context context) {
        return getQuestionList(context, shar_exerciseVocabularyList);
    }

    /**
     * The GK getters return the raw JSON text, and the caller parses it; the animation screen does
     * this with Gson.
     */
    public static String getGkExerciseList(Context context) {
        return getString(context, ResponseString.PH_GK_EXERCISE_LIST);
    }

    public static String getGkInfographicList(Context context) {
        return getString(context, ResponseString.PH_GK_INFO_GRAPHIC_LIST);
    }

    public static String getGkSlideShowList(Context context) {
        return getString(context, ResponseString.PH_GK_SLIDE_SHOW_LIST);
    }

    public static String getGkAnimationList(Context context) {
        return getString(context, ResponseString.PH_GK_ANIMATION_LIST);
    }

    /**
     * The key is the prefix followed by the position, for example "videoPosition3". Its default of
     * "false" means a row that has never downloaded reads as idle.
     */
    public static String getVideoPositionIfExists(int position, Context context) {
        return preferences(context).getString(shar_videoPosition + position, "false");
    }

    public static void setVideoPosition(int position, String value, Context context) {
        // apply saves asynchronously, but later reads through the same preferences see the new
        // value at once. This also holds when it is called from a download thread.
        preferences(context).edit().putString(shar_videoPosition + position, value).apply();
    }

    public static void setshar_spellOFunPagerIndex(Context context, int index) {
        preferences(context).edit().putInt(ResponseString.PH_SPELL_O_FUN_PAGER_INDEX, index).apply();
    }

    public static int getshar_spellOFunPagerIndex(Context context) {
        // Defaults to 0, the first page, when no index has been saved.
        return preferences(context).getInt(ResponseString.PH_SPELL_O_FUN_PAGER_INDEX, 0);
    }
}
