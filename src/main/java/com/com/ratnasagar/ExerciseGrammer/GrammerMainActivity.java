/*
 * Runs a swipeable multiple-choice grammar exercise: onCreate loads the question list from
 * MySharedPrefrence and hands it to CustomPagerAdapter, which builds one page per question with a
 * MyBaseAdapter list of options. Tapping an option marks it right or wrong, plays a feedback sound
 * through one shared MediaPlayer, and records the choice in optionSelectBeanMap and, when correct,
 * in optionCorrectBeanMap, both keyed by page index. Arrow taps, page swipes and sound completion
 * all go through stopAudio, which also shows the completion dialog once every page holds a correct
 * answer.
 */
package com.com.ratnasagar.ExerciseGrammer;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.com.ratnasagar.Spell_O_Fun.MyDialog;
import com.com.ratnasagar.Util.MySharedPrefrence;
import com.com.ratnasagar.Util.Util;
import com.com.ratnasagar.bean.OptionSelectBean;
import com.com.ratnasagar.bean.QuestionBean;
import com.gamooz.rebook.gems5.R;
import com.raldebex.ui.CallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Hosts the pager, the shared audio player and the per-page answer maps that both inner adapters
 * read and write.
 */
public class GrammerMainActivity extends AppCompatActivity implements CallBack {

    private int ScrolledItem = 0;
    private ViewPager pager;
    public static SparseArray<Fragment> registeredFragments = new SparseArray<>();
    private List<QuestionBean> exerciseList = new ArrayList<QuestionBean>();
    private LinearLayout llLeftSwipe;
    private LinearLayout llRightSwipe;
    private String[] rightAudioSoundsFileName = {"right1", "right2", "right3", "right4", "right5", "right6", "right7", "right8"};
    private boolean userAnswerStatus = false;
    private String[] wrongAudioSoundFileName = {"wrong1", "wrong2", "wrong3", "wrong4", "wrong5"};

    private MediaPlayer mPlayer;
    /** Set when the completion dialog is shown, so it shows only once. */
    private boolean completionDialogShown;
    private ImageView ivBack;
    private ImageView ivHome;
    private boolean pageEnd = false;
    SharedPreferences sharedPreferences;
    /**
     * Latest option tapped on each page, keyed by pager index; MyBaseAdapter reads it to redraw
     * the right or wrong mark when a page's rows are rebuilt.
     */
    private Map<Integer, OptionSelectBean> optionSelectBeanMap = new HashMap<Integer, OptionSelectBean>();
    /**
     * Pages whose latest tap was correct, keyed by pager index. Its size is compared with the
     * question count to detect completion, so a page must leave this map when a wrong option is
     * tapped later.
     */
    private Map<Integer, OptionSelectBean> optionCorrectBeanMap = new HashMap<Integer, OptionSelectBean>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main108);
        setActionBar();
        llLeftSwipe = (LinearLayout) findViewById(R.id.llLeftSwipe);
        llRightSwipe = (LinearLayout) findViewById(R.id.llRightSwipe);
        pager = (ViewPager) findViewById(R.id.pager);

        // The arrow strips are only updated after the adapter is set, since getCurrentItem is read
        // against the loaded list.
        try {
            exerciseList = MySharedPrefrence.getExerciseGrammerList(this);
            CustomPagerAdapter pagerAdapter = new CustomPagerAdapter(this, exerciseList);
            pager.setAdapter(pagerAdapter);
            pager.setOnPageChangeListener(listener);

            // A fresh pager starts on page 0, so the left arrow is hidden here; the right arrow
            // hides only when the list has a single question.
            if (pager.getCurrentItem() == 0) {
                llLeftSwipe.setVisibility(View.GONE);
            } else {
                llLeftSwipe.setVisibility(View.VISIBLE);
            }

            if (pager.getCurrentItem() == exerciseList.size() - 1) {
                llRightSwipe.setVisibility(View.GONE);
            } else {
                llRightSwipe.setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Moves one page back, never past page 0. setCurrentItem also fires onPageSelected, which
     * repeats the arrow update; doing it here keeps the arrows right even when the page does not
     * change.
     */
    public void onLeftClick(View v) {
        try {
            stopAudio();
            if (pager.getCurrentItem() > 0) {
                pager.setCurrentItem(pager.getCurrentItem() - 1, true);
            }
            if (pager.getCurrentItem() == 0) {
                llLeftSwipe.setVisibility(View.GONE);
            } else {
                llLeftSwipe.setVisibility(View.VISIBLE);
            }
            // Stepping back from the last page must bring the right arrow back; e.g. with 5
            // questions, going from page 4 to 3 makes 3 < 4, so it reappears.
            if (pager.getCurrentItem() < exerciseList.size() - 1) {
                llRightSwipe.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Mirror of onLeftClick: advances one page, never past the last, then fixes both arrow strips.
     */
    public void onRightClick(View v) {
        try {
            stopAudio();
            if (pager.getCurrentItem() < exerciseList.size() - 1) {
                pager.setCurrentItem(pager.getCurrentItem() + 1, true);
            }
            if (pager.getCurrentItem() == exerciseList.size() - 1) {
                llRightSwipe.setVisibility(View.GONE);
            } else {
                llRightSwipe.setVisibility(View.VISIBLE);
            }
            if (pager.getCurrentItem() > 0) {
                llLeftSwipe.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Looks the sound up by name among the raw resources of the given context's package, so names
     * in the two sound arrays must match raw file names. The previous sound is stopped first so
     * only one player exists at a time.
     */
    public void playAudio(Context context, String audioFileName) {
        try {

            stopAudio();
            this.mPlayer = MediaPlayer.create(context, context.getResources()
                    .getIdentifier(audioFileName, "raw", context.getPackageName()));
            mPlayer.setOnCompletionListener(this.onCompletionListener);
            mPlayer.start();
        } catch (IllegalArgumentException e1) {
            e1.printStackTrace();
            Log.e("PagerItemFragment class", "IllegalArgumentException while playing Audio");
        } catch (IllegalStateException e2) {
            e2.printStackTrace();
            Log.e("PagerItemFragment class", "IllegalStateException while playing Audio");
        }
    }

    /**
     * Besides stopping playback, this is the single place where completion is checked, so every
     * arrow tap, swipe, new sound and finished sound re-tests it. The player is stopped if it is
     * playing, then released and cleared.
     */
    public void stopAudio() {
        if (mPlayer != null) {
            if (mPlayer.isPlaying()) {
                mPlayer.stop();
            }
            mPlayer.release();
            mPlayer = null;
        }
        try {
            // every question answered correctly: show the completion dialog
            if (!completionDialogShown && !exerciseList.isEmpty() && optionCorrectBeanMap.size() == exerciseList.size()) {
                completionDialogShown = true;
                MyDialog.showDialogOfRightAnswer(this, getResources().getString(R.string.on_exercise_completion), true);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }



    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        if (mPlayer != null) {
            if (mPlayer.isPlaying()) {
                mPlayer.stop();
            }
            mPlayer.release();
            mPlayer = null;
        }
        super.onDestroy();
    }

    /**
     * Runs stopAudio when a sound ends, which re-runs the completion check. Because the answer
     * maps are updated after playAudio returns, the dialog for the last correct answer appears
     * here, when its sound finishes, or on the next navigation.
     */
    public MediaPlayer.OnCompletionListener onCompletionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            stopAudio();
        }
    };

    /**
     * Builds one page per QuestionBean; the page view itself is the key object, which is what
     * isViewFromObject compares against.
     */
    class CustomPagerAdapter extends PagerAdapter {

        Context mContext;
        LayoutInflater mLayoutInflater;
        List<QuestionBean> questionList;

        @Override
        public int getCount() {
            return questionList.size();

        }

        public CustomPagerAdapter(Context context, List<QuestionBean> questions) {
            mContext = context;
            mLayoutInflater = LayoutInflater.from(mContext);
            questionList = questions;

        }

        /**
         * Inflates the question page, fills rubric, question text and optional image, and wires
         * the option list. The pager index is passed to MyBaseAdapter so recreated pages can
         * restore their saved marks from optionSelectBeanMap.
         */
        @Override
        public View instantiateItem(ViewGroup container, final int position) {
            View itemView = mLayoutInflater.inflate(R.layout.exercise_pager_item, container, false);
            try {
                TextView txt_rubric = (TextView) itemView.findViewById(R.id.txt_rubric);
                TextView txt_question = (TextView) itemView.findViewById(R.id.txt_question);
                final ListView optionListView = (ListView) itemView.findViewById(R.id.optionListView);
                LinearLayout layoutforimage = (LinearLayout) itemView.findViewById(R.id.layoutforimage);
                ImageView image = (ImageView) itemView.findViewById(R.id.image);
                final List<String> optionList = questionList.get(position).getOptionList();
                final String correctAnswer = questionList.get(position).getRight_answer();
                MyBaseAdapter adapterObj = new MyBaseAdapter(mContext, optionList, correctAnswer, position);
                optionListView.setAdapter(adapterObj);
                final QuestionBean exBeanObj = questionList.get(position);
                txt_rubric.setText(Html.fromHtml(exBeanObj.getRubric()));
                // A question that is blank after trimming hides its text view; otherwise it is
                // shown as number, dot, text, e.g. "3. Fill in the blank".
                if (exBeanObj.getQuestion().trim().length() > 0) {
                    txt_question.setText(Html.fromHtml(exBeanObj.getQuestion_no() + ". " + exBeanObj.getQuestion()));
                } else {
                    txt_question.setVisibility(View.GONE);
                }
                final Random random = new Random();
                // Only a have_image value of "y", in any case, shows the image, which is loaded
                // from the app assets under Gems5/557, the saved folder name and the question's
                // image URI.
                if (exBeanObj.getHave_image().equalsIgnoreCase("y")) {
                    layoutforimage.setVisibility(View.VISIBLE);
                    System.out.println("Image URI:- " + exBeanObj.getImageUri());
                    String fileFolderName = MySharedPrefrence.getFileFolderName(GrammerMainActivity.this);
                    Drawable imageBitmap = Util.getBitmapFromAsset("Gems5/557/" + fileFolderName + "/" + exBeanObj.getImageUri(), GrammerMainActivity.this);
                    image.setImageDrawable(imageBitmap);

                }

                optionListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position1, long id) {

                        // position1 is the tapped option's row and position the page; the row's
                        // result box is fetched from the tapped row's view.
                        ImageView imageView = (ImageView) view.findViewById(R.id.ivResultBox);
                        OptionSelectBean optionSelectBeanObj = new OptionSelectBean();
                        optionSelectBeanObj.setIndex(position1);
                        // Answers are compared ignoring case, so "Is" matches "is".
                        if (optionList.get(position1).equalsIgnoreCase(correctAnswer)) {
                            imageView.setBackgroundResource(R.drawable.right_ans_box);
                            int randomIndex = random.nextInt(rightAudioSoundsFileName.length);
                            System.out.println("Random number is:- " + randomIndex);
                            userAnswerStatus = true;
                            playAudio(mContext, rightAudioSoundsFileName[randomIndex]);
                            optionSelectBeanObj.setCorrectAnswer(true);
                            // Recording the page as correct happens after playAudio, so the
                            // stopAudio inside that call still sees the old count. E.g. with 3
                            // questions, the third correct tap makes the map size 3, and the
                            // dialog shows on the following stopAudio call.
                            optionCorrectBeanMap.put(position, optionSelectBeanObj);

                        } else {
                            imageView.setBackgroundResource(R.drawable.wrong_ans_box);
                            int randomIndex = random.nextInt(wrongAudioSoundFileName.length);
                            System.out.println("Random number is:- " + randomIndex);
                            userAnswerStatus = false;
                            playAudio(mContext, wrongAudioSoundFileName[randomIndex]);
                            optionSelectBeanObj.setCorrectAnswer(false);
                            // A wrong tap withdraws this page's earlier correct entry, so the
                            // count reflects only each page's latest choice.
                            if (optionCorrectBeanMap.containsKey(position)) {
                                optionCorrectBeanMap.remove(position);
                            }
                        }
                        System.out.println("Pager Index is:- " + position);
                        System.out.println("Pager map is:- " + position + position1);
                        // Always overwritten, so only the most recent tap on a page is remembered
                        // for redrawing.
                        optionSelectBeanMap.put(position, optionSelectBeanObj);

                        // reset the result box of every other option
                        for (int i = 0; i < optionListView.getChildCount(); i++) {
                            if (i != position1 - optionListView.getFirstVisiblePosition()) {
                                ImageView finalImageView = (ImageView) optionListView.getChildAt(i).findViewById(R.id.ivResultBox);
                                finalImageView.setBackgroundResource(R.drawable.default_ans_box);
                            }
                        }


                    }
                });


                container.addView(itemView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return itemView;
        }

        /**
         * Removes the page view the pager no longer needs; its answer state survives in the maps,
         * not in the view.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }


    }

    ViewPager.OnPageChangeListener listener = new ViewPager.OnPageChangeListener() {
        boolean callHappened;

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        // Fires for swipes and programmatic page changes alike, so any playing sound stops and the
        // arrows follow the new page.
        @Override
        public void onPageSelected(int position) {
            System.out.println("On page scrolled method called");
            stopAudio();
            if (pager.getCurrentItem() == 0) {
                llLeftSwipe.setVisibility(View.GONE);
            } else {
                llLeftSwipe.setVisibility(View.VISIBLE);
            }
            if (pager.getCurrentItem() == exerciseList.size() - 1) {
                llRightSwipe.setVisibility(View.GONE);
            } else {
                llRightSwipe.setVisibility(View.VISIBLE);
            }
        }

    };

    /**
     * Lists one question's options and draws each row's result box from the saved selection of its
     * parent page.
     */
    public class MyBaseAdapter extends BaseAdapter {

        List<String> myList = new ArrayList<String>();
        boolean isClicked = false;
        Context context;
        LayoutInflater inflater;
        int clickPosition;
        String correctAnswer;
        private int parentPagerIndex;

        /**
         * position is the pager index of the owning page, not an option index; it is the key into
         * optionSelectBeanMap.
         */
        public MyBaseAdapter(Context context, List<String> options, String correctAnswer, int position) {
            this.myList = options;
            this.context = context;
            this.inflater = LayoutInflater.from(this.context);
            this.correctAnswer = correctAnswer;
            parentPagerIndex = position;

        }

        @Override
        public int getCount() {

            return myList.size();
        }

        @Override
        public String getItem(int position) {

            return myList.get(position);
        }

        /**
         * Every row reports id 0, so rows are told apart by position only.
         */
        @Override
        public long getItemId(int position) {

            return 0;
        }

        /**
         * Reuses recycled rows through MyViewHolder, so every branch below must set the result box
         * background; otherwise a recycled row would keep the mark of the row it last showed.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            MyViewHolder mViewHolder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.list_item108, parent, false);
                mViewHolder = new MyViewHolder(convertView);
                convertView.setTag(mViewHolder);
            } else {
                mViewHolder = (MyViewHolder) convertView.getTag();
            }
            mViewHolder.tvOption.setText(Html.fromHtml(myList.get(position)));
            System.out.println("Pager index " + pager.getCurrentItem() + ", Option index is:- " + position);

            // With no saved tap for this page every row shows the default box; with one, only the
            // saved option index shows right or wrong.
            if (optionSelectBeanMap.containsKey(parentPagerIndex)) {
                OptionSelectBean beanObj = optionSelectBeanMap.get(parentPagerIndex);

                System.out.println("Pager index contains key " + beanObj.getIndex() + ", " + beanObj.isCorrectAnswer() + ", option index" + position);
                if (position == beanObj.getIndex()) {
                    if (beanObj.isCorrectAnswer()) {
                        System.out.println("set correct image to checkbox " + beanObj.getIndex() + ", option index:- " + position);
                        mViewHolder.ivResultBox.setBackgroundResource(R.drawable.right_ans_box);
                    }
                    if (!beanObj.isCorrectAnswer()) {
                        mViewHolder.ivResultBox.setBackgroundResource(R.drawable.wrong_ans_box);
                    }
                } else {
                    mViewHolder.ivResultBox.setBackgroundResource(R.drawable.default_ans_box);
                }

            } else {

                mViewHolder.ivResultBox.setBackgroundResource(R.drawable.default_ans_box);
            }

            return convertView;
        }

        /**
         * Caches the row's child views so findViewById runs only when a row is first inflated.
         */
        private class MyViewHolder {
            TextView tvOption;
            ImageView ivResultBox;
            LinearLayout lloption;

            public MyViewHolder(View item) {
                tvOption = (TextView) item.findViewById(R.id.tvOption);
                ivResultBox = (ImageView) item.findViewById(R.id.ivResultBox);

                lloption = (LinearLayout) item.findViewById(R.id.lloption);

            }
        }

    }

    /**
     * Handles the CallBack item click by showing the clicked position in a short toast.
     */
    @Override
    public void onExerciseItemClick(int position) {
        Toast.makeText(this, "Item click " + position, Toast.LENGTH_SHORT).show();
    }

    /**
     * Replaces the action bar contents with the custom_actionbar layout, showing only that custom
     * view with no home or up icon.
     */
    public void setActionBar() {


        ViewGroup cv = (ViewGroup) getLayoutInflater().inflate(R.layout.custom_actionbar, null);

        ActionBar actionBar = getSupportActionBar();

        ((ActionBar) actionBar).setHomeButtonEnabled(false);
        ((ActionBar) actionBar).setDisplayHomeAsUpEnabled(false);
        ((ActionBar) actionBar).setDisplayShowHomeEnabled(false);
        ((ActionBar) actionBar).setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        ((ActionBar) actionBar).setCustomView(cv);
        ((ActionBar) actionBar).setDisplayShowCustomEnabled(true);
        TextView tvTitle = (TextView) cv.findViewById(R.id.tvTitle);
        ivBack = (ImageView) cv.findViewById(R.id.ivBack);
        ivHome = (ImageView) cv.findViewById(R.id.ivHome);
        ivHome.setVisibility(View.VISIBLE);
        ivBack.setVisibility(View.VISIBLE);

        // The home icon opens the popup menu built by Util for this activity.
        ivHome.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Util.showPopUpMenu(GrammerMainActivity.this, v);

            }
        });
        // The back icon closes this activity.
        ivBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tvTitle.setText("Grammar");

        // The custom view is hosted inside a Toolbar; clearing its content insets lets the view
        // span the full bar width without the default start gap.
        Toolbar parent = (Toolbar) cv.getParent();
        parent.setContentInsetsAbsolute(0, 0);
    }

}
