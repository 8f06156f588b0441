/*
 * Fragment that inflates a description layout, binds its root LinearLayout and two TextViews into
 * a TaggedPayload, and shows the description string once the view exists. onCreateView must run
 * before onViewCreated, because the latter reads binding.
 */
package app.ui.description

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.ui.binding.TaggedPayload
import app.util.LogUtils
import com.proyecto.sportlifeperu.R

class TabDescriptionFragment : Fragment() {
    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: TaggedPayload<LinearLayout, TextView, TextView>
    @JvmField
    var description: String? = null

    // View cache, cleared when the view is destroyed
    val viewCache = mutableMapOf<Int, View>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with no parent, so the container's layout params are not applied; the layout's
        // root must be a LinearLayout or the later cast throws ClassCastException.
        val view = layoutInflater.inflate(R.layout.fragment_tab_description, null, false)
        // A missing child throws NullPointerException naming the resource, so a layout edit that
        // drops either ID fails at view creation.
        val tvDescription: TextView = (
            LogUtils.findChildView(view, R.id.tv_description) as TextView?
        )
            ?: throw NullPointerException(
                "Missing required view with ID: ${view.resources.getResourceName(R.id.tv_description)}"
            )
        val tvDescriptionTitle: TextView = (
            LogUtils.findChildView(view, R.id.tv_description_title) as TextView?
        )
            ?: throw NullPointerException(
                "Missing required view with ID: ${view.resources.getResourceName(R.id.tv_description_title)}"
            )
        val rootView = view as LinearLayout
        binding = TaggedPayload(rootView, tvDescription, tvDescriptionTitle)
        return rootView
    }


    override fun onDestroyView() {
        super.onDestroyView()
        viewCache.clear()
    }

    /**
     * description must be set before the view is created, since it is copied into the text view
     * only here and later changes are not shown.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (binding.secondValue as TextView).text = description
    }
}
