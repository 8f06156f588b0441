/*
 * Static entry points for Java callers, each passing straight to one library call: Android logging
 * plus Crashlytics, a view model's coroutine scope, or a navigation or view lookup.
 */
package app.util

import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.navigation.Navigation
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.CoroutineScope

/** The small library helpers that the Java listeners and the fragments call under one name. */
object LogUtils {
    /** Logs [e] under [tag] and records it as a non-fatal error in Crashlytics. */
    @JvmStatic
    fun errorWithCrashlytics(tag: String, e: Throwable) {
        // e.message may be null, and Log.e still prints the stack trace from e.
        android.util.Log.e(tag, e.message, e)
        FirebaseCrashlytics.getInstance().recordException(e)
    }

    /**
     * The same scope IOScope returns: viewModelScope is cancelled when the view model is cleared
     * and dispatches on the main thread, so work that must leave that thread has to switch
     * dispatchers itself.
     */
    @JvmStatic
    fun getViewModelScope(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope

    /** The scope the settings' dispatcher launches its view-model work in: the view model's own. */
    @JvmStatic
    fun IOScope(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope

    /**
     * Throws IllegalStateException when neither the view nor any of its parents has a
     * NavController.
     */
    @JvmStatic
    fun findNavController(view: View): NavController = Navigation.findNavController(view)

    /**
     * Null when neither the view nor any descendant has the id; the cast to T isn't checked here.
     */
    @JvmStatic
    fun <T : View> findChildView(rootView: View, id: Int): T? = rootView.findViewById(id)
}
