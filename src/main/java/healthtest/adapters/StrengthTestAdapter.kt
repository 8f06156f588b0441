/*
 * Shows strength test history in a RecyclerView. Position 0 is a header card with a title,
 * assistant actions, exercise tabs and a line chart, and each later position is one entry of
 * testData.data. The tabs are built once, when the header holder is created, from testData.keys,
 * and selecting a tab passes its text to headerData.listener.onSelected. Rows show the date,
 * weight and repetitions plus a collapsible table of strengthRepetitions, with weights scaled by
 * 2.20462 when imperialUnits is set. If testData or its data list is null, only the header
 * appears.
 */
package healthtest.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.tabs.TabLayout
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.utils.DateUtils
import com.zalnerix.commonfunctions.ui.HeaderAssistant
import com.zalnerix.healthtest.graphs.LineChartExt
import app.healthtest.viewmodel.StrengthTestCompleteData
import ui.header.TabHeaderTestData
import formatting.DecimalFormatter

class StrengthTestAdapter(
    private val imperialUnits: Boolean,
    private val unit: String,
    private val headerData: TabHeaderTestData<String>,
    @JvmField val testData: StrengthTestCompleteData?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemViewType(position: Int): Int {
        return if (position == 0) 0 else 1
    }

    override fun getItemCount(): Int {
        // A null testData or null data list counts as zero entries, so the total is never below 1,
        // which covers the header.
        val dataItems = this.testData?.data?.size ?: 0
        return dataItems + 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // Tabs are added here and not in onBindViewHolder, so they are built once per header
            // holder. Rebinding the header neither rebuilds nor resets them.
            0 -> PlaceholderViewHolderS(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.content_strength_test, parent,
                    false
                )
            ).apply {
                // Tabs and the selection listener are set up only when there is at least one data
                // entry. Otherwise the TabLayout is left empty.
                if ((this@StrengthTestAdapter.testData?.data ?: emptyList()).isNotEmpty()) {
                    val tab = itemView.findViewById<TabLayout>(R.id.tab_layout_tabs_fragment)
                    // Each key becomes one tab. The second addTab argument is true only while the
                    // layout has no tabs yet, so the first key becomes the selected tab.
                    this@StrengthTestAdapter.testData?.keys?.forEach { name ->
                        tab.addTab(tab.newTab().apply { setText(name) }, tab.tabCount == 0)
                    }

                    // The listener is attached after the tabs are added, so the initial selection
                    // of the first tab does not call onSelected. Reselection and unselection are
                    // ignored.
                    tab.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                        override fun onTabUnselected(tab: TabLayout.Tab?) {}
                        override fun onTabReselected(tab: TabLayout.Tab?) {}

                        override fun onTabSelected(tab: TabLayout.Tab?) {
                            tab?.let {
                                // Tab text is a nullable CharSequence, and calling toString on
                                // null gives the string "null".
                                headerData.listener.onSelected(tab.text.toString())
                            }
                        }
                    })
                }
            }
            else -> {
                val itemView = LayoutInflater.from(parent.context).inflate(
                    R.layout.item_table_test_info,
                    parent, false
                )
                StrengthRowHolder(itemView)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is StrengthRowHolder -> {
                with(holder) {
                    // The index is shifted by one for the header. If testData or data is null,
                    // nothing in the row is bound.
                    testData?.data?.let { items -> items[position - 1] }?.let { data ->
                        with(DateUtils) {
                            itemView.findViewById<TextView>(R.id.tv_date_table_test_info).setDate(
                                itemView.context, data.dateTest,
                                R.string.txt_format_date
                            )
                        }

                        // The text is the label, the rounded weight and the unit, separated by
                        // spaces. For example, a weight of 50.0 in imperial mode becomes 50.0 ×
                        // 2.20462 = 110.231, which rounds to 110.23.
                        itemView.findViewById<TextView>(R.id.tv_value_table_test_info).text =
                            "%s %s %s".format(
                                itemView.context.getString(R.string.txt_weight_label),
                                DecimalFormatter.format(
                                    DecimalFormatter.round(
                                        if (imperialUnits) data.weight * 2.20462 else data.weight,
                                        2
                                    )
                                ),
                                unit
                            )

                        // %d needs repetitions to be an integer type, or format throws an
                        // IllegalFormatConversionException at runtime.
                        itemView.findViewById<TextView>(R.id.tv_data_aux_table_test_info).text =
                            "%s %d".format(
                                itemView.context.getString(R.string.txt_repetitions_label),
                                data.repetitions
                            )


                        val iv = itemView.findViewById<ImageView>(R.id.iv_arrow_table_test_info)
                        val content = itemView.findViewById<LinearLayout>(R.id.layout_content_table)

                        // The header is inflated with a null parent and no attach, and it is added
                        // to content only after the clear below.
                        val header = LayoutInflater.from(itemView.context).inflate(
                            R.layout.item_row_quad_header,
                            null,
                            false
                        )

                        // "%1RM" is assigned directly and not passed through format, so the
                        // percent sign appears as written.
                        header.findViewById<TextView>(R.id.column_header_1).text = "%1RM"
                        // Columns 2 and 4 both show the weight label with the adapter's unit,
                        // reached through this@StrengthTestAdapter because the holder has no unit.
                        header.findViewById<TextView>(R.id.column_header_2).text = "%s %s".format(
                            itemView.context.getString(R.string.txt_weight),
                            this@StrengthTestAdapter.unit
                        )

                        header.findViewById<TextView>(R.id.column_header_3).text =
                            itemView.context.getString(R.string.txt_repetitions_legend)
                        header.findViewById<TextView>(R.id.column_header_4).text = "%s %s".format(
                            itemView.context.getString(R.string.txt_weight),
                            this@StrengthTestAdapter.unit
                        )
                        // Recycled holders keep their old table rows, so the table is emptied
                        // before the new header and rows are added.
                        content.removeAllViews()
                        content.addView(header)

                        // Each strengthRepetitions entry adds one row: progress, weightRM,
                        // repetition and weightRepetition.
                        data.strengthRepetitions.forEach { row ->
                            val itemRow = LayoutInflater.from(itemView.context).inflate(
                                R.layout.item_row_quad_data,
                                null, false
                            )
                            itemRow.findViewById<TextView>(R.id.column_1).text =
                                row.progress.toString()
                            // In imperial mode the weight is scaled and then truncated by toInt,
                            // so 100 × 2.20462 = 220.462 shows as 220. In metric mode the value
                            // prints as stored.
                            val value = if (imperialUnits) (row.weightRM * 2.20462).toInt()
                            else row.weightRM
                            itemRow.findViewById<TextView>(R.id.column_2).text =
                                value.toString()
                            itemRow.findViewById<TextView>(R.id.column_3).text =
                                row.repetition.toString()
                            // Column 4 applies the same truncating conversion to weightRepetition.
                            itemRow.findViewById<TextView>(R.id.column_4).text =
                                (if (imperialUnits) (row.weightRepetition * 2.20462).toInt()
                                else row.weightRepetition).toString()

                            content.addView(itemRow)
                        }

                        // The listener is replaced on every bind, so it always controls this row's
                        // current table and arrow.
                        itemView.setOnClickListener(DropDownClickListener(content, iv, 5))
                    }
                }
            }
            is PlaceholderViewHolderS -> {
                // These locals take the adapter's properties, so the header binding reads them by
                // plain name inside with(holder).
                val unit = unit
                val headerData = headerData
                val data = testData
                with(holder) {
                    itemView.findViewById<TextView>(R.id.tv_title_health_test).text =
                        headerData.title

                    val assistant = itemView.findViewById<HeaderAssistant>(R.id.header_assistant)
                    // The left and right assistant buttons get a HeaderTestClickListener over the
                    // same header data, and they differ only by the second argument, 2 and 3.
                    assistant.setOnClickLeftListener(
                        HeaderTestClickListener(
                            headerData,
                            2
                        )
                    )
                    assistant.setOnClickRightListener(
                        HeaderTestClickListener(
                            headerData,
                            3
                        )
                    )

                    // The empty check reads headerData.isEmpty and not testData, so the chart's
                    // visibility follows the header state.
                    if (headerData.isEmpty) {
                        itemView.findViewById<View>(R.id.ly_legend).visibility = View.GONE
                        itemView.findViewById<View>(R.id.line_chart_strength_info).visibility =
                            View.GONE
                        itemView.findViewById<View>(R.id.tv_not_data_test).visibility =
                            View.VISIBLE
                    } else {

                        val lineView = itemView.findViewById<LineChartExt>(
                            R.id.line_chart_strength_info
                        )

                        // Whatever the chart held from an earlier bind is dropped before new data
                        // is set. The steps are: clear the chart, clear the values of any
                        // remaining data, remove the x-axis formatter, notify, clear again and
                        // redraw. data may be null here, which the safe call skips.
                        lineView.clear()
                        lineView.data?.clearValues()
                        lineView.xAxis.setValueFormatter(null)
                        lineView.notifyDataSetChanged()
                        lineView.clear()
                        lineView.invalidate()
                        // New lines are assigned only when testData and its lineData are non-null.
                        // Otherwise the chart stays cleared.
                        data?.lineData?.let { lineView.lineData = it }



                        // The weight legend fills the unit into the txt_weight_legend format
                        // string.
                        itemView.findViewById<TextView>(R.id.tv_legend_weight).text =
                            itemView.context.getString(R.string.txt_weight_legend, unit)

                    }
                }
            }
            else -> {}
        }
    }
}
