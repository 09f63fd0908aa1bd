package com.selmetec.model.response;

/**
 * Reply of the news server's save_content/, read by FastJson through the setters. status 1 means
 * the edited article was saved, and sid is the id of the saved copy.
 */
public class NewsResponse {
    private int status;
    private String sid;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }
}
