package app.booking.detail

import android.text.Editable
import android.text.TextWatcher
import java.text.Normalizer
import java.util.Timer
import java.util.TimerTask
import java.util.regex.Pattern

/**
 * Debounces the search box. Only items[0] is read and written, so the list must hold at least one
 * element.
 */
class DebounceTextWatcher(
        private val holder: SearchHeaderViewHolder,
        private val items: ArrayList<HeaderAuxData>
) : TextWatcher {
    override fun beforeTextChanged(
            charSequence: CharSequence?,
            start: Int,
            count: Int,
            after: Int
    ) {
        // Do nothing
    }

    override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
        // Every keystroke cancels the pending search, so a search fires only after a pause in
        // typing.
        holder.searchTimer?.cancel()
    }

    override fun afterTextChanged(editable: Editable?) {
        if (items[0].text != editable.toString()) {
            // Hay cambios
            if (editable.toString().isEmpty() || editable.toString().length >= 3) {
                items[0].text = editable.toString()

                // El timer para hacer time out y saber que el usuario dejó de escribir
                holder.searchTimer = Timer()
                // The task runs on the Timer's own background thread 1000 ms after the last
                // accepted change, not on the main thread.
                holder.searchTimer?.schedule(
                        AccentStripTask(holder, items), 1000 // La cantidad de milisegundos que se espera que el usuario no escriba
                )
            }
        }
    }

    class AccentStripTask(
            private val holder: SearchHeaderViewHolder,
            private val items: ArrayList<HeaderAuxData>
    ) : TimerTask() {
        override fun run() {
            /*
                Se pone la siguiente línea para normalizar textos con acentos.
                */
            val textWithOutAccents = Normalizer.normalize(items[0].text, Normalizer.Form.NFD)
            // NFD splits accented letters into a base letter plus combining marks (Mn), and these
            // are then stripped, e.g. "canción" becomes "cancion".
            val pattern = Pattern.compile("\\p{Mn}+")
            val textToSearch = pattern.matcher(textWithOutAccents).replaceAll("")
            holder.listener.dismissKeyboardThen(textToSearch)
        }
    }
}
