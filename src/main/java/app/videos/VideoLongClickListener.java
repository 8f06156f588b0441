/*
 * Long-press handler for a video row in a MultiTypeAdapter. It looks up the item at the bound
 * position in the adapter's data list and passes it, as a Video, to the VideoListener held in the
 * adapter's `extra` field.
 */
package app.videos;

import android.view.View;

import com.zalnerix.common.entities.api.Video;

import java.util.ArrayList;

import app.adapters.multi.MultiTypeAdapter;

public final class VideoLongClickListener implements View.OnLongClickListener {
   public final MultiTypeAdapter adapter;
   public final int position;

   public VideoLongClickListener(MultiTypeAdapter adapter, int position) {
      this.adapter = adapter;
      this.position = position;
   }

   @Override
   public final boolean onLongClick(View view) {
      MultiTypeAdapter owner = this.adapter;
      int index = this.position;
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(owner, "this$0");
      VideoListener listener = (VideoListener)owner.extra;
      // The position is fixed when the listener is made, so a list that has shrunk since then
      // makes this lookup throw.
      Object item = ((ArrayList)owner.data).get(index);
      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(item, "listVirtualClass[position]");
      listener.onVideoLongClick((Video)item);
      // Returning true marks the long press as handled.
      return true;
   }
}
