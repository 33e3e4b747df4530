/*
 * Holds one Spell-O-Fun question: its text, image and word-audio asset names, the fill lists for
 * level 1 and level 2, and the right-answer list. Only the level-1 fill list and the right answer
 * can be set from code; the other fields have only getters.
 */
package com.com.ratnasagar.Spell_O_Fun.Bean;

import java.util.List;

public class QuestionBean {
    private String questionText;
    private String qiestion_image_uri;
    private String word_audio_uri;
    /**
     * Can be replaced after loading through its setter, unlike the level-2 list.
     */
    private List<String> fillWordsListForLevel1;
    private List<String> fillWordsListForLevel2;
    /**
     * Kept as a list of strings and replaceable through setRight_answer.
     */
    private List<String> right_answer;

    public String getQuestionText() {
        return questionText;
    }

    public String getQiestion_image_uri() {
        return qiestion_image_uri;
    }

    public String getWord_audio_uri() {
        return word_audio_uri;
    }

    public List<String> getFillWordsListForLevel1() {
        return fillWordsListForLevel1;
    }

    public void setFillWordsListForLevel1(List<String> fillWordsListForLevel1) {
        this.fillWordsListForLevel1 = fillWordsListForLevel1;
    }

    public List<String> getFillWordsListForLevel2() {
        return fillWordsListForLevel2;
    }

    public List<String> getRight_answer() {
        return right_answer;
    }

    public void setRight_answer(List<String> right_answer) {
        this.right_answer = right_answer;
    }
}
