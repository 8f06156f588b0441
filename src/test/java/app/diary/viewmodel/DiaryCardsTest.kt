/*
 * Runs the diary's card and ad view models against the online stub server under three sessions:
 * the default login, a second account, or none. Each test checks what the card decides. Tests log
 * in as needed, trigger the view model, then wait on its LiveData or on stored preferences. A view
 * model is taken afresh after each login, so every result reflects the session in force.
 */
package app.diary.viewmodel

import app.OnlineTest
import app.diary.components.DiaryComponentAction
import app.prefs.AdsPreferences
import app.prefs.BraveVanPreferences
import app.viewmodel.DietTodayViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The diary's cards and ad: the ways each card's view model goes for other members, or none (the diary's screen test shows Ana's). */
@RunWith(RobolectricTestRunner::class)
class DiaryCardsTest : OnlineTest() {

    @Test
    fun trainingCardStaysWithAPlanOrCode1001AndGoesOnOtherErrors() {
        // The default account has a plan, so the card stays valid and carries the plan's workout.
        logIn()
        val plan = get<TrainingPlanViewModel>()
        plan.getResultUseCase()
        waitFor { plan.resultLiveData.value != null }
        assertEquals(DiaryComponentAction.IS_VALID, plan.result.value!!.first)
        assertEquals("Cuerpo completo inicial", plan.result.value!!.second!!.nameWorkout)

        // For the second account the card stays valid but carries no plan.
        logIn("luis@example.com", "pass4567")
        val none = get<TrainingPlanViewModel>()
        none.getResultUseCase()
        waitFor { none.result.value != null }
        assertEquals(DiaryComponentAction.IS_VALID to null, none.result.value)
    }

    @Test
    fun trainingCardIsDeletedWhenThePlanCannotBeRead() {
        // Without logging in, the plan cannot be read and the card is marked for deletion.
        val plan = get<TrainingPlanViewModel>()
        plan.getResultUseCase()
        waitFor { plan.result.value != null }
        assertEquals(DiaryComponentAction.DELETE to null, plan.result.value)
    }

    @Test
    fun assistantCardShowsProgressWithTheCentreNameUntilComplete() {
        logIn()
        val assistant = get<YourAssistantViewModel>()
        assistant.loadDataUseCase()
        waitFor { assistant.progressLiveData.value != null }
        // The first account shows 0 percent progress with its centre's name.
        assertEquals(0 to "Centro Miraflores", assistant.progressLiveData.value!!.let { it.percentageProgress to it.name })

        logIn("luis@example.com", "pass4567")
        val done = get<YourAssistantViewModel>()
        done.loadDataUseCase()
        val preferences = get<BraveVanPreferences>()
        // For the second account the view model stores completeAssistantKey as true and emits no
        // progress.
        waitFor { preferences.prefs.getBoolean(preferences.completeAssistantKey, false) }
        assertNull(done.progressLiveData.value)
    }

    @Test
    fun mainDiaryRefreshesTheSettings() {
        val diary = get<MainDiaryViewModel>()
        // Before logging in, the update reports false.
        diary.updateSettings()
        waitFor { diary.settingsSaved.value != null }
        assertEquals(false, diary.settingsSaved.value)
        logIn()
        diary.updateSettings()
        // After logging in, the same view model reports true.
        waitFor { diary.settingsSaved.value == true }
    }

    @Test
    fun theCentresAdIsShownOnceAndOtherCentresHaveNone() {
        logIn()
        val ads = get<AdsViewModel>()
        ads.requestAds()
        waitFor { ads.ads.value != null }
        // The first request returns ad 7.
        assertEquals(7, ads.ads.value!!.id)
        val seen = get<AdsPreferences>()
        // Storing 7 under adsKey marks the ad as seen, so the next request emits null.
        seen.prefs.edit().putInt(seen.adsKey, 7).apply()
        ads.requestAds()
        waitFor { ads.ads.value == null }

        logIn("luis@example.com", "pass4567", 1)
        val none = get<AdsViewModel>()
        // Under this login, a new view model's request emits null.
        assertNull(await(none.ads) { none.requestAds() })
    }

    @Test
    fun dietCardCarriesTheServersCodeWhenThereIsNoDiet() {
        logIn()
        val diet = get<DietTodayViewModel>()
        // With no diet, the card carries the server's error code, here 6006.
        assertEquals(6006, await(diet.dietTodayLiveData) { diet.requestDietToday() }!!.codeError)
    }
}
