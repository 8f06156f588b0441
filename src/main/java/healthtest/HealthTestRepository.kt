/*
 * Fetches a gym member's health-test results from a remote API and wraps each outcome in a Result.
 * Every method builds a URL from two string resources, then calls one HealthTestApi method and
 * suspends on await(). Every exception, HTTP or not, becomes a Result.Failure instead of escaping
 * to the caller. The measurements call also regroups its list by muscle group, and the delete call
 * turns non-2xx responses into failures.
 */
package healthtest

import android.content.Context

import app.api.HealthTestApi

import app.result.Result

import app.prefs.InfoMessagePreferences

import app.tasks.MuscleGroups

import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.api.healthtest.BloodPressureTestData
import com.zalnerix.common.entities.api.healthtest.DownloadTestData
import com.zalnerix.common.entities.api.healthtest.PARQ11TestData
import com.zalnerix.common.entities.api.healthtest.WeightHistory
import com.zalnerix.common.entities.api.healthtest.cooperTest.CooperTestData
import com.zalnerix.common.entities.api.healthtest.flexibility.FlexibilityTestData
import com.zalnerix.common.entities.api.healthtest.measurements.MeasurementsDataItem
import com.zalnerix.common.entities.api.healthtest.rockportTest.RockportTestData
import com.zalnerix.common.entities.api.healthtest.strengthtest.StrengthTestData
import com.zalnerix.common.entities.api.healthtest.vo2test.V02TestData

import retrofit2.HttpException

/**
 * Holds no mutable state. The Context is used only to read string resources for URLs, so any
 * Context that can resolve them will do.
 */
class HealthTestRepository(
    private val context: Context,
    private val infoMessagePreferences: InfoMessagePreferences,
    private val healthTestApi: HealthTestApi
) {
    /**
     * Hands out the same injected preferences instance, so callers share its state with this
     * repository.
     */
    fun getInfoMessagePreferences() = infoMessagePreferences

    /**
     * The same shape recurs in each fetch method below: build the URL, await the API call, and map
     * any thrown exception to a Failure.
     */
    suspend fun getBloodPressureTest(memberId: Int): Result<BloodPressureTestData> {
        try {
            // The endpoint resource is a format string, so memberId fills its placeholder. It is
            // then appended to the base with no separator added, so the resources must join
            // cleanly on their own.
            val urlBase =
                context.getString(R.string.url_base_members) + context.getString(
                    R.string.endpoint_get_bloodpressure_test,
                    memberId
                )

            // await() suspends until the call finishes. Anything it throws, including network or
            // parsing errors, lands in the catch blocks below.
            return Result.Success(healthTestApi.getBloodPressureTest(urlBase).await())

        } catch (e: HttpException) {
            // Both catch branches build the same Failure with a null second argument, so callers
            // see no difference between HTTP and other errors.
            return Result.Failure(e, null)
        } catch (e: Exception) {
            return Result.Failure(e, null)
        }
    }

    suspend fun getCooperTest(memberId: Int): Result<CooperTestData> {
        try {
            val urlBase =
                context.getString(R.string.url_base_members) + context.getString(
                    R.string.endpoint_get_cooper_test,
                    memberId
                )

            return Result.Success(healthTestApi.getCooperTest(urlBase).await())

        } catch (e: HttpException) {
            return Result.Failure(e, null)
        } catch (e: Exception) {
            return Result.Failure(e, null)
        }
    }

    suspend fun getFlexibilityTest(memberId: Int): Result<FlexibilityTestData> {
        try {
            val urlBase =
                context.getString(R.string.url_base_members) + context.getString(
                    R.string.endpoint_get_flexibility_test,
                    memberId
                )

            return Result.Success(healthTestApi.getFlexibilityTest(urlBase).await())

        } catch (e: HttpException) {
            return Result.Failure(e, null)
        } catch (e: Exception) {
            return Result.Failure(e, null)
        }
    }

    /**
     * The result map is keyed by the Int muscle group, not by the raw body-part id. Each list
     * keeps the server's order within its group.
     */
    suspend fun getMeasurementsTest(memberId: Int): Result<Map<Int, ArrayList<MeasurementsDataItem?>>> {
        try {
            val urlBase =
                context.getString(R.string.url_base_members) + context.getString(
                    R.string.endpoint_get_measurements_test,
                    memberId
                )

            // Only the raw list comes from the API. The grouping below is done here on the client.
            val response = healthTestApi.getMeasurementsList(urlBase).await()

            val mapData = mutableMapOf<Int, ArrayList<MeasurementsDataItem?>>()

            // Group the measurements by the muscle group of their body part
            response.forEach { measurementsDataItem ->
                val idApiBodyPart = measurementsDataItem.bodyPart
                // The lookup turns the API's body-part id into the group key. If the lookup throws
                // for an unknown id, the catch blocks turn that into a Failure.
                val bodyPart = MuscleGroups.groupNames[idApiBodyPart]
                // Example: ids 5 and 7 that both map to group 2 yield mapData[2] = [item5, item7].
                // The first item creates the list and the second is appended.
                if (mapData.containsKey(bodyPart)) {
                    mapData[bodyPart]?.add(measurementsDataItem)
                } else {
                    mapData[bodyPart] = arrayListOf(measurementsDataItem)
                }
            }
            // An empty response still succeeds, with an empty map.
            return Result.Success(mapData)

        } catch (e: HttpException) {
            return Result.Failure(e, null)
        } catch (e: Exception) {
            return Result.Failure(e, null)
        }
    }

    /**
     * This method and the nutritional and tracing fetches all return DownloadTestData. Each uses a
     * different API method: getDownloadTestReport here, getDownloadTestResult and
     * getDownloadTestData in the others.
     */
    suspend fun getMicrofitTest(memberId: Int): Result<DownloadTestData> {
        try {
            val urlBase =
                context.getString(R.string.url_base_members) + context.getString(
                    R.string.endpoint_get_microfit_test,
                    memberId
                )

            return Result.Success(healthTestApi.getDownloadTestReport(urlBase).await())

        } catch (e: HttpException) {
            return Result.Failure(e, null)
        } catch (e: Exception) {
            return Result.Failure(e, null)
        }
    }

    suspend fun getNutritionalAnalysisTest(memberId: Int): Result<DownloadTestData> {
        try {
            val urlBase =
                context.getString(R.string.url_base_members) + context.getString(
                    R.string.endpoint_get_nutritional_analysis_test,
                    memberId
                )

            // Unlike the microfit fetch, this goes through getDownloadTestResult, even though the
            // return type is the same.
            return Result.Success(healthTestApi.getDownloadTestResult(urlBase).await())

        } catch (e: HttpException) {
            return Result.Failure(e, null)
        } catch (e: Exception) {
            return Result.Failure(e, null)
        }
    }

    /**
     * Fetches the PAR-Q questionnaire result via getParqTest, with the same error mapping as the
     * other fetches.
     */
    suspend fun getParQ11Test(memberId: Int): Result<PARQ11TestData> {
        try {
            val urlBase =
                context.getString(R.string.url_base_members) + context.getString(
                    R.string.endpoint_get_parq_11_test,
                    memberId
                )

            return Result.Success(healthTestApi.getParqTest(urlBase).await())

        } catch (e: HttpException) {
            return Result.Failure(e, null)
        } catch (e: Exception) {
            return Result.Failure(e, null)
        }
    }

    suspend fun getRockportTest(memberId: Int): Result<RockportTestData> {
        try {
            val urlBase =
                context.getString(R.string.url_base_members) + context.getString(
                    R.string.endpoint_get_rockport_test,
                    memberId
                )

            return Result.Success(healthTestApi.getRockportTest(urlBase).await())

        } catch (e: HttpException) {
            return Result.Failure(e, null)
        } catch (e: Exception) {
            return Result.Failure(e, null)
        }
    }

    suspend fun getStrengthTest(memberId: Int): Result<StrengthTestData> {
        try {
            val urlBase =
                context.getString(R.string.url_base_members) + context.getString(
                    R.string.endpoint_get_strength_test,
                    memberId
                )

            return Result.Success(healthTestApi.getStrengthTest(urlBase).await())

        } catch (e: HttpException) {
            return Result.Failure(e, null)
        } catch (e: Exception) {
            return Result.Failure(e, null)
        }
    }

    suspend fun getTracingTest(memberId: Int): Result<DownloadTestData> {
        try {
            val urlBase =
                context.getString(R.string.url_base_members) + context.getString(
                    R.string.endpoint_get_tracing_test,
                    memberId
                )

            // The tracing test goes through getDownloadTestData.
            return Result.Success(healthTestApi.getDownloadTestData(urlBase).await())

        } catch (e: HttpException) {
            return Result.Failure(e, null)
        } catch (e: Exception) {
            return Result.Failure(e, null)
        }
    }

    suspend fun getV02Test(memberId: Int): Result<V02TestData> {
        try {
            val urlBase =
                context.getString(R.string.url_base_members) + context.getString(
                    R.string.endpoint_get_v02_test,
                    memberId
                )

            // The method is named V02, but it calls the API's getVo2Test.
            return Result.Success(healthTestApi.getVo2Test(urlBase).await())

        } catch (e: HttpException) {
            return Result.Failure(e, null)
        } catch (e: Exception) {
            return Result.Failure(e, null)
        }
    }

    /**
     * Unlike the other fetches, this takes two ids. They fill the endpoint template in the order
     * companyId, then memberId, so swapping the arguments builds a different URL.
     */
    suspend fun getWeigingHistory(companyId: Int, memberId: Int): Result<WeightHistory> {
        try {
            val urlBase =
                context.getString(R.string.url_base_members) + context.getString(
                    R.string.endpoint_get_weight_history,
                    companyId,
                    memberId
                )

            return Result.Success(healthTestApi.getWeightHistory(urlBase).await())

        } catch (e: HttpException) {
            return Result.Failure(e, null)
        } catch (e: Exception) {
            return Result.Failure(e, null)
        }
    }

    /**
     * The argument order differs from the weight-history fetch: idWeightEntry fills the first
     * placeholder and companyId the second.
     */
    suspend fun removeHistoryWeight(idWeightEntry: Int, companyId: Int): Result<Unit> {
        try {
            val urlBase =
                context.getString(R.string.url_base_members) + context.getString(
                    R.string.endpoint_remove_history_weight,
                    idWeightEntry,
                    companyId
                )

            // The response body is discarded. Success is returned only when the server accepted
            // the delete (a 2xx status).
            val response = healthTestApi.deleteTestData(urlBase).await()
            // A non-2xx reply does not throw by itself, so it is rethrown here as an
            // HttpException. The catch below then turns it into a Failure, so a 404, for example,
            // comes back as Failure rather than Success(Unit).
            if (!response.isSuccessful) throw HttpException(response)
            // Unit signals only that the server accepted the delete, because nothing from the body
            // is kept.
            return Result.Success(Unit)
        } catch (e: HttpException) {
            return Result.Failure(e, null)
        } catch (e: Exception) {
            return Result.Failure(e, null)
        }
    }
}
