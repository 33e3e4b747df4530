/*
 * Carries one row of the notifications table as getNotifications reads it from a cursor: its type
 * code, title and message.
 */
package com.com.ratnasagar.bean;

public class NotificationBean {
    /**
     * Holds the one-letter type code; the filtered queries match it exactly.
     */
    private String type;
    private String title;
    private String message;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
