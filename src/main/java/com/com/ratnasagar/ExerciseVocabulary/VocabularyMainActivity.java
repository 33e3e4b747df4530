/*
 * Runs a multiple-choice vocabulary exercise. onCreate loads the question list from
 * MySharedPrefrence and gives it to CustomPagerAdapter, which builds one page per question, each
 * with an option ListView backed by MyBaseAdapter. Tapping an option marks it right or wrong and
 * plays a randomly picked raw sound. The choice is recorded in two maps keyed by pager index:
 * optionSelectBeanMap holds the last choice per page, and optionCorrectBeanMap holds the pages
 * currently answered right. stopAudio runs on every page change, arrow tap and sound end; besides
 * releasing the player, it shows the completion dialog once every page is answered right.
 */
package com.com.ratnasagar.ExerciseVocabulary;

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
 * Activity hosting the question pager; the CallBack interface only brings in onExerciseItemClick.
 */
public class VocabularyMainActivity extends AppCompatActivity implements
		CallBack {
	/**
	 * Arrow containers; the left one hides on the first page and the right one on the last.
	 */
	private LinearLayout llLeftSwipe, llRightSwipe;
	private ViewPager pager;
	private ImageView ivBack, ivHome;

	private int ScrolledItem = 0;
	private List<QuestionBean> exerciseList = new ArrayList<QuestionBean>();
	public static SparseArray<Fragment> registeredFragments = new SparseArray<Fragment>();
	private MediaPlayer mPlayer;
	/** Set when the completion dialog is shown, so it shows only once. */
	private boolean completionDialogShown;
	/**
	 * Names are looked up as raw resources by playAudio, not as file paths.
	 */
	private String[] rightAudioSoundsFileName = { "right1", "right2", "right3",
			"right4", "right5", "right6", "right7", "right8" };

	/**
	 * Outcome of the most recent tap on any page, copied into that tap's OptionSelectBean.
	 */
	private boolean userAnswerStatus = false;
	private String[] wrongAudioSoundFileName = { "wrong1", "wrong2", "wrong3",
			"wrong4", "wrong5" };
	private boolean pageEnd = false;
	/**
	 * Last option tapped on each page, keyed by pager index; a new tap on the same page replaces
	 * the entry.
	 */
	private Map<Integer, OptionSelectBean> optionSelectBeanMap = new HashMap<Integer, OptionSelectBean>();
	/**
	 * Holds only pages whose latest tap was correct, because a wrong tap removes the page, so its
	 * size counts questions currently answered right.
	 */
	private Map<Integer, OptionSelectBean> optionCorrectBeanMap = new HashMap<Integer, OptionSelectBean>();
	SharedPreferences sharedPreferences;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main108);
		setActionBar();
		llLeftSwipe = (LinearLayout) findViewById(R.id.llLeftSwipe);
		llRightSwipe = (LinearLayout) findViewById(R.id.llRightSwipe);
		pager = (ViewPager) findViewById(R.id.pager);

		try {

			// Any exception while loading or attaching the list is only printed, leaving the pager
			// without pages.
			exerciseList = MySharedPrefrence
					.getExerciseVocabularyList(VocabularyMainActivity.this);
			pager.setAdapter(new CustomPagerAdapter(this, exerciseList));
			pager.setOnPageChangeListener(listener);
			// A fresh pager starts at item 0, so the left arrow hides; with a single question both
			// arrows hide, since 0 also equals size - 1.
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

	public void onLeftClick(View v) {

		try {
			// Stopping first cuts the current sound and also runs the completion check inside
			// stopAudio.
			stopAudio();
			if (pager.getCurrentItem() > 0) {
				// setCurrentItem updates the current item at once, so the checks below see the new
				// index; onPageSelected also fires and repeats these visibility updates.
				pager.setCurrentItem(pager.getCurrentItem() - 1, true);
			}
			if (pager.getCurrentItem() == 0) {
				llLeftSwipe.setVisibility(View.GONE);

			} else {
				llLeftSwipe.setVisibility(View.VISIBLE);
			}
			// Moving left always leaves the last page, so the right arrow is only ever shown here,
			// never hidden.
			if (pager.getCurrentItem() < exerciseList.size() - 1) {
				llRightSwipe.setVisibility(View.VISIBLE);

			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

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
			// Moving right always leaves page 0, so the left arrow is only shown here.
			if (pager.getCurrentItem() > 0)
				llLeftSwipe.setVisibility(View.VISIBLE);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds a fresh view for each page with no caching; MyBaseAdapter restores any earlier
	 * marking from optionSelectBeanMap when the page is rebuilt.
	 */
	class CustomPagerAdapter extends PagerAdapter {
		Context mContext;
		LayoutInflater mLayoutInflater;
		List<QuestionBean> questionList;

		@Override
		public int getCount() {
			return questionList.size();
		}

		public CustomPagerAdapter(final Context context,
				List<QuestionBean> questions) {
			mContext = context;
			mLayoutInflater = LayoutInflater.from(mContext);
			questionList = questions;
		}

		@Override
		public View instantiateItem(ViewGroup container, final int position) {

			View itemView = mLayoutInflater.inflate(R.layout.exercise_pager_item, container,
					false);

			try {
				TextView txt_rubric = (TextView) itemView
						.findViewById(R.id.txt_rubric);
				TextView txt_question = (TextView) itemView
						.findViewById(R.id.txt_question);

				final ListView optionListView = (ListView) itemView
						.findViewById(R.id.optionListView);
				LinearLayout layoutforimage = (LinearLayout) itemView
						.findViewById(R.id.layoutforimage);
				ImageView image = (ImageView) itemView
						.findViewById(R.id.image);

				// position is the page index; the click listener captures it so its map entries
				// are keyed to this page.
				final List<String> optionList = questionList.get(position)
						.getOptionList();
				final String correctAnswer = questionList.get(position)
						.getRight_answer();
				optionListView.setAdapter(new MyBaseAdapter(mContext,
						optionList, correctAnswer, position));
				QuestionBean exBeanObj = questionList.get(position);
				txt_rubric.setText(Html.fromHtml(exBeanObj.getRubric()));
				// A blank question hides the line; otherwise it is prefixed with its number, e.g.
				// "3" and "Pick the synonym" become "3. Pick the synonym".
				if (exBeanObj.getQuestion().trim().length() > 0) {
					txt_question.setText(Html.fromHtml(exBeanObj
							.getQuestion_no() + ". " + exBeanObj.getQuestion()));
				} else {
					txt_question.setVisibility(View.GONE);
				}

				// set image if available
				final Random r = new Random();
				// The image shows only when have_image is "y" in any case; e.g. folder "A" and uri
				// "b.png" load the asset "Gems5/557/A/b.png".
				if (exBeanObj.getHave_image().equalsIgnoreCase("y")) {
					layoutforimage.setVisibility(View.VISIBLE);
					String fileFolderName = MySharedPrefrence
							.getFileFolderName(VocabularyMainActivity.this);
					Drawable imageBitmap = Util
							.getBitmapFromAsset("Gems5/557/"
									+ fileFolderName + "/"
									+ exBeanObj.getImageUri(), VocabularyMainActivity.this);
					image.setImageDrawable(imageBitmap);
				}

				optionListView
						.setOnItemClickListener(new AdapterView.OnItemClickListener() {
							@Override
							public void onItemClick(AdapterView<?> parent,
									View view, final int position1, long id) {
								// Selected Item
								ImageView imageView = (ImageView) view.findViewById(R.id.ivResultBox);
								// A new bean per tap records the tapped row index and whether it
								// matched.
								OptionSelectBean optionSelectBeanObj = new OptionSelectBean();
								optionSelectBeanObj.setIndex(position1);
								// Matching compares option text with right_answer ignoring letter
								// case only, so the strings must otherwise be identical.
								if (optionList.get(position1).equalsIgnoreCase(
										correctAnswer)) {
									imageView
											.setBackgroundResource(R.drawable.right_ans_box);

									int Result = r.nextInt(rightAudioSoundsFileName.length);
									System.out.println("Random number is:- "
											+ Result);
									userAnswerStatus = true;
									playAudio(mContext,
											rightAudioSoundsFileName[Result]);
									optionSelectBeanObj
											.setCorrectAnswer(userAnswerStatus);
									// Keyed by page index, so tapping the right option again keeps
									// a single entry.
									optionCorrectBeanMap.put(position,
											optionSelectBeanObj);

								} else {
									imageView
											.setBackgroundResource(R.drawable.wrong_ans_box);

									int Result = r.nextInt(wrongAudioSoundFileName.length);
									System.out.println("Random number is:- "
											+ Result);
									userAnswerStatus = false;
									playAudio(mContext,
											wrongAudioSoundFileName[Result]);
									optionSelectBeanObj
											.setCorrectAnswer(userAnswerStatus);
									// A wrong tap after a right one drops the page, so completion
									// needs every page's latest tap to be right.
									if (optionCorrectBeanMap
											.containsKey(position)) {
										optionCorrectBeanMap.remove(position);
									}

								}
								System.out.println("Pager Index is:- "
										+ position);
								System.out.println("Pager map is:- " + position
										+ position1);
								// Saved in both branches, replacing any earlier choice on this
								// page; MyBaseAdapter.getView reads it when rows are redrawn.
								optionSelectBeanMap.put(position,
										optionSelectBeanObj);
								// Resets every other row to the default box so only the tapped
								// option carries a mark.
								for (int i = 0; i < optionListView.getChildCount(); i++) {
									if (i != position1 - optionListView.getFirstVisiblePosition()) {
										((ImageView) optionListView
												.getChildAt(i).findViewById(
														R.id.ivResultBox))
												.setBackgroundResource(R.drawable.default_ans_box);
									}

								}
							}
						});
				// The page must be in the container before it is returned, as PagerAdapter
				// expects.
				container.addView(itemView, ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT);

			} catch (Exception e) {
				e.printStackTrace();
			}
			return itemView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// The object is the view returned by instantiateItem, so removing it detaches that
			// page.
			container.removeView((View) object);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

	}

	/**
	 * Fires for swipes and for the arrow-driven setCurrentItem calls alike.
	 */
	ViewPager.OnPageChangeListener listener = new ViewPager.OnPageChangeListener() {

		boolean callHappened;

		@Override
		public void onPageSelected(int position) {
			System.out.println("On page scrolled method called");
			// Silences the previous page's sound and runs the completion check.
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
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		}

		@Override
		public void onPageScrollStateChanged(int state) {

		}
	};

	/**
	 * stopAudio first keeps a single player alive. The name is resolved as a raw resource in the
	 * app package, and when playback ends onCompletionListener calls stopAudio again.
	 */
	public void playAudio(Context context, String fileName) {
		try {
			stopAudio();
			mPlayer = MediaPlayer.create(context, context.getResources().getIdentifier(
							fileName, "raw", context.getPackageName()));
			mPlayer.setOnCompletionListener(onCompletionListener);
			mPlayer.start();
		} catch (IllegalArgumentException e1) {
			e1.printStackTrace();
			Log.e("PagerItemFragment class",
					"IllegalArgumentException while playing Audio");
		} catch (IllegalStateException e2) {
			e2.printStackTrace();
			Log.e("PagerItemFragment class",
					"IllegalStateException while playing Audio");
		}
	}

	/**
	 * Option adapter for one page; parentPagerIndex ties its rows to that page's entry in
	 * optionSelectBeanMap.
	 */
	public class MyBaseAdapter extends BaseAdapter {
		List<String> myList = new ArrayList<String>();
		int clickPosition;
		boolean isClicked = false;
		Context context;
		LayoutInflater inflater;
		String correctAnswer;
		private int parentPagerIndex;

		public MyBaseAdapter(Context context, List<String> options,
				String correctAnswer, int parentPagerIndex) {
			myList = options;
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
		public long getItemId(int position) {
			// Every row reports id 0; the click listener works from the position instead.
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			MyViewHolder mViewHolder;
			// Holder pattern: views are inflated and found once, then reused through the tag on
			// recycled rows.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.list_item108, parent,
						false);
				mViewHolder = new MyViewHolder(convertView);
				convertView.setTag(mViewHolder);
			} else {
				mViewHolder = (MyViewHolder) convertView.getTag();
			}

			mViewHolder.tvOption.setText(Html.fromHtml(myList.get(position)));
			System.out.println("Pager index "
					+ pager.getCurrentItem()
					+ ", Option index is:- " + position);

			// Recycled rows and rebuilt pages would otherwise keep stale backgrounds, so the state
			// is restored here. Only the saved index gets the right or wrong box; other rows, and
			// pages never tapped, get the default box.
			if (optionSelectBeanMap.containsKey(parentPagerIndex)) {
				OptionSelectBean beanObj = optionSelectBeanMap
						.get(parentPagerIndex);
				System.out.println("Pager index contains key "
						+ beanObj.getIndex() + ", "
						+ beanObj.isCorrectAnswer() + ", option index"
						+ position);
				if (position == beanObj.getIndex()) {
					if (beanObj.isCorrectAnswer()) {
						System.out
								.println("set correct image to checkbox "
										+ beanObj.getIndex()
										+ ", option index:- "
										+ position);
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

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		// Releases the player when the activity ends, stopping a sound that is still playing.
		if (mPlayer != null) {
			if (mPlayer.isPlaying()) {
				mPlayer.stop();
			}
			mPlayer.release();
			mPlayer = null;
		}
		super.onDestroy();
	}

	public void stopAudio() {
		// Nulling after release keeps later calls from touching a released player.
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
				MyDialog.showDialogOfRightAnswer(this, getResources()
						.getString(R.string.on_exercise_completion), true);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * When a feedback sound ends, runs stopAudio, so the completion check also follows the last
	 * answer's sound.
	 */
	public MediaPlayer.OnCompletionListener onCompletionListener = new MediaPlayer.OnCompletionListener() {

		@Override
		public void onCompletion(MediaPlayer mediaPlayer) {
			stopAudio();
		}
	};

	@Override
	public void onExerciseItemClick(int position) {

		Toast.makeText(this, "Item click " + position, Toast.LENGTH_SHORT)
				.show();
	}

	/**
	 * Replaces the action bar contents with custom_actionbar; back finishes the activity and home
	 * opens Util.showPopUpMenu.
	 */
	public void setActionBar() {
		ViewGroup actionBarView = (ViewGroup) getLayoutInflater().inflate(
				R.layout.custom_actionbar, null);
		final ActionBar actionBar = getSupportActionBar();
		actionBar.setHomeButtonEnabled(false);
		actionBar.setDisplayHomeAsUpEnabled(false);
		actionBar.setDisplayShowHomeEnabled(false);
		// Passing DISPLAY_SHOW_CUSTOM alone clears the title and home display flags.
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setCustomView(actionBarView);
		actionBar.setDisplayShowCustomEnabled(true);
		TextView tvTitle = (TextView) actionBarView.findViewById(R.id.tvTitle);
		ivBack = (ImageView) actionBarView.findViewById(R.id.ivBack);
		ivHome = (ImageView) actionBarView.findViewById(R.id.ivHome);
		ivHome.setVisibility(View.VISIBLE);
		ivBack.setVisibility(View.VISIBLE);
		ivHome.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Util.showPopUpMenu(VocabularyMainActivity.this, v);
			}
		});
		ivBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		tvTitle.setText("Vocabulary");
		// The custom view's parent is the Toolbar; zeroing its insets removes the default start
		// gap.
		Toolbar parent = (Toolbar) actionBarView.getParent();
		parent.setContentInsetsAbsolute(0, 0);
	}
}
