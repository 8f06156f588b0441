/*
 * Reports whether there are no virtual classes to show, checking only the first entry's
 * categories.
 */
package center.viewmodel

import app.result.Result

internal suspend fun MainCenterViewModel.VirtualClassesEmptyCoroutine(): Boolean {
    var isEmpty = true
    when (val maybeVirtualClassesDataList = virtualRepository.getVirtual()) {
        is Result.Success -> {
            // The result is false only for a non-empty list whose first entry has a category with
            // at least one video. Failures count as empty.
            if (maybeVirtualClassesDataList.data.isNotEmpty() &&
                (!maybeVirtualClassesDataList.data[0].categories.isNullOrEmpty() &&
                        maybeVirtualClassesDataList.data[0].categories!!.any { it.videos.isNotEmpty() })
            ) {
                isEmpty = false
            }
        }
        is Result.Failure -> {}
        is Result.Error -> Unit
    }

    return isEmpty
}
