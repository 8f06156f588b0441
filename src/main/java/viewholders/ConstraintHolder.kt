package viewholders

import androidx.recyclerview.widget.RecyclerView
import app.validation.PasswordValidator
import com.zalnerix.common.component.AddElementButton

/**
 * Holds the binding and the listener; the item view is binding.root.
 */
class ConstraintHolder(
    val binding: PasswordValidator,
    val delegate: AddElementButton.AddElementListener
) : RecyclerView.ViewHolder(binding.root)
