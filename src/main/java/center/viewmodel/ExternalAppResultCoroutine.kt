/*
 * Asks the external apps repository for the app schema matching externalAppId.
 */
package center.viewmodel

internal suspend fun MainCenterViewModel.ExternalAppResultCoroutine(externalAppId: String) =
    externalAppsRepository.getSchemaExternalApp(externalAppId)
