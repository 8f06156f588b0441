package app.binding

import android.widget.FrameLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.Guideline
import com.google.android.material.imageview.ShapeableImageView

/** View binding of item_highlight_product (a highlighted product's card), written as ViewBinding generates it. */
class ItemHighlightProductBinding(
    val root: FrameLayout,
    val card: CardView,
    val guideline: Guideline,
    val ivProduct: ShapeableImageView,
    val tvBeforeDiscount: TextView,
    val tvDescription: TextView,
    val tvPrice: TextView,
    val tvTitle: TextView
)
