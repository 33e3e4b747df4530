/*
 * One activity serves several menu screens, chosen by the static ResponseCode.MENU_POSITION.
 * Positions 1–4 show a bundled HTML page in a WebView with a close button, 5 lists downloaded
 * videos, and 6–8 list all, motivational or English notifications. onCreate fills the position
 * from the intent only when it is 0, then init builds the layout and action bar. For list screens,
 * init calls updateList, which reads MySQLiteHelper and either installs an adapter through
 * setVideoContent or setContent, or reveals the txtData message when there are no rows. The
 * position lives in a static, so its value carries over between launches of this activity.
 */
package com.com.ratnasagar.menuHome;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.com.ratnasagar.Util.Util;
import com.com.ratnasagar.adapter.VideolistAdapter;
import com.com.ratnasagar.adapter.notification.NotificationAdapter;
import com.com.ratnasagar.bean.ItemBean;
import com.com.ratnasagar.bean.NotificationBean;
import com.com.ratnasagar.downloaderTask.ResponseCode;
import com.com.ratnasagar.downloaderTask.ResponseString;
import com.com.ratnasagar.sqlLite.MySQLiteHelper;
import com.gamooz.rebook.gems5.R;

import java.util.ArrayList;
import java.util.List;

public class MenuActivity extends AppCompatActivity {

    private ImageButton btnClose;
    private WebView wvHelp;
    private ImageView ivBack;
    private TextView txtData;


    List<NotificationBean> NotificationBeanList = new ArrayList<>();
    List<NotificationBean> MotivationalNotificationBeanList = new ArrayList<>();
    List<NotificationBean> EnglishNotificationBeanList = new ArrayList<>();
    List<ItemBean> VideosBeanList = new ArrayList<>();

    private ImageView ivHome;
    MySQLiteHelper db;

    NotificationAdapter notificationAdapter;
    VideolistAdapter videolistAdapter;
    RecyclerView mRecyclerView;

    private GridLayoutManager Glm;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extra is read only while the static is 0, so a non-zero value left by an earlier
        // launch wins over this intent. An intent with no extras makes getExtras() return null,
        // and this line then throws.
        if (ResponseCode.MENU_POSITION == 0) {
            ResponseCode.MENU_POSITION = this.getIntent().getExtras().getInt("MenuPosition");
        }
        init();
    }

    /**
     * Swaps the action bar for the custom_actionbar layout. Only the custom view is shown, the
     * back image is hidden, and the home image opens Util.showPopUpMenu anchored to itself. The
     * theme must supply a support action bar, or getSupportActionBar returns null.
     */
    public void setActionBar(final Activity mActivity, String mTextString) {
        final ViewGroup actionBarLayout = (ViewGroup) getLayoutInflater().inflate(R.layout.custom_actionbar, null);
        ActionBar supportActionBar = getSupportActionBar();
        supportActionBar.setHomeButtonEnabled(false);
        supportActionBar.setDisplayHomeAsUpEnabled(false);
        supportActionBar.setDisplayShowHomeEnabled(false);
        supportActionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        supportActionBar.setCustomView(actionBarLayout);
        supportActionBar.setDisplayShowCustomEnabled(true);
        TextView tvTitle = (TextView) actionBarLayout.findViewById(R.id.tvTitle);
        ivBack = (ImageView) actionBarLayout.findViewById(R.id.ivBack);
        ivHome = (ImageView) actionBarLayout.findViewById(R.id.ivHome);
        ivHome.setVisibility(View.VISIBLE);
        ivBack.setVisibility(View.GONE);
        ivHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Util.showPopUpMenu(mActivity, view);
            }
        });
        tvTitle.setText(mTextString);
        // The custom view has a Toolbar parent only once it is attached to the action bar
        ((Toolbar) actionBarLayout.getParent()).setContentInsetsAbsolute(0, 0);
    }

    /**
     * Measures with UNSPECIFIED, so the bitmap takes the size the view wants rather than its
     * on-screen size. It then lays the view out at the origin and draws it into a new ARGB_8888
     * bitmap. A view that measures to zero width or height makes Bitmap.createBitmap throw.
     */
    public static Bitmap getBitmapFromView(View view) {
        // Define a bitmap with the same size as the view
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getMeasuredWidth(),
                view.getMeasuredHeight(),
                Bitmap.Config.ARGB_8888);
        // Bind a canvas to it
        Canvas canvas = new Canvas(returnedBitmap);
        // Calling layout moves the view's bounds to 0,0 with its measured size, which also changes
        // them if the view is attached to a window.
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        // draw the view on the canvas
        view.draw(canvas);
        //return the bitmap
        return returnedBitmap;
    }

    /**
     * Builds the screen for the current MENU_POSITION. Any value outside 1–8, including 0, sets no
     * content view, so the activity stays blank.
     */
    private void init() {
        if (ResponseCode.MENU_POSITION == 1 ||
                ResponseCode.MENU_POSITION == 2 ||
                ResponseCode.MENU_POSITION == 3 ||
                ResponseCode.MENU_POSITION == 4) {
            setContentView(R.layout.help);
            if (ResponseCode.MENU_POSITION == 1) {
                // Capitalises the first letter and lowers the rest, so "HELP" would become "Help".
                // An empty string makes substring(0, 1) throw.
                setActionBar(this, getString(R.string.help).substring(0, 1) + getString(R.string.help).substring(1).toLowerCase());
                wvHelp = (WebView) findViewById(R.id.wvHelp);
                // The four pages differ only in title and file name. Each loads from the app's
                // assets folder under the APP directory.
                wvHelp.loadUrl(ResponseString.FILE_ANDROID_ASSETS_WEB + "help.html");
            }
            if (ResponseCode.MENU_POSITION == 2) {
                setActionBar(this, getString(R.string.about));
                wvHelp = (WebView) findViewById(R.id.wvHelp);
                wvHelp.loadUrl(ResponseString.FILE_ANDROID_ASSETS_WEB + "about.html");
            }
            if (ResponseCode.MENU_POSITION == 3) {
                setActionBar(this, getString(R.string.terms));
                wvHelp = (WebView) findViewById(R.id.wvHelp);
                wvHelp.loadUrl(ResponseString.FILE_ANDROID_ASSETS_WEB + "pp.html");
            }
            if (ResponseCode.MENU_POSITION == 4) {
                setActionBar(this, getString(R.string.credits));
                wvHelp = (WebView) findViewById(R.id.wvHelp);
                wvHelp.loadUrl(ResponseString.FILE_ANDROID_ASSETS_WEB + "credits.html");
            }
            // btnClose comes from the help layout and simply finishes the activity, returning to
            // whatever launched it.
            btnClose = (ImageButton) findViewById(R.id.btnClose);
            btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        } else if (ResponseCode.MENU_POSITION == 5) {
            // Here the action bar is installed before setContentView, while positions 1–4 install
            // it after.
            setActionBar(this, getString(R.string.downloaded_videos));
            setContentView(R.layout.downloaded_videos_list_screen);
            mRecyclerView = (RecyclerView) findViewById(R.id.mRecyclerView);
            mRecyclerView.setHasFixedSize(true);
            // A one-column grid is the layout manager until setVideoContent replaces it with a
            // LinearLayoutManager, which happens only when there are videos.
            Glm = new GridLayoutManager(this, 1);
            mRecyclerView.setLayoutManager(Glm);
            txtData = (TextView) findViewById(R.id.txtData);
            txtData.setVisibility(View.GONE);
            db = new MySQLiteHelper(this);
            updateList();
        } else if (ResponseCode.MENU_POSITION == 6 ||
                ResponseCode.MENU_POSITION == 7 ||
                ResponseCode.MENU_POSITION == 8) {
            // Any exception while building screens 6–8 is printed and swallowed, leaving the
            // screen as far as it got.
            try {
                if (ResponseCode.MENU_POSITION == 6) {
                    setActionBar(this, getString(R.string.notification).substring(0, 1)
                            + getString(R.string.notification).substring(1).toLowerCase());
                }
                if (ResponseCode.MENU_POSITION == 7) {
                    setActionBar(this, getString(R.string.motivationalPro));

                }
                if (ResponseCode.MENU_POSITION == 8) {
                    setActionBar(this, getString(R.string.englishPro));

                }

                setContentView(R.layout.notification_list_screen);
                // No layout manager is set here. setContent sets one only when the list has rows,
                // so an empty list leaves this RecyclerView without one and only txtData shows.
                mRecyclerView = (RecyclerView) findViewById(R.id.lvExercise);

                txtData = (TextView) findViewById(R.id.txtData);
                txtData.setVisibility(View.GONE);

                db = new MySQLiteHelper(this);
                updateList();
            } catch (Exception oException) {
                oException.printStackTrace();
            }
        }
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        try {
            init();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the rows for the current position. If the query returns any, it builds the matching
     * adapter; otherwise it makes txtData visible. Position 5 is tested in its own if, apart from
     * the 6–8 chain, but no single value matches both.
     */
    private void updateList() {
        if (ResponseCode.MENU_POSITION == 5) {
            // size() is called directly on the returned list, so each MySQLiteHelper query here
            // must return a list, not null.
            VideosBeanList = db.getAllVideos();
            if (VideosBeanList.size() > 0) {
                setVideoContent();
            } else {
                txtData.setVisibility(View.VISIBLE);
            }
        }
        if (ResponseCode.MENU_POSITION == 6) {
            NotificationBeanList = db.getAllNotifications();
            if (NotificationBeanList.size() > 0) {
                setContent();
            } else {
                txtData.setVisibility(View.VISIBLE);
            }
        } else if (ResponseCode.MENU_POSITION == 7) {
            // Each of positions 6, 7 and 8 keeps its result in its own field, which setContent
            // then reads for the same position.
            MotivationalNotificationBeanList = db.getAllMoticationalProNotifications();
            if (MotivationalNotificationBeanList.size() > 0) {
                setContent();
            } else {
                txtData.setVisibility(View.VISIBLE);
            }
        } else if (ResponseCode.MENU_POSITION == 8) {
            EnglishNotificationBeanList = db.getAllEnglishProNotifications();
            if (EnglishNotificationBeanList.size() > 0) {
                setContent();
            } else {
                txtData.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Reached only when MENU_POSITION is 5 and videos exist, so videolistAdapter is always built
     * before notifyDataSetChanged is called on it.
     */
    private void setVideoContent() {

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        if (ResponseCode.MENU_POSITION == 5) {
            videolistAdapter = new VideolistAdapter(VideosBeanList, this);
        }

        videolistAdapter.notifyDataSetChanged();

        mRecyclerView.setAdapter(videolistAdapter);
    }


    /**
     * Builds a NotificationAdapter over the list filled by updateList for position 6, 7 or 8. A
     * new adapter and layout manager replace any earlier ones each time this runs.
     */
    private void setContent() {

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        if (ResponseCode.MENU_POSITION == 6) {
            notificationAdapter = new NotificationAdapter(NotificationBeanList, this);
        }
        if (ResponseCode.MENU_POSITION == 7) {
            notificationAdapter = new NotificationAdapter(MotivationalNotificationBeanList, this);
        }
        if (ResponseCode.MENU_POSITION == 8) {
            notificationAdapter = new NotificationAdapter(EnglishNotificationBeanList, this);
        }

        mRecyclerView.setAdapter(notificationAdapter);
    }

}
