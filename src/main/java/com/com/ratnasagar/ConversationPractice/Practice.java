/*
 * Runs a multiple-choice conversation practice screen. onCreate picks a set index from the
 * launching intent's title, and jsonCaculation parses that set's questions from a bundled JSON
 * asset into exerciseList. CustomPagerAdapter then shows one question per ViewPager page, with
 * MyBaseAdapter listing its options. Tapping an option marks it right or wrong, plays a randomly
 * chosen feedback sound and records the choice in two maps keyed by page index; MyBaseAdapter
 * reads these maps to redraw marks on recycled rows. Page changes, swipe clicks, new sounds and
 * sound completion all go through stopAudio, which releases the player and shows a completion
 * dialog once, when every page's latest answer is correct.
 */
package com.com.ratnasagar.ConversationPractice;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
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

import com.com.ratnasagar.Spell_O_Fun.MyDialog;
import com.com.ratnasagar.Util.MySharedPrefrence;
import com.com.ratnasagar.Util.Util;
import com.com.ratnasagar.bean.OptionSelectBean;
import com.com.ratnasagar.bean.QuestionBean;
import com.gamooz.rebook.gems5.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * This class used to execute a Exercise. Here rubric, question, audio, images
 * etc. are shown depend on json.
 * 
 */
public class Practice extends AppCompatActivity {

	/**
	 * Holds one page per QuestionBean in exerciseList; its current item decides whether the two
	 * swipe buttons are visible.
	 */
	private ViewPager pager;
	/**
	 * Filled once by jsonCaculation before the pager adapter is created, and the adapter keeps a
	 * reference to this same list.
	 */
	private List<QuestionBean> exerciseList = new ArrayList<QuestionBean>();
	private LinearLayout llRightSwipe, llLeftSwipe;
	/**
	 * Names of raw audio resources; playAudio resolves each name to a resource id only when it
	 * plays.
	 */
	private String[] rightAudioSoundsFileName = { "right1",
			"right2", "right3", "right4", "right5", "right6", "right7",
			"right8" };
	@SuppressWarnings("unused")
	private boolean userAnswerStatus = false;
	private String[] wrongAudioSoundFileName = { "wrong1",
			"wrong2", "wrong3" ,"wrong4","wrong5"};
	/**
	 * Maps a page index to the option most recently tapped on that page and whether it was right;
	 * a later tap on the same page replaces the entry.
	 */
	private Map<Integer, OptionSelectBean> optionSelectBeanMap = new HashMap<Integer, OptionSelectBean>();
	/**
	 * Maps a page index to an entry only while that page's latest tap is correct; a wrong tap
	 * removes it, so the size equals the number of pages currently answered right.
	 */
	private Map<Integer, OptionSelectBean> optionCorrectBeanMap = new HashMap<Integer, OptionSelectBean>();
	/**
	 * At most one player exists at a time; stopAudio releases it and sets this field back to null.
	 */
	private MediaPlayer mPlayer;
	/** Set when the completion dialog is shown, so it shows only once. */
	private boolean completionDialogShown;
	private ImageView ivBack, ivHome;
	String title;
	int jsonGetIndex;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main108);
		// getExtras() and the "tital" string must both be present, or this line throws before any
		// layout work.
		title = getIntent().getExtras().getString("tital");

		// Titles other than these three leave jsonGetIndex at its default 0, so the first set is
		// loaded.
		if (title.equalsIgnoreCase("Set 1")) {
			jsonGetIndex = 0;
		} else if (title.equalsIgnoreCase("Set 2")) {
			jsonGetIndex = 1;
		} else if (title.equalsIgnoreCase("Set 3")) {
			jsonGetIndex = 2;
		}

		 // Questions must be loaded before the adapter below is built, because its getCount reads
		 // the list size.
		 jsonCaculation();
		setActionBar();
		llLeftSwipe = (LinearLayout) findViewById(R.id.llLeftSwipe);
		llRightSwipe = (LinearLayout) findViewById(R.id.llRightSwipe);
		pager = (ViewPager) findViewById(R.id.pager);
		try {
			pager.setAdapter(new CustomPagerAdapter(this, exerciseList));
			pager.setOnPageChangeListener(listener);
			// The pager starts at item 0, so the left button is hidden. With a single question,
			// size - 1 is 0 and the right button is hidden too, while an empty list gives -1 and
			// leaves it visible.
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

	String json;

	/**
	 * Each getString call throws when its key is missing, even where the result is discarded. The
	 * catch below then ends the whole loop, so only the questions before the failing one are kept.
	 * image_uri is read with optString, which yields an empty string when the key is absent.
	 */
	private void jsonCaculation() {
		String filePath = "Gems5/conversation/conversation.txt";
		json = Util.loadJSONFromAsset(filePath, this);
		try {
			JSONObject objJson = new JSONObject(json);
			JSONArray jsonArraySet = objJson.getJSONArray("set");
			JSONObject practiceSetJson = jsonArraySet.getJSONObject(jsonGetIndex);
			JSONObject jsonObjectPractice = practiceSetJson
					.getJSONObject("practice");
			jsonObjectPractice.getString("campaign_list_title");
			JSONObject campaignJson = jsonObjectPractice
					.getJSONObject("campaign");
			campaignJson.getString("campaign_name");
			campaignJson.getString("about_exercise");
			JSONArray questionsArray = campaignJson.getJSONArray("questions");
			for (int i = 0; i < questionsArray.length(); i++) {
				QuestionBean questionBeanObj = new QuestionBean();
				JSONObject questionJsonObj = questionsArray.getJSONObject(i);
				String rubric = questionJsonObj.getString("rubric");
				String question_no = questionJsonObj.getString("question_no");
				String have_image = questionJsonObj.getString("have_image");
				String question = questionJsonObj.getString("question");
				String right_answer = questionJsonObj
						.getString("right_answer");

				List<String> optionList = new ArrayList<String>();

				JSONArray optionJsonArray = questionJsonObj
						.getJSONArray("answer_options");

				for (int j = 0; j < optionJsonArray.length(); j++) {
					optionList.add(optionJsonArray.getString(j));
				}

				questionBeanObj.setRubric(rubric);
				questionBeanObj.setQuestion_no(question_no);
				questionBeanObj.setHave_image(have_image);
				questionBeanObj.setQuestion(question);
				questionBeanObj.setOptionList(optionList);
				questionBeanObj.setRight_answer(right_answer);
				questionBeanObj.setImageUri(questionJsonObj.optString("image_uri"));
				exerciseList.add(questionBeanObj);

			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Reads the whole asset in one read into a buffer sized by available(), decodes it as UTF-8,
	 * and returns null when opening or reading throws IOException.
	 */
	public static String loadJSONFromAsset(String strDirectory,
			Context context) {
		String json = null;
		try {

			 InputStream is = context.getResources().getAssets()
					.open(strDirectory);

			int size = is.available();

			byte[] buffer = new byte[size];

			is.read(buffer);

			is.close();

			json = new String(buffer, "UTF-8");

		} catch (IOException ex) {
			ex.printStackTrace();
			return null;
		}
		return json;
	}

	/**
	 * Listener that stops the audio and updates the swipe buttons when the
	 * page changes.
	 */
	ViewPager.OnPageChangeListener listener = new ViewPager.OnPageChangeListener() {
		boolean callHappened;

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		/**
		 * This method used to show next or previous button depends on the
		 * current page.
		 */
		@Override
		public void onPageSelected(int arg0) {

			// Stopping first also runs the completion check in stopAudio on every page change. The
			// current item is read from the pager rather than from the argument; the left button
			// is hidden on page 0 and the right button on the last page.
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
		public void onPageScrollStateChanged(int arg0) {

		}
	};

	/**
	 * Lists the options of one question. parentPagerIndex ties the adapter to its page, so getView
	 * can look up that page's saved selection in optionSelectBeanMap.
	 */
	public class MyBaseAdapter extends BaseAdapter {

		Context context;
		List<String> myList = new ArrayList<String>();
		boolean isClicked = false;
		int  clickPosition;
		String correctAnswer;
		LayoutInflater inflater;

		private int parentPagerIndex;

		public MyBaseAdapter(Context context, List<String> myList,
				String correctAnswer, int parentPagerIndex) {
			this.myList = myList;
			this.context = context;
			inflater = LayoutInflater.from(this.context);
			this.correctAnswer = correctAnswer;
			this.parentPagerIndex = parentPagerIndex;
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
		public long getItemId(int id) {
			// Every row reports id 0; the click listener works from the row position, not the id.
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Reuses a recycled row's holder from its tag, and inflates and tags a new row only
			// when convertView is null.
			MyViewHolder mViewHolder;
			if (null == convertView) {

				convertView = inflater.inflate(R.layout.list_item108, parent,
						false);
				mViewHolder = new MyViewHolder(convertView);
				convertView.setTag(mViewHolder);
			} else {
				mViewHolder = (MyViewHolder) convertView.getTag();
			}
			mViewHolder.tvOption.setText(myList.get(position));

			System.out.println("Pager index " + pager.getCurrentItem()
					+ ", Option index is:- " + position);

			/**
			 * If object of OptionSelectBean is in map then set either correct
			 * or wrong image to checkbox otherwise set default ans box
			 */

			if (optionSelectBeanMap.containsKey(parentPagerIndex)) {
				OptionSelectBean beanObj = optionSelectBeanMap
						.get(parentPagerIndex);
				System.out.println("Pager index contains key "
						+ beanObj.getIndex() + ", " + beanObj.isCorrectAnswer()
						+ ", option index" + position);
				// Only the saved option gets a right or wrong mark, and every other row is reset
				// to the default box, because a recycled row may still carry an earlier mark.
				if (position == beanObj.getIndex()) {
					if (beanObj.isCorrectAnswer()) {
						System.out
								.println("set correct image to checkbox "
										+ beanObj.getIndex()
										+ ", option index:- " + position);
						mViewHolder.ivResultBox
								.setBackgroundResource(R.drawable.right_ans_box);
					}
					if (!beanObj.isCorrectAnswer()) {
						mViewHolder.ivResultBox
								.setBackgroundResource(R.drawable.wrong_ans_box);
					}
				} else {
					mViewHolder.ivResultBox
							.setBackgroundResource(R.drawable.default_ans_box);
				}

			} else {
				mViewHolder.ivResultBox
						.setBackgroundResource(R.drawable.default_ans_box);
			}

			return convertView;
		}

		/**
		 * Caches the row's child views so findViewById runs once per inflated row.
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

	/**
	 * Custom adapter class to set item of viewPager.
	 * 
	 * 
	 */
	class CustomPagerAdapter extends PagerAdapter {

		Context mContext;
		LayoutInflater mLayoutInflater;
		List<QuestionBean> questionList;

		@Override
		public int getCount() {
			return questionList.size();
		}

		/**
		 * Keeps the list it is given rather than a copy, so the pages read exerciseList directly.
		 */
		public CustomPagerAdapter(Context context, List<QuestionBean> questions) {
			mContext = context;
			mLayoutInflater = LayoutInflater.from(mContext);
			questionList = questions;
		}

		/**
		 * This method used to set view to each page.
		 */
		@Override
		public View instantiateItem(ViewGroup container, final int position) {

			View itemView = mLayoutInflater.inflate(
					R.layout.exercise_pager_item, container, false);
			try {
				TextView txt_rubric = (TextView) itemView
						.findViewById(R.id.txt_rubric);
				TextView txt_question = (TextView) itemView
						.findViewById(R.id.txt_question);
				final ListView optionListView = (ListView) itemView
						.findViewById(R.id.optionListView);
				LinearLayout layoutforimage = (LinearLayout) itemView
						.findViewById(R.id.layoutforimage);
				ImageView image = (ImageView) itemView.findViewById(R.id.image);

				// Each page gets its own MyBaseAdapter carrying the page position, which becomes
				// the key into both answer maps.
				final List<String> optionList = questionList.get(position)
						.getOptionList();
				final String correctAnswer = questionList.get(position)
						.getRight_answer();
				optionListView.setAdapter(new MyBaseAdapter(mContext,
						optionList, correctAnswer, position));

				final QuestionBean exBeanObj = questionList.get(position);
				txt_rubric.setText(exBeanObj.getRubric());
				// A blank or whitespace-only question hides the question line and leaves only the
				// rubric; otherwise the line reads like "3. text", built from question_no and
				// question.
				if (exBeanObj.getQuestion().trim().length() > 0) {
					txt_question.setText(exBeanObj.getQuestion_no() + ". "
							+ exBeanObj.getQuestion());
				} else {
					txt_question.setVisibility(View.GONE);
				}

				final Random random = new Random();
				// The image is shown only when have_image is "y" in any case. It is loaded from
				// Gems5/555/, then the folder name stored in shared preferences, then the
				// question's image_uri.
				if (exBeanObj.getHave_image().equalsIgnoreCase("y")) {
					layoutforimage.setVisibility(View.VISIBLE);
					String fileFolderName = MySharedPrefrence
							.getFileFolderName(Practice.this);
					Drawable imageDrawable = Util.getBitmapFromAsset(
							"Gems5/555/" + fileFolderName +"/"+ exBeanObj.getImageUri() , Practice.this);
					image.setImageDrawable(imageDrawable);
				}

				optionListView
						.setOnItemClickListener(new AdapterView.OnItemClickListener() {
							@Override
							public void onItemClick(AdapterView<?> parent,
									View view, int optionPosition, long id) {

								// view is the tapped row, so its result box is marked directly
								// instead of waiting for getView.
								ImageView imageView = (ImageView) view.findViewById(R.id.ivResultBox);
								OptionSelectBean optionSelectBeanObj = new OptionSelectBean();
								optionSelectBeanObj.setIndex(optionPosition);

								/**
								 * This condition used to check that option
								 * selected are right or not. If it is right then
								 * set right image to image view of list and set
								 * right audio to media player and play.
								 */
								if (optionList.get(optionPosition)
										.equalsIgnoreCase(correctAnswer)) {
									imageView
											.setBackgroundResource(R.drawable.right_ans_box);

									// nextInt(length) returns 0 to length - 1; with the eight
									// right sounds that is 0 to 7, so the index stays inside the
									// array.
									int randomNo = random.nextInt(rightAudioSoundsFileName.length);
									System.out.println("Random number is:- "
											+ randomNo);
									userAnswerStatus = true;
									playAudio(mContext, rightAudioSoundsFileName[randomNo]);
									optionSelectBeanObj
											.setCorrectAnswer(true);
									// The entry is added after playAudio, whose stopAudio call has
									// already made its completion check. The dialog for the last
									// correct answer therefore comes from a later stopAudio call,
									// such as when this sound finishes or the page changes.
									optionCorrectBeanMap.put(position,
											optionSelectBeanObj);

									/**
									 * Else if selected option is wrong then set
									 * wrong option image to image view and set
									 * wrong audio and play.
									 */
								} else {
									imageView
											.setBackgroundResource(R.drawable.wrong_ans_box);
									int randomNo = random.nextInt(wrongAudioSoundFileName.length);
									System.out.println("Random number is:- "
											+ randomNo);
									userAnswerStatus = false;
									playAudio(mContext, wrongAudioSoundFileName[randomNo]);
									optionSelectBeanObj
											.setCorrectAnswer(false);
									// A wrong tap on a page that was correct drops it from the
									// correct count, so completion needs the latest answer on
									// every page to be right.
									if (optionCorrectBeanMap
											.containsKey(position)) {
										optionCorrectBeanMap.remove(position);
									}
								}
								System.out.println("Pager Index is:- "
										+ position);
								System.out.println("Pager map is:- " + position
										+ optionPosition);
								// Stored after the right/wrong branch so that getView can redraw
								// this choice when rows are recycled or the page is rebuilt.
								optionSelectBeanMap.put(position,
										optionSelectBeanObj);

								/**
								 * After answer has been selected, set default
								 * image to other option which are not selected.
								 */
								for (int i = 0; i < optionListView.getChildCount(); i++) {
									// Child indexes count only visible rows, while optionPosition
									// counts the whole list, so subtracting the first visible
									// position lines them up. For example, with option 2 first on
									// screen and option 4 tapped, child 2 keeps its mark and the
									// other children are reset.
									if (i != optionPosition - optionListView.getFirstVisiblePosition()) {
										ImageView imageViewof = (ImageView) optionListView
												.getChildAt(i).findViewById(
														R.id.ivResultBox);
										imageViewof
												.setBackgroundResource(R.drawable.default_ans_box);
									}
								}
							}
						});

				// The page is attached here, and the same view is returned as the page's key
				// object, which isViewFromObject compares by identity.
				container.addView(itemView, ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT);

			} catch (Exception e) {
				e.printStackTrace();
			}
			return itemView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Removes the view that instantiateItem returned as the key object for this page.
			container.removeView((View) object);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

	}

	/**
	 * onLeftClick() method used to move viewPager to any left position. before
	 * swiping it will stop the audio and check its visibility of left, right
	 * swiping.
	 * 
	 * @param v
	 */
	public void onLeftClick(View v) {
		try {
			stopAudio();
			// The guard keeps the pager from going below item 0. setCurrentItem also fires
			// onPageSelected, which repeats the visibility updates below.
			if (pager.getCurrentItem() > 0) {
				pager.setCurrentItem((pager.getCurrentItem() - 1), true);
			}
			if (pager.getCurrentItem() == 0) {

				llLeftSwipe.setVisibility(View.GONE);

			} else {
				llLeftSwipe.setVisibility(View.VISIBLE);
			}
			// The right button is only made visible here, never hidden.
			if (pager.getCurrentItem() < exerciseList.size() - 1) {
				llRightSwipe.setVisibility(View.VISIBLE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * onRightClick() method used to move viewPager to any right position.
	 * before swiping it will stop the audio and check its visibility of left,
	 * right swiping.
	 * 
	 * @param v
	 */
	public void onRightClick(View v) {
		try {
			stopAudio();
			// The guard stops at index size - 1; with four questions the pager never goes past
			// item 3.
			if (pager.getCurrentItem() < exerciseList.size() - 1) {
				pager.setCurrentItem((pager.getCurrentItem() + 1), true);

			}
			if (pager.getCurrentItem() == exerciseList.size() - 1) {
				llRightSwipe.setVisibility(View.GONE);

			} else {
				llRightSwipe.setVisibility(View.VISIBLE);
			}
			// The left button is only made visible here, never hidden.
			if (pager.getCurrentItem() > 0) {
				llLeftSwipe.setVisibility(View.VISIBLE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * This method used to play audio. It will create a object of MediaPlayer.
	 */
	public void playAudio(Context context, String fileName) {
		// stopAudio runs first, so a sound still playing is cut off and released before a new
		// player replaces it.
		try {
			stopAudio();

			// getIdentifier looks the name up among this package's raw resources while the app
			// runs.
			mPlayer = MediaPlayer.create(
					context,
					context.getResources().getIdentifier(fileName, "raw",
							context.getPackageName()));
			// When a sound plays to its end, this listener calls stopAudio to release the player.
			mPlayer.setOnCompletionListener(onCompletionListener);
			mPlayer.start();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			Log.e("PagerItemFragment class",
					"IllegalArgumentException while playing Audio");
		} catch (IllegalStateException e) {
			e.printStackTrace();
			Log.e("PagerItemFragment class",
					"IllegalStateException while playing Audio");
		}
	}

	/**
	 * This method used to stop and release the audio, and show the completion
	 * dialog once every question has been answered correctly.
	 */
	public void stopAudio() {
		// The player is stopped if it is still playing, and released.
		if (mPlayer != null) {
			if (mPlayer.isPlaying()) {
				mPlayer.stop();
			}
			// The player is released even when it has already finished, and nulling the field
			// makes later calls skip this block.
			mPlayer.release();
			mPlayer = null;
		}

		try {
			// The completion dialog appears the first time this method runs while all pages are
			// correct: on a page change, swipe click, the start of a playAudio call or audio
			// completion.
			if (!completionDialogShown && !exerciseList.isEmpty() && optionCorrectBeanMap.size() == exerciseList.size()) {
				// The flag is set before the dialog call, so no later check can show the dialog
				// again. The empty-list test above keeps 0 == 0 from counting a set with no
				// questions as complete.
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
		// Releases the player before the activity is torn down.
		if (mPlayer != null) {
			// This is the same release as in stopAudio, but without the completion check, so
			// teardown does not open the dialog.
			if (mPlayer.isPlaying()) {
				mPlayer.stop();
			}
			mPlayer.release();
			mPlayer = null;
		}

		super.onDestroy();
	}

	/**
	 * This method used to set layout of Actionbar in Activity.
	 */
	public void setActionBar() {
		// Inflated with no parent because setCustomView attaches it to the action bar.
		ViewGroup actionBarView = (ViewGroup) getLayoutInflater().inflate(
				R.layout.custom_actionbar, null);
		ActionBar actionBar = getSupportActionBar();
		actionBar.setHomeButtonEnabled(false);
		actionBar.setDisplayHomeAsUpEnabled(false);
		actionBar.setDisplayShowHomeEnabled(false);
		// DISPLAY_SHOW_CUSTOM alone hides the title and home icon, so only the custom view shows.
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setCustomView(actionBarView);
		actionBar.setDisplayShowCustomEnabled(true);
		TextView tvTitle = (TextView) actionBarView.findViewById(R.id.tvTitle);
		ivBack = (ImageView) actionBarView.findViewById(R.id.ivBack);
		ivHome = (ImageView) actionBarView.findViewById(R.id.ivHome);
		ivHome.setVisibility(View.VISIBLE);
		ivBack.setVisibility(View.VISIBLE);

		// The home icon opens a popup menu anchored to itself; the back icon finishes the
		// activity.
		ivHome.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Util.showPopUpMenu(Practice.this, v);
			}
		});
		ivBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				finish();
			}
		});
		tvTitle.setText("Conversation Practice");
		// Code to remove space around the toolbar
		Toolbar toolbar = (Toolbar) actionBarView.getParent();

		// The custom view's parent is cast to Toolbar, and zero insets remove the toolbar's start
		// and end spacing around it.
		toolbar.setContentInsetsAbsolute(0, 0);

	}

	/**
	 * Listener of the media player, called when an audio has been completed.
	 * It will call stopAudio method.
	 */
	public MediaPlayer.OnCompletionListener onCompletionListener = new MediaPlayer.OnCompletionListener() {

		// Calling stopAudio here releases the finished player and reruns the completion check,
		// which is how the dialog appears after the sound for the final correct answer.
		@Override
		public void onCompletion(MediaPlayer mp) {

			stopAudio();
		}
	};
}
