/*
 * Kinds of diary card, each carrying a fixed Int.
 */
package com.zalnerix.common.entities.uimodel.diary

/** The kinds of diary card; value is the card's view type in the diary list. */
enum class DiaryComponentEnum(val value: Int) {
    /**
     * For every entry, value equals the ordinal, running 0 to 7 with no gaps.
     */
    HEALTH_SCORE(0), ASSISTANT(1), WEIGHT(2), TRAINING(3), DIET(4), DIARY(5), CHAT(6), SHOP(7)
}
