/*
 * An X axis with a 4dp vertical label offset and two integer settings that default to 1.
 */
package chart.components;

import chart.utils.Utils;

public class XAxis extends AxisBase {
    public XAxis() {
        mYOffset = Utils.convertDpToPixel(4f);
    }

    public int mLabelsToSkip = 1;
    public int mLabelRotationAngle = 1;

}
