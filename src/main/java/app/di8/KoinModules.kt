package app.di8

import android.content.Context

import app.repository2.CentersRepository
import notifications.repository.NotificationsHistoryRepository
import notifications.api.NotificationsApi
import app.notifications.CentersViewModel
import app.viewmodel.NotificationPushViewModel
import dm.b_2 as ScopeDefinition
import hl.a_2 as Koin
import xl.a_2 as BeanDefinition
import xl.c_2 as Kind
import nl.q0_2

object KoinModules {

    /**
     * Every definition here uses Kind.Factory, a null qualifier and the same trailing arguments.
     * Constructor dependencies are looked up through scope.a by class alone, so each needed type
     * must be resolvable without a qualifier.
     */
    val appModule = Koin.o(false, false, { module ->

        ScopeDefinition.a(module.a, BeanDefinition(
                module.a,
                NotificationsHistoryRepository::class,
                null,
                { scope, _ ->
                    NotificationsHistoryRepository(
                            context = scope.a(Context::class, null, null),
                            api = scope.a(NotificationsApi::class, null, null)
                    )
                },
                Kind.Factory,
                emptyList(),
                module.b(false, false),
                null,
                null,
                384
        ), false, 2)

        // The view model definitions are held in locals because the same instance goes to
        // ScopeDefinition.a and then to q0_2.j. The repository above is never passed to q0_2.j.
        val firstEntryTemp = BeanDefinition(
                module.a,
                CentersViewModel::class,
                null,
                { scope, _ ->
                    CentersViewModel(
                            context = scope.a(Context::class, null, null),
                            centersRepository = scope.a(CentersRepository::class, null, null),
                    )
                },
                Kind.Factory,
                emptyList(),
                module.b(false, false),
                null,
                null,
                384
        )
        ScopeDefinition.a(module.a, firstEntryTemp, false, 2)
        q0_2.j(firstEntryTemp)


        // Needs the NotificationsHistoryRepository defined at the top of this module.
        val secondEntryTemp = BeanDefinition(
                module.a,
                NotificationPushViewModel::class,
                null,
                { scope, _ ->
                    NotificationPushViewModel(
                            notificationsHistoryRepository = scope.a(NotificationsHistoryRepository::class, null, null)
                    )
                },
                Kind.Factory,
                emptyList(),
                module.b(false, false),
                null,
                null,
                384
        )
        ScopeDefinition.a(module.a, secondEntryTemp, false, 2)
        q0_2.j(secondEntryTemp)


    }, 3)

}
