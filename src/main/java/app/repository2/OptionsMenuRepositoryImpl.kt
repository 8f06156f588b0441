/*
 * Fetches the options menu from the center API and wraps it in a Result. Any exception while
 * building the URL or awaiting the call becomes a Failure.
 */
package app.repository2

import android.content.Context
import app.api.OptionsMenuApi
import app.result.Result
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.api.OptionsMenu

class OptionsMenuRepositoryImpl(
    private val context: Context,
    private val optionsMenuApi: OptionsMenuApi,
    private val settingsRepository: SettingsRepository
) {

    suspend fun getOptionsMenu(): Result<OptionsMenu> {
        return try {
            // The base URL is url_base_tg_center, not the members one.
            val urlBase = context.resources.getString(R.string.url_base_tg_center)
            val endpoint = context.resources.getString(R.string.endpoint_get_option_menu)
            val url = urlBase + endpoint
            val response = optionsMenuApi.getOptionsMenu(url).await()
            Result.Success(response)
        } catch (e: Exception) {
            Result.Failure(e)
        }
    }
}
