/*
 * Shows the slides of one infographic as a swipeable, zoomable pager. onCreate reads the
 * infographic list from shared preferences as JSON and picks the entry at the index passed in
 * "exerciseClickPosition". That entry's slide names become imageList, which TouchImageAdapter uses
 * to load each page from the assets. The left and right arrows are shown or hidden by the same
 * rule in three places: at start, on each page selection, and after each arrow click. The first
 * page hides the left arrow, and the last page hides the right one. The action bar is hidden in
 * landscape, both at creation and on later orientation changes this activity receives.
 */
package com.com.ratnasagar.GkInfographic;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.com.ratnasagar.Util.MySharedPrefrence;
import com.com.ratnasagar.Util.Util;
import com.com.ratnasagar.bean.SlideShowBean;
import com.com.ratnasagar.extendedpager.ExtendedViewPager;
import com.com.ratnasagar.extendedpager.TouchImageView;
import com.gamooz.rebook.gems5.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class gkInfographic extends AppCompatActivity {

    ExtendedViewPager mViewPager;
    private PagerAdapter pagerAdapter;

    /**
     * Replaced in onCreate by the chosen entry's slide list. The pager's page count and the arrow
     * checks all read this field, so it must be set before the adapter is attached.
     */
    List<String> imageList = new ArrayList<String>();
    List<SlideShowBean> GK_InfographicBean_List = new ArrayList<SlideShowBean>();

    private ImageView ivRightSwipe;
    private ImageView ivPlaySlides;
    private ImageView ivPauseSLides;
    private ImageView ivLeftSwipe;
    private String chapterName;
    private ImageView ivBack;
    private ImageView ivHome;


    /**
     * pageSelectedIndex and pageEnd are not read by any code here; the pager's current item is the
     * source of the page position.
     */
    int pageSelectedIndex = 0;
    private boolean pageEnd = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.slide_show_screen_145);

        Gson gson = new Gson();
        String jsonText = MySharedPrefrence.getGkInfographicList(this); //Get Json String
        GK_InfographicBean_List = gson.fromJson(jsonText, new TypeToken<List<SlideShowBean>>() {
        }.getType());


        // Only the starting orientation is handled here; later rotations go through
        // onConfigurationChanged.
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            getSupportActionBar().hide();
        }

        // The extra must be present and hold a decimal index, or getExtras, parseInt or get will
        // throw. E.g. "1" selects the second SlideShowBean in the stored list.
        String position = getIntent().getExtras().getString("exerciseClickPosition");
        System.out.println("position is:- " + position);

        int clickPosition = Integer.parseInt(position);
        SlideShowBean obj = GK_InfographicBean_List.get(clickPosition);
        imageList = obj.getSlideShowList();

        chapterName = obj.getCampaign_name();
        setActionBar();

        System.out.println("Image list size is:- " + imageList.size());
        mViewPager = (ExtendedViewPager) findViewById(R.id.pager);
        // The listener is attached before the adapter, so the arrow visibility stays in step with
        // swipes as well as arrow clicks.
        mViewPager.setOnPageChangeListener(listener);
        mViewPager.setAdapter(new TouchImageAdapter(gkInfographic.this));

        ivLeftSwipe = (ImageView) findViewById(R.id.ivLeftSwipe);
        ivPauseSLides = (ImageView) findViewById(R.id.ivPauseSLides);
        ivPlaySlides = (ImageView) findViewById(R.id.ivPlaySlides);
        ivRightSwipe = (ImageView) findViewById(R.id.ivRightSwipe);

        // The pager starts at item 0, so the left arrow starts hidden. The right arrow is hidden
        // at start only when there is exactly one slide (0 == 1 - 1). With no slides it is
        // compared with -1 and stays visible.
        if (mViewPager.getCurrentItem() == 0) {
            ivLeftSwipe.setVisibility(View.INVISIBLE);
        } else {
            ivLeftSwipe.setVisibility(View.VISIBLE);
        }

        if (mViewPager.getCurrentItem() == imageList.size() - 1) {
            ivRightSwipe.setVisibility(View.INVISIBLE);
        } else {
            ivRightSwipe.setVisibility(View.VISIBLE);
        }
    }

    ViewPager.OnPageChangeListener listener = new ViewPager.OnPageChangeListener() {


        boolean callHappened;

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        // Uses getCurrentItem instead of the position argument; both refer to the newly selected
        // page. Example with 4 slides: selecting index 3 shows the left arrow and hides the right
        // one.
        @Override
        public void onPageSelected(int position) {
            System.out.println("On page scrolled method called");
            if (mViewPager.getCurrentItem() == 0) {
                ivLeftSwipe.setVisibility(View.INVISIBLE);
            } else {
                ivLeftSwipe.setVisibility(View.VISIBLE);
            }

            if (mViewPager.getCurrentItem() == imageList.size() - 1) {
                ivRightSwipe.setVisibility(View.INVISIBLE);
            } else {
                ivRightSwipe.setVisibility(View.VISIBLE);
            }
        }
    };


    /**
     * Returns null if the asset is missing or can't be read.
     */
    public String ReadFromfile(String fileName) {
        StringBuilder returnString = new StringBuilder();
        InputStream fIn = null;
        InputStreamReader isr = null;
        BufferedReader input = null;
        try {
            fIn = getResources().getAssets()
                    .open(fileName);
            isr = new InputStreamReader(fIn);
            input = new BufferedReader(isr);
            String line = "";
            while ((line = input.readLine()) != null) {
                returnString.append(line);
            }
        } catch (Exception e) {
            return null;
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
     * Moves one page back unless already on the first page. After moving, the page can never be
     * the last one, because it is at most size - 2, so the right arrow is only ever made visible
     * here. Example with 5 slides: from index 2 it goes to 1, and both arrows show.
     */
    public void onLeftClick(View v) {

        if (mViewPager.getCurrentItem() > 0) {
            mViewPager.setCurrentItem((mViewPager.getCurrentItem() - 1), true);
        }

        if (mViewPager.getCurrentItem() == 0) {
            ivLeftSwipe.setVisibility(View.INVISIBLE);
        } else {
            ivLeftSwipe.setVisibility(View.VISIBLE);
        }

        if (mViewPager.getCurrentItem() < imageList.size() - 1) {
            ivRightSwipe.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only acts when there is a page to the right. getCurrentItem already returns the new index
     * right after setCurrentItem, so the checks below see the destination page. Example with 5
     * slides: from index 3 it goes to 4, the right arrow hides and the left arrow shows.
     */
    public void onRightClick(View v) {

        if (mViewPager.getCurrentItem() < imageList.size() - 1) {
            mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1), true);

            if (mViewPager.getCurrentItem() == imageList.size() - 1) {
                ivRightSwipe.setVisibility(View.INVISIBLE);
            } else {
                ivRightSwipe.setVisibility(View.VISIBLE);
            }

            if (mViewPager.getCurrentItem() > 0) {
                ivLeftSwipe.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Hides the bar in landscape and shows it in portrait. Any other orientation value leaves it
     * as it was.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            getSupportActionBar().hide();
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            getSupportActionBar().show();
        }
    }


    /**
     * Builds one TouchImageView per slide on demand. The view itself is returned as the page key,
     * which is why isViewFromObject compares by identity and destroyItem removes that same view.
     */
    class TouchImageAdapter extends PagerAdapter {

        Context mContext;
        LayoutInflater mLayoutInflater;

        public TouchImageAdapter(Context context) {
            mContext = context;
            mLayoutInflater = LayoutInflater.from(mContext);
        }

        @Override
        public int getCount() {
            return imageList.size();
        }

        @Override
        public View instantiateItem(ViewGroup container, int position) {
            // The view is created first so a view is returned even when loading fails.
            TouchImageView img = new TouchImageView(container.getContext());

            try {
                System.out.println("Infographic image path:- " + imageList.get(position));
                String fileFolderName = MySharedPrefrence.getFileFolderName(gkInfographic.this);
                // The asset path is a fixed prefix, then the folder name stored in preferences,
                // then the slide file name. E.g. folder "A" and slide "p1.png" give
                // "Gems5/557/A/p1.png".
                String file = "Gems5/557/" + fileFolderName + "/" + imageList.get(position);
                InputStream is = gkInfographic.this.getAssets().open(file);
                Drawable drawable = Drawable.createFromStream(is, null);
                is.close();
                img.setImageDrawable(drawable);
                // Fills the pager page in both directions. If opening or decoding the asset
                // throws, this step is skipped, the trace is printed, and the view comes back
                // without being added.
                container.addView(img, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return img;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    /**
     * Builds the custom action bar the same way as the list screens: back closes this screen and
     * home opens the shared popup menu. The title comes from the stored chapter name, not from
     * chapterName.
     */
    public void setActionBar() {

        ViewGroup actionBarViewGroup = (ViewGroup) this.getLayoutInflater().inflate(R.layout.custom_actionbar, null);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(false);
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(actionBarViewGroup);
        actionBar.setDisplayShowCustomEnabled(true);

        TextView tvTitle = (TextView) actionBarViewGroup.findViewById(R.id.tvTitle);
        ivBack = (ImageView) actionBarViewGroup.findViewById(R.id.ivBack);
        ivHome = (ImageView) actionBarViewGroup.findViewById(R.id.ivHome);

        ivHome.setVisibility(View.VISIBLE);
        ivBack.setVisibility(View.VISIBLE);

        ivHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Util.showPopUpMenu(gkInfographic.this, v);
            }
        });

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gkInfographic.this.finish();
            }
        });

        tvTitle.setText(MySharedPrefrence.getShar_chapterName(this));
        // The Toolbar is only reachable as the parent after setCustomView has attached the layout.
        // Zero insets let the layout reach both edges of the bar.
        Toolbar parent = (Toolbar) actionBarViewGroup.getParent();
        parent.setContentInsetsAbsolute(0, 0);
    }

}
