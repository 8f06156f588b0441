// Stand-in for MPAndroidChart's LineChart (the library is not served here): a view that draws each line of its
// LineData across its width, scaled between the lowest and highest value.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

public class LineChart extends View {
    private final XAxis xAxis = new XAxis();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LineData data;

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(4f);
    }

    public void setData(LineData data) { this.data = data; }

    public LineData getData() { return data; }

    public XAxis getXAxis() { return xAxis; }

    public void clear() {
        data = null;
        invalidate();
    }

    public void notifyDataSetChanged() { invalidate(); }

    @Override
    protected void onDraw(Canvas canvas) {
        // Only straight segments between consecutive entries are drawn, with no axes, labels,
        // grid, legend or point circles, so the XAxis formatter is never called; MPAndroidChart's
        // LineChart draws all of these.
        super.onDraw(canvas);
        if (data == null) return;
        float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, minY = Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
        for (LineDataSet set : data.getDataSets()) {
            for (Entry e : set.getValues()) {
                minX = Math.min(minX, e.getX()); maxX = Math.max(maxX, e.getX());
                minY = Math.min(minY, e.getY()); maxY = Math.max(maxY, e.getY());
            }
        }
        float spanX = maxX > minX ? maxX - minX : 1f, spanY = maxY > minY ? maxY - minY : 1f;
        for (LineDataSet set : data.getDataSets()) {
            paint.setColor(set.getColor());
            Entry previous = null;
            for (Entry e : set.getValues()) {
                if (previous != null) {
                    canvas.drawLine(x(previous, minX, spanX), y(previous, minY, spanY), x(e, minX, spanX), y(e, minY, spanY), paint);
                }
                previous = e;
            }
        }
    }

    private float x(Entry e, float min, float span) { return (e.getX() - min) / span * getWidth(); }

    private float y(Entry e, float min, float span) { return getHeight() - (e.getY() - min) / span * getHeight(); }
}
