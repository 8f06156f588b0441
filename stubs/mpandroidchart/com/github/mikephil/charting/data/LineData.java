// Stand-in for MPAndroidChart's LineData (the library is not served here): the lines a chart shows.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public class LineData {
    private final List<LineDataSet> dataSets = new ArrayList<>();

    public LineData(List<LineDataSet> dataSets) { this.dataSets.addAll(dataSets); }

    public List<LineDataSet> getDataSets() { return dataSets; }

    public void clearValues() { dataSets.clear(); }
}
