/*
 * onBack has an empty default, so implementers need only onSessionClicked unless they handle the
 * back arrow.
 */
package training

/**
 * What a list of training sessions reports: a session picked (its index in the list, without the header row) and the
 * header's back arrow.
 */
interface TrainingActions {
    fun onSessionClicked(sessionIndex: Int)

    fun onBack() {}
}
