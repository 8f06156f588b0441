/*
 * Pulls a code out of a scanned QR link, appends it with the current user id to an integration
 * endpoint and posts it with a custom id header. A link without a usable code gives Failure
 * without any network call.
 */
package app.repository2

import android.content.Context
import app.api.PostHeadersApi
import app.result.Result
import com.proyecto.sportlifeperu.R

class QrLifefitnessRepository(
    private val context: Context,
    private val qrLifefitnessApi: PostHeadersApi,
    private val loginRepository: LoginRepository
) {

    /* * * * * * LIFEFITNESS * * * * * * * * * * * */
    suspend fun sendQrLifefitnessLogin(QrLifefitnessUrl: String): Result<Unit> = try {
        var qr = ""
        try {
            // For "...?l=ABC&x=1" the code becomes "ABC"; if the link has no "l=", indexing
            // throws, the exception is swallowed and qr stays empty.
            qr = QrLifefitnessUrl.split("l=")[1]
            qr = qr.split("&x")[0]
        } catch (e: java.lang.Exception) { }

        if (qr.isEmpty()) {
            Result.Failure(Throwable(), null)
        } else {
            val service = context.getString(R.string.url_tg_integration)
            val userId = loginRepository.getUserId()
            val endpoint = context.getString(R.string.endpoint_qr_lifefitness, userId, qr)
            val url = service + endpoint

            val headers = mapOf(
                "X-idtgcustom" to context.getString(R.string.idTgCustom)
            )

            // Any error from the call or from await goes to the outer catch; when it completes,
            // the response body is not read.
            val response = qrLifefitnessApi.postRequest(url, headers).await()
            Result.Success(Unit)
        }
    } catch (e: Exception) {
        Result.Failure(e, null)
    }
}
