package app.binding;

import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * viewType records which layout variant built this binding. The three view fields are assigned the
 * same way for every value, and progressTemplate is not kept.
 */
public final class ListLayoutBinding {
  public final int viewType;

  public ListLayoutBinding(CoordinatorLayout coordinator, FrameLayout container, ProgressBar progressTemplate, RecyclerView recyclerView, int i) {
    this.viewType = i;
    if (i != 1) {
      this.coordinator = coordinator;
      this.container = container;
      this.recyclerView = recyclerView;
      return;
    }
    this.coordinator = coordinator;
    this.container = container;
    this.recyclerView = recyclerView;
  }
  
  @NonNull
  public final CoordinatorLayout coordinator;
  
  @NonNull
  public final FrameLayout container;
  
  @NonNull
  public final RecyclerView recyclerView;
}
