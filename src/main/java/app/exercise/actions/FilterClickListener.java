package app.exercise.actions;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.c0_2;

import com.proyecto.sportlifeperu.R;
import com.zalnerix.common.utils.FilterCategory;

import app.adapters.multi.SingleSelectorDialog;

import java.util.ArrayList;

import actions.AddOrReplaceDelegate;

import app.view.holder.ActivitySportEnumHelper;

/**
 * Variant 0 and any unknown value close the filter. Variants 1 to 4 select filter types 5, 6, 7
 * and 0. Variant 5 opens a selector that fits the current filter type.
 */
public final class FilterClickListener implements View.OnClickListener {
    // selects which filter action this listener performs
    public final int variant;
    public final ExerciseFilterFragment fragment;

    public FilterClickListener(ExerciseFilterFragment exerciseFilterFragment, int i) {
        this.variant = i;
        this.fragment = exerciseFilterFragment;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.variant) {
            case 0: {
                this.fragment.delegate.onCloseClicked();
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
                ExerciseFilterFragment fragment = this.fragment;
                TextView tvShowingExercise = (TextView) fragment.itemView.findViewById(R.id.tv_showing_exercises);
                int filterType = fragment.filter.getFilterType();
                // Types 5 and 7 share the category selector, and type 0 uses the activity-sport
                // selector. Any other type, such as 6, opens nothing.
                if (filterType == 5 || filterType == 7) {
                    AddOrReplaceDelegate delegate = fragment.delegate;
                    c0_2 fragmentManager = fragment.fragmentManager;
                    // Without a fragment manager no dialog can be shown, and the click is silently
                    // ignored.
                    if (fragmentManager != null) {
                        ArrayList<String> options = new ArrayList<>();
                        // The options follow the order of getCategories(), so the listener can map
                        // the chosen position back to a category.
                        for (FilterCategory category : fragment.getCategories()) {
                            options.add(fragment.itemView.getContext().getString(category.nameRes));
                        }
                        SingleSelectorDialog dialog = new SingleSelectorDialog();
                        dialog.options = options;
                        dialog.selectedOption = null;
                        dialog.listener = new CategorySelectedListener(fragment, tvShowingExercise, delegate, dialog);
                        dialog.W1(fragmentManager, "TAG_SINGLE_SELECTOR_STRENGHT_AND_MOVILITY");
                    }
                } else if (filterType == 0) {
                    AddOrReplaceDelegate delegate = fragment.delegate;
                    c0_2 fragmentManager = fragment.fragmentManager;
                    if (fragmentManager != null) {
                        ArrayList<String> options = new ArrayList<>();
                        int[] sports = ActivitySportEnumHelper.activitySportValues();
                        // The labels are built in the order of activitySportValues(), which keeps
                        // positions aligned with the sport values.
                        for (int sport : sports) {
                            options.add(fragment.itemView.getContext().getString(ActivitySportEnumHelper.getNameRes(sport)));
                        }
                        SingleSelectorDialog dialog = new SingleSelectorDialog();
                        dialog.options = options;
                        dialog.selectedOption = null;
                        dialog.listener = new ActivitySelectedListener(fragment, dialog, tvShowingExercise, delegate);
                        dialog.W1(fragmentManager, "TAG_SINGLE_SELECTOR_ACTIVITY");
                    }
                }
                return;
            }
            default: {
                this.fragment.delegate.onCloseClicked();
                return;
            }
        }
    }

    // resets the filters, applies the given filter type and refreshes the "showing" label
    private void selectFilter(int type) {
        ExerciseFilterFragment fragment = this.fragment;
        // Filters are reset first so selections from the previous type do not carry over. The new
        // type is then set before it is applied.
        fragment.resetFilters();
        fragment.filter.setFilterType(type);
        fragment.applyFilter(type, fragment.delegate, true);
        // The label uses the type read back from the filter after it has been applied.
        int filterType = fragment.filter.getFilterType();
        TextView tvShowingExercise = fragment.tvShowingExercise;
        fragment.updateShowingText(filterType, tvShowingExercise, -1);
    }
}
