/*
 * Debounces typing in the header's search field through the timer stored on the holder. Each
 * change cancels any pending timer, and afterTextChanged schedules a new one, so the task runs
 * only 1500 ms after the last edit. The task then hides the keyboard, strips accents from the text
 * and reports it, with the current filter id, to the delegate.
 */
package app.obsalin.ui

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.InputMethodManager
import java.text.Normalizer
import java.util.Timer
import java.util.TimerTask
import java.util.regex.Pattern

class SearchTextWatcher(private val holder: FilterHeaderHolder): TextWatcher {

  override fun afterTextChanged(editable: Editable?) {
    // Cancelling before replacing leaves at most one pending search per holder.
    holder.debounceTimer?.cancel()
    holder.debounceTimer = Timer()
    holder.debounceTimer?.schedule(SearchDebounceTask(holder), 1500)
  }

  override fun beforeTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}

  override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
    holder.debounceTimer?.cancel()
  }

  private class SearchDebounceTask(private val holder: FilterHeaderHolder): TimerTask() {
    override fun run() {
      val context: Context = holder.itemView.context
      val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
      inputMethodManager.hideSoftInputFromWindow(holder.itemView.windowToken, 0)

      // Strips diacritics so the search ignores accents
      val text = Normalizer.normalize(holder.searchInput.text.toString(), Normalizer.Form.NFD)
      // NFD splits an accented letter into its base letter plus combining marks (Mn). Removing
      // those marks turns é into e.
      val pattern: Pattern = Pattern.compile("\\p{Mn}+")
      val parsedText: String = pattern.matcher(text).replaceAll("")

      holder.delegate.onFilterChanged(
        holder.selectedFilterId, parsedText
      )
    }
  }
}
