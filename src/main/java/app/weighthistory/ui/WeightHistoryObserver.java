/*
 * Reacts to observed values for the weight history screen, with the variant fixed at construction
 * choosing the behavior. Variant 0 closes the hosting activity whenever any value arrives. Variant
 * 1 takes a pair of detail type and chart data, then either builds the list adapter on the first
 * emission or refreshes the existing one, hiding the loading frame and showing the list. Any other
 * variant expects a Boolean: true hides the list and reloads the measures, and false shows an
 * error result dialog. The fragment's adapter field is the shared state that tells a first
 * emission from a later one.
 */
package app.weighthistory.ui;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import chart.LineChartData;

import com.proyecto.sportlifeperu.R;
import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings;
import com.zalnerix.common.entities.api.healthtest.WeightUnitData;
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen;
import com.zalnerix.common.entities.uimodel.commons.ResultData;
import com.zalnerix.common.entities.uimodel.commons.TypeResultScreen;
import com.zalnerix.common.entities.uimodel.health.weight.WeightDataDetailsType;
import com.zalnerix.healthtest.ui.fragments.weiginghistory.WeigingHistoryFragment;

import app.adapters.multi.ResultScreenFragment;

import ui.header.TabHeaderTestData;

import java.util.ArrayList;

import kotlin.Pair;

import healthtest.adapters.WeightHistoryAdapter;

public final class WeightHistoryObserver implements Observer<Object> {
    // selects which of the fragment's observers this instance acts as
    public final int variant;
    public final WeigingHistoryFragment fragment;

    public WeightHistoryObserver(WeigingHistoryFragment weigingHistoryFragment, int i) {
        this.variant = i;
        this.fragment = weigingHistoryFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.variant) {
            case 0: {
                WeigingHistoryFragment fragment = this.fragment;
                // getActivity returns null once the fragment is detached, and in that case the
                // finish is skipped.
                Activity activity = fragment.getActivity();
                if (activity != null) {
                    activity.finish();
                }
                return;
            }
            case 1: {
                WeigingHistoryFragment fragment = this.fragment;
                // A null pair is accepted; on first creation it yields an empty list and no chart,
                // and afterwards it is ignored.
                Pair pair = (Pair) obj;
                WeightHistoryAdapter adapter = fragment.adapter;
                // A null adapter marks the first emission, so the adapter is created once and then
                // updated in place on every later emission.
                if (adapter == null) {
                    RegionalConfigurationDataSettings settings =
                            fragment.getViewModel().getSettingsRepository().getRegionalConfiguration();
                    // The header is built with a flag that is true only when no pair arrived, plus
                    // the chart data or null.
                    TabHeaderTestData header = new TabHeaderTestData<>(
                            ((WeightHistoryArgs) fragment.args.getValue()).headerData, fragment, pair == null,
                            pair == null ? null : (LineChartData) pair.getSecond());
                    ArrayList list = new ArrayList<>();
                    if (pair != null) {
                        // Weight units are copied into the list only when a pair arrived, so a
                        // null first emission starts the adapter with no rows.
                        list.addAll(fragment.getViewModel().getWeightUnits());
                    }
                    WeightDataDetailsType type;
                    if (pair == null) {
                        type = null;
                    } else {
                        type = (WeightDataDetailsType) pair.getFirst();
                    }
                    // Without a pair the selected type falls back to WEIGHT; for example, a null
                    // first emission builds a WEIGHT view with an empty list and no chart.
                    WeightDataDetailsType selectedType = type == null ? WeightDataDetailsType.WEIGHT : type;
                    LineChartData lineData = pair == null ? null : (LineChartData) pair.getSecond();
                    // The adapter is stored on the fragment before it is attached, so the next
                    // emission takes the update branch instead of building another one.
                    fragment.adapter = new WeightHistoryAdapter(list, selectedType, header, lineData,
                            fragment.measureActionListener, settings, 0);
                    ((RecyclerView) fragment.findCachedViewById(R.id.recycler_weight_info)).setAdapter(fragment.adapter);
                    ((FrameLayout) fragment.findCachedViewById(R.id.frame_loading)).setVisibility(View.GONE);
                    ((RecyclerView) fragment.findCachedViewById(R.id.recycler_weight_info)).setVisibility(View.VISIBLE);
                } else if (pair != null) {
                    // On later emissions a null pair leaves the adapter and views unchanged;
                    // otherwise the type, chart and rows are all replaced.
                    WeightDataDetailsType type = (WeightDataDetailsType) pair.getFirst();
                    LineChartData lineData = (LineChartData) pair.getSecond();
                    ArrayList<WeightUnitData> weightList = fragment.getViewModel().getWeightUnits();
                    adapter.selectedType = type;
                    adapter.chartData = lineData;
                    // Clearing and then refilling keeps the same list instance that the adapter
                    // already holds, instead of swapping in the view model's list.
                    adapter.weightList.clear();
                    adapter.weightList.addAll(weightList);
                    // notify the adapter's observers that its data changed
                    adapter.notifyDataSetChanged();
                    ((FrameLayout) fragment.findCachedViewById(R.id.frame_loading)).setVisibility(View.GONE);
                    ((RecyclerView) fragment.findCachedViewById(R.id.recycler_weight_info)).setVisibility(View.VISIBLE);
                }
                return;
            }
            default: {
                WeigingHistoryFragment fragment = this.fragment;
                Boolean result = (Boolean) obj;
                // The value is unboxed here, so a null Boolean would throw; the emitter has to
                // post true or false.
                if (result) {
                    ((RecyclerView) fragment.findCachedViewById(R.id.recycler_weight_info)).setVisibility(View.GONE);
                    fragment.loadMeasures();
                } else {
                    // The error screen uses fixed strings with the double-text, error-level
                    // layout, and is shown in the child fragment manager so it belongs to this
                    // fragment.
                    ResultData data = new ResultData();
                    data.setTitle(fragment.getString(R.string.txt_ops));
                    data.setSubtitle(fragment.getString(R.string.txt_something_didnt_go_well));
                    data.setText1(fragment.getString(R.string.txt_generic_error_message));
                    data.setTextButton1(fragment.getString(R.string.btn_txt_accept));
                    data.setType(TypeResultScreen.DOUBLE_TEXT);
                    data.setLevel(LevelResultScreen.ERROR);
                    ResultScreenFragment dialog = new ResultScreenFragment();
                    dialog.setResultData(data);
                    dialog.show(fragment.getChildFragmentManager(), "REMOVE_REGISTRY_DIALOG_ERROR");
                }
                return;
            }
        }
    }
}
