/*
 * Renders multi-line text into a bitmap, laid out either in horizontal rows or in vertical
 * columns. Setters only record text, style and position. The constructor and commit call
 * regenerateBitmap, which applies the style to the shared Paint (including the face from
 * getTypefaceObj), recycles the previous bitmap in i, draws into a fresh ARGB_8888 bitmap, and
 * then calls j().
 */
package com.selmetec.lib.operate;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.selmetec.lib.util.MyLog;

import java.util.regex.Pattern;

public class TextObject extends ImageObject {
    private String text;
    private int textSize = 50;
    private int color = Color.BLACK;
    private String typeface;
    private boolean bold = false;
    private boolean italic = false;
    private Context context;
    private boolean underline = false;
    private boolean Horizontal = true;
    private int width, height;

    public TextObject() {

    }

    /**
     * Renders at once, so text must be non-null here. Border and scale are stored in the inherited
     * j and k before that render.
     */
    public TextObject(Context context, final String text, int x, int y,
                      int width, int height, Bitmap border, Bitmap scale) {
        super(text);
        this.context = context;
        this.text = text;
        this.a.x = x;
        this.a.y = y;
        this.j = border;
        this.k = scale;
        this.width = width;
        this.height = height;
        regenerateBitmap(width, height);
    }

    /**
     * One Paint is reused across renders, and regenerateBitmap reapplies every style setting to it
     * each time.
     */
    Paint paint = new Paint();

    public void regenerateBitmap(int width, int height) {
        paint.setAntiAlias(true);
        paint.setTextSize(textSize);
        paint.setTypeface(getTypefaceObj());
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        paint.setDither(true);
        paint.setUnderlineText(underline);
        String[] split = text.split("\n");
        // Every non-Chinese character advances by the width of one Latin letter, while Chinese
        // characters advance a full textSize.
        float dw = paint.measureText("a"); // 画每一个字的时候需要宽度
        int d = 0; // 垂直画的启始点
        int bh = 0;
        if (Horizontal) {
            if (i != null) {
                i.recycle();
            }
            i = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(i);
            // The first baseline sits textSize pixels down, and each drawn row adds another
            // textSize.
            d = textSize;
            int d1;
            for (String line : split) {
                MyLog.log("line:" + line);
                d1 = 0;
                bh = 0;
                for (int index = 0; index < line.length(); index++) {
                    char c2 = line.charAt(index);
                    // 字母的宽度大约是字的一半
                    if (isChinese(c2)) {
                        d1 += textSize;
                    } else {
                        d1 += dw;
                    }
                    // 如果超出指定宽度就换行
                    if (d1 >= width - textSize) {
                        String s1 = line.substring(bh, index + 1);
                        c.drawText(s1, 0, d, paint); // x ,y
                        d += textSize;
                        // 往下
                        bh = index + 1;
                        // 重新计算宽度
                        d1 = 0;
                    } else {
                        // The last character flushes the rest of the line. An empty line from
                        // consecutive newlines draws nothing and adds no row.
                        if (index == line.length() - 1) {
                            // 画出文本
                            String s1 = line.substring(bh, line.length());
                            c.drawText(s1, 0, d, paint);
                            d += textSize;
                            d1 = 0;
                            bh = 0;
                        }
                    }
                }
            }
        } else {
            if (i != null) {
                i.recycle();
            }
            // Vertical mode swaps the dimensions, so the bitmap is height wide and width tall, and
            // width bounds each column.
            i = Bitmap.createBitmap(height, width, Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(i);
            int x = 0, y = 0;
            for (String line : split) {
                MyLog.log("line:" + line);
                y = 0;
                int start = 0;
                while (start < line.length()) {
                    int end = start + 1;
                    String s1 = line.substring(start, end);
                    // Each character steps one textSize down. With width 200 and textSize 50, a
                    // column holds four characters before x moves right and y restarts.
                    y += textSize;
                    if (y <= width) {
                        c.drawText(s1, x, y, paint);
                    } else {
                        x += textSize;
                        y = textSize;
                        c.drawText(s1, x, y, paint);
                    }
                    start = end;
                }
                // 下一行文字往后移一个文字的宽度
                x += textSize;
            }
        }
        j();
    }


    private int getBaseLine() {
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        return (int) ((fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom);
    }

    /**
     * Only by3500 and bygf3500 load fonts/<name>.ttf from assets, which needs context. Any other
     * name or null keeps the default face, and bold and italic then choose one of three styles.
     */
    public Typeface getTypefaceObj() {
        Typeface tf = Typeface.DEFAULT;
        if (typeface == null) {

        } else {
            if ("by3500".equals(typeface) || "bygf3500".equals(typeface)) {
                tf = Typeface.createFromAsset(context.getAssets(), "fonts/"
                        + typeface + ".ttf");
            }
        }
        if (bold && !italic) {
            tf = Typeface.create(tf, Typeface.BOLD); // 粗体
        }
        if (italic && !bold) {
            tf = Typeface.create(tf, Typeface.ITALIC); // 斜体
        }
        if (italic && bold) {
            tf = Typeface.create(tf, Typeface.BOLD_ITALIC); // 粗斜体
        }
        return tf;
    }

    /**
     * Setters do not redraw, so call this after changes to rebuild at the constructor's size.
     */
    public void commit() {
        regenerateBitmap(width, height);
    }

    public int getTextSize() {
        return textSize;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public int getColor() {
        return color;
    }

    /**
     * A char counts as Chinese only between U+4E00 and U+9F45 inclusive.
     */
    private boolean isChinese(char c) {
        String reg = "[\u4e00-\u9fa5]";
        Pattern compile = Pattern.compile(reg);
        return c >= 0x4e00 && c <= 0x9f45;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public String getTypeface() {
        return typeface;
    }

    public void setTypeface(String typeface) {
        this.typeface = typeface;
    }

    public boolean isBold() {
        return bold;
    }

    public void setBold(boolean bold) {
        this.bold = bold;
    }

    public boolean isItalic() {
        return italic;
    }

    public void setItalic(boolean italic) {
        this.italic = italic;
    }

    public int getX() {
        return a.x;
    }

    public void setX(int x) {
        this.a.x = x;
    }

    public int getY() {
        return a.y;
    }

    public void setY(int y) {
        this.a.y = y;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean isUnderline() {
        return underline;
    }

    public void setUnderline(boolean underline) {
        this.underline = underline;
    }

    public boolean isHorizontal() {
        return Horizontal;
    }

    public void setHorizontal(boolean horizontal) {
        Horizontal = horizontal;
    }
}
