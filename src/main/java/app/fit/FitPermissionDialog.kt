/*
 * Runs a Google Fit linking dialog. onViewCreated fills in the texts, wires the back, negative and
 * positive buttons to FitDialogClickListener with indices 0, 1 and 2, and observes the view
 * model's permissionGranted. A runtime permission result under 12123 either shows a denial
 * snackbar or checks the Google account's fitness scopes. When scopes are missing, it asks for
 * them with a sign-in request under 12124. The granted path and onActivityResult end by posting
 * true or false to permissionGranted, which the CallbackDispatcher observer receives.
 */
package app.fit

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import app.clicks.ClickHandler
import app.tasks.CacheCleaner as GoogleFitHelper
import app.profile.photo.FragmentPermissionViewModel
import app.ui.CallbackDispatcher
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.proyecto.sportlifeperu.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class FitPermissionDialog : DialogFragment() {
   private lateinit var btn_positive_sync: View
   private lateinit var btn_negative_sync: View
   /**
    * Koin builds it with this dialog as its parameter. The vm.fragment and vm.fitHelper used below
    * come from it.
    */
   val viewModel: FragmentPermissionViewModel by viewModel { parametersOf(this) }

   /**
    * Kept in a field so the very same observer instance can be removed in onDestroyView.
    */
   private val stateObserver: Observer<Boolean?> = CallbackDispatcher(this)

   var listener: FitResultListener? = null

   override fun onViewCreated(view: View, bundle: android.os.Bundle?) {
      // Without a listener, the view is never set up and the dialog is dismissed instead.
      // btn_positive_sync and btn_negative_sync then stay uninitialised and must not be read.
      if (listener != null) {
         view.findViewById<TextView>(R.id.header_title_double_text)
            .setText(getString(R.string.txt_app_fit_header_title))
         view.findViewById<TextView>(R.id.header_subtitle_double_text)
            .setText(getString(R.string.txt_app_fit_header_subtitle, "Google Fit"))
         view.findViewById<TextView>(R.id.tv_app_fit_body)
            .setText(getString(R.string.txt_app_fit_2, "Google Fit", "Google Fit"))
         btn_positive_sync = view.findViewById<View>(R.id.btn_app_fit_response_positive)
         btn_negative_sync = view.findViewById<View>(R.id.btn_app_fit_response_negative)
         view.findViewById<ImageView>(R.id.iv_back).setOnClickListener(FitDialogClickListener(this, 0))
         btn_negative_sync.setOnClickListener(FitDialogClickListener(this, 1))
         btn_positive_sync.setOnClickListener(FitDialogClickListener(this, 2))
         viewModel.permissionGranted.observe(this, stateObserver)
      } else {
         dismiss()
      }
   }

   override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
      when (requestCode) {
         // 12124 is the request code the sign-in intent is started with in onRequestPermissionsResult. Any other code goes
         // to super.
         12124 -> {
            // Any result other than RESULT_OK, such as a cancelled sign-in, signs the account out
            // through CacheCleaner and posts false.
            when (resultCode) {
               Activity.RESULT_OK -> {
                  viewModel.permissionGranted.value = true
               }

               else -> {
                  val vm = viewModel
                  val context = vm.fragment.context
                  // The sign-out needs a context, so it is skipped when the view model's fragment
                  // has none. False is posted either way.
                  if (context != null) {
                     GoogleFitHelper.signOut(context)
                  }
                  vm.permissionGranted.value = false
               }
            }
         }

         else -> super.onActivityResult(requestCode, resultCode, data)
      }
   }

   override fun onCreate(savedInstanceState: android.os.Bundle?) {
      super.onCreate(savedInstanceState)
      // STYLE_NO_FRAME drops the standard dialog frame, so the layout and Theme_MyApp set the
      // whole look.
      setStyle(STYLE_NO_FRAME, R.style.Theme_MyApp)
   }

   override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
      inflater.inflate(R.layout.dialog_fragment_app_fit, container, false)

   override fun onDestroyView() {
      // Detaches the observer added in onViewCreated. When the dialog was dismissed there for lack
      // of a listener, no observer was added.
      viewModel.permissionGranted.removeObserver(stateObserver)
      super.onDestroyView()
   }

   /**
    * Only request code 12123 is handled. Other codes are ignored without calling super.
    */
   override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
      when (requestCode) {
         12123 -> {
            // all returns true on an empty array, so an empty grantResults also takes the granted
            // branch.
            if (grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
               // Brings the buttons back in case an earlier denial set them to GONE.
               btn_negative_sync.setVisibility(View.VISIBLE)
               btn_positive_sync.setVisibility(View.VISIBLE)
               val vm = viewModel
               val account = vm.fitHelper.getAccount()
               val fitnessOptions = GoogleFitHelper.fitnessOptions
               if (!GoogleSignIn.hasPermissions(account, fitnessOptions)) {
                  // Ask for the missing fitness scopes through a Google sign-in intent; the result comes
                  // back under 12124 and is handled in onActivityResult.
                  GoogleSignIn.requestPermissions(vm.fragment, 12124, account, fitnessOptions)
                  // Returning here skips posting true; the outcome arrives later through onActivityResult.
                  return
               }
               vm.permissionGranted.value = true
            } else {
               // Runs only while the dialog still has a view. The snackbar is a view inside the
               // layout, animated up from the bottom, and its OK action gets a ClickHandler.
               view?.let {
                  btn_positive_sync.setVisibility(View.GONE)
                  btn_negative_sync.setVisibility(View.GONE)
                  val snackbar = it.findViewById<View>(R.id.snackbar_permission)
                  snackbar.findViewById<TextView>(R.id.tv_message_snackbar_permission)
                     ?.setText(getString(R.string.txt_denied_permission_fit))
                  snackbar.findViewById<TextView>(R.id.tv_action_snackbar_permision)
                     ?.setText(getString(R.string.txt_ok))
                  snackbar.findViewById<TextView>(R.id.tv_action_snackbar_permision)
                     ?.setOnClickListener(ClickHandler(snackbar, this))
                  snackbar.startAnimation(AnimationUtils.loadAnimation(snackbar.context, R.anim.anim_bottom_up))
                  snackbar.setVisibility(View.VISIBLE)
               }
            }
         }
      }
   }

   companion object {
      const val STYLE_NORMAL = 0
   }

   /**
    * Not called from this class. Only whether one is set decides if onViewCreated builds the
    * dialog or dismisses it.
    */
   interface FitResultListener {
      fun onResult()
   }

}
