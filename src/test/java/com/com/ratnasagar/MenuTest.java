/*
 * Robolectric tests of the screens reached from the popup menu. Each test picks an item on a
 * content screen's popup and opens the screen that item starts. Items 1 to 4 must load web pages,
 * item 5 the downloads list, and items 6 to 8 the notification lists, checked against rows written
 * straight into the app database. MENU_POSITION is reset before each test because it is static and
 * keeps its value between tests.
 */
package com.com.ratnasagar;

import android.app.Activity;
import android.content.ContentValues;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.com.ratnasagar.Util.Util;
import com.com.ratnasagar.downloaderTask.ResponseCode;
import com.com.ratnasagar.sqlLite.MySQLiteHelper;
import com.gamooz.rebook.gems5.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    /**
     * The array index is the position performItemClick passes; index 0 is Scan and is never picked
     * here.
     */
    private static final String[] ITEMS = {"Scan", "Help", "About Us", "Privacy Policy", "Picture Credits",
            "Downloads", "Notifications", "Motivation Pro", "English Pro"};

    @Before
    public void resetMenuPosition() {
        // Clears a menu position left by an earlier test in the same run.
        ResponseCode.MENU_POSITION = 0;
    }

    /** Picks popup menu item {@code position} on a content screen and opens the menu screen. */
    private static Activity menu(int position) {
        Activity screen = Screens.scan(0);
        ((ListView) Util.popupMenu(screen, ITEMS).getContentView()).performItemClick(null, position, position);
        return Screens.open(screen);
    }

    /** The text of every row that the screen's list shows. */
    private static String rows(Activity menu) {
        RecyclerView list = Screens.find(menu.getWindow().getDecorView(), RecyclerView.class);
        StringBuilder text = new StringBuilder();
        RecyclerView.Adapter adapter = list.getAdapter();
        // Every row is created and bound here instead of read from laid-out children, so rows off
        // screen are read too. A missing adapter gives an empty string.
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            // Rows are joined with a bar, so a test can compare exact text, as the Motivation Pro
            // check does.
            text.append(Screens.collectText(holder.itemView)).append('|');
        }
        return text.toString();
    }

    private static boolean emptyShown(Activity menu) {
        // txtData is the message shown when the list has nothing to show.
        return menu.findViewById(R.id.txtData).getVisibility() == View.VISIBLE;
    }

    @Test
    public void webPagesOpenFromTheMenu() {
        String[] pages = {"help.html", "about.html", "pp.html", "credits.html"};
        for (int position = 1; position <= 4; position++) {
            WebView page = (WebView) menu(position).findViewById(R.id.wvHelp);
            assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("/" + pages[position - 1]));
        }
    }

    @Test
    public void downloadsListTheRecordedVideos() {
        assertTrue(emptyShown(menu(5)));
        // Once a video is recorded, the downloads screen must hide the empty message and list the
        // video's title.
        new MySQLiteHelper(RuntimeEnvironment.getApplication()).addVideo("The Water Cycle", "water_cycle.mp4");
        Activity downloads = menu(5);
        assertTrue(!emptyShown(downloads));
        assertTrue(rows(downloads).contains("The Water Cycle"));
    }

    @Test
    public void notificationsAreFilteredByType() {
        assertTrue(emptyShown(menu(6)));
        MySQLiteHelper db = new MySQLiteHelper(RuntimeEnvironment.getApplication());
        // M and E are the type codes that items 7 and 8 are expected to select; the rows are
        // inserted with ContentValues straight into the table.
        String[][] notes = {{"M", "Keep going", "You can do it."}, {"E", "New word", "Brave means bold."}};
        for (String[] note : notes) {
            ContentValues values = new ContentValues();
            values.put("type", note[0]);
            values.put("title", note[1]);
            values.put("message", note[2]);
            db.getWritableDatabase().insert(MySQLiteHelper.TABLE_NOTIFICATIONS, null, values);
        }
        String all = rows(menu(6));
        assertTrue(all, all.contains("Keep going") && all.contains("Brave means bold."));
        // Runs of line breaks are collapsed before comparing, so item 7 must show the M note alone
        // and exactly.
        assertEquals("Keep going\nYou can do it.\n|", rows(menu(7)).replaceAll("\n+", "\n"));
        String english = rows(menu(8));
        // Item 8 must show the E note and leave out the M note.
        assertTrue(english, english.contains("New word") && !english.contains("Keep going"));
    }
}
