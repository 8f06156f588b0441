/*
 * One listener class serves three views of CommercialAdFragment, picking its action from kind.
 */
package app.adapters.multi

import android.view.View
import com.zalnerix.common.entities.api.AdsData

/**
 * The ad's clicks: its button (0) and its picture (2) open the ad's link in a Custom Tab, its close button (1)
 * reports the ad as seen and closes it.
 */
class CommercialClickListener(
    val fragment: CommercialAdFragment,
    val adsData: AdsData,
    val kind: Int
) : View.OnClickListener {

    /**
     * This shorter constructor gives kind 0, the button.
     */
    constructor(adsData: AdsData, fragment: CommercialAdFragment) : this(fragment, adsData, 0)

    /**
     * Kind 1 reports before dismissing; every other kind opens the link only when urlBtnAndroid is
     * non-empty, and otherwise does nothing.
     */
    override fun onClick(view: View?) {
        if (kind == 1) {
            fragment.listener?.onClosed(adsData.id)
            fragment.dismiss()
        } else if (!adsData.urlBtnAndroid.isNullOrEmpty()) {
            fragment.openUrlInCustomTab(adsData.urlBtnAndroid)
        }
    }
}
