/*
 * Callbacks a virtual-class list raises for one row's video, with tap and long press kept apart.
 */
package app.videos

import com.zalnerix.common.entities.api.Video

/** What a virtual-class list does with a video that is tapped or long-pressed. */
interface VideoListener {
    fun onVideoClick(video: Video)
    fun onVideoLongClick(video: Video)
}
