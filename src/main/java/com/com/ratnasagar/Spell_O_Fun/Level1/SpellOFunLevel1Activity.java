/*
 * Shows a list of spelling questions, one per page in a swipeable pager, with left and right
 * arrows, a word audio clip and a show-answer dialog. onCreate reads the questions as JSON from
 * shared preferences and then calls init, which attaches CustomPagerAdapter. For each page the
 * adapter pads the word's cell list with spaces so that no word is split across rows of the
 * ten-column grid, then hands the padded lists to a GridQuestionAdapter. The current page index is
 * saved to preferences on each page change and restored in onResume. A single MediaPlayer is
 * shared by all pages and is released by stopAudio on pause, on destroy, on page change, on arrow
 * clicks and before each new clip.
 */
package com.com.ratnasagar.Spell_O_Fun.Level1;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.com.ratnasagar.Spell_O_Fun.Adapter.GridQuestionAdapter;
import com.com.ratnasagar.Spell_O_Fun.Bean.QuestionBean;
import com.com.ratnasagar.Spell_O_Fun.MyDialog;
import com.com.ratnasagar.Util.MySharedPrefrence;
import com.com.ratnasagar.Util.Util;
import com.gamooz.rebook.gems5.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Level 1 screen: the questions stored in shared preferences are shown one per
 * page in a view pager.
 */
public class SpellOFunLevel1Activity extends Activity {
	List<Integer> blankSpacesIndex;
	List<QuestionBean> questionBeanList;
	private ViewPager pager;
	CustomPagerAdapter customPagerAdapter;
	/**
	 * Holds at most one live player; stopAudio releases it and sets it back to null, so any path
	 * that starts or leaves audio goes through stopAudio first.
	 */
	private MediaPlayer mPlayer;
	private LinearLayout llLeftSwipe, llRightSwipe;
	SharedPreferences sharedPreferences;

	MySharedPrefrence mySharedPrefrenceObj;

	/**
	 * One map instance is handed to every page's GridQuestionAdapter, together with that page's
	 * position.
	 */
	Map<Integer, Map<Integer, String>> pagerMap = new HashMap<Integer, Map<Integer, String>>();
	Map<Integer, String> characterMap = new HashMap<Integer, String>();

	/**
	 * To show the left and right arrows of the slider, and to set the logic on
	 * these arrows
	 */
	public void init() {
		// Must run after questionBeanList is loaded, because the adapter and both arrow checks
		// read its size. The pager starts on page 0, so the left arrow starts hidden, and with a
		// single question both arrows are hidden.
		llLeftSwipe = (LinearLayout) findViewById(R.id.llLeftSwipe);
		llRightSwipe = (LinearLayout) findViewById(R.id.llRightSwipe);

		pager = (ViewPager) findViewById(R.id.pager);
		customPagerAdapter = new CustomPagerAdapter(this, questionBeanList);
		pager.setAdapter(customPagerAdapter);
		pager.setOnPageChangeListener(listener);

		if (pager.getCurrentItem() == 0) {
			llLeftSwipe.setVisibility(View.GONE);
		} else {
			llLeftSwipe.setVisibility(View.VISIBLE);
		}

		if (pager.getCurrentItem() == questionBeanList.size() - 1) {
			llRightSwipe.setVisibility(View.GONE);
		} else {
			llRightSwipe.setVisibility(View.VISIBLE);
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		stopAudio();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Retrieving the pager index
		try {
			// Jumps without animation to the index saved by onPageSelected; if that differs from
			// the current page, onPageSelected fires again and updates the arrows.
			int pagerIndex = MySharedPrefrence
					.getshar_spellOFunPagerIndex(this);
			pager.setCurrentItem(pagerIndex, false);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void onLeftClick(View v) {

		try {
			stopAudio();
			// Moves back only when not on the first page; getCurrentItem already returns the new
			// index on the next line, so the arrow checks see the page just selected.
			if (pager.getCurrentItem() > 0) {
				pager.setCurrentItem(pager.getCurrentItem() - 1, true);
			}

			if (pager.getCurrentItem() == 0) {
				llLeftSwipe.setVisibility(View.GONE);
			} else {
				llLeftSwipe.setVisibility(View.VISIBLE);
			}

			// The right arrow is only shown here, never hidden, because stepping back from a valid
			// page cannot land on the last one.
			if (pager.getCurrentItem() < questionBeanList.size() - 1) {
				llRightSwipe.setVisibility(View.VISIBLE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	protected void onPause() {

		super.onPause();

		stopAudio();
	}

	public void onRightClick(View v) {
		try {
			stopAudio();
			// Advances only when not on the last page, mirroring onLeftClick; the left arrow is
			// only shown, since moving forward never lands on page 0.
			if (pager.getCurrentItem() < questionBeanList.size() - 1) {
				pager.setCurrentItem(pager.getCurrentItem() + 1, true);
			}

			if (pager.getCurrentItem() == questionBeanList.size() - 1) {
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
	 * Reads a text file from the assets and returns its lines joined together.
	 */
	public String ReadFromfile(String fileName) {
		// Lines are appended with no separator, so line breaks are lost. On any failure the
		// exception is swallowed and whatever text was read so far, possibly empty, is returned.
		StringBuilder returnString = new StringBuilder();
		InputStream fIn = null;
		InputStreamReader isr = null;
		BufferedReader input = null;
		try {
			fIn = getResources().getAssets().open(fileName, AssetManager.ACCESS_RANDOM);
			isr = new InputStreamReader(fIn);
			input = new BufferedReader(isr);
			String line;
			while ((line = input.readLine()) != null) {
				returnString.append(line);
			}
		} catch (Exception e) {
			e.getMessage();
		} finally {
			try {
				if (isr != null) {
					isr.close();
				}
				if (fIn != null) {
					fIn.close();
				}
				if (input != null) {
					input.close();
				}
			} catch (Exception e2) {
				e2.getMessage();
			}
		}
		return returnString.toString();
	}

	class CustomPagerAdapter extends PagerAdapter {

		Context mContext;
		LayoutInflater mLayoutInflater;
		List<QuestionBean> spellOFunQuestionList;

		public CustomPagerAdapter(Context context,
				List<QuestionBean> questionBeanList) {

			mContext = context;
			mLayoutInflater = LayoutInflater.from(mContext);
			spellOFunQuestionList = questionBeanList;
		}

		@Override
		public int getCount() {
			return spellOFunQuestionList.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// instantiateItem returns the inflated view itself as the page key, so identity
			// comparison is enough.
			return view == object;
		}

		@Override
		public View instantiateItem(ViewGroup container, final int position) {

			View itemView = mLayoutInflater.inflate(
					R.layout.camp146_pager_item1, container, false);

			try {
				// Getting the question bean object at the particular index
				// position
				QuestionBean questionBean = spellOFunQuestionList.get(position);

				// Type casting
				ImageView ivAudio = (ImageView) itemView
						.findViewById(R.id.ivAudio);
				ImageView ivQuest = (ImageView) itemView
						.findViewById(R.id.ivQuest);
				TextView tvQuest = (TextView) itemView
						.findViewById(R.id.tvQuest);
				GridView gvQuestion = (GridView) itemView
						.findViewById(R.id.gvQuestion);
				Button btnShowAnswer = (Button) itemView
						.findViewById(R.id.btnShowAnswer);

				// Setting the question text
				if (questionBean.getQuestionText() != null) {
					tvQuest.setText(questionBean.getQuestionText());
				}

				// Setting the question image
				if (questionBean.getQiestion_image_uri().length() == 0) {
					ivQuest.setVisibility(View.GONE);
				} else {
					ivQuest.setVisibility(View.VISIBLE);
					String fileFolderName = MySharedPrefrence
							.getFileFolderName(SpellOFunLevel1Activity.this);
					Drawable image = Util.getBitmapFromAsset("Gems5/557/"
							+ fileFolderName + "/"
							+ questionBean.getQiestion_image_uri(),
							SpellOFunLevel1Activity.this);
					ivQuest.setImageDrawable(image);
				}

				// Set height and width of the grid cell
				int screenWidth = getScreenWidth();

				// The grid has ten columns: a 1080-pixel-wide screen gives 1080 / 10 - 5 = 103
				// pixels per cell.
				int columnWidth = (screenWidth / 10) - 5;

				List<String> correctAnswersList = new LinkedList<String>();

				// With " " as the search string, indexOfAll never reads its third argument, so
				// passing the still-empty answer list here is harmless.
				List<Integer> spaceIndexsList = indexOfAll(" ",
						questionBean.getFillWordsListForLevel1(),
						correctAnswersList);

				List<String> rightWordList = questionBean.getRight_answer();
				List<String> spellOFunCharList = new LinkedList<String>();

				// A word list with no spaces takes the else branch; its loop then never runs and
				// the lists come back as unchanged copies.
				if (spaceIndexsList.size() == 1) {
					QuestionBean beanObj = computeForOneSpce(spaceIndexsList,
							questionBean.getFillWordsListForLevel1(),
							rightWordList);
					correctAnswersList.addAll(beanObj.getRight_answer());
					spellOFunCharList
							.addAll(beanObj.getFillWordsListForLevel1());
				} else {
					QuestionBean beanObj = computeForMoreThanOneSpace(
							spaceIndexsList,
							questionBean.getFillWordsListForLevel1(),
							rightWordList);
					correctAnswersList.addAll(beanObj.getRight_answer());
					spellOFunCharList
							.addAll(beanObj.getFillWordsListForLevel1());
				}

				// This is the size before padding. Short words are centred: 5 cells of 103 pixels
				// on a 1080-pixel screen give (1080 - 515) / 2 = 282 pixels of left padding.
				int listSize = questionBean.getFillWordsListForLevel1().size();

				if (listSize < 10) {
					int leftPadding = (screenWidth - (columnWidth * listSize)) / 2;
					if (leftPadding > 0) {
						gvQuestion.setColumnWidth(columnWidth);
						gvQuestion.setPadding(leftPadding, 1, 0, 0);
						gvQuestion.setHorizontalSpacing(3);
						gvQuestion.setStretchMode(GridView.NO_STRETCH);
					} else {
						gvQuestion.setColumnWidth(columnWidth);
						gvQuestion.setStretchMode(GridView.NO_STRETCH);
						gvQuestion.setPadding(1, 1, 0, 0);
						gvQuestion.setHorizontalSpacing(3);
					}
				} else {
					gvQuestion.setColumnWidth(columnWidth);
					gvQuestion.setStretchMode(GridView.NO_STRETCH);
					gvQuestion.setPadding(1, 1, 0, 0);
					gvQuestion.setHorizontalSpacing(3);
				}

				List<Integer> underscorIndesList = new ArrayList<Integer>();
				// Collects the underscore cells whose padded answer holds only letters, digits or
				// spaces. Both lists are padded identically, so their indexes line up.
				underscorIndesList.addAll(indexOfAll("_", spellOFunCharList,
						correctAnswersList));

				// Row count is the padded cell count divided by ten and rounded up, at 100 pixels
				// per row: 26 cells give 3 rows and a height of 300.
				int totalHeight = correctAnswersList.size() / 10;

				if (correctAnswersList.size() % 10 != 0) {
					++totalHeight;
				}

				ViewGroup.LayoutParams params = gvQuestion.getLayoutParams();
				params.height = totalHeight * 100;

				GridQuestionAdapter gridQuestionAdapter = new GridQuestionAdapter(
						spellOFunCharList, SpellOFunLevel1Activity.this,
						correctAnswersList, underscorIndesList, gvQuestion,
						pager, position, pagerMap);
				gvQuestion.setAdapter(gridQuestionAdapter);
				final String audioUri = questionBean.getWord_audio_uri();

				String answer = "";
				// The dialog answer joins the unpadded right-answer pieces, so padding spaces
				// never appear in it.
				for (int i = 0; i < questionBean.getRight_answer().size(); i++) {
					answer = answer + questionBean.getRight_answer().get(i);
				}

				final String correctAnswer = answer;

				ivAudio.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						// Releases any clip still playing, from this or another page, before a new
						// player is created.
						stopAudio();
						try {
							mPlayer = new MediaPlayer();
							String fileFolderName = MySharedPrefrence
									.getFileFolderName(SpellOFunLevel1Activity.this);
							AssetFileDescriptor descriptor = getAssets()
									.openFd("Gems5/557/" + fileFolderName + "/"
											+ audioUri);

							mPlayer.setDataSource(
									descriptor.getFileDescriptor(),
									descriptor.getStartOffset(),
									descriptor.getLength());
							// The player no longer needs the descriptor once setDataSource
							// returns, so it is closed before playback.
							descriptor.close();

							mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

								@Override
								public void onCompletion(MediaPlayer mp) {
									// Releasing on completion means a later click or page change
									// finds mPlayer null and does nothing.
									stopAudio();
								}
							});

							// prepare is synchronous, so start runs only once the asset is ready;
							// any failure is caught and no sound plays.
							mPlayer.prepare();
							mPlayer.start();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});

				btnShowAnswer.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						MyDialog.showDialogOfRightAnswer(
								SpellOFunLevel1Activity.this, correctAnswer,
								false);
					}
				});
			} catch (Exception e) {
				e.printStackTrace();
			}

			// The view is added even if filling it failed above, so every position the pager asks
			// for has a page to show and later destroy.
			container.addView(itemView, ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);

			return itemView;
		}

		/**
		 * Walks the spaces in order and pushes the following word to the next row when it would
		 * not fit in the current one but would fit in a full row. Example: 20 cells with spaces at
		 * 3 and 12. The first space gets padding 9 - 3 = 6, and the next word has 12 - 4 = 8
		 * cells, more than 6, so six spaces go in at 4 to 9. The second space is then at 18 with
		 * row end 19; one space goes in because the 7 remaining cells exceed 1.
		 */
		QuestionBean computeForMoreThanOneSpace(List<Integer> spaceIndexList,
				List<String> allCharacters, List<String> sourceRightWords) {

			List<String> spellOFunCharList = new LinkedList<String>();
			List<String> rightWordList = new LinkedList<String>();
			spellOFunCharList.addAll(allCharacters);
			rightWordList.addAll(sourceRightWords);

			QuestionBean beanObj = new QuestionBean();
			int lastIncrementValue = 0;
			try {

				for (int i = 0; i < spaceIndexList.size(); i++) {

					// Earlier insertions shift every later position, so the stored index is offset
					// by the number of spaces inserted so far.
					int index = spaceIndexList.get(i) + lastIncrementValue;
					int valueMultipleOf = 1;
					// Finds the last index of the row holding this space: the first value of m *
					// 10 - 1 that is at least index, e.g. 18 gives 19.
					while (true) {

						if ((valueMultipleOf * 10 - 1) < index) {
							++valueMultipleOf;
						} else {
							break;
						}
					}

					// A space already in a row's last cell needs no padding, since the next word
					// starts a new row anyway.
					if (index != (valueMultipleOf * 10 - 1)) {

						if (i < (spaceIndexList.size() - 1)) {

							int j = spaceIndexList.get(i + 1);
							j = j + lastIncrementValue;
							// Number of cells in the word between this space and the next one.
							int size = j - (index + 1);

							if (size <= 10) {

								int lastIndex = (valueMultipleOf * 10 - 1);
								int padding = lastIndex - index;

								// Pads only when the word overflows the current row; a word longer
								// than ten cells is left to wrap.
								if (size > padding) {
									int starIndex = index + 1;
									for (int k = 0; k < padding; k++) {
										lastIncrementValue++;
										spellOFunCharList.add(starIndex, " ");
										rightWordList.add(starIndex, " ");
										starIndex = starIndex + 1;
									}
								}
							}
						} else {

							// For the last space, the word runs to the end of the list, so its
							// length is the cells remaining after the space.
							int size = spellOFunCharList.size();
							int diff = size - (index + 1);
							if (diff <= 10) {
								int lastIndex = (valueMultipleOf * 10 - 1);
								int padding = lastIndex - index;

								if (diff > padding) {
									int starIndex = index + 1;
									for (int k = 0; k < padding; k++) {
										spellOFunCharList.add(starIndex, " ");
										rightWordList.add(starIndex, " ");
										starIndex = starIndex + 1;
									}
								}
							}
						}
					}

				}

			} catch (Exception e) {
				e.printStackTrace();
			}

			beanObj.setFillWordsListForLevel1(spellOFunCharList);
			beanObj.setRight_answer(rightWordList);

			return beanObj;
		}

		/**
		 * Same rule as computeForMoreThanOneSpace for a single space. Example: 14 cells with the
		 * space at 5 give row end 9, padding 4 and 8 cells after the space; 8 exceeds 4, so spaces
		 * go in at 6 to 9 and the second word starts at 10.
		 */
		QuestionBean computeForOneSpce(List<Integer> spaceIndexList,
				List<String> allCharacters, List<String> sourceRightWords) {

			List<String> spellOFunCharList = new LinkedList<String>();
			List<String> rightWordList = new LinkedList<String>();
			spellOFunCharList.addAll(allCharacters);
			rightWordList.addAll(sourceRightWords);

			QuestionBean beanObj = new QuestionBean();

			try {

				// The caller routes here only when exactly one space was found, so element 0
				// exists.
				int spaceIndex = spaceIndexList.get(0);
				int valueMultipleOf = 1;
				while (true) {

					if ((valueMultipleOf * 10 - 1) < spaceIndex) {
						++valueMultipleOf;
					} else {
						break;
					}
				}

				if (spaceIndex != (valueMultipleOf * 10 - 1)) {

					int size = spellOFunCharList.size();
					int diff = size - (spaceIndex + 1);

					if (diff <= 10) {

						int lastIndex = (valueMultipleOf * 10 - 1);
						int padding = lastIndex - spaceIndex;
						if (padding == 0) {
							beanObj.setFillWordsListForLevel1(spellOFunCharList);
							beanObj.setRight_answer(rightWordList);
							return beanObj;
						}

						// The rest of the word fits before the row ends, so nothing is inserted.
						if (diff <= padding) {
							beanObj.setFillWordsListForLevel1(spellOFunCharList);
							beanObj.setRight_answer(rightWordList);
							return beanObj;
						}

						int starIndex = spaceIndex + 1;
						for (int k = 0; k < padding; k++) {
							spellOFunCharList.add(starIndex, " ");
							rightWordList.add(starIndex, " ");
							starIndex = starIndex + 1;
						}
					}
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
			beanObj.setFillWordsListForLevel1(spellOFunCharList);
			beanObj.setRight_answer(rightWordList);

			return beanObj;
		}

		public int getScreenWidth() {

			// Display width in pixels, which drives the column width and the centring.
			@SuppressWarnings("deprecation")
			Display mDisplay = getWindowManager().getDefaultDisplay();

			@SuppressWarnings("deprecation")
			final int width = mDisplay.getWidth();

			return width;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {

			// Each page's view is its own key, so removing it undoes instantiateItem.
			container.removeView((View) object);
		}

		private class ViewHolder {
			ImageView ivAudio;
			ImageView ivQuest;
			TextView tvQuest;
			GridView gvQuestion;
			Button btnShowAnswer;
		}

		/**
		 * Returns the positions whose cell equals str, ignoring case. For "_" a position also
		 * needs an answer with no character outside letters, digits and space, so correctAnswer
		 * must be at least as long as chars.
		 */
		ArrayList<Integer> indexOfAll(String str, List<String> chars,
				List<String> correctAnswer) {
			ArrayList<Integer> indexList = new ArrayList<Integer>();
			for (int i = 0; i < chars.size(); i++) {

				if (str.equalsIgnoreCase("_")) {

					// The pattern finds any character that is not a letter, digit or space; b is
					// true when the answer at that cell contains one.
					Pattern p = Pattern.compile("[^a-z0-9 ]",
							Pattern.CASE_INSENSITIVE);
					Matcher m = p.matcher(correctAnswer.get(i));
					boolean b = m.find();

					if (str.equalsIgnoreCase(chars.get(i)) && !b) {
						indexList.add(i);
					}
				} else {
					if (str.equalsIgnoreCase(chars.get(i))) {
						indexList.add(i);
					}
				}
			}
			return indexList;
		}

	}

	/**
	 * Loads the question list from shared preferences and sets up the pager.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The preference key must hold a JSON array of questions. If it is absent, Gson returns
		// null and init fails on the list size.
		super.onCreate(savedInstanceState);

		setContentView(R.layout.camp146_activity_screen);

		mySharedPrefrenceObj = new MySharedPrefrence(this);
		sharedPreferences = getSharedPreferences(
				MySharedPrefrence.SharedPrefrenceName, MODE_PRIVATE);
		// set the gson object
		Gson gson = new Gson();
		// get the json string from shared preferences
		String json = sharedPreferences.getString(
				MySharedPrefrence.shar_spellOFunKey, null);
		// Convert the List of JSON strings to Java objects
		questionBeanList = gson.fromJson(json,
				new TypeToken<List<QuestionBean>>() {
				}.getType());

		init();
	}

	/**
	 * Every page change, by swipe or arrow, stops audio, hides the keyboard, recomputes both
	 * arrows and saves the index for onResume.
	 */
	ViewPager.OnPageChangeListener listener = new ViewPager.OnPageChangeListener() {

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int position) {

			stopAudio();
			hideKeyboard();

			if (pager.getCurrentItem() == 0) {
				llLeftSwipe.setVisibility(View.GONE);
			} else {
				llLeftSwipe.setVisibility(View.VISIBLE);
			}

			if (pager.getCurrentItem() == questionBeanList.size() - 1) {
				llRightSwipe.setVisibility(View.GONE);
			} else {
				llRightSwipe.setVisibility(View.VISIBLE);
			}
			// Saving the pager index
			MySharedPrefrence.setshar_spellOFunPagerIndex(
					SpellOFunLevel1Activity.this, pager.getCurrentItem());
		}
	};

	public void hideKeyboard() {
		InputMethodManager inputMethodManager = (InputMethodManager) this
				.getSystemService(Activity.INPUT_METHOD_SERVICE);
		// The decor view's token lets the keyboard be hidden whichever field on the page had
		// focus.
		inputMethodManager.hideSoftInputFromWindow(this.getWindow()
				.getDecorView().getWindowToken(), 0);
	}

	/**
	 * Safe to call repeatedly: after the first call mPlayer is null and later calls do nothing.
	 */
	public void stopAudio() {
		if (mPlayer != null) {
			if (mPlayer.isPlaying()) {
				mPlayer.stop();
			}
			mPlayer.release();
			mPlayer = null;
		}
	}
}
