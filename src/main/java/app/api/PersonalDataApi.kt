package app.api

import kotlinx.coroutines.Deferred
import com.zalnerix.common.entities.api.PersonalData
import retrofit2.http.GET
import retrofit2.http.Url

/**
 * Service to dowload the personal data.
 */
interface PersonalDataApi {

    /**
     * The path is left empty because the caller supplies the whole url.
     */
    @GET()
    fun getPersonalData(
        @Url url: String
    ): Deferred<PersonalData>

}
