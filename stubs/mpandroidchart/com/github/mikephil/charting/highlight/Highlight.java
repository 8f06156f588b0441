// Stand-in for MPAndroidChart's Highlight (the library is not served here): the touched chart point, handed to a marker.
package com.github.mikephil.charting.highlight;

public class Highlight {
}
