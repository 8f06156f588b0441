/*
 * Loads the language list, selects another language and then the current one again, and checks
 * that saving ends up disabled.
 */
package app.settings.signoff

import app.OnlineTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Changing the app's language: saved only when it differs from the current one. */
@RunWith(RobolectricTestRunner::class)
class ChangeLanguageViewModelTest : OnlineTest() {

    @Test
    fun theCurrentLanguageCannotBeSavedAgain() {
        logIn()
        val language = get<ChangeLanguageViewModel>()
        language.requestLanguageList()
        waitFor { language.languagesLiveData.value != null }
        language.selectLanguage("en_GB")
        language.selectLanguage("es_ES")
        // The last selection decides, and es_ES is the current language here.
        assertEquals(false, language.saveEnabledLiveData.value)
    }
}
