/*
 * Lists the answer cards in their server order, each with a string resource and a drawable
 * resource.
 */
package com.zalnerix.common.entities.uimodel.commons

import com.proyecto.sportlifeperu.R

/** An answer card of the satisfaction question: its label and its picture. */
enum class Satisfaction(val resourceString: Int, val resourceImage: Int) {
    /**
     * Entry order fixes id: VERY_DIFFICULT is ordinal 0, so its id is 1. Moving or inserting an
     * entry renumbers the answers sent.
     */
    VERY_DIFFICULT(R.string.txt_satisfaction_very_difficult, R.drawable.ic_satisfaction_very_difficult),
    FINE(R.string.txt_satisfaction_fine, R.drawable.ic_satisfaction_fine),
    VERY_EASY(R.string.txt_satisfaction_very_easy, R.drawable.ic_satisfaction_very_easy);

    /** The answer as the server takes it: 1 very difficult, 2 fine, 3 very easy. */
    val id: Int get() = ordinal + 1
}
