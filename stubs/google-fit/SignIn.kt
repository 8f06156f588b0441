// Stand-in for Google Sign-In (play-services-auth; a sign-in service, not rebuilt here): this device has no Google
// account signed in unless a test signs one in (signedIn), so no account holds the Fit permissions and asking for them
// shows nothing.
@file:Suppress("PackageDirectoryMismatch")

package com.google.android.gms.auth.api.signin

import android.content.Context
import androidx.fragment.app.Fragment
import com.google.android.gms.fitness.FitnessOptions

/** A signed-in Google account and the Fit permissions it granted. */
class GoogleSignInAccount(val email: String, val grantedOptions: List<FitnessOptions>)

object GoogleSignIn {
    /** The account signed in on this device: none, unless a test's own call sets one. */
    @JvmStatic
    var signedIn: GoogleSignInAccount? = null

    @JvmStatic
    fun getLastSignedInAccount(context: Context): GoogleSignInAccount? = signedIn

    @JvmStatic
    fun hasPermissions(account: GoogleSignInAccount?, options: FitnessOptions): Boolean =
        account != null && options in account.grantedOptions

    /**
     * No result ever reaches the fragment; Google Sign-In reports the outcome to its
     * onActivityResult under requestCode.
     */
    @JvmStatic
    fun requestPermissions(fragment: Fragment, requestCode: Int, account: GoogleSignInAccount?, options: FitnessOptions) {}
}
