package com.selmetec.model.bean;

/**
 * A link the user entered before.
 */
public class LinkRecord {
    private String url;

    public String getUrl() {
        return url;
    }
}
