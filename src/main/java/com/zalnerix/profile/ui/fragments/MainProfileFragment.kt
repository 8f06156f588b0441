/*
 * Hosts the profile screen: a header, a two-tab content area and the flow that changes the profile
 * photo. Once every requested permission is granted, a ChangePhotoDialog opens. Its camera or
 * gallery choice leads to cameraLauncher or pickerLauncher, and both hand the image to
 * imageLauncher. A non-null edited uri from imageLauncher goes to the view model's
 * setProfilePhoto. Calendar tab callbacks navigate only when the current destination defines the
 * matching action.
 */
package com.zalnerix.profile.ui.fragments

import android.Manifest
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.Navigation
import avatar.EditPhotoContract
import app.navigation.args.TabCalendarFragment
import app.navigation.args.TabCalendarListener
import com.google.android.material.tabs.TabLayout
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.api.training.Exercise
import com.zalnerix.commonfunctions.ui.HeaderAssistant
import contract.PickImagesContract
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.fit.ChangePhotoDialog
import app.fit.PhotoPickerListener
import app.profile.progress.HealthProgressFragment
import app.profile.progress.MainProfileNavClickListener
import app.profile.progress.MainProfileResultCallback
import app.training.ui.TrainingMapItem as CalendarItem
import app.profile.photo.ProfileSettingsViewModel
import java.io.File

class MainProfileFragment : Fragment(), PhotoPickerListener, TabCalendarListener {

    /**
     * This is set in onViewCreated, so any navigation callback that arrives before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var navController: NavController

    /**
     * This holds the open photo dialog so that every later step of the flow can dismiss it; it
     * stays null until permissions are first granted.
     */
    @JvmField
    var dialog: ChangePhotoDialog? = null
    private val viewModel: ProfileSettingsViewModel by viewModel()

    /**
     * The list index equals the tab position: 0 is health progress and 1 is the calendar. The same
     * instances are reused on every tab switch.
     */
    private val tabFragments = arrayListOf(
        HealthProgressFragment(),
        TabCalendarFragment().apply { listener = this@MainProfileFragment }
    )

    /**
     * This is set just before the camera opens, because TakePicture returns only a boolean and not
     * the file it wrote to.
     */
    @JvmField
    var pendingImageUri: Uri? = null

    private val observer = MainProfileResultCallback(this, 0)

    /** The storage permissions are asked only up to API 32, as the manifest declares them. */
    @JvmField
    val permissions = arrayOf(
        Manifest.permission.CAMERA,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE
    ).filter { it == Manifest.permission.CAMERA || Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU }.toTypedArray()

    /**
     * Because all on an empty map is true, an empty request would also count as granted.
     */
    @JvmField
    val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { isGranted ->
            if (isGranted.values.all { it }) {
                // Any earlier dialog is dismissed first so that two dialogs never stack.
                dialog?.dismiss()
                dialog = ChangePhotoDialog().apply { listener = this@MainProfileFragment }
                dialog?.show(childFragmentManager, "PhotoStoreDialog")
            } else {
                Toast.makeText(
                    requireContext(),
                    getString(R.string.message_permissions_to_change_photo_profile),
                    Toast.LENGTH_SHORT
                )
                    .show()
            }
        }

    /**
     * TakePicture writes into pendingImageUri. When it returns false nothing happens, and the
     * dialog stays as the user left it.
     */
    private val cameraLauncher =
        registerForActivityResult(ActivityResultContracts.TakePicture()) { result ->
            if (result) {
                dialog?.dismiss()
                pendingImageUri?.let {
                    imageLauncher.launch(it)
                }
            }
        }

    /**
     * Only the first uri of the returned list is edited; an empty list means nothing was picked.
     */
    private val pickerLauncher =
        registerForActivityResult(PickImagesContract(1)) { uri ->
            if (uri.isNotEmpty()) {
                imageLauncher.launch(uri[0])
            } else {
                Toast.makeText(
                    requireContext(),
                    requireContext().resources.getString(R.string.error_in_camera),
                    Toast.LENGTH_LONG
                ).show()
                dialog?.dismiss()
            }
        }

    /**
     * A null uri from the edit contract is shown as an error, and the dialog is dismissed.
     */
    @JvmField
    val imageLauncher =
        registerForActivityResult(EditPhotoContract()) { uri ->
            if (uri != null) {
                // The observer receives an empty string before the new photo is set.
                viewModel.textLiveData.value = ""
                // lifecycleScope ties setProfilePhoto to the fragment's lifecycle, so it is
                // cancelled if the fragment is destroyed.
                lifecycleScope.launch {
                    viewModel.setProfilePhoto(uri)
                }
            } else {
                Toast.makeText(
                    requireContext(),
                    requireContext().resources.getString(R.string.error_in_camera),
                    Toast.LENGTH_LONG
                ).show()
                dialog?.dismiss()
            }
        }

    override fun onCameraPicked() {
        dialog?.dismiss()
        val context = requireContext()
        // The picture is stored under the app's private files directory. mkdir creates a single
        // level, which is enough because filesDir already exists.
        val picturesDir = File(context.filesDir, "Pictures")
        if (picturesDir.exists().not()) picturesDir.mkdir()
        // This authority must match a FileProvider declared for the package, or getUriForFile
        // throws IllegalArgumentException.
        val authority = "${context.packageName}.provider"
        // createTempFile adds a unique number to the name, for example IMG_12345.jpg, so earlier
        // shots are never overwritten.
        val newFile = File.createTempFile("IMG_", ".jpg", picturesDir)
        val imageUri = FileProvider.getUriForFile(context, authority, newFile)
        pendingImageUri = imageUri
        cameraLauncher.launch(imageUri)
    }

    override fun onGalleryPicked() {
        dialog?.dismiss()
        pickerLauncher.launch(0)
    }

    override fun onTimeSelected(time: Long) {
        val action =
            MainProfileFragmentDirections.navToRegisterLogActivity(time)
        // navigate throws IllegalArgumentException when the current destination lacks the action,
        // for example after a quick double tap has already left this screen.
        if (navController.currentDestination?.getAction(action.actionId) != null) {
            navController.navigate(action)
        }
    }

    override fun onLogSelected(item: CalendarItem) {
        // Calendar items without a session are ignored.
        val session = item.session
        if (session != null) {
            val action = MainProfileFragmentDirections.navToCalendarDetails(
                idTypeWorkout = 1,
                session = session,
                urlImageFrame = item.urlSession,
                urlImageBackground = item.urlSessionBackground
            )
            if (navController.currentDestination?.getAction(action.actionId) != null) {
                navController.navigate(action)
            }
        }
    }

    override fun onExerciseSelected(exercise: Exercise) {
        // Only workout types 13 and 5..7 are passed on; any other type opens as 0.
        val idType = when {
            exercise.idTypeWorkout == 13 -> {
                13
            }

            // For example, 13 gives 13, 6 gives 6, 4 gives 0 and 8 gives 0.
            exercise.idTypeWorkout <= 7 && exercise.idTypeWorkout >= 5 -> {
                exercise.idTypeWorkout
            }

            else -> {
                0
            }
        }
        val action =
            MainProfileFragmentDirections.navToCalendarDetails(
                idTypeWorkout = idType,
                exercise = exercise
            )
        if (navController.currentDestination?.getAction(action.actionId) != null) {
            navController.navigate(action)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_main_profile, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // This must run first, because every navigation callback reads navController.
        navController = Navigation.findNavController(view)

        requireView().findViewById<HeaderAssistant>(R.id.header_assistant_main_profile)
            .setOnClickRightListener(
                MainProfileNavClickListener(this, 0)
            )

        requireView().findViewById<HeaderAssistant>(R.id.header_assistant_main_profile)
            .setOnClickLeftListener(
                MainProfileNavClickListener(this, 1)
            )

        requireView().findViewById<HeaderAssistant>(R.id.header_assistant_main_profile)
            .setOnClickWalletListener(
                MainProfileNavClickListener(this, 2)
            )

        requireView().findViewById<HeaderAssistant>(R.id.header_assistant_main_profile)
            .setOnClickEditProfileImageListener(
                MainProfileNavClickListener(
                    this, 3
                )
            )

        requireView().findViewById<TabLayout>(R.id.tab_layout_main_profile)
            .addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    if (tab != null) {
                        // An unexpected tab position beyond 1 would throw
                        // IndexOutOfBoundsException.
                        val fragment = tabFragments[tab.position]
                        childFragmentManager.beginTransaction()
                            .replace(R.id.frame_main_profile, fragment)
                            .commit()
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    // Not Implemented
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {
                    // Not Implemented
                }
            })

        // Tab 0 is placed directly so that the frame has content before any selection event.
        childFragmentManager.beginTransaction()
            .replace(R.id.frame_main_profile, tabFragments[0])
            .commit()

        // The observer is attached before the value is set, so it receives the full name at once,
        // for example "A B" for name A and last name B.
        viewModel.textLiveData.observe(viewLifecycleOwner, observer)
        viewModel.textLiveData.value =
            "${viewModel.settingsRepository.getPersonalData().name} ${viewModel.settingsRepository.getPersonalData().lastName}"
    }

    override fun onDestroyView() {
        // This removal is the counterpart of the observe call in onViewCreated.
        viewModel.textLiveData.removeObserver(observer)
        super.onDestroyView()
    }

    /** A view of this screen, for the Java callbacks. */
    fun findCachedView(id: Int): View? = view?.findViewById(id)
}
