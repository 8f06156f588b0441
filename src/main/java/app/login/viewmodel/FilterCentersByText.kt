/*
 * Publishes the centers to show in the view model: the full list when the search text is empty,
 * otherwise only the centers whose name contains the text, ignoring case. Filtering runs on the IO
 * dispatcher and the result is set back on the caller's context.
 */
package app.login.viewmodel

import com.zalnerix.common.entities.api.register.centers.CentersToRegisterItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FilterCentersByText(
    private val searchText: String,
    private val viewModel: SignUpSelectorCenterViewModel,
    private val centers: ArrayList<CentersToRegisterItem>
) {
    suspend fun execute() {
        // An empty search publishes the caller's own ArrayList instance rather than a filtered
        // copy.
        if (searchText.isEmpty()) {
            viewModel.centers.value = centers
        } else {
            val list = withContext(Dispatchers.IO) {
               FilterCentersByNameFilter(centers, searchText).execute()
            }
            viewModel.centers.value = list
        }
    }

    private class FilterCentersByNameFilter(
        private val centers: ArrayList<CentersToRegisterItem>,
        private val searchText: String
    ) {
        fun execute(): List<CentersToRegisterItem> {
            // Substring match: a search of "MAD" keeps a center named "Madrid Centro", and no
            // match gives an empty list.
            return centers.filter { center ->
                center.name.contains(searchText, ignoreCase = true)
            }
        }
    }
}
