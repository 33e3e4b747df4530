/*
 * Shows one exercise's multiple-choice questions as swipeable pages and marks each answer when it
 * is tapped. onCreate parses the stored exercise list from JSON, picks the exercise by the index
 * passed in the intent and gives its questions to a pager adapter, which builds a page with its
 * own option list adapter. Two maps keyed by page index are shared by these parts: one holds the
 * last option tapped on each page so marks can be redrawn, the other holds only pages answered
 * correctly. Every page change, arrow tap and sound completion runs stopAudio, which also shows a
 * completion dialog once every question has a correct entry.
 */
package com.com.ratnasagar.GkExercise;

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

import com.com.ratnasagar.Spell_O_Fun.MyDialog;
import com.com.ratnasagar.Util.MySharedPrefrence;
import com.com.ratnasagar.Util.Util;
import com.com.ratnasagar.bean.ExerciseBean;
import com.com.ratnasagar.bean.OptionSelectBean;
import com.com.ratnasagar.bean.QuestionBean;
import com.gamooz.rebook.gems5.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.raldebex.ui.CallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class gkExercise extends AppCompatActivity implements CallBack {

    private ViewPager pager;
    private LinearLayout llLeftSwipe, llRightSwipe;
    private ImageView ivBack;
    private ImageView ivHome;
    private int ScrolledItem = 0;
    private List<QuestionBean> exerciseList;
    private MediaPlayer mPlayer;
    /** Set when the completion dialog is shown, so it shows only once. */
    private boolean completionDialogShown;
    /**
     * Names of raw sound resources played after a correct answer. They are looked up by name when
     * played, so each must match a resource in the raw folder.
     */
    private String[] rightAudioSoundsFileName = {
            "right1",
            "right2",
            "right3",
            "right4",
            "right5",
            "right6",
            "right7",
            "right8"
    };
    private boolean userAnswerStatus = false;
    /**
     * Raw sound names for wrong answers, looked up by name in the same way.
     */
    private String[] wrongAudioSoundFileName = {
            "wrong1",
            "wrong2",
            "wrong3",
            "wrong4",
            "wrong5"
    };
    private boolean pageEnd = false;
    /**
     * Last option tapped on each page, keyed by page index. The option adapters read it to redraw
     * right or wrong marks when a page is built again.
     */
    private Map<Integer, OptionSelectBean> optionSelectBeanMap = new HashMap<Integer, OptionSelectBean>();
    /**
     * Holds an entry only for pages whose latest tap was correct; a later wrong tap removes it.
     * Its size is therefore the count of questions currently answered correctly.
     */
    private Map<Integer, OptionSelectBean> optionCorrectBeanMap = new HashMap<Integer, OptionSelectBean>();
    public static SparseArray<Fragment> registeredFragments = new SparseArray<Fragment>();
    String chapterName;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main108);
        llLeftSwipe = (LinearLayout) findViewById(R.id.llLeftSwipe);
        llRightSwipe = (LinearLayout) findViewById(R.id.llRightSwipe);
        pager = (ViewPager) findViewById(R.id.pager);
        try {
            exerciseList = new ArrayList<QuestionBean>();
            GK_ExerciseBean_List = new ArrayList<ExerciseBean>();
            Gson gson = new Gson();
            // The exercise list is stored as a JSON string, and Gson needs the TypeToken to
            // rebuild a generic List of ExerciseBean.
            String jsonText = MySharedPrefrence.getGkExerciseList(this);
            GK_ExerciseBean_List = gson.fromJson(jsonText, new TypeToken<List<ExerciseBean>>() {
            }.getType());
            // The position arrives as a string extra and is parsed to an int. A missing extra, a
            // non-number or an index outside the list throws and lands in the catch below, leaving
            // the pager without an adapter.
            String exercisePosition = getIntent().getExtras().getString("exerciseClickPosition");
            System.out.println("position is:- " + exercisePosition);

            int index = Integer.parseInt(exercisePosition);

            ExerciseBean beanObj = GK_ExerciseBean_List.get(index);

            exerciseList = beanObj.getExerciseList();

            chapterName = beanObj.getCampaign_name();

            setActionBar();

            System.out.println("Exercise list size is:- " + exerciseList.size());


            pager.setAdapter(new CustomPagerAdapter(this, exerciseList));
            pager.setOnPageChangeListener(listener);

            // The arrows follow the current page. With 5 questions, page 0 hides the left arrow
            // and shows the right one, and page 4 hides the right one. The click handlers and
            // onPageSelected repeat these checks.
            if (pager.getCurrentItem() == 0) {
                llLeftSwipe.setVisibility(View.GONE);
            } else {
                llLeftSwipe.setVisibility(View.VISIBLE);
            }

            if (pager.getCurrentItem() == (exerciseList.size() - 1)) {
                llRightSwipe.setVisibility(View.GONE);
            } else {
                llRightSwipe.setVisibility(View.VISIBLE);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onLeftClick(View v) {
        try {
            stopAudio();
            // Moves back one page only if not already on the first page; the checks below then
            // read the new current item.
            if (pager.getCurrentItem() > 0) {
                pager.setCurrentItem(pager.getCurrentItem() - 1, true);
            }

            if (pager.getCurrentItem() == 0) {
                llLeftSwipe.setVisibility(View.GONE);
            } else {
                llLeftSwipe.setVisibility(View.VISIBLE);
            }

            if (pager.getCurrentItem() < (exerciseList.size() - 1)) {
                llRightSwipe.setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void onRightClick(View v) {
        try {
            stopAudio();

            // Moves forward only below the last index; with 5 questions, page 4 stays put.
            if (pager.getCurrentItem() < (exerciseList.size() - 1)) {

                pager.setCurrentItem(pager.getCurrentItem() + 1, true);
            }

            if (pager.getCurrentItem() == (exerciseList.size() - 1)) {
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


    public void playAudio(Context context, String rawName) {
        try {
            // Any sound still playing is stopped first so that two clips never overlap.
            stopAudio();

            mPlayer = MediaPlayer.create(context, context.getResources().getIdentifier(rawName, "raw", context.getPackageName()));

            // When the clip ends, stopAudio runs, and that also checks again whether every
            // question is answered correctly.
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

    public MediaPlayer.OnCompletionListener onCompletionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            stopAudio();
        }
    };

    public void stopAudio() {
        // A player that is playing is stopped; any player is released here, and the field is
        // then cleared so later calls skip it.
        if (mPlayer != null) {
            if (mPlayer.isPlaying()) {
                mPlayer.stop();
            }
            mPlayer.release();
            mPlayer = null;
        }

        try {
            // Equal sizes mean every page's latest answer is correct; for example, 10 questions
            // with 10 correct entries shows the dialog. This check runs on every stop, so the flag
            // keeps later page changes and arrow taps from showing it again.
            if (!completionDialogShown && !exerciseList.isEmpty() && optionCorrectBeanMap.size() == exerciseList.size()) {
                completionDialogShown = true;
                MyDialog.showDialogOfRightAnswer(this, getResources().getString(R.string.on_exercise_completion), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    ViewPager.OnPageChangeListener listener = new ViewPager.OnPageChangeListener() {

        boolean callHappened;

        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        // Runs both for swipes and for the arrows' setCurrentItem calls, so audio stops and the
        // arrows update however the page changes.
        public void onPageSelected(int position) {
            System.out.println("On page scrolled method called");

            stopAudio();
            if (pager.getCurrentItem() == 0) {
                llLeftSwipe.setVisibility(View.GONE);
            } else {
                llLeftSwipe.setVisibility(View.VISIBLE);
            }
            if (pager.getCurrentItem() == (exerciseList.size() - 1)) {
                llRightSwipe.setVisibility(View.GONE);
            } else {
                llRightSwipe.setVisibility(View.VISIBLE);
            }
        }

        public void onPageScrollStateChanged(int state) {
        }

    };

    @Override
    public void onExerciseItemClick(int index) {
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    List<ExerciseBean> GK_ExerciseBean_List;

    /**
     * Builds one page per question when the pager asks for it and removes it when the pager drops
     * it. Each rebuilt page reads the question list and the shared answer maps again.
     */
    class CustomPagerAdapter extends PagerAdapter {

        Context mContext;
        LayoutInflater mLayoutInflater;
        List<QuestionBean> questionList;

        public CustomPagerAdapter(Context context, List<QuestionBean> questions) {
            mContext = context;
            mLayoutInflater = LayoutInflater.from(mContext);
            questionList = questions;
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
        public View instantiateItem(ViewGroup container, final int position) {
            // The view is added to the container only after its contents and listener are set. If
            // anything throws first, the view is returned without being added.
            View itemView = mLayoutInflater.inflate(R.layout.exercise_pager_item, container, false);
            TextView txt_rubric, txt_question;
            try {
                txt_rubric = (TextView) itemView.findViewById(R.id.txt_rubric);
                txt_question = (TextView) itemView.findViewById(R.id.txt_question);
                final ListView optionListView = (ListView) itemView.findViewById(R.id.optionListView);
                LinearLayout layoutforimage = (LinearLayout) itemView.findViewById(R.id.layoutforimage);
                ImageView image = (ImageView) itemView.findViewById(R.id.image);

                final List<String> optionList = questionList.get(position).getOptionList();
                final String correctAnswer = questionList.get(position).getRight_answer();

                // Each page's option adapter gets its page index so it can look up that page's
                // saved selection.
                optionListView.setAdapter(new MyBaseAdapter(mContext, optionList, correctAnswer, position));

                QuestionBean exBeanObj = questionList.get(position);

                txt_rubric.setText(exBeanObj.getRubric());
                // A blank question text hides the question line, leaving only the rubric and the
                // options.
                if (exBeanObj.getQuestion().trim().length() > 0) {
                    txt_question.setText(exBeanObj.getQuestion_no() + ". " + exBeanObj.getQuestion());
                } else {
                    txt_question.setVisibility(View.GONE);
                }

                final Random r = new Random();

                // Pages flagged "y" load their image from the app assets, in a folder named by a
                // stored setting.
                if (exBeanObj.getHave_image().equalsIgnoreCase("y")) {
                    layoutforimage.setVisibility(View.VISIBLE);
                    String fileFolderName = MySharedPrefrence.getFileFolderName(gkExercise.this);
                    Drawable imageBitmap = Util.getBitmapFromAsset("Gems5/557" + "/" + fileFolderName + "/" + exBeanObj.getImageUri(), gkExercise.this);
                    image.setImageDrawable(imageBitmap);

                }

                optionListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int itemPosition, long l) {
                        // The result box is the tapped row's own, and the loop below resets the
                        // other rows on screen; rows off screen are redrawn from the map.
                        ImageView imageView = (ImageView) view.findViewById(R.id.ivResultBox);
                        OptionSelectBean optionSelectBeanObj = new OptionSelectBean();
                        optionSelectBeanObj.setIndex(itemPosition);
                        // The tapped option is compared with the stored answer, ignoring case.
                        if (optionList.get(itemPosition).equalsIgnoreCase(correctAnswer)) {
                            imageView.setBackgroundResource(R.drawable.right_ans_box);
                            int randomNum = r.nextInt(rightAudioSoundsFileName.length);
                            System.out.println("Random number is:- " + randomNum);
                            gkExercise.this.userAnswerStatus = true;
                            playAudio(mContext, rightAudioSoundsFileName[randomNum]);
                            optionSelectBeanObj.setCorrectAnswer(true);
                            optionCorrectBeanMap.put(position, optionSelectBeanObj);
                        } else {
                            imageView.setBackgroundResource(R.drawable.wrong_ans_box);
                            int randomNum = r.nextInt(wrongAudioSoundFileName.length);
                            System.out.println("Random number is:- " + randomNum);
                            gkExercise.this.userAnswerStatus = false;
                            playAudio(mContext, wrongAudioSoundFileName[randomNum]);
                            optionSelectBeanObj.setCorrectAnswer(false);
                            // A wrong tap withdraws any earlier correct answer for this page, so
                            // the completion count drops until the page is answered correctly
                            // again.
                            if (optionCorrectBeanMap.containsKey(position)) {
                                optionCorrectBeanMap.remove(position);
                            }

                        }
                        System.out.println("Pager Index is:- " + position);
                        System.out.println("Pager map is:- " + position + itemPosition);
                        // The latest tap replaces any earlier one for this page, right or wrong,
                        // and the option adapter redraws from it.
                        optionSelectBeanMap.put(position, optionSelectBeanObj);
                        // Resets every other option's box so that only the tapped option shows a
                        // result.
                        for (int j = 0; j < optionListView.getChildCount(); j++) {
                            if (j != itemPosition - optionListView.getFirstVisiblePosition()) {
                                ImageView imageViewDeselected = (ImageView) optionListView.getChildAt(j).findViewById(R.id.ivResultBox);
                                imageViewDeselected.setBackgroundResource(R.drawable.default_ans_box);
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

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

    }

    @Override
    protected void onDestroy() {
        // Releases the player when the screen is destroyed. Unlike stopAudio, no
        // completion check runs here.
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
     * Replaces the action bar content with a custom layout holding a title, a back button that
     * closes this screen and a home button that opens a popup menu.
     */
    public void setActionBar() {
        ViewGroup actionbar_ViewGroup = (ViewGroup) getLayoutInflater().inflate(R.layout.custom_actionbar, null);
        final ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(false);
        actionBar.setDisplayShowHomeEnabled(false);

        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(actionbar_ViewGroup);
        actionBar.setDisplayShowCustomEnabled(true);


        TextView tvTitle = (TextView) actionbar_ViewGroup.findViewById(R.id.tvTitle);

        ivBack = (ImageView) actionbar_ViewGroup.findViewById(R.id.ivBack);
        ivHome = (ImageView) actionbar_ViewGroup.findViewById(R.id.ivHome);
        ivHome.setVisibility(View.VISIBLE);
        ivBack.setVisibility(View.VISIBLE);

        ivHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Util.showPopUpMenu(gkExercise.this, v);

            }
        });

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });

        // The title comes from the stored chapter name, not from the chapterName field set in
        // onCreate.
        tvTitle.setText(MySharedPrefrence.getShar_chapterName(this));
        // Zero insets let the custom view fill the toolbar's full width. This needs the custom
        // view's parent to be a Toolbar.
        Toolbar parent = (Toolbar) actionbar_ViewGroup.getParent();
        parent.setContentInsetsAbsolute(0, 0);
    }


    SharedPreferences sharedPreferences;

    /**
     * Lists one question's options and draws each option's result box from the saved selection for
     * the page that owns this adapter.
     */
    public class MyBaseAdapter extends BaseAdapter {
        List<String> myList = new ArrayList<String>();
        Context context;
        LayoutInflater inflater;
        int clickPosition;
        boolean isClicked = false;
        String correctAnswer;
        private int parentPagerIndex;

        public MyBaseAdapter(Context context, List<String> list, String correctAnswer, int pagerIndex) {
            myList = list;
            this.context = context;
            inflater = LayoutInflater.from(this.context);
            this.correctAnswer = correctAnswer;
            parentPagerIndex = pagerIndex;

        }


        @Override
        public int getCount() {
            return myList.size();
        }

        @Override
        public String getItem(int position) {
            return myList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0, and BaseAdapter declares ids unstable by default.
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            MyViewHolder mViewHolder;

            // Rows are recycled, and the holder is kept in the view tag so the views are looked up
            // only once per row.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.list_item108, parent, false);
                mViewHolder = new MyViewHolder(convertView);
                convertView.setTag(mViewHolder);
            } else {
                mViewHolder = (MyViewHolder) convertView.getTag();
            }
            mViewHolder.tvOption.setText(myList.get(position));

            System.out.println("Pager index " + pager.getCurrentItem() + ", Option index is:- " + position);
            // Every branch sets a background because a recycled row keeps the mark it had before.
            // For example, if option 2 was tapped wrongly on this page, row 2 gets the wrong box
            // and every other row the default one.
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

}
