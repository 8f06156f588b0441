/*
 * Koin module for the chat layer. It keeps one shared ChatAuthRepository,
 * ConversationActiveRepository and ChatLocalPreferences per container, creates a new
 * ChatRepository on each lookup, and builds three view models whose arguments get() resolves by
 * type.
 */
package app.di.chat

import app.chat.coroutines.ConversationViewModel
import app.chat.coroutines.MyChatViewModel
import app.chat.coroutines.ProfessionalForNewChatViewModel
import app.chat.repository.ChatAuthRepository
import app.chat.repository.ChatRepository
import app.prefs.ChatLocalPreferences
import app.repository2.ConversationActiveRepository
import com.zalnerix.common.entities.uimodel.chat.ProfessionalForNewChat
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

object ChatModuleHolder {

  val chatModule = module {

    single {
      ChatAuthRepository(get(), get())
    }

    single {
      ConversationActiveRepository(get(), get(), get())
    }

    single {
      ChatLocalPreferences(get())
    }

    // Declared as a factory rather than single, so each consumer gets its own ChatRepository
    // instance.
    factory {
      ChatRepository(get(), get(), get())
    }

    viewModel {
      MyChatViewModel(get(), get(), get(), get())
    }

    // The caller must pass the conversation id through parametersOf; it goes first, and the other
    // seven arguments are resolved by type.
    viewModel { (idConversation: String) ->
      ConversationViewModel(
        idConversation,
        get(),
        get(),
        get(),
        get(),
        get(),
        get(),
        get()
      )
    }

    viewModel { (list: List<ProfessionalForNewChat>) ->
      ProfessionalForNewChatViewModel(
        list,
        get()
      )
    }

  }
}
