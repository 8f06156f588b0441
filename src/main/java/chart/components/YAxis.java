/*
 * A Y axis bound to the left or right side. It adds spacing above and below the data, given as a
 * percentage of the data range.
 */
package chart.components;

import android.graphics.Color;
import android.graphics.Paint;

import chart.utils.Utils;

public class YAxis extends AxisBase {
    public enum LabelPosition {
        LEFT,
        RIGHT
    }

    public LabelPosition mAxisDependency;
    public boolean mDrawBottomYLabelEntry = true;
    public boolean mDrawTopYLabelEntry = true;
    public int mZeroLineColor = Color.GRAY;
    public float mZeroLineWidth = 1f;
    public float mSpacePercentTop = 10f;
    public float mSpacePercentBottom = 10f;
    public int mLabelPosition = 1;
    public float mMaxWidth = Float.POSITIVE_INFINITY;

    public YAxis(LabelPosition position) {
        mAxisDependency = position;
        mYOffset = 0f;
    }

    public float getRequiredWidthSpace(Paint p) {
        p.setTextSize(mTextSize);
        String label = getLongestLabel();
        // The width is the longest label's measured text, truncated to an int, plus the x offset
        // on both sides. A positive, finite mMaxWidth, read as dp, caps this width.
        float width = (float) (int) p.measureText(label) + 2 * mXOffset;
        float maxW = mMaxWidth;
        if (!(maxW > 0.0) || maxW == Float.POSITIVE_INFINITY) {
            maxW = width;
        } else {
            maxW = Utils.convertDpToPixel(maxW);
        }
        return Math.max(0.0f, Math.min(width, maxW));
    }

    @Override
    public void calculate(float dataMin, float dataMax) {
        float min = dataMin;
        float max = dataMax;
        if (Math.abs(max - min) == 0f) {
            max += 1f;
            min -= 1f;
        }
        float range = Math.abs(max - min);
        // Unlike the base class, a zero range is widened before the padding is applied. Example:
        // data 0..100 with 10 percent on each side gives -10..110 and a range of 120.
        min = mCustomAxisMin ? mAxisMinimum : (min - (range / 100f) * mSpacePercentBottom);
        max = mCustomAxisMax ? mAxisMaximum : (max + (range / 100f) * mSpacePercentTop);
        mAxisMinimum = min;
        mAxisMaximum = max;
        mAxisRange = Math.abs(max - min);
    }

    public boolean shouldDrawLabels() {
        // Labels are drawn only when the axis is enabled, label drawing is on and mLabelPosition
        // is 1.
        return mEnabled && mDrawLabels && mLabelPosition == 1;
    }
}
