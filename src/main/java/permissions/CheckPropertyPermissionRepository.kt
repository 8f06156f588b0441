/*
 * Sends the user's isActiveOnBoarding flag to the members permission endpoint and reports the
 * outcome as a Result. checkAssistantConfig builds the URL from url_base_members plus the endpoint
 * formatted with the user id, then awaits updatePermission. Any exception is turned into
 * Result.Failure.
 */
package permissions

import android.content.Context
import api.settings.PermissionApi
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.api.settings.CheckPropertyPermission
import app.repository2.LoginRepository
import app.result.Result

class CheckPropertyPermissionRepository(
	val context: Context,
	val loginRepository: LoginRepository,
	val checkPropertyPermissionApi: PermissionApi
) {
	suspend fun checkAssistantConfig(isActive: Boolean): Result<Unit> {
		// Any Exception, including one thrown while reading the user id or building the URL,
		// becomes a Failure with null as its second argument.
		return try {
			val url = context.getString(R.string.url_base_members) +
					context.getString(R.string.endpoint_property_permission, loginRepository.getUserId())
			val propertyPermission = CheckPropertyPermission(
				idUsuario = loginRepository.getUserId(),
				isActive = isActive,
				name = "isActiveOnBoarding"
			)
			// await suspends until the update call completes, so Success is returned only after
			// the call has finished without throwing.
			checkPropertyPermissionApi.updatePermission(url, propertyPermission).await()
			Result.Success(Unit)
		} catch (e: Exception) {
			Result.Failure(e, null)
		}
	}
}
