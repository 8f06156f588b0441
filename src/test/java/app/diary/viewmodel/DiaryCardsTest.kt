package app.diary.viewmodel

import app.di3.ContactsModuleHolder
import app.di3.MainModule
import app.diary.components.DiaryComponentAction
import app.prefs.AdsPreferences
import app.prefs.BraveVanPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The diary's cards and ad: what each card's view model loads for a member, through app/di3's MainModule and stubs/server. */
@RunWith(RobolectricTestRunner::class)
class DiaryCardsTest : MemberSession(ContactsModuleHolder.contactsModule, MainModule.appModule) {

    @Test
    fun diaryCardListsTheMembersNextActivities() {
        login()
        val diary = koin<YourDiaryViewModel>()
        diary.getDiaryActivitiesUseCase()
        waitFor { diary.diaryActivityLiveData.value != null }
        assertEquals(listOf("Spinning", "Evaluación inicial"), diary.diaryActivityLiveData.value!!.map { it.name })
    }

    @Test
    fun trainingCardStaysWithAPlanOrCode1001AndGoesOnOtherErrors() {
        login()
        val plan = koin<TrainingPlanViewModel>()
        plan.getResultUseCase()
        waitFor { plan.resultLiveData.value != null }
        assertEquals(DiaryComponentAction.IS_VALID, plan.result.value!!.first)
        assertEquals("Cuerpo completo inicial", plan.result.value!!.second!!.nameWorkout)

        login("luis@example.com", "pass4567")
        val none = koin<TrainingPlanViewModel>()
        none.getResultUseCase()
        waitFor { none.result.value != null }
        assertEquals(DiaryComponentAction.IS_VALID to null, none.result.value)
    }

    @Test
    fun trainingCardIsDeletedWhenThePlanCannotBeRead() {
        val plan = koin<TrainingPlanViewModel>()
        plan.getResultUseCase()
        waitFor { plan.result.value != null }
        assertEquals(DiaryComponentAction.DELETE to null, plan.result.value)
    }

    @Test
    fun assistantCardShowsProgressWithTheCentreNameUntilComplete() {
        login()
        val assistant = koin<YourAssistantViewModel>()
        assistant.loadDataUseCase()
        waitFor { assistant.progressLiveData.value != null }
        assertEquals(40 to "Centro Miraflores", assistant.progressLiveData.value!!.let { it.percentageProgress to it.name })

        login("luis@example.com", "pass4567")
        val done = koin<YourAssistantViewModel>()
        done.loadDataUseCase()
        val preferences = koin<BraveVanPreferences>()
        waitFor { preferences.prefs.getBoolean(preferences.completeAssistantKey, false) }
        assertNull(done.progressLiveData.value)
    }

    @Test
    fun weightCardShowsTheLastWeightOrNothing() {
        login()
        val weight = koin<LastWeightViewModel>()
        weight.requestLastWeightData()
        waitFor { weight.currentWeight.value != null }
        assertEquals(62.5, weight.currentWeight.value!!.weight!!, 0.0)
    }

    @Test
    fun mainDiaryRefreshesTheSettings() {
        val diary = koin<MainDiaryViewModel>()
        diary.updateSettings()
        waitFor { diary.settingsSaved.value != null }
        assertEquals(false, diary.settingsSaved.value)
        login()
        diary.updateSettings()
        waitFor { diary.settingsSaved.value == true }
    }

    @Test
    fun theCentresAdIsShownOnceAndOtherCentresHaveNone() {
        login()
        val ads = koin<AdsViewModel>()
        ads.requestAds()
        waitFor { ads.ads.value != null }
        assertEquals(7, ads.ads.value!!.id)
        val seen = koin<AdsPreferences>()
        seen.prefs.edit().putInt(seen.adsKey, 7).apply()
        ads.requestAds()
        waitFor { ads.ads.value == null }

        login("luis@example.com", "pass4567", "Centro San Isidro")
        val none = koin<AdsViewModel>()
        var done = false
        none.ads.observeForever { done = true }
        none.requestAds()
        waitFor { done }
        assertNull(none.ads.value)
    }
}
