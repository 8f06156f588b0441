/*
 * Works out whether virtual classes are empty, then fetches the options menu on the IO dispatcher
 * and posts it on success, marking the options load as done afterwards.
 */
package center.viewmodel

import app.result.Result
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

internal suspend fun MainCenterViewModel.RequestCenterOptionsCoroutine(scope: CoroutineScope) {
    val maybeVirtualClassesEmpty =
        scope.async { VirtualClassesEmptyCoroutine() }
    // Awaited first, so virtualClassesEmpty is set before optionsMenu is posted.
    virtualClassesEmpty = maybeVirtualClassesEmpty.await()

    when (val maybeOptionsMenu = withContext(Dispatchers.IO) { OptionsMenuCoroutine() }) {
        is Result.Success -> optionsMenu.postValue(maybeOptionsMenu.data)
        is Result.Failure -> {}
        is Result.Error -> Unit
    }
    centerOptionsLoaded.set(true)
    MainCenterViewModel.notifyIfLoaded(this)
}
