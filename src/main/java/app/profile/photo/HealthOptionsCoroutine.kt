/*
 * Reads which health tests are enabled and turns them into the option buttons of the progress
 * profile. The permission read runs on the IO dispatcher. On success, each enabled flag adds one
 * ProgressProfileOptions that pairs its title with a ProgressProfileOptionsType, and the whole
 * list is posted to progressProfileLiveData. On failure nothing is posted.
 * ProfileProgressViewModel.getHealthOptions launches this in viewModelScope.
 */
package app.profile.photo

import app.result.Result
import com.zalnerix.common.entities.uimodel.profile.ProgressProfileData
import com.zalnerix.common.entities.uimodel.profile.ProgressProfileOptions
import com.zalnerix.common.entities.uimodel.profile.ProgressProfileOptionsType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class HealthOptionsCoroutine(private val viewModel: ProfileProgressViewModel) {

    suspend fun requestOptionsHealthProgress() {
        // Only the repository read moves to IO; afterwards the coroutine resumes on the caller's
        // dispatcher, which for viewModelScope is the main one.
        val result = withContext(Dispatchers.IO) {
            viewModel.healthGraphicsPermissionRepository.getHealthGraphicsPermission()
        }

        // Only a Success posts. A Failure, or any other result, leaves observers with whatever
        // value they last received.
        if (result is Result.Success) {
            // postValue hands the list to observers on the main thread later, whatever thread this
            // line runs on. When every flag is false, an empty list is still posted.
            viewModel.progressProfileLiveData.postValue(
                ProgressProfileData(
                    ArrayList<ProgressProfileOptions>().apply {
                        // run makes the permission value the receiver, so the flags and titles
                        // below are its properties. Each flag adds at most one entry, and the list
                        // keeps the order of these checks. With only isActiveParQ11 and
                        // isActiveCooperTest true, the list is [PARQ, COOPER_TEST]; with all
                        // eleven true, it has eleven entries.
                        result.value.run {
                            // The biophysical flag and title produce the NUTRITIONAL_ANALYSIS
                            // type. The label shown is whatever titleBiophysical holds, whatever
                            // the type is named.
                            if (isActiveBiophysicalTest) {
                                add(
                                    ProgressProfileOptions(
                                        buttonText = titleBiophysical,
                                        type = ProgressProfileOptionsType.NUTRITIONAL_ANALYSIS
                                    )
                                )
                            }

                            if (isActiveParQ11) {
                                add(
                                    ProgressProfileOptions(
                                        buttonText = titleParQ,
                                        type = ProgressProfileOptionsType.PARQ
                                    )
                                )
                            }

                            // Tracking notes map to the TRACING type.
                            if (isActiveTrackingNotes) {
                                add(
                                    ProgressProfileOptions(
                                        buttonText = titleTracking,
                                        type = ProgressProfileOptionsType.TRACING
                                    )
                                )
                            }

                            if (isActiveMeasurementTest) {
                                add(
                                    ProgressProfileOptions(
                                        buttonText = titleMeasurementTest,
                                        type = ProgressProfileOptionsType.MEASUREMENTS
                                    )
                                )
                            }

                            if (isActiveStrengthTest) {
                                add(
                                    ProgressProfileOptions(
                                        buttonText = titleStrengthTest,
                                        type = ProgressProfileOptionsType.STRENGTH_TEST
                                    )
                                )
                            }

                            if (isActiveBloodPressure) {
                                add(
                                    ProgressProfileOptions(
                                        buttonText = titleBloodPressure,
                                        type = ProgressProfileOptionsType.BLOOD_PRESSURE
                                    )
                                )
                            }

                            if (isActiveFlexibilityTest) {
                                add(
                                    ProgressProfileOptions(
                                        buttonText = titleFlexibilityTest,
                                        type = ProgressProfileOptionsType.FLEXIBILITY_TEST
                                    )
                                )
                            }

                            if (isActiveCooperTest) {
                                add(
                                    ProgressProfileOptions(
                                        buttonText = titleCooperTest,
                                        type = ProgressProfileOptionsType.COOPER_TEST
                                    )
                                )
                            }

                            // The rock test flag yields ROCKPORT_TEST.
                            if (isActiveRockTest) {
                                add(
                                    ProgressProfileOptions(
                                        buttonText = titleRockTest,
                                        type = ProgressProfileOptionsType.ROCKPORT_TEST
                                    )
                                )
                            }

                            if (isActiveVO2) {
                                add(
                                    ProgressProfileOptions(
                                        buttonText = titleVO2,
                                        type = ProgressProfileOptionsType.VO2_TEST
                                    )
                                )
                            }

                            // The last check, so a Microfit option, when enabled, is always the
                            // final entry.
                            if (isActiveMicrofit) {
                                add(
                                    ProgressProfileOptions(
                                        buttonText = titleMicrofit,
                                        type = ProgressProfileOptionsType.MICROFIT_TEST
                                    )
                                )
                            }
                        }

                    }
                )
            )
        } else if (result is Result.Failure) {
        }
    }
}
