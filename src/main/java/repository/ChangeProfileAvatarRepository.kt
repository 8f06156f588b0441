/*
 * Uploads a new profile avatar through two chained requests and caches the resulting URL. The
 * image is first posted as base64 to the utilities service. The folder and name it returns become
 * the avatar path sent to the members service, and that service's answer is saved in
 * SettingsPreferences.
 */
package repository

import android.content.Context
import app.prefs.SettingsPreferences
import api2.ProfileAvatarApi
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.api.profile.ChangeProfileAvatar
import com.zalnerix.common.entities.api.profile.SaveBase64Request
import app.result.Result

class ChangeProfileAvatarRepository(
    val context: Context,
    val settingsPreferences: SettingsPreferences,
    val changeProfileAvatarApi: ProfileAvatarApi
) {

    /**
     * Returns the saved avatar URL. Failures come back as Result.Failure rather than being thrown:
     * a bare Throwable for HTTP errors or empty bodies, and the caught exception otherwise.
     */
    suspend fun changeProfileAvatar(stringImageFile: String): Result<String> {
        return try {
            val urlBase = context.getString(R.string.url_base_utilities)
            val endpoint = context.getString(R.string.endpoint_utilities_send_base64)
            val urlBase64Save = urlBase + endpoint

            val saveBase64Post = changeProfileAvatarApi.uploadAvatarBase64(
                url = urlBase64Save,
                body = SaveBase64Request(base64ToChange = stringImageFile)
            ).await()

            if (!saveBase64Post.isSuccessful) {
                return Result.Failure(Throwable(), null)
            }

            val base64Response = saveBase64Post.body() ?: return Result.Failure(Throwable(), null)
            val urlBaseMember = context.getString(R.string.url_base_members)
            val endpointMember = context.getString(R.string.endpoint_change_photo_avatar)
            val urlBaseChangeAvatar = urlBaseMember + endpointMember

            val changeAvatar = changeProfileAvatarApi.changeProfileAvatar(
                url = urlBaseChangeAvatar,
                body = ChangeProfileAvatar(base64URL = base64Response.folder + base64Response.name)
            ).await()

            if (!changeAvatar.isSuccessful) {
                return Result.Failure(Throwable(), null)
            }

            val responseAvatar = changeAvatar.body() ?: return Result.Failure(Throwable(), null)
            settingsPreferences.setAvatarUrlKey(responseAvatar.value)
            Result.Success(responseAvatar.value)
        } catch (e: Exception) {
            Result.Failure(e, null)
        }
    }
}
