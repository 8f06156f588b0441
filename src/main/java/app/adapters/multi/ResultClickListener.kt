/*
 * Picks one of ResultData's nullable listeners by code; a null one leaves only the close.
 */
package app.adapters.multi

import android.view.View
import com.zalnerix.common.entities.uimodel.commons.ResultData

/**
 * A control of ResultScreenFragment, named by [code]: 0 the close button, 1 the add-to-calendar button, 2-4 the
 * default button of the text bodies, 5 and 6 the inline and default buttons of the two-button body, 7-9 the top,
 * middle and default buttons of the three-button body. It closes the page and calls what [result] holds for it.
 */
class ResultClickListener(
    private val result: ResultData,
    private val fragment: ResultScreenFragment,
    private val code: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.dismiss()
        // Codes 2 to 5 and 7 fall to listener1, 6 and 8 go to listener2, and 9 goes to listener3.
        when (code) {
            0 -> result.closeAction?.onClick()
            1 -> result.addBookingCalendarListener?.onConfirm()
            6, 8 -> result.listener2?.onClick()
            9 -> result.listener3?.onClick()
            else -> result.listener1?.onClick()
        }
        // The three-button body also reports its index after the button's listener: 7 gives 0, 8
        // gives 1, 9 gives 2.
        if (code in 7..9) result.listenerOption?.onIndexSelected(code - 7)
    }
}
