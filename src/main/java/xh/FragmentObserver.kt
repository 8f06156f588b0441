/*
 * Turns the virtual classes screen's LiveData values into what the screen shows, with one observer
 * per stream chosen by kind. The value is cast by kind, so a stream must be registered with the
 * kind that fits its type. Both list kinds end in show, which replaces the video adapter on every
 * change.
 */
package xh

import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.api.Category
import com.zalnerix.common.entities.api.Video
import com.zalnerix.virtualclasses.ui.fragment.VirtualClassesFragment
import app.videos.VideoAdapter

/**
 * The virtual classes' streams: 0 whether the load worked (the loading dialog goes either way), 1 the categories
 * (all their videos listed), 2 the videos a search found (all the categories' videos again when the search is empty).
 */
class FragmentObserver<T>(private val fragment: VirtualClassesFragment, private val kind: Int) : Observer<T?> {
    override fun onChanged(value: T?) {
        when (kind) {
            VirtualClassesFragment.DEFAULT_INDEX -> {
                // The dialog closes before the check, so it goes on success and failure alike;
                // null counts as failure.
                fragment.delayedDialog.dismiss()
                if (value != true) Toast.makeText(fragment.context, R.string.txt_generic_error_message, Toast.LENGTH_SHORT).show()
            }
            1 -> show(ArrayList((value as ArrayList<*>?).orEmpty().flatMap { (it as Category).videos }))
            else -> {
                val found = (value as ArrayList<*>?).orEmpty().map { it as Video }
                // With the box empty, or the view gone, every category's video is shown instead of
                // the search's empty list.
                val searching = fragment.view?.findViewById<android.widget.EditText>(R.id.et_virtual_classes)?.text?.isNotEmpty() == true
                show(ArrayList(if (searching) found else fragment.viewModelLazy.categories.value.orEmpty().flatMap { it.videos }))
            }
        }
    }

    private fun show(videos: ArrayList<Video>) {
        fragment.videoAdapter = VideoAdapter(videos, fragment.videoItemListener)
        fragment.view?.findViewById<RecyclerView>(R.id.rv_groups_virtual_classes)?.adapter = fragment.videoAdapter
    }
}
