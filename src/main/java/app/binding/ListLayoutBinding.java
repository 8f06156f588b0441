/*
 * Holds the views of the list layout: a CoordinatorLayout root, a content FrameLayout and a
 * RecyclerView. inflate creates the layout and looks each view up by id, then passes them to the
 * constructor. getRoot hands back the coordinator.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.proyecto.sportlifeperu.R;

public final class ListLayoutBinding {
  public final int viewType;

  /**
   * The last argument is kept as viewType, and the three views are stored the same way whatever
   * its value. inflate always passes 0.
   */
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

  @NonNull
  public CoordinatorLayout getRoot() {
    // The coordinator is the inflated root, so this is the view to attach or return from
    // onCreateView.
    return coordinator;
  }

  /** Inflates list_layout, the coordinator with the content frame, the loading bar and the list. */
  @NonNull
  public static ListLayoutBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_layout, parent, attachToParent);
    // The inflated root is cast to CoordinatorLayout, so the layout's top element must be one or a
    // ClassCastException follows.
    return new ListLayoutBinding((CoordinatorLayout) root, root.findViewById(R.id.container),
        root.findViewById(R.id.progress_template), root.findViewById(R.id.recycler_view), 0);
  }
}
