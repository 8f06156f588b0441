/*
 * Shows a frameless loading overlay with a progress bar that the user cannot cancel. While its
 * view exists it tints the status bar semi-transparent white, and it resets the bar to gray when
 * the view is destroyed.
 */
package app.adapters.multi

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import com.proyecto.sportlifeperu.R

class LoadingDialogFragment : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.DialogLoadingStyle_SemiTransparent)
        isCancelable = false
    }

    private val viewCache = mutableMapOf<Int, View>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        dialog?.run {
            // The window must draw system bar backgrounds for the status bar colour to take
            // effect. From API 23 the colour is read with a null theme; earlier versions use the
            // one-argument getColor.
            window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            dialog?.run {
                window?.statusBarColor = resources.getColor(R.color.white_semi_transparent, null)
            }
        } else {
            dialog?.run {
                window?.statusBarColor = resources.getColor(R.color.white_semi_transparent)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val viewW = layoutInflater.inflate(R.layout.dialog_loading_layout, null, false)

        // Throws with the resource name when the layout lacks the progress bar.
        val progressBar = viewW.findViewById<ProgressBar>(R.id.progressBar_loading)
            ?: throw NullPointerException(
                "Missing required view with ID: " + viewW.resources.getResourceName(R.id.progressBar_loading)
            )

        return viewW as ConstraintLayout
    }

    override fun onDestroyView() {
        // Runs before super.onDestroyView, while the dialog reference is still set, so the gray
        // reset reaches the window.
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

    override fun onResume() {
        super.onResume()
        // A fragment that is already being removed when it resumes is dismissed at once instead of
        // staying on screen.
        if (isRemoving) {
            dismiss()
        }
    }

}
