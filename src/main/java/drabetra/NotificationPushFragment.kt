/*
 * Shows one push notification as a frameless dialog. The caller assigns notificationData before
 * the view is created. onCreateView inflates the layout and wraps its views in
 * NotificationPushBinding. onViewCreated then fills in the toolbar, header and message, and asks
 * NotificationPushViewModel to mark the push as read. onDestroyView reports the dismissal to the
 * data's listener. If no data was set, the dialog dismisses itself.
 */
package drabetra

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.DialogFragment
import app.binding.NotificationPushBinding

import app.viewmodel.NotificationPushViewModel
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.component.HeaderDoubleText
import com.zalnerix.common.ui.ToolbarComponent
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Shows a single push notification in a frameless dialog.
 */
class NotificationPushFragment : DialogFragment() {

    lateinit var binding: NotificationPushBinding

    private val viewModel: NotificationPushViewModel by viewModel()

    /**
     * This is a plain field, not read from arguments or saved state, so it must be set before the
     * dialog is shown. A null value makes onViewCreated dismiss the dialog.
     */
    var notificationData: NotificationData? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val notification = notificationData

        if (notification != null) {
            (binding.toolbarComponent as ToolbarComponent).toolbarBinding.ivBack.setOnClickListener { dismiss() }
            (binding.headerDoubleText as HeaderDoubleText).headerDoubleTextBinding.title.text = notification.title
            (binding.headerDoubleText as HeaderDoubleText).headerDoubleTextBinding.subTitle.text = notification.subtitle

            // Only a positive id is marked as read. For example, 42 is sent to the view model,
            // while null, 0 or -3 skip the call.
            notification.idPush?.let { idPush ->
                if (idPush > 0) {
                    viewModel.markAsAReadWithNotificationId(idPush)
                }
            }

            (binding.tvInfoMessage as TextView).text = notification.message
        } else {
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // STYLE_NO_FRAME removes the dialog's frame and title, and Theme_MyApp styles the window.
        setStyle(
            STYLE_NO_FRAME,
            R.style.Theme_MyApp
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout is inflated with no parent, so its root must be a CoordinatorLayout for the
        // cast in the binding below to succeed.
        val view = layoutInflater.inflate(
            R.layout.fragment_notification_push,
            null,
            false
        )

        // Every required view is looked up here. A missing one throws a NullPointerException
        // naming its resource, instead of failing later in onViewCreated.
        val headerSection = view.findViewById<HeaderDoubleText>(R.id.headerDoubleText)
            ?: throw missingViewError(view, R.id.headerDoubleText)
        val scrollNestedView = view.findViewById<NestedScrollView>(R.id.nestedScrollView)
            ?: throw missingViewError(view, R.id.nestedScrollView)
        val progressBarLoading = view.findViewById<ProgressBar>(R.id.progressBar_loading)
            ?: throw missingViewError(view, R.id.progressBar_loading)
        val toolbarComponent = view.findViewById<ToolbarComponent>(R.id.toolbar_component)
            ?: throw missingViewError(view, R.id.toolbar_component)
        val tvInfoMessage = view.findViewById<TextView>(R.id.tv_info_message)
            ?: throw missingViewError(view, R.id.tv_info_message)

        binding = NotificationPushBinding(
            rootView = view as CoordinatorLayout,
            headerDoubleText = headerSection,
            nestedScrollView = scrollNestedView,
            progressBarLoading = progressBarLoading,
            toolbarComponent = toolbarComponent,
            tvInfoMessage = tvInfoMessage
        )

        return view
    }

    // Error raised when the inflated layout lacks one of the required views
    private fun missingViewError(view: View, id: Int): NullPointerException =
        NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))

    /**
     * The listener runs before super on every view teardown, whether it follows the toolbar's back
     * icon or the dismiss() for missing data.
     */
    override fun onDestroyView() {
        notificationData?.listener?.onDismissed()
        super.onDestroyView()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

}
