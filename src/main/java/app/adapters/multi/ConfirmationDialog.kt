/*
 * Shows a confirmation dialog built from DialogConfirmationData that the back key and outside taps
 * can't close. The title and message are always set, while the button labels change only when
 * provided. newInstance stores the data in a plain field, so if data is null when the view is
 * created the dialog dismisses itself instead of showing empty text.
 */
package app.adapters.multi

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import bindings.DialogBinding

class ConfirmationDialog : DialogFragment() {
    private lateinit var binding: DialogBinding
    private val viewCache = mutableMapOf<Int, View>()

    var data: DialogConfirmationData? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        data?.apply {

            binding.titleText.text = title
            binding.messageText.text = message

            cancelText?.let {
                binding.cancelButton.text = it
            }

            acceptText?.let {
                binding.acceptButton.text = it
            }

            // Each button closes the dialog, then runs the listener's outcome.
            binding.cancelButton.setOnClickListener {
                listener?.onCancelTapped()
            }

            binding.acceptButton.setOnClickListener {
                listener?.onAcceptTapped()
            }

        } ?: dismiss()


    }

    /**
     * These helpers extend DialogActionListener so the click lambdas can call them through
     * listener?.; with a null listener a tap does nothing, not even dismiss.
     */
    private fun DialogActionListener.onCancelTapped() {
        dismiss()
        onCancel()
    }

    private fun DialogActionListener.onAcceptTapped() {
        dismiss()
        onAccept()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Blocking back and outside taps leaves the two buttons as the only way out.
        isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewCache.clear()
    }

    companion object {
        fun newInstance(
            data: DialogConfirmationData
        ) = ConfirmationDialog().apply {
            this.data = data
        }
    }
}
