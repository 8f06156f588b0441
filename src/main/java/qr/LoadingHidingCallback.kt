/*
 * A result-screen click listener that hides the loading frame of the given ReadQrFragment and then
 * restarts its camera, so another code can be scanned.
 */
package qr

import android.view.View
import android.widget.FrameLayout
import app.adapters.multi.ResultScreenFragment
import com.proyecto.sportlifeperu.R

class LoadingHidingCallback(private val fragment: ReadQrFragment) : ResultScreenFragment.ClickListener {

    override fun onClick() {
        (fragment.findViewByIdCached(R.id.frame_loading) as FrameLayout).visibility = View.INVISIBLE
        fragment.startScanning()
    }
}
