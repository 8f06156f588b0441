package app.ui.binding

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import android.widget.TextView
import com.proyecto.sportlifeperu.R

/** A view binding of three parts: a layout's root and two of its views. */
class TaggedPayload<A : View, B, C>(val firstValue: A, val secondValue: B, val thirdValue: C) {
    val layout: A get() = firstValue
    val root: A get() = firstValue
    @JvmField val second: B = secondValue

    companion object {
        /** Binds a satisfaction card (item_satisfaction_card): the card, its label and its picture. */
        @JvmStatic
        fun bind(view: View): TaggedPayload<CardView, TextView, AppCompatImageView> {
            val label = view.findViewById<TextView>(R.id.tv_satisfaction_card)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_satisfaction_card))
            val image = view.findViewById<AppCompatImageView>(R.id.iv_satisfaction_card)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.iv_satisfaction_card))
            return TaggedPayload(view as CardView, label, image)
        }
    }
}
