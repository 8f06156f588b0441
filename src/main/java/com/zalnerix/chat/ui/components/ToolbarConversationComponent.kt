/*
 * Inflates its layout into itself, looks up the child views once, and exposes setters that the
 * conversation screen calls. Only the back button reports out, through the optional listener.
 */
package com.zalnerix.chat.ui.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.proyecto.sportlifeperu.R

/** The conversation's toolbar: back, the other person's photo, name and online state, and a new-messages notice. */
class ToolbarConversationComponent(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    interface ConversationListener {
        fun navigateBack()
        fun onConnectionLost()
    }

    var listener: ConversationListener? = null

    /**
     * inflate with attachToRoot true returns this component, and the lookups below depend on root
     * being set first.
     */
    private val root: View = LayoutInflater.from(context).inflate(R.layout.component_toolbar_conversation, this, true)
    private val photo: ImageView = root.findViewById(R.id.iv_conversation_photo)
    private val name: TextView = root.findViewById(R.id.tv_conversation_name)
    private val online: View = root.findViewById(R.id.view_conversation_online)
    private val loading: ProgressBar = root.findViewById(R.id.progress_conversation_toolbar)
    private val newMessages: TextView = root.findViewById(R.id.tv_new_messages_notice)

    init {
        // With no listener set, a tap on back does nothing.
        root.findViewById<View>(R.id.iv_conversation_back).setOnClickListener { listener?.navigateBack() }
    }

    fun setUrlPhoto(url: String?) {
        // Glide ties the load to the photo view, so a new URL replaces any earlier request for
        // that view.
        Glide.with(photo).load(url).into(photo)
    }

    fun setNameConversation(name: String?) {
        this.name.text = name
    }

    fun setIsOnlineStatus(isOnline: Boolean?) {
        // Both null and false hide the online indicator; only true shows it.
        online.isVisible = isOnline == true
    }

    fun setLoading(isLoading: Boolean) {
        loading.isVisible = isLoading
    }

    fun visibleNewMessagesNotice(value: Boolean) {
        newMessages.isVisible = value
    }
}
