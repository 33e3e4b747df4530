/*
 * One animation row: a display name and the video file name that forms both its download URL and
 * its local file.
 */
package com.com.ratnasagar.bean;

public class AnimationBean {
    private String campaign_name;
    private String videoName;

    public String getCampaign_name() {
        return campaign_name;
    }

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }
}
