/*
 * When the dialog action fires, swaps the induction form for its loading view and starts the form
 * submission.
 */
package app.questionnaire.ui

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import app.adapters.multi.InfoDialogFragment
import com.proyecto.sportlifeperu.R
import com.zalnerix.questionnaires.ui.fragments.InductionFormFragment

internal class InductionFormLoadingCallback internal constructor(private val fragment: InductionFormFragment) :
    InfoDialogFragment.Callback {
    /**
     * The views are switched before sendForm, so the loading state shows while sending. The !!
     * throws if either view is missing, and then sendForm is never called.
     */
    override fun onAction() {
        fragment.findViewCached(R.id.layout_content_form)!!.visibility = View.INVISIBLE
        fragment.findViewCached(R.id.layout_loading)!!.visibility = View.VISIBLE
        fragment.viewModel.sendForm()
    }
}
