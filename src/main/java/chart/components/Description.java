package chart.components;

import android.graphics.Paint;

import chart.utils.Utils;

/**
 * Class representing the description label of a chart.
 */
public class Description extends ComponentBase {

    /**
     * the text used in the description
     */
    public String mText = "Description Label";

    /**
     * the alignment of the description text
     */
    public Paint.Align mTextAlign = Paint.Align.RIGHT;

    /**
     * Description text defaults to 8 dp, smaller than the 10 dp base size.
     */
    public Description() {
        this.mTextSize = Utils.convertDpToPixel(8f);
    }
}
