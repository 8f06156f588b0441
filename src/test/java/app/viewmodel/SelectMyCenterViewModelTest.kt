package app.viewmodel

import app.di8.KoinModules
import app.diary.viewmodel.MemberSession
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The centre picker: the member's centres from stubs/server, and the one chosen at login. */
@RunWith(RobolectricTestRunner::class)
class SelectMyCenterViewModelTest : MemberSession(KoinModules.appModule) {

    @Test
    fun listsTheCentresOfTheMembersAccountsAndKnowsTheChosenOne() {
        login("luis@example.com", "pass4567", "Centro San Isidro")
        val picker = koin<SelectMyCenterViewModel>()
        picker.getCenters()
        waitFor { picker.centers.value != null }
        assertEquals(listOf("Centro Miraflores", "Centro San Isidro"), picker.centers.value!!.map { it.name })
        assertEquals(2 to "Centro San Isidro", picker.getSavedCenterData().let { it.id to it.name })
    }
}
