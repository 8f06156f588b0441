package app.support

import android.app.AppOpsManager
import android.content.Context
import android.os.Build
import android.os.Process
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment

/**
 * Shared utility functions: class tags, permission checks, navigation lookup,
 * instant app detection and clamping.
 */
object AppUtils {

    /** Application context for which [cachedInstantApp] was computed. */
    @JvmField
    var cachedContext: Context? = null

    /** Cached result of [isInstantApp]. */
    @JvmField
    var cachedInstantApp: Boolean? = null

    /**
     * Appends the short class name of [o] (or "null") followed by '{' and its identity hash code in hex.
     */
    @JvmStatic
    fun appendShortClassTag(o: Any?, builder: StringBuilder) {
        // A null argument yields the plain text "null" with no brace or hash.
        if (o == null) {
            builder.append("null")
        } else {
            var simpleName = o.javaClass.simpleName
            if (simpleName.length <= 0) {
                // Anonymous classes have no simple name: use the part after the last '.'
                simpleName = o.javaClass.name
                val lastIndexOf = simpleName.lastIndexOf('.')
                // A name with no '.' (index -1) is kept whole. Example: "app.Foo$1" becomes
                // "Foo$1".
                if (lastIndexOf > 0) {
                    simpleName = simpleName.substring(lastIndexOf + 1)
                }
            }
            builder.append(simpleName)
            builder.append('{')
            // Only the opening '{' is appended, so a caller's tag reads like "Foo{1a2b3c".
            builder.append(Integer.toHexString(System.identityHashCode(o)))
        }
    }

    /**
     * Checks [permission] for this process, also taking its app op into account.
     * Returns 0 if granted, -1 if the permission is denied and -2 if the app op is denied.
     */
    @JvmStatic
    fun checkPermission(context: Context, permission: String): Int {
        val myPid = Process.myPid()
        val myUid = Process.myUid()
        var packageName: String? = context.packageName
        // -1 is a denied runtime grant; the app op is checked only once the permission itself is
        // held.
        if (context.checkPermission(permission, myPid, myUid) == -1) {
            return -1
        }
        val sdkInt = Build.VERSION.SDK_INT
        // permissionToOp exists from API 23; a null op means no app op guards this permission, so
        // the grant alone decides.
        val op = if (sdkInt >= 23) AppOpsManager.permissionToOp(permission) else null
        if (op == null) {
            return 0
        }
        // With no package name, the first package sharing this uid is used; a uid with no packages
        // counts as denied.
        if (packageName == null) {
            val packagesForUid = context.packageManager.getPackagesForUid(myUid)
            if (packagesForUid == null || packagesForUid.size <= 0) {
                return -1
            }
            packageName = packagesForUid[0]
        }
        val mode = if (sdkInt >= 23) {
            // noteProxyOpNoThrow returns a mode instead of throwing; only mode 0 (allowed) grants,
            // any other mode gives -2.
            context.getSystemService(AppOpsManager::class.java).noteProxyOpNoThrow(op, packageName)
        } else {
            1
        }
        return if (mode != 0) -2 else 0
    }

    /**
     * Finds the NavController of [fragment]: first through the NavHostFragments among its parents,
     * then through its view or, for a dialog fragment, the dialog's decor view.
     */
    @JvmStatic
    fun findNavController(fragment: Fragment): NavController {
        var current: Fragment? = fragment
        while (current != null) {
            // Each level checks the fragment itself and then its manager's primary navigation
            // fragment, so the nearest host wins over outer ones.
            if (current is NavHostFragment) {
                return current.navController
            }
            val primaryNavigationFragment = current.parentFragmentManager.primaryNavigationFragment
            if (primaryNavigationFragment is NavHostFragment) {
                return primaryNavigationFragment.navController
            }
            current = current.parentFragment
        }
        // After the parent chain, the fragment's own view tree is searched; Navigation throws if
        // no controller is attached there.
        val view = fragment.view
        if (view != null) {
            return Navigation.findNavController(view)
        }
        // A dialog's content sits in its own window outside the host view tree, so its decor view
        // is tried last.
        val dialogFragment = fragment as? DialogFragment
        val decorView = dialogFragment?.dialog?.window?.decorView
            ?: throw IllegalStateException("Fragment $fragment does not have a NavController set")
        return Navigation.findNavController(decorView)
    }

    @JvmStatic
    fun isEmpty(sequence: CharSequence?): Boolean {
        // Null and zero-length sequences both count as empty.
        return sequence == null || sequence.length == 0
    }

    /**
     * Returns whether the app runs as an instant app. The result is cached per application context.
     */
    @JvmStatic
    @Synchronized
    fun isInstantApp(context: Context): Boolean {
        val applicationContext = context.applicationContext
        val cached = cachedContext
        if (cached != null) {
            val instantApp = cachedInstantApp
            // The cache holds only for the identical application context; any other context forces
            // a fresh lookup.
            if (instantApp != null && cached === applicationContext) {
                return instantApp
            }
        }
        // Cleared first so that, if the lookup throws, the old result is not reused for the old
        // context.
        cachedInstantApp = null
        val instantApp = if (Build.VERSION.SDK_INT >= 26) {
            applicationContext.packageManager.isInstantApp
        } else {
            // Before Android O, instant apps run with the instant apps runtime on the class path
            try {
                context.classLoader.loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime")
                true
            } catch (e: ClassNotFoundException) {
                false
            }
        }
        cachedInstantApp = instantApp
        cachedContext = applicationContext
        return instantApp
    }

    /**
     * Builds NavOptions with the given builder block.
     */
    @JvmStatic
    fun navOptions(optionsBuilder: NavOptionsBuilder.() -> Unit): NavOptions {
        return androidx.navigation.navOptions(optionsBuilder)
    }

    @JvmStatic
    fun clamp(value: Float, min: Float, max: Float): Float {
        // No check that min <= max: clamp(5f, 10f, 0f) returns 10f. NaN fails both comparisons and
        // is returned unchanged.
        if (value < min) {
            return min
        }
        if (value > max) {
            return max
        }
        return value
    }

    @JvmStatic
    fun clamp(value: Int, min: Int, max: Int): Int {
        // Example: clamp(15, 0, 10) returns 10 and clamp(-3, 0, 10) returns 0.
        if (value < min) {
            return min
        }
        if (value > max) {
            return max
        }
        return value
    }
}
