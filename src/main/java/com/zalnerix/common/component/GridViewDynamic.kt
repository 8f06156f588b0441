/*
 * GridView that, when its height is wrap_content, swaps in an AT_MOST height spec large enough for
 * every row, so the grid reports its full content height.
 */
package com.zalnerix.common.component

import android.content.Context
import android.util.AttributeSet
import android.widget.GridView

class GridViewDynamic(context: Context, attrs: AttributeSet) : GridView(context, attrs) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // with wrap_content the grid takes the full height of all its rows
        val expandSpec = MeasureSpec.makeMeasureSpec(
            Int.MAX_VALUE shr 2, MeasureSpec.AT_MOST
        )
        // Int.MAX_VALUE shr 2 keeps the size below the two high bits that MeasureSpec reserves for
        // the mode.
        super.onMeasure(
            widthMeasureSpec,
            if (layoutParams.height == LayoutParams.WRAP_CONTENT) expandSpec else heightMeasureSpec
        )
    }
}
