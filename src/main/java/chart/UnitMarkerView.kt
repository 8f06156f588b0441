package chart

import android.content.Context
import android.widget.TextView
import com.proyecto.sportlifeperu.R
import chart.components.h_2
import g3.f_2
import i3.b_2
import n3.c_2
import w5.DecimalFormatter

class UnitMarkerView(
    context: Context,
    layoutRes: Int,
    private val unit: String
) : h_2(context, layoutRes) {

    /**
     * The value is rounded to two decimals and followed by the unit. All spaces are then removed,
     * including any inside the unit.
     */
    public override fun a(e: f_2, highlight: b_2) {
        (findViewById(R.id.tvContent) as TextView).text = "${DecimalFormatter.intToFormat(DecimalFormatter.round(e.a().toDouble(), 2))} $unit".replace(" ", "")
        super.a(e, highlight)
    }

    public override fun getOffset(): c_2 {
        // Centres the marker horizontally on the point and lifts it by its full height so it sits
        // above.
        return c_2((-(width / 2)).toFloat(), (-height).toFloat())
    }
}
