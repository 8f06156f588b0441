/*
 * Only onSerieChanged carries data, the edited EditSerie; the other two are bare signals.
 */
package callbacks

import com.zalnerix.common.entities.api.training.series.EditSerie

/** What a series' editable fields and its screen's header report: a value changed, a field tapped to edit, back. */
interface RegisterActivityCallbacks {
    fun onSerieChanged(editSerie: EditSerie)
    fun onEditClicked()
    fun goBack()
}
