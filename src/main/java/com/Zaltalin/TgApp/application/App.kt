/*
 * Initializes the process in order: MultiDex, Firebase, the Koin graph, the Parse SDK and, on
 * Android O and later, the two notification channels. Koin is started before any injected class
 * can run, and the channel ids match the ones ParsePushBroadcastReceiver posts to. The last step
 * records a fixed version name in shared preferences on every launch.
 */
package com.Zaltalin.TgApp.application

import app.di3.ContactsModuleHolder
import app.di3.MainModule
import app.di3.SettingsModule
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.multidex.MultiDex
import androidx.multidex.MultiDexApplication
import chart.di.ChartModule
import com.google.firebase.FirebaseApp
import com.parse.Parse
import com.proyecto.sportlifeperu.R
import app.di7.AppModule
import app.di5.appModule as CoreModule
import app.di.chat.ChatModuleHolder as DataModule
import app.di.DiModule
import app.di8.KoinModules as DomainModule
import di.modules.*
import di2.DiModule as FeatureModule
import app.di4.FeatureModules
import app.di4.FirstModule
import app.injection.AppModules as InjectionModules
import app.di2.AppModule as QrModule
import app.di4.coreDependencies
import diet.DietModule
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import app.di.viewmodel.ViewModelModule
import app.di.modules.module as ProvidersModule
import app.di.services.serviceModule
import di.AppModules
import app.di.training.trainingModule
import app.di6.appModule as UiModule
import di3.DiModules
import api.WorkoutModuleHolder

class App : MultiDexApplication() {

    /**
     * MultiDex.install runs here, before onCreate, so classes in secondary dex files can be loaded
     * on pre-Lollipop devices. Later releases load them natively, and there the call does nothing.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        MultiDex.install(this)
    }

    override fun onCreate() {
        super.onCreate()
        // Firebase (Crashlytics) as the Firebase AARs' FirebaseInitProvider starts it on a device, where this returns that app
        FirebaseApp.initializeApp(this)
        // Every module the app uses is registered at once, and injection anywhere, such as the
        // push receiver's preferences or MainActivity's view model, fails if this has not run.
        startKoin {
            androidContext(this@App)
            modules(
                WorkoutModuleHolder.module,
                serviceModule,
                ChartModule.module,
                AppModule,
                AppModules.appModule,
                ContactsModuleHolder.contactsModule,
                MainModule.appModule,
                CoreModule,
                DomainModule.appModule,
                ProvidersModule,
                DiModules.weightModule,
                ContextAndThreeDependencyFactoryModule, ContextDependencyAlternateFactoryModule, ContextDependencyFactoryModule,
                ContextFourDependencyFactoryModule, ContextServiceFactoryModule, ContextTwoDependencyFactoryModule,
                DataModule.chatModule,
                QrModule,
                coreDependencies,
                DietModule.module,
                UiModule,
                DiModule.module,
                FirstModule.module,
                FeatureModules.basculeConfigModule,
                FeatureModules.dataAccessSettingsModule,
                FeatureModules.dataDownloadSettingsModule,
                FeatureModules.notificationSettingsModule,
                FeatureModule.featureModule,
                FeatureModules.personalInformationModule,
                FeatureModules.assistantConfigModule,
                FeatureModules.settingsModule,
                InjectionModules.appModule,
                SettingsModule.settingsModule,
                ViewModelModule.module,
                trainingModule,
                ReplaceElementsViewModelModule, ServiceAndGatewayViewModelModule, ServiceAndProviderViewModelModule,
                ServiceAndRepositoryViewModelModule, ServiceAndSourceViewModelModule, SingleRepositoryViewModelModule,
                SingleServiceViewModelModule, ThreeDependencyCompanionViewModelModule, ThreeDependencyViewModelModule,
                ThreeServiceViewModelModule, TwoDependencyCompanionViewModelModule, TwoServiceViewModelModule
            )
        }

        // A Parse setup failure is only printed, so the app keeps running without push
        // registration. The server URL comes from formatting parse_url_server with the app id as
        // its argument.
        try {
            Parse.initialize(
                Parse.Configuration
                    .Builder(this@App)
                    .applicationId(resources.getString(R.string.parse_app_id))
                    .clientKey(resources.getString(R.string.parse_client_key))
                    .server(
                        resources.getString(
                            R.string.parse_url_server,
                            resources.getString(R.string.parse_app_id)
                        )
                    )
                    .build()
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Notification channels exist only from API 26, so older devices skip this step and rely
        // on the builder defaults.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager = getSystemService(NotificationManager::class.java)
            try {
                // Removes an older channel id, and any failure is ignored so channel creation
                // still runs.
                notificationManager?.deleteNotificationChannel("my_channel_id_01")
            } catch (e: Exception) { }
            // Creating channels that already exist updates their names only and leaves their
            // importance as it was. The chat channel is named after the app, for example "MyApp"
            // becomes "MyApp Chat".
            notificationManager?.let { notification ->
                notification.createNotificationChannels(
                    listOf(
                        NotificationChannel(
                            "zalnerix_general_channel_01",
                            getString(R.string.app_name),
                            NotificationManager.IMPORTANCE_HIGH
                        ),
                        NotificationChannel(
                            "zalnerix_chat_channel_02",
                            "%s %s"
                                .format(getString(R.string.app_name), "Chat"),
                            NotificationManager.IMPORTANCE_MAX
                        )
                    )
                )
            }
        }
        // apply writes asynchronously and overwrites the stored value on every start.
        applicationContext.getSharedPreferences(
            "VERSION_PREFERENCES",
            Context.MODE_PRIVATE
        ).edit().putString("mainVersionName", "4.8.89").apply()
    }
}
