/*
 * Long-press handler bound to one fixed Video, which it passes to the given VideoListener's
 * `onVideoLongClick`. Unlike the adapter-based listener, it holds the item itself, so later list
 * changes do not affect which video is reported.
 */
package app.videos;

import android.view.View;

import com.zalnerix.common.entities.api.Video;

public final class VideoTapListener implements View.OnLongClickListener {
   public final VideoListener listener;
   public final Video video;

   public VideoTapListener(VideoListener listener, Video video) {
      this.listener = listener;
      this.video = video;
   }

   @Override
   public final boolean onLongClick(View view) {
      VideoListener target = this.listener;
      Video item = this.video;
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(target, "$listener");
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(item, "$video");
      target.onVideoLongClick(item);
      // Returning true marks the long press as handled.
      return true;
   }
}
