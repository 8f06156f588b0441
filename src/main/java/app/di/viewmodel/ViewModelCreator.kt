/*
 * Koin definition that builds NotificationsHistoryViewModel, resolving both of its repositories
 * from the container each time it runs.
 */
package app.di.viewmodel

import notifications.NotificationsHistoryViewModel
import org.koin.core.definition.Definition

val ViewModelCreator: Definition<NotificationsHistoryViewModel> = {
    NotificationsHistoryViewModel(
        settingsRepository = get(),
        notificationsHistoryRepository = get(),
    )
}
