package app.api

import coroutines.h0_2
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
    ): h0_2<StrengthTestData>

    @GET()
    fun getDownloadTestData(
        @Url url: String
    ): h0_2<DownloadTestData>

    @GET()
    fun getWeightHistory(
        @Url url: String
    ): h0_2<WeightHistory>

    @GET()
    fun getCooperTest(
        @Url url: String
    ): h0_2<CooperTestData>

    @GET()
    fun getMeasurementsList(
        @Url url: String
    ): h0_2<MeasurementsListData>

    @GET()
    fun getParqTest(
        @Url url: String
    ): h0_2<PARQ11TestData>

    @GET()
    fun getFlexibilityTest(
        @Url url: String
    ): h0_2<FlexibilityTestData>

    /**
     * This method, getDownloadTestData and getDownloadTestReport share DownloadTestData and differ
     * only in the url passed.
     */
    @GET()
    fun getDownloadTestResult(
        @Url url: String
    ): h0_2<DownloadTestData>

    @GET()
    fun getRockportTest(
        @Url url: String
    ): h0_2<RockportTestData>

    @GET()
    fun getDownloadTestReport(
        @Url url: String
    ): h0_2<DownloadTestData>

    @GET()
    fun getBloodPressureTest(
        @Url url: String
    ): h0_2<BloodPressureTestData>

    @GET()
    fun getVo2Test(
        @Url url: String
    ): h0_2<V02TestData>

    /**
     * Response<Unit> skips body conversion, so success is judged from the status code alone.
     */
    @DELETE()
    fun deleteTestData(
        @Url url: String
    ): h0_2<Response<Unit>>

}
