/*
 * Feeds ObsaLinFragment's recycler. Kind 0 receives the loaded ObsaLinModel: it hides the loading
 * frame, builds a new ObsaLinAdapter stored on the fragment, sets it on the recycler and fades the
 * list in; a null model instead shows an error toast. Other kinds receive the list published by
 * ObsaLinFilterRunnable and swap it into that adapter's filterList from position 1 on.
 */
package app.obsalin.observers;

import android.content.Context;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.proyecto.sportlifeperu.R;
import com.zalnerix.common.entities.uimodel.obsalin.ObsaLinModel;
import com.zalnerix.training.obsalin.fragment.ObsaLinFragment;

import java.util.ArrayList;

import app.obsalin.ui.ObsaLinAdapter;

/**
 * One observer class serves two streams of ObsaLinFragment: the loaded model (kind 0) and the
 * filtered template list (other kinds).
 */
public final class ObsaLinObserver implements Observer {

    public ObsaLinObserver(ObsaLinFragment fragment, int kind) {
        super();
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object obj) {
        switch (kind) {
            case 0: {
                ObsaLinModel obsaLinModel = (ObsaLinModel) obj;
                int defaultIndex = ObsaLinFragment.DEFAULT_INDEX;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The loading frame is hidden before the null check, so it disappears on both
                // success and failure.
                fragment.findCachedView(R.id.frame_loading).setVisibility(View.GONE);

                if (obsaLinModel != null) {
                    Context context = fragment.getContext();
                    if (context != null) {
                        FragmentManager childFragmentManager = fragment.getChildFragmentManager();
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
                        ObsaLinFragment obsaLinFragment = fragment;
                        // The adapter starts unfiltered, with false and an empty list; later
                        // filtered emissions reuse this same instance through fragment.adapter.
                        fragment.adapter = new ObsaLinAdapter(context, obsaLinModel, childFragmentManager, obsaLinFragment, false, new ArrayList<>());
                    } else {
                        // Without a context the fragment's adapter is cleared, and the recycler
                        // below is given null.
                        fragment.adapter = null;
                    }

                    RecyclerView recyclerView = (RecyclerView) fragment.findCachedView(R.id.recycler_self_training);
                    recyclerView.setAdapter(fragment.adapter);

                    RecyclerView recyclerView2 = (RecyclerView) fragment.findCachedView(R.id.recycler_self_training);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(recyclerView2, "recycler_self_training");
                    recyclerView2.startAnimation(AnimationUtils.loadAnimation(recyclerView2.getContext(), R.anim.anim_fade_in));
                    recyclerView2.setVisibility(View.VISIBLE);
                } else {
                    // A null model leaves the recycler untouched and shows a long error toast.
                    Toast.makeText(fragment.getContext(), R.string.txt_generic_error_message, 1).show();
                }
                return;
            }
        }
        ArrayList arrayList = (ArrayList) obj;
        int defaultIndex = ObsaLinFragment.DEFAULT_INDEX;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
        ObsaLinAdapter adapter = fragment.adapter;
        // Filtered lists that arrive before an adapter exists are dropped.
        if (adapter != null) {
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(arrayList, "it");
            // rows from position 1 on are replaced by the filtered list
            int oldCount = adapter.getItemCount() - 1;
            // Position 0 is excluded from both notifications, so it stays in place across the
            // swap. Example: 8 items before gives notifyItemRangeRemoved(1, 7).
            adapter.notifyItemRangeRemoved(1, oldCount);
            // byObjective is set true here and back to false when ObsaLinFilterRunnable
            // clears the filter.
            adapter.byObjective = true;
            adapter.filterList.clear();
            // Clearing first makes each emission replace the previous filtered list rather than
            // add to it.
            adapter.filterList.addAll(arrayList);
            int newCount = adapter.getItemCount() - 1;
            // The count is read after byObjective and filterList change, so the inserted range
            // matches the new filtered rows.
            adapter.notifyItemRangeInserted(1, newCount);
        }
    }

    // 0: self training model, otherwise: filtered template list
    public final int kind;
    public final ObsaLinFragment fragment;
}
