/*
 * Full-screen dialog for choosing a registration center during sign-up. Typing in the search box
 * asks the view model to filter the centers list, and centersObserver handles the observed result.
 * Tapping a row only records the pick and updates the confirm button; confirm hands it to
 * centerListener and dismisses. centerListener has to be set before the view is created, or the
 * dialog dismisses itself at once.
 */
package signup.center

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import accountselector.CenterSelectListener as CenterItemSelectListener
import app.centers.selector.CentersSelectorAdapter
import app.login.viewmodel.SignUpSelectorCenterViewModel
import app.ui.CallbackDispatcher
import com.google.android.material.textfield.TextInputEditText
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.api.register.centers.CentersToRegisterItem
import org.koin.androidx.viewmodel.ext.android.viewModel

class SignUpCenterSelectorFragment : DialogFragment(), CenterItemSelectListener {

    /**
     * Injected by Koin and created lazily on first access.
     */
    private val viewModel: SignUpSelectorCenterViewModel by viewModel()

    /**
     * Starts empty; the same instance is handed to the adapter and used as the source list for
     * filtering.
     */
    val centers: ArrayList<CentersToRegisterItem> = arrayListOf()
    /**
     * Receives the confirmed center; if still null in onViewCreated, the dialog dismisses itself.
     */
    var centerListener: CenterSelectListener? =
        null
    /**
     * Last row picked in the adapter; only a non-null value is ever delivered on confirm.
     */
    private var selectedCenter: CentersToRegisterItem? = null

    /**
     * Created in onViewCreated only when centerListener is set, otherwise it stays null.
     */
    @JvmField var centerAdapter: CentersSelectorAdapter? = null

    /** A filtered list refills the adapter, keeping the pick while it is still listed (CallbackDispatcher). */
    val centersObserver = CallbackDispatcher<Any>(this)

    companion object {
        const val INITIAL_SELECTION = -1
    }

    private val searchWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            s?.let {
                // Filter only once more than 3 characters are typed or the field is cleared
                centers.takeIf {
                    // For example "abc" (3 characters) is ignored while "abcd" filters; clearing
                    // the field sends an empty query with the same list.
                    s.toString().length > 3 || s.toString().isEmpty()
                }?.let { list ->
                    viewModel.filterCenters(s.toString(), list)
                }
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_sign_up_selector_center, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run in onCreate, before the dialog is built, for the style and theme to apply.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.Theme_MyApp)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireView().findViewById<RecyclerView>(R.id.recycler_sign_up_center)
            ?.setHasFixedSize(true)

        requireView().findViewById<RecyclerView>(R.id.recycler_sign_up_center)?.layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)

        // dismiss() does not stop the rest of this method, so the button, search and observer
        // setup below still run.
        centerListener?.let {
            centerAdapter = CentersSelectorAdapter(centers, this)

            requireView().findViewById<RecyclerView>(R.id.recycler_sign_up_center)?.adapter =
                centerAdapter
        } ?: dismiss()

        // Confirm always dismisses; the listener is called only when a center was picked.
        requireView().findViewById<Button>(R.id.btn_confirm_selector_center)
            .setOnClickListener {
                selectedCenter?.let { center -> centerListener?.onCenterSelected(center) }
                dismiss()
            }
        view.findViewById<View>(R.id.ivClose).setOnClickListener { dismiss() }
        requireView().findViewById<TextInputEditText>(R.id.et_search_center)
            ?.addTextChangedListener(searchWatcher)

        // Tied to the view lifecycle so updates stop with the view; onDestroyView also removes the
        // observer explicitly.
        viewModel.centers.observe(viewLifecycleOwner, centersObserver)
    }

    /**
     * Called by the adapter through the aliased accountselector listener on each pick; delivery to
     * centerListener waits for confirm.
     */
    override fun onCenterSelected(item: CentersToRegisterItem?) {
        selectedCenter = item

        // A null item disables confirm and shows the prompt text; a real center enables it with
        // the add text.
        if (item == null) {
            requireView().findViewById<Button?>(R.id.btn_confirm_selector_center)?.apply {
                isEnabled = false
                text = getString(R.string.txt_select_a_center)
            }
        } else {
            requireView().findViewById<Button?>(R.id.btn_confirm_selector_center)?.apply {
                isEnabled = true
                text = getString(R.string.txt_add_selected_center)
            }
        }
    }

    override fun onDestroyView() {
        // Detached before the view goes away so the same observer instance can be registered again
        // when the view is recreated.
        viewModel.centers.removeObserver(centersObserver)
        super.onDestroyView()
    }
}
