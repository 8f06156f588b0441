/*
 * Declares the Retrofit calls for editing series: reading one series' data, changing its execution
 * type or observations, and adding, editing or creating series lists. Each call goes to a URL the
 * caller builds and is returned as a Deferred.
 */
package app.api.training

import kotlinx.coroutines.Deferred
import com.zalnerix.common.entities.api.training.series.EditSerieData
import com.zalnerix.common.entities.api.training.series.EditSerieList
import com.zalnerix.common.entities.api.training.series.UpdateObservationsSerie
import com.zalnerix.common.entities.api.training.series.UpdateTypeExecution
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Url

interface SeriesApi {

    @PUT
    fun updateTypeExecution(
        @Url url: String,
        @Body updateTypeExecution: UpdateTypeExecution
    ): Deferred<Response<Unit>>

    @POST
    fun addSeries(
        @Url url: String,
        @Body seriesList: EditSerieList
    ): Deferred<EditSerieList>

    @GET
    fun getSerieData(@Url url: String): Deferred<EditSerieData>

    @PUT
    fun updateObservationsSerie(
        @Url url: String,
        @Body observations: UpdateObservationsSerie
    ): Deferred<Response<Unit>>

    @PUT
    fun editSeries(
        @Url url: String,
        @Body series: EditSerieList
    ): Deferred<EditSerieList>

    /**
     * Takes the same EditSerieList body as addSeries and editSeries, but returns only the
     * Response, whereas those two return the decoded list.
     */
    @POST
    fun createSeries(
        @Url url: String,
        @Body series: EditSerieList
    ): Deferred<Response<Unit>>
}
