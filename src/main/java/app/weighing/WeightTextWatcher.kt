/*
 * Watches the manual weight field and recomputes whether the save button is enabled on each edit;
 * the before and after hooks do nothing.
 */
package app.weighing

import android.text.Editable
import android.text.TextWatcher
import com.zalnerix.health.ui.fragments.ManualRegisterWeightFragment

class WeightTextWatcher(val fragment: ManualRegisterWeightFragment) : TextWatcher {

    override fun afterTextChanged(s: Editable?) {}
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    /**
     * Runs after the characters in s have been replaced, including programmatic setText, so the
     * fragment sees the new text when it updates the button.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        fragment.updateSaveButtonState()
    }
}
