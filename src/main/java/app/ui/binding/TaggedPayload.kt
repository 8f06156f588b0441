/*
 * Holds a root view and two views found in it, and bind and inflate build it for two different
 * layouts. layout and root both return firstValue, and second repeats secondValue as a Java field,
 * so callers can use whichever name they expect.
 */
package app.ui.binding

import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zalnerix.common.ui.ToolbarComponent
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
            // A missing view fails here with a NullPointerException naming the id's resource,
            // before the root is cast.
            val label = view.findViewById<TextView>(R.id.tv_satisfaction_card)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_satisfaction_card))
            val image = view.findViewById<AppCompatImageView>(R.id.iv_satisfaction_card)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.iv_satisfaction_card))
            // The root must itself be a CardView, or the cast throws ClassCastException.
            return TaggedPayload(view as CardView, label, image)
        }

        /** Inflates a single-choice list dialog (dialog_single_selector): its root, the list and the toolbar. */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): TaggedPayload<View, RecyclerView, ToolbarComponent> {
            // A null parent leaves the view unattached and its root layout params unresolved; the
            // caller places it, for example as a dialog's content.
            val root = inflater.inflate(R.layout.dialog_single_selector, null, false)
            // Unlike bind, this path builds no missing-view message.
            return TaggedPayload(
                root,
                root.findViewById<RecyclerView>(R.id.rv_single_selector),
                root.findViewById<ToolbarComponent>(R.id.toolbar_component)
            )
        }
    }
}
