/*
 * Built per row; the adapter's current filterList is read at click time.
 */
package app.adapters.multi

import android.view.View
import app.obsalin.ui.ObsaLinAdapter
import app.obsalin.ui.TemplateViewHolder

/** A routine template of the self-training list (row [position], after the header) tapped: the screen opens it. */
class ItemClickListener(
    private val adapter: ObsaLinAdapter,
    private val position: Int,
    private val holder: TemplateViewHolder
) : View.OnClickListener {
    /**
     * Row 1 maps to filterList[0], and only the pair's first value goes to onTemplateSelected.
     */
    override fun onClick(v: View?) = adapter.delegate.onTemplateSelected(adapter.filterList[position - 1].first)
}
