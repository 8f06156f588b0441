package app.settings.signoff

import app.di4.FirstModule
import app.diary.viewmodel.MemberSession
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Changing the app's language: listed with the current one chosen, saved only when it differs, and kept by the server. */
@RunWith(RobolectricTestRunner::class)
class ChangeLanguageViewModelTest : MemberSession(FirstModule.module) {
    private lateinit var language: ChangeLanguageViewModel

    @Before
    fun listLanguages() {
        login()
        language = koin()
        language.requestLanguageList()
        waitFor { language.languagesLiveData.value != null }
    }

    @Test
    fun anotherLanguageIsSavedAndBecomesTheCurrentOne() {
        assertEquals(listOf("es_ES"), language.languagesLiveData.value!!.filter { it.selected }.map { it.codeLanguage })
        language.selectLanguage("en_GB")
        assertEquals(true, language.saveEnabledLiveData.value)
        language.saveLanguage()
        waitFor { language.saveResultLiveData.value != null }
        assertEquals(true, language.saveResultLiveData.value)
        assertEquals("en_GB", language.changeLanguageRepository.getCurrentLanguageCode())
    }

    @Test
    fun theCurrentLanguageCannotBeSavedAgain() {
        language.selectLanguage("en_GB")
        language.selectLanguage("es_ES")
        assertEquals(false, language.saveEnabledLiveData.value)
    }
}
