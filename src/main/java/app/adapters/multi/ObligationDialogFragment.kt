/*
 * Shows a non-cancelable dialog with a title, a message and a single accept button, built from a
 * DialogObligationData set beforehand. The binding is inflated directly instead of by manual view
 * lookups. onViewCreated hides the cancel button and attaches a ClickHandler to accept; if data is
 * null, the dialog dismisses itself.
 */
package app.adapters.multi

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import bindings.DialogBinding
import app.clicks.ClickHandler

class ObligationDialogFragment : DialogFragment() {

    lateinit var binding: DialogBinding

    var data: DialogObligationData? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isCancelable = false // no se puede cancelar
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with no parent, so the container argument is not used.
        binding = DialogBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        data?.let { data ->
            binding.dialogTitle.text = data.title
            binding.dialogMessage.text = data.message
            data.acceptText?.let { binding.btnAccept.text = it }
            // Hidden with GONE so it takes no space. Since the dialog is also non-cancelable, the
            // accept button is the only way for the user to close it.
            binding.btnCancel.visibility = View.GONE

            // The handler receives both this fragment and the whole data object.
            binding.btnAccept.setOnClickListener(ClickHandler(this, data))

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
