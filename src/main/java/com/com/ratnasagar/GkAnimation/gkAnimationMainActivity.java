/*
 * Lists the chapter's GK animations. Each row downloads its video from the video server (the
 * video_server_url setting followed by the video name) into the external Download folder, shows
 * the progress while the row's stored flag is "true", cancels on request and plays the finished
 * file. A finished download is recorded in MySQLiteHelper for the menu's Downloads screen.
 */
package com.com.ratnasagar.GkAnimation;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.com.ratnasagar.GkAnimation.Adapter.GkAnimationDashboardListAdapter;
import com.com.ratnasagar.Util.MySharedPrefrence;
import com.com.ratnasagar.Util.Util;
import com.com.ratnasagar.bean.AnimationBean;
import com.com.ratnasagar.sqlLite.MySQLiteHelper;
import com.gamooz.rebook.gems5.R;
import com.golshadi.majid.Utils.CustomProgressBar.TextProgressBar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class gkAnimationMainActivity extends AppCompatActivity {

    private ImageView ivHome;
    private ImageView ivBack;

    /**
     * Host for the animation rows; the adapter calls back into this activity by row position.
     */
    ListView lvExercise;
    GkAnimationDashboardListAdapter exerciseListAdapter;
    /**
     * Parsed from the stored JSON in onCreate. A row position indexes this list and also keys the
     * maps below and the "videoPosition" flags in preferences.
     */
    List<AnimationBean> Animation_List = new ArrayList<AnimationBean>();
    /**
     * The external storage Download folder; the download, cancel and play paths all build the same
     * file path from it.
     */
    private File mDownloadDir;
    /**
     * The running download of each row; a row whose entry is removed or replaced stops.
     */
    private Map<Integer, Thread> downloads = new ConcurrentHashMap<Integer, Thread>();
    /**
     * Last percent reached by each row's download. Background threads write it, and it is read
     * when a row's bar is bound.
     */
    private Map<Integer, Integer> progressMap = new ConcurrentHashMap<Integer, Integer>();
    /**
     * The bar last handed in for each row by checkProgressBar; progress updates are drawn on it.
     */
    private Map<Integer, TextProgressBar> progressBars = new ConcurrentHashMap<Integer, TextProgressBar>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exercise_list_screen);
        setActionBar();

        mDownloadDir = new File(Environment.getExternalStorageDirectory(), "Download");
        lvExercise = (ListView) findViewById(R.id.lvExercise);
        String jsonText = MySharedPrefrence.getGkAnimationList(this);
        Animation_List = new Gson().fromJson(jsonText, new TypeToken<List<AnimationBean>>() {
        }.getType());
        exerciseListAdapter = new GkAnimationDashboardListAdapter(Animation_List, this);
        lvExercise.setAdapter(exerciseListAdapter);
    }

    /**
     * Shows the row's current progress on its bar and keeps that bar updated.
     */
    public void checkProgressBar(TextProgressBar progressBar, int position) {
        // The bar is registered before it is drawn so that later updates reach it; a row with no
        // recorded progress shows 0%.
        progressBars.put(position, progressBar);
        Integer progress = progressMap.get(position);
        showProgress(progressBar, progress == null ? 0 : progress);
    }

    private void showProgress(TextProgressBar progressBar, int progress) {
        progressBar.setMax(100);
        progressBar.setProgress(progress);
        progressBar.setText(progress + "%");
    }

    public void startDownloading(final int position) {
        final AnimationBean bean = Animation_List.get(position);
        // The video name is both the local file name and the suffix of the URL.
        final File file = new File(mDownloadDir, bean.getVideoName());
        final String url = getString(R.string.video_server_url) + bean.getVideoName();
        try {
            mDownloadDir.mkdirs();
            // The empty file is created up front. If that fails, the user gets a toast and no
            // thread is started.
            file.createNewFile();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, R.string.download_failed, Toast.LENGTH_SHORT).show();
            return;
        }
        progressMap.put(position, 0);
        // The flag is set to "true" before the redraw at 242, so the row switches to its progress
        // view at once.
        MySharedPrefrence.setVideoPosition(position, "true", this);
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                download(position, url, file, bean);
            }
        });
        // The thread is registered before it starts, so the ownership check in the loop passes
        // from the first read.
        downloads.put(position, thread);
        exerciseListAdapter.notifyDataSetChanged();
        thread.start();
    }

    private void download(final int position, String url, File file, AnimationBean bean) {
        boolean finished = false;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // This is -1 when the server sends no length, and then progress is never updated.
            long total = connection.getContentLength();
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            long done = 0;
            int count;
            // The loop continues only while this thread is still the row's entry. A cancel (entry
            // removed) or a restart (entry replaced) ends it after the current read. It does not
            // interrupt a read that is blocked.
            while (downloads.get(position) == Thread.currentThread() && (count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
                done += count;
                if (total > 0) {
                    // The long arithmetic keeps done*100 from overflowing. For example, 500000 of
                    // 2000000 bytes gives 25.
                    updateProgress(position, (int) (done * 100 / total));
                }
            }
            out.close();
            in.close();
            // The two-argument remove succeeds only if the entry is still this thread, so a loop
            // ended by cancel or restart gives false.
            finished = downloads.remove(position, Thread.currentThread());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Three outcomes: finished; failed while still the owner (the entry is still there); or
        // cancelled or replaced, where only the file written since is removed.
        if (finished) {
            MySharedPrefrence.setVideoPosition(position, "false", this);
            // The finished video is recorded from this background thread, under the row's name and
            // file name.
            new MySQLiteHelper(this).addVideo(bean.getCampaign_name(), bean.getVideoName());
        } else if (downloads.remove(position, Thread.currentThread())) {
            // Failed rather than cancelled: the partial file goes and the row offers download again.
            file.delete();
            MySharedPrefrence.setVideoPosition(position, "false", this);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(gkAnimationMainActivity.this, R.string.download_failed, Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            file.delete();
        }
        // Every outcome redraws the list, so rows update from their flags.
        refreshList();
    }

    private void updateProgress(final int position, final int progress) {
        // The value is stored first, so a row bound later gets the latest percent even if no bar
        // is registered now.
        progressMap.put(position, progress);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                TextProgressBar progressBar = progressBars.get(position);
                if (progressBar != null) {
                    showProgress(progressBar, progress);
                }
            }
        });
    }

    private void refreshList() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                exerciseListAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Stops the row's download, removes the partial file and clears the row's flag.
     */
    public void pauseDownloading(int position) {
        // Removing the entry is the stop signal; the thread sees it at its next loop check.
        downloads.remove(position);
        new File(mDownloadDir, Animation_List.get(position).getVideoName()).delete();
        MySharedPrefrence.setVideoPosition(position, "false", this);
        exerciseListAdapter.notifyDataSetChanged();
    }

    public void playVideoRequest(int position) {
        // Plays the same path the download wrote to.
        File file = new File(mDownloadDir, Animation_List.get(position).getVideoName());
        final VideoView videoView = new VideoView(this);
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoPath(file.getAbsolutePath());
        Dialog dialog = new Dialog(this);
        dialog.setTitle(Animation_List.get(position).getCampaign_name());
        dialog.setContentView(videoView);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // Stops the video when the dialog closes by any means.
                videoView.stopPlayback();
            }
        });
        dialog.show();
        videoView.start();
    }

    public void setActionBar() {
        ViewGroup actionBarView = (ViewGroup) getLayoutInflater().inflate(
                R.layout.custom_actionbar, null);

        ActionBar actionBar = getSupportActionBar();

        actionBar.setHomeButtonEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(false);
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(actionBarView);
        actionBar.setDisplayShowCustomEnabled(true);

        TextView titleView = (TextView) actionBarView.findViewById(R.id.tvTitle);

        ivBack = (ImageView) actionBarView.findViewById(R.id.ivBack);

        ivHome = (ImageView) actionBarView.findViewById(R.id.ivHome);
        ivHome.setVisibility(View.VISIBLE);
        ivBack.setVisibility(View.VISIBLE);

        ivHome.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Util.showPopUpMenu(gkAnimationMainActivity.this, v);

            }
        });

        ivBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                gkAnimationMainActivity.this.finish();

            }
        });

        // The bar title is the chapter name stored in preferences.
        titleView.setText(MySharedPrefrence.getShar_chapterName(this));
        Toolbar parent = (Toolbar) actionBarView.getParent();
        parent.setContentInsetsAbsolute(0, 0);

    }
}
