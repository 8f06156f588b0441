/*
 * Shows a frameless dialog where the user searches a list of centers loaded through
 * SelectMyCenterViewModel and picks one. onCreateView inflates the layout and builds the binding
 * by hand, requiring every view to exist. onViewCreated then wires the list, the select button,
 * the search field and the header's left action to the host's DrabeTraListener. After that it
 * registers two observers and asks the view model for centers. Selections arrive through the
 * CentersListener callback and are kept in selectedCenter. The host must assign listener before
 * the view is created, otherwise the dialog dismisses itself straight away.
 */
package drabetra

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.FormBinding
import app.centers.selector.CentersListener
import app.centers.selector.CentersSelectorAdapter
import app.clicks.ClickHandler
import app.dispatch2.TaskDispatchRunnable
import app.selection.callback.ClickDispatcher
import app.viewmodel.SelectMyCenterViewModel
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.api.CentersData
import com.zalnerix.commonfunctions.ui.HeaderAssistant
import org.koin.androidx.viewmodel.ext.android.viewModel

class DrabeTraFragment : DialogFragment(),
    CentersListener {

    companion object {
        const val NO_FLAGS = 0
    }

    /**
     * Callbacks to the host, reached only through the click handlers wired in onViewCreated.
     */
    interface DrabeTraListener {
        fun onSelectCenter()
        fun onCancel()
    }

    // region: fields -----------------------------------------------------------------------------
    var listener: DrabeTraListener? = null
    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ConversationBinding
    /**
     * Stays null until the selection callback fires, and a null center passed to that callback
     * clears it.
     */
    var selectedCenter: CentersData? = null
    var centerSelector: CentersSelectorAdapter? = null
    /**
     * Koin resolves this lazily, on its first access in onViewCreated.
     */
    val viewModel by viewModel<SelectMyCenterViewModel>()
    /**
     * Observes the list of centers.
     */
    private val centersObserver = CentersObserver(this, 0)

    /**
     * Observes center updates.
     */
    private val selectedCentersObserver = CentersObserver(this, 1)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run in onCreate, before the dialog is built, for the frameless style and theme
        // to take effect.
        setStyle(STYLE_NO_FRAME, R.style.Theme_MyApp)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The layout is inflated with a null parent, so the container passed in is ignored when
        // the view is attached.
        layoutInflater.inflate(R.layout.fragment_my_centers, null, false).let { _view ->
            val view_selectButton = _view.findViewByIdNoMatterWhat<Button>(R.id.bt_select_my_center)
            // The nested content views are grouped into a FormBinding. The cast throws
            // ClassCastException if the content root is not a CoordinatorLayout.
            val view_content = _view.findViewByIdNoMatterWhat<View>(R.id.contentMyCenter).let { viewContent ->
                val view_firstInput =
                    viewContent.findViewByIdNoMatterWhat<TextInputEditText>(R.id.et_search_center)
                val view_inputLayout =
                    viewContent.findViewByIdNoMatterWhat<TextInputLayout>(R.id.et_search_center_layout)
                val view_header =
                    viewContent.findViewByIdNoMatterWhat<HeaderAssistant>(R.id.header_assistant_my_centers)
                val view_listView =
                    viewContent.findViewByIdNoMatterWhat<RecyclerView>(R.id.list_selector_my_center)
                val view_linearSearch =
                    viewContent.findViewByIdNoMatterWhat<LinearLayout>(R.id.ly_search_center)
                val view_contentTitle =
                    viewContent.findViewByIdNoMatterWhat<TextView>(R.id.tv_description_selector_center)
                val view_emptyContent =
                    viewContent.findViewByIdNoMatterWhat<TextView>(R.id.tv_not_centers_when_filtering)
                val view_title =
                    viewContent.findViewByIdNoMatterWhat<TextView>(R.id.tv_title_selector_center)
                FormBinding(
                    viewContent as CoordinatorLayout,
                    view_firstInput,
                    view_inputLayout,
                    view_header,
                    view_listView,
                    view_linearSearch,
                    view_contentTitle,
                    view_emptyContent,
                    view_title
                )
            }
            val view_frameLoader = _view.findViewByIdNoMatterWhat<FrameLayout>(R.id.frame_loading)
            val view_layoutButtons =
                _view.findViewByIdNoMatterWhat<LinearLayout>(R.id.layout_buttons)
            val view_progressBar =
                _view.findViewByIdNoMatterWhat<ProgressBar>(R.id.progressBar_loading)
            // The cast requires the inflated root to be a ConstraintLayout.
            binding = ConversationBinding(
                _view as ConstraintLayout,
                view_selectButton,
                view_content,
                view_frameLoader,
                view_layoutButtons,
                view_progressBar
            )
            // This return leaves onCreateView from inside the let block.
            return binding.root
        }
    }

    /**
     * Finds a required child view, failing the same way generated view bindings do when it is missing.
     */
    private fun <T : View> View.findViewByIdNoMatterWhat(id: Int): T =
        ViewBindings.findChildViewById<T>(this, id)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Without a listener nothing is wired up and the dialog closes itself.
        listener?.let { listener_ ->
            val listView_result = binding.form.listView as RecyclerView
            listView_result.layoutManager = LinearLayoutManager(requireContext(), LinearLayout.VERTICAL, false)
            // The fixed-size hint tells RecyclerView that item changes do not resize the list
            // itself, which lets it skip relayout.
            listView_result.setHasFixedSize(true)
            binding.selectButton.setOnClickListener(ClickHandler(this, listener_))
            (binding.form.primaryView as TextInputEditText).addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    s?.let {
                        // A search is scheduled only for an empty field (to reset) or more than
                        // three characters. Typing "gym" schedules nothing, while "gyms" posts a
                        // task 300 ms later. Each qualifying change posts its own task.
                        if (it.toString().length > 3 || it.toString().isEmpty()) {
                            Handler(Looper.getMainLooper()).postDelayed(
                                TaskDispatchRunnable(this@DrabeTraFragment, s), 300
                            )
                        }
                    }
                }
            })
            (binding.form.secondaryView as HeaderAssistant).setOnClickLeftListener(ClickDispatcher(listener_))
            // The observers are registered before getCenters() runs, so they are in place when the
            // results arrive.
            viewModel.let {
                it.centers.observe(viewLifecycleOwner, centersObserver)
                it.centersUpdates.observe(viewLifecycleOwner, selectedCentersObserver)
                it.getCenters()
            }
        } ?: run { dismiss() }
    }

    /**
     * Called for each selection and overwrites any earlier choice.
     */
    override fun onCenterSelected(center: CentersData?) {
        selectedCenter = center
    }

    override fun onDestroyView() {
        // Both observers are detached here, before the superclass tears down the view.
        viewModel.centers.removeObserver(centersObserver)
        viewModel.centersUpdates.removeObserver(selectedCentersObserver)
        super.onDestroyView()
    }
}
