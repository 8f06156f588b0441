/*
 * Starts the conversations and categories loads at once in the given scope, then publishes
 * conversations if any exist, otherwise categories, otherwise an empty-state flag.
 */
package app.chat.coroutines

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

object InitDataCoroutine {
    suspend fun run(viewModel: MyChatViewModel, scope: CoroutineScope) {
        val conversationsDeferred = viewModel.loadConversationsActive(scope)
        val categoriesDeferred = scope.async { ProfessionalCategoriesCoroutine.run(viewModel) }

        if (conversationsDeferred.await()) {
            viewModel.conversationsActiveLiveData.value = viewModel.sortedConversations()
        } else if (categoriesDeferred.await()) {
            viewModel.professionalCategoriesLiveData.value = viewModel.professionalCategories
        } else {
            viewModel.emptyStateLiveData.value = true
        }
    }
}
