package app.shop.category

import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.validation.PasswordValidator

class InputViewHolder(
    val binding: PasswordValidator
) : RecyclerView.ViewHolder(binding.root as FrameLayout) {
    /**
     * Starts null, and nothing in this class ever assigns it.
     */
    var selectedText: String? = null
}
