// Plain stand-in for MPAndroidChart: a View that keeps its PieData and draws plain slices, each
// arc proportional to its entry's value in the data set's colours, with the gap between slices,
// the centre hole and the start angle as set; animateY grows the slices with the given easing.
// With no data (or a zero total) it draws the no-data text. Labels, values, centre text,
// description, legend, transparent circle, touch rotation and highlighting are only stored.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.List;

public class PieChart extends View {

    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF outer = new RectF();
    private final RectF inner = new RectF();
    private final Path path = new Path();

    private PieData data;
    private String noDataText = "No data";
    private boolean drawHole = true;
    private float holeRadius = 50f;          // percent of the radius
    private float rotationAngle = 270f;      // degrees, 0 = three o'clock, 270 = top
    private float phase = 1f;                // 0..1, grows the slices while animating
    private ValueAnimator animator;

    // stored only, nothing is drawn or handled for them
    private boolean usePercentValues;
    private boolean drawEntryLabels = true;
    private boolean drawCenterText = true;
    private float transparentCircleRadius;
    private boolean rotationEnabled = true;
    private boolean highlightPerTap = true;

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        slicePaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(Color.GRAY);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f,
                getResources().getDisplayMetrics()));
    }

    public void setData(PieData data) {
        this.data = data;
        invalidate();
    }

    public void setNoDataText(String text) {
        noDataText = text;
        invalidate();
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
        invalidate();
    }

    /** Hole radius in percent of the pie's radius. */
    public void setHoleRadius(float percent) {
        holeRadius = percent;
        invalidate();
    }

    /** Angle of the first slice's start, in degrees clockwise from three o'clock. */
    public void setRotationAngle(float angle) {
        rotationAngle = angle;
        invalidate();
    }

    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
    }

    public void setDrawEntryLabels(boolean enabled) {
        drawEntryLabels = enabled;
    }

    public void setDrawCenterText(boolean enabled) {
        drawCenterText = enabled;
    }

    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadius = percent;
    }

    public void setRotationEnabled(boolean enabled) {
        rotationEnabled = enabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        highlightPerTap = enabled;
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    /** Grows the slices from nothing to full over the given time. */
    public void animateY(int durationMillis, Easing.EasingOption easing) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(Math.max(0, durationMillis));
        if (easing != null) {
            animator.setInterpolator(easing.getInterpolator());
        }
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                phase = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        phase = 0f;
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
            phase = 1f;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        PieDataSet set = data == null ? null : data.getDataSet();
        List<PieEntry> entries = set == null ? null : set.getEntries();
        float total = 0f;
        int slices = 0;
        if (entries != null) {
            for (PieEntry e : entries) {
                if (e != null && e.getValue() > 0f) {
                    total += e.getValue();
                    slices++;
                }
            }
        }
        if (total <= 0f) {
            drawNoData(canvas);
            return;
        }

        float left = getPaddingLeft();
        float top = getPaddingTop();
        float w = getWidth() - left - getPaddingRight();
        float h = getHeight() - top - getPaddingBottom();
        float radius = Math.min(w, h) / 2f;
        if (radius <= 0f) {
            return;
        }
        float cx = left + w / 2f;
        float cy = top + h / 2f;
        outer.set(cx - radius, cy - radius, cx + radius, cy + radius);
        float hole = drawHole ? radius * Math.max(0f, Math.min(holeRadius, 100f)) / 100f : 0f;
        inner.set(cx - hole, cy - hole, cx + hole, cy + hole);

        // the gap between slices, turned from dp at the rim into degrees
        float gapPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, set.getSliceSpace(),
                getResources().getDisplayMetrics());
        float gap = slices > 1 ? (float) Math.toDegrees(gapPx / radius) : 0f;

        float start = rotationAngle;
        for (int i = 0; i < entries.size(); i++) {
            PieEntry e = entries.get(i);
            if (e == null || e.getValue() <= 0f) {
                continue;
            }
            float sweep = e.getValue() / total * 360f * phase;
            float drawn = Math.min(sweep - gap, 359.9f);
            if (drawn > 0f) {
                slicePaint.setColor(set.getColor(i));
                drawSlice(canvas, cx, cy, start + gap / 2f, drawn, hole > 0f);
            }
            start += sweep;
        }
    }

    private void drawSlice(Canvas canvas, float cx, float cy, float start, float sweep,
                           boolean withHole) {
        path.reset();
        if (withHole) {
            path.arcTo(outer, start, sweep, true);
            path.arcTo(inner, start + sweep, -sweep, false);
        } else {
            path.moveTo(cx, cy);
            path.arcTo(outer, start, sweep, false);
        }
        path.close();
        canvas.drawPath(path, slicePaint);
    }

    private void drawNoData(Canvas canvas) {
        if (TextUtils.isEmpty(noDataText)) {
            return;
        }
        float y = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2f;
        canvas.drawText(noDataText, getWidth() / 2f, y, textPaint);
    }
}
