package app.obsalin.ui;

import android.view.View;

import com.proyecto.sportlifeperu.R;

import java.util.ArrayList;

import app.adapters.multi.SingleSelectorDialog;

/**
 * Click handler for FilterHeaderHolder. Id 0 forwards to the delegate; any other id opens the
 * filter selector.
 */
public final class SelectorClickListener implements View.OnClickListener {
    public final int id;
    public final FilterHeaderHolder host;

    @Override
    public final void onClick(View view) {
        switch (id) {
            case 0:
                {
                    FilterHeaderHolder this$0 = this.host;
                    androidx.databinding.a_2.f(this$0, "this$0");
                    this$0.delegate.onHeaderClick();
                    return;
                }
            default:
                {
                    FilterHeaderHolder this$0 = this.host;
                    androidx.databinding.a_2.f(this$0, "this$0");
                    // No dialog when there are no filter labels, since only the fixed all-routines
                    // entry would remain.
                    if (!this$0.filterLabels.isEmpty()) {
                        SingleSelectorDialog.Companion companion = SingleSelectorDialog.Companion;
                        ArrayList<String> arrayList = new ArrayList<>();
                        // The all-routines entry comes first, so the k-th filter label appears at
                        // index k + 1.
                        arrayList.add(this$0.a.getContext().getString(R.string.txt_all_routine));
                        arrayList.addAll(this$0.filterLabels.values());
                        SingleSelectorDialog singleSelectorDialog = new SingleSelectorDialog();
                        singleSelectorDialog.items = arrayList;
                        singleSelectorDialog.selectedItem = null;
                        singleSelectorDialog.listener = new SelectorItemListener(this$0, singleSelectorDialog);
                        // Shown on the child fragment manager under a fixed tag.
                        singleSelectorDialog.W1(this$0.childFragmentManager, "TAG_SINGLE_SELECTOR_OBJECTIVE");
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
