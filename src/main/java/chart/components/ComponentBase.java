/*
 * Base class for chart components, holding offsets, typeface, text size and color, and an enabled
 * flag. Subclasses change these defaults in their constructors.
 */
package chart.components;

import android.graphics.Color;
import android.graphics.Typeface;

import chart.utils.Utils;

public abstract class ComponentBase {

    public ComponentBase() {
    }

    public float mXOffset = 5f;

    public float mYOffset = 5f;

    public Typeface mTypeface = null;

    public float mTextSize = Utils.convertDpToPixel(10f);

    public int mTextColor = Color.BLACK;

    public boolean mEnabled = true;

}
