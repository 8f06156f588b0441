/*
 * Custom FrameLayout that inflates a one-label layout, fills the label from the first styled
 * attribute of AttrIds.graphIds, and lets setText replace it later; it also declares a one-method
 * callback interface.
 */
package com.zalnerix.common.component

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.proyecto.sportlifeperu.R
import app.resources.AttrIds

class AddElementButton(context: Context, attr: AttributeSet) : FrameLayout(context, attr) {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    init {
        val array: TypedArray =
            context.obtainStyledAttributes(attr, AttrIds.graphIds)
        val sectionView =
            LayoutInflater.from(context)
                .inflate(R.layout.content_add_new_element, this, false)

        val textEdit: TextView = sectionView.findViewById(R.id.tv_add_new_element)
        // DEFAULT_VALUE works as the attribute index, so the label comes from entry 0 of
        // AttrIds.graphIds; an unset attribute yields null, which leaves the label empty.
        textEdit.text = array.getString(DEFAULT_VALUE)

        this.addView(sectionView)
        array.recycle()
    }

    fun setText(text: String?) {
        findViewById<TextView>(R.id.tv_add_new_element).text = text
    }

    interface AddElementListener {
        fun onAddElement()
    }
}
