package healthtest.adapters;

import android.view.View;

import androidx.databinding.a_2;

import ui.header.TabHeaderTestData;

/**
 * Same scheme as DataActionClickListener, for TabHeaderTestData. Cases 0, 2 and 4 call onBack and
 * cases 1 and 3 call onRetry. Any other index, negatives included, reaches default and calls
 * onRetry.
 */
public final class HeaderTestClickListener implements View.OnClickListener {
    public final int caseIndex;
    public final TabHeaderTestData headerTestData;

    public HeaderTestClickListener(TabHeaderTestData tabHeaderTestData, int i) {
        this.caseIndex = i;
        this.headerTestData = tabHeaderTestData;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.caseIndex) {
            case 0:
                TabHeaderTestData headerTestData = this.headerTestData;
                a_2.f(headerTestData, "$headerTestData");
                // listener is dereferenced with no null check and must be set before a tap.
                headerTestData.listener.onBack();
                return;
            case 1:
                TabHeaderTestData headerTestData2 = this.headerTestData;
                a_2.f(headerTestData2, "$headerTestData");
                headerTestData2.listener.onRetry();
                return;
            case 2:
                TabHeaderTestData headerTestData3 = this.headerTestData;
                int i3 = TabPlaceholderViewHolder.VIEW_TYPE;
                a_2.f(headerTestData3, "$headerTestData");
                headerTestData3.listener.onBack();
                return;
            case 3:
                TabHeaderTestData headerTestData4 = this.headerTestData;
                int i4 = TabPlaceholderViewHolder.VIEW_TYPE;
                a_2.f(headerTestData4, "$headerTestData");
                headerTestData4.listener.onRetry();
                return;
            case 4:
                TabHeaderTestData headerTestData5 = this.headerTestData;
                int i5 = WeightHeaderViewHolder.VIEW_TYPE;
                a_2.f(headerTestData5, "$headerTestData");
                headerTestData5.listener.onBack();
                return;
            default:
                TabHeaderTestData headerTestData6 = this.headerTestData;
                int i6 = WeightHeaderViewHolder.VIEW_TYPE;
                a_2.f(headerTestData6, "$headerTestData");
                headerTestData6.listener.onRetry();
                return;
        }
    }
}
