/*
 * A small stand-in for the MPAndroidChart BarChart, written from the app's calls: a plain View
 * that draws one bar per value given with setData, labelled underneath.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class BarChart extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<String> labels = new ArrayList<>();
    private List<Float> values = new ArrayList<>();

    public BarChart(Context context) {
        this(context, null);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(20);
    }

    /**
     * One bar per value, in order; labels[i] is written under bar i.
     */
    public void setData(List<String> labels, List<Float> values) {
        this.labels = labels;
        this.values = values;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (values.isEmpty()) {
            return;
        }
        float max = 0;
        for (Float v : values) {
            max = Math.max(max, v);
        }
        float slot = getWidth() / (float) values.size();
        float bottom = getHeight() - 28;
        int step = labelStep(paint, labels, slot);
        for (int i = 0; i < values.size(); i++) {
            float h = max > 0 ? values.get(i) / max * (bottom - 8) : 0;
            paint.setColor(0xFF42A5F5);
            canvas.drawRect(i * slot + slot * 0.2f, bottom - h, i * slot + slot * 0.8f, bottom, paint);
            paint.setColor(Color.DKGRAY);
            if (i % step == 0) {
                canvas.drawText(labels.get(i), i * slot + slot * 0.1f, getHeight() - 6, paint);
            }
        }
    }

    /**
     * The n for drawing every n-th label: the smallest step at which the widest label, plus a little padding, fits.
     */
    static int labelStep(Paint paint, List<String> labels, float slot) {
        float widest = 0;
        for (String label : labels) {
            widest = Math.max(widest, paint.measureText(label));
        }
        return Math.max(1, (int) Math.ceil((widest + 8) / slot));
    }
}
