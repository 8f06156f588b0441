/*
 * One-shot TextWatcher attached after a failed save. On the first text change it hides the error
 * text, resets the separator to the corporate colour and shows the edit button again. It then
 * removes itself, so later typing no longer runs it.
 */
package app.training.editparams

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.proyecto.sportlifeperu.R

class ErrorClearWatcher(
    private val errorView: TextView,
    private val bottomSeparator: View,
    private val context: Context,
    private val editButton: ImageView,
    private val editText: EditText
) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        errorView.visibility = View.GONE
        bottomSeparator.setBackgroundColor(ContextCompat.getColor(context, R.color.corporate_color))
        editButton.visibility = View.VISIBLE
        // Removing itself here stops watchers from repeated failed saves from piling up on the
        // field.
        editText.removeTextChangedListener(this)
    }

    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) { }

    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) { }
}
