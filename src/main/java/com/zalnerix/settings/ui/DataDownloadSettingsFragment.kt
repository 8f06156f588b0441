/*
 * Shows a data-download screen whose close and send views pass clicks to DataDownloadClickListener
 * with this fragment and an index. The view model's result is forwarded to a CallbackDispatcher.
 * That observer is a single instance held in a field: it is registered against viewLifecycleOwner
 * in onViewCreated and removed by that same reference in onDestroyView.
 */
package com.zalnerix.settings.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import app.settings.signoff.DataDownloadSettingsViewModel
import app.settings.ui.DataDownloadClickListener
import app.tasks.DelayedDialog
import app.ui.CallbackDispatcher
import com.proyecto.sportlifeperu.R
import kotlinx.android.synthetic.main.fragment_data_download_settings.*
import kotlinx.android.synthetic.main.fragment_data_download_settings.view.*
import org.koin.androidx.viewmodel.ext.android.viewModel

class DataDownloadSettingsFragment : Fragment() {

    val viewModel: DataDownloadSettingsViewModel by viewModel()

    /**
     * Kept in a field so onDestroyView can remove exactly the instance that was registered.
     */
    private val downloadObserver: Observer<Boolean?> = CallbackDispatcher(this@DataDownloadSettingsFragment)

    lateinit var pagerAdapter: DelayedDialog

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // The index tells the shared listener which action to run.
        view.ivClose.setOnClickListener(
            DataDownloadClickListener(
                this@DataDownloadSettingsFragment,
                0
            )
        )

        // Recreated on every onViewCreated, so each new view gets a fresh instance tied to
        // childFragmentManager.
        pagerAdapter = DelayedDialog(childFragmentManager, 20L)


        // Using viewLifecycleOwner ties delivery to the view's lifetime rather than the
        // fragment's.
        viewModel.result.observe(
            viewLifecycleOwner,
            downloadObserver
        )

        bt_send_data.setOnClickListener(
            DataDownloadClickListener(
                this@DataDownloadSettingsFragment,
                1
            )
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_data_download_settings, container, false)
    }

    override fun onDestroyView() {
        // removeObserver matches by the object passed to observe, so the field reference is needed
        // here. It runs before super.onDestroyView().
        viewModel.result.removeObserver(downloadObserver)
        super.onDestroyView()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
