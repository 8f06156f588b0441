/*
 * Handles two clicks for a FilterHeaderHolder, chosen by id. Id 0 tells the holder's delegate that
 * the filter was cleared. Any other id opens a SingleSelectorDialog that lists an all-routines
 * entry followed by the holder's filter labels, with a RoutineFilterListener built from the holder
 * and the dialog.
 */
package app.obsalin.ui;

import android.view.View;

import com.proyecto.sportlifeperu.R;

import java.util.ArrayList;

import app.adapters.multi.SingleSelectorDialog;

public final class SelectorClickListener implements View.OnClickListener {
    public final int id;
    public final FilterHeaderHolder host;

    @Override
    public final void onClick(View view) {
        switch (id) {
            case 0:
                {
                    FilterHeaderHolder this$0 = this.host;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
                    this$0.getDelegate().onFilterCleared();
                    return;
                }
            default:
                {
                    FilterHeaderHolder this$0 = this.host;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
                    // With no labels, no dialog is shown. Otherwise the all-routines entry is at
                    // index 0 and the labels follow in the order values() returns them, so two
                    // labels sit at indexes 1 and 2.
                    if (!this$0.getFilterLabels().isEmpty()) {
                        ArrayList<String> arrayList = new ArrayList<>();
                        arrayList.add(this$0.itemView.getContext().getString(R.string.txt_all_routine));
                        arrayList.addAll(this$0.getFilterLabels().values());
                        SingleSelectorDialog singleSelectorDialog = new SingleSelectorDialog();
                        singleSelectorDialog.setItems(arrayList);
                        singleSelectorDialog.setListener(new RoutineFilterListener(this$0, singleSelectorDialog));
                        // The dialog is added through the holder's child fragment manager under a
                        // fixed tag.
                        singleSelectorDialog.show(this$0.getChildFragmentManager(), "TAG_SINGLE_SELECTOR_OBJECTIVE");
                    }
                    return;
                }
        }
    }

    public SelectorClickListener(FilterHeaderHolder filterHeaderHolder, int i11) {
        this.id = i11;
        this.host = filterHeaderHolder;
    }
}
