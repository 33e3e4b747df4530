/*
 * Robolectric tests of the animation-video list reached by scanning page 7. A row's download
 * button fetches the video on a background thread and records it in the database. After that the
 * row offers playback in a dialog. Without a server the download fails, leaves no file and offers
 * the button again; cancelling deletes the partial file. For the success case, a local HTTP server
 * on port 8089 serves files from stubs/videos.
 */
package com.com.ratnasagar;

import android.app.Activity;
import android.app.Dialog;
import android.os.Environment;
import android.view.View;
import android.widget.VideoView;

import com.com.ratnasagar.Util.MySharedPrefrence;
import com.com.ratnasagar.sqlLite.MySQLiteHelper;
import com.gamooz.rebook.gems5.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Set;

import videoserver.LocalVideoServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class GkAnimationTest {

    /** Where the first row's video is downloaded to. */
    private static File downloaded() {
        // The video is saved in the Download folder of external storage under its own file name.
        return new File(Environment.getExternalStorageDirectory(), "Download/water_cycle.mp4");
    }

    /** Waits for the downloads started since {@code before} to end, then runs what they posted to the screen. */
    private static void awaitDownloads(Set<Thread> before) throws InterruptedException {
        // A download thread is recognised only by being new since the snapshot and by its default
        // Thread- name, so only such threads are waited for.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (!before.contains(thread) && thread.getName().startsWith("Thread-")) {
                // Waits up to 10 s per thread and does not fail on its own if a thread is still
                // running; the later assertions do.
                thread.join(10000);
            }
        }
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void aDownloadFromTheVideoServerIsRecordedAndPlays() throws Exception {
        HttpServer server = LocalVideoServer.start(8089, new File("stubs/videos"));
        try {
            Activity animations = Screens.scan(7);
            Set<Thread> before = Thread.getAllStackTraces().keySet();
            Screens.row(animations, 0).findViewById(R.id.ivDownload).performClick();
            assertEquals(View.VISIBLE, Screens.row(animations, 0).findViewById(R.id.ivDownloadCancel).getVisibility());
            awaitDownloads(before);
        } finally {
            server.stop(0);
        }
        // A fresh scan rebuilds the list from stored state instead of reusing the row changed in
        // place.
        Activity animations = Screens.scan(7);
        // The saved file must match the served file byte for byte.
        assertArrayEquals(Files.readAllBytes(new File("stubs/videos/water_cycle.mp4").toPath()), Files.readAllBytes(downloaded().toPath()));
        // After a finished download, the stored lookup for row 0 reads the text false, as it also
        // does after a cancel.
        assertEquals("false", MySharedPrefrence.getVideoPositionIfExists(0, animations));
        assertEquals("water_cycle.mp4", new MySQLiteHelper(animations).getAllVideos().get(0).getVideoName());

        View row = Screens.row(animations, 0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.ivAnimation).getVisibility());
        row.findViewById(R.id.ivAnimation).performClick();
        Dialog player = ShadowDialog.getLatestDialog();
        assertTrue(player.isShowing());
        assertNotNull(Screens.find(player.getWindow().getDecorView(), VideoView.class));
    }

    @Test
    public void aFailedDownloadIsRemovedAndOfferedAgain() throws Exception {
        // No server runs in this test, so the download cannot complete.
        Activity animations = Screens.scan(7);
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        Screens.row(animations, 0).findViewById(R.id.ivDownload).performClick();
        awaitDownloads(before);
        assertFalse(downloaded().exists());
        assertEquals(animations.getString(R.string.download_failed), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, Screens.row(animations, 0).findViewById(R.id.ivDownload).getVisibility());
        // A failed download adds no row to the videos table.
        assertTrue(new MySQLiteHelper(animations).getAllVideos().isEmpty());
    }

    @Test
    public void cancellingADownloadDeletesItsFile() throws Exception {
        Activity animations = Screens.scan(7);
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        Screens.row(animations, 0).findViewById(R.id.ivDownload).performClick();
        // Cancel is tapped at once, before the background thread has finished.
        Screens.row(animations, 0).findViewById(R.id.ivDownloadCancel).performClick();
        assertFalse(downloaded().exists());
        assertEquals("false", MySharedPrefrence.getVideoPositionIfExists(0, animations));
        assertEquals(View.VISIBLE, Screens.row(animations, 0).findViewById(R.id.ivDownload).getVisibility());
        // The file must still be absent once the thread ends, so a late write has not recreated
        // it.
        awaitDownloads(before);
        assertFalse(downloaded().exists());
    }
}
