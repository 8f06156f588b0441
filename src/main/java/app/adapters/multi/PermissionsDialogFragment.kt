/*
 * Shows a frameless permissions dialog whose texts and button wiring come from a
 * PermissionDataModel placed in permissionData before the fragment is shown. onViewCreated copies
 * each non-null text into the layout and keeps the layout's own text where a field is null. It
 * gives both buttons a PermissionsButtonClickListener built from the fragment, the model and a
 * state number. Without a model the dialog dismisses itself at once.
 */
package app.adapters.multi

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment
import app.selection.callback.ClickDispatcher
import com.proyecto.sportlifeperu.R
import com.proyecto.sportlifeperu.R.id as ViewIds
import kotlinx.android.synthetic.main.fragment_permissions_dialog.*
import kotlinx.android.synthetic.main.fragment_permissions_dialog.view.*

class PermissionsDialogFragment : DialogFragment() {

    var permissionData: PermissionDataModel? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // STYLE_NO_FRAME drops the dialog frame, so only the inflated layout, themed with
        // Theme_MyApp, is drawn.
        setStyle(STYLE_NO_FRAME, R.style.Theme_MyApp)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflater.inflate(R.layout.fragment_permissions_dialog, container, false)


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = view.run {
        // The close icon is wired before the data check, so it gets its listener even when the
        // dialog then dismisses itself.
        ivClose.setOnClickListener(ClickDispatcher(this@PermissionsDialogFragment))


        permissionData?.run {
            // Title and subtitle sit inside the header_double_text view, so they are looked up by
            // id within it.
            header_double_text.run {
                title?.let {
                    findViewById<AppCompatTextView>(ViewIds.header_title_double_text).text = it
                }

                subtitle?.let {
                    findViewById<AppCompatTextView>(ViewIds.header_subtitle_double_text).text = it
                }
            }

            message?.let {
                this@PermissionsDialogFragment.tv_permission_message.text = message
            }

            descriptionmessage?.let {
                this@PermissionsDialogFragment.tv_permission_description.text = descriptionmessage
            }

            acceptButton?.let {
                this@PermissionsDialogFragment.btn_permissions_accept.text = acceptButton
            }

            cancelButton?.let {
                this@PermissionsDialogFragment.btn_permissions_cancel.text = cancelButton
            }

            // Inside this run block this is the PermissionDataModel, so each listener receives the
            // model. Accept passes DEFAULT_STATE, which is 0, and cancel passes 1.
            this@PermissionsDialogFragment.btn_permissions_accept.setOnClickListener(
                PermissionsButtonClickListener(
                    this@PermissionsDialogFragment,
                    this,
                    DEFAULT_STATE
                )
            )
            this@PermissionsDialogFragment.btn_permissions_cancel.setOnClickListener(
                PermissionsButtonClickListener(
                    this@PermissionsDialogFragment,
                    this,
                    1
                )
            )
        } ?: dismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    // All fields are optional; listener carries the callbacks declared by
    // PermissionsDialogListener.
    data class PermissionDataModel(
        val title: String? = null,
        val subtitle: String? = null,
        val message: String? = null,
        val descriptionmessage: String? = null,
        val acceptButton: String? = null,
        val cancelButton: String? = null,
        val listener: PermissionsDialogListener? = null
    )


    interface PermissionsDialogListener {
        fun onAccept()
        fun onCancel()
    }


    companion object {
        const val DEFAULT_STATE = 0
    }

}
