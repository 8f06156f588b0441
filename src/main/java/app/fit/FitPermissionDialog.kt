package app.fit

import android.accounts.Account
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.o_2
import androidx.lifecycle.Observer
import app.clicks.ClickHandler
import app.googlefit.GoogleFitHelper
import app.profile.photo.FragmentPermissionViewModel
import app.ui.CallbackDispatcher
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.Scope
import com.proyecto.sportlifeperu.R
import t5.g_2
import java.util.Arrays
import java.util.Objects

/**
 * Dialog asking for Google Fit access. The outcome is posted to viewModel.permissionGranted, which
 * stateObserver watches.
 */
class FitPermissionDialog : o_2() {
   private lateinit var btn_positive_sync: View
   private lateinit var btn_negative_sync: View
   private val viewModel: FragmentPermissionViewModel by lazy(LazyThreadSafetyMode.NONE) {
      // Built on first use without synchronisation, so it must only be read from one thread.
      tk.d_2.l(this, FragmentPermissionViewModel::class, null) { hl.a_2.p(this) }
   }
   /**
    * This one instance is attached in B1 and detached in q1. Detaching any other instance would
    * leave this one attached.
    */
   private val stateObserver: Observer<Boolean> = CallbackDispatcher(this)

   var listener: FitResultListener? = null

   override fun B1(view: View, bundle: android.os.Bundle?) {
      // Without a listener, the view is never set up and R1(false, false) runs instead.
      // btn_positive_sync and btn_negative_sync then stay uninitialised and must not be read.
      if (listener != null) {
         view.findViewById<TextView>(R.id.header_title_double_text)
            .setText(c1(R.string.txt_app_fit_header_title))
         view.findViewById<TextView>(R.id.header_subtitle_double_text)
            .setText(d1(R.string.txt_app_fit_header_subtitle, "Google Fit"))
         view.findViewById<TextView>(R.id.tv_app_fit_body)
            .setText(d1(R.string.txt_app_fit_2, "Google Fit", "Google Fit"))
         btn_positive_sync = view.findViewById<View>(R.id.btn_app_fit_response_positive)
         btn_negative_sync = view.findViewById<View>(R.id.btn_app_fit_response_negative)
         // Each view gets its own tag: 0 back, 1 negative, 2 positive.
         view.findViewById<ImageView>(R.id.iv_back).setOnClickListener(FitDialogClickListener(this, 0))
         btn_negative_sync.setOnClickListener(FitDialogClickListener(this, 1))
         btn_positive_sync.setOnClickListener(FitDialogClickListener(this, 2))
         viewModel.permissionGranted.e(this, stateObserver)
      } else {
         R1(false, false)
      }
   }

   override fun l1(requestCode: Int, resultCode: Int, data: Intent?) {
      when (requestCode) {
         // 12124 is the request code the sign-in intent is started with in w1. Any other code goes
         // to super.
         12124 -> {
            when (resultCode) {
               Activity.RESULT_OK -> {
                  viewModel.permissionGranted.k(true)
               }

               else -> {
                  // Any result besides RESULT_OK, cancel included, signs the account out before
                  // posting false.
                  val vm = viewModel
                  val context = vm.fragment.S0()
                  // With no context the sign-out is skipped, but false is still posted.
                  if (context != null) {
                     GoogleFitHelper.signOut(context)
                  }
                  vm.permissionGranted.k(false)
               }
            }
         }

         else -> super.l1(requestCode, resultCode, data)
      }
   }

   override fun n1(savedInstanceState: android.os.Bundle?) {
      super.n1(savedInstanceState)
      V1(2, R.style.Theme_MyApp)
   }

   override fun o1(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
      inflater.inflate(R.layout.dialog_fragment_app_fit, container, false)

   override fun q1() {
      viewModel.permissionGranted.i(stateObserver)
      super.q1()
   }

   override fun w1(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
      when (requestCode) {
         12123 -> {
            // all() is true for an empty array, so an empty grant result counts as granted.
            if (grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
               // Brings back the buttons that the denial branch hides.
               btn_negative_sync.setVisibility(View.VISIBLE)
               btn_positive_sync.setVisibility(View.VISIBLE)
               val vm = viewModel
               val account = vm.fitHelper.getAccount()
               val fitnessOptions = GoogleFitHelper.fitnessOptions
               // If the check on account and fitnessOptions fails, a sign-in intent is built and
               // started. Otherwise true is posted at once.
               if (!com.google.android.gms.auth.api.signin.a_2.a(account, fitnessOptions)) {
                  // Ask for the missing fitness scopes through a Google sign-in intent
                  val helper = vm.fitHelper
                  val fragment = helper.fragment
                  val signedInAccount = helper.getAccount()
                  com.google.android.gms.common.internal.k_2.j(fragment, "Please provide a non-null Fragment")
                  val scopes = com.google.android.gms.auth.api.signin.a_2.b(fitnessOptions.c())
                  com.google.android.gms.common.internal.k_2.j(scopes, "Please provide at least one scope")
                  val activity = fragment.Q0()
                  val scopeSet = HashSet<Scope>()
                  val extensions = HashMap<Int, t5.a_2>()
                  if (scopes.size > 0) {
                     scopeSet.add(scopes[0])
                     scopeSet.addAll(Arrays.asList(*scopes))
                  }
                  var signInAccount: Account? = null
                  // With no account or an empty email, signInAccount stays null.
                  if (signedInAccount != null && !TextUtils.isEmpty(signedInAccount.q)) {
                     val email = signedInAccount.q
                     Objects.requireNonNull(email, "null reference")
                     com.google.android.gms.common.internal.k_2.f(email)
                     signInAccount = Account(email, "com.google")
                  }
                  if (scopeSet.contains(GoogleSignInOptions.B)) {
                     val scope = GoogleSignInOptions.A
                     if (scopeSet.contains(scope)) {
                        scopeSet.remove(scope)
                     }
                  }
                  val options = GoogleSignInOptions(
                     3, ArrayList(scopeSet), signInAccount, false, false, false, null,
                     null, extensions, null
                  )
                  val client = com.google.android.gms.auth.api.signin.b_2(activity, options)
                  val context = client.a
                  val intent: Intent
                  when (com.google.android.gms.auth.api.signin.c_2.a[client.d() - 1]) {
                     1 -> {
                        val clientOptions = client.c
                        g_2.a.o("getFallbackSignInIntent()")
                        intent = g_2.a(context, clientOptions)
                        intent.setAction("com.google.android.gms.auth.APPAUTH_SIGN_IN")
                     }

                     2 -> intent = g_2.a(context, client.c)

                     else -> {
                        val clientOptions = client.c
                        g_2.a.o("getNoImplementationSignInIntent()")
                        intent = g_2.a(context, clientOptions)
                        intent.setAction("com.google.android.gms.auth.NO_IMPL")
                     }
                  }
                  // The result comes back under 12124 and is handled in l1.
                  fragment.startActivityForResult(intent, 12124)
                  // Returning here skips posting true; the outcome arrives later through l1.
                  return
               }
               vm.permissionGranted.k(true)
            } else {
               // If view is null, the denial is not shown and the buttons keep their state.
               view?.let {
                  btn_positive_sync.setVisibility(View.GONE)
                  btn_negative_sync.setVisibility(View.GONE)
                  val snackbar = it.findViewById<View>(R.id.snackbar_permission)
                  snackbar.findViewById<TextView>(R.id.tv_message_snackbar_permission)
                     ?.setText(c1(R.string.txt_denied_permission_fit))
                  snackbar.findViewById<TextView>(R.id.tv_action_snackbar_permision)
                     ?.setText(c1(R.string.txt_ok))
                  snackbar.findViewById<TextView>(R.id.tv_action_snackbar_permision)
                     ?.setOnClickListener(ClickHandler(snackbar, this))
                  // The animation starts before the snackbar is made visible.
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

   interface FitResultListener {
      fun onResult()
   }


}
