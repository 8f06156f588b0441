package com.zalnerix.common.entities.api

/** A language the centre offers; selected marks the one chosen in the language list. */
data class LanguageDataSettings(
    val id: Int,
    val codeLanguage: String,
    var selected: Boolean = false,
    val languageName: String? = null
)
