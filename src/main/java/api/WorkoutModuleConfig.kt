/*
 * Registers the app's network definitions into a Koin module; WorkoutModuleHolder passes this
 * object as the module's declaration block. Each definition object is a (Scope,
 * DefinitionParameters) function, so Koin registers it under that function's return type. Only
 * RetrofitProvider is a single, and every other entry is a factory, so each lookup builds a fresh
 * instance while API factories such as TrainingApiFactory all obtain the same Retrofit.
 * Registration order carries no dependency meaning, because Koin runs each it.get call when an
 * instance is requested, not when the module is declared.
 */
package api

import org.koin.core.module.Module

/**
 * Implementing (Module) -> Unit lets this object serve as Koin's Module.() -> Unit declaration
 * lambda, since a function type with a receiver and its plain-parameter form are interchangeable
 * in Kotlin.
 */
object WorkoutModuleConfig : (Module) -> Unit {
    override fun invoke(module: Module) {
        // RepositoryFactory returns an AuthInterceptor, so this entry is registered under
        // AuthInterceptor, and each resolution creates a new interceptor from the preferences
        // resolved at that moment.
        module.factory(definition= RepositoryFactory)
        module.factory(definition = OkHttpClientProvider)
        module.factory(definition = HttpLoggingInterceptorProvider)
        // Retrofit is kept as a single instance; every other definition is a factory
        module.single(definition = RetrofitProvider)
        module.factory(definition = LoginApiProvider)
        module.factory(definition = SettingsApiProvider)
        module.factory(definition = CentersApiFactory)
        module.factory(definition = ResetPasswordApiFactory)
        module.factory(definition = TemporaryPasswordApiFactory)
        module.factory(definition = AcceptLopdApiProvider)
        module.factory(definition = PersonalDataApiProvider)
        module.factory(definition = ChangePasswordApiProvider)

        module.factory(definition = CheckNotificationApiProvider)
        module.factory(definition = DataDownloadSettingsApiProvider)
        module.factory(definition = ChangeLanguageApiProvider)

        module.factory(definition = LogoutApiFactory)

        module.factory(definition = AssistantProgressDataApiFactory)
        module.factory(definition = GetScheduleTaskApiFactory)
        // WorkoutResumeApiFactory, like TrainingApiFactory, calls Retrofit.create on every
        // resolution, so each lookup yields a new generated implementation on top of the one
        // shared Retrofit.
        module.factory(definition = WorkoutResumeApiFactory)
        module.factory(definition = CurrentWeightApiFactory)
        module.factory(definition = RegisterTokenApiFactory)

        module.factory(definition = SyncHealthApiFactory)
        module.factory(definition = HealthGrantPermissionApiFactory)
        module.factory(definition = SendWeightMeasurementsApiFactory)
        module.factory(definition = HealthTestApiFactory)
        module.factory(definition = VirtualApiFactory)
        module.factory(definition = AdsApiFactory)
        module.factory(definition = OptionsMenuApiFactory)
        module.factory(definition = ContactDetailsCenterApiFactory)

        module.factory(definition = InductionQuestionnaireApiFactory)
        module.factory(definition = BraveVanApiProvider)
        module.factory(definition = DietApiProvider)
        module.factory(definition = QuestionnaireApiProvider)
        module.factory(definition = CalendarAppApiProvider)
        module.factory(definition = BookingPlacesApiProvider)
        module.factory(definition = FavoriteActivitiesApiProvider)
        module.factory(definition = DeleteFavoriteActivitiesApiProvider)
        module.factory(definition = AssignFavoriteActivitiesApiProvider)
        module.factory(definition = DeleteBookingApiProvider)
        module.factory(definition = BookActivityApiFactory)
        module.factory(definition = ReservationHistoryApiFactory)
        module.factory(definition = ValidateAccessApiFactory)
        /* Training */
        module.factory(definition = TrainingApiFactory)
        module.factory(definition = ObsaLinApiFactory)
        module.factory(definition = CheckProPermissionApiFactory)
        /* Loyalty / Wallet */
        module.factory(definition = LoyaltyApiFactory)
        module.factory(definition = WalletApiFactory)
        module.factory(definition = TaskServiceApiFactory)
        module.factory(definition = ExternalAppsApiFactory)
        module.factory(definition = QRLifefitnessApiFactory)
        module.factory(definition = SignUpApiFactory)

        module.factory(definition = PollsApiFactory)
        module.factory(definition = NotificationsHistoryApiFactory)

        module.factory(definition = EditSeriesApiFactory)
        module.factory(definition = HistoricalSessionsApiProvider)
        module.factory(definition = AddOrReplaceApiProvider)
        module.factory(definition = CalendarApiProvider)
        /* Profile */
        module.factory(definition = ChangeProfileAvatarApiProvider)
        module.factory(definition = ShopApiProvider)
        module.factory(definition = ChatApiProvider)
        module.factory(definition = WaitingListApiProvider)
    }
}
