/*
 * Two-line header view that inflates item_header_double_text, binds it once, and sets title and
 * subtitle from indexes 0 and 1 of AttrIds.navIds. Index 2 is an integer style that picks text
 * colors: 0 gives gray for both texts, and any other value gives white for both. The icon tint is
 * gray for every style value. After construction, setSubtitile only replaces the subtitle text.
 */
package com.zalnerix.common.component

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.proyecto.sportlifeperu.R
import databinding.HeaderDoubleTextBinding
import app.resources.AttrIds

class HeaderDoubleText(
    context: Context, attributeSet: AttributeSet
) : FrameLayout(context, attributeSet) {

    private var binding: HeaderDoubleTextBinding? = null
    /**
     * Throws if read before init assigns binding; nothing shown here sets it back to null
     * afterward.
     */
    val headerDoubleTextBinding get() = binding!!

    init {
        val array: TypedArray = context.obtainStyledAttributes(attributeSet, AttrIds.navIds)
        // Inflated without a parent, so the root's layout params from XML are not applied; the
        // view is attached later by addView.
        val view = LayoutInflater.from(context).inflate(R.layout.item_header_double_text, null, false)
        binding = HeaderDoubleTextBinding.bind(view)

        headerDoubleTextBinding.subTitle.text = array.getString(1)
        headerDoubleTextBinding.title.text = array.getString(0)

        // the style is read here, but the icon stays gray for every style
        array.getInteger(2, 0)
        headerDoubleTextBinding.image
            .imageTintList = ColorStateList.valueOf(
                ContextCompat.getColor(context, R.color.gray)
            )

        // The attribute default of 0 sends an unset style into the gray branch; style 1, for
        // example, makes the subtitle white.
        headerDoubleTextBinding.subTitle.setTextColor(ColorStateList.valueOf(
            if (array.getInteger(2, 0) == 0) ContextCompat.getColor(
                context,
                R.color.text_gray_2
            )
            else ContextCompat.getColor(context, R.color.white)
        ))

        headerDoubleTextBinding.title.setTextColor(ColorStateList.valueOf(
            if (array.getInteger(2, 0) == 0) ContextCompat.getColor(
                context,
                R.color.text_gray_1
            )
            else ContextCompat.getColor(context, R.color.white)
        ))

        addView(headerDoubleTextBinding.root)

        // Recycled only after the last read of index 2, since the array cannot be used afterward.
        array.recycle()
    }

    fun setSubtitile(text:String) {
        headerDoubleTextBinding.subTitle.text = text
    }
}
