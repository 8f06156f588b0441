/*
 * Extends the chart library's LineChart so it can take a LineChartData. Each entry becomes one
 * LineDataSet, labelled by its unit and drawn in its colour resource. All the sets replace the
 * chart's data together.
 */
package com.zalnerix.healthtest.graphs;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.ArrayList;
import java.util.List;

import chart.LineChartData;
import chart.LineChartEntry;

/** The health tests' line chart: shows a LineChartData, one line per LineChartEntry in its colour resource. */
public class LineChartExt extends LineChart {
    /**
     * Keeps the last model passed to setLineData so getLineData can return it; the chart's own
     * data is rebuilt from it.
     */
    private LineChartData lineData;

    public LineChartExt(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChartData getLineData() {
        return lineData;
    }

    public void setLineData(LineChartData lineData) {
        this.lineData = lineData;
        List<LineDataSet> lines = new ArrayList<>();
        for (LineChartEntry entry : lineData.getData()) {
            LineDataSet line = new LineDataSet(entry.getEntries(), entry.getUnit());
            // getColor() gives a colour resource id, which is resolved against the view's context
            // before the line is drawn.
            line.setColor(ContextCompat.getColor(getContext(), entry.getColor()));
            lines.add(line);
        }
        setData(new LineData(lines));
        // Makes the chart recompute its ranges and legend for the new sets.
        notifyDataSetChanged();
    }
}
