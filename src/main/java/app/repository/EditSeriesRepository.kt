/*
 * Wraps the series endpoints of the workout service in suspend calls that return Result instead of
 * throwing. Every method builds its URL the same way: the url_workout base string plus an endpoint
 * string formatted with the logged-in user's id, the exercise id and swcId, in that order. Writes
 * for a single serie send it inside a one-element EditSerieList and read a list back. Any
 * exception from the string lookup, the user id or the awaited call becomes Result.Failure with a
 * null second argument.
 */
package app.repository

import android.content.Context
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.api.training.series.EditSerie
import com.zalnerix.common.entities.api.training.series.EditSerieData
import com.zalnerix.common.entities.api.training.series.EditSerieList
import com.zalnerix.common.entities.api.training.series.UpdateObservationsSerie
import com.zalnerix.common.entities.api.training.series.UpdateTypeExecution
import app.api.training.SeriesApi
import app.repository2.LoginRepository
import app.result.Result

class EditSeriesRepository(
    private val context: Context,
    private val loginRepository: LoginRepository,
    private val editSeriesApi: SeriesApi
) {

    suspend fun getEditSeries(exerciseId: Int, swcId: Long): Result<EditSerieData> {
        return try {
            val urlWorkout: String = context.getString(R.string.url_workout)
            val userId = loginRepository.getUserId()
            val EDIT_SERIES_URL = urlWorkout + context.getString(
                R.string.endpoint_edit_series_extended, userId, exerciseId, swcId)
            // await() suspends until the call finishes; the body is returned as-is, so success
            // means only that nothing threw.
            val response = editSeriesApi.getSerieData(EDIT_SERIES_URL).await()

            Result.Success(response)

        } catch (e: Exception) {
            Result.Failure(e, null)
        }
    }

    suspend fun addEditSeries(exerciseId: Int, swcId: Long, editSerie: EditSerie): Result<EditSerie> {
        return try {

            val urlWorkout: String = context.getString(R.string.url_workout)
            val userId = loginRepository.getUserId()
            val ADD_SERIE_URL = urlWorkout + context.getString(R.string.endpoint_edit_series, userId, exerciseId, swcId)

            // The API takes a list even for one serie, so the serie is wrapped in a fresh
            // one-element list.
            val listSeriesDTO : EditSerieList = EditSerieList()
            listSeriesDTO.add(editSerie)

            val response = editSeriesApi.addSeries(ADD_SERIE_URL, listSeriesDTO).await()
            if (response.isNotEmpty()) {
                // Only the first element of the reply is returned; any others are dropped.
                Result.Success(response[0])
            } else {
                // An empty reply has no exception to report, so a new Throwable with no message
                // becomes the cause.
                Result.Failure(Throwable(), null)
            }
        }catch (e : Exception) {
            Result.Failure(e, null)
        }
    }

    suspend fun deleteEditSeries(exerciseId: Int, swcId: Long, editSerie: EditSerie): Result<Unit> {
        return try {

            val urlWorkout: String = context.getString(R.string.url_workout)
            val userId = loginRepository.getUserId()
            // The delete goes through createSeries with the delete endpoint, posting the same
            // one-element list that add and update send.
            val DELETE_SERIE_URL = urlWorkout + context.getString(R.string.endpoint_edit_series_delete, userId, exerciseId, swcId)

            val listSeriesDTO : EditSerieList = EditSerieList()
            listSeriesDTO.add(editSerie)

            val response = editSeriesApi.createSeries(DELETE_SERIE_URL, listSeriesDTO).await()
            // Success needs exactly status 200; any other code, 204 included, yields Failure.
            if (response.code() == 200) {
                Result.Success(Unit)
            } else {
                Result.Failure(Throwable(), null)
            }
        } catch (e: Exception) {
            Result.Failure(e, null)
        }
    }

    suspend fun updateEditSeries(exerciseId: Int, swcId: Long, editSerie: EditSerie): Result<EditSerie> {
        return try {

            val urlWorkout: String = context.getString(R.string.url_workout)
            val userId = loginRepository.getUserId()
            // Uses the same endpoint string as addEditSeries; only the API method differs.
            val EDIT_SERIES_URL = urlWorkout + context.getString(R.string.endpoint_edit_series, userId, exerciseId, swcId)

            val listSeriesDTO : EditSerieList = EditSerieList()
            listSeriesDTO.add(editSerie)

            val response = editSeriesApi.editSeries(EDIT_SERIES_URL, listSeriesDTO).await()

            if (response.isNotEmpty()) {

                // Pick the returned serie with the same id as the edited one
                var index = 0
                // Linear search by id: for a reply with ids 4 and 7 and an edited id of 7, index
                // stops at 1. If no id matches, index ends equal to the list size, response[index]
                // throws, and the catch turns that into Failure.
                for (serie in response) {
                    if (serie.id == editSerie.id) {
                        break
                    }
                    index++
                }

                Result.Success(response[index])
            } else {
                Result.Failure(Throwable(), null)
            }

        } catch (e: Exception) {
            Result.Failure(e, null)
        }
    }

    suspend fun changeTypeExecution(typeGeneration: Int, exerciseId: Int, swcId: Long): Result<Unit> {
        try {
            val urlWorkout: String = context.getString(R.string.url_workout)
            val userId = loginRepository.getUserId()
            val GENERATE_SERIE_URL = urlWorkout + context.getString(R.string.endpoint_change_type_execution, userId, exerciseId, swcId)

            val newTypeGeneration: UpdateTypeExecution = UpdateTypeExecution(typeGeneration)

            // The reply is ignored; success means only that the awaited call did not throw.
            editSeriesApi.updateTypeExecution(GENERATE_SERIE_URL, newTypeGeneration).await()

            return Result.Success(Unit)

        } catch (e: Exception) {
            return Result.Failure(e, null)
        }
    }

    suspend fun updateObservations(observations: String, exerciseId: Int, swcId: Long): Result<Unit> {
        try {
            val urlWorkout: String = context.getString(R.string.url_workout)
            val userId = loginRepository.getUserId()
            val UPDATE_OBSERVATIONS_URL = urlWorkout + context.getString(R.string.endpoint_edit_series_observation, userId, exerciseId, swcId)

            val newObservations: UpdateObservationsSerie = UpdateObservationsSerie(observations)

            // As in changeTypeExecution, the reply is discarded and only a thrown exception leads
            // to Failure.
            editSeriesApi.updateObservationsSerie(UPDATE_OBSERVATIONS_URL, newObservations).await()

            return Result.Success(Unit)

        } catch (e: Exception) {
            return Result.Failure(e, null)
        }
    }

}
