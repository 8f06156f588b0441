/*
 * Answers two of the inherited register-activity callbacks with default bodies, so an implementer
 * writes only the seven abstract actions and gets both.
 */
package actions

import callbacks.RegisterActivityCallbacks
import com.zalnerix.common.entities.api.training.series.EditSerie

/**
 * What the exercise details screen does for its list: add, edit and remove a series, save the observation, pick the
 * execution type, open the history, say that it can't be edited, and back. A changed field saves its series; a field
 * that can't be edited says so.
 */
interface EditSerieActions : RegisterActivityCallbacks {
    fun saveSerie(serie: EditSerie)
    fun removeSerieClicked(editSerie: EditSerie)
    fun updateSerie(editSerie: EditSerie)
    fun saveObservation(observation: String)
    fun navigateToExercise()
    fun selectSerie(typeObservation: Int)
    fun showNotEditableDialog()

    /**
     * A field change goes to updateSerie, not saveSerie, so changing updateSerie changes what
     * every edited field does.
     */
    override fun onSerieChanged(editSerie: EditSerie) = updateSerie(editSerie)

    override fun onEditClicked() = showNotEditableDialog()
}
