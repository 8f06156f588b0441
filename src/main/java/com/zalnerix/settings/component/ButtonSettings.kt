/*
 * A FrameLayout that inflates item_button_settings and configures it from the button_settings
 * styleable attributes: an optional label text, and a boolean that hides the icon when true.
 */
package com.zalnerix.settings.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.proyecto.sportlifeperu.R

class ButtonSettings(context: Context, attributeSet: AttributeSet) : FrameLayout(
	context,
	attributeSet
) {

	init {
		val a = context.obtainStyledAttributes(attributeSet, R.styleable.button_settings)
		val v = LayoutInflater.from(context).inflate(R.layout.item_button_settings, null, true)

		val isEnabled = a.getBoolean(INDEX_BOOL_TYPE_BUTTON, false)
		val text = a.getString(INDEX_STRING_TEXT_BUTTON)

		// A missing text attribute keeps whatever label the layout already has.
		if (text != null) v.findViewById<TextView>(R.id.tv_button_settings).text = text

		// If the boolean attribute is absent, it defaults to false, so the icon stays visible.
		v.findViewById<ImageView>(R.id.iv_button_settings)
			.visibility = if (isEnabled) GONE
		else VISIBLE

		this.addView(v)
		// Recycled only after both attribute values have been read.
		a.recycle()
	}

	companion object {
		private const val INDEX_BOOL_TYPE_BUTTON = 0
		private const val INDEX_STRING_TEXT_BUTTON = 1
	}
}
