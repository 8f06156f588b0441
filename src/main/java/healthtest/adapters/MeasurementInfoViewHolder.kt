/*
 * Fills one measurement row with the entry's formatted date, its perimeter and the unit label.
 * When inchesUnit is true, the perimeter is divided by 2.54 before it is rounded to two decimals.
 */
package healthtest.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.api.healthtest.measurements.MeasurementsDataItem
import com.zalnerix.common.utils.DateUtils
import formatting.DecimalFormatter as NumberFormatter
import kotlinx.android.synthetic.main.item_info_basic_data_test.view.*

class MeasurementInfoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun binMeasurement(value: MeasurementsDataItem, unit: String, inchesUnit: Boolean) {
        with(itemView) {
            tv_info_basic_data_date.text = DateUtils.formatDate(context, value.date, R.string.txt_format_date)
            // Converts centimetres to inches when requested
            val perimeter = if (inchesUnit) value.perimeter / 2.54 else value.perimeter
            // For example, a perimeter of 90 with inchesUnit true becomes 35.4331..., which is
            // rounded to 35.43 and shown next to the given unit text.
            tv_info_basic_data_value.text =
                String.format("%s %s", NumberFormatter.format(NumberFormatter.round(perimeter, 2)), unit)
            tv_info_basic_data_unit.text = context.getString(R.string.txt_perimeter_label)
        }
    }
}
