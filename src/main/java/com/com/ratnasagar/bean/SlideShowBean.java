/*
 * Exposes a campaign name and a list of slides through getters only; nothing here assigns either
 * field.
 */
package com.com.ratnasagar.bean;

import java.util.List;

public class SlideShowBean {
    private String campaign_name;
    private List<String> slideShowList;

    public String getCampaign_name() {
        return campaign_name;
    }

    public List<String> getSlideShowList() {
        return slideShowList;
    }
}
