/*
 * Holds a feed entry's name, code and url with no setters. The constructor stores them as given,
 * including null.
 */
package com.dorvinex.listviewfeed.data;

public class FeedItem {
    private String name;
    private String code;
    private String url;

    public FeedItem(String name, String code, String url) {
        this.name = name;
        this.code = code;
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public String getUrl() {
        return url;
    }
}
