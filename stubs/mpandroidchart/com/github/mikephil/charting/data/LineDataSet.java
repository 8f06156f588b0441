// Stand-in for MPAndroidChart's LineDataSet (the library is not served here): one line, its points and its colour.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public class LineDataSet {
    private final List<Entry> entries;
    private final String label;
    private int color = 0xFF000000;

    public LineDataSet(List<Entry> entries, String label) {
        // The list is copied; MPAndroidChart keeps the caller's own list.
        this.entries = new ArrayList<>(entries);
        this.label = label;
    }

    public List<Entry> getValues() { return entries; }

    public String getLabel() { return label; }

    public void setColor(int color) { this.color = color; }

    public int getColor() { return color; }
}
