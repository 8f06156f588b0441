/*
 * Declares two Retrofit POST endpoints for profile avatars, one uploading a base64 payload and one
 * changing the profile avatar; each call takes its full target URL.
 */
package api2

import com.zalnerix.common.entities.api.profile.ChangeProfileAvatar
import com.zalnerix.common.entities.api.profile.ResponseAvatar
import com.zalnerix.common.entities.api.profile.SaveBase64Request
import com.zalnerix.common.entities.api.profile.SaveBase64Response
import kotlinx.coroutines.Deferred
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

interface ProfileAvatarApi {
    /**
     * Both calls return a Deferred, so callers await the Response and check success and body
     * themselves.
     */
    @POST
    fun uploadAvatarBase64(
        @Url url: String,
        @Body body: SaveBase64Request
    ): Deferred<Response<SaveBase64Response>>

    @POST
    fun changeProfileAvatar(
        @Url url: String,
        @Body body: ChangeProfileAvatar
    ): Deferred<Response<ResponseAvatar>>
}
