/*
 * Scans QR codes with a QRCodeReaderView and hands each decoded text to ReadQrViewModel. onResume
 * starts the camera when permission is granted, or requests it once per value of the shared
 * permissionRequested flag. onPause hides the snackbar and stops the camera. A successful read
 * shows the loading frame, stops the camera and sends the text. The send result reaches the screen
 * through a CallbackDispatcher observing qrResult. Views are looked up through a per-fragment id
 * cache that is cleared in onDestroyView.
 */
package qr

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.PointF
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import app.dispatch3.CallbackRunner
import com.dlazaro66.qrcodereaderview.QRCodeReaderView
import com.proyecto.sportlifeperu.R
import qr.viewmodel.ReadQrViewModel
import app.random.CoroutineLauncher
import app.ui.CallbackDispatcher
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

class ReadQrFragment : Fragment(), QRCodeReaderView.OnQRCodeReadListener {

    /**
     * NONE skips synchronization; the view model is only read from lifecycle and listener
     * callbacks.
     */
    private val viewModel: ReadQrViewModel by lazy(LazyThreadSafetyMode.NONE) {
        CoroutineLauncher.getViewModel(this, ReadQrViewModel::class, null, null)
    }

    /**
     * Ignores the value and shows the permission snackbar; showPermissionCustomPopUp calls it
     * directly.
     */
    private val permissionObserver = Observer<Boolean> {
        customSnackbar.visibility = View.VISIBLE
    }

    /**
     * Assigned in onViewCreated, so onPause and the permission observer assume the view already
     * exists.
     */
    private lateinit var customSnackbar: View

    /** The result of sending a read code: a success or an error page. */
    private val resultObserver = CallbackDispatcher<Boolean>(this)

    /** The camera permission was refused. */
    fun showPermissionCustomPopUp() = permissionObserver.onChanged(false)

    override fun onResume() {
        super.onResume()

        // When the fragment is detached, nothing happens.
        val activity = activity ?: return

        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // The flag is static, so the request happens at most once across instances until
            // QrPageChangeListener clears it. Resuming after a refusal therefore does not ask
            // again.
            if (!permissionRequested) {
                ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.CAMERA), 101)
                permissionRequested = true
            }
        } else {
            startScanning()
        }
    }

    override fun onPause() {
        // The camera is released on every pause and started again only by a later onResume or a
        // result-screen callback.
        customSnackbar.visibility = View.GONE
        stopScanning()
        super.onPause()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?): View? {

        return inflater.inflate(R.layout.fragment_read_qr, container, false)
    }

    /**
     * The camera stops before the send, so no second read fires while the result is pending. With
     * null text, the loading frame stays visible and the camera stays stopped.
     */
    override fun onQRCodeRead(text: String?, points: Array<PointF?>?) {
        (findViewByIdCached(R.id.frame_loading) as FrameLayout).visibility = View.VISIBLE
        stopScanning()
        if (text != null) {
            val readQrViewModel = viewModel
            // Sends the read code from the view model's coroutine scope
            readQrViewModel.sendQrLifefitness(text)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // This is bound to the view lifecycle, and onDestroyView also removes it explicitly.
        viewModel.qrResult.observe(viewLifecycleOwner, resultObserver)
        (findViewByIdCached(R.id.qrdecoderview) as QRCodeReaderView).setOnQRCodeReadListener(this)
        (findViewByIdCached(R.id.qrdecoderview) as QRCodeReaderView).setQRDecodingEnabled(true)
        (findViewByIdCached(R.id.qrdecoderview) as QRCodeReaderView).setAutofocusInterval(1500L)
        (findViewByIdCached(R.id.qrdecoderview) as QRCodeReaderView).setPreviewCameraId(0)
        customSnackbar = view.findViewById(R.id.snackbar_permission)
    }

    override fun onDestroyView() {
        // The observer is removed and the camera stopped while the cached decoder view is still
        // present.
        viewModel.qrResult.removeObserver(resultObserver)
        (findViewByIdCached(R.id.qrdecoderview) as QRCodeReaderView).stopCamera()
        super.onDestroyView()
        // The cache is cleared after the view is destroyed, so a recreated view hierarchy never
        // gets views from the old one.
        viewsById.clear()
    }

    fun startScanning() {
        (findViewByIdCached(R.id.qrdecoderview) as QRCodeReaderView).startCamera()
        // Handler() uses the current thread's looper, and CallbackRunner runs with this fragment
        // 200 ms after the camera starts.
        Handler().postDelayed(CallbackRunner(this), 200L)
    }

    private fun stopScanning() {
        // The cast is to a nullable type because the lookup returns null when the view is gone.
        val qrDecoderView = findViewByIdCached(R.id.qrdecoderview) as QRCodeReaderView?
        if (qrDecoderView != null) {
            qrDecoderView.visibility = View.GONE
            qrDecoderView.stopCamera()
        }
    }

    private val viewsById = mutableMapOf<Int, View>()

    fun findViewByIdCached(id: Int): View? {
        // When there is no view or no such id, the non-local return inside the inline getOrPut
        // yields null without caching anything. Found views are cached by id until onDestroyView.
        return viewsById.getOrPut(id) { view?.findViewById<View>(id) ?: return null }
    }

    companion object {
        // Set once the camera permission has been requested, so the request is not repeated
        @JvmField var permissionRequested = false
    }
}
