/*
 * Dispatches header clicks of a tabbed test screen to the listener of a TabHeaderTestData, and the
 * constructor's caseIndex chooses the callback. Indices 0, 2 and 4 call onBack, while 1, 3 and
 * every other value call onRetry.
 */
package healthtest.adapters;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import ui.header.TabHeaderTestData;

public final class HeaderTestClickListener implements View.OnClickListener {
    public final int caseIndex;
    /**
     * Checked for null with Intrinsics.checkNotNullParameter on each click, which throws before
     * the callback runs; the listener from getListener() itself isn't checked here.
     */
    public final TabHeaderTestData headerTestData;

    public HeaderTestClickListener(TabHeaderTestData tabHeaderTestData, int i) {
        this.caseIndex = i;
        this.headerTestData = tabHeaderTestData;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Example: index 5 or -1 reaches default and calls onRetry, while index 4 calls onBack.
        switch (this.caseIndex) {
            case 0:
                TabHeaderTestData headerTestData = this.headerTestData;
                Intrinsics.checkNotNullParameter(headerTestData, "$headerTestData");
                headerTestData.getListener().onBack();
                return;
            case 1:
                TabHeaderTestData headerTestData2 = this.headerTestData;
                Intrinsics.checkNotNullParameter(headerTestData2, "$headerTestData");
                headerTestData2.getListener().onRetry();
                return;
            case 2:
                TabHeaderTestData headerTestData3 = this.headerTestData;
                Intrinsics.checkNotNullParameter(headerTestData3, "$headerTestData");
                headerTestData3.getListener().onBack();
                return;
            case 3:
                TabHeaderTestData headerTestData4 = this.headerTestData;
                Intrinsics.checkNotNullParameter(headerTestData4, "$headerTestData");
                headerTestData4.getListener().onRetry();
                return;
            case 4:
                TabHeaderTestData headerTestData5 = this.headerTestData;
                int i5 = WeightHeaderViewHolder.VIEW_TYPE;
                Intrinsics.checkNotNullParameter(headerTestData5, "$headerTestData");
                headerTestData5.getListener().onBack();
                return;
            default:
                TabHeaderTestData headerTestData6 = this.headerTestData;
                int i6 = WeightHeaderViewHolder.VIEW_TYPE;
                Intrinsics.checkNotNullParameter(headerTestData6, "$headerTestData");
                headerTestData6.getListener().onRetry();
                return;
        }
    }
}
