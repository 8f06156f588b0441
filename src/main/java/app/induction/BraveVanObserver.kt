/*
 * Serves as the one observer class for three streams of a BraveVanListFragment's view model,
 * picking its behaviour from the kind constant given at construction. The task list stream fills
 * the adapter or shows an error toast, then reveals the content. The completion percentage stream
 * shows a progress snackbar. Any other kind treats the value as a Boolean success flag that logs
 * an analytics event and leaves the screen. Values are cast without checks, so a stream must emit
 * the type its kind expects or the cast throws.
 */
package app.induction

import android.view.View
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import com.google.firebase.analytics.FirebaseAnalytics
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.api.onboarding.OnBoardingTaskList
import com.zalnerix.bravevan.ui.fragments.BraveVanListFragment

/**
 * Selects the task list branch, where the value must be an OnBoardingTaskList or null.
 */
const val INDUCTION_TASK_LIST = 0
/**
 * Selects the percentage branch, where the value must be an Int.
 */
const val INDUCTION_TASK_COMPLETED = 1
/**
 * Falls into the else branch, where the value must be a Boolean.
 */
const val INDUCTION_LOADING = 2

class BraveVanObserver(
        private val fragment: BraveVanListFragment,
        private val kind: Int
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            INDUCTION_TASK_LIST -> {
                val nullableList = value as OnBoardingTaskList?
                if (nullableList != null) {
                    fragment.setupAdapter(nullableList.toTypedArray())
                } else {
                    // A null list is treated as a failed load.
                    Toast.makeText(fragment.context, R.string.txt_generic_error_message, Toast.LENGTH_SHORT).show()
                }
                // Runs after success and failure alike, so the loader is always hidden and the
                // content faded in.
                fragment.findViewById<FrameLayout>(R.id.progressBar_loading).visibility = View.GONE
                val content = fragment.findViewById<LinearLayout>(R.id.layout_content)
                content.startAnimation(AnimationUtils.loadAnimation(content.context, R.anim.anim_fade_in))
                content.visibility = View.VISIBLE
            }
            INDUCTION_TASK_COMPLETED -> {
                val percentCompleted = value as Int
                // Only an induction in progress shows the snackbar
                if (percentCompleted in 1..99) {
                    fragment.findViewById<ImageView>(R.id.iv_snackbar_induction_assistant_close)
                            .setOnClickListener(BraveVanClickListener(fragment, 3))
                    fragment.findViewById<View>(R.id.snackbar_induction_assistant)
                            .setOnClickListener(SnackbarClickListener)
                    fragment.findViewById<AppCompatTextView>(R.id.snackbar_induction_assistant_percent).text =
                            "$percentCompleted%"
                    fragment.findViewById<ProgressBar>(R.id.snackbar_induction_assistant_progress).progress =
                            percentCompleted
                    val snackbar = fragment.findViewById<View>(R.id.snackbar_induction_assistant)
                    snackbar.startAnimation(AnimationUtils.loadAnimation(snackbar.context, R.anim.anim_bottom_up))
                    snackbar.visibility = View.VISIBLE
                }
            }
            else -> {
                // Covers INDUCTION_LOADING and any unlisted kind; false does nothing.
                val result = value as Boolean
                if (result) {
                    FirebaseAnalytics.getInstance(fragment.requireContext())
                            .logEvent("Evnt_Btn_InductionSurvey_CancelarAsis", null)
                    // Does nothing if the fragment has no activity.
                    fragment.activity?.onBackPressed()
                }
            }
        }
    }
}
