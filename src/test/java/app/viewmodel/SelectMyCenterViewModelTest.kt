/*
 * Logs in with a centre chosen and checks that SelectMyCenterViewModel lists the member's two
 * centres and reports the saved one.
 */
package app.viewmodel

import app.OnlineTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The centre picker: the member's centres from stubs/server, and the one chosen at login. */
@RunWith(RobolectricTestRunner::class)
class SelectMyCenterViewModelTest : OnlineTest() {

    @Test
    fun listsTheCentresOfTheMembersAccountsAndKnowsTheChosenOne() {
        // The third argument picks the centre at login; the saved centre read back below has id 2.
        logIn("luis@example.com", "pass4567", 1)
        val picker = get<SelectMyCenterViewModel>()
        picker.getCenters()
        waitFor { picker.centers.value != null }
        assertEquals(listOf("Centro Miraflores", "Centro San Isidro"), picker.centers.value!!.map { it.name })
        assertEquals(2 to "Centro San Isidro", picker.getSavedCenterData().let { it.id to it.name })
    }
}
