/*
 * Packages a conversation and an optional staff category as the arguments of the action
 * R.id.action_to_conversation_activity. They go under the keys "conversation" and "staffcategory",
 * which ConversationFragmentArgs.fromBundle reads back.
 */
package app.chat.conversation

import android.os.Bundle
import android.os.Parcelable

import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.uimodel.chat.ConversationActive

import java.io.Serializable

import androidx.navigation.NavDirections

data class ActionToConversationActivity(
    val conversation: ConversationActive,
    val staffcategory: String?,
) : NavDirections {

    override fun getActionId(): Int = R.id.action_to_conversation_activity

    /**
     * @return A [Bundle] object with the relevant data to pass to the next destination.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
            val result = Bundle()
            // The branch is chosen from the class, not the instance, so it is the same on every
            // call; if ConversationActive implements neither interface, every call throws.
            if (Parcelable::class.java.isAssignableFrom(ConversationActive::class.java)) {
                @Suppress("UNCHECKED_CAST")
                result.putParcelable("conversation", this.conversation as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(ConversationActive::class.java)) {
                result.putSerializable("conversation", this.conversation as Serializable)
            } else {
                throw UnsupportedOperationException(ConversationActive::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum.")
            }
            // putString also stores a null value, so the key always exists, and fromBundle
            // requires that.
            result.putString("staffcategory", this.staffcategory)
            return result
        }
}
