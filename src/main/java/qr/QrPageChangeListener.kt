/*
 * A pager callback that clears ReadQrFragment's shared permission flag whenever the selected tab
 * holds a ReadQrFragment. As a result, that fragment's next onResume can ask for camera access
 * again.
 */
package qr

import androidx.viewpager2.widget.ViewPager2
import com.zalnerix.qr.ui.QrActivity

class QrPageChangeListener(val activity: QrActivity) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        val fragment = activity.getTabs()[position].second
        if (fragment is ReadQrFragment) {
            ReadQrFragment.permissionRequested = false
        }
    }
}
