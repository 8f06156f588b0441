/*
 * Retrofit GET of a VirtualClassDbo from a caller-supplied URL, returned as a Deferred.
 */
package app.api

import kotlinx.coroutines.Deferred
import com.zalnerix.common.entities.api.VirtualClassDbo
import retrofit2.http.GET
import retrofit2.http.Url

interface VirtualClassApi {
    @GET()
    fun getVirtualClass(
        @Url url: String
    ): Deferred<VirtualClassDbo>
}
