/*
 * Shows a non-cancelable dialog with a title, a message, a cancel button and one action button
 * whose label and click code depend on data.errorCode. onCreateView inflates the layout, looks up
 * each required view and builds a DialogBinding, or throws with the resource name of the first
 * view it could not find. onViewCreated needs data to have been set beforehand; without it the
 * dialog dismisses itself. With data, error code 7033 takes the credits path and any other code
 * takes the fee path.
 */
package app.adapters.multi

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import bindings.DialogBinding
import app.selection.callback.ClickDispatcher
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.uimodel.timetablebooking.FeeAndCreditsDialogData
import views.ViewLookup as ViewFinder

class FeeCreditsTwoButtonDialogFragment : DialogFragment() {

    /**
     * Always initialized before onViewCreated, because onCreateView either assigns it or throws.
     */
    lateinit var binding: DialogBinding

    /**
     * Set by the caller before the view is created; this field is not kept in a Bundle.
     */
    var data: FeeAndCreditsDialogData? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isCancelable = false // no se puede cancelar
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with no parent, so the container passed in is ignored.
        val view = layoutInflater.inflate(
            R.layout.fee_and_credits_dialog_with_two_button,
            null,
            false
        )
        // si falta alguna vista del layout se informa su ID
        var id = R.id.btn_action
        // Before each lookup, id is set to the view being looked up, so the exception below
        // reports the first missing view. For example, if dialog_title is absent, the message
        // names dialog_title.
        val btnAction = ViewFinder.findChildViewById(view, id) as Button?
        if (btnAction != null) {
            id = R.id.btn_cancel
            val btnCancel = ViewFinder.findChildViewById(view, id) as Button?
            if (btnCancel != null) {
                id = R.id.dialog_message
                val dialogMessage = ViewFinder.findChildViewById(view, id) as TextView?
                if (dialogMessage != null) {
                    id = R.id.dialog_title
                    val dialogTitle = ViewFinder.findChildViewById(view, id) as TextView?
                    if (dialogTitle != null) {
                        id = R.id.linearLayout2
                        // This view is only checked for presence before the binding is built.
                        val linearLayout2 = ViewFinder.findChildViewById(view, id) as LinearLayout?
                        if (linearLayout2 != null) {
                            // The cast to ConstraintLayout throws if the layout's root has a
                            // different type.
                            binding = DialogBinding(
                                view as ConstraintLayout,
                                dialogTitle,
                                dialogMessage,
                                btnCancel,
                                btnAction
                            )
                            return binding.root
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        data?.let { data ->
            binding.dialogTitle.text = data.title
            binding.dialogMessage.text = data.message
            // con el código 7033 se ofrece la acción de créditos
            if (data.errorCode == 7033) {
                // The label is written by looking up R.id.btn_action on the root view, and a null
                // actionCredits keeps the layout's text.
                data.actionCredits?.let { requireView().findViewById<TextView>(R.id.btn_action).text = it }
                // Code 0 selects the credits path. For example, errorCode 7033 gives code 0, while
                // 7034 goes to the else branch and gives code 1.
                binding.btnAccept.setOnClickListener(
                    FeeCreditsClickListener(
                        this,
                        data,
                        0
                    )
                )
            } else {
                // A null actionFee leaves the layout's default label on the action button.
                data.actionFee?.let { requireView().findViewById<TextView>(R.id.btn_action).text = it }
                binding.btnAccept.setOnClickListener(
                    FeeCreditsClickListener(
                        this,
                        data,
                        1
                    )
                )
            }
            // Cancel is wired the same way on both paths, whatever the error code.
            binding.btnCancel.setOnClickListener(ClickDispatcher(this))
        } ?: run {
            dismiss() // cerrar el dialog si no hay data
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

}
