/*
 * Shows a client's body measurements as one header row followed by one row per measurement entry.
 * The header is built in onCreateViewHolder, where one tab is added for each measurement key, and
 * tab selections report the matching key to the header's listener. On bind, the header shows
 * either a line chart or an empty-data message, depending on the header data. Measurement rows are
 * offset by one, because position 0 always belongs to the header.
 */
package healthtest.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.healthtest.viewmodel.MeasurementsCompleteData
import com.google.android.material.tabs.TabLayout
import com.proyecto.sportlifeperu.R
import kotlinx.android.synthetic.main.content_measurements_test.view.*
import ui.header.TabHeaderTestData

/**
 * Adapter with the data to display the measurements of the client
 */
class HealthTestMeasurementsAdapter(
    private val unit: String,
    private val inchesUnit: Boolean,
    private val headerData: TabHeaderTestData<Int>,
    @JvmField val measurementsData: MeasurementsCompleteData?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        // With null measurements or null data the count is 1, so the header still renders alone.
        return 1 + (measurementsData?.data?.size ?: 0)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 0) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.content_measurements_test, parent, false)
            // Tabs are created once, when the header view is inflated, and only when there is at
            // least one measurement entry. Later binds do not rebuild them.
            if (!measurementsData?.data.isNullOrEmpty()) {
                view.tab_layout_tabs_fragment.apply {
                    measurementsData?.keys?.forEach { key ->
                        newTab().apply {
                            // Each key is a string resource id, used for the tab text and also
                            // sent back on selection.
                            text = context.getString(key)
                            // Only the first tab added is selected. The listener is registered
                            // after this loop, so this initial selection is not reported.
                            addTab(this, tabCount == 0)
                        }
                    }
                    addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                        override fun onTabReselected(tab: TabLayout.Tab?) {}

                        override fun onTabUnselected(tab: TabLayout.Tab?) {}

                        override fun onTabSelected(tab: TabLayout.Tab?) {
                            tab?.let {
                                measurementsData?.let { measurements ->
                                    headerData.listener.onSelected(measurements.keys!![tab.position])
                                }
                            }
                        }
                    })
                }
            }
            MeasurementsHeaderViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_info_basic_data_test, parent, false)
            MeasurementInfoViewHolder(view)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == 0) 0 else 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        when (holder) {

            is MeasurementsHeaderViewHolder -> {
                with(holder.itemView) {
                    with(headerData) {
                        tv_title_health_test.text = title
                        header_assistant.apply {
                            // Left and right header buttons get listeners for the same header
                            // data, told apart by 0 and 1.
                            setOnClickLeftListener(HeaderTestClickListener(this@with, 0))
                            setOnClickRightListener(HeaderTestClickListener(this@with, 1))
                        }
                        if (isEmpty) {
                            line_chart_measurements_info.visibility = View.GONE
                            tv_not_data_test.visibility = View.VISIBLE
                        } else {
                            // The chart's previous data and x-axis formatter are dropped before
                            // the new line data is applied, so a rebind does not draw on top of
                            // old values. When lineData is null, the chart stays empty.
                            line_chart_measurements_info.apply {
                                clear()
                                data?.clearValues()
                                xAxis.setValueFormatter(null)
                                notifyDataSetChanged()
                                clear()
                                invalidate()
                                measurementsData?.lineData?.let {
                                    setLineData(it)
                                }
                            }
                        }
                    }
                }
            }

            else -> {
                // position - 1 skips the header; for example, position 1 binds data[0]. When data
                // is null, the row is left unbound.
                measurementsData?.data?.let {
                    (holder as MeasurementInfoViewHolder).binMeasurement(it[position - 1], unit, inchesUnit)
                }
            }
        }
    }
}
