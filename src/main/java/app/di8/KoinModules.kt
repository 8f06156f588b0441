package app.di8

import android.content.Context

import app.repository2.CentersRepository
import notifications.repository.NotificationsHistoryRepository
import notifications.api.NotificationsApi
import app.viewmodel.SelectMyCenterViewModel as CentersViewModel
import app.viewmodel.NotificationPushViewModel
import wallet.viewmodel.LoyaltyViewModel
import wallet.viewmodel.PlansCreditsViewModel
import wallet.viewmodel.SettingsViewModel
import app.repository.loyalty.LoyaltyRepository
import app.wallet.WalletRepository
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

object KoinModules {

    /**
     * Every definition here is a factory with no qualifier. Constructor dependencies are looked up
     * by class alone, so each needed type must be resolvable without a qualifier.
     */
    val appModule = module(createdAtStart = false) {

        factory {
            NotificationsHistoryRepository(
                    context = get<Context>(),
                    notificationsHistoryApi = get<NotificationsApi>()
            )
        }
        // The view models are declared as such, so each is kept by the ViewModelStore of the
        // screen that asks for it. The repository above is a plain factory.
        viewModel {
            CentersViewModel(
                    context = get<Context>(),
                    centersRepository = get<CentersRepository>(),
            )
        }
        // Needs the NotificationsHistoryRepository defined at the top of this module.
        viewModel {
            NotificationPushViewModel(
                    notificationsHistoryRepository = get<NotificationsHistoryRepository>()
            )
        }
        // The wallet's tabs: loyalty points and plans & credits.
        factory { LoyaltyRepository(get(), get(), get()) }
        factory { WalletRepository(get(), get()) }
        viewModel { LoyaltyViewModel(get(), get(), get()) }
        viewModel { PlansCreditsViewModel(get(), get(), get()) }
        viewModel { SettingsViewModel(get()) }
    }
}
