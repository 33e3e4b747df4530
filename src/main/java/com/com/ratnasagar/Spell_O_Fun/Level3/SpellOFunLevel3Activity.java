/*
 * Shows spelling questions one per page in a ViewPager: the question list is read as JSON from
 * shared preferences in onCreate, and the inner pager adapter builds each page with a prompt, an
 * optional image, an audio button, a show-answer button and a 10-column letter grid. The answer's
 * letters and digits are masked to underscores, and where a word would straddle two grid rows,
 * padding spaces are inserted so it starts on a new row. The arrow buttons and the page-change
 * listener read the pager's current item to hide the arrow at either end. The selected index is
 * saved to shared preferences and restored in onResume. A single MediaPlayer field serves every
 * page and is stopped, if playing, on page change, arrow click and pause.
 */
package com.com.ratnasagar.Spell_O_Fun.Level3;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SpellOFunLevel3Activity extends Activity {

	/**
	 * Player for the word audio; each audio tap creates a new one, and stopAudio sets it back to
	 * null once it is released.
	 */
	private MediaPlayer mPlayer;
	private ViewPager pager;
	private LinearLayout llRightSwipe, llLeftSwipe;

	MySharedPrefrence mySharedPrefrenceObj;
	SharedPreferences sharedPreferences;
	CustomPagerAdapter customPagerAdapter;
	List<QuestionBean> questionBeanList;
	/**
	 * The same map instance is handed to each page's GridQuestionAdapter together with that page's
	 * position.
	 */
	Map<Integer, Map<Integer, String>> pagerMap = new HashMap<>();
	Map<Integer, String> characterMap = new HashMap<>();
	List<Integer> blankSpacesIndex;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.camp146_activity_screen);

		mySharedPrefrenceObj = new MySharedPrefrence(this);
		sharedPreferences = getSharedPreferences(MySharedPrefrence.SharedPrefrenceName,
				MODE_PRIVATE);
		Gson gson = new Gson();
		// Null is the default when the key is missing; the TypeToken lets Gson rebuild the
		// elements as QuestionBean objects rather than generic maps.
		String jsonText = sharedPreferences.getString(MySharedPrefrence.shar_spellOFunKey, null);
		questionBeanList = gson.fromJson(jsonText, new TypeToken<List<QuestionBean>>() {
		}.getType());
		// init builds the adapter from questionBeanList, so it must run after the list is parsed.
		init();
	}

	public void init()
	{
		//For right and left swipe

		llLeftSwipe=(LinearLayout)findViewById(R.id.llLeftSwipe);
		llRightSwipe=(LinearLayout)findViewById(R.id.llRightSwipe);

		//For pager
		pager = (ViewPager) findViewById(R.id.pager);
		customPagerAdapter = new CustomPagerAdapter(this, questionBeanList);
		pager.setAdapter(customPagerAdapter);

		pager.setOnPageChangeListener(listener);

		// Right after setAdapter the pager is on item 0, so the left arrow starts hidden; the
		// right arrow starts hidden only when there is a single question.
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

	ViewPager.OnPageChangeListener listener = new ViewPager.OnPageChangeListener() {

		@Override
		public void onPageSelected(int position) {
			// Audio from the page being left is stopped and the keyboard dismissed before the
			// arrows are refreshed for the new page.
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

			// Saving the index here is what lets onResume return to this page.
			mySharedPrefrenceObj.setshar_spellOFunPagerIndex(SpellOFunLevel3Activity.this,pager.getCurrentItem());
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		}

		@Override
		public void onPageScrollStateChanged(int state) {

		}
	};

		/*
	 * This method stops the audio player if it is playing, and releases it.
	 */
		public void stopAudio(){
			 if (mPlayer != null) {
					if (mPlayer.isPlaying()) {
						mPlayer.stop();
					}
					mPlayer.release();
					mPlayer = null;
				}
		  }

		/*
		 * this method hide the keyboard
		 * */
		public void hideKeyboard()
		{
			InputMethodManager imm=(InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
			// The decor view's window token is used so the keyboard is hidden whichever view holds
			// focus.
			imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
		}

		@Override
		protected void onResume() {
			super.onResume();
			try
			{
				// Restores the page saved by onPageSelected; passing false jumps there without a
				// scroll animation.
				int position=mySharedPrefrenceObj.getshar_spellOFunPagerIndex(SpellOFunLevel3Activity.this);
				pager.setCurrentItem(position, false);
			}catch (Exception e)
			{
				e.printStackTrace();
			}
		}

		/*
	     * This method called when we click on left button
	     * */
		public void onLeftClick(View view)
		{
			try
			{
				stopAudio();
				// The guard keeps the index at 0 or above; the right arrow is only ever shown
				// here, since a step back cannot land on the last page.
				if(pager.getCurrentItem() > 0){
					pager.setCurrentItem(pager.getCurrentItem()-1,true);
				}

				if (pager.getCurrentItem() == 0) {
					llLeftSwipe.setVisibility(View.GONE);
				} else {
					llLeftSwipe.setVisibility(View.VISIBLE);
				}

				if (pager.getCurrentItem() < questionBeanList.size()-1) {
					llRightSwipe.setVisibility(View.VISIBLE);
				}
			}catch(Exception e)
			{
				e.printStackTrace();
			}
		}

		/*
		 * This method called when we click on right button
		 * */
		public void onRightClick(View view)
		{
			try
			{
				stopAudio();
				// The guard keeps the index below the question count; the left arrow is only ever
				// shown here, since a step forward cannot land on page 0.
				if(pager.getCurrentItem() < questionBeanList.size()-1){
					pager.setCurrentItem(pager.getCurrentItem()+1,true);
				}

				if (pager.getCurrentItem() == questionBeanList.size()-1) {
					llRightSwipe.setVisibility(View.GONE);
				} else {
					llRightSwipe.setVisibility(View.VISIBLE);
				}

				if(pager.getCurrentItem() >0){
					llLeftSwipe.setVisibility(View.VISIBLE);
				}
			}catch(Exception e)
			{
				e.printStackTrace();
			}
		}

		@Override
		protected void onPause() {
			super.onPause();
			stopAudio();
		}

	/**
	 * Builds one page per QuestionBean; isViewFromObject works because instantiateItem returns the
	 * inflated view itself as the page key, and destroyItem removes that same view.
	 */
	class CustomPagerAdapter extends PagerAdapter {

		Context mContext;
		LayoutInflater mLayoutInflater;
		List<QuestionBean> spellOFunQuestionList;

		@Override
		public int getCount() {
			return spellOFunQuestionList.size();
		}

		public CustomPagerAdapter(Context context, List<QuestionBean> questionList) {
			mContext = context;
			mLayoutInflater = LayoutInflater.from(mContext);
			this.spellOFunQuestionList = questionList;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;

		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);

		}

		@Override
		public View instantiateItem(ViewGroup container, final int position) {
			View itemView = mLayoutInflater.inflate(R.layout.camp146_pager_item1, container, false);


			try {
				// All page setup sits inside this try, so a failing question still leaves a partly
				// filled page that is added to the container below.
				final QuestionBean questionBean = spellOFunQuestionList.get(position);

				ImageView ivAudio = (ImageView) itemView.findViewById(R.id.ivAudio);
				ImageView ivQuest = (ImageView) itemView.findViewById(R.id.ivQuest);
				TextView tvQuest = (TextView) itemView.findViewById(R.id.tvQuest);
				GridView gvQuestion = (GridView) itemView.findViewById(R.id.gvQuestion);
				Button btnShowAnswer = (Button) itemView.findViewById(R.id.btnShowAnswer);

				if(questionBean.getQuestionText()!=null)
				{
					tvQuest.setText(questionBean.getQuestionText());
				}

				// An empty image name hides the image; otherwise the image is loaded from assets
				// under Gems5/557/ plus the folder name stored in preferences.
				if (questionBean.getQiestion_image_uri().length()==0)
				{
					ivQuest.setVisibility(View.GONE);
				}else
				{
					ivQuest.setVisibility(View.VISIBLE);
					String fileFolderName=MySharedPrefrence.getFileFolderName(SpellOFunLevel3Activity.this);
					Drawable mDrawable = Util.getBitmapFromAsset("Gems5/557/" + fileFolderName + "/" + questionBean
							.getQiestion_image_uri(), SpellOFunLevel3Activity.this);
					ivQuest.setImageDrawable(mDrawable);
				}

				// Grid View
				final int columnGrid = 10;
				Display mDisplay = SpellOFunLevel3Activity.this.getWindowManager().getDefaultDisplay();
				int width = mDisplay.getWidth();
				// Ten cells per row: on a 1080 px wide display each column is 1080 / 10 - 5 = 103
				// px.
				int columnWidth=width/columnGrid - 5;

				// right_answer holds one entry per grid cell; indexes of " " entries mark the
				// breaks between words.
				List<Integer> spaceIndexsList=indexOfAll(" ",questionBean.getRight_answer());
				List<String> rightWordList=questionBean.getRight_answer();
				List<String> spellOFunCharList=new LinkedList<>();
				List<String> correctAnswersList = new LinkedList<>();

				// Exactly one space goes to computeForOneSpce; zero or several go to
				// computeForMoreThanOneSpace, whose loop does nothing for zero spaces, so the
				// answer comes back as an unchanged copy.
				if(spaceIndexsList.size()==1)
				{
					QuestionBean beanObj= computeForOneSpce(spaceIndexsList,rightWordList);
					correctAnswersList.addAll(beanObj.getRight_answer());
				}else
				{
					QuestionBean beanObj=computeForMoreThanOneSpace(spaceIndexsList,rightWordList);
					correctAnswersList.addAll(beanObj.getRight_answer());
				}

				if(questionBean.getFillWordsListForLevel2().size()<columnGrid)
				{
					// Fewer than ten cells fit in one row, so left padding centres them: 6 cells
					// of 103 px on 1080 px gives (1080 - 618) / 2 = 231 px. The count used is the
					// fill-words list size, not the padded answer size.
					int alignToCenter=(width-(columnWidth*questionBean.getFillWordsListForLevel2().size()))/2;
					if(alignToCenter > 0)
					{
						gvQuestion.setColumnWidth(columnWidth);
						gvQuestion.setPadding(alignToCenter, 1, 0, 0);
						gvQuestion.setHorizontalSpacing(3);
						gvQuestion.setStretchMode(GridView.NO_STRETCH);
					}else
					{
						gvQuestion.setColumnWidth(columnWidth);
						gvQuestion.setStretchMode(GridView.NO_STRETCH);
						gvQuestion.setPadding(1, 1, 0, 0);
						gvQuestion.setHorizontalSpacing(3);
					}
				}else
				{
					gvQuestion.setColumnWidth(columnWidth);
					gvQuestion.setStretchMode(GridView.NO_STRETCH);
					gvQuestion.setPadding(1, 1, 0, 0);
					gvQuestion.setHorizontalSpacing(3);
				}

				// replace letters and digits with underscores, keep spaces and special chars
				spellOFunCharList.addAll(makeAllWordsUnderscore(correctAnswersList));

				List<Integer> underscorIndesList=new ArrayList<>();
				// Positions holding "_" are the cells the learner must fill; spaces and other
				// characters keep their places.
				underscorIndesList.addAll(indexOfAll("_", spellOFunCharList));
				System.out.println("List size is:- " + correctAnswersList.size());

				// Count number of grid rows needed in grid view

		 int number_of_rows;
		 // The row count is the ceiling of cells / 10: 23 cells gives 2 remainder 3, so 3 rows and
		 // a grid height of 300 px.
		 number_of_rows= correctAnswersList.size()/columnGrid;
			if(correctAnswersList.size()%columnGrid !=0)
			{
				number_of_rows++;
			}
			ViewGroup.LayoutParams lp = gvQuestion.getLayoutParams();
			lp.height=number_of_rows*100;
			System.out.println("Grid view height is:- "+number_of_rows*63);

			// The adapter gets the masked list, the padded answer, the blank positions, the pager,
			// this page's position and the activity-wide pagerMap.
			GridQuestionAdapter gridQuestionAdapter=new GridQuestionAdapter(spellOFunCharList, SpellOFunLevel3Activity.this, correctAnswersList, underscorIndesList, gvQuestion,pager,position,pagerMap);
				gvQuestion.setAdapter(gridQuestionAdapter);

				final String audioUri=questionBean.getWord_audio_uri();
				String answer="";
				// The show-answer text joins the original right_answer entries, so padding spaces
				// added for the grid are left out.
				for(int wordIndex=0;wordIndex<questionBean.getRight_answer().size();wordIndex++)
				 {
					 answer+=questionBean.getRight_answer().get(wordIndex);
				 }

				final String correctAnswer=answer;
				ivAudio.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						try
						{
							// stopAudio releases the last player first; assigning the new one to
							// the shared field is what lets stopAudio reach it. The asset is read
							// through its descriptor with offset and length because it is stored
							// inside the package file.
							stopAudio();
							mPlayer = new MediaPlayer();
							String fileFolderName=MySharedPrefrence.getFileFolderName(SpellOFunLevel3Activity.this);
							AssetFileDescriptor afd = SpellOFunLevel3Activity.this.getAssets().openFd("Gems5/557/" + fileFolderName + "/" + audioUri);
							mPlayer.setDataSource(afd.getFileDescriptor(),afd.getStartOffset(),afd.getLength());
							afd.close();

							mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

								@Override
								public void onCompletion(MediaPlayer arg0) {
								}
							});

							// prepare is synchronous, so start runs only once the data source is
							// ready.
							mPlayer.prepare();
							mPlayer.start();
						}catch(Exception e)
						{
							e.printStackTrace();
						}
					}
				});


				btnShowAnswer.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						MyDialog.showDialogOfRightAnswer(
								SpellOFunLevel3Activity.this,correctAnswer,false);
					}
				});

			} catch (Exception e) {
				e.printStackTrace();
			}

			// PagerAdapter requires the page to be added to the container before it is returned.
			container.addView(itemView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
			return itemView;
		}

       /**
        * Works on a copy of the list. For each space it finds the last index of the grid row
        * holding it. When the following word fits in one row but not in the cells left on this
        * row, it inserts that many spaces after the space so the word starts the next row.
        * Example: THE BIG ELEPHANT has spaces at 3 and 7; ELEPHANT needs 8 cells but only 2 remain
        * after index 7, so two spaces are inserted and the word starts at 10.
        */
       QuestionBean computeForMoreThanOneSpace(List<Integer> spaceIndexList,List<String> sourceRightWords)
	   {
		   List<String> rightWordList=new LinkedList<>();
		   rightWordList.addAll(sourceRightWords);
		   int notArrangedInGridSize,listSize;
		   QuestionBean beanObj=new QuestionBean();
		   try
		   {
		   int columnGrid = 10;
		   int lastIncrementValue=0;
		   for(int i=0;i<spaceIndexList.size();i++)
		   {
			   int multipleOf=1;
			   // Earlier padding shifts every later position, so stored space indexes are
			   // corrected by lastIncrementValue: after 2 inserted spaces, a space first found at
			   // 12 now sits at 14.
			   int firstSpaceIndex=spaceIndexList.get(i)+lastIncrementValue;
			   // multipleOf ends as the smallest row number whose last index, multipleOf * 10 - 1,
			   // is at or after the space: index 13 gives 2, row end 19.
			   while((multipleOf*columnGrid) -1 < firstSpaceIndex)
			   {
				   multipleOf++;
			   }

			   // space already sits in the last column of a row
			   if(firstSpaceIndex==((multipleOf*columnGrid) -1))
			   {
				   continue;
			   }else
			   {
				   if(i<spaceIndexList.size()-1)
				   {
					   int secondSpaceIndex=spaceIndexList.get(i+1);
					   secondSpaceIndex+= lastIncrementValue;
					   // listSize is the length of the word between this space and the next one.
					   listSize=secondSpaceIndex - (firstSpaceIndex+1);
					   // A word longer than ten cells is left alone, since no padding can keep it
					   // in one row.
					   if(listSize <=columnGrid)
					   {
						   notArrangedInGridSize=(multipleOf*columnGrid)-1-(firstSpaceIndex);
						   // pad the row with spaces so the next word starts on a new row
						   if(listSize > notArrangedInGridSize)
						   {
							   int startIndex=firstSpaceIndex+1;
							   for(int index=0;index<notArrangedInGridSize;index++)
							   {
								   lastIncrementValue++;
								   rightWordList.add(startIndex, " ");
								   startIndex++;
							   }
						   }
					   }
				   }else
				   {
					   // The last word runs to the end of the list, and no later space needs its
					   // index corrected, so lastIncrementValue is not updated here.
					   listSize=rightWordList.size()-(firstSpaceIndex+1);
					   if(listSize<=columnGrid)
					   {
						   notArrangedInGridSize=(multipleOf*columnGrid)-1-(firstSpaceIndex);
						   if(listSize > notArrangedInGridSize)
						   {
                             int startIndex=firstSpaceIndex+1;
							   for(int index=0;index<notArrangedInGridSize;index++)
							   {
								   rightWordList.add(startIndex, " ");
								   startIndex++;
							   }
						   }
					   }
				   }
			   }

		   }
			   }catch (Exception e)
			   {
				   e.printStackTrace();
			   }

		   // Both fields hold the padded list; the caller reads only getRight_answer.
		   beanObj.setFillWordsListForLevel1(rightWordList);
		   beanObj.setRight_answer(rightWordList);
		   return beanObj;
	   }

        /**
         * Applies the same row-break rule to a single space. In RAINY WEATHER the space is at 5,
         * leaving cells 6 to 9; WEATHER needs 7 cells, so four spaces are inserted from index 6
         * and W lands at 10. In SCHOOL BAG the space is at 6 and BAG needs exactly the 3 cells
         * left, so the copy is returned unchanged.
         */
        QuestionBean computeForOneSpce(List<Integer> spaceIndexList,List<String> sourceRightWords) {
		   List<String> rightWordList=new LinkedList<>();
		   rightWordList.addAll(sourceRightWords);
		   int notArrangedInGridSize;
		   QuestionBean beanObj=new QuestionBean();
		   try
		   {
			   int columnGrid = 10;
			   int spaceIndex=spaceIndexList.get(0);
			   int multipleOf=1;
			   while((multipleOf*columnGrid)-1 < spaceIndex)
			   {
				   multipleOf++;
			   }
			   // A space in the last column of a row already pushes the next word onto a new row.
			   if(spaceIndex !=   ((multipleOf*columnGrid)-1))
			   {
				   int listSize=rightWordList.size()-(spaceIndex+1);
				   if(listSize<=columnGrid)
				   {
					   notArrangedInGridSize=(multipleOf*columnGrid)-1- (spaceIndex);
					   if(notArrangedInGridSize==0)
					   {
						   beanObj.setFillWordsListForLevel1(rightWordList);
						   beanObj.setRight_answer(rightWordList);
						   return beanObj;
					   }
					   if(listSize<=notArrangedInGridSize)
					   {
						   beanObj.setFillWordsListForLevel1(rightWordList);
						   beanObj.setRight_answer(rightWordList);
						   return beanObj;
					   }else
					   {
						   // pad the row with spaces so the second word starts on a new row
						   int startIndex=spaceIndex+1;
						   for(int index=0;index<notArrangedInGridSize;index++)
						   {
							   rightWordList.add(startIndex, " ");
							   startIndex++;
						   }
					   }
				   }
			   }
		   }catch (Exception e)
		   {
			   e.printStackTrace();
		   }
		   beanObj.setFillWordsListForLevel1(rightWordList);
		   beanObj.setRight_answer(rightWordList);
		   return beanObj;
	   }

		private class ViewHolder {
			Button btnShowAnswer;
			ImageView ivAudio, ivQuest;
			TextView tvQuest;
			GridView gvQuestion;


		}


		/*
	     *  This method returns the device width
	     * */

		public int getScreenWidth()
		{
			// Uses the same width source that instantiateItem uses for the column width.
			Display mDisplay = SpellOFunLevel3Activity.this.getWindowManager().getDefaultDisplay();
			int width = mDisplay.getWidth();
			return width;
		}
		/*
		 * this method finds all occurrences of a string in a list
		 *
		 * @param obj
		 * string to search for, compared ignoring case
		 *
		 * @param list
		 * list to search in
		 * 
		 * @return return list of index of all occurrences
		 * */
		ArrayList<Integer> indexOfAll(String obj,List<String> list){
			// Compares entries ignoring case and returns an empty list when nothing matches;
			// instantiateItem uses the size of this result to pick the spacing routine.
			ArrayList<Integer> indexList = new ArrayList<Integer>();
		    for (int i = 0; i <list.size(); i++)
		        if(obj.equalsIgnoreCase(list.get(i)))
		            indexList.add(i);
		    return indexList;
		}

		/*
		 * this method returns a copy of the list with every letter or digit replaced by an underscore
		 */
		List<String> makeAllWordsUnderscore(List<String> list){
			List<String> newUnderscroeList=new LinkedList<>();
			newUnderscroeList.addAll(list);
			
			try
			{
				
				for(int index=0;index < list.size();index++)
				{
					// The pattern matches any character other than a letter, digit or space. An
					// entry with no such character that is not exactly " " becomes "_", so "a" and
					// "7" are masked while "-" and " " stay.
					String regex="[^a-z0-9 ]";
					Pattern p= Pattern.compile(regex,Pattern.CASE_INSENSITIVE);
				
	            Matcher m=p.matcher(newUnderscroeList.get(index));
				boolean b=m.find();
				if(!newUnderscroeList.get(index).equalsIgnoreCase(" ") && !b)
				{
					newUnderscroeList.set(index,"_");
				}
			}
			}catch (Exception e)
			{
				e.printStackTrace();
			}
		
			return newUnderscroeList;
		}

}
}
