/*
 * Selector button view that inflates component_selector_button_custom and checks that its
 * background frame, card, progress bar and label are present. It picks the label from an integer
 * at index 0 of AttrIds.iconIds. Later calls look up the same views by id again, searching down
 * from this FrameLayout into the added root. They show or hide the progress bar, attach a click
 * listener to the card and switch to the corporate-color style.
 */
package com.zalnerix.common.component

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import com.google.android.material.card.MaterialCardView
import com.proyecto.sportlifeperu.R
import app.resources.AttrIds

class SelectorButtonCustom(
    context: Context, attributeSet: AttributeSet
) : FrameLayout(context, attributeSet) {

    init {
        val array: TypedArray =
            context.obtainStyledAttributes(attributeSet, AttrIds.iconIds)
        val view: View = LayoutInflater.from(context).inflate(
            R.layout.component_selector_button_custom,
            null,
            false
        )

        // Missing-view guard that names the absent id, so a layout without one of the four views
        // fails during construction rather than at a later findViewById.
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // every view of the layout has to be present
        ViewBindings.findChildViewById<FrameLayout>(view, R.id.bg_btn_selector_custom)
            ?: throw missingView(R.id.bg_btn_selector_custom)
        ViewBindings.findChildViewById<MaterialCardView>(view, R.id.btn_selector_custom)
            ?: throw missingView(R.id.btn_selector_custom)
        ViewBindings.findChildViewById<ProgressBar>(view, R.id.progressBar_loading)
            ?: throw missingView(R.id.progressBar_loading)
        val tvNameSelectorCustom = ViewBindings.findChildViewById<TextView>(view, R.id.tv_name_selector_custom)
            ?: throw missingView(R.id.tv_name_selector_custom)
        // The cast requires the layout root to be a CoordinatorLayout.
        val group: ViewGroup = view as CoordinatorLayout

        // The default 5 makes an unset attribute show the strength label. Values 5, 7, 6 and 0 map
        // to strength, mobility, cardio and activity, and any other value keeps the label text
        // from the layout.
        when (array.getInteger(0, 5)) {
            5 -> {
                tvNameSelectorCustom
                    .text = group.context.getString(R.string.txt_strength_label)
            }

            7 -> {
                tvNameSelectorCustom
                    .text = group.context.getString(R.string.txt_mobility_label)
            }

            6 -> {
                tvNameSelectorCustom
                    .text = group.context.getString(R.string.txt_cardio_label)
            }

            0 -> {
                tvNameSelectorCustom
                    .text = group.context.getString(R.string.txt_activity_label)
            }
        }

        addView(group)
        array.recycle()
    }

    /**
     * GONE removes the bar from layout space; showProgress sets it back to VISIBLE.
     */
    fun hideProgress() {
        findViewById<View>(R.id.progressBar_loading).visibility = View.GONE
    }

    /**
     * Applies corporate_color to the card stroke, the background drawable and the label, then
     * enables the card. Repeated calls set the same values again, and no method here reverts them.
     */
    fun applyCorporateStyle() {
        val btnSelectorCustom = findViewById<MaterialCardView>(R.id.btn_selector_custom)
        btnSelectorCustom.strokeColor = ContextCompat.getColor(
            context,
            R.color.corporate_color
        )

        findViewById<View>(R.id.bg_btn_selector_custom).background =
            context.getDrawable(R.drawable.corner_all_rounded_corporate_color)

        findViewById<TextView>(R.id.tv_name_selector_custom)
            .setTextColor(
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        context,
                        R.color.corporate_color
                    )
                )
            )
        btnSelectorCustom.isEnabled = true
    }

    /**
     * The listener goes on the inner card rather than on this FrameLayout, so it fires only for
     * clicks that the card receives.
     */
    fun setClickListener(listener: OnClickListener) {
        findViewById<View>(R.id.btn_selector_custom).setOnClickListener(listener)
    }

    fun showProgress() {
        findViewById<View>(R.id.progressBar_loading).visibility = View.VISIBLE
    }
}
