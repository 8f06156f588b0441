/*
 * Fetches the centre's options menu from the options menu repository.
 */
package center.viewmodel

internal suspend fun MainCenterViewModel.OptionsMenuCoroutine() =
    optionsMenuRepositoryImpl.getOptionsMenu()
