/*
 * A palette entry that pairs a colour string with a selected flag the caller can change.
 */
package com.selmetec.wen.entity;

/**
 * 调色板中的一种颜色（"#ffD0021B" 形式）及其是否选中。
 */
public class ColorBean {
    private String color;
    /**
     * Starts false, and only setSelect changes it.
     */
    private boolean select;

    public ColorBean(String color) {
        this.color = color;
    }

    public String getColor() {
        return color;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
