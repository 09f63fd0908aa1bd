/*
 * Shows a bitmap in a custom view, cut to a fixed box. The constructor stores the bitmap and box
 * size and runs calc once. onDraw then draws the bitmap unscaled at the top-left corner, clipped
 * to that box.
 */
package com.selmetec.lib.operate;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

public class PictureFrame extends View {
    private Bitmap bitmap;
    private Paint paint;
    private int maxWidth;
    private int maxHeight;
    private Rect rect;
    private int widthSize;
    private int heightSize;

    public PictureFrame(Context context, int maxWidth, int maxHeight, Bitmap bitmap) {
        super(context);
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
        this.bitmap = bitmap;
        paint = new Paint();
        paint.setAntiAlias(true);
        calc();
    }

    private void calc() {
        // Both ratios are integer quotients before the comparison, so a 300x200 box and a 640x480
        // bitmap both give 1 and take the else branch. A zero height throws ArithmeticException.
        if ((float) (maxWidth / maxHeight) > bitmap.getWidth() / bitmap.getHeight()) {
            heightSize = bitmap.getHeight();
            widthSize = heightSize / maxHeight * bitmap.getWidth();
        } else {
            widthSize = bitmap.getWidth();
            heightSize = widthSize / maxWidth * bitmap.getHeight();
        }
        rect = new Rect(0, 0, maxWidth, maxHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Anything of the bitmap beyond maxWidth or maxHeight is cut off rather than scaled.
        canvas.clipRect(rect);
        canvas.drawBitmap(bitmap, 0, 0, paint);
    }
}
