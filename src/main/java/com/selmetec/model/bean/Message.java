package com.selmetec.model.bean;

/**
 * One message of the user's inbox. type 1 is an order message, any other type a system message.
 * title, content and createDatetime are what the message row shows.
 */
public class Message {
    private int type;
    private String title;
    private String content;
    private String createDatetime;

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCreateDatetime() {
        return createDatetime;
    }
}
