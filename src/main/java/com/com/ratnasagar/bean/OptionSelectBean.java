/*
 * Pairs an option's position with whether it is the right answer; until set, the fields are 0 and
 * false.
 */
package com.com.ratnasagar.bean;

public class OptionSelectBean {
    private int index;
    private boolean correctAnswer;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public boolean isCorrectAnswer() {
        return correctAnswer;
    }

    public void setCorrectAnswer(boolean correctAnswer) {
        this.correctAnswer = correctAnswer;
    }
}
