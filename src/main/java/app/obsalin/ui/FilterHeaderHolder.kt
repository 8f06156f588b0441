/*
 * Holds the header row's shared state. The search watcher and the filter dialog listener both read
 * and write the pending debounce timer and the selected objective id, where -1 means all routines.
 */
package app.obsalin.ui

import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.proyecto.sportlifeperu.R
import java.util.Timer

class FilterHeaderHolder(
  val delegate: ObsaLinActions,
  val filterLabels: Map<Int, String>,
  val childFragmentManager: FragmentManager,
  view: View
): RecyclerView.ViewHolder(view) {
  val searchInput: EditText = view.findViewById(R.id.et_self_training)
  var debounceTimer: Timer? = null
  var selectedFilterId: Int = -1
}
