package healthtest.adapters

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.uimodel.healthtest.BelriMexValue
import com.zalnerix.common.entities.uimodel.healthtest.PairTableData

/** One fit-quest result: its date and its weight, muscle, fat and water values. */
class TableTestInfoViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    fun bindData(value: BelriMexValue, tableData: PairTableData) {
        itemView.findViewById<TextView>(R.id.tv_date_table_test_info).text = value.date
        itemView.findViewById<TextView>(R.id.tv_value_table_test_info).text =
            "${value.weight} · ${value.muscle} · ${value.grease} · ${value.water}"
    }
}
