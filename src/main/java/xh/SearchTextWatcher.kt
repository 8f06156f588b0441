/*
 * Only afterTextChanged acts: each edit runs a search over the whole current text, with null
 * treated as empty. The other two callbacks are no-ops.
 */
package xh

import android.text.Editable
import android.text.TextWatcher
import com.zalnerix.virtualclasses.ui.fragment.VirtualClassesFragment

/** The virtual classes' search box: the videos whose title holds the text, or all the categories again when it is empty. */
class SearchTextWatcher(private val fragment: VirtualClassesFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(editable: Editable?) {
        fragment.viewModelLazy.searchVideos(editable?.toString().orEmpty())
    }
}
