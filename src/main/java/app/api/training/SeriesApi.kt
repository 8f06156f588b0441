package app.api.training

import coroutines.h0_2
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
    ): h0_2<Response<Unit>>

    @POST
    fun addSeries(
        @Url url: String,
        @Body seriesList: EditSerieList
    ): h0_2<EditSerieList>

    @GET
    fun getSerieData(@Url url: String): h0_2<EditSerieData>

    @PUT
    fun updateObservationsSerie(
        @Url url: String,
        @Body observations: UpdateObservationsSerie
    ): h0_2<Response<Unit>>

    @PUT
    fun editSeries(
        @Url url: String,
        @Body series: EditSerieList
    ): h0_2<EditSerieList>

    /**
     * Unlike addSeries, this returns only the status, with no list.
     */
    @POST
    fun createSeries(
        @Url url: String,
        @Body series: EditSerieList
    ): h0_2<Response<Unit>>
}
