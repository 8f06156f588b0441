/*
 * Shows a QR code image of the value published by SettingsViewModel.settingsState. onViewCreated
 * attaches the observer and then asks the view model to load settings. Each emitted value is
 * encoded with ZXing into a square bit matrix, turned into a bitmap and placed in the imgQr
 * ImageView. An encoding failure is logged and the previous image stays. Views come from an id
 * cache that is cleared in onDestroyView.
 */
package qr

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import app.util.LogUtils
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException
import com.google.zxing.common.BitMatrix
import com.journeyapps.barcodescanner.BarcodeEncoder
import com.proyecto.sportlifeperu.R
import qr.viewmodel.SettingsViewModel

class ShowQrFragment : Fragment() {

    /**
     * NONE skips synchronization; the view model is only read from lifecycle callbacks.
     */
    private val viewModel: SettingsViewModel by lazy(LazyThreadSafetyMode.NONE) {
        app.random.CoroutineLauncher.getViewModel(this, SettingsViewModel::class, null, null)
    }

    companion object {
        const val defaultCode = 0
    }

    private val urlObserver = Observer<String?> { settings ->
        val multiFormatWriter = MultiFormatWriter()
        try {
            // The string template turns a null value into the text "null", so a QR code is still
            // produced. Width and height are both SIZE_IMAGE_QR, so the result is square.
            val bitMatrix: BitMatrix = multiFormatWriter.encode("$settings", BarcodeFormat.QR_CODE, ShowQrFragmentConstant.SIZE_IMAGE_QR, ShowQrFragmentConstant.SIZE_IMAGE_QR)
            val barcodeEncoder = BarcodeEncoder()
            val bitmap: Bitmap = barcodeEncoder.createBitmap(bitMatrix)
            (findViewByIdCached(R.id.imgQr) as ImageView).setImageBitmap(bitmap)
        } catch (e: WriterException) {
            // The exception is logged and the ImageView keeps whatever image it had.
            LogUtils.errorWithCrashlytics("WriterException", e)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The observer is attached before getSettings, so the value it publishes is delivered to
        // this view.
        viewModel.settingsState.observe(viewLifecycleOwner, urlObserver)
        viewModel.getSettings()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?): View? {

        return inflater.inflate(R.layout.fragment_show_qr, container, false)
    }

    override fun onDestroyView() {
        // The observer is removed explicitly, in addition to the viewLifecycleOwner binding.
        viewModel.settingsState.removeObserver(urlObserver)
        super.onDestroyView()
        // Clearing the cache after the view is destroyed stops stale views from being reused by
        // the next view.
        viewsById.clear()
    }

    private val viewsById = mutableMapOf<Int, View>()

    fun findViewByIdCached(id: Int): View? {
        // A missing view or id returns null through the non-local return and caches nothing.
        return viewsById.getOrPut(id) { view?.findViewById<View>(id) ?: return null }
    }
}
