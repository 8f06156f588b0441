package ig

/** Told which language the member picks in the language list. */
interface ChangeLanguageListener {
    fun selectLanguage(code: String)
}
