/*
 * Pairs a name with its question list; both fields have only getters.
 */
package com.com.ratnasagar.bean;

import java.util.List;

public class ExerciseBean {
    private String campaign_name;
    private List<QuestionBean> exerciseList;

    public String getCampaign_name() {
        return campaign_name;
    }

    public List<QuestionBean> getExerciseList() {
        return exerciseList;
    }
}
