/*
 * Builds navigation directions whose Bundle stores the video under "video", the key that
 * VirtualClassesDetailsArgs.fromBundle reads back.
 */
package xh

import android.os.Bundle
import androidx.navigation.NavDirections
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.api.Video

/** From the list of virtual classes to a video's details. */
data class VideoNavigation(val video: Video) : NavDirections {
    override fun getActionId(): Int = R.id.action_virtual_classes_to_details

    override fun getArguments(): Bundle = Bundle().apply { putParcelable("video", video) }
}
