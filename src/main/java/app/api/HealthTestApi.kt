/*
 * Retrofit declarations for health test data: each method issues a single GET or DELETE to the URL
 * the caller passes, and because the annotations carry no path, the @Url argument alone chooses
 * the endpoint. Each GET parses its body into its own test type and returns it as a Deferred for
 * the caller to await.
 */
package app.api

import kotlinx.coroutines.Deferred
import com.zalnerix.common.entities.api.healthtest.BloodPressureTestData
import com.zalnerix.common.entities.api.healthtest.DownloadTestData
import com.zalnerix.common.entities.api.healthtest.PARQ11TestData
import com.zalnerix.common.entities.api.healthtest.WeightHistory
import com.zalnerix.common.entities.api.healthtest.cooperTest.CooperTestData
import com.zalnerix.common.entities.api.healthtest.flexibility.FlexibilityTestData
import com.zalnerix.common.entities.api.healthtest.measurements.MeasurementsListData
import com.zalnerix.common.entities.api.healthtest.rockportTest.RockportTestData
import com.zalnerix.common.entities.api.healthtest.strengthtest.StrengthTestData
import com.zalnerix.common.entities.api.healthtest.vo2test.V02TestData
import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Url

interface HealthTestApi {
    @GET()
    fun getStrengthTest(
        @Url url: String
    ): Deferred<StrengthTestData>

    /**
     * Same request shape and result type as getDownloadTestResult and getDownloadTestReport; only
     * the URL the caller passes tells the three apart.
     */
    @GET()
    fun getDownloadTestData(
        @Url url: String
    ): Deferred<DownloadTestData>

    @GET()
    fun getWeightHistory(
        @Url url: String
    ): Deferred<WeightHistory>

    @GET()
    fun getCooperTest(
        @Url url: String
    ): Deferred<CooperTestData>

    @GET()
    fun getMeasurementsList(
        @Url url: String
    ): Deferred<MeasurementsListData>

    @GET()
    fun getParqTest(
        @Url url: String
    ): Deferred<PARQ11TestData>

    @GET()
    fun getFlexibilityTest(
        @Url url: String
    ): Deferred<FlexibilityTestData>

    @GET()
    fun getDownloadTestResult(
        @Url url: String
    ): Deferred<DownloadTestData>

    @GET()
    fun getRockportTest(
        @Url url: String
    ): Deferred<RockportTestData>

    @GET()
    fun getDownloadTestReport(
        @Url url: String
    ): Deferred<DownloadTestData>

    @GET()
    fun getBloodPressureTest(
        @Url url: String
    ): Deferred<BloodPressureTestData>

    @GET()
    fun getVo2Test(
        @Url url: String
    ): Deferred<V02TestData>

    /**
     * Wrapped in Retrofit's Response, so the caller gets the status code and headers with no body
     * to parse.
     */
    @DELETE()
    fun deleteTestData(
        @Url url: String
    ): Deferred<Response<Unit>>

}
