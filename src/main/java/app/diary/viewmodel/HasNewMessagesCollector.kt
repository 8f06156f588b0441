package app.diary.viewmodel

internal suspend fun AccessChatDiaryViewModel.hasNewMessagesCollector() {
    // Called from viewModelScope, so the repository call runs on that scope's dispatcher.
    hasNewMessages.value = conversationActiveRepository.hasNewMessages()
}
