/*
 * Hosts a two-tab QR screen. A ViewPager2 with swiping turned off holds a QR display fragment and
 * a scanner fragment, and TabLayoutMediator links it to a TabLayout. The tab list is built once in
 * tabsLazy and returned by getTabs, so the pager and the permission handler share the same scanner
 * instance. The second tab shows only when the center permission from SettingsRepository enables
 * QR reading. A permission result for request code 101 makes the attached scanner either start
 * scanning or show its permission popup.
 */
package com.zalnerix.qr.ui

import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import base.BaseActivity
import app.ui.CallbackDispatcher
import app.selection.callback.ClickDispatcher
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.proyecto.sportlifeperu.R
import org.koin.android.ext.android.inject
import qr.QrPageChangeListener
import qr.ReadQrFragment
import qr.ShowQrFragment
import app.repository2.SettingsRepository
import app.tabs.TabsAdapter

class QrActivity : BaseActivity(){

    companion object {
        const val REQUEST_DEFAULT = 0
    }

    /**
     * Caches view lookups by id. The non-local return leaves findViewCached before getOrPut stores
     * anything, so an id that is not found returns null and is not cached.
     */
    private val viewCache: MutableMap<Int, View> = mutableMapOf()
    fun findViewCached(@IdRes id: Int): View? = viewCache.getOrPut(id) { findViewById<View>(id) ?: return null }
    private val userLazy: SettingsRepository by inject()
    /**
     * Created together with the activity. onRequestPermissionsResult falls back to it when no
     * ReadQrFragment is attached.
     */
    private val qrScannerFragment: ReadQrFragment = ReadQrFragment()
    /**
     * Built lazily so getString runs once resources are available. It is built only once, so the
     * tabs keep the same fragment instances, including qrScannerFragment. The permission result
     * goes to the attached ReadQrFragment, which may be a restored one.
     */
    private val tabsLazy = lazy {
        arrayListOf<Pair<String, Fragment>>(
            Pair(getString(R.string.txt_my_qr), ShowQrFragment()),
            Pair(getString(R.string.txt_read_qr), qrScannerFragment)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_qr)
        findViewById<ImageView>(R.id.ivClose).setOnClickListener(ClickDispatcher(this))

        (findViewCached(R.id.viewpager_qr) as ViewPager2).adapter = TabsAdapter(supportFragmentManager, lifecycle, getTabs())
        (findViewCached(R.id.viewpager_qr) as ViewPager2).isUserInputEnabled = false
        (findViewCached(R.id.viewpager_qr) as ViewPager2).registerOnPageChangeCallback(QrPageChangeListener(this))
        // attach requires the pager to have its adapter already, so the adapter must be set above
        // before this runs.
        TabLayoutMediator(
            (findViewCached(R.id.tabs_qr) as TabLayout),
            (findViewCached(R.id.viewpager_qr) as ViewPager2),
            CallbackDispatcher<Any>(this)
        ).attach()
        // the second tab stays hidden unless the center has QR reading enabled
        (findViewCached(R.id.tabs_qr) as TabLayout).getTabAt(1)?.view?.visibility = run {
            // Index 1 is the read tab, following the order in tabsLazy. INVISIBLE hides the tab
            // but keeps its slot in the strip.
            if (userLazy.getCenterSettingAndPermission().centerPermission.isActiveQRLifeFitness)
                View.VISIBLE
            else View.INVISIBLE
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String?>, grantResults: IntArray) {
        when (requestCode) {
            101 -> {
                // After the activity is recreated, the fragment manager may hold a restored
                // ReadQrFragment instead of qrScannerFragment. The first one attached is used, and
                // the field is used only when none is attached.
                val scanner = supportFragmentManager.fragments.filterIsInstance<ReadQrFragment>().firstOrNull() ?: qrScannerFragment
                // An empty grantResults counts as denied, and only the first result is checked.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    scanner.startScanning()
                } else {
                    scanner.showPermissionCustomPopUp()
                }
            }
        }
    }

    /**
     * Every call returns the same list instance from tabsLazy.
     */
    fun getTabs(): ArrayList<Pair<String, Fragment>> = tabsLazy.value
}
