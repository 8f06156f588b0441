/*
 * Publishes the professionals whose name or category contains the query, ignoring case; a null or
 * empty query publishes the full list.
 */
package app.chat.coroutines

import kotlinx.coroutines.CoroutineScope

fun SearchProfessionalsContinuation(scope: CoroutineScope, query: String?, viewModel: ProfessionalForNewChatViewModel) {
    if (query != null) {
        val items = if (query.isNotEmpty()) {
            viewModel.allProfessionals.filter {
                it.name.contains(query, true) ||
                        it.category.contains(query, true)
            }
        } else {
            // map { it } publishes a new list rather than the view model's backing ArrayList.
            viewModel.allProfessionals.map { it }
        }
        viewModel.professionalsLiveData.setValue(items)
    } else {
        viewModel.professionalsLiveData.setValue(viewModel.allProfessionals.map { it })
    }
}
