/*
 * Fills the Spell-O-Fun letter grid: one cell per entry of the padded cell list. Cells at the
 * underscore indexes are one-letter boxes for the pupil; every other cell shows its letter, and a
 * space leaves the cell empty. Typed letters are kept in pagerMap under the page position, so a
 * page rebuilt by the pager shows them again. A filled box turns right or wrong against the padded
 * answer, and once every box of the page is right the word is shown in a dialog.
 */
package com.com.ratnasagar.Spell_O_Fun.Adapter;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.com.ratnasagar.Spell_O_Fun.MyDialog;
import com.gamooz.rebook.gems5.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GridQuestionAdapter extends BaseAdapter {
    private List<String> chars;
    private Activity activity;
    private List<String> correctAnswers;
    private List<Integer> underscoreIndexes;
    private GridView gridView;
    private Map<Integer, String> characterMap;

    public GridQuestionAdapter(List<String> chars, Activity activity, List<String> correctAnswers,
                               List<Integer> underscoreIndexes, GridView gridView, ViewPager pager,
                               int pagerPosition, Map<Integer, Map<Integer, String>> pagerMap) {
        this.chars = chars;
        this.activity = activity;
        this.correctAnswers = correctAnswers;
        this.underscoreIndexes = underscoreIndexes;
        this.gridView = gridView;
        if (!pagerMap.containsKey(pagerPosition)) {
            pagerMap.put(pagerPosition, new HashMap<Integer, String>());
        }
        characterMap = pagerMap.get(pagerPosition);
    }

    public int getCount() {
        return chars.size();
    }

    public Object getItem(int position) {
        return chars.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        TextView cell;
        if (underscoreIndexes.contains(position)) {
            final EditText box = new EditText(activity);
            box.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
            box.setSingleLine(true);
            box.setText(characterMap.get(position));
            markBox(box, position);
            box.addTextChangedListener(new TextWatcher() {
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                public void afterTextChanged(Editable s) {
                    if (s.length() == 0) {
                        characterMap.remove(position);
                    } else {
                        characterMap.put(position, s.toString());
                    }
                    markBox(box, position);
                    checkWord();
                }
            });
            cell = box;
        } else {
            cell = new TextView(activity);
            cell.setText(chars.get(position).trim());
        }
        cell.setGravity(Gravity.CENTER);
        cell.setLayoutParams(new AbsListView.LayoutParams(gridView.getColumnWidth(), 90));
        return cell;
    }

    private boolean isRight(int index) {
        String typed = characterMap.get(index);
        return typed != null && typed.equalsIgnoreCase(correctAnswers.get(index).trim());
    }

    private void markBox(View box, int index) {
        if (!characterMap.containsKey(index)) {
            box.setBackgroundResource(R.drawable.default_ans_box);
        } else if (isRight(index)) {
            box.setBackgroundResource(R.drawable.right_ans_box);
        } else {
            box.setBackgroundResource(R.drawable.wrong_ans_box);
        }
    }

    private void checkWord() {
        for (int index : underscoreIndexes) {
            if (!isRight(index)) {
                return;
            }
        }
        String word = "";
        for (String answer : correctAnswers) {
            word += answer;
        }
        MyDialog.showDialogOfRightAnswer(activity, word.trim().replaceAll(" +", " "), false);
    }
}
