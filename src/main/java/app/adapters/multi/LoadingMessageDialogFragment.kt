/*
 * Shows a frameless loading dialog with a progress bar and a message text that the user cannot
 * cancel. It tints the status bar white while its view exists and gray once the view is destroyed.
 * findCachedViewById looks views up through a cache that onDestroyView empties, so cached views do
 * not outlive the view they came from.
 */
package app.adapters.multi

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBindings
import com.proyecto.sportlifeperu.R

class LoadingMessageDialogFragment : DialogFragment() {

    private val viewCache = mutableMapOf<Int, View>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.DialogLoadingStyle_White)
        isCancelable = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // System bar backgrounds must be drawn for the white status bar colour to show.
        dialog?.run {
            window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            dialog?.run {
                window?.statusBarColor = resources.getColor(R.color.white, null)
            }
        } else {
            dialog?.run {
                window?.statusBarColor = resources.getColor(R.color.white)
            }
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val viewW = layoutInflater.inflate(R.layout.dialog_loading_message_layout, null, false)
        val layout = viewW as LinearLayout
        // id tracks the view being checked, so the exception names whichever of the two required
        // views is missing first.
        var id = R.id.progressBar_loading
        if (ViewBindings.findChildViewById<ProgressBar>(viewW, id) != null) {
            id = R.id.tv_message_loading
            if (ViewBindings.findChildViewById<TextView>(viewW, id) != null) {
                return layout
            }
        }
        throw NullPointerException("Missing required view with ID: " + viewW.resources.getResourceName(id))
    }

    override fun onDestroyView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            dialog?.run {
                window?.statusBarColor = resources.getColor(R.color.gray, null)
            }
        } else {
            dialog?.run {
                window?.statusBarColor = resources.getColor(R.color.gray)
            }
        }
        super.onDestroyView()
        viewCache.clear()
    }

    /**
     * With no view, or no child with that id, the non-local return gives null and nothing is
     * cached. A found view is stored and served from the cache on later calls.
     */
    fun findCachedViewById(id: Int): View? = viewCache.getOrPut(id) { view?.findViewById(id) ?: return null }

    interface MessageDialogCallback {
        fun onAccept()
        fun onMessage(message: String)
        fun onDismiss()
    }

}
