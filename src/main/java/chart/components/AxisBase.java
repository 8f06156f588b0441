/*
 * Holds the state shared by chart axes: label entries, formatting, grid and line styling, and the
 * minimum and maximum of the axis range. calculate derives the range from the data bounds unless
 * setAxisMinimum or setAxisMaximum has marked that bound as custom. Label text is read from
 * mEntries through the value formatter. That formatter is rebuilt lazily whenever the default one
 * no longer matches mDecimals.
 */
package chart.components;

import android.graphics.Color;

import chart.formatter.DefaultValueFormatter;
import chart.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

import chart.utils.Utils;

public abstract class AxisBase extends ComponentBase {
    /**
     * Sizes are converted from dp to pixels here, which replaces the plain 5f offsets set in
     * ComponentBase.
     */
    public AxisBase() {
        this.mTextSize = Utils.convertDpToPixel(10f);
        this.mXOffset = Utils.convertDpToPixel(5f);
        this.mYOffset = Utils.convertDpToPixel(5f);
        this.mLimitLines = new ArrayList<>();
    }

    public List<LimitLine> mLimitLines;
    public int mEntryCount;
    public int mDecimals;
    public ValueFormatter mValueFormatter;
    public int mGridColor = Color.GRAY;
    public float mGridLineWidth = 1f;
    public int mAxisLineColor = Color.GRAY;
    public float mAxisLineWidth = 1f;
    public float[] mEntries = new float[]{};
    public int mLabelCount = 6;
    public float mGranularity = 1f;
    public boolean mGranularityEnabled = false;
    public boolean mDrawGridLines = true;
    public boolean mDrawAxisLine = true;
    public boolean mDrawLabels = true;
    public boolean mDrawLimitLineBehindData = false;
    public boolean mCenterAxisLabels = true;
    public float mSpaceMin = 0f;
    public float mSpaceMax = 0f;
    public boolean mCustomAxisMin = false;
    public boolean mCustomAxisMax = false;
    public float mAxisMaximum = 0f;
    public float mAxisMinimum = 0f;
    public float mAxisRange = 0f;

    public String getFormattedLabel(int index) {
        // An index out of range returns an empty string instead of throwing, so callers can probe
        // any index.
        if (index < 0 || index >= mEntries.length) {
            return "";
        } else {
            return getValueFormatter().getFormattedValue(mEntries[index]);
        }
    }

    /**
     * mSpaceMin and mSpaceMax pad only a bound that is not custom. A zero range is widened by one
     * on each side: data 3..3 with no spacing gives 2..4 and a range of 2.
     */
    public void calculate(float dataMin, float dataMax) {
        float min = mCustomAxisMin ? mAxisMinimum : (dataMin - mSpaceMin);
        float max = mCustomAxisMax ? mAxisMaximum : (dataMax + mSpaceMax);
        float range = Math.abs(max - min);
        if (range == 0f) {
            max = max + 1f;
            min = min - 1f;
        }
        mAxisMinimum = min;
        mAxisMaximum = max;
        mAxisRange = Math.abs(max - min);
    }

    /**
     * Labels are compared by character count, not by rendered width.
     */
    public String getLongestLabel() {
        String longest = "";
        for (int i = 0; i < mEntries.length; i++) {
            String text = getFormattedLabel(i);
            if (text != null && longest.length() < text.length())
                longest = text;
        }
        return longest;
    }

    public ValueFormatter getValueFormatter() {
        // A missing formatter is replaced, and so is a default formatter built for a different
        // mDecimals. A custom formatter is kept whatever mDecimals is.
        if (mValueFormatter == null || (mValueFormatter instanceof DefaultValueFormatter
                && ((DefaultValueFormatter) mValueFormatter).mDecimalDigits != mDecimals)) {
            mValueFormatter = new DefaultValueFormatter(mDecimals);
        }
        return mValueFormatter;
    }

    /**
     * Marks the maximum as custom so that calculate keeps it. The range is computed against
     * whatever minimum is stored at that moment.
     */
    public void setAxisMaximum(float max) {
        mCustomAxisMax = true;
        mAxisMaximum = max;
        mAxisRange = Math.abs(max - mAxisMinimum);
    }

    public void setAxisMinimum(float min) {
        mCustomAxisMin = true;
        mAxisMinimum = min;
        mAxisRange = Math.abs(mAxisMaximum - min);
    }

    @SuppressWarnings("unused")
    public void setGranularity(float granularity) {
        mGranularity = granularity;
        mGranularityEnabled = true;
    }
    
    @SuppressWarnings("unused")
    public void setValueFormatter(ValueFormatter f) {
        // Passing null restores a default formatter for the current decimal count.
        if (f == null)
            mValueFormatter = new DefaultValueFormatter(mDecimals);
        else
            mValueFormatter = f;
    }
}
