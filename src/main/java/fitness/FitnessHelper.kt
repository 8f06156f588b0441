package fitness

import android.content.Context
import app.tasks.CacheCleaner
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.fitness.FitnessOptions

/** The Google account on this device and the Fit data the sync reads (the same as the profile's). */
object FitnessHelper {
    @JvmStatic
    fun getLastSignedInAccount(context: Context): GoogleSignInAccount? = GoogleSignIn.getLastSignedInAccount(context)

    @JvmStatic
    val fitSignInOptions: FitnessOptions get() = CacheCleaner.fitnessOptions
}
