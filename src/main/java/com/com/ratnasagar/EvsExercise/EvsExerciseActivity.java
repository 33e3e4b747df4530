/*
 * Runs a paged multiple-choice exercise: questions loaded from MySharedPrefrence each become a
 * ViewPager page with a rubric, a numbered question, an optional asset image and a list of
 * options. Tapping an option marks it right or wrong, plays a random matching sound and records
 * the pick per page in optionSelectBeanMap and, for right picks, in optionCorrectBeanMap. The
 * option adapter reads the first map to redraw marks whenever a page's rows are rebuilt. stopAudio
 * is called on arrow presses, page changes and sound ends, and shows a completion dialog once
 * every page holds a right answer. The arrows are hidden on the first and last pages.
 */
package com.com.ratnasagar.EvsExercise;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.Log;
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

public class EvsExerciseActivity extends AppCompatActivity implements CallBack {

    private ViewPager pager;
    private LinearLayout llLeftSwipe, llRightSwipe;
    /**
     * Holds one question per page. It is filled in onCreate, and its size is both the page count
     * and the target of the completion check.
     */
    private List<QuestionBean> exerciseList = new ArrayList<>();
    private MediaPlayer mPlayer;
    /** Set when the completion dialog is shown, so it shows only once. */
    private boolean completionDialogShown;

    /**
     * Names of raw audio resources for a right answer. playAudio resolves them by name, so each
     * must match a raw resource.
     */
    private String[] rightAudioSoundsFileName = {
            "right1", "right2", "right3", "right4", "right5", "right6", "right7",
            "right8"};
    private boolean userAnswerStatus = false;

    /**
     * Names of raw audio resources for a wrong answer, resolved by name like the right-answer
     * sounds.
     */
    private String[] wrongAudioSoundFileName = {"wrong1", "wrong2", "wrong3", "wrong4", "wrong5"};

    /**
     * Stores the latest pick on each page, keyed by pager position. MyBaseAdapter reads it to
     * redraw the right or wrong mark when a page's option rows are rebuilt.
     */
    private Map<Integer, OptionSelectBean> optionSelectBeanMap = new HashMap<>();
    /**
     * Stores the pages whose latest pick is right, keyed by pager position. When its size equals
     * the question count, stopAudio shows the completion dialog.
     */
    private Map<Integer, OptionSelectBean> optionCorrectBeanMap = new HashMap<>();
    private ImageView ivBack, ivHome;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main108);

        setActionBar();
        llLeftSwipe = (LinearLayout) findViewById(R.id.llLeftSwipe);
        llRightSwipe = (LinearLayout) findViewById(R.id.llRightSwipe);
        pager = (ViewPager) findViewById(R.id.pager);
        try {

            exerciseList = MySharedPrefrence.getExerciseList(this);
            pager.setAdapter(new CustomPagerAdapter(this, exerciseList));

            pager.setOnPageChangeListener(listener);
            // The pager starts at page 0, so the left arrow starts hidden. The right arrow starts
            // hidden only with exactly one question, where size - 1 is 0.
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

    /**
     * Moves the pager to the previous question.
     *
     * @param v the clicked view
     */
    public void onLeftClick(View v) {
        try {
            // Stopping first keeps the current page's sound from running on into the next page. It
            // also re-runs the completion check.
            stopAudio();
            // This guard keeps the pager from moving below page 0.
            if (pager.getCurrentItem() > 0) {
                pager.setCurrentItem(pager.getCurrentItem() - 1, true);
            }


            if (pager.getCurrentItem() == 0) {
                llLeftSwipe.setVisibility(View.GONE);


            } else {

                llLeftSwipe.setVisibility(View.VISIBLE);

            }

            // Stepping back leaves a following page whenever there is more than one question, so
            // the right arrow is shown again.
            if (pager.getCurrentItem() < exerciseList.size() - 1) {

                llRightSwipe.setVisibility(View.VISIBLE);

            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Moves the pager to the next question.
     *
     * @param v the clicked view
     */
    public void onRightClick(View v) {
        try {
            stopAudio();
            // Example with 5 questions: on page 3 the guard allows a move to page 4. Page 4 equals
            // size - 1, so the right arrow is then hidden.
            if (pager.getCurrentItem() < exerciseList.size() - 1) {
                pager.setCurrentItem(pager.getCurrentItem() + 1, true);
            }

            if (pager.getCurrentItem() == exerciseList.size() - 1) {
                llRightSwipe.setVisibility(View.GONE);


            } else {

                llRightSwipe.setVisibility(View.VISIBLE);

            }
            // Any page after the first has a previous page, so the left arrow is shown.
            if (pager.getCurrentItem() > 0) {
                llLeftSwipe.setVisibility(View.VISIBLE);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Pager listener is working here for handling page
     * swipe here.
     */
    ViewPager.OnPageChangeListener listener = new ViewPager.OnPageChangeListener() {

        boolean callHappened;

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        // This runs for swipes as well as arrow presses. Both arrows are recomputed from the
        // pager's current item rather than from the argument.
        @Override
        public void onPageSelected(int position) {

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

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };


    /**
     * MediaPlayer on completion method implementation
     */
    public MediaPlayer.OnCompletionListener onCompletionListener =
            new MediaPlayer.OnCompletionListener() {
                // Sending a finished sound through stopAudio re-runs the completion check. This
                // lets the dialog appear after the last right-answer sound ends.
                @Override
                public void onCompletion(MediaPlayer mp) {
                    stopAudio();
                }
            };


    /**
     * Method is designed for playing sound when user is selecting
     * any option from available option.
     *
     * @param context  context used to resolve the raw resource
     * @param fileName name of the raw audio resource
     */
    public void playAudio(Context context, String fileName) {

        try {
            // Only one player exists at a time: any playing sound is stopped and released before a
            // new one is created.
            stopAudio();
            // The name is looked up as a raw resource in the app's own package, and the returned
            // id is passed to MediaPlayer.create.
            mPlayer = MediaPlayer.create(context,
                    context.getResources().getIdentifier(fileName, "raw", context.getPackageName()));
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

    /**
     * Stops any playing audio and shows the completion dialog once every
     * question has been answered correctly.
     */
    public void stopAudio() {

        // The player is stopped if it is playing, and released. After release the field is
        // cleared, so later calls see no player.
        if (mPlayer != null) {
            if (mPlayer.isPlaying()) {
                mPlayer.stop();
            }
            mPlayer.release();
            mPlayer = null;

        }

        try {


            // Every caller re-runs this check: arrow presses, page changes, sound completion and
            // each new sound. An empty question list never counts as done, and the dialog shows
            // only once.
            if (!completionDialogShown && !exerciseList.isEmpty() && optionCorrectBeanMap.size() == exerciseList.size()){
                completionDialogShown = true;
                MyDialog.showDialogOfRightAnswer(this, getResources().
                        getString(R.string.on_exercise_completion),true);
            }
        }catch(Exception ex){
            ex.printStackTrace();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Releases the player so it does not outlive the activity.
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
     * Pager adapter class is working here
     * for making more view for Exercise view.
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


        @Override
        public View instantiateItem(ViewGroup container, final int position) {
            // The page is inflated without attaching it. It is added to the container explicitly
            // below and returned as the page's key.
            View itemView = mLayoutInflater.inflate(R.layout.exercise_pager_item, container, false);
            try {

                TextView txt_rubric = (TextView) itemView.findViewById(R.id.txt_rubric);
                TextView txt_question = (TextView) itemView.findViewById(R.id.txt_question);
                final ListView optionListView = (ListView) itemView.findViewById(R.id.optionListView);
                LinearLayout layoutforimage = (LinearLayout) itemView.findViewById(R.id.layoutforimage);
                ImageView image = (ImageView) itemView.findViewById(R.id.image);
                // This page's options and right answer are captured as finals so the click
                // listener can compare against them later.
                final List<String> optionList = questionList.get(position).getOptionList();
                final String correctAnswer = questionList.get(position).getRight_answer();

                // Each page gets its own option adapter carrying its pager position, which is the
                // key into both answer maps.
                optionListView.setAdapter(new MyBaseAdapter(mContext, optionList, correctAnswer, position));
                QuestionBean exBeanObj = questionList.get(position);
                txt_rubric.setText(Html.fromHtml(exBeanObj.getRubric()));

                // Example: question_no "3" and question "Name the planet" give "3. Name the
                // planet". A question that is blank after trim hides the view and leaves only the
                // rubric.
                if (exBeanObj.getQuestion().trim().length() > 0) {
                    txt_question.setText(Html.fromHtml(exBeanObj.getQuestion_no() + ". " + exBeanObj.getQuestion()));
                } else {
                    txt_question.setVisibility(View.GONE);
                }
                // One Random is shared by all option clicks on this page.
                final Random r = new Random();


                // The image is shown only when have_image is "y" in any case. The asset path joins
                // a fixed prefix, the stored folder name and the question's image file name.
                if (exBeanObj.getHave_image().equalsIgnoreCase("y")) {

                    layoutforimage.setVisibility(View.VISIBLE);
                    String fileFolderName = MySharedPrefrence.getFileFolderName(EvsExerciseActivity.this);
                    Drawable imageBitmap = Util.getBitmapFromAsset("Gems5/557/" + fileFolderName + "/" + exBeanObj.getImageUri(), EvsExerciseActivity.this);
                    image.setImageDrawable(imageBitmap);
                }

                optionListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int clickPosition, long id) {
                        // The clicked row's mark box is taken from the clicked row's own view.
                        ImageView imageView = (ImageView) view.findViewById(R.id.ivResultBox);
                        OptionSelectBean optionSelectBeanObj = new OptionSelectBean();


                        optionSelectBeanObj.setIndex(clickPosition);
                        // The match ignores case, so "Paris" and "paris" both count as right.
                        if (optionList.get(clickPosition).equalsIgnoreCase(correctAnswer)) {
                            imageView.setBackgroundResource(R.drawable.right_ans_box);
                            // For example, 3 plays "right4".
                            int Result = r.nextInt(rightAudioSoundsFileName.length);
                            System.out.println("Random number is:- " + Result);
                            userAnswerStatus = true;

                            // playAudio runs before this page is added to optionCorrectBeanMap, so
                            // its completion check does not yet count this answer. The dialog for
                            // the last right answer comes from onCompletion after this sound, or
                            // from the next navigation.
                            playAudio(mContext, rightAudioSoundsFileName[Result]);
                            optionSelectBeanObj.setCorrectAnswer(true);
                            optionCorrectBeanMap.put(position, optionSelectBeanObj);


                        } else {
                            imageView.setBackgroundResource(R.drawable.wrong_ans_box);
                            // For example, 1 plays "wrong2".
                            int Result = r.nextInt(wrongAudioSoundFileName.length);
                            System.out.println("Random number is:- " + Result);
                            userAnswerStatus = false;

                            playAudio(mContext, wrongAudioSoundFileName[Result]);
                            optionSelectBeanObj.setCorrectAnswer(false);
                            // A wrong pick on a page that was right removes that page from the
                            // right set. The completion count drops until the page is answered
                            // right again.
                            if (optionCorrectBeanMap.containsKey(position)) {
                                optionCorrectBeanMap.remove(position);
                            }

                        }
                        System.out.println("Pager Index is:- " + position);
                        System.out.println("Pager map is:- " + position + clickPosition);
                        // Only the latest pick per page is kept; it replaces any earlier pick, so
                        // the restored mark matches the last tap.
                        optionSelectBeanMap.put(position, optionSelectBeanObj);
                        // Every other option's box is reset to the default, so only the tapped
                        // option shows a mark.
                        for (int i = 0; i < optionListView.getChildCount(); i++) {
                            if (i != clickPosition - optionListView.getFirstVisiblePosition()) {
                                ((ImageView) optionListView.getChildAt(i).findViewById(R.id.ivResultBox)).setBackgroundResource(R.drawable.default_ans_box);
                            }

                        }
                    }

                });

                // The view is added only if no step above threw. itemView is returned either way.
                container.addView(itemView, ViewPager.LayoutParams.MATCH_PARENT, ViewPager.LayoutParams.MATCH_PARENT);

            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return itemView;
        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view that instantiateItem returned as this page's key.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key, so an identity check is
            // enough.
            return view == object;
        }
    }


    @Override
    public void onExerciseItemClick(int position) {
        // Shows the index as a short toast.
        Toast.makeText(this, "Item click " + position, Toast.LENGTH_SHORT).show();
    }


    /**
     * Method to set the Customize Action Bar.
     */
    public void setActionBar() {
        // Replaces the bar's content with a custom layout: home opens a popup menu, back finishes
        // the activity, and the title is the stored chapter name.
        ViewGroup customView = (ViewGroup) getLayoutInflater().inflate(R.layout.custom_actionbar, null);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(false);
        actionBar.setDisplayShowHomeEnabled(false);
        // Passing DISPLAY_SHOW_CUSTOM alone clears the home, up and title flags, so only the
        // custom view shows.
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);

        actionBar.setCustomView(customView);
        actionBar.setDisplayShowCustomEnabled(true);


        TextView tvTitle = (TextView) customView.findViewById(R.id.tvTitle);

        ivBack = (ImageView) customView.findViewById(R.id.ivBack);
        ivHome = (ImageView) customView.findViewById(R.id.ivHome);


        ivHome.setVisibility(View.VISIBLE);
        ivBack.setVisibility(View.VISIBLE);
        ivHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Util.showPopUpMenu(EvsExerciseActivity.this, v);
            }
        });

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                EvsExerciseActivity.this.finish();
            }
        });


        tvTitle.setText(MySharedPrefrence.getShar_chapterName(EvsExerciseActivity.this));

        // The custom view's parent is the Toolbar. Zeroing its content insets lets the custom
        // layout span the full bar width.
        Toolbar parent = (Toolbar) customView.getParent();
        parent.setContentInsetsAbsolute(0, 0);


    }


    /**
     * Lists one page's options. Each row shows the option text as HTML and a mark box whose state
     * is rebuilt from optionSelectBeanMap, so marks survive row recycling and page recreation.
     */
    public class MyBaseAdapter extends BaseAdapter {
        Context context;
        List<String> myList = new ArrayList<String>();
        LayoutInflater inflater;
        int clickPosition;
        boolean isClicked = false;
        String correctAnswer;
        /**
         * This is the pager position of the page this adapter serves, and the key it reads from
         * optionSelectBeanMap.
         */
        private int parentPagerIndex;

        public MyBaseAdapter(Context context, List<String> mylist, String correctAnswer, int parentPagerIndex) {
            this.myList = mylist;
            this.context = context;
            inflater = LayoutInflater.from(context);
            this.correctAnswer = correctAnswer;
            this.parentPagerIndex = parentPagerIndex;
        }

        public int getCount() {
            return myList.size();
        }

        public String getItem(int position) {
            return myList.get(position);
        }

        public long getItemId(int position) {
            return 0;
        }


        public View getView(final int position, View convertView, ViewGroup parent) {

            MyViewHolder mViewHolder = null;
            // A row is inflated only without a recycled view. Its holder is kept in the tag so
            // reused rows skip the view lookups.
            if (convertView == null) {

                convertView = inflater.inflate(R.layout.list_item108, parent, false);
                mViewHolder = new MyViewHolder(convertView);
                convertView.setTag(mViewHolder);
            } else {

                mViewHolder = (MyViewHolder) convertView.getTag();
            }
            mViewHolder.tvOption.setText(Html.fromHtml(myList.get(position)));
            System.out.println("Pager index " + pager.getCurrentItem() + ", Option index is:- " + position);
            // Restore the previously selected answer state for this page
            if (optionSelectBeanMap.containsKey(parentPagerIndex)) {
                OptionSelectBean beanObj = optionSelectBeanMap.get(parentPagerIndex);
                System.out.println("Pager index contains key " + beanObj.getIndex() + ", " + beanObj.isCorrectAnswer() + ", option index" + position);
                // Only the row whose index matches the stored pick gets a right or wrong box.
                // Every other row, and every row on a page with no pick, is set to the default,
                // which also clears a mark left on a recycled row.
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
         * Looks up a row's child views once, when the row is inflated.
         */
        private class MyViewHolder {
            ImageView ivResultBox;
            TextView tvOption;
            LinearLayout lloption;

            public MyViewHolder(View item) {
                tvOption = (TextView) item.findViewById(R.id.tvOption);
                ivResultBox = (ImageView) item.findViewById(R.id.ivResultBox);
                lloption = (LinearLayout) item.findViewById(R.id.lloption);
            }
        }

    }


}
