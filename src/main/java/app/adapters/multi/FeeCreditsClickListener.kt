/*
 * One listener class serves each action button, told apart by the kind given when the button is
 * wired.
 */
package app.adapters.multi

import android.view.View
import androidx.fragment.app.DialogFragment
import com.zalnerix.common.entities.uimodel.timetablebooking.FeeAndCreditsDialogData

/** An action button of the fee-and-credits dialogs: kind 0 buys credits, any other kind pays the fee; the dialog closes first. */
class FeeCreditsClickListener(
    private val dialog: DialogFragment,
    private val data: FeeAndCreditsDialogData,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Dismissing comes before the callback, and the dialog still closes when data carries no
        // listener.
        dialog.dismiss()
        if (kind == 0) data.listener?.onCreditsPayment() else data.listener?.onFeePayment()
    }
}
