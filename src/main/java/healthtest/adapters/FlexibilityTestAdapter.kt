/*
 * Shows a flexibility test history in a RecyclerView, with a header at position 0 (title, chart,
 * legend) and one table row per test after it. getItemViewType chooses the type by position,
 * onCreateViewHolder inflates the matching layout and copies unit, gender and useInches into each
 * table holder, and onBindViewHolder fills the views from headerData and flexibilityData. Each row
 * shows the date, the distance in centimetres or inches, and a category table rebuilt on every
 * bind.
 */
package healthtest.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.api.healthtest.flexibility.FlexibilityTestData
import com.zalnerix.common.entities.api.healthtest.flexibility.FlexibilityTestItem
import com.zalnerix.common.utils.DateUtils
import com.zalnerix.commonfunctions.ui.HeaderAssistant
import com.zalnerix.healthtest.graphs.LineChartExt
import ui.header.HeaderTestData
import formatting.DecimalFormatter

/**
 * These constructor values never change; unit, gender and useInches are copied into each table
 * holder at creation, while headerData and flexibilityData are read again on every bind.
 */
internal class FlexibilityTestAdapter(
    private val unit: String,
    private val gender: Int,
    private val useInches: Boolean,
    private val headerData: HeaderTestData,
    private val flexibilityData: FlexibilityTestData
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * One extra slot for the header, so an empty tests list still gives one row; three tests give
     * a count of 4.
     */
    override fun getItemCount(): Int = flexibilityData.tests.size + 1

    /**
     * Dispatches on the holder's class, not on position; the else branch casts, so it relies on
     * onCreateViewHolder creating only these two holder types.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is FlexibilityHeaderViewHolder -> {
                holder.apply {
                    // Takes the first, third and fourth components of headerData and skips the
                    // second.
                    val (title, _, isEmpty, lineChartData) = headerData
                    // FlexibilityHeaderViewHolder has no useInches field, so this reads the
                    // adapter's flag.
                    val useInches = useInches
                    val titleText: TextView = itemView.findViewById(R.id.tv_title_health_test)
                    titleText.text = title
                    val headerAssistant: HeaderAssistant = itemView.findViewById(R.id.header_assistant)
                    // Both sides of the header assistant get a DataActionClickListener over the
                    // same headerData, told apart only by the number passed.
                    headerAssistant.setOnClickLeftListener(DataActionClickListener(headerData, 6))
                    headerAssistant.setOnClickRightListener(DataActionClickListener(headerData, 7))
                    // With no data, the no-data text is shown and the legend and chart are removed
                    // from layout; the other branch does not set these visibilities.
                    if (isEmpty) {
                        itemView.findViewById<View>(R.id.tv_not_data_test).visibility = View.VISIBLE
                        itemView.findViewById<View>(R.id.ly_legend).visibility = View.GONE
                        itemView.findViewById<View>(R.id.line_chart_flexibility_test).visibility = View.GONE
                    } else {
                        // Even with data, the chart is filled only when lineChartData is non-null.
                        lineChartData?.let {
                            val lineChartFlexibility: LineChartExt = itemView.findViewById(R.id.line_chart_flexibility_test)
                            lineChartFlexibility.setLineData(it)
                        }
                        val legendText: TextView = itemView.findViewById(R.id.tv_legend_flexibility_test)
                        legendText.text = if (useInches) {
                            itemView.context.getString(R.string.txt_inches_label)
                        } else {
                            itemView.context.getString(R.string.txt_centimeters_label)
                        }
                    }
                }
            }
            else -> {
                (holder as FlexibilityTableViewHolder).apply {

                    // Table rows start at position 1, so position n reads tests[n - 1]; position 1
                    // shows the first test.
                    val data: FlexibilityTestItem = flexibilityData.tests[position - 1]
                    val legend = flexibilityData.legend
                    val categories = legend.categories

                    val dateView: TextView = itemView.findViewById(R.id.tv_date_table_test_info)
                    val dateUtils = DateUtils
                    dateView.text = dateUtils.formatDate(data.date, itemView.context, R.string.txt_format_date)
                    val distanceView: TextView = itemView.findViewById(R.id.tv_value_table_test_info)
                    // Inside apply, useInches and unit resolve to the holder's own fields, filled
                    // from the adapter at creation. Centimetres are divided by 2.54, so 30 cm
                    // becomes about 11.811 before being passed to DecimalFormatter.round with two
                    // decimals.
                    val distance = if (useInches) {
                        data.centimeters / 2.54
                    } else {
                        data.centimeters
                    }
                    // The string resource takes the formatted number and the unit text as its two
                    // arguments.
                    distanceView.text = itemView.context.getString(
                        R.string.txt_distance_flexibility,
                        DecimalFormatter.format(
                            DecimalFormatter.round(
                                value = distance,
                                decimals = 2
                            )
                        ),
                        unit
                    )

                    val inflater = LayoutInflater.from(itemView.context)
                    val arrowView: ImageView = itemView.findViewById(R.id.iv_arrow_table_test_info)
                    val layoutContent: LinearLayout = itemView.findViewById(R.id.layout_content_table)

                    // Holders are recycled, so the old rows are removed first; without this each
                    // bind would append another copy of the table.
                    layoutContent.removeAllViews()
                    val row = inflater.inflate(R.layout.item_row_double_header, null)
                    row.findViewById<TextView>(R.id.column_header_1).text = itemView.context.getString(R.string.txt_categories)
                    // Gender 0 selects the man label; any other value selects the woman label.
                    row.findViewById<TextView>(R.id.column_header_2).text = if (gender == 0) {
                        itemView.context.getString(R.string.txt_man_label)
                    } else {
                        itemView.context.getString(R.string.txt_woman_label)
                    }
                    layoutContent.addView(row)
                    // One row per legend category, in the map's iteration order; the key is
                    // lowercased and then capitalized, so MODERATE becomes Moderate, and the value
                    // fills the second column.
                    categories.entries.forEach { category ->
                        val row = inflater.inflate(R.layout.item_row_double, null)
                        row.findViewById<TextView>(R.id.column_1).text = category.key.toLowerCase().capitalize()
                        row.findViewById<TextView>(R.id.column_2).text = category.value
                        layoutContent.addView(row)
                    }
                    // Every bind sets a new DropDownClickListener, replacing the last one, built
                    // from the rebuilt table, the arrow image and the number 3.
                    itemView.setOnClickListener(
                        DropDownClickListener(layoutContent, arrowView, 3)
                    )
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        // FlexibilityHeaderViewHolder.VIEW_TYPE is 0, matching what getItemViewType returns for
        // position 0; any other type gets the table layout.
        if (viewType == FlexibilityHeaderViewHolder.VIEW_TYPE) {
            // Inflating against the parent with attachToRoot false applies its layout params and
            // leaves attaching to RecyclerView.
            val view = LayoutInflater.from(parent.context).inflate(
                R.layout.content_flexibility_test,
                parent,
                false
            )
            holder = FlexibilityHeaderViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(
                R.layout.item_table_test_info,
                parent,
                false
            )
            holder = FlexibilityTableViewHolder(
                unit = unit,
                gender = gender,
                useInches = useInches,
                view = view
            )
        }
        return holder
    }

    /**
     * Only position 0 is the header; every other position returns 1.
     */
    override fun getItemViewType(position: Int): Int =
        if (position == 0) 0
        else 1
}
