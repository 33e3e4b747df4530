/*
 * Full-screen viewer for one GK slideshow, paging through its images by swipes or by left and
 * right arrow buttons. onCreate rereads the slideshow list from shared preferences and picks the
 * entry whose index arrives as the string extra exerciseClickPosition. It then feeds that entry's
 * image file names to a TouchImageAdapter on an ExtendedViewPager, which loads each page's image
 * from the app assets on demand. One arrow rule, left hidden on the first page and right hidden on
 * the last, is applied in onCreate, the page listener and both click handlers, all reading the
 * pager's current item.
 */
package com.com.ratnasagar.GkSlideShow;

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

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class gkSlideShow extends AppCompatActivity {

    List<String> imageList = new ArrayList<>();
    List<SlideShowBean> GK_SlideShowBean_List = new ArrayList<SlideShowBean>();
    private ImageView ivBack;
    private ImageView ivHome;
    private String chapterName;
    int pageSelectedIndex = 0;
    private PagerAdapter pagerAdapter;
    private boolean pageEnd = false;
    private ImageView ivLeftSwipe;
    private ImageView ivRightSwipe;
    private ImageView ivPauseSLides;
    private ImageView ivPlaySlides;
    ExtendedViewPager mViewPager;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.slide_show_screen_145);

        // Getting the bean from Shared Preference.
        Gson gson = new Gson();
        String jsonText = MySharedPrefrence.getGkSlideShowList(this);
        // The TypeToken tells Gson the list element type, and the result replaces the empty list
        // assigned at the field.
        GK_SlideShowBean_List = gson.fromJson(jsonText,
                new TypeToken<List<SlideShowBean>>() {
                }.getType());
        // getting Exercise click position from Intent
        String clickPosition = getIntent().getExtras().getString(
                "exerciseClickPosition");
        System.out.println("position is:- " + clickPosition);
        // The extra is written by gkSlideShowMainActivity.onItemClick as a decimal string. A
        // non-numeric value makes parseInt throw NumberFormatException, and an index outside the
        // list makes get throw IndexOutOfBoundsException.
        int index = Integer.parseInt(clickPosition);
        SlideShowBean beanObj = GK_SlideShowBean_List.get(index);
        imageList = beanObj.getSlideShowList();
        chapterName = beanObj.getCampaign_name();
        setActionBar();
        // Landscape starts with the action bar hidden, matching what onConfigurationChanged does
        // on later rotations.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            getSupportActionBar().hide();

        }
        System.out.println("Image list size is:- " + imageList.size());
        mViewPager = (ExtendedViewPager) findViewById(R.id.pager);
        mViewPager.setOnPageChangeListener(listener);
        mViewPager.setAdapter(new TouchImageAdapter(this));
        ivLeftSwipe = (ImageView) findViewById(R.id.ivLeftSwipe);
        ivPauseSLides = (ImageView) findViewById(R.id.ivPauseSLides);
        ivPlaySlides = (ImageView) findViewById(R.id.ivPlaySlides);
        ivRightSwipe= (ImageView) findViewById(R.id.ivRightSwipe);
        // With a single image, index 0 is both the first and the last page, so both arrows start
        // hidden.
        if (mViewPager.getCurrentItem() == 0) {
            ivLeftSwipe.setVisibility(View.INVISIBLE);
        }
        else {
            ivLeftSwipe.setVisibility(View.VISIBLE);
        }
        if (mViewPager.getCurrentItem() == imageList.size() - 1) {
            ivRightSwipe.setVisibility(View.INVISIBLE);
        }
        else{
            ivRightSwipe.setVisibility(View.VISIBLE);
        }
    }

    /**
     * This listener is called when there is change in Current page of
     * Photos.
     */
    ViewPager.OnPageChangeListener listener = new ViewPager.OnPageChangeListener() {
        boolean callHappened;

        // This is called when a new page is scrolled
        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {
        }

        // This is called when a new page is selected.
        @Override
        public void onPageSelected(int position) {

            System.out.println("On page scrolled method called");

            // This runs for swipes as well as for arrow taps, so the arrows match the page however
            // it was reached.
            if (mViewPager.getCurrentItem() == 0) {
                ivLeftSwipe.setVisibility(View.INVISIBLE);
            }
            else {
                ivLeftSwipe.setVisibility(View.VISIBLE);
            }
            if (mViewPager.getCurrentItem() == imageList.size() - 1) {
                ivRightSwipe.setVisibility(View.INVISIBLE);
            }
            else{
                ivRightSwipe.setVisibility(View.VISIBLE);

            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };


    class TouchImageAdapter extends PagerAdapter {

        LayoutInflater mLayoutInflater;
        Context mContext;

        public TouchImageAdapter(Context context) {
            mContext = context;
            mLayoutInflater = LayoutInflater.from(mContext);
        }

        @Override
        public int getCount() {
            // The page count follows the selected entry's image list and is read on each call, not
            // cached.
            return imageList.size();
        }

        @Override
        public View instantiateItem(ViewGroup container, int position) {
            TouchImageView img = new TouchImageView(container.getContext());
            img.setScaleType(ImageView.ScaleType.FIT_CENTER);
            try {
                //Open input stream of image.
                String fileFolderName = MySharedPrefrence.getFileFolderName(gkSlideShow.this);
                // The asset path joins fixed leading folders, the folder name stored in shared
                // preferences and the image file name, so every file name in the slideshow list
                // has to exist under that folder.
                InputStream ims = getAssets().open(
                        "Gems5" + "/" + "557" + "/" + fileFolderName + "/" + imageList.get(position));
                // Get the drawable from inputStream
                Drawable d = Drawable.createFromStream(ims, null);
                ims.close();
                //Set the drawable object on imageView.
                img.setImageDrawable(d);
                // Add the view to container
                container.addView(img,
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);

            } catch (Exception e) {
                // An unreadable or missing asset only prints the stack trace; the image view is
                // still returned as the page object, but it has not been added to the container.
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
            // instantiateItem returns the page view itself as its key, so an identity comparison
            // is enough.
            return view == object;
        }
    }

    /**
     * Its View parameter matches the signature Android requires for handlers named in a layout's
     * onClick attribute.
     */
    public void onLeftClick(View v) {
        // The guard keeps page 0 in place, and the checks below read the already-updated index.
        // For example, with five images on page 4, a tap moves to page 3, which keeps the left
        // arrow and shows the right one.
        if (mViewPager.getCurrentItem() > 0) {
            mViewPager.setCurrentItem(mViewPager.getCurrentItem() - 1, true);
        }
        if (mViewPager.getCurrentItem() == 0) {
            ivLeftSwipe.setVisibility(View.INVISIBLE);
        }
        else {
            ivLeftSwipe.setVisibility(View.VISIBLE);
        }
        // The right arrow is only turned on here, since a step left never lands on the last page
        // of a multi-image slideshow.
        if (mViewPager.getCurrentItem() < imageList.size() - 1) {
            ivRightSwipe.setVisibility(View.VISIBLE);
        }
    }

    public void onRightClick(View v) {
        // A tap on the last page does nothing. Otherwise the pager moves one page and both arrows
        // are rechecked; for example, with five images a tap on page 3 reaches page 4 and hides
        // the right arrow.
        if (mViewPager.getCurrentItem() < imageList.size() - 1) {
            mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1, true);
            if (mViewPager.getCurrentItem() == imageList.size() - 1) {
                ivRightSwipe.setVisibility(View.INVISIBLE);
            }
            else{
                ivRightSwipe.setVisibility(View.VISIBLE);
            }
            if (mViewPager.getCurrentItem() > 0) {
                ivLeftSwipe.setVisibility(View.VISIBLE);
            }
        }
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Rotating to landscape hides the action bar and portrait shows it again; any other
        // orientation value leaves it as it is.
        super.onConfigurationChanged(newConfig);

        // Checks the orientation of the screen
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            getSupportActionBar().hide();
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            getSupportActionBar().show();

        }
    }

    public void setActionBar() {
        ViewGroup actionBarView = (ViewGroup) getLayoutInflater().inflate(
                R.layout.custom_actionbar, null);

        ActionBar actionBar = getSupportActionBar();

        // Home, up and the default title are all switched off and only the custom view is
        // displayed, so the inflated custom_actionbar layout makes up the whole bar.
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

                Util.showPopUpMenu(gkSlideShow.this, v);

            }
        });

        ivBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                gkSlideShow.this.finish();

            }
        });

        // The title shows the chapter name stored in shared preferences, not the selected entry's
        // campaign name.
        titleView.setText(MySharedPrefrence.getShar_chapterName(this));
        Toolbar parent = (Toolbar) actionBarView.getParent();
        // Zeroing the Toolbar content insets lets the custom view fill the bar edge to edge.
        parent.setContentInsetsAbsolute(0, 0);
    }

}
