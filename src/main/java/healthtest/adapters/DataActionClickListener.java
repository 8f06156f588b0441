/*
 * Routes header button clicks to the listener held by a HeaderTestData, and the case index chosen
 * at construction decides which callback fires. Indices 0, 2, 4, 6, 8, 10 and 12 call onBack.
 * Indices 1, 3, 5, 7, 9 and 11 call onRetry, as does every other value, including negatives and
 * anything above 12. The listener is fetched from the data object on each click rather than
 * stored.
 */
package healthtest.adapters;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import ui.header.HeaderTestData;

public final class DataActionClickListener implements View.OnClickListener {
    public final int caseIndex;
    /**
     * Must not be null: each branch checks it with Intrinsics.checkNotNullParameter, which throws
     * before any callback runs. The listener returned by getListener() is not checked here.
     */
    public final HeaderTestData data;

    public DataActionClickListener(HeaderTestData headerTestData, int i) {
        this.caseIndex = i;
        this.data = headerTestData;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Example: index 7 calls onRetry, index 12 calls onBack, and index 20 falls to default and
        // calls onRetry.
        switch (this.caseIndex) {
            case 0:
                HeaderTestData data = this.data;
                Intrinsics.checkNotNullParameter(data, "$data");
                data.getListener().onBack();
                return;
            case 1:
                HeaderTestData data2 = this.data;
                Intrinsics.checkNotNullParameter(data2, "$data");
                data2.getListener().onRetry();
                return;
            case 2:
                HeaderTestData data3 = this.data;
                Intrinsics.checkNotNullParameter(data3, "$data");
                data3.getListener().onBack();
                return;
            case 3:
                HeaderTestData data4 = this.data;
                Intrinsics.checkNotNullParameter(data4, "$data");
                data4.getListener().onRetry();
                return;
            case 4:
                HeaderTestData data5 = this.data;
                Intrinsics.checkNotNullParameter(data5, "$data");
                data5.getListener().onBack();
                return;
            case 5:
                HeaderTestData data6 = this.data;
                Intrinsics.checkNotNullParameter(data6, "$data");
                data6.getListener().onRetry();
                return;
            case 6:
                HeaderTestData headerTestData = this.data;
                int i5 = FlexibilityHeaderViewHolder.VIEW_TYPE;
                Intrinsics.checkNotNullParameter(headerTestData, "$data");
                headerTestData.getListener().onBack();
                return;
            case 7:
                HeaderTestData headerTestData2 = this.data;
                int i6 = FlexibilityHeaderViewHolder.VIEW_TYPE;
                Intrinsics.checkNotNullParameter(headerTestData2, "$data");
                headerTestData2.getListener().onRetry();
                return;
            case 8:
                HeaderTestData data7 = this.data;
                Intrinsics.checkNotNullParameter(data7, "$data");
                data7.getListener().onBack();
                return;
            case 9:
                HeaderTestData data8 = this.data;
                Intrinsics.checkNotNullParameter(data8, "$data");
                data8.getListener().onRetry();
                return;
            case 10:
                HeaderTestData data9 = this.data;
                Intrinsics.checkNotNullParameter(data9, "$data");
                data9.getListener().onBack();
                return;
            case 11:
                HeaderTestData data10 = this.data;
                Intrinsics.checkNotNullParameter(data10, "$data");
                data10.getListener().onRetry();
                return;
            case 12:
                HeaderTestData data11 = this.data;
                Intrinsics.checkNotNullParameter(data11, "$data");
                data11.getListener().onBack();
                return;
            default:
                HeaderTestData data12 = this.data;
                Intrinsics.checkNotNullParameter(data12, "$data");
                data12.getListener().onRetry();
                return;
        }
    }
}
