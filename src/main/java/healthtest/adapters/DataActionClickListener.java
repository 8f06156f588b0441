package healthtest.adapters;

import android.view.View;

import androidx.databinding.a_2;

import ui.header.HeaderTestData;

/**
 * Forwards a header button tap to the listener held by HeaderTestData. Even indexes call onBack
 * and odd indexes call onRetry. Apart from 0 and 1, each pair reads the view-type constant of one
 * holder class.
 */
public final class DataActionClickListener implements View.OnClickListener {
    public final int caseIndex;
    public final HeaderTestData data;

    /**
     * Nothing is checked here. The index only takes effect when the view is tapped.
     */
    public DataActionClickListener(HeaderTestData headerTestData, int i) {
        this.caseIndex = i;
        this.data = headerTestData;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Every index above 12, as well as negative ones, reaches default and calls onRetry.
        switch (this.caseIndex) {
            case 0:
                HeaderTestData data = this.data;
                a_2.f(data, "$data");
                // listener is dereferenced with no null check, so it must be set before the button
                // can be tapped.
                data.listener.onBack();
                return;
            case 1:
                HeaderTestData data2 = this.data;
                a_2.f(data2, "$data");
                data2.listener.onRetry();
                return;
            case 2:
                HeaderTestData data3 = this.data;
                int i = SummaryHeaderViewHolder.VIEW_TYPE;
                a_2.f(data3, "$data");
                data3.listener.onBack();
                return;
            case 3:
                HeaderTestData data4 = this.data;
                int i2 = SummaryHeaderViewHolder.VIEW_TYPE;
                a_2.f(data4, "$data");
                data4.listener.onRetry();
                return;
            case 4:
                HeaderTestData data5 = this.data;
                int i3 = ResultHeaderViewHolder.VIEW_TYPE;
                a_2.f(data5, "$data");
                data5.listener.onBack();
                return;
            case 5:
                HeaderTestData data6 = this.data;
                int i4 = ResultHeaderViewHolder.VIEW_TYPE;
                a_2.f(data6, "$data");
                data6.listener.onRetry();
                return;
            case 6:
                HeaderTestData headerTestData = this.data;
                int i5 = FlexibilityHeaderViewHolder.VIEW_TYPE;
                a_2.f(headerTestData, "$data");
                headerTestData.listener.onBack();
                return;
            case 7:
                HeaderTestData headerTestData2 = this.data;
                int i6 = FlexibilityHeaderViewHolder.VIEW_TYPE;
                a_2.f(headerTestData2, "$data");
                headerTestData2.listener.onRetry();
                return;
            case 8:
                HeaderTestData data7 = this.data;
                int i7 = ScoreHeaderViewHolder.VIEW_TYPE;
                a_2.f(data7, "$data");
                data7.listener.onBack();
                return;
            case 9:
                HeaderTestData data8 = this.data;
                int i8 = ScoreHeaderViewHolder.VIEW_TYPE;
                a_2.f(data8, "$data");
                data8.listener.onRetry();
                return;
            case 10:
                HeaderTestData data9 = this.data;
                int i9 = ChartHeaderViewHolder.VIEW_TYPE;
                a_2.f(data9, "$data");
                data9.listener.onBack();
                return;
            case 11:
                HeaderTestData data10 = this.data;
                int i10 = ChartHeaderViewHolder.VIEW_TYPE;
                a_2.f(data10, "$data");
                data10.listener.onRetry();
                return;
            case 12:
                HeaderTestData data11 = this.data;
                int i11 = DetailHeaderViewHolder.VIEW_TYPE;
                a_2.f(data11, "$data");
                data11.listener.onBack();
                return;
            default:
                HeaderTestData data12 = this.data;
                int i12 = DetailHeaderViewHolder.VIEW_TYPE;
                a_2.f(data12, "$data");
                data12.listener.onRetry();
                return;
        }
    }
}
