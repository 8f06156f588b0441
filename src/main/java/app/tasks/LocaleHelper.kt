/*
 * Reads a saved language choice and returns a Context whose resources use it, and maps two-letter
 * language codes to locale tags. applyLanguage parses a JSON string from private preferences,
 * turns its code into a Locale, makes it the process default and sets it on the configuration;
 * since Locale.getDefault changes, toLocaleTag called afterwards sees it.
 */
package app.tasks

import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import android.os.Build
import android.os.LocaleList
import java.util.Locale
import org.json.JSONObject

object LocaleHelper {
    fun applyLanguage(base: Context): ContextWrapper {
        // Obtener el código de idioma desde SharedPreferences
        val sharedPreferenceSettings = base.getSharedPreferences("SETTINGS_DATA_PREFERENCES", Context.MODE_PRIVATE)
        val jsonLanguageData = sharedPreferenceSettings.getString("LANGUAGE_DATA_SETTINGS", "")
        val jsonObjectLanguage = jsonLanguageData ?: ""
        val languageCode: String = try {
            // An empty or malformed string makes the JSONObject constructor throw, as does a
            // missing codeLanguage key, so both cases land in the catch.
            JSONObject(jsonObjectLanguage).getString("codeLanguage") ?: "es"
        } catch (e: Exception) {
            // On a device set to English this yields en, which matches no branch below and so
            // becomes Spanish.
            Locale.getDefault().language
        }

        // Configurar el idioma de la aplicación
        val res = base.resources
        val configuration = res.configuration
        val currentLocale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            configuration.locales[0]
        } else {
            configuration.locale
        }

        if (currentLocale.language != languageCode) {
            // Stored codes use the underscore form, e.g. pt_BR gives language pt and country BR;
            // any other value gives Spanish.
            val newLocale = when (languageCode) {
                "es_ES" -> Locale("es")
                "it_IT" -> Locale.ITALY
                "en_US" -> Locale("en")
                "eu_ES" -> Locale("eu", "ESP")
                "gl_ES" -> Locale("gl", "ESP")
                "ca_ES" -> Locale("ca", "ESP")
                "pt_BR" -> Locale("pt", "BR")
                "pt_PT" -> Locale("pt", "PT")
                else -> Locale("es")
            }
            Locale.setDefault(newLocale)
            // From API 30 the LocaleList default is replaced too, while API 24 to 29 only set the
            // configuration locale.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val localeList = LocaleList(newLocale)
                LocaleList.setDefault(localeList)
                configuration.setLocales(localeList)
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                configuration.setLocale(newLocale)
            } else {
                @Suppress("DEPRECATION")
                configuration.locale = newLocale
            }
        }
        val context = base.createConfigurationContext(configuration)
        return ContextWrapper(context)
    }

    /**
     * pt gives pt-BR only when the default country is BR, in any letter case, so it follows a
     * locale set earlier by applyLanguage.
     */
    fun toLocaleTag(code: String): String = when (code) {
        "es"    -> "es-ES"
        "ca"    -> "ca-ES"
        "en"    -> "en-US"
        "eu"    -> "eu-ES"
        "gl"    -> "gl-ES"
        "it"    -> "it-IT"
        "pt"    -> if (Locale.getDefault().country?.lowercase() == "br") "pt-BR" else "pt-PT"
        else    -> "es-ES"
    }
}

fun String.toLocaleTag(): String = LocaleHelper.toLocaleTag(this)
