/*
 * Shows a chart marker whose content is inflated from a layout resource into this RelativeLayout.
 * The chart is held only through a weak reference that setChartView sets. refreshContent
 * re-measures the view at its natural size. drawMarker then shifts a copy of the configured offset
 * so the marker stays inside the chart's bounds, and draws the view at that position on the
 * canvas.
 */
package chart.components;

import android.content.Context;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import chart.charts.ChartView;

import chart.data.Entry;

import chart.highlight.Highlight;

import java.lang.ref.WeakReference;

import chart.utils.Offset;

/**
 * View that can be displayed as a marker in the chart, built from a layout resource.
 */
public class MarkerView extends RelativeLayout implements Marker {
    /**
     * The reference is weak so the marker does not keep the chart alive. getChartView returns null
     * if the chart was never set or has been collected.
     */
    public WeakReference<ChartView> mChartView;
    public Offset mOffset = new Offset();
    /**
     * A scratch copy of mOffset that is adjusted on each draw, so clamping never changes the
     * configured offset.
     */
    public Offset mOffsetBuffer = new Offset();

    public MarkerView(Context context, int layoutResource) {
        super(context);
        setupLayoutResource(layoutResource);
    }

    /**
     * Sets the layout resource for a specific MarkerView.
     */
    private void setupLayoutResource(int layoutResource) {
        View inflated = LayoutInflater.from(getContext()).inflate(layoutResource, this);
        inflated.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT));
        // UNSPECIFIED lets the inflated layout take its natural size, which is then used to lay it
        // out at the origin.
        inflated.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        inflated.layout(0, 0, inflated.getMeasuredWidth(), inflated.getMeasuredHeight());
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }

    @Override
    public void drawMarker(Canvas canvas, float posX, float posY) {
        Offset offset = getOffset();
        mOffsetBuffer.x = offset.x;
        mOffsetBuffer.y = offset.y;

        ChartView chart = getChartView();
        float chartWidth = 0f;
        float chartHeight = 0f;
        float width = getWidth();
        float height = getHeight();
        if (chart != null) {
            chartWidth = chart.getWidth();
            chartHeight = chart.getHeight();
        }
        // The left and top edges are clamped first. The right and bottom checks run only when a
        // chart is present. Example: posX 90, width 30, offset 0 and chart width 100 give an
        // offset of -20, so the marker ends at 100.
        if (posX + mOffsetBuffer.x < 0) {
            mOffsetBuffer.x = -posX;
        } else if (chart != null && posX + width + mOffsetBuffer.x > chartWidth) {
            mOffsetBuffer.x = chartWidth - posX - width;
        }
        if (posY + mOffsetBuffer.y < 0) {
            mOffsetBuffer.y = -posY;
        } else if (chart != null && posY + height + mOffsetBuffer.y > chartHeight) {
            mOffsetBuffer.y = chartHeight - posY - height;
        }
        // Saving and restoring the canvas keeps the translation from affecting later drawing.
        int saveId = canvas.save();
        canvas.translate(posX + mOffsetBuffer.x, posY + mOffsetBuffer.y);
        draw(canvas);
        canvas.restoreToCount(saveId);
    }

    public ChartView getChartView() {
        return mChartView == null ? null : mChartView.get();
    }

    public Offset getOffset() {
        return mOffset;
    }

    public void setChartView(ChartView chart) {
        mChartView = new WeakReference<>(chart);
    }

    /**
     * Sets the offset the MarkerView should have from the exact position of the marker.
     */
    public void setOffset(Offset offset) {
        mOffset = offset;
        if (mOffset == null) {
            mOffset = new Offset();
        }
    }
}
