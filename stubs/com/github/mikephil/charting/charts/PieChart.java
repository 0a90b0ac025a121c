// Stand-in for MPAndroidChart 2.x com.github.mikephil.charting.charts.PieChart (not served by any registry).
// A View that keeps the PieData it is given and draws it as a plain pie (optional hole and see-through ring,
// each slice's label and value, the description in the bottom-right corner); a tap on a slice reports that
// slice's Entry to the OnChartValueSelectedListener, a tap elsewhere reports nothing selected.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import java.util.List;

public class PieChart extends View {
    private static final float START_ANGLE = 270f; // first slice starts at the top, slices go clockwise

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private PieData data;
    private String description = "";
    private boolean usePercentValues;
    private boolean drawHole = true;
    private float holeRadius = 50f;             // percent of the pie's radius
    private float transparentCircleRadius = 55f; // percent of the pie's radius
    private OnChartValueSelectedListener listener;
    private float phase = 1f;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setData(PieData data) {
        this.data = data;
        invalidate();
    }

    public PieData getData() {
        return data;
    }

    public void setDescription(String description) {
        this.description = description;
        invalidate();
    }

    public String getDescription() {
        return description;
    }

    public void setUsePercentValues(boolean enabled) {
        this.usePercentValues = enabled;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        this.drawHole = enabled;
    }

    public void setHoleRadius(float percent) {
        this.holeRadius = percent;
    }

    public float getHoleRadius() {
        return holeRadius;
    }

    public void setTransparentCircleRadius(float percent) {
        this.transparentCircleRadius = percent;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) {
        this.listener = l;
    }

    /** Grows the slices from nothing to their full sweep over the longer of the two durations (ms). */
    public void animateXY(int durationX, int durationY) {
        // One phase runs over the longer duration and scales every slice's sweep, unlike the
        // library, which runs an X and a Y phase each over its own duration.
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(Math.max(durationX, durationY));
        animator.addUpdateListener(a -> {
            phase = (Float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    private float dp(float v) {
        return v * getResources().getDisplayMetrics().density;
    }

    private float radius() {
        return Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom()) / 2f - dp(8);
    }

    private float centerX() {
        return getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
    }

    private float centerY() {
        return getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float r = radius();
        float cx = centerX(), cy = centerY();
        float sum = data == null ? 0f : data.getYValueSum();
        // With no data or a zero sum, only the description is drawn, unlike the library, which
        // writes a no-data message; no legend is drawn either, though the library shows one by
        // default.
        if (r > 0 && sum > 0) {
            PieDataSet set = data.getDataSet();
            List<Entry> entries = set.getEntries();
            int[] colors = set.getColors();
            oval.set(cx - r, cy - r, cx + r, cy + r);
            paint.setStyle(Paint.Style.FILL);
            float angle = START_ANGLE;
            for (int i = 0; i < entries.size(); i++) {
                float sweep = entries.get(i).getVal() / sum * 360f * phase;
                paint.setColor(colors[i % colors.length]);
                canvas.drawArc(oval, angle, sweep, true, paint);
                angle += sweep;
            }
            if (drawHole) {
                paint.setColor(Color.argb(100, 255, 255, 255));
                canvas.drawCircle(cx, cy, r * transparentCircleRadius / 100f, paint);
                paint.setColor(Color.WHITE);
                canvas.drawCircle(cx, cy, r * holeRadius / 100f, paint);
            }
            drawValues(canvas, entries, sum, cx, cy, r);
        }
        if (description != null && !description.isEmpty()) {
            paint.setColor(Color.BLACK);
            paint.setTextSize(dp(9));
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description, getWidth() - getPaddingRight() - dp(4),
                    getHeight() - getPaddingBottom() - dp(4), paint);
        }
    }

    private void drawValues(Canvas canvas, List<Entry> entries, float sum, float cx, float cy, float r) {
        List<String> xVals = data.getXVals();
        paint.setColor(data.getValueTextColor());
        paint.setTextSize(dp(data.getValueTextSize()));
        paint.setTextAlign(Paint.Align.CENTER);
        // Labels sit half-way across the ring that shows (between the hole and the edge).
        float inner = drawHole ? r * holeRadius / 100f : 0f;
        float labelRadius = (inner + r) / 2f;
        float angle = START_ANGLE;
        for (int i = 0; i < entries.size(); i++) {
            Entry e = entries.get(i);
            float sweep = e.getVal() / sum * 360f * phase;
            if (e.getVal() > 0) {
                double mid = Math.toRadians(angle + sweep / 2f);
                float x = cx + (float) Math.cos(mid) * labelRadius;
                float y = cy + (float) Math.sin(mid) * labelRadius;
                float shown = usePercentValues ? e.getVal() / sum * 100f : e.getVal();
                String value = data.getValueFormatter() != null
                        ? data.getValueFormatter().getFormattedValue(shown) : String.valueOf(shown);
                int xi = e.getXIndex();
                if (xVals != null && xi >= 0 && xi < xVals.size()) {
                    canvas.drawText(xVals.get(xi), x, y - paint.getTextSize() * 0.6f, paint);
                    y += paint.getTextSize() * 0.6f;
                }
                canvas.drawText(value, x, y, paint);
            }
            angle += sweep;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only taps are handled here: the tapped slice is not drawn picked out and a drag does not
        // turn the pie, unlike the library's chart.
        if (listener == null) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            performClick();
            Entry hit = entryAt(event.getX(), event.getY());
            if (hit == null) {
                listener.onNothingSelected();
            } else {
                listener.onValueSelected(hit, 0, new Highlight(hit.getXIndex(), 0));
            }
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /** The entry whose slice lies under (x, y), or null outside the ring or with no data. */
    private Entry entryAt(float x, float y) {
        float sum = data == null ? 0f : data.getYValueSum();
        float dx = x - centerX(), dy = y - centerY();
        float dist = (float) Math.hypot(dx, dy);
        float r = radius();
        if (sum <= 0 || dist > r || (drawHole && dist < r * holeRadius / 100f)) {
            return null;
        }
        float touched = (float) Math.toDegrees(Math.atan2(dy, dx));
        float fromStart = ((touched - START_ANGLE) % 360f + 360f) % 360f;
        float angle = 0f;
        for (Entry e : data.getDataSet().getEntries()) {
            angle += e.getVal() / sum * 360f;
            if (fromStart < angle) {
                return e;
            }
        }
        return null;
    }
}
