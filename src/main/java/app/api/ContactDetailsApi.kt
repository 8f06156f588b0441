package app.api

import kotlinx.coroutines.Deferred
import com.zalnerix.common.entities.api.ContactDetailsCenter
import retrofit2.http.GET
import retrofit2.http.Url

/**
 * Service to dowload the center contact details.
 */
interface ContactDetailsApi {

    /**
     * The path is left empty because the caller supplies the whole url.
     */
    @GET()
    fun getContactDetails(
        @Url url: String
    ): Deferred<ContactDetailsCenter>

}
