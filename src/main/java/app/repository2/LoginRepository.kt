/*
 * Signs members in against the members API, either by auto-login with an existing socio id and
 * token or by username and password. The password login can match several accounts, so it returns
 * them flattened into one list. The caller picks one, and selectAccount stores its id, token,
 * language and center in the login preferences, which getUserId and getToken then read back. Every
 * call reports errors as a Result.Failure rather than throwing.
 */
package app.repository2

import android.content.Context
import app.api.LoginApi
import app.prefs.LoginPreferences
import app.result.Result
import app.tasks.toLocaleTag
import com.google.gson.Gson
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.api.AutoLoginData
import com.zalnerix.common.entities.api.AutoLoginUser
import com.zalnerix.common.entities.api.CentersData
import com.zalnerix.common.entities.api.ErrorArray
import com.zalnerix.common.entities.api.User
import com.zalnerix.common.entities.api.login.DuplicateAccount
import retrofit2.HttpException
import java.util.Locale

class LoginRepository(
    private val context: Context,
    private val loginApi: LoginApi,
    val loginPreferences: LoginPreferences,
) {

    suspend fun autoLoginApp(userToken: String, socioId: String): Result<AutoLoginData> {
        return try {
            val url = context.getString(R.string.url_base_members) +
                    context.getString(R.string.endpoint_external_app_autologin)
            val user = AutoLoginUser(socioId, userToken)
            val response = loginApi.autoLogin(url, user).await()
            // The response wraps its payload in response.data, which Gson parses into
            // AutoLoginData. A network, HTTP or parse error all land in the catch below.
            val autoLoginData: AutoLoginData = Gson().fromJson(
                response.response.data,
                AutoLoginData::class.java
            )
            Result.Success(autoLoginData)
        } catch (e: Exception) {
            Result.Failure(e)
        }
    }

    fun getUserId(): Int {
        return loginPreferences.getSocioId()
    }

    fun getToken(): String {
        return loginPreferences.getAccessToken()
    }

    /**
     * Login para cuentas con duplicidad
     */
    suspend fun loginAppList(username: String, password: String): Result<Any> {
        return try {
            val baseUrl = context.resources.getString(R.string.url_base_members)
            val endpoint = context.resources.getString(R.string.endpoint_login_app_list)
            val langaugeCode = Locale.getDefault().language
            // The device's language is converted with toLocaleTag and sent as the language_code
            // query parameter.
            val url = baseUrl + endpoint + "?language_code=${langaugeCode.toLocaleTag()}"
            val user = User(username, password)
            val idTgCustom = context.getString(R.string.idTgCustom)
            val headers = mapOf(
                "x-idtgcustom" to idTgCustom
            )
            val response = loginApi.login(url, headers, user).await()
            val duplicateAccounts = mutableListOf<DuplicateAccount>()
            // One entry is made for each user and center pair. Two users with two centers and one
            // center give three entries, and a user with no centers gives none.
            response.forEach { user ->
                user.centers.forEach { center ->
                    duplicateAccounts.add(
                        DuplicateAccount(
                            user.idUser,
                            String.format(
                                "%s %s",
                                user.name,
                                user.lastname
                            ),
                            user.photoURL,
                            user.token,
                            center.id,
                            center.name,
                            user.codeLanguage
                        )
                    )
                }
            }

            Result.Success(
                duplicateAccounts.sortedWith(
                    DuplicateAccountComparator()
                )
            )
        } catch (e: HttpException) {
            // When the error body parses, its first error is attached to the Failure. An empty
            // errors list or bad JSON falls back to a plain Failure, and so does a missing body,
            // through the null check below.
            var failure: Result<Any>? = e.response()?.errorBody()?.let {
                try {
                    val errorArray: ErrorArray = Gson().fromJson(
                        it.string(),
                        ErrorArray::class.java
                    )
                    Result.Failure(e, errorArray.errors[0])
                } catch (ex: Exception) {
                    Result.Failure(e)
                }
            }
            if (failure == null) {
                failure = Result.Failure(e)
            }
            failure
        } catch (e: Exception) {
            Result.Failure(e)
        }
    }

    fun selectAccount(account: DuplicateAccount) {
        loginPreferences.saveSocioId(account.idUser)
        loginPreferences.saveAccessToken(account.token)
        loginPreferences.saveLanguage(account.codeLanguage)
        // The stored centers become a one-element JSON list holding only the chosen account's
        // center.
        loginPreferences.saveCenters(Gson().toJson(listOf(CentersData(account.centerId, account.centerName))))
    }

    class DuplicateAccountComparator : Comparator<DuplicateAccount> {
        override fun compare(a: DuplicateAccount, b: DuplicateAccount): Int {
            // compareValues puts a null name before any non-null one.
            return compareValues(a.name, b.name)
        }
    }

}
