/*
 * Shows a single-button confirmation dialog built from the data passed to newInstance.
 * onCreateView inflates the layout and builds the binding. onViewCreated then fills the title and
 * a scrollable message and wires the accept button to a ClickHandler given this fragment and the
 * data. Back press and outside taps do not close it.
 */
package app.adapters.multi

import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBindings
import app.clicks.ClickHandler
import bindings.ConfirmationBinding as CommercialBinding
import com.proyecto.sportlifeperu.R

class ConfirmationDialogFragment : DialogFragment() {

    private val viewCache = mutableMapOf<Int, View>()

    private lateinit var binding: CommercialBinding


    companion object {

        const val DEFAULT_CODE = 0

        fun newInstance(data: DialogConfirmationDataSingleButton) = ConfirmationDialogFragment().apply {
            dialogData = data
        }
    }

    /**
     * Only newInstance sets this, and it is not kept in the fragment's arguments, so a fragment
     * re-created by the system finds null here and closes itself in onViewCreated.
     */
    private var dialogData: DialogConfirmationDataSingleButton? = null


    override fun onDestroyView() {
        super.onDestroyView()
        viewCache.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        dialogData?.also {
            binding.title.text = it.title
            binding.message.text = it.message
            (binding.message as TextView).movementMethod = ScrollingMovementMethod()

            // The accept text replaces the layout's label only when one is given; null keeps the
            // default.
            it.acceptText?.run {
                (binding.acceptButton as TextView).text = this
            }
            (binding.acceptButton as TextView).setOnClickListener(ClickHandler(this, it))


        } ?: run {
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val viewW = layoutInflater.inflate(R.layout.dialog_layout_confirmation_single_button, null, false)
        // id always holds the last view looked up, so the exception below names the first required
        // view missing from the layout.
        var id = R.id.btn_accept
        val acceptButton = ViewBindings.findChildViewById<TextView>(viewW, id)
        if (acceptButton != null) {
            id = R.id.dialog_message
            val message = ViewBindings.findChildViewById<TextView>(viewW, id)
            if (message != null) {
                id = R.id.dialog_title
                val title = ViewBindings.findChildViewById<TextView>(viewW, id)
                if (title != null) {
                    id = R.id.linearLayout2
                    val layout = ViewBindings.findChildViewById<LinearLayout>(viewW, id)
                    if (layout != null) {
                        binding = CommercialBinding(viewW as ConstraintLayout, acceptButton, message, title, layout)
                        return binding.root
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + viewW.resources.getResourceName(id))
    }



}
