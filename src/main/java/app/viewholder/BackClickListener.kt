/*
 * Every tap calls onBack, whichever variant built the listener.
 */
package app.viewholder

import android.view.View
import training.TrainingActions

/** The back arrow of a sessions list's header; the variant tells the list that built it (0 self-training, 1 the plan). */
class BackClickListener(private val actions: TrainingActions, private val variant: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        actions.onBack()
    }
}
