package chart

import android.content.Context
import android.widget.TextView
import com.proyecto.sportlifeperu.R
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF
import formatting.DecimalFormatter

class UnitMarkerView(
    context: Context,
    layoutRes: Int,
    private val unit: String
) : MarkerView(context, layoutRes) {

    /**
     * Shows the highlighted entry's y value, rounded to two decimals and formatted, followed by
     * the unit, with every space removed, including the one between value and unit.
     */
    public override fun refreshContent(e: Entry, highlight: Highlight) {
        (findViewById(R.id.tvContent) as TextView).text = "${DecimalFormatter.intToFormat(DecimalFormatter.round(e.y.toDouble(), 2))} $unit".replace(" ", "")
        super.refreshContent(e, highlight)
    }

    public override fun getOffset(): MPPointF {
        // This shifts the marker left by half its width and up by its full height, so it sits
        // centered above the point. For a 100 by 40 marker the offset is (-50, -40).
        return MPPointF((-(width / 2)).toFloat(), (-height).toFloat())
    }
}
