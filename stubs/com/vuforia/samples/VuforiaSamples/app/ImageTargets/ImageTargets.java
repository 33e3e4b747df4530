/*
 * Stand-in for the AR camera scanner of an SDK that no registry serves. Instead of a camera it
 * lists the book pages in the asset file Gems5/scan_pages.json. Picking a page does what a scan
 * does: it stores that page's chapter data under the preference keys the content screens read
 * (chapter name, subject, file folder, and each list as its JSON text) and starts the page's
 * screen.
 */
package com.vuforia.samples.VuforiaSamples.app.ImageTargets;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.com.ratnasagar.Util.MySharedPrefrence;
import com.com.ratnasagar.Util.Util;
import com.com.ratnasagar.downloaderTask.ResponseString;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ImageTargets extends AppCompatActivity {
    private JSONArray pages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<String> titles = new ArrayList<String>();
        try {
            pages = new JSONArray(Util.loadJSONFromAsset(ResponseString.APP + "/scan_pages.json", this));
            for (int i = 0; i < pages.length(); i++) {
                titles.add(pages.getJSONObject(i).getString("page"));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        ListView listView = new ListView(this);
        listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, titles));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    scan(pages.getJSONObject(position));
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            }
        });
        setContentView(listView);
    }

    private void scan(JSONObject page) throws JSONException, ClassNotFoundException {
        SharedPreferences.Editor editor = new MySharedPrefrence(this).getSharedPreferencesObject().edit();
        editor.putString(ResponseString.PH_CHAPTER_NAME, page.getString("chapter"));
        editor.putString(ResponseString.PH_SUBJECT_NAME, page.getString("subject"));
        editor.putString(ResponseString.PH_FILE_FOLDER_NAME, page.getString("folder"));
        JSONObject lists = page.getJSONObject("lists");
        for (Iterator<String> keys = lists.keys(); keys.hasNext(); ) {
            String key = keys.next();
            editor.putString(key, lists.get(key).toString());
        }
        editor.commit();
        startActivity(new Intent(this, Class.forName(page.getString("screen"))));
    }
}
