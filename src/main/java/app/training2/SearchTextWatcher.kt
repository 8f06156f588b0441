/*
 * Debounces edits to the row's observation text. Each change cancels the holder's pending timer.
 * After 2000 ms with no further edit, a task on the timer's thread hides the keyboard and saves
 * the text through the listener.
 */
package app.training2

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.InputMethodManager
import actions.EditSerieActions
import java.util.Timer
import java.util.TimerTask

class SearchTextWatcher(
    private val holder: ExerciseViewHolder, private val listener: EditSerieActions
) : TextWatcher {
    
    private class DebounceSearchTask(
        private val holder: ExerciseViewHolder,
        private val listener: EditSerieActions,
        private val editable: Editable?
    ) : TimerTask() {
        override fun run() {
            (holder.itemView.context.getSystemService(
                Context.INPUT_METHOD_SERVICE
            ) as InputMethodManager).hideSoftInputFromWindow(holder.itemView.windowToken, 0)
            // A null editable is saved as an empty string.
            listener.saveObservation(editable?.toString() ?: "")
        }
    }

    override fun afterTextChanged(editable: Editable?) {
        holder.searchTimer?.cancel()
        // A new Timer is needed because a cancelled java.util.Timer can't schedule further tasks.
        holder.searchTimer = Timer()
        holder.searchTimer?.schedule(DebounceSearchTask(holder, listener, editable), 2000L)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        holder.searchTimer?.cancel()
    }
}
