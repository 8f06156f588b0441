/*
 * Fetches virtual class data from the center base URL joined with the packs endpoint resource. It
 * returns the awaited body in Result.Success, or any thrown Exception in Result.Error with no
 * data.
 */
package app.repository2

import android.content.Context
import app.api.VirtualClassApi
import app.result.Result
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.api.VirtualClassDbo

open class VirtualRepository(
    private val context: Context,
    private val virtualApi: VirtualClassApi,
) {
    suspend fun getVirtual(): Result<VirtualClassDbo> {
        return try {
            val path = context.resources.getString(R.string.url_base_tg_center) +
                    context.resources.getString(R.string.endpoint_get_packs)
            val result = virtualApi.getVirtualClass(path).await()
            Result.Success(result)
        } catch (e: Exception) {
            Result.Error(e, null)
        }
    }
}
