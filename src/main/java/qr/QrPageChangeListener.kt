package qr

import androidx.viewpager2.widget.ViewPager2
import com.zalnerix.qr.ui.QrActivity

class QrPageChangeListener(val activity: QrActivity) : ViewPager2.e() {

    /**
     * Leaving for the reader tab clears the shared flag, so the camera permission may be asked
     * again on resume.
     */
    override fun c(position: Int) {
        val fragment = activity.tabs[position].second
        if (fragment is ReadQrFragment) {
            ReadQrFragment.permissionRequested = false
        }
    }
}
