/*
 * A padded TextView. setData sets the name and parses the colour string, #RRGGBB or #AARRGGBB (for
 * example #1E88E5), into the background.
 */
package com.zalnerix.chat.ui.components

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.TextView
import com.zalnerix.common.entities.uimodel.chat.ProfessionalCategory

/** A chat list row of the professionals tab: the category's name on a bar of its colour. */
class ProfessionalCategoryComponent(context: Context, attrs: AttributeSet?) : TextView(context, attrs) {

    init {
        setPadding(32, 32, 32, 32)
    }

    /** A colour the server sends in an unreadable form leaves the bar uncoloured. */
    fun setData(itemData: ProfessionalCategory) {
        text = itemData.name
        // A failed parse leaves whatever background the view already had.
        runCatching { setBackgroundColor(Color.parseColor(itemData.color)) }
    }
}
