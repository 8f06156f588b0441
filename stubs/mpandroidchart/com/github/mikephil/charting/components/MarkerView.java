// Stand-in for MPAndroidChart's MarkerView (the library is not served here): a view built from a layout, shown at a
// chart point; refreshContent fits it to new content, getOffset places it relative to the point.
package com.github.mikephil.charting.components;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

public class MarkerView extends RelativeLayout {

    public MarkerView(Context context, int layoutResource) {
        super(context);
        LayoutInflater.from(context).inflate(layoutResource, this);
        fit();
    }

    public void refreshContent(Entry e, Highlight highlight) {
        fit();
    }

    public MPPointF getOffset() {
        return new MPPointF(0f, 0f);
    }

    private void fit() {
        measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }
}
