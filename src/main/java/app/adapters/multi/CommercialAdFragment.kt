/*
 * Shows an ad from adData as a full-screen dialog that the back key and outside taps can't close,
 * and logs a view event when it is created. The caller sets adData and listener before showing it;
 * if adData is null, the view dismisses itself at once. The image, the call-to-action button and,
 * when closable, the close button get click handlers. openUrlInCustomTab launches a link, and its
 * return is caught in onActivityResult, which reports the ad id to listener and closes the dialog.
 */
package app.adapters.multi

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import app.clicks.ClickHandler
import bindings.CommercialBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.firebase.analytics.FirebaseAnalytics
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.api.AdsData

class CommercialAdFragment:DialogFragment() {
    private lateinit var binding: CommercialBinding
    private val viewCache = mutableMapOf<Int, View>()

    var adData: AdsData? = null
    var listener: CommercialCloseListener? = null

    /**
     * Tags the Custom Tab launch so onActivityResult can tell its return apart from other results.
     */
    private val requestCode = 1020

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The label lets the inner apply blocks reach the ad as this@adsData while this means the
        // button.
        adData?.apply adsData@{
            // A non-empty urlBtnAndroid shows the button, labelled with textBtn, and routes taps
            // through ClickHandler.
            urlBtnAndroid?.let {
                if(it.isNotEmpty()) {
                    binding.btnCommercial.apply {
                        text = this@adsData.textBtn

                        setOnClickListener(
                            ClickHandler(
                                this@CommercialAdFragment,
                                it
                            )
                        )

                        visibility = View.VISIBLE
                    }
                }
            }
            // This runs after the block above, so a non-empty textBtn replaces that ClickHandler
            // with a CommercialClickListener on the same button.
            textBtn?.let {
                if(it.isNotEmpty()) {
                    binding.btnCommercial.apply {
                        text = it
                        visibility = View.VISIBLE
                        setOnClickListener(
                            CommercialClickListener(
                                this@adsData,
                                this@CommercialAdFragment
                            )
                        )
                    }
                }
            }

            // Only when isClosable is true is the close button made visible and given a handler.
            if(isClosable) {
                binding.toolbarComponent.toolbarBinding.closeButton.apply {
                    visibility = View.VISIBLE
                    setOnClickListener(
                        CommercialClickListener(
                            this@CommercialAdFragment,
                            this@adsData,
                            1
                        )
                    )
                }
            }

            val imageUrl = image
            binding.ivCommercial.apply {
                // DiskCacheStrategy.ALL keeps both the source and the decoded image on disk, so
                // showing the same ad again skips the download.
                Glide.with(this)
                    .load(imageUrl)
                    .thumbnail(Glide.with(this).load(null as String?))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(this)
            }

            binding.ivCommercial.setOnClickListener(
                CommercialClickListener(
                    this@CommercialAdFragment,
                    this,
                    2
                )
            )

        } ?: dismiss()
    }

    /**
     * Any exception while building or starting the intent, for example when no app can open it,
     * ends in a long toast instead of a crash.
     */
    fun openUrlInCustomTab(url: String?) {
        try {
            val tabBuilderIntent = Intent(Intent.ACTION_VIEW).apply {
                val bundle = Bundle().apply {
                    // Adding EXTRA_SESSION, even with a null binder, marks this VIEW intent as a
                    // Custom Tabs request to a browser that supports them.
                    putBinder(CustomTabsIntent.EXTRA_SESSION, null)
                }
                putExtras(bundle)

                context?.let {
                    putExtra(
                        CustomTabsIntent.EXTRA_TOOLBAR_COLOR,
                        ContextCompat.getColor(it, R.color.corporate_color)
                    )
                }
                putExtra(CustomTabsIntent.EXTRA_ENABLE_INSTANT_APPS, true)

                data = Uri.parse(url)
            }

            // It is started for a result, so leaving the tab brings control back to
            // onActivityResult with requestCode.
            startActivityForResult(tabBuilderIntent, requestCode)
        } catch (e: Exception) {
            Toast.makeText(
                requireContext(),
                getString(R.string.txt_url_browser_not_found),
                Toast.LENGTH_LONG
            ).show()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The qualified name is needed because the parameter shadows the field; resultCode is not
        // checked, so any return from the tab reports the close.
        if(requestCode == this@CommercialAdFragment.requestCode){
            adData?.apply {
                listener?.onClosed(id)
                dismiss()
            }
        }else{
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With this off, only the handlers wired in onViewCreated can end the dialog.
        isCancelable = false
        setStyle(STYLE_NO_FRAME, R.style.Theme_MyApp)

        requireContext().let {
            val analytics = FirebaseAnalytics.getInstance(it)
            analytics.logEvent("View_Ad_Bloqueante", null)
        }

    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // binding is set only here, so touching it before onCreateView throws
        // UninitializedPropertyAccessException.
        binding = CommercialBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewCache.clear()
    }

    /**
     * Receives the ad's id once the user comes back from the opened link.
     */
    interface CommercialCloseListener {
        fun onClosed(id : Int)
    }
}
