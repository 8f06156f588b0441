/*
 * Handles clicks on the exercise filter screen owned by a FilterViewHolder. The variant fixed at
 * construction picks the action: going back through the holder's callbacks, switching to filter
 * type 5, 6, 7 or 0 through selectFilter, or opening a single-choice dialog of sub-filters. The
 * dialog lists muscle groups for types 5 and 7 and activity sports for type 0, and its listener
 * receives the holder, the showing-exercises label and the callbacks. selectFilter refreshes that
 * label from the type read back after the filter is applied.
 */
package app.exercise.actions;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.proyecto.sportlifeperu.R;
import com.zalnerix.common.utils.MuscleGroup;

import app.adapters.multi.SingleSelectorDialog;

import java.util.ArrayList;

import app.workout.delegate.AddOrReplaceDelegate;

import app.view.holder.ActivitySportEnumHelper;

public final class FilterClickListener implements View.OnClickListener {
    // selects which filter action this listener performs
    public final int variant;
    public final FilterViewHolder fragment;

    public FilterClickListener(FilterViewHolder exerciseFilterFragment, int i) {
        this.variant = i;
        this.fragment = exerciseFilterFragment;
    }

    @Override
    public final void onClick(final View view) {
        // Variant 0 and any value above 5 or below 0 go back; 1, 2, 3 and 4 select types 5, 6, 7
        // and 0; 5 opens the sub-filter dialog.
        switch (this.variant) {
            case 0: {
                this.fragment.getCallbacks().onBackClicked();
                return;
            }
            case 1: {
                selectFilter(5);
                return;
            }
            case 2: {
                selectFilter(6);
                return;
            }
            case 3: {
                selectFilter(7);
                return;
            }
            case 4: {
                selectFilter(0);
                return;
            }
            case 5: {
                FilterViewHolder fragment = this.fragment;
                TextView tvShowingExercise = (TextView) fragment.itemView.findViewById(R.id.tv_showing_exercises);
                // The current type decides the dialog contents; for type 6, or any type other than
                // 5, 7 and 0, the click does nothing.
                int filterType = fragment.getFilterControl().getFilterType();
                if (filterType == 5 || filterType == 7) {
                    AddOrReplaceDelegate delegate = fragment.getCallbacks();
                    FragmentManager fragmentManager = fragment.getFragmentManager();
                    // With no fragment manager the dialog cannot be shown, so the click is ignored
                    // without feedback.
                    if (fragmentManager != null) {
                        ArrayList<String> options = new ArrayList<>();
                        for (MuscleGroup category : fragment.getMuscleGroups()) {
                            // Each option is the localized name of one muscle group, added in the
                            // order getMuscleGroups returns them.
                            options.add(fragment.itemView.getContext().getString(category.getNameRes()));
                        }
                        SingleSelectorDialog dialog = new SingleSelectorDialog();
                        dialog.setItems(options);
                        dialog.setListener(new MuscleGroupSelectListener(fragment, tvShowingExercise, delegate, dialog));
                        dialog.show(fragmentManager, "TAG_SINGLE_SELECTOR_STRENGHT_AND_MOVILITY");
                    }
                } else if (filterType == 0) {
                    AddOrReplaceDelegate delegate = fragment.getCallbacks();
                    FragmentManager fragmentManager = fragment.getFragmentManager();
                    if (fragmentManager != null) {
                        ArrayList<String> options = new ArrayList<>();
                        // Sports come as int values, and each one is turned into its localized
                        // name through its string resource.
                        int[] sports = ActivitySportEnumHelper.activitySportValues();
                        for (int sport : sports) {
                            options.add(fragment.itemView.getContext().getString(ActivitySportEnumHelper.getNameRes(sport)));
                        }
                        SingleSelectorDialog dialog = new SingleSelectorDialog();
                        dialog.setItems(options);
                        dialog.setListener(new ActivitySportSelectListener(fragment, dialog, tvShowingExercise, delegate));
                        dialog.show(fragmentManager, "TAG_SINGLE_SELECTOR_ACTIVITY");
                    }
                }
                return;
            }
            default: {
                this.fragment.getCallbacks().onBackClicked();
                return;
            }
        }
    }

    // resets the filters, applies the given filter type and refreshes the "showing" label
    private void selectFilter(int type) {
        FilterViewHolder fragment = this.fragment;
        fragment.resetFilters();
        fragment.getFilterControl().setFilterType(type);
        fragment.applyFilter(type, fragment.getCallbacks(), true);
        // The type is read back from the filter control instead of reusing the argument, so the
        // label shows whatever the control holds after applyFilter has run.
        int filterType = fragment.getFilterControl().getFilterType();
        TextView tvShowingExercise = (TextView) fragment.itemView.findViewById(R.id.tv_showing_exercises);
        fragment.setSubFilterText(filterType, tvShowingExercise, -1);
    }
}
