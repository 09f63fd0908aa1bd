/*
 * Draws a circle sized from the view's width. For white it draws a grey ring; for any other colour
 * it draws a filled disc, plus a white ring inside it when the view is selected. setCircleColor
 * and setSelect trigger a redraw, while setColor only stores the colour for the next draw.
 */
package com.selmetec.wen.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

public class CircleView extends View {
    private Paint paint;
    private boolean isSelect = false;
    private boolean isWhite = false;
    private int color = Color.RED;

    public CircleView(Context context) {
        this(context, null);
    }

    public CircleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint();
        // draw sets the colour again before each circle, so this initial colour does not decide
        // what is shown.
        paint.setColor(Color.RED);
        paint.setAntiAlias(true);
    }

    /**
     * 设置颜色
     * @param color 颜色
     */
    public void setCircleColor(int color) {
        this.color = color;

        invalidate();
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
        invalidate();
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public boolean isWhite() {
        return isWhite;
    }

    public void setWhite(boolean white) {
        isWhite = white;
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // Half the width is used for both centre coordinates, so the centre is placed as if the
        // view were square.
        int width = getWidth() / 2;
        if (color == Color.WHITE) {
            // Example for width 60: centre 30, stroke 5, and the ring drawn at radius 25.
            float cx = width, cy = width, radius = cx / 6, r = radius * 6;
            paint.setColor(Color.GRAY);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(radius);
            canvas.drawCircle(cx, cy, r - 5, paint);
        } else{
            // Example for width 60: the disc has radius 30, and a selected ring sits at radius 20
            // with a 10-pixel stroke, covering radii 15 to 25.
            float cx = width, cy = width, radius = cx / 6, r = cx;
            paint.setStyle(Paint.Style.FILL);
            paint.setStrokeWidth(radius);
            paint.setColor(color);
            canvas.drawCircle(cx, cy, r, paint);
            if (isSelect) {
                paint.setColor(Color.WHITE);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(radius * 2);
                canvas.drawCircle(cx, cy, radius * 4, paint);
            }
        }
    }
}
