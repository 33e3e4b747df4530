/*
 * Holds one quiz question: its number, rubric, text, image flag and reference, option texts and
 * right answer. Every field except the option list is a string. Fields are only set and read;
 * nothing here checks that the right answer is one of the options.
 */
package com.com.ratnasagar.bean;

import java.util.List;

public class QuestionBean {
    private String question_no;
    private String rubric;
    private String question;
    /**
     * Kept as text rather than a boolean, so callers compare its value as a string.
     */
    private String have_image;
    private String imageUri;
    private List<String> optionList;
    private String right_answer;

    public String getQuestion_no() {
        return question_no;
    }

    public void setQuestion_no(String question_no) {
        this.question_no = question_no;
    }

    public String getRubric() {
        return rubric;
    }

    public void setRubric(String rubric) {
        this.rubric = rubric;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getHave_image() {
        return have_image;
    }

    public void setHave_image(String have_image) {
        this.have_image = have_image;
    }

    public String getImageUri() {
        return imageUri;
    }

    public void setImageUri(String imageUri) {
        this.imageUri = imageUri;
    }

    public List<String> getOptionList() {
        return optionList;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show through getOptionList.
     */
    public void setOptionList(List<String> optionList) {
        this.optionList = optionList;
    }

    public String getRight_answer() {
        return right_answer;
    }

    public void setRight_answer(String right_answer) {
        this.right_answer = right_answer;
    }
}
