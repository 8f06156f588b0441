/*
 * Builds the arguments for R.id.action_to_professional_for_new_chat, carrying an optional category
 * under "category" for ProfessionalForNewChatFragmentArgs.fromBundle.
 */
package app.chat.conversation

import android.os.Bundle
import android.os.Parcelable

import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.uimodel.chat.ProfessionalCategory

import java.io.Serializable

import androidx.navigation.NavDirections

data class ActionToProfessionalForNewChat(
    val category: ProfessionalCategory? = null,
) : NavDirections {

    override fun getActionId(): Int = R.id.action_to_professional_for_new_chat

    @Suppress("UNCHECKED_CAST")
    override fun getArguments(): Bundle {
            val result = Bundle()
            // A null category is still written under the key; if the class implements neither
            // interface, nothing is written and no exception is raised.
            if (Parcelable::class.java.isAssignableFrom(ProfessionalCategory::class.java)) {
                result.putParcelable("category", this.category as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(ProfessionalCategory::class.java)) {
                result.putSerializable("category", this.category as Serializable?)
            }
            return result
        }
}
