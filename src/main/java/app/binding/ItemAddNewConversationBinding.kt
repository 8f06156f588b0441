package app.binding

import androidx.constraintlayout.widget.ConstraintLayout
import com.zalnerix.common.component.AddElementButton

/** The chat list's add row (item_add_new_conversation). */
class ItemAddNewConversationBinding(val root: ConstraintLayout, val addButton: AddElementButton)
