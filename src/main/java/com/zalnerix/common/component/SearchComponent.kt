/*
 * Search field view that inflates item_search_generic and looks up its edit text, input layout and
 * legend label. It keeps them in a ComponentHolder together with the ConstraintLayout root. The
 * hint and the legend come from indexes 1 and 0 of AttrIds.shapeIds during construction and can be
 * changed later. The other methods cast the holder's generic slots back to their concrete types
 * and forward text, watchers, selection and the search IME action to the edit text.
 */
package com.zalnerix.common.component

import android.content.Context
import android.content.res.TypedArray
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.proyecto.sportlifeperu.R
import app.view.holder.ComponentHolder
import app.resources.AttrIds

class SearchComponent(
    context: Context, attr: AttributeSet
) : FrameLayout(context, attr) {

    /**
     * Holds views in untyped slots, and every accessor below casts by position: secondary is the
     * edit text, tertiary the input layout, quaternary the legend.
     */
    private var binding: ComponentHolder

    init {
        val array: TypedArray = context.obtainStyledAttributes(attr, AttrIds.shapeIds)
        val view = LayoutInflater
            .from(context)
            .inflate(R.layout.item_search_generic, this, false)

        // Names the absent view by its resource name, so a layout that lacks one of these ids
        // fails at construction instead of at first use.
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val searchText = ViewBindings.findChildViewById<TextInputEditText>(view, R.id.et_search_generic)
            ?: throw missingView(R.id.et_search_generic)
        val searchLayout = ViewBindings.findChildViewById<TextInputLayout>(view, R.id.et_search_generic_layout)
            ?: throw missingView(R.id.et_search_generic_layout)
        val legend = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_search_generic_legend)
            ?: throw missingView(R.id.tv_search_generic_legend)

        // The cast requires the layout's root to be a ConstraintLayout; any other root throws
        // ClassCastException here.
        binding = ComponentHolder(view as ConstraintLayout, searchText, searchLayout, legend)
        (binding.tertiary as TextInputLayout).hint = array.getString(1)

        (binding.quaternary  as AppCompatTextView).text = array.getString(0)

        addView(binding.rootLayout)
        array.recycle()
    }

    /**
     * Several watchers can be registered, and each stays attached until it is passed to
     * removeTextWatcher.
     */
    fun addTextWatcher(textWatcher: TextWatcher) {
        (binding.secondary as TextInputEditText).addTextChangedListener(textWatcher)
    }

    fun removeTextWatcher(textWatcher: TextWatcher) {
        (binding.secondary as TextInputEditText).removeTextChangedListener(textWatcher)
    }

    fun setText(text:String?) {
        (binding.secondary as TextInputEditText).setText(text)
    }

    fun getText():String {
      return "${(binding.secondary as TextInputEditText).text}"
    }

    /**
     * The IME action is set before the listener is attached so the keyboard offers a search key,
     * and its presses reach the listener with IME_ACTION_SEARCH as the action id.
     */
    fun setActionSearch(listener : TextView.OnEditorActionListener) {
        (binding.secondary as TextInputEditText).imeOptions = EditorInfo.IME_ACTION_SEARCH
        (binding.secondary as TextInputEditText).setOnEditorActionListener(listener)
    }

    fun setHint(text: String) {
        (binding.tertiary as TextInputLayout).hint = text
    }

    fun setLegend(text: String) {
        (binding.quaternary as AppCompatTextView).text = text
    }
    /**
     * pos must lie between 0 and the current text length, or EditText throws
     * IndexOutOfBoundsException.
     */
    fun setSelection(pos: Int) {
        (binding.secondary as TextInputEditText).setSelection(pos)
    }


}
