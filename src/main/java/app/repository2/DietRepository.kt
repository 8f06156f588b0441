/*
 * Wraps the diet endpoints of the remote API for a coroutine caller, turning every call's outcome
 * or exception into a Result. Each request URL is the base URL resource joined with an endpoint
 * resource formatted with its arguments. requestMemberDietDay loads the day's menu into menuDiet.
 * changeIntake and validateIntake take the diet id, date and intake from that cached menu, so they
 * fail at once unless a menu was loaded first. getDietUpdated forces a reload and picks one of the
 * two diets by position.
 */
package app.repository2

import android.content.Context
import com.google.gson.Gson
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.api.ErrorArray
import com.zalnerix.common.entities.api.diet.ChangeIntake
import com.zalnerix.common.entities.api.diet.Diet
import com.zalnerix.common.entities.api.diet.DietViewData
import com.zalnerix.common.entities.api.diet.GenerateDiet
import com.zalnerix.common.entities.api.diet.Intake
import com.zalnerix.common.entities.api.diet.MenuDietDay
import com.zalnerix.common.entities.api.diet.ValidateIntake
import com.zalnerix.common.entities.api.diet.ValidateIntakeItem
import app.diet.api.DietApi
import app.result.Result
import retrofit2.HttpException

class DietRepository(
    private val context: Context,
    private val dietApi: DietApi
) {
    /**
     * Cached menu of the last loaded day; null until a network load in requestMemberDietDay
     * succeeds, and replaced by each later load.
     */
    var menuDiet: MenuDietDay? = null

    /**
     * Builds the request body from the intake at index intakeRandomized of the workout or rest
     * diet; an index out of range throws and is returned as a Failure by the catch below.
     */
    suspend fun changeIntake(intakeRandomized: Int, isWorkoutDiet : Boolean): Result<Intake> {
        return try {
            // With no cached menu the call returns a Failure holding a bare Throwable, before any
            // URL is built.
            val menuDiet = menuDiet ?: return Result.Failure(Throwable(), null)
            val diet = if(isWorkoutDiet) menuDiet.workoutDiet else menuDiet.restDiet
            val urlService = StringBuilder()
                .append(context.getString(R.string.url_base_tg_center))
                .append(
                    context.getString(
                        R.string.endpoint_rand_intake,
                        diet.id,
                        menuDiet.date
                    )
                ).toString()

            val changeIntake = ChangeIntake(
                carb = diet.intakes[intakeRandomized].hydratos.toInt(),
                fat = diet.intakes[intakeRandomized].fats.toInt(),
                id_intake = diet.intakes[intakeRandomized].idIntake,
                protein = diet.intakes[intakeRandomized].proteins.toInt()
            )
            // The Success value is the API's reply; menuDiet is not updated here, so the cache
            // keeps the old intake until the next load.
            Result.Success(dietApi.changeIntake(urlService, changeIntake).await())
        } catch (e: Exception) {
            Result.Failure(e, null)
        }
    }

    /**
     * Returns a DietViewData for the date. The cache is reused only when updateLocal is false and
     * the cached menu has the same date, and a null dietPosition then becomes 0.
     */
    suspend fun requestMemberDietDay(
        date: String,
        updateLocal: Boolean,
        dietPosition : Int?
    ): Result<Any> {
        return try {
            if (!updateLocal && menuDiet != null && (date == menuDiet!!.date)) {
                // No cambio
                return Result.Success(DietViewData(menuDiet, dietPosition ?: 0))
            }
            val urlService = StringBuilder()
                .append(context.getString(R.string.url_base_tg_center))
                .append(context.getString(R.string.endpoint_full_member_diet, date))
                .toString()

            // The cache must be replaced before the position is computed, because
            // getValidatedIntakeCount reads it.
            menuDiet = dietApi.getMenuDietDay(urlService).await()
            // For example, rest intakes validated as [false, true] give position 1, while [false,
            // false] or no rest intakes give 0.
            val notNullDietPosition = dietPosition ?: getValidatedIntakeCount()
            Result.Success(DietViewData(menuDiet, notNullDietPosition))
        } catch (e: HttpException) {
            // Use the first error sent by the server, when it can be read
            e.response()?.errorBody()?.let { body ->
                try {
                    // An empty errors list throws here just like unreadable JSON, and both end in
                    // the inner catch with no server error.
                    Result.Failure(e, Gson().fromJson(body.string(), ErrorArray::class.java).errors[0])
                } catch (parseError: Exception) {
                    Result.Failure(e, null)
                }
            } ?: Result.Failure(e, null)
        } catch (e: Exception) {
            Result.Failure(e, null)
        }
    }

    // Returns 1 when any intake of the rest diet is validated, otherwise 0
    private fun getValidatedIntakeCount(): Int {
        var validations = false
        // A null menu, null rest diet, null list or empty list all leave the flag false.
        menuDiet?.restDiet?.intakes?.let { intakesToValidate ->
            if (intakesToValidate.isNotEmpty()) {
                validations = intakesToValidate.any { it.isValidated }
            }
        }
        return if (validations) 1 else 0
    }

    /**
     * Always reloads from the network with the given position. It then returns the workout diet
     * for position 0 and the rest diet for any other value. Every failure is turned into a Failure
     * with a bare Throwable, so the original exception and server error are not passed on.
     */
    suspend fun getDietUpdated(
        date: String,
        dietPosition: Int
    ): Result<Diet> {
        return when (val result = requestMemberDietDay(date, true, dietPosition)) {
            is Result.Success -> {
                // requestMemberDietDay is declared as Result<Any>, so the value's type must be
                // checked before its fields can be read.
                if(result.value is DietViewData) {
                    result.value.menuDiet?.let { menu ->
                        val diet = if(result.value.dietPosition == 0) menu.workoutDiet else menu.restDiet
                        Result.Success(diet)
                    } ?: Result.Failure(Throwable(), null)
                } else {
                    Result.Failure(Throwable(), null)
                }
            }
            else -> {
                Result.Failure(Throwable(), null)
            }
        }
    }

    /**
     * Posts the GenerateDiet body and returns the API's reply unchanged. Server errors are read
     * the same way as in requestMemberDietDay.
     */
    suspend fun generateDiet(generateDiet: GenerateDiet): Result<Any> {
        return try {
            val urlService = StringBuilder()
                .append(context.getString(R.string.url_base_tg_center))
                .append(context.getString(R.string.endpoint_generate_diet))
                .toString()

            Result.Success(dietApi.generateDiet(urlService, generateDiet).await())
        } catch (e: HttpException) {
            // Use the first error sent by the server, when it can be read
            e.response()?.errorBody()?.let { body ->
                try {
                    Result.Failure(e, Gson().fromJson(body.string(), ErrorArray::class.java).errors[0])
                } catch (parseError: Exception) {
                    Result.Failure(e, null)
                }
            } ?: Result.Failure(e, null)
        } catch (e: Exception) {
            Result.Failure(e, null)
        }
    }

    suspend fun acceptLOPD(): Result<Unit> {
        return try {
            val urlService = StringBuilder()
                .append(context.getString(R.string.url_base_tg_center))
                .append(context.getString(R.string.endpoint_diet_lopd))
                .toString()

            // Only completion or a thrown exception matters here; the reply is discarded and Unit
            // is returned.
            dietApi.confirmDiet(urlService).await()
            Result.Success(Unit)
        } catch (e: Exception) {
            Result.Failure(e, null)
        }
    }

    /**
     * Marks the intake at index intakeRandomized of the chosen diet as consumed or not. Like
     * changeIntake, it needs the cached menu and turns an out-of-range index into a Failure. The
     * cached intake's isValidated is left as it was.
     */
    suspend fun validateIntake(intakeRandomized: Int, isConsumed : Boolean, isWorkoutDiet : Boolean): Result<Unit> {
        return try {
            val menuDiet = menuDiet ?: return Result.Failure(Throwable(), null)
            val diet = if(isWorkoutDiet) menuDiet.workoutDiet else menuDiet.restDiet
            val intake =
                diet.intakes[intakeRandomized]
            val urlService = StringBuilder()
                .append(context.getString(R.string.url_base_tg_center))
                .append(
                    context.getString(
                        R.string.endpoint_validate_intake,
                        diet.id,
                        menuDiet.date
                    )
                ).toString()
            val validatedIntake = ValidateIntake()
            // The body carries exactly one item, for the chosen intake.
            validatedIntake.add(
                ValidateIntakeItem(
                    id_intake = intake.idIntake,
                    validated = isConsumed
                )
            )
            dietApi.validateIntake(urlService, validatedIntake).await()
            Result.Success(Unit)
        } catch (e: Exception) {
            Result.Failure(e, null)
        }
    }
}
