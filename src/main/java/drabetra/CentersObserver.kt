/*
 * Observes the centre picker's lists for DrabeTraFragment, and kind picks the behaviour. With kind
 * 0 the full list builds a new adapter, preselects the saved centre and stores it as the
 * selection. Any other kind treats the list as search results: it swaps the existing adapter's
 * rows and shows the secondary text when nothing matches. Either way the loader is hidden.
 */
package drabetra

import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.centers.selector.CentersSelectorAdapter
import com.zalnerix.common.entities.api.CentersData

/**
 * The centre picker's two lists: the member's centres as loaded (0), which fill the list with the saved centre
 * checked, and the centres that pass the search (1), which replace the list's rows or show that none matches.
 */
class CentersObserver(val fragment: DrabeTraFragment, val kind: Int) : Observer<ArrayList<CentersData>?> {
    override fun onChanged(centers: ArrayList<CentersData>?) {
        // A null list is ignored and leaves the loader visible.
        val list = centers ?: return
        val binding = fragment.binding
        binding.frameLoader.visibility = View.GONE
        when (kind) {
            0 -> {
                val saved = fragment.viewModel.getSavedCenterData()
                // When no centre matches the saved id, selectedCenter is null and indexOfFirst
                // gives -1 to the adapter.
                fragment.selectedCenter = list.firstOrNull { it.id == saved.id }
                fragment.centerSelector = CentersSelectorAdapter(list, fragment, saved.id, list.indexOfFirst { it.id == saved.id })
                (binding.form.listView as RecyclerView).adapter = fragment.centerSelector
            }
            else -> {
                // Search results only update an adapter that already exists; before the first load
                // there is none, and the safe call skips the update.
                fragment.centerSelector?.updateCenters(list)
                // The secondary text is visible only when the result is empty.
                binding.form.secondaryText.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
            }
        }
    }
}
