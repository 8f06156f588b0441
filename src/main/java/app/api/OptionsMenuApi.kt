package app.api

import kotlinx.coroutines.Deferred
import com.zalnerix.common.entities.api.OptionsMenu
import retrofit2.http.GET
import retrofit2.http.Url

/**
 * Service to dowload the menu options.
 */
interface OptionsMenuApi {

    /**
     * The path is left empty because the caller supplies the whole url.
     */
    @GET()
    fun getOptionsMenu(
        @Url url: String
    ): Deferred<OptionsMenu>

}
