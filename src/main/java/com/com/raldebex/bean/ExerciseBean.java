package com.com.ratnasagar.bean;

import java.util.List;

public class ExerciseBean {
    private String campaign_name;
    private List<QuestionBean> exerciseList;

    public String getCampaign_name() {
        return campaign_name;
    }

    public void setCampaign_name(String campaign_name) {
        this.campaign_name = campaign_name;
    }

    public List<QuestionBean> getExerciseList() {
        return exerciseList;
    }

    public void setExerciseList(List<QuestionBean> exerciseList) {
        this.exerciseList = exerciseList;
    }
}
