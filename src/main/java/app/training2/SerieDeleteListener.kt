/*
 * Picks its action at tap time from the editable flag fixed when the listener was built, so a
 * change in editability needs a new listener.
 */
package app.training2

import android.view.View
import actions.EditSerieActions
import com.zalnerix.common.entities.api.training.series.EditSerie

/** A series' delete button: asks to remove it where the session can be edited, else says it can't. */
class SerieDeleteListener(
    private val editable: Boolean,
    private val actions: EditSerieActions,
    private val serie: EditSerie
) : View.OnClickListener {
    override fun onClick(view: View) {
        if (editable) actions.removeSerieClicked(serie) else actions.showNotEditableDialog()
    }
}
