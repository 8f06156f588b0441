/*
 * Builds a RecyclerView list of Cooper test results. Position 0 is a header card with a title,
 * left and right assistant actions and a line chart, and each later position shows one entry of
 * cooperData.tests. onCreateViewHolder picks the layout and holder by view type, but
 * onBindViewHolder chooses what to bind by the holder's class, and any other holder class binds
 * nothing. Each row rebuilds a collapsible legend table from cooperData.legend on every bind, and
 * tapping the row hands that table to a drop-down listener.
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
import com.zalnerix.common.entities.api.healthtest.cooperTest.CooperTestData
import com.zalnerix.common.utils.DateUtils
import com.zalnerix.commonfunctions.ui.HeaderAssistant
import com.zalnerix.healthtest.graphs.LineChartExt
import ui.header.HeaderTestData
import formatting.DecimalFormatter

class CooperTestAdapter(
    private val headerData: HeaderTestData,
    private val cooperData: CooperTestData,
    private val imperialUnits: Boolean,
    private val unit: String
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Only position 0 is the header, and every other position maps to a test entry, so the header
     * has no data item of its own.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == 0) 0 else 1
    }

    /**
     * The extra item is the header, so an empty tests list still gives a count of 1 and shows only
     * the header.
     */
    override fun getItemCount(): Int {
        return this.cooperData.tests.size + 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            0 -> {
                // attachToRoot is false because the RecyclerView attaches the returned view
                // itself.
                val itemView = inflater.inflate(R.layout.content_cooper_test, parent, false)
                PlaceholderViewHolderL(itemView)
            }
            else -> {
                val itemView = inflater.inflate(R.layout.item_table_test_info, parent, false)
                CooperRowHolder(imperialUnits, unit, itemView)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is CooperRowHolder -> {
                with(holder) {
                    // The index is shifted by one because the header takes position 0. For
                    // example, position 3 binds tests[2].
                    val data = cooperData.tests[position - 1]
                    val cooperFactors = cooperData.legend

                    // with(DateUtils) brings its setDate extension into scope on TextView, which
                    // formats data.date using the txt_format_date pattern.
                    with(DateUtils) {
                        itemView.findViewById<TextView>(R.id.tv_date_table_test_info)
                            .setDate(
                                itemView.context, data.date,
                                R.string.txt_format_date
                            )
                    }

                    // Imperial units show the distance in miles, otherwise in meters
                    val distance = DecimalFormatter.format(
                        DecimalFormatter.round(
                            if (imperialUnits) data.meters / 1000 * 0.621371 else data.meters,
                            2
                        )
                    )

                    // The value text joins the rounded distance with the constructor's unit label.
                    // For example, 2400.0 meters in imperial mode is 2.4 × 0.621371 = 1.4913,
                    // which rounds to 1.49.
                    itemView.findViewById<TextView>(R.id.tv_value_table_test_info).text =
                        itemView.context.getString(R.string.txt_distance_flexibility, distance, unit)

                    val inflater = LayoutInflater.from(itemView.context)

                    val iv = itemView.findViewById<ImageView>(R.id.iv_arrow_table_test_info)
                    val content = itemView.findViewById<LinearLayout>(R.id.layout_content_table)
                    // Holders are recycled, so the table is emptied first. Otherwise rows from an
                    // earlier binding would pile up under the new ones.
                    content.removeAllViews()

                    val headerRow = inflater.inflate(R.layout.item_row_double_header, null)
                    headerRow.findViewById<TextView>(R.id.column_header_1).text = itemView.context.getString(R.string.txt_categories)
                    // The second header column takes the first legend identifier, so identifiers
                    // must hold at least one entry.
                    headerRow.findViewById<TextView>(R.id.column_header_2).text = cooperFactors.identifiers[0]
                    content.addView(headerRow)

                    // Each legend category adds one row in the map's iteration order, with the key
                    // in column 1 and the value in column 2. The table is the same for every test,
                    // because it comes from cooperData.legend and not from the row's own entry.
                    cooperFactors.categories.entries.toList().forEach { category ->
                        val row = inflater.inflate(R.layout.item_row_double, null)
                        row.findViewById<TextView>(R.id.column_1).text = category.key
                        row.findViewById<TextView>(R.id.column_2).text = category.value
                        content.addView(row)
                    }

                    // Each bind sets a new listener that replaces the previous one, so the
                    // recycled row always toggles its current table and arrow.
                    itemView.setOnClickListener(DropDownClickListener(content, iv, 1))
                }
            }
            is PlaceholderViewHolderL -> {
                val distanceRow = imperialUnits
                val data = headerData
                with(holder) {
                    itemView.findViewById<TextView>(R.id.tv_title_health_test).text =
                        data.title

                    val assistant = itemView.findViewById<HeaderAssistant>(R.id.header_assistant)
                    // Both assistant buttons get a DataActionClickListener over the same header
                    // data, and only the second argument differs: 2 for the left button and 3 for
                    // the right.
                    assistant.setOnClickLeftListener(
                        DataActionClickListener(
                            data, 2
                        )
                    )
                    assistant.setOnClickRightListener(
                        DataActionClickListener(
                            data, 3
                        )
                    )

                    // With no data, the legend and chart are hidden and the no-data text is shown.
                    // Otherwise the chart receives lineChartData only when it is non-null.
                    if (data.isEmpty) {
                        itemView.findViewById<View>(R.id.ly_legend).visibility = View.GONE
                        itemView.findViewById<View>(R.id.line_chart_cooper_test).visibility =
                            View.GONE
                        itemView.findViewById<View>(R.id.tv_not_data_test).visibility =
                            View.VISIBLE
                    } else {
                        data.lineChartData?.let {
                            itemView.findViewById<LineChartExt>(R.id.line_chart_cooper_test).lineData =
                                it
                        }

                        // The legend label comes from imperialUnits, through the local
                        // distanceRow: miles when it is set, meters when it is not.
                        itemView.findViewById<TextView>(R.id.tv_legend_cooper_test).text =
                            if (distanceRow) itemView.context.getString(R.string.txt_miles_label)
                            else itemView.context.getString(R.string.txt_meters_label)
                    }
                }
            }
            else -> {}
        }
    }
}
