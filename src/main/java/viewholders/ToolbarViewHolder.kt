/*
 * Header holder that sets up the professionals toolbar and search field once, in init, rather than
 * on each bind. The title comes from a string resource, the back icon gets a ClickDispatcher built
 * from this holder, and search text goes to SearchListener.onQueryChanged.
 */
package viewholders

import android.os.Build
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.ProfessionalHeaderBinding
import app.search.SearchListener
import app.selection.callback.ClickDispatcher
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.component.SearchComponent
import com.zalnerix.common.ui.ToolbarComponent

class ToolbarViewHolder(
    val binding: ProfessionalHeaderBinding,
    @JvmField val delegate: SearchListener,
    currentAPILevel: Int
) : RecyclerView.ViewHolder(
    binding.getRoot()
) {

    init {
        binding.getToolbar().setTitle(
            binding.getRoot().getContext()
                .getString(com.proyecto.sportlifeperu.R.string.txt_tab_professionals)
        )

        // iv_back is looked up inside the toolbar, so it must exist in the toolbar's layout or
        // this call fails on a null view.
        binding.getToolbar().findViewById<View>(R.id.iv_back)
            .setOnClickListener(ClickDispatcher(this))

        // The search field is only shown from this level on
        if (currentAPILevel >= Build.VERSION_CODES.ECLAIR) {
            binding.getSearch()
                .addTextWatcher(object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                    }

                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int
                    ) {
                    }

                    override fun afterTextChanged(s: Editable?) {
                        // Every completed edit sends the full text; a null Editable arrives as the
                        // string "null".
                        delegate.onQueryChanged(s.toString())
                    }
                })
            binding.getSearch().visibility = View.VISIBLE
        } else binding.getSearch().visibility = View.GONE
    }

    companion object {
        const val LAYOUT_TYPE: Int = 0
    }
}
