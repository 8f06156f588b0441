package app.tasks

import android.content.Context

/**
 * Clears what the app keeps on the device for the member: its cache folder, at sign-off and when the member unlinks
 * Google Fit. The Google Fit members that the profile and settings screens call come with those screens.
 */
class CacheCleaner {
    fun clearCache(context: Context) {
        context.cacheDir.listFiles()?.forEach { it.deleteRecursively() }
    }

    companion object {
        @JvmStatic
        val instance = CacheCleaner()

        @JvmStatic
        fun deleteCache(context: Context) = instance.clearCache(context)
    }
}
