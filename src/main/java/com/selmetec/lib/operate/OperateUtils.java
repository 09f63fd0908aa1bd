/*
 * Builds image and text stickers for an OperateView. Each sticker gets two freshly drawn circle
 * bitmaps, one as the top-left decoration and one as the bottom-right handle. place() turns a
 * quadrant code and an offset into a center point measured from the chosen corner of the view.
 */
package com.selmetec.lib.operate;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;

/**
 * 生成贴纸：quadrant 决定 (x, y) 从哪个角量起，CENTER 放在编辑区中心（此时 x、y 不用）。
 */
public class OperateUtils {
    public static final int LEFTTOP = 1;
    public static final int RIGHTTOP = 2;
    public static final int LEFTBOTTOM = 3;
    public static final int RIGHTBOTTOM = 4;
    public static final int CENTER = 5;

    private final Activity activity;
    private final int handleSize;

    public OperateUtils(Activity activity) {
        this.activity = activity;
        // 24 dp in pixels, e.g. 72 px at density 3.
        handleSize = (int) (24 * activity.getResources().getDisplayMetrics().density);
    }

    public ImageObject getImageObject(Bitmap srcBmp, OperateView operateView, int quadrant, int x, int y) {
        if (srcBmp == null) {
            // A null bitmap yields no sticker, and OperateView.addItem ignores null.
            return null;
        }
        int[] p = place(operateView, quadrant, x, y);
        return new ImageObject(srcBmp, p[0], p[1], borderBitmap(), scaleBitmap());
    }

    /**
     * 空文字返回 null。
     */
    public TextObject getTextObject(String text, OperateView operateView, int quadrant, int x, int y,
                                    int width, int height) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        int[] p = place(operateView, quadrant, x, y);
        return new TextObject(activity, text, p[0], p[1], width, height, borderBitmap(), scaleBitmap());
    }

    private int[] place(OperateView view, int quadrant, int x, int y) {
        int width = view.getWidth();
        int height = view.getHeight();
        // Before layout the view reports size 0, so a positive explicit layout size is used, then
        // the measured size; both can still be 0.
        if (width == 0 || height == 0) {
            width = view.getLayoutParams() != null && view.getLayoutParams().width > 0
                    ? view.getLayoutParams().width : view.getMeasuredWidth();
            height = view.getLayoutParams() != null && view.getLayoutParams().height > 0
                    ? view.getLayoutParams().height : view.getMeasuredHeight();
        }
        switch (quadrant) {
            case RIGHTTOP:
                // Example: width 1080 with RIGHTTOP and x = 100 puts the center at x = 980, 100 px
                // from the right edge, while y stays measured from the top.
                x = width - x;
                break;
            case LEFTBOTTOM:
                y = height - y;
                break;
            case RIGHTBOTTOM:
                x = width - x;
                y = height - y;
                break;
            case CENTER:
                x = width / 2;
                y = height / 2;
                break;
            // LEFTTOP and any unknown code keep x and y as given.
            default:
                break;
        }
        return new int[]{x, y};
    }

    private Bitmap borderBitmap() {
        // Same circle as the handle with the fill and ring colors swapped, so the two corners look
        // different.
        return circle(Color.WHITE, Color.parseColor("#4A90E2"));
    }

    private Bitmap scaleBitmap() {
        return circle(Color.parseColor("#4A90E2"), Color.WHITE);
    }

    private Bitmap circle(int fill, int ring) {
        // A new bitmap on every call, so each sticker owns its own pair.
        Bitmap bmp = Bitmap.createBitmap(handleSize, handleSize, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmp);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        float r = handleSize / 2f;
        paint.setColor(ring);
        c.drawCircle(r, r, r, paint);
        paint.setColor(fill);
        // The inner disc at 70% of the radius covers the ring color and leaves a ring 30% of the
        // radius wide.
        c.drawCircle(r, r, r * 0.7f, paint);
        return bmp;
    }
}
