/*
 * Round-trips the video through a Bundle under "video"; toBundle writes what fromBundle reads.
 */
package xh

import android.os.Bundle
import androidx.navigation.NavArgs
import com.zalnerix.common.entities.api.Video

/** The video whose details are shown. */
data class VirtualClassesDetailsArgs(val video: Video) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply { putParcelable("video", video) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): VirtualClassesDetailsArgs {
            // Setting the class loader first lets the Bundle unparcel Video; a missing video
            // throws IllegalArgumentException.
            bundle.classLoader = VirtualClassesDetailsArgs::class.java.classLoader
            val video = bundle.getParcelable<Video>("video")
                ?: throw IllegalArgumentException("Required argument \"video\" is missing")
            return VirtualClassesDetailsArgs(video)
        }
    }
}
