package app.chat2

import android.view.View
import androidx.annotation.DimenRes

/** A dimension resource in pixels, for this view's context. */
fun View.dimensionPx(@DimenRes id: Int): Float = resources.getDimension(id)
