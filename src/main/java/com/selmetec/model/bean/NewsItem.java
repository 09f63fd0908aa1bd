package com.selmetec.model.bean;

/**
 * One paragraph of an editable article: a picture (img) or text, with its inline CSS (style).
 * Read by FastJson through the setters. textNews marks a row the user has edited as text, so it
 * keeps its edit button even when the text is empty.
 */
public class NewsItem {
    private String img;
    private String text;
    private String style;
    private boolean textNews;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public boolean isTextNews() {
        return textNews;
    }

    public void setTextNews(boolean textNews) {
        this.textNews = textNews;
    }
}
