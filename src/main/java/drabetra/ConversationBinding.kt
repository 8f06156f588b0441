package drabetra

import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.FormBinding

/** ViewBinding-style holder for layout fragment_my_centers (the centre picker), as DrabeTraFragment builds it. */
class ConversationBinding(
    val root: ConstraintLayout,
    val selectButton: Button,
    val form: FormBinding,
    val frameLoader: FrameLayout,
    val layoutButtons: LinearLayout,
    val progressBar: ProgressBar
)
