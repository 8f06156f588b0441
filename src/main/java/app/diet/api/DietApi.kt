/*
 * Declares Retrofit endpoints for generating a diet, reading a day's menu, confirming the diet,
 * and changing or validating an intake. Each method takes its request URL through @Url instead of
 * a fixed path. Each returns a Deferred, so Retrofit needs a coroutine call adapter.
 */
package app.diet.api

import com.zalnerix.common.entities.api.diet.ChangeIntake
import com.zalnerix.common.entities.api.diet.GenerateDiet
import com.zalnerix.common.entities.api.diet.Intake
import com.zalnerix.common.entities.api.diet.MenuDietDay
import com.zalnerix.common.entities.api.diet.ResponseGenerateDiet
import com.zalnerix.common.entities.api.diet.ValidateIntake
import kotlinx.coroutines.Deferred
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Url

interface DietApi {

    @POST
    fun generateDiet(@Url url: String, @Body body: GenerateDiet): Deferred<ResponseGenerateDiet>

    @GET
    fun getMenuDietDay(@Url url: String): Deferred<MenuDietDay>

    /**
     * Response<Unit> gives the caller the HTTP status code when there is no body to parse.
     */
    @PUT
    fun confirmDiet(@Url url: String): Deferred<Response<Unit>>

    @PUT
    fun changeIntake(@Url url: String, @Body body: ChangeIntake): Deferred<Intake>

    @POST
    fun validateIntake(@Url url: String, @Body body: ValidateIntake): Deferred<Response<Unit>>

}
