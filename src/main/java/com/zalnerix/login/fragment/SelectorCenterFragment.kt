/*
 * Shows a searchable list of centers, lets the user pick one and confirm the choice. onViewCreated
 * wires the back and confirm buttons, sets up the list's layout, sends search text to the view
 * model for filtering, attaches four observers to the view model's LiveData and then starts
 * loading centers. When the adapter reports a pick through onCenterSelected, the choice is stored
 * on the view model and the confirm button is enabled. Views are looked up through an id-keyed
 * cache that lives as long as the current view, and onDestroyView detaches the observers and
 * empties that cache.
 */
package com.zalnerix.login.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.centers.selector.CentersListener
import app.centers.selector.CentersSelectorAdapter
import com.google.android.material.textfield.TextInputEditText
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.api.CentersData
import app.login.callbacks.SelectorCenterListener
import app.login.callbacks.SelectorCenterObserver
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.navigation2.ScreenType
import app.tasks.DelayedDialog
import app.login.viewmodel.SelectorCenterViewModel

class SelectorCenterFragment : Fragment(), CentersListener {

    /**
     * Obtained through Koin's viewModel delegate, so it belongs to this fragment and survives
     * recreation of the view.
     */
    val viewModel: SelectorCenterViewModel by viewModel()

    /**
     * Null until the end of onViewCreated; exposed as a plain Java field.
     */
    @JvmField var progressDialog: DelayedDialog? = null

    @JvmField var centersAdapter: CentersSelectorAdapter? = null

    /**
     * Each observer gets this fragment and its own integer (0 to 3). They are kept as fields so
     * onDestroyView removes exactly the instances it registered.
     */
    private val centersObserver = SelectorCenterObserver(this, 0)
    private val statusObserver = SelectorCenterObserver(this, 1)
    private val messageObserver = SelectorCenterObserver(this, 2)
    private val filteredCentersObserver = SelectorCenterObserver(this, 3)
    /**
     * Set from the fragment's root view in onViewCreated.
     */
    @JvmField var navController: NavController? = null
    /**
     * Only valid for the current view; onDestroyView clears it so a new layout never gets views
     * from an old one.
     */
    private val viewCache = mutableMapOf<Int, View?>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_selector_center, container, false)


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        navController = Navigation.findNavController(view)



        view.findViewById<ImageView>(R.id.iv_back).apply {
            // Back icon and confirm button share one listener class, told apart by the integer
            // passed (0 here, 1 for confirm).
            setOnClickListener(SelectorCenterListener(this@SelectorCenterFragment, 0))
        }
        view.findViewById<TextView>(R.id.header_subtitle_double_text).text = getString(R.string.txt_select_center)
        view.findViewById<TextView>(R.id.header_title_double_text).text = getString(R.string.txt_now)

        getViewById<Button>(R.id.btn_confirm_selector_center).setOnClickListener(SelectorCenterListener(this, 1))
        getViewById<RecyclerView>(R.id.list_selector_center).apply {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            setHasFixedSize(true)
        }
        getViewById<TextInputEditText>(R.id.et_search_center).apply {
            // Filtering runs only for an empty field or more than three characters: "abc" is
            // ignored, "abcd" filters, and deleting back to "" filters again with the empty
            // string.
            addTextChangedListener(afterTextChanged = { editable ->
                if (editable != null && (editable.toString().length > 3 || editable.toString().isEmpty())){
                    viewModel.filterCenters(editable.toString())
                }
            })
        }

        // Observers are attached before loadCenters is called, so values the load publishes reach
        // them.
        viewModel.centers.observe(viewLifecycleOwner, centersObserver)
        viewModel.errorMessage.observe(viewLifecycleOwner, messageObserver)
        viewModel.navigationEvent.observe(viewLifecycleOwner, statusObserver)
        viewModel.filteredCenters.observe(viewLifecycleOwner, filteredCentersObserver)
        viewModel.loadCenters()

        // Created only after loadCenters has been called, so the field is still null while that
        // call runs.
        progressDialog = DelayedDialog(childFragmentManager, 20)

    }

    /**
     * Called through CentersListener; the center is stored as given, even when null, and the
     * confirm button is enabled either way.
     */
    override fun onCenterSelected(center: CentersData?) {
        viewModel.selectedCenter = center
        getViewById<Button>(R.id.btn_confirm_selector_center).apply { isEnabled = true }
    }

    // Looks up a view of the current layout, caching it by id
    @Suppress("UNCHECKED_CAST")
    fun <T : View> getViewById(id: Int): T {
        // Only views that were found are stored, so an id that is missing now is looked up again
        // on the next call. The cast is unchecked, so the caller's T must match the view's real
        // class.
        var found = viewCache[id]
        if (found == null) {
            found = view?.findViewById(id)
            if (found != null) {
                viewCache[id] = found
            }
        }
        return found as T
    }


    companion object {
        const val DEFAULT_POSITION = 0
    }

    override fun onDestroyView() {
        // The observers are removed before super.onDestroyView; the cache is cleared afterwards.
        viewModel.centers.removeObserver(centersObserver)
        viewModel.errorMessage.removeObserver(messageObserver)
        viewModel.navigationEvent.removeObserver(statusObserver)
        viewModel.filteredCenters.removeObserver(filteredCentersObserver)
        super.onDestroyView()
        viewCache.clear()
    }

}
