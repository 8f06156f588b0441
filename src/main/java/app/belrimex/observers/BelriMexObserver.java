/*
 * Updates BelriMexFragment's views from two LiveData streams. Kind 0 fills the weight, muscle,
 * grease and water labels from the first BelriMexValue and attaches a vertical list adapter built
 * from the whole BelriMexData. Any other kind hands the received LineChartData to the fragment's
 * line chart. Views are fetched through findCachedViewById on each change and dereferenced
 * directly, so the fragment's view must be present when a value arrives.
 */
package app.belrimex.observers;

import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import chart.LineChartData;

import healthtest.adapters.HealthTestDetailAdapter;

import com.proyecto.sportlifeperu.R;
import com.zalnerix.common.entities.uimodel.healthtest.BelriMexData;
import com.zalnerix.common.entities.uimodel.healthtest.BelriMexValue;
import com.zalnerix.healthtest.graphs.LineChartExt;
import com.zalnerix.healthtest.ui.fragments.belrimex.BelriMexFragment;

/**
 * One observer class serves two LiveData streams of BelriMexFragment. kind picks which stream it
 * handles.
 */
public final class BelriMexObserver implements Observer<Object> {

    public BelriMexObserver(BelriMexFragment belriMexFragment, int kind) {
        super();
        this.kind = kind;
        this.fragment = belriMexFragment;
    }

    /**
     * Case 0 returns after its work, so only non-zero kinds fall through to the chart code below
     * the switch.
     */
    @Override
    public void onChanged(Object obj) {
        switch (this.kind) {
            case 0: {
                // kind 0 expects BelriMexData.
                BelriMexData belriMexData = (BelriMexData) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this.fragment, "this$0");
                // An empty value list leaves the labels and list untouched; otherwise only element
                // 0 feeds the four labels, while the adapter receives all values.
                if (!belriMexData.getValues().isEmpty()) {
                    ((TextView) this.fragment.findCachedViewById(R.id.tv_weight_value)).setText(String.valueOf(((BelriMexValue) belriMexData.getValues().get(0)).getWeight()));
                    ((TextView) this.fragment.findCachedViewById(R.id.tv_muscle_value)).setText(String.valueOf(((BelriMexValue) belriMexData.getValues().get(0)).getMuscle()));
                    ((TextView) this.fragment.findCachedViewById(R.id.tv_grease_value)).setText(String.valueOf(((BelriMexValue) belriMexData.getValues().get(0)).getGrease()));
                    ((TextView) this.fragment.findCachedViewById(R.id.tv_water_value)).setText(String.valueOf(((BelriMexValue) belriMexData.getValues().get(0)).getWater()));
                    ((RecyclerView) this.fragment.findCachedViewById(R.id.recycler_fit_quest)).setHasFixedSize(true);
                    ((RecyclerView) this.fragment.findCachedViewById(R.id.recycler_fit_quest)).setLayoutManager(new LinearLayoutManager(this.fragment.getContext(), 1, false));
                    ((RecyclerView) this.fragment.findCachedViewById(R.id.recycler_fit_quest)).setAdapter(new HealthTestDetailAdapter(belriMexData));
                }
                return;
            }
        }
        // For a non-zero kind the value must be LineChartData; any other type throws
        // ClassCastException at this cast.
        LineChartData lineChartData = (LineChartData) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this.fragment, "this$0");
        LineChartExt lineChartExt = (LineChartExt) this.fragment.findCachedViewById(R.id.line_chart_fit_quest);
        // A null chart value throws here, named "it", before it can reach the chart.
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(lineChartData, "it");
        lineChartExt.setLineData(lineChartData);
    }

    // 0: fit quest values, otherwise: line chart data
    public final int kind;
    /**
     * Fragment whose cached views both branches update.
     */
    public final BelriMexFragment fragment;
}
