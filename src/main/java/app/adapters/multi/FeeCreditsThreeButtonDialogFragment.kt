/*
 * Shows a dialog with a title, a message and three buttons: credits, fee and cancel. Back presses
 * and outside taps do not close it. The caller sets data before the view is created. onCreateView
 * inflates the layout and checks each required child view, then either builds the binding or
 * throws with the resource name of the missing view. onViewCreated fills the texts from data and
 * gives each action button a FeeCreditsClickListener, tagged 0 for credits and 1 for fee, and
 * gives cancel a ClickDispatcher. If data is still null at that point, the dialog dismisses
 * itself.
 */
package app.adapters.multi

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import app.selection.callback.ClickDispatcher
import bindings.FeeAndCreditsDialogBinding
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.uimodel.timetablebooking.FeeAndCreditsDialogData
import views.ViewLookup as ViewFinder

class FeeCreditsThreeButtonDialogFragment : DialogFragment() {

    /**
     * Assigned only in onCreateView, which either assigns it or throws, so it is always
     * initialized by the time onViewCreated reads it.
     */
    lateinit var binding: FeeAndCreditsDialogBinding

    /**
     * A plain field that is not stored in the arguments or a state Bundle, so a recreated fragment
     * finds it null and dismisses itself.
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
        // Inflated without a parent, so the container argument goes unused.
        val view = layoutInflater.inflate(
            R.layout.fee_and_credits_dialog_with_three_button,
            null,
            false
        )
        // si falta alguna vista del layout se informa su ID
        var id = R.id.btn_actionCredits
        // id is reassigned just before each lookup, so a failed lookup leaves id on that view. For
        // example, if btn_cancel is absent, id is R.id.btn_cancel when the throw is reached.
        val btnActionCredits = ViewFinder.findChildViewById(view, id) as TextView?
        if (btnActionCredits != null) {
            id = R.id.btn_actionFee
            val btnActionFee = ViewFinder.findChildViewById(view, id) as TextView?
            if (btnActionFee != null) {
                id = R.id.btn_cancel
                val btnCancel = ViewFinder.findChildViewById(view, id) as TextView?
                if (btnCancel != null) {
                    id = R.id.dialog_message
                    val dialogMessage = ViewFinder.findChildViewById(view, id) as TextView?
                    if (dialogMessage != null) {
                        id = R.id.dialog_title
                        val dialogTitle = ViewFinder.findChildViewById(view, id) as TextView?
                        if (dialogTitle != null) {
                            id = R.id.linearLayout2
                            val linearLayout2 = ViewFinder.findChildViewById(view, id) as RelativeLayout?
                            if (linearLayout2 != null) {
                                id = R.id.separator
                                val separator: View? = ViewFinder.findChildViewById(view, id)
                                if (separator != null) {
                                    // This cast throws ClassCastException if the layout's root is
                                    // not a ConstraintLayout.
                                    val root = view as ConstraintLayout
                                    // onViewCreated reads the buttons, message and title back
                                    // by name.
                                    binding = FeeAndCreditsDialogBinding(
                                        root,
                                        btnActionCredits,
                                        btnActionFee,
                                        btnCancel,
                                        dialogMessage,
                                        dialogTitle,
                                        linearLayout2,
                                        separator
                                    )
                                    return root
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the nested lookups returned null; getResourceName turns the id
        // into its readable resource name.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        data?.let { data ->
            binding.dialogTitle.text = data.title
            binding.dialogMessage.text = data.message
            // A null action text leaves the label that the layout defines.
            data.actionCredits?.let { binding.btnActionCredits.text = it }
            data.actionFee?.let { binding.btnActionFee.text = it }
            // The third argument tells the two listeners apart: 0 goes with the credits button and
            // 1 with the fee button.
            binding.btnActionCredits.setOnClickListener(
                FeeCreditsClickListener(
                    this,
                    data,
                    0
                )
            )
            binding.btnActionFee.setOnClickListener(
                FeeCreditsClickListener(
                    this,
                    data,
                    1
                )
            )
            // Cancel gets a ClickDispatcher built on this fragment rather than a
            // FeeCreditsClickListener, so it never receives data or a code.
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
