/*
 * Shows a series of multiple-choice questions, loaded from shared preferences, in a ViewPager with
 * one inflated page per question and an option list on each page. Tapping an option marks it right
 * or wrong, plays a random feedback sound and records the tap in two maps keyed by page position.
 * One map is used to redraw marks when a page is re-created; the other holds pages answered
 * correctly. The arrow buttons and page changes keep the left and right arrows hidden on the first
 * and last page. stopAudio runs on every navigation step and after each sound ends, and it shows a
 * completion dialog once every page is marked correct.
 */
package com.raldebex.ui;

import android.content.Context;
import android.content.SharedPreferences;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Implements CallBack only through onExerciseItemClick, which shows a toast with the position.
 */
public class ExerciseMainActivity extends AppCompatActivity implements CallBack {


    private ViewPager pager;
    private LinearLayout llLeftSwipe, llRightSwipe;
    private MediaPlayer mPlayer;
    /** Set when the completion dialog is shown, so it shows only once. */
    private boolean completionDialogShown;
    private ImageView ivHome, ivBack;

    public static SparseArray<Fragment> registeredFragments = new SparseArray<Fragment>();
    SharedPreferences sharedPreferences;
    private int ScrolledItem = 0;

    /**
     * Replaced in onCreate; its size bounds the pager, the arrow visibility and the completion
     * check in stopAudio.
     */
    private List<QuestionBean> exerciseList = new ArrayList<QuestionBean>();
    /**
     * Entries are raw resource names that playAudio resolves at run time.
     */
    private String[] rightAudioSoundsFileName = {"right1", "right2", "right3", "right4", "right5", "right6", "right7", "right8"};
    private boolean userAnswerStatus = false;
    private String[] wrongAudioSoundFileName = {"wrong1", "wrong2", "wrong3", "wrong4", "wrong5"};
    private boolean pageEnd = false;
    /**
     * Holds one entry per page position: the option index last tapped there and whether it was
     * right. Each new tap on the same page overwrites it, and MyBaseAdapter.getView reads it to
     * redraw marks after a page view is destroyed and inflated again.
     */
    private Map<Integer, OptionSelectBean> optionSelectBeanMap = new HashMap<Integer, OptionSelectBean>();
    /**
     * Holds only pages whose latest tap was correct, because a wrong tap removes the entry. Its
     * size is compared with the question count to detect completion.
     */
    private Map<Integer, OptionSelectBean> optionCorrectBeanMap = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main108);

        setActionBar();

        llLeftSwipe = (LinearLayout) findViewById(R.id.llLeftSwipe);
        llRightSwipe = (LinearLayout) findViewById(R.id.llRightSwipe);
        pager = (ViewPager) findViewById(R.id.pager);

        try {

            // If loading throws, the catch leaves exerciseList as the initial empty list and no
            // adapter is set.
            exerciseList = MySharedPrefrence.getExerciseList(this);

            CustomPagerAdapter mCustomPagerAdapter = new CustomPagerAdapter(this, exerciseList);
            pager.setAdapter(mCustomPagerAdapter);
            pager.setOnPageChangeListener(listener);

            // At startup the current item is 0, so the left arrow starts hidden. The right arrow
            // is hidden only when there is a single question: size 1 gives a last index of 0.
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
        } catch (Exception ex) {
            ex.printStackTrace();
        }


    }


    ViewPager.OnPageChangeListener listener = new ViewPager.OnPageChangeListener() {

        boolean callHappened;

        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int i) {
            System.out.println("On page scrolled method called");
            // Stops the previous page's feedback sound, and through stopAudio also runs the
            // completion check.
            stopAudio();

            if (pager.getCurrentItem() == 0) {
                llLeftSwipe.setVisibility(View.GONE);
            } else {
                llLeftSwipe.setVisibility(View.VISIBLE);

            }

            // Same rule as in onCreate: the right arrow is hidden only on index size - 1.
            if (pager.getCurrentItem() == exerciseList.size() - 1) {
                llRightSwipe.setVisibility(View.GONE);
            } else {
                llRightSwipe.setVisibility(View.VISIBLE);

            }
        }


        @Override
        public void onPageScrollStateChanged(int arg0) {
        }
    };


    /**
     * Moves the pager one page back when the left swipe button is clicked.
     *
     * @param v the clicked view
     */
    public void onLeftClick(View v) {


        try {
            stopAudio();
            // The guard keeps the position from going below 0. The visibility checks below read
            // the position after the move.
            if (pager.getCurrentItem() > 0) {
                pager.setCurrentItem(pager.getCurrentItem() - 1, true);
            }

            if (pager.getCurrentItem() == 0) {
                llLeftSwipe.setVisibility(View.GONE);
            } else {
                llLeftSwipe.setVisibility(View.VISIBLE);

            }

            // Moving back can never land on the last page, so this branch only ever shows the
            // right arrow and never hides it.
            if (pager.getCurrentItem() < exerciseList.size() - 1) {
                llRightSwipe.setVisibility(View.VISIBLE);

            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Moves the pager one page forward when the right swipe button is clicked.
     *
     * @param v the clicked view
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
            // Mirror of onLeftClick: after moving forward the left arrow can only need showing.
            if (pager.getCurrentItem() > 0) {
                llLeftSwipe.setVisibility(View.VISIBLE);

            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Builds plain views rather than fragments. Each page view is added to the container and
     * returned as its own key object, which is why isViewFromObject compares by identity.
     */
    class CustomPagerAdapter extends PagerAdapter {

        Context mContext;
        LayoutInflater mLayoutInflater;
        List<QuestionBean> questionList;

        public CustomPagerAdapter(Context context, List<QuestionBean> questions) {
            mContext = context;
            mLayoutInflater = LayoutInflater.from(mContext);
            this.questionList = questions;
        }

        @Override
        public int getCount() {
            return questionList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public View instantiateItem(final ViewGroup container, final int position) {

            // Inflated without attaching and added explicitly below. If anything in between
            // throws, the view is returned without having been added.
            View itemView = mLayoutInflater.inflate(R.layout.exercise_pager_item, container, false);
            try {

                TextView txt_rubric = (TextView) itemView.findViewById(R.id.txt_rubric);
                TextView txt_question = (TextView) itemView.findViewById(R.id.txt_question);
                final ListView optionListView = (ListView) itemView.findViewById(R.id.optionListView);

                // Captured as finals so the click listener below compares against this page's own
                // options and answer.
                final List<String> optionList = questionList.get(position).getOptionList();
                final String correctAnswer = questionList.get(position).getRight_answer();
                MyBaseAdapter baseAdapter = new MyBaseAdapter(mContext, optionList, correctAnswer, position);
                optionListView.setAdapter(baseAdapter);

                QuestionBean exBeanObj = questionList.get(position);
                txt_rubric.setText(Html.fromHtml(exBeanObj.getRubric()));

                // Blank question text hides the question line. Otherwise the number is prefixed,
                // so number 3 with text "Find the noun" shows as "3. Find the noun".
                if (exBeanObj.getQuestion().trim().length() > 0)
                    txt_question.setText(Html.fromHtml(exBeanObj.getQuestion_no() + ". " + exBeanObj.getQuestion()));
                else
                    txt_question.setVisibility(View.GONE);

                final Random random = new Random();
                optionListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                        ImageView imageView = (ImageView) (view.findViewById(R.id.ivResultBox));

                        OptionSelectBean optionSelectBeanObj = new OptionSelectBean();
                        optionSelectBeanObj.setIndex(i);

                        // The comparison ignores case, so "Cat" matches a right answer of "cat".
                        if (optionList.get(i).equalsIgnoreCase(correctAnswer)) {

                            imageView.setBackgroundResource(R.drawable.right_ans_box);
                            int result = random.nextInt(rightAudioSoundsFileName.length);
                            System.out.println("Random number is:- " + result);
                            userAnswerStatus = true;
                            // The sound starts before the page is put into optionCorrectBeanMap,
                            // so the completion check inside playAudio does not yet count this
                            // answer. The check that runs when the sound ends does count it.
                            playAudio(mContext, (rightAudioSoundsFileName[result]));
                            optionSelectBeanObj.setCorrectAnswer(true);
                            optionCorrectBeanMap.put(position, optionSelectBeanObj);

                        } else {
                            imageView.setBackgroundResource(R.drawable.wrong_ans_box);
                            int result = random.nextInt(wrongAudioSoundFileName.length);
                            System.out.println("Random number is:- " + result);
                            userAnswerStatus = false;
                            playAudio(mContext, (wrongAudioSoundFileName[result]));
                            optionSelectBeanObj.setCorrectAnswer(false);
                            // A wrong tap after a right one takes the page out of the correct map,
                            // so completion depends on each page's latest answer.
                            if (optionCorrectBeanMap.containsKey(position)) {
                                optionCorrectBeanMap.remove(position);
                            }
                        }
                        System.out.println("Pager Index is:- " + position);
                        System.out.println("Pager map is:- " + position + i);
                        // Stored after either branch, so the page's earlier tap is replaced.
                        optionSelectBeanMap.put(position, optionSelectBeanObj);


                        // Resets every other row to the default box, so at most one option per
                        // page shows a mark.
                        for (int j = 0; j < optionListView.getChildCount(); j++) {
                            if (j != i - optionListView.getFirstVisiblePosition()) {
                                ImageView optionswitch = (ImageView) (optionListView.getChildAt(j).findViewById(R.id.ivResultBox));
                                optionswitch.setBackgroundResource(R.drawable.default_ans_box);
                            }
                        }
                    }
                });


                container.addView(itemView,ViewPager.LayoutParams.MATCH_PARENT,ViewPager.LayoutParams.MATCH_PARENT);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            return itemView;

        }

        /**
         * Only the view is dropped; the page's selection survives in optionSelectBeanMap and is
         * redrawn when the page is inflated again.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

            container.removeView((View) object);

        }


    }

    /**
     * Creates and plays the raw audio resource with the given name.
     */

    public void playAudio(Context context, String fileName) {
        // stopAudio runs first so that two sounds never overlap. It also runs the completion check
        // before the new sound starts.
        try {
            stopAudio();
            // getIdentifier looks up the name among raw resources in this package, for example
            // "wrong3".
            mPlayer = MediaPlayer.create(context, context.getResources().getIdentifier(fileName, "raw", context.getPackageName()));
            // The completion listener calls stopAudio, so the completion check runs again as soon
            // as each feedback sound finishes.
            mPlayer.setOnCompletionListener(onCompletionListener);
            mPlayer.start();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            Log.e("PagerItemFragment class", "IllegalArgumentException while playing Audio");
        } catch (IllegalStateException e) {
            e.printStackTrace();
            Log.e("PagerItemFragment class", "IllegalStateException while playing Audio");
        }
    }

    public void stopAudio() {

        // Stops the player if it is still playing and releases it; the completion check below
        // runs either way.
        if (mPlayer != null) {
            if (mPlayer.isPlaying()) {
                mPlayer.stop();
            }
            mPlayer.release();
            mPlayer = null;
        }

        try {
            // Keys are page positions in 0 to size - 1, so equal sizes mean every page's latest
            // answer is correct. For example, 5 questions with 5 correct entries shows the dialog.
            // An empty list never counts as done, and the dialog shows only once.
            if (!completionDialogShown && !exerciseList.isEmpty() && optionCorrectBeanMap.size() == exerciseList.size())
            {
                completionDialogShown = true;
                MyDialog.showDialogOfRightAnswer(this,getResources().getString(R.string.on_exercise_completion),true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * One adapter is made per page. parentPagerIndex ties its rows to that page's entry in
     * optionSelectBeanMap.
     */
    public class MyBaseAdapter extends BaseAdapter {

        List<String> myList = new ArrayList<String>();
        Context context;
        LayoutInflater inflater;
        int clickPosition;
        boolean isClicked = false;
        String correctAnswer;
        private int parentPagerIndex;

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

        public MyBaseAdapter(Context cntx, List<String> val, String correctOne, int pagerIndex) {
            myList = val;
            context = cntx;
            inflater = LayoutInflater.from(context);
            correctAnswer = correctOne;
            parentPagerIndex = pagerIndex;
        }

        @Override
        public int getCount() {
            return myList.size();
        }

        @Override
        public String getItem(int i) {
            return myList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            MyViewHolder mViewHolder;

            // Standard holder reuse: a new row caches its child views in the tag, and a recycled
            // row takes them back from it. Because rows are reused, every branch below sets the
            // box background, so a recycled row never keeps an old mark.
            if (view == null) {
                view = inflater.inflate(R.layout.list_item108, viewGroup, false);
                mViewHolder = new MyViewHolder(view);
                view.setTag(mViewHolder);
            } else {
                mViewHolder = (MyViewHolder) view.getTag();
            }

            mViewHolder.tvOption.setText(Html.fromHtml(myList.get(i)));

            System.out.println("Pager index " + pager.getCurrentItem() + ", Option index is:- " + i);


            // Restore the previously selected option's result for this page
            if (optionSelectBeanMap.containsKey(parentPagerIndex)) {
                OptionSelectBean beanObj = optionSelectBeanMap.get(parentPagerIndex);
                System.out.println("Pager index contains key " + beanObj.getIndex() + ", " + beanObj.isCorrectAnswer() + ", option index" + i);
                // Only the stored option index gets the right or wrong box; every other row of
                // this page falls back to the default.
                if (i == beanObj.getIndex()) {

                    if (beanObj.isCorrectAnswer()) {
                        System.out.println("set correct image to checkbox " + beanObj.getIndex() + ", option index:- " + i);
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

            return view;
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    public MediaPlayer.OnCompletionListener onCompletionListener = new MediaPlayer.OnCompletionListener() {

        @Override
        public void onCompletion(MediaPlayer mp) {
            stopAudio();
        }
    };

    @Override
    protected void onDestroy() {
        // Releases the player directly instead of calling stopAudio, so the completion dialog is
        // never shown during teardown.
        if (mPlayer != null) {
            if (mPlayer.isPlaying()) {
                mPlayer.stop();
            }
            mPlayer.release();
            mPlayer = null;
        }
        super.onDestroy();

    }

    @Override
    public void onExerciseItemClick(int position) {
        Toast.makeText(this, "Item click " + position, Toast.LENGTH_SHORT).show();
    }

    public void setActionBar() {

        // Inflated without a parent and installed as the support action bar's custom view, with
        // the home and up affordances turned off.
        ViewGroup v = (ViewGroup) getLayoutInflater().inflate(R.layout.custom_actionbar, null);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(false);
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(v);
        actionBar.setDisplayShowCustomEnabled(true);
        TextView tv = (TextView) v.findViewById(R.id.tvTitle);
        ivBack = (ImageView) v.findViewById(R.id.ivBack);
        ivHome = (ImageView) v.findViewById(R.id.ivHome);
        ivHome.setVisibility(View.VISIBLE);
        ivBack.setVisibility(View.VISIBLE);

        ivHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The home icon opens the menu from Util.showPopUpMenu, anchored to the tapped
                // icon.
                Util.showPopUpMenu(ExerciseMainActivity.this, v);
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back icon simply closes this activity.
                finish();
            }
        });
        tv.setText("Comprehension");
        // After setCustomView the custom view sits inside the Toolbar. Zeroing its content insets
        // lets the custom bar span the full width.
        Toolbar parent = (Toolbar) v.getParent();
        parent.setContentInsetsAbsolute(0, 0);
    }


}
