/*
 * Reads boolean settings from the SharedPreferences object that MySharedPrefrence supplies. That
 * object is fetched once in the constructor, and the given default comes back when a key is
 * absent.
 */
package com.com.ratnasagar.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.com.ratnasagar.Util.MySharedPrefrence;

public class PreferencesHelper {
    private SharedPreferences sharedPreferences;

    public PreferencesHelper(Context context) {
        sharedPreferences = new MySharedPrefrence(context).getSharedPreferencesObject();
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return sharedPreferences.getBoolean(key, defaultValue);
    }
}
