/*
 * Custom View sized to its background bitmap. It draws that background, then the stickers in list
 * order, then an optional frame, so later list entries appear on top. Touch handling keeps one
 * current sticker. A press on its handle enters scale mode, while a press elsewhere selects the
 * topmost sticker under the finger, moves it to the end of the list and enters drag mode. Movement
 * past the touch slop then drags the sticker or scales and rotates it. Lifting without such
 * movement on a TextObject in drag mode reports a tap through MyListener.
 */
package com.selmetec.lib.operate;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * 海报编辑区：底图、贴纸（图片和文字）和边框。点选贴纸后可拖动，拖右下角控制柄缩放/旋转；
 * 轻点文字贴纸回调 MyListener。draw 画出全部内容，保存和分享就是截这个 View。
 */
public class OperateView extends View {

    public interface MyListener {
        void onClick(TextObject obj);
    }

    /**
     * Gesture modes are chosen on ACTION_DOWN and reset on ACTION_UP or ACTION_CANCEL.
     */
    private static final int MODE_NONE = 0;
    private static final int MODE_DRAG = 1;
    private static final int MODE_SCALE = 2;

    private final Bitmap bgBmp;
    private final List<ImageObject> imgLists = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Distance a finger must travel before the gesture counts as a move rather than a tap.
     */
    private final int touchSlop;
    private boolean multiAdd;
    private MyListener myListener;

    private int frameWidth;
    private int frameColor;
    private boolean frameShade;

    private int mode = MODE_NONE;
    /**
     * Sticker that drag and scale act on; null when nothing is selected.
     */
    private ImageObject current;
    /**
     * downX/downY measure the slop from the press point, and lastX/lastY give the step between
     * events.
     */
    private float downX, downY, lastX, lastY;
    private boolean moved;

    public OperateView(Context context, Bitmap resizeBmp) {
        super(context);
        bgBmp = resizeBmp;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * true 可以同时保留多个贴纸，false 新贴纸替换旧的。
     */
    public void setMultiAdd(boolean multiAdd) {
        this.multiAdd = multiAdd;
    }

    public void setOnListener(MyListener listener) {
        this.myListener = listener;
    }

    /**
     * 新贴纸成为当前选中的贴纸。
     */
    public void addItem(ImageObject imageObject) {
        if (imageObject == null) {
            return;
        }
        if (!multiAdd) {
            // In single mode the old stickers are dropped first, so the list holds only the new
            // one.
            imgLists.clear();
        }
        // Earlier stickers are deselected so only the new one shows a border and handle.
        for (ImageObject item : imgLists) {
            item.setSelected(false);
        }
        imageObject.setSelected(true);
        imgLists.add(imageObject);
        current = imageObject;
        invalidate();
    }

    public List<ImageObject> getItems() {
        return imgLists;
    }

    /**
     * 边框：width 像素宽、color 颜色；(0, 0, false) 去掉边框；shade 为 true 时画内阴影。保持到下次调用。
     */
    public void drawFrame(int width, int color, boolean shade) {
        frameWidth = width;
        frameColor = color;
        frameShade = shade;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = bgBmp != null ? bgBmp.getWidth() : 0;
        int h = bgBmp != null ? bgBmp.getHeight() : 0;
        // The preferred size is the background's pixel size; resolveSize lets an EXACTLY spec
        // override it and caps it at an AT_MOST limit.
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bgBmp != null && !bgBmp.isRecycled()) {
            canvas.drawBitmap(bgBmp, 0, 0, paint);
        }
        for (ImageObject item : imgLists) {
            item.draw(canvas);
        }
        // The frame is drawn last so it covers stickers at the edges.
        drawFrame(canvas);
    }

    private void drawFrame(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        if (frameWidth > 0) {
            // framePaint is shared with the shade pass, so shader and style are reset before the
            // stroke.
            framePaint.setShader(null);
            framePaint.setStyle(Paint.Style.STROKE);
            framePaint.setStrokeWidth(frameWidth);
            framePaint.setColor(frameColor);
            // A stroke is centered on its path, so insetting by half the width keeps the whole
            // frame inside the view; width 20 draws the rectangle from 10 to w - 10.
            float half = frameWidth / 2f;
            canvas.drawRect(half, half, w - half, h - half, framePaint);
        }
        if (frameShade) {
            // 四边向内由深到透明的渐变
            float size = Math.min(w, h) / 10f;
            int dark = Color.argb(160, 0, 0, 0);
            framePaint.setStyle(Paint.Style.FILL);
            framePaint.setShader(new LinearGradient(0, 0, 0, size, dark, Color.TRANSPARENT, Shader.TileMode.CLAMP));
            canvas.drawRect(0, 0, w, size, framePaint);
            framePaint.setShader(new LinearGradient(0, h, 0, h - size, dark, Color.TRANSPARENT, Shader.TileMode.CLAMP));
            canvas.drawRect(0, h - size, w, h, framePaint);
            framePaint.setShader(new LinearGradient(0, 0, size, 0, dark, Color.TRANSPARENT, Shader.TileMode.CLAMP));
            canvas.drawRect(0, 0, size, h, framePaint);
            framePaint.setShader(new LinearGradient(w, 0, w - size, 0, dark, Color.TRANSPARENT, Shader.TileMode.CLAMP));
            canvas.drawRect(w - size, 0, w, h, framePaint);
            framePaint.setShader(null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = x;
                downY = lastY = y;
                moved = false;
                // The handle is tested first and only on the current selected sticker, so a handle
                // lying over another sticker still scales the current one.
                if (current != null && current.isSelected() && current.isOnHandle(x, y)) {
                    mode = MODE_SCALE;
                } else {
                    ImageObject hit = findItem(x, y);
                    // A press on empty space deselects everything and clears current.
                    select(hit);
                    mode = hit != null ? MODE_DRAG : MODE_NONE;
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Once the slop is crossed, moved stays true for the rest of the gesture.
                if (!moved && Math.hypot(x - downX, y - downY) > touchSlop) {
                    moved = true;
                }
                if (moved && current != null) {
                    if (mode == MODE_DRAG) {
                        // Casting truncates, e.g. lastX 10.0 to x 12.7 moves the sticker 2 px and
                        // records 12.0 as the new lastX.
                        int dx = (int) (x - lastX);
                        int dy = (int) (y - lastY);
                        current.moveBy(dx, dy);
                        // 只记下已移动的整数部分，不足一像素的余量留到下次
                        x = lastX + dx;
                        y = lastY + dy;
                    } else if (mode == MODE_SCALE) {
                        // Scaling uses the finger's absolute position, not the step.
                        current.scaleAndRotateTo(x, y);
                    }
                    invalidate();
                }
                lastX = x;
                lastY = y;
                return true;
            case MotionEvent.ACTION_UP:
                // A tap means the slop was never crossed and the press landed on a sticker body
                // rather than the handle.
                if (!moved && mode == MODE_DRAG && current instanceof TextObject && myListener != null) {
                    myListener.onClick((TextObject) current);
                }
                mode = MODE_NONE;
                invalidate();
                return true;
            case MotionEvent.ACTION_CANCEL:
                // Cancel resets the mode without redrawing and without the tap callback.
                mode = MODE_NONE;
                return true;
            default:
                // Returning true for every action keeps the rest of the gesture coming to this
                // view.
                return true;
        }
    }

    /**
     * 最上面（最后添加）的贴纸优先。
     */
    private ImageObject findItem(float x, float y) {
        // Walking backwards tests the last drawn, topmost sticker first.
        for (int n = imgLists.size() - 1; n >= 0; n--) {
            if (imgLists.get(n).contains(x, y)) {
                return imgLists.get(n);
            }
        }
        return null;
    }

    /**
     * 选中的贴纸移到最上层。
     */
    private void select(ImageObject item) {
        for (ImageObject o : imgLists) {
            o.setSelected(false);
        }
        current = item;
        if (item != null) {
            item.setSelected(true);
            // Moving the item to the list end draws it last and makes it the first hit-tested.
            imgLists.remove(item);
            imgLists.add(item);
        }
    }
}
