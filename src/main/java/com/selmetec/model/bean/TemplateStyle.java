package com.selmetec.model.bean;

import android.graphics.Color;

/**
 * One text slot of an ad template: where it sits on the template picture (x, y in picture
 * pixels) and how it looks (style). p is not from the JSON: the edit list stores the row's
 * layout position in it.
 */
public class TemplateStyle {
    private float x;
    private float y;
    private StyleBean style;
    private int p;

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public StyleBean getStyle() {
        return style;
    }

    public int getP() {
        return p;
    }

    public void setP(int p) {
        this.p = p;
    }

    @Override
    public String toString() {
        return "TemplateStyle{" +
                "x=" + x +
                ", y=" + y +
                ", p=" + p +
                ", style=" + style +
                '}';
    }

    /**
     * The text of a slot. size is text holding a number, defaultColor a colour string such as
     * "#ffffff" (getDefaultColor parses it and throws on a bad value). position is the colour
     * choice 0..3 (0 keeps the default colour); b and u are 1 for bold and underline.
     */
    public static class StyleBean {
        private String title;
        private String content;
        private String size;
        private String defaultColor;
        private int position;
        private int b;
        private int u;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getSize() {
            return size;
        }

        public void setSize(String size) {
            this.size = size;
        }

        public int getDefaultColor() {
            return Color.parseColor(defaultColor);
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public int getB() {
            return b;
        }

        public void setB(int b) {
            this.b = b;
        }

        public int getU() {
            return u;
        }

        public void setU(int u) {
            this.u = u;
        }

        @Override
        public String toString() {
            return "StyleBean{" +
                    "title='" + title + '\'' +
                    ", content='" + content + '\'' +
                    ", size='" + size + '\'' +
                    ", defaultColor='" + defaultColor + '\'' +
                    ", position=" + position +
                    ", b=" + b +
                    ", u=" + u +
                    '}';
        }
    }
}
