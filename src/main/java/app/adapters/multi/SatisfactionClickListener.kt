/*
 * Built per card with its Satisfaction, so the click hands that value on without a lookup.
 */
package app.adapters.multi

import android.view.View
import com.zalnerix.common.entities.uimodel.commons.ResultData
import com.zalnerix.common.entities.uimodel.commons.Satisfaction

/** A satisfaction card of ResultScreenFragment ([position] 1 left, 2 middle, 0 right): closes the page and hands on the answer. */
class SatisfactionClickListener(
    private val result: ResultData,
    private val satisfaction: Satisfaction,
    private val fragment: ResultScreenFragment,
    val position: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // The page closes first, and still closes when satisfactionListener is null.
        fragment.dismiss()
        result.satisfactionListener?.onSatisfactionSelected(satisfaction)
    }
}
