/*
 * Lists the member's questionnaires as a JSON array; the items are Parcelable, so one can be put
 * in a Bundle or Intent.
 */
package com.zalnerix.common.entities.api.questionnaire

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The questionnaires offered to a member, each with the date it was completed on (null when still open). */
class StateQuestionnaire : ArrayList<StateQuestionnaireItem>()

@Parcelize
data class StateQuestionnaireItem(
    val idQuestionnaire: Int,
    val name: String,
    val description: String? = null,
    val completedOn: String? = null
) : Parcelable
