/*
 * Model of a sticker that OperateView draws and hit-tests, holding a center point, a uniform scale
 * and a rotation in degrees. draw, map, corners and contains all apply scale, then rotation, then
 * the move to the center, so the bitmap, border and hit areas line up. When selected, draw adds a
 * border through the four mapped corners, bitmap j at the top-left corner and bitmap k at the
 * bottom-right. scaleAndRotateTo sets scale and rotation from where that bottom-right corner is
 * dragged.
 */
package com.selmetec.lib.operate;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;

/**
 * 贴纸：内容图 i 以 a 为中心点绘制，可缩放、旋转；选中时画出边框，左上角画 j，右下角画控制柄 k。
 * 拖动控制柄 k 同时缩放和旋转。
 */
public class ImageObject {
    /**
     * Clamp range for scale set by dragging only; setScale stores any value unchanged.
     */
    private static final float MIN_SCALE = 0.3f;
    private static final float MAX_SCALE = 5f;

    /** 中心点（OperateView 坐标） */
    protected Point a = new Point();
    /** 内容图 */
    protected Bitmap i;
    /** 选中时左上角的装饰图 */
    protected Bitmap j;
    /** 选中时右下角的缩放/旋转控制柄 */
    protected Bitmap k;

    protected float scale = 1f;
    /** 旋转角度（度） */
    protected float rotation = 0f;
    protected boolean selected = false;
    /** 内容图的宽高，由 j() 按 i 计算 */
    protected int width, height;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ImageObject() {
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2f);
        borderPaint.setColor(Color.WHITE);
    }

    /**
     * 文字贴纸用：内容图由子类随后生成。
     */
    public ImageObject(String text) {
        // Leaves i null, so width and height stay 0, draw draws nothing, and scaleAndRotateTo
        // returns early until i is set and j() is called.
        this();
    }

    public ImageObject(Bitmap bmp, int x, int y, Bitmap border, Bitmap handle) {
        this();
        this.i = bmp;
        this.a.x = x;
        this.a.y = y;
        this.j = border;
        this.k = handle;
        // Must come after i is assigned, or the size stays 0.
        j();
    }

    /**
     * 内容图换过之后重新计算尺寸。
     */
    protected void j() {
        if (i != null) {
            width = i.getWidth();
            height = i.getHeight();
        } else {
            width = height = 0;
        }
    }

    public void draw(Canvas canvas) {
        if (i == null || i.isRecycled()) {
            return;
        }
        // Translate, rotate, scale on the canvas scales the bitmap first, rotates it about the
        // origin and then moves it to a; drawing at minus half the size centers it on a.
        canvas.save();
        canvas.translate(a.x, a.y);
        canvas.rotate(rotation);
        canvas.scale(scale, scale);
        canvas.drawBitmap(i, -width / 2f, -height / 2f, paint);
        canvas.restore();
        // Border and corner bitmaps are drawn after restore in view coordinates, so they keep
        // their pixel size at any scale.
        if (selected) {
            PointF[] corners = corners();
            for (int n = 0; n < 4; n++) {
                PointF p = corners[n];
                // (n + 1) % 4 joins the last corner back to the first and closes the outline.
                PointF q = corners[(n + 1) % 4];
                canvas.drawLine(p.x, p.y, q.x, q.y, borderPaint);
            }
            if (j != null) {
                canvas.drawBitmap(j, corners[0].x - j.getWidth() / 2f, corners[0].y - j.getHeight() / 2f, paint);
            }
            if (k != null) {
                canvas.drawBitmap(k, corners[2].x - k.getWidth() / 2f, corners[2].y - k.getHeight() / 2f, paint);
            }
        }
    }

    /**
     * 四个角：左上、右上、右下、左下。
     */
    PointF[] corners() {
        float hw = width / 2f;
        float hh = height / 2f;
        return new PointF[]{map(-hw, -hh), map(hw, -hh), map(hw, hh), map(-hw, hh)};
    }

    private PointF map(float x, float y) {
        float[] pts = {x, y};
        // The post calls build scale, then rotate, then translate, matching draw; e.g. scale 2,
        // rotation 90 and a = (100, 100) map local (10, 0) to (20, 0), then (0, 20), then (100,
        // 120).
        Matrix m = new Matrix();
        m.postScale(scale, scale);
        m.postRotate(rotation);
        m.postTranslate(a.x, a.y);
        m.mapPoints(pts);
        return new PointF(pts[0], pts[1]);
    }

    /**
     * 点是否落在贴纸内（考虑缩放和旋转）。
     */
    public boolean contains(float x, float y) {
        Matrix m = new Matrix();
        m.postScale(scale, scale);
        m.postRotate(rotation);
        m.postTranslate(a.x, a.y);
        Matrix inverse = new Matrix();
        // A zero scale makes the matrix singular, so invert fails and the point counts as outside.
        if (!m.invert(inverse)) {
            return false;
        }
        float[] pts = {x, y};
        inverse.mapPoints(pts);
        // After inverse mapping the point is in unscaled, unrotated bitmap coordinates centered on
        // 0, so a plain half-size box test is enough.
        return Math.abs(pts[0]) <= width / 2f && Math.abs(pts[1]) <= height / 2f;
    }

    /**
     * 点是否落在控制柄上。
     */
    public boolean isOnHandle(float x, float y) {
        PointF p = corners()[2];
        // Hit radius is half the larger side of handle bitmap k, or 24 px when there is no handle.
        float r = k != null ? Math.max(k.getWidth(), k.getHeight()) / 2f : 24f;
        float dx = x - p.x;
        float dy = y - p.y;
        return dx * dx + dy * dy <= r * r;
    }

    public void moveBy(int dx, int dy) {
        // Integer steps; OperateView carries the fractional remainder itself.
        a.x += dx;
        a.y += dy;
    }

    /**
     * 控制柄被拖到 (x, y)：缩放为中心到该点的距离与原始半对角线之比，旋转为两者的夹角。
     */
    public void scaleAndRotateTo(float x, float y) {
        float hw = width / 2f;
        float hh = height / 2f;
        // Half diagonal of the unscaled bitmap; it is 0 only for a sticker without a bitmap, and
        // the early return avoids dividing by it.
        double half = Math.sqrt(hw * hw + hh * hh);
        if (half == 0) {
            return;
        }
        float dx = x - a.x;
        float dy = y - a.y;
        // Example: a 60x80 bitmap has half-diagonal 50, and a handle 100 px right of center gives
        // scale 2 and rotation atan2(0, 100) - atan2(40, 30) = -53.13 degrees, the angle that
        // brings the corner onto the finger.
        float s = (float) (Math.sqrt(dx * dx + dy * dy) / half);
        scale = Math.max(MIN_SCALE, Math.min(MAX_SCALE, s));
        rotation = (float) (Math.toDegrees(Math.atan2(dy, dx)) - Math.toDegrees(Math.atan2(hh, hw)));
    }

    public Point getPoint() {
        // Returns the live point, so changing it moves the sticker.
        return a;
    }

    public float getScale() {
        return scale;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public float getRotation() {
        return rotation;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public Bitmap getBitmap() {
        return i;
    }
}
