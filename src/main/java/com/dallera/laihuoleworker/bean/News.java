/*
 * Holds one news entry with a numeric type and three text fields, all public and all set by the
 * constructor.
 */
package com.dallera.laihuoleworker.bean;

public class News {

    public News(int type, String title, String newsTitle, String mainBody) {
        this.type = type;
        this.title = title;
        this.newsTitle = newsTitle;
        this.mainBody = mainBody;
    }

    public int type;
    public String title;
    public String newsTitle;
    public String mainBody;
}
