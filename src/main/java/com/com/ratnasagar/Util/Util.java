/*
 * Static helpers for reading asset files as text, JSON strings or drawables, and for building the
 * popup menu opened from a screen's home icon. showPopUpMenu assembles the item labels. popupMenu
 * wraps them in a black ListView inside a PopupWindow using menuAdapter. Its click handler maps
 * each row position either to the scanner or to MenuActivity with a static position code.
 */
package com.com.ratnasagar.Util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.com.ratnasagar.Spell_O_Fun.MyDialog;
import com.com.ratnasagar.downloaderTask.ResponseCode;
import com.com.ratnasagar.downloaderTask.ResponseString;
import com.com.ratnasagar.helper.PreferencesHelper;
import com.com.ratnasagar.menuHome.MenuActivity;
import com.gamooz.rebook.gems5.R;
import com.vuforia.samples.VuforiaSamples.app.ImageTargets.ImageTargets;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class Util {


    public static String FileFolderName = "FileFolderName";

    /**
     * Returns true when text holds only whitespace, including the empty string. For example, "
     * \t\n" strips to "" and gives true. A null argument throws NullPointerException.
     */
    public boolean IsAllWhiteSpace(String text) {

        String myString = text.replaceAll("\\s", "");
        return myString.length() <= 0;
    }
    /**
     * Reads an asset line by line and joins the lines with no separator, so "a\nb" comes back as
     * "ab". Exceptions are caught and ignored, leaving whatever was read so far, or an empty
     * string if the open failed.
     */
    public static String ReadFromfile(String FileName, Context context) {

        StringBuilder returnString = new StringBuilder();
        InputStream fIn = null;
        InputStreamReader isr = null;
        BufferedReader input = null;
        try {
            fIn = context.getResources().getAssets()
                    .open(FileName, AssetManager.ACCESS_RANDOM);
            isr = new InputStreamReader(fIn);
            input = new BufferedReader(isr);
            String line = "";
            while ((line = input.readLine()) != null) {
                returnString.append(line);
            }
        } catch (Exception e) {
            e.getMessage();
        } finally {
            try {
                if (isr != null)
                    isr.close();
                if (fIn != null)
                    fIn.close();
                if (input != null)
                    input.close();
            } catch (Exception e2) {
                e2.getMessage();
            }
        }
        return returnString.toString();
    }

    /**
     * Sizes a byte array by available(), fills it with one read call and decodes it as UTF-8. It
     * returns null if the asset cannot be opened or read.
     */
    public static String loadJSONFromAsset(String fileName, Context context) {
        String jsonString = null;
        try {
            InputStream is = context.getResources().getAssets().open(fileName);

            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            jsonString = new String(buffer, "UTF-8");


        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return jsonString;
    }

    /**
     * Returns null when the asset cannot be opened, because the IOException is swallowed.
     */
    public static Drawable getBitmapFromAsset(String strName , Context context) {
        Drawable bitmap = null;
        AssetManager assetManager = context.getAssets();

        InputStream istr;
        try {
            istr = assetManager.open(strName);
            bitmap = Drawable.createFromStream(istr, null);
            istr.close();
        } catch (IOException e) {
        }

        return bitmap;
    }

    /**
     * The order of the labels fixes the row positions that popupMenu's click handler relies on, so
     * inserting or reordering labels changes what a row opens. Any exception is only printed, and
     * the menu then simply does not appear. The dropdown is shifted 5 pixels left of view.
     */
    public static void showPopUpMenu(final Context con, View view) {
        try {
            String subName = MySharedPrefrence.getSubjectName(con);
            List<String> menu_items = new ArrayList<String>();
            menu_items.add("Scan");
            menu_items.add("Help");
            menu_items.add("About Us");
            menu_items.add("Privacy Policy");
            menu_items.add("Picture Credits");
            menu_items.add("Downloads");
            menu_items.add("Notifications");
            menu_items.add("Motivation Pro");
            // "English Pro" is added only for the english or poem subject, with case ignored, and
            // it becomes row 8. Otherwise the list has eight rows, positions 0 to 7.
            if(subName.equalsIgnoreCase("english") || subName.equalsIgnoreCase("poem") ){
                menu_items.add("English Pro");
            }
            String[] popup_items = new String[menu_items.size()];
            menu_items.toArray(popup_items);
            PopupWindow pw = popupMenu(con, popup_items);
            pw.showAsDropDown(view, -5, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Builds a focusable window 350 pixels wide and as tall as its list, and installs the row
     * routing. The caller must show the returned window.
     */
    public static PopupWindow popupMenu(final Context con, String[] popup_items) {
        final PopupWindow popupw = new PopupWindow(con);
        final ListView menu_list = new ListView(con);
        menu_list.setAdapter(menuAdapter(popup_items, con));
        menu_list.setBackgroundColor(Color.BLACK);
        popupw.setFocusable(true);
        popupw.setWidth(350);
        popupw.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupw.setContentView(menu_list);
        menu_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                if (position == 0) {
                    // Scan opens the scanner only when no download has completed
                        File file = new File(con.getFilesDir() + "/myVideo111" + ".mp4");
                        boolean hasDownloadComplete = new PreferencesHelper(con).getBoolean(ResponseString.HAS_DOWNLOAD_COMPLETE, false);
                        // When a download is marked complete and the video file exists, neither
                        // branch runs, so the tap does nothing and the popup stays open.
                        if (hasDownloadComplete) {
                            if (!file.exists()) {
                                MyDialog.showEndDialog((Activity) con, con.getString(R.string.cancel_video_text));
                            }
                        } else {
                            Intent intent = new Intent(con, ImageTargets.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            con.startActivity(intent);
                            popupw.dismiss();
                            // The current screen is finished only when con is an Activity; a plain
                            // Context just starts the scanner.
                            if (con instanceof Activity) {
                                ((Activity) con).finish();
                            }
                        }

                } else {
                    // Every other row stores its position in the static ResponseCode.MENU_POSITION
                    // before MenuActivity is started. For example, tapping "Downloads" (row 5)
                    // stores 5, and "English Pro" (row 8) stores 8.
                    Intent intent = new Intent(con, MenuActivity.class);
                    if (position == 1) {
                        ResponseCode.MENU_POSITION = 1;
                    } else if (position == 2) {
                        ResponseCode.MENU_POSITION = 2;
                    } else if (position == 3) {
                        ResponseCode.MENU_POSITION = 3;
                    } else if (position == 4) {
                        ResponseCode.MENU_POSITION = 4;
                    } else if (position == 5) {
                        ResponseCode.MENU_POSITION = 5;
                    } else if (position == 6) {
                        ResponseCode.MENU_POSITION = 6;
                    } else if (position == 7) {
                        ResponseCode.MENU_POSITION = 7;
                    } else if (position == 8) {
                        ResponseCode.MENU_POSITION = 8;
                    }
                    con.startActivity(intent);
                    popupw.dismiss();
                }

            }
        });
        return popupw;
    }

    /**
     * getView ignores convertView and the simple_list_item_1 layout, creating a fresh TextView on
     * every call with 18sp text, 5-pixel padding and its row position as the tag.
     */
    private static ArrayAdapter<String> menuAdapter(String[] item_array,
                                                    final Context con) {
        ArrayAdapter<String> item_adapter = new ArrayAdapter<String>(con,
                android.R.layout.simple_list_item_1, item_array) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                String item_text = getItem(position);
                TextView list_item = new TextView(con);
                list_item.setText(item_text);
                list_item.setTag(position);
                list_item.setTextSize(18);
                list_item.setPadding(5, 5, 5, 5);
                return list_item;
            }
        };
        return item_adapter;
    }


}
