/*
 * Checks that the application object is App and that its Koin graph resolves. After a login
 * through LoginRepository, an account selection and a settings refresh, every root-scope
 * definition is fetched, with parameters from the parameters map where needed, and failures are
 * kept as text. The notification channels and the stored version are checked too. The second test
 * saves the Parse installation and reads it back over REST.
 */
package com.Zaltalin.TgApp.application

import android.app.NotificationManager
import android.content.Context
import androidx.fragment.app.Fragment
import app.OnlineTest
import app.chat.coroutines.ConversationViewModel
import app.chat.coroutines.ProfessionalForNewChatViewModel
import app.profile.photo.FragmentPermissionViewModel
import app.repository2.LoginRepository
import app.repository2.SettingsRepository
import app.result.Result
import app.training.workout.AddOrReplaceExerciseViewModel
import app.weight.viewmodel.WeightDetailsViewModel
import com.google.gson.JsonParser
import com.parse.ParseInstallation
import com.zalnerix.common.entities.api.login.DuplicateAccount
import com.zalnerix.common.entities.uimodel.training.ElementsToAddOrReplace
import kotlin.reflect.KClass
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.annotation.KoinInternal
import org.koin.core.component.KoinApiExtension
import org.koin.core.context.GlobalContext
import org.koin.core.definition.BeanDefinition
import org.koin.core.parameter.parametersOf
import okhttp3.OkHttpClient
import okhttp3.Request
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The App that the manifest names: its Koin modules, notification channels and version preference. */
@RunWith(RobolectricTestRunner::class)
class AppTest : OnlineTest() {
    /** What the screens hand to the view models that take parameters. */
    private val parameters: Map<KClass<*>, Array<Any?>> = mapOf(
        WeightDetailsViewModel::class to arrayOf(null),
        ConversationViewModel::class to arrayOf("conversation-1"),
        ProfessionalForNewChatViewModel::class to arrayOf(emptyList<Any>()),
        FragmentPermissionViewModel::class to arrayOf(Fragment()),
        AddOrReplaceExerciseViewModel::class to arrayOf(ElementsToAddOrReplace()),
    )

    /**
     * The two opt-in annotations allow the internal Koin members used below, scopeRegistry and
     * _scopeDefinition.
     */
    @Test
    @KoinApiExtension @KoinInternal
    fun appStartsFromTheManifestAndEveryDefinitionResolves() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is App)
        val koin = GlobalContext.get()
        // Ana logs in through the app's own login, as the screens that build these view models need
        val login = koin.get<LoginRepository>()
        // The login must return Result.Success holding a list with exactly one account; any other
        // result fails the cast, and more or fewer accounts fail single().
        val account = ((login.loginAppList("ana@example.com", "secret123") as Result.Success).value as List<*>).single()
        login.selectAccount(account as DuplicateAccount)
        koin.get<SettingsRepository>().updateSettings()

        // every definition of every module App loads (a second one of a type would have stopped startKoin)
        val root = koin.scopeRegistry.rootScope
        val definitions = root._scopeDefinition.definitions
        // mapNotNull keeps only failures: a resolved definition yields null, and a failing one
        // yields a line naming its type and the exception's cause, or the exception itself when it
        // has no cause.
        val failures = definitions.mapNotNull { definition: BeanDefinition<*> ->
            try {
                // Types absent from the map get no parameter lambda, so they are resolved without
                // parameters.
                val values = parameters[definition.primaryType]
                // The cast to KClass<Any> lets get take a type known only at run time; the array
                // is spread into parametersOf.
                @Suppress("UNCHECKED_CAST")
                root.get(definition.primaryType as KClass<Any>, definition.qualifier, values?.let { { parametersOf(*it) } })
                null
            } catch (e: Exception) {
                "${definition.primaryType.qualifiedName}: ${e.cause ?: e}"
            }
        }
        // Comparing with an empty list puts every failure in the assertion message rather than
        // only the first.
        assertEquals(emptyList<String>(), failures)
        assertTrue(definitions.size > 150)

        val channels = app.getSystemService(NotificationManager::class.java).notificationChannels
        assertEquals(setOf("zalnerix_general_channel_01", "zalnerix_chat_channel_02"), channels.map { it.id }.toSet())
        val version = app.getSharedPreferences("VERSION_PREFERENCES", Context.MODE_PRIVATE).getString("mainVersionName", null)
        assertEquals("4.8.89", version)
    }

    @Test
    fun parseSavesTheInstallationOnThisMachinesServer() {
        // the installation saved as the home screen saves it, through the Parse that App initialised
        val installation = ParseInstallation.getCurrentInstallation()
        installation.save()

        val app = RuntimeEnvironment.getApplication()
        // The server string resource is formatted with the app id, and the path is appended
        // directly, so the resulting URL must end in a slash.
        val url = app.getString(com.proyecto.sportlifeperu.R.string.parse_url_server, app.getString(com.proyecto.sportlifeperu.R.string.parse_app_id))
        val request = Request.Builder().url(url + "classes/_Installation/" + installation.objectId)
            .header("X-Parse-Application-Id", app.getString(com.proyecto.sportlifeperu.R.string.parse_app_id))
            .header("X-Parse-Client-Key", app.getString(com.proyecto.sportlifeperu.R.string.parse_client_key)).build()
        // execute() is synchronous, and use closes the response once its body is parsed as a JSON
        // object.
        val saved = OkHttpClient().newCall(request).execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject }
        assertEquals(installation.installationId, saved.get("installationId").asString)
        assertEquals("android", saved.get("deviceType").asString)
    }
}
