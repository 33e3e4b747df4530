/*
 * Carries one row of the videos table, a video's display title and its stored file name, as
 * getAllVideos fills it.
 */
package com.com.ratnasagar.bean;

public class ItemBean {
    private String title;
    private String videoName;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }
}
