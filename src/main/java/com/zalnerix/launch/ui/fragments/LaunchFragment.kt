/*
 * Acts as the launch screen. It hides the status bar while it is shown, picks one of three
 * launcher images from boolean string resources, and decides on every resume where the app goes
 * next. Without an intent URI, a stored token and a selected center lead to loading settings, and
 * otherwise LOGIN is posted as the navigation event. A URI carrying authentication_token and
 * api_key clears the stored preferences and cache, then auto-logs in with those values. The
 * outcomes come back through two LiveData that are observed with LaunchStateObserver in
 * onViewCreated and removed in onDestroyView.
 */
package com.zalnerix.launch.ui.fragments

import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowManager
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.findNavController
import com.proyecto.sportlifeperu.R
import com.proyecto.sportlifeperu.databinding.FragmentLaunchBinding
import app.launch.LaunchViewModel
import okhttp3.Cache
import app.onboarding.OnboardingStep
import org.koin.android.ext.android.inject
import app.tasks.CacheCleaner
import launch.LaunchStateObserver

class LaunchFragment : Fragment() {
    private lateinit var binding: FragmentLaunchBinding
    /**
     * Set from the view in onViewCreated, so reading it before then throws.
     */
    lateinit var navController: NavController
    private val viewModel by inject<LaunchViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        navController = view.findNavController()
        viewModel.navigationEvent.observe(viewLifecycleOwner, stateObserver)
        viewModel.errorMessage.observe(viewLifecycleOwner, tokenObserver)

    }

    private val stateObserver = LaunchStateObserver(this, 0)
    private val tokenObserver = LaunchStateObserver(this, 1)


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val data: Uri? = activity?.intent?.data
        // The binding is inflated here without a parent, and onCreateView returns its root.
        binding = FragmentLaunchBinding.inflate(layoutInflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // API 30 and above hide the status bar through the insets controller, and older versions
        // use the fullscreen window flag. onDestroyView undoes whichever one was applied.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            activity?.window?.insetsController?.hide(WindowInsets.Type.statusBars())
        } else {
            activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
        // Only a resource value of "true" (any case) counts as true. The first true flag wins, and
        // launcherIcon is the fallback.
        if (getString(R.string.app_zalnerix).toBoolean()) binding.launcherBackground.isVisible = true
        else if (getString(R.string.custom_resource).toBoolean()) binding.launcherCustomIcon.isVisible = true
        else binding.launcherIcon.isVisible = true
        return binding.root
    }

    override fun onDestroyView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            activity?.window?.insetsController?.show(WindowInsets.Type.statusBars())
        } else {
            activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
        viewModel.navigationEvent.removeObserver(stateObserver)
        viewModel.errorMessage.removeObserver(tokenObserver)
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        val c = requireContext()
        val data: Uri? = activity?.intent?.data
        // An OkHttp cache of 5 MiB (5 × 1024 × 1024 = 5,242,880 bytes) is opened over the app's
        // cache directory and deleted, on every resume.
        Cache(c.cacheDir, 5L * 1024 * 1024).delete()
        val actionResponse = OnboardingStep.LOGIN
        if (data == null) {
            val token = viewModel.loginRepository.getToken()
            // A center id of "-1" counts as no center selected, which sends the user to LOGIN just
            // as an empty token does.
            if (token.isEmpty() || viewModel.centersRepository.getSelectedCenterId() == "-1") this.viewModel.navigationEvent.value = actionResponse
            else viewModel.getSettings()
        } else {
            // A deep link carrying credentials replaces the stored session
            val token = data.getQueryParameter("authentication_token")
            val apiKey = data.getQueryParameter("api_key")
            // If either query parameter is null or empty, the stored session is kept and LOGIN is
            // posted.
            if (token.isNullOrEmpty() || apiKey.isNullOrEmpty()) viewModel.navigationEvent.value = actionResponse
            else {
                // The old preferences and cache are cleared before autoLogin, so the new
                // credentials start from an empty session.
                viewModel.logoutRepository.clearPreferences()
                CacheCleaner.deleteCache(viewModel.logoutRepository.context)
                viewModel.autoLogin(token, apiKey)
            }
        }
    }
}
