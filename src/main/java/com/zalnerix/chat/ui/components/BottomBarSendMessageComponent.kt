/*
 * A FrameLayout that inflates its own layout into itself and keeps the child views in a Binding.
 * It reports to one optional SendMessageListener. The host toggles the reconnecting notice and
 * sets or clears the text.
 */
package com.zalnerix.chat.ui.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.isVisible
import com.proyecto.sportlifeperu.R

/**
 * The conversation's input bar: a text field with a send button (a tap sends the text, a long press asks for the
 * storage permissions to attach a file), a progress bar while a file is on its way, and a "reconnecting" notice.
 */
class BottomBarSendMessageComponent(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    interface SendMessageListener {
        fun onMessageInput(message: String?)
        fun requestStoragePermissions()
    }

    class Binding(val messageInput: EditText, val sendIcon: ImageView, val progressBar: ProgressBar, val reconnecting: TextView)

    var listener: SendMessageListener? = null

    /**
     * inflate with attachToRoot true returns this view, so the lookups search this component's
     * children. init reads binding, so this declaration must stay above init.
     */
    val binding: Binding = LayoutInflater.from(context).inflate(R.layout.component_bottom_bar_send_message, this, true).let {
        Binding(it.findViewById(R.id.et_message_input), it.findViewById(R.id.iv_send_message),
            it.findViewById(R.id.progress_send_message), it.findViewById(R.id.tv_reconnecting))
    }

    init {
        binding.sendIcon.setOnClickListener {
            val text = binding.messageInput.text?.toString()
            // Blank text, such as three spaces, is ignored and stays in the field; other text is
            // sent untrimmed.
            if (!text.isNullOrBlank()) {
                listener?.onMessageInput(text)
                // The field is cleared even when no listener is set, so text typed then is
                // dropped.
                binding.messageInput.setText("")
            }
        }
        binding.sendIcon.setOnLongClickListener {
            listener?.requestStoragePermissions()
            // Returning true consumes the long press, so releasing it does not also send the text.
            true
        }
    }

    fun showMessageInput() {
        binding.reconnecting.isVisible = false
        binding.messageInput.isEnabled = true
    }

    /**
     * This only shows the notice; the field's enabled state is left alone until showMessageInput.
     */
    fun showReconnecting() {
        binding.reconnecting.isVisible = true
    }

    fun setInputText(textMessageTyped: String) {
        binding.messageInput.setText(textMessageTyped)
    }

    /** Forgets the text typed so far (a file or message has gone out). */
    fun clearAllFiles() {
        binding.messageInput.setText("")
    }
}
