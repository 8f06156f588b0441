/*
 * Holds legend settings with their default values, plus lists for label sizes and word-wrap flags.
 * The constructor converts the text size and both offsets from dp to pixels.
 */
package chart.components;

import java.util.ArrayList;
import java.util.List;

import chart.utils.Label;
import chart.utils.Utils;

/**
 * Class representing the legend of the chart.
 */
public class Legend extends ComponentBase {

    /**
     * the legend entries
     */
    public LegendEntry[] mEntries = new LegendEntry[]{};

    public int mHorizontalAlignment = 1;

    public int mVerticalAlignment = 3;

    public int mOrientation = 1;

    public int mDrawInside = 1;

    public int mMaxEntries = 4;

    public float mFormSize = 8f;

    public float mFormToTextSpace = 3f;

    public float mXEntrySpace = 6f;

    public float mYEntrySpace = 5f;

    public float mFormLineWidth = 3f;

    public float mTextWidthRatio = 0.95f;

    /**
     * Both start at zero, and nothing in this class writes to them.
     */
    public float mCalculatedLabelWidth = 0f;
    public float mCalculatedLabelHeight = 0f;

    /**
     * All three lists start empty with an initial capacity of 16. This class never fills or clears
     * them.
     */
    public List<Label> mComputedEntries = new ArrayList<>(16);

    public List<Boolean> mWordWrapBreakFlags = new ArrayList<>(16);

    public List<Label> mComputedExtraEntries = new ArrayList<>(16);

    public Legend() {

        this.mTextSize = Utils.convertDpToPixel(10f);
        this.mXOffset = Utils.convertDpToPixel(5f);
        // The vertical offset is 3dp, smaller than the 5dp horizontal offset.
        this.mYOffset = Utils.convertDpToPixel(3f);
    }
}
