/*
 * A language selection screen driven by four LiveData streams. onViewCreated wires the close and
 * save buttons to LanguageClickListener with 0 and 1, and subscribes LanguageObserver instances
 * indexed 0 to 3 to the error, languages, save-enabled and save-result data. It then stores the
 * NavController, shows a DelayedDialog and finally requests the language list, so every observer
 * is attached before any result arrives. onDestroyView detaches all four observers.
 */
package com.zalnerix.settings.ui

import app.adapters.multi.MultiTypeAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.Navigation
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.api.LanguageDataSettings
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.settings.ui.LanguageClickListener
import app.settings.ui.LanguageObserver
import app.tasks.DelayedDialog
import app.settings.signoff.ChangeLanguageViewModel

class ChangeLanguageFragment : Fragment() {

    val viewModel: ChangeLanguageViewModel by viewModel()
    @JvmField
    var pagerAdapter: DelayedDialog? = null
    @JvmField
    var languageAdapter: MultiTypeAdapter? = null
    @JvmField
    var navController: NavController? = null

    /**
     * All four observers share one class, told apart only by the index 0 to 3 passed with each.
     */
    val messageObserver: Observer<Any?> = LanguageObserver(this, 0)
    val languagesObserver: Observer<Any?> = LanguageObserver(this, 1)
    val successObserver: Observer<Any?> = LanguageObserver(this, 2)
    val loadingObserver: Observer<Any?> = LanguageObserver(this, 3)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<ImageView>(R.id.ivClose).setOnClickListener(LanguageClickListener(this@ChangeLanguageFragment, 0))
        requireView().findViewById<Button>(R.id.bt_save_language)
            .setOnClickListener(LanguageClickListener(this@ChangeLanguageFragment, 1))
        viewModel.errorLiveData.observe(viewLifecycleOwner, messageObserver)
        viewModel.languagesLiveData.observe(viewLifecycleOwner, languagesObserver)
        viewModel.saveEnabledLiveData.observe(viewLifecycleOwner, successObserver)
        viewModel.saveResultLiveData.observe(viewLifecycleOwner, loadingObserver)
        navController = Navigation.findNavController(view)
        // Created and shown before requestLanguageList is called, with 20L where the assistant
        // screen uses 5L.
        pagerAdapter = DelayedDialog(childFragmentManager, 20L).also {
            it.show()
        }
        // Runs last, after the observers and navController are in place, because the observers may
        // need them when results come back.
        viewModel.requestLanguageList()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_change_language, container, false)

    override fun onDestroyView() {
        viewModel.errorLiveData.removeObserver(messageObserver)
        viewModel.languagesLiveData.removeObserver(languagesObserver)
        viewModel.saveEnabledLiveData.removeObserver(successObserver)
        viewModel.saveResultLiveData.removeObserver(loadingObserver)
        super.onDestroyView()
    }

    /** A view of this screen, for the Java listeners. */
    fun findCachedViewById(id: Int): View? = view?.findViewById(id)

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
