package com.com.ratnasagar.downloaderTask;

public class ResponseCode {
    /**
     * The popup menu entry that MenuActivity shows: 1 to 8, 0 before any choice.
     */
    public static int MENU_POSITION = 0;
}
