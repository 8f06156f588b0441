/*
 * Network calls for the sign-up flow each build a full URL from string resources and call
 * AuthService. Every method wraps the request in try/catch and returns a Result instead of
 * throwing, so a thrown exception becomes a Failure holding it and no error details. Calls are
 * independent and share only the injected Context and service.
 */
package app.signup

import android.content.Context
import app.api.auth.AuthService
import app.result.Result
import com.google.gson.Gson
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.api.ErrorArray
import com.zalnerix.common.entities.api.ErrorData
import com.zalnerix.common.entities.api.register.RegisterData
import com.zalnerix.common.entities.api.register.SignUpResponse
import com.zalnerix.common.entities.api.register.centers.CentersToRegister
import retrofit2.Response

class SignUpRepository  constructor(
    val context: Context,
    val signUpApi: AuthService
){

    /**
     * Success means exactly HTTP 200; any other status is a Failure whose details come from the
     * first entry of the parsed error body.
     */
    suspend fun existsEmail(email: String, emailType: String): Result<out Any> {
        return try {
            // email and emailType are formatted into the endpoint resource in that order.
            val url = context.getString(R.string.url_base_members) +
                    context.getString(R.string.endpoint_exists_email, email, emailType)
            val call: Response<Unit> = signUpApi.getRawResponse(url).await()
            if (call.code() == 200) {
                return Result.Success(Unit)
            }else{
                val errorData = call.errorBody()
                val gson = Gson()
                // Without an error body the failure carries no error details
                val error = if (errorData == null) null else gson.fromJson(errorData.string(), ErrorArray::class.java).errors[0] as ErrorData
                return Result.Failure(Throwable(), error)
            }
        } catch (t: Exception) {
            Result.Failure(t,null)
        }
    }

    suspend fun getCenterToSignUp(): Result<CentersToRegister> {
        return try {
            val url = context.getString(R.string.url_base_tg_center) +
                    context.getString(R.string.endpoint_center_to_sign_up)
            // The custom header falls back to the sign-up id only when the first resource is the
            // empty string.
            var tgCustom = context.getString(R.string.idTgCustom)
            if (tgCustom.isEmpty()) {
                tgCustom = context.getString(R.string.idTgCustomSignUp)
            }
            val res: CentersToRegister = signUpApi.getCenters(url, mapOf("X-idtgcustom" to tgCustom)).await()
            Result.Success(res)
        } catch (t: Exception) {
            Result.Failure(t,null)
        }
    }

    suspend fun sendNewVerifyEmail(): Result<Unit> {
        return try {
            val url = context.getString(R.string.url_base_members) +
                    context.getString(R.string.endpoint_send_new_verify_email)
            val res: Response<Unit> = signUpApi.postRawResponse(url).await()
            // Only 200 succeeds; other statuses give a Failure with a new Throwable and no
            // details.
            if(res.code()==200){
                Result.Success(Unit)
            }else{
                Result.Failure(Throwable(),null)
            }
        } catch (t: Exception) {
            Result.Failure(t,null)
        }
    }

    suspend fun signUp(data: RegisterData, centerCode: String): Result<SignUpResponse> {
        return try {

            val baseUrl = context.getString(R.string.url_base_members)
            // centerCode is formatted into the endpoint path, so each center signs up at its own
            // URL.
            val endPoint = context.getString(R.string.endpoint_sign_up, centerCode)

            val result: SignUpResponse = signUpApi.signUp(baseUrl + endPoint, data).await()
            Result.Success(result)
        } catch (t: Exception) {
            Result.Failure(t,null)
        }
    }

}
