/*
 * Checks everything a Bluetooth scale weighing needs, then starts the measurement and opens the
 * result screen. When the view is created, requestBlePermissions checks the location and Bluetooth
 * permissions. The permission, Bluetooth-enable and location-settings launchers each lead into the
 * same GPS-then-Bluetooth check. Once both are on, startWeighing validates the scale profile
 * (configured, height in range, age at least 5) before showing the progress bar and asking the
 * view model to measure. The view model's weightResult then drives navigation to the details
 * screen, while permissionDialog and configStep hold state shared across these retries.
 */
package com.zalnerix.health.ui.fragments

import android.Manifest.permission
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.uimodel.health.weight.WeightData
import com.zalnerix.common.entities.uimodel.health.weight.WeightDetailsType
import common.ScaleLimits
import app.adapters.multi.ConfirmationDialog
import app.adapters.multi.DialogActionListener as ConfirmationDialogCallback
import app.weighing.PermissionDialogListener
import app.weighing.WeightDetailsNavAction
import app.adapters.multi.DialogConfirmationData
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.weight.viewmodel.BasculeWeightViewModel

/**
 * Weighing entry screen; its launchers and observer are property initializers, so they exist from
 * construction, before any lifecycle callback uses them.
 */
class WeighFragment : Fragment() {
    lateinit var navController: NavController
    /**
     * Doubles as a guard: while non-null, showErrorDialog shows nothing new; requestBlePermissions
     * resets it to null.
     */
    private var permissionDialog: ConfirmationDialog? = null
    /**
     * Counts failed profile checks: only the first, at INITIAL_STEP, navigates straight to the
     * config screen; later ones ask through a dialog.
     */
    private var configStep = INITIAL_STEP

    val scaleViewModel: BasculeWeightViewModel by viewModel()

    /**
     * Fine location is always requested; on API level S and above the two runtime Bluetooth
     * permissions are added too.
     */
    val requiredPermissions: ArrayList<String> = ArrayList<String>().apply {
        add(permission.ACCESS_FINE_LOCATION)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            add(permission.BLUETOOTH_CONNECT)
            add(permission.BLUETOOTH_SCAN)
        }
    }

    /**
     * When set, the next onResume clears it and reruns requestBlePermissions, so a permission
     * round can be repeated after returning to the screen.
     */
    val pendingPermissionRequest = AtomicBoolean(false)

    /**
     * Resolved on first access through requireContext, so it must not be touched while the
     * fragment is detached.
     */
    val bluetoothAdapter: BluetoothAdapter
            by lazy {
                (requireContext().getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager)
                    .adapter
            }

    /**
     * Registered as a field initializer, which the Activity Result API requires to happen before
     * the fragment is created.
     */
    private val permissionLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { permissions: MutableMap<String, Boolean> ->
            if (permissions.any { !it.value }) {
                // A single denied permission is enough to stop here with the rationale dialog.
                showErrorDialog(R.string.txt_permission_ble_rationale_message)
            } else {
                // Mirrors the end of startWeighing: location first, then the Bluetooth adapter,
                // starting only when both are on.
                if (isGpsEnabled()) {
                    if (bluetoothAdapter.isEnabled) {
                        startWeighing()
                    } else {
                        bluetoothEnableLauncher.launch(
                            Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE),
                        )
                    }
                } else {
                    locationSettingsLauncher.launch(
                        Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS),
                    )
                }
            }
        }

    /**
     * Each weight result hides the progress bar and opens the details screen as a BASCULE
     * weighing; a null result is passed on as it is.
     */
    private val weightObserver: Observer<WeightData?> = Observer { weight ->
        view?.findViewById<View>(R.id.progress_bascule)?.visibility = View.GONE
        navController.navigate(
            WeightDetailsNavAction(
                weightDetailsType = WeightDetailsType.BASCULE,
                basculeWeightData = weight
            )
        )
    }

    private val bluetoothEnableLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        {
            // Only a RESULT_OK from the enable request counts, and GPS is checked again, since it
            // may have been turned off meanwhile.
            if (it.resultCode == Activity.RESULT_OK && isGpsEnabled()) {
                startWeighing()
            } else {
                showErrorDialog(R.string.txt_permission_ble_gps_rationale_message)
            }
        }
    )

    /**
     * The settings screen gives no useful result code, so the callback checks both the Bluetooth
     * and GPS states directly.
     */
    private val locationSettingsLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (bluetoothAdapter.isEnabled && isGpsEnabled()) {
                startWeighing()
            } else {
                showErrorDialog(R.string.txt_permission_ble_gps_rationale_message)
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Kept in a field because weightObserver and startWeighing navigate with it later.
        navController = view.findNavController()

        view.findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            findNavController().popBackStack()
        }

        view.findViewById<TextView>(R.id.header_title_double_text).text =
            getString(R.string.txt_intructions_bascule_title)
        view.findViewById<TextView>(R.id.header_subtitle_double_text).text =
            getString(R.string.txt_intructions_bascule_subtitle)

        // Bound to viewLifecycleOwner, so results only arrive while this view exists.
        scaleViewModel.weightResult.observe(viewLifecycleOwner, weightObserver)

        requestBlePermissions()
    }

    /**
     * Resets the error-dialog guard, then starts directly when everything is granted; otherwise it
     * opens the system permission request.
     */
    fun requestBlePermissions() {
        permissionDialog = null
        // True when every permission is granted; a null context also counts as granted for each
        // entry because of the != false test.
        val permissionsToRequest = requiredPermissions.all { permission ->
            context?.let {
                ContextCompat.checkSelfPermission(
                    it,
                    permission
                ) == PackageManager.PERMISSION_GRANTED
            } != false
        }
        if (permissionsToRequest) {
            startWeighing()
        } else {
            permissionLauncher.launch(requiredPermissions.toTypedArray())
        }
    }

    fun isGpsEnabled(): Boolean {
        // Returns false when detached, which callers treat the same as location being off.
        val activity = activity ?: return false
        val locationManager =
            activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }

    /**
     * Validates the profile, then runs the same GPS-then-Bluetooth chain as the permission
     * callback, ending in the SDK measurement.
     */
    fun startWeighing() {
        val height = scaleViewModel.getConfig().height
        val birthdate = scaleViewModel.getConfig().birthdate
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val parsedBirthdateDate = dateFormat.parse(birthdate)
        val currentDate = Date()
        // A birthdate that parses to null gives age 0, which fails the age check below. For
        // example, a difference of 315,360,000,000 ms divides down to 3,650 days and then to 10
        // years; integer division truncates any partial year.
        val ageInYears = if (parsedBirthdateDate != null) {
            val diffInMillis = currentDate.time - parsedBirthdateDate.time
            val secondsInMinute = 60
            val minutesInHour = 60
            val hoursInDay = 24
            (diffInMillis / 1000 / secondsInMinute / minutesInHour / hoursInDay / 365).toInt()
        } else 0
        // Without a valid scale profile the user is sent to the scale configuration first
        if (!scaleViewModel.isInitialScaleConfig() || height !in ScaleLimits.HEIGHT_RANGE || ageInYears < 5) {
            // An IllegalArgumentException from navigation or from building the dialog shows the
            // config error dialog instead.
            try {
                if (configStep == INITIAL_STEP) {
                    // Navigates only when the current destination defines the config action, so a
                    // call from another destination does nothing.
                    if (navController.currentDestination?.getAction(R.id.action_to_bascule_config) != null) {
                        navController.navigate(ActionOnlyNavDirections(R.id.action_to_bascule_config))
                    }
                    configStep++
                } else {
                    ConfirmationDialog.newInstance(
                        DialogConfirmationData(
                            title = getString(R.string.txt_information_label),
                            message = getString(R.string.txt_bascule_config_message),
                            acceptText = getString(R.string.txt_ok),
                            listener = object : ConfirmationDialogCallback {
                                // Accept goes to the config screen under the same destination
                                // check; cancel closes the whole activity.
                                override fun onAccept() {
                                    if (navController.currentDestination?.getAction(R.id.action_to_bascule_config) != null) {
                                        navController.navigate(ActionOnlyNavDirections(R.id.action_to_bascule_config))
                                    }
                                }

                                override fun onCancel() {
                                    activity?.finish()
                                }
                            }
                        )
                    ).show(childFragmentManager, "INFO_PERMISSION_DIALOG")
                }
            } catch (e: IllegalArgumentException) {
                showErrorDialog(R.string.txt_config_bascule_error_message)
            }
            return
        }

        if (isGpsEnabled()) {
            if (bluetoothAdapter.isEnabled) {
                // Shown before measuring; weightObserver hides it again when a result arrives.
                requireView().findViewById<View>(R.id.progress_bascule).visibility = View.VISIBLE
                var mContext: Context? = activity
                if (mContext != null) {
                    // The SDK is initialised with the activity right before measuring, and only if
                    // the fragment is still attached.
                    scaleViewModel.initScaleSdk(mContext)
                    scaleViewModel.measureScale()
                }
            } else {
                bluetoothEnableLauncher.launch(
                    Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE),
                )
            }
        } else {
            locationSettingsLauncher.launch(
                Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS),
            )
        }
    }

    /**
     * Shows at most one error dialog per permission round; PermissionDialogListener receives this
     * fragment for the retry.
     */
    fun showErrorDialog(message: Int) {
        if (permissionDialog == null) {
            permissionDialog =
                ConfirmationDialog.newInstance(
                    data = DialogConfirmationData(
                        title = getString(R.string.txt_weigh_error_title),
                        message = resources.getString(message),
                        acceptText = getString(R.string.btn_txt_retry),
                        listener = PermissionDialogListener(this)
                    )
                )
            permissionDialog?.show(childFragmentManager, "")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(
        R.layout.fragment_weigh,
        container,
        false
    )

    override fun onDestroyView() {
        scaleViewModel.weightResult.removeObserver(weightObserver)
        // Removes the observer and disconnects the scale whenever the view goes away, including on
        // navigation to the details screen.
        scaleViewModel.disconnectScale()
        super.onDestroyView()
    }

    /**
     * Handles a permission re-check that was flagged while the fragment was not resumed.
     */
    override fun onResume() {
        super.onResume()
        if (pendingPermissionRequest.get()) {
            pendingPermissionRequest.set(false)
            requestBlePermissions()
        }
    }

    companion object {
        private const val INITIAL_STEP = 0
    }
}
