/*
 * Reloads the view model's professional categories from the chat repository and returns whether
 * the list is non-empty; a failed result leaves it cleared.
 */
package app.chat.coroutines

import app.result.Result

object ProfessionalCategoriesCoroutine {
    suspend fun run(viewModel: MyChatViewModel): Boolean {
        val result = viewModel.chatRepository.getProfessionalCategories()
        viewModel.professionalCategories.clear()

        if (result is Result.Success) {
            viewModel.professionalCategories.addAll(result.data)
        }

        return viewModel.professionalCategories.isNotEmpty()
    }
}
