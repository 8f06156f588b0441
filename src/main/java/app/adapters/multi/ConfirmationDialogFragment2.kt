/*
 * Shows a confirmation dialog from a SimpleDialogConfirmationData held in a public field.
 * newInstance sets that field, onCreate reads its cancel flag, and onViewCreated fills in the
 * message and accept text and attaches the click handler. With no data the dialog dismisses
 * itself.
 */
package app.adapters.multi

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.clicks.ClickHandler
import app.view.holder.ComponentHolder

class ConfirmationDialogFragment2 : DialogFragment() {

    private lateinit var binding: ComponentHolder

    var confirmationData: SimpleDialogConfirmationData? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no data the dialog stays cancelable, since the flag falls back to true.
        isCancelable = confirmationData?.isCancelable ?: true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = run {
        // Inflates through the fragment's own layoutInflater and keeps the holder in binding,
        // which onViewCreated needs to be set first.
        val viewHolder = ComponentHolder.inflate(layoutInflater)
        binding = viewHolder
        viewHolder.rootLayout
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        confirmationData?.let {
            (binding.tertiary as TextView).text = it.message
            it.acceptText?.let { txt ->
                (binding.secondary as TextView).text = txt
            }
            (binding.secondary as TextView).setOnClickListener(ClickHandler(this, it))
        } ?: dismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    companion object {

        const val DEFAULT_STATE = 0

        fun newInstance(data: SimpleDialogConfirmationData) =
            ConfirmationDialogFragment2().apply {
                confirmationData = data
            }
    }
}
