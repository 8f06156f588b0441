/*
 * Runnable that finishes a categories-shop screen update for its fragment, with the action chosen
 * by the kind value fixed at construction. Kind 0 only fades out the loading overlay. Any other
 * kind first refreshes the products adapter and restores a saved scroll state, then fades out the
 * same overlay. The binding, adapter and saved state are read from the fragment when run()
 * executes, so the binding must be set by then.
 */
package app.shop.navigation;

import android.os.Parcelable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.animation.HideViewWithCallbackListener;

import com.proyecto.sportlifeperu.R;
import com.zalnerix.shop.ui.fragments.CategoriesShopFragment;

import app.binding.ListLayoutBinding;

public final class CategoriesShopTask implements Runnable {
    /**
     * Selects the branch in run(): 0 fades the overlay only, and any other value also refreshes
     * the list.
     */
    public final int kind;
    public final CategoriesShopFragment fragment;

    @Override
    public final void run() {

        switch (this.kind) {
            case 0: {
                ListLayoutBinding binding = this.fragment.binding;
                // The overlay is faded only when the binding's recycler view exists; otherwise
                // this branch does nothing.
                if (binding.recyclerView != null) {
                    // Fade out the loading overlay
                    View frameLoading = binding.container;
                    Animation anim = AnimationUtils.loadAnimation(frameLoading.getContext(), R.anim.anim_fade_out);
                    // The listener is given a null callback and the overlay view the animation
                    // runs on.
                    anim.setAnimationListener(new HideViewWithCallbackListener(null, frameLoading));
                    frameLoading.startAnimation(anim);
                }
                return;
            }
            default: {
                CategoriesShopFragment shopFragment = this.fragment;
                RecyclerView.Adapter<?> productsAdapter = shopFragment.productsAdapter;
                if (productsAdapter != null) {
                    // notifyDataSetChanged rebinds every visible row, because the adapter is not
                    // told which items changed.
                    productsAdapter.notifyDataSetChanged();
                }

                // The layout manager state is restored after the data refresh so it applies to the
                // new rows; it is skipped when no state was saved or no layout manager is
                // attached.
                Parcelable recyclerState = shopFragment.recyclerState;
                if (recyclerState != null) {
                    ListLayoutBinding binding = shopFragment.binding;
                    RecyclerView.LayoutManager layoutManager = binding.recyclerView.getLayoutManager();
                    if (layoutManager != null) {
                        layoutManager.onRestoreInstanceState(recyclerState);
                    }
                }

                ListLayoutBinding binding = shopFragment.binding;
                if (binding.recyclerView != null) {
                    // Fade out the loading overlay
                    View frameLoading = binding.container;
                    Animation anim = AnimationUtils.loadAnimation(frameLoading.getContext(), R.anim.anim_fade_out);
                    anim.setAnimationListener(new HideViewWithCallbackListener(null, frameLoading));
                    frameLoading.startAnimation(anim);
                }
                return;
            }
        }

    }

    public CategoriesShopTask(CategoriesShopFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }
}
