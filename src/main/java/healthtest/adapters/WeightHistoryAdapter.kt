/*
 * Lists weighing history in a RecyclerView, with a header at position 0 holding a title, measure
 * tabs and a line chart, and one row per WeightUnitData after it. onCreateViewHolder builds the
 * tabs while the list is non-empty and stores the chosen tab in selectedTabPosition before passing
 * it to headerTestData.listener. Calling code can change selectedType or chartData through the
 * public fields; onBindViewHolder resets and refills the chart on each header bind and formats
 * each row's value by selectedType, showing a delete button only for some weighing types.
 */
package healthtest.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.clicks.ClickHandler
import chart.LineChartData
import com.google.android.material.tabs.TabLayout
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings
import com.zalnerix.common.entities.api.healthtest.WeightUnitData
import com.zalnerix.common.entities.uimodel.health.weight.WeightDataDetailsType
import com.zalnerix.common.utils.DateUtils
import com.zalnerix.commonfunctions.ui.HeaderAssistant
import com.zalnerix.healthtest.graphs.LineChartExt
import org.json.JSONException
import org.json.JSONObject
import ui.header.TabHeaderTestData
import formatting.DecimalFormatter

internal class WeightHistoryAdapter(
    @JvmField val weightList: ArrayList<WeightUnitData>,
    @JvmField var selectedType: WeightDataDetailsType = WeightDataDetailsType.WEIGHT,
    private var headerTestData: TabHeaderTestData<Int>,
    @JvmField var chartData: LineChartData? = null,
    private val listener: MeasureActionListener,
    private val regionalConfiguration: RegionalConfigurationDataSettings,
    @JvmField var selectedTabPosition: Int = 0
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Header plus one row per weighing; an empty list gives a count of 1.
     */
    override fun getItemCount(): Int = weightList.size + 1

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is WeightHeaderViewHolder -> {
                holder.apply {
                    // Takes only title and isEmpty, skipping the second component; the chart data
                    // comes from the adapter's chartData field, not from headerTestData.
                    val (title, _, isEmpty) = headerTestData
                    val titleText: TextView = itemView.findViewById(R.id.tv_title_health_test)
                    titleText.text = title
                    val headerAssistant: HeaderAssistant =
                        itemView.findViewById(R.id.header_assistant)
                    // Left and right actions share headerTestData and differ only in the number
                    // given to HeaderTestClickListener.
                    headerAssistant.setOnClickLeftListener(HeaderTestClickListener(headerTestData, 4))
                    headerAssistant.setOnClickRightListener(HeaderTestClickListener(headerTestData, 5))
                    // With no data, and none arrived since the header was built, the chart is
                    // hidden and the no-data text shown. The return leaves onBindViewHolder, so
                    // no chart work is done.
                    if (isEmpty && chartData == null) {
                        itemView.findViewById<View>(R.id.line_chart_weight_info).visibility =
                            View.GONE
                        itemView.findViewById<View>(R.id.tv_not_data_test).visibility =
                            View.VISIBLE
                        return
                    }
                    // Visibilities are set back because a recycled header may have been left in
                    // the no-data state.
                    itemView.findViewById<View>(R.id.line_chart_weight_info).visibility =
                        View.VISIBLE
                    itemView.findViewById<View>(R.id.tv_not_data_test).visibility =
                        View.GONE
                    val lineChart: LineChartExt =
                        itemView.findViewById(R.id.line_chart_weight_info)
                    // The chart is cleared, its values dropped, the x-axis formatter removed and
                    // the view refreshed before new data is set, so nothing from an earlier
                    // selection stays drawn.
                    lineChart.clear()
                    lineChart.data?.clearValues()
                    lineChart.xAxis.setValueFormatter(null)
                    lineChart.notifyDataSetChanged()
                    lineChart.clear()
                    lineChart.invalidate()
                    // If the header is not empty but chartData is null, the chart stays visible
                    // and empty after the reset.
                    chartData?.let {
                        lineChart.setLineData(it)
                    }
                }
            }
            else -> {
                (holder as WeightInfoViewHolder).apply {

                    // Position n shows weightList[n - 1]; the header takes position 0.
                    val data: WeightUnitData = weightList[position - 1]

                    // selectedType is read at bind time, so rows show a newly chosen measure only
                    // once they are rebound.
                    val type = selectedType
                    val listener = listener
                    val regionalConfiguration = regionalConfiguration

                    val date: TextView =
                        itemView.findViewById(R.id.tv_info_weiging_history_date)
                    val dateUtils = DateUtils
                    val dateScaleUTC: String? = data.dateScaleUTC
                    // A null dateScaleUTC goes to formatDate as an empty string, while
                    // formatDateTime below gets the nullable value unchanged with the pattern
                    // "%s:%s".
                    date.text = dateUtils.formatDate(dateScaleUTC.orEmpty(), itemView.context, R.string.txt_format_date)
                    val hour: TextView =
                        itemView.findViewById(R.id.tv_info_weiging_history_hour)
                    val dateT: String? = dateUtils.formatDateTime(data.dateScaleUTC, "%s:%s", null)
                    hour.text = dateT

                    val valueT: TextView =
                        itemView.findViewById(R.id.tv_info_weiging_history_value)
                    // The when is an expression with no else, so a new WeightDataDetailsType
                    // constant fails to compile until it gets a branch here; most measures go to
                    // DecimalFormatter.round with one decimal.
                    val value = when (type) {
                        WeightDataDetailsType.WEIGHT -> {
                            val valueWeight =
                                DecimalFormatter.format(DecimalFormatter.round(data.weight, 1))
                            String.format(
                                "%s %s",
                                valueWeight,
                                regionalConfiguration.kilogramsText
                            )
                        }
                        // Body fat and water use the same percentage string resource, taking the
                        // formatted value as its argument.
                        WeightDataDetailsType.BODY_FAT -> itemView.context.getString(
                            R.string.txt_percentage_label_android,
                            DecimalFormatter.format(DecimalFormatter.round(data.massFat, 1))
                        )
                        WeightDataDetailsType.MUSCLE_MASS -> {
                            val valueFat =
                                DecimalFormatter.format(DecimalFormatter.round(data.massMuscle, 1))
                            String.format("%s %s", valueFat, regionalConfiguration.kilogramsText)
                        }
                        // Visceral fat is rounded with zero decimals and, like bone mass and IMC,
                        // shown with no unit.
                        WeightDataDetailsType.VISCERAL_FAT ->
                            DecimalFormatter.format(DecimalFormatter.round(data.adiposity, 0))
                        WeightDataDetailsType.BONE_MASS ->
                            DecimalFormatter.format(DecimalFormatter.round(data.massBone, 1))
                        WeightDataDetailsType.PORCENTAGE_WATER -> itemView.context.getString(
                            R.string.txt_percentage_label_android,
                            DecimalFormatter.format(DecimalFormatter.round(data.water, 1))
                        )
                        // Basal metabolism appends the literal Kcal rather than a regional unit
                        // text.
                        WeightDataDetailsType.BASAL_METABOLISM -> {
                            val tmd =
                                DecimalFormatter.format(DecimalFormatter.round(data.tmd, 1))
                            String.format("%s %s", tmd, "Kcal")
                        }
                        WeightDataDetailsType.IMC ->
                            DecimalFormatter.format(DecimalFormatter.round(data.imc, 1))
                        // Protein is read from the protein key of scaleJSON; a missing key, a
                        // non-number or malformed JSON throws JSONException, which is swallowed,
                        // so the row shows 0.
                        WeightDataDetailsType.PROTEIN -> {
                            var value = 0F
                            try {
                                val json = JSONObject(data.scaleJSON)
                                value = json.getDouble("protein").toFloat()
                            } catch (_: JSONException) { }
                            DecimalFormatter.format(DecimalFormatter.round(value.toDouble(), 1))
                        }
                    }
                    valueT.text = value

                    val deleteButton: ImageView =
                        itemView.findViewById(R.id.btn_delete_info)
                    // Only weighing types 5 and 7 get a delete button; its ClickHandler receives
                    // the adapter's listener and this row's data.
                    if (data.weighingType == 5 ||
                        data.weighingType == 7
                    ) {
                        deleteButton.visibility = View.VISIBLE
                        deleteButton.setOnClickListener(
                            ClickHandler(
                                listener,
                                data
                            )
                        )
                    } else {
                        // Hidden explicitly because a recycled row may have shown the button for
                        // an earlier item.
                        deleteButton.visibility = View.GONE
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        // 0 is what getItemViewType returns for position 0.
        if (viewType == 0) {
            val view = LayoutInflater.from(parent.context).inflate(
                R.layout.content_weiging_history,
                parent,
                false
            )
            // Tabs are built only if the list has entries when the header is created; a header
            // created while it is empty gets no tabs, and binding never adds them.
            if (weightList.isNotEmpty()) {
                val tabLayout: TabLayout = view.findViewById(R.id.tab_layout_tabs_fragment)
                // One tab per WeightDataDetailsType in declaration order, so a tab's position
                // equals its type's ordinal.
                for (type in WeightDataDetailsType.values()) {
                    val newTab = tabLayout.newTab()
                    newTab.text = view.context.getString(type.resourceText)
                    tabLayout.addTab(newTab)
                }
                val listener = object : TabLayout.OnTabSelectedListener {
                    override fun onTabSelected(tab: TabLayout.Tab?) {
                        tab?.let {
                            // selectedTabPosition is updated before the header listener is called,
                            // so it already holds the new position when onSelected runs.
                            selectedTabPosition = it.position
                            headerTestData.listener.onSelected(it.position)
                        }
                    }

                    override fun onTabUnselected(tab: TabLayout.Tab?) {
                    }

                    override fun onTabReselected(tab: TabLayout.Tab?) {
                    }
                }
                // Attached after the tabs are added, so TabLayout's automatic selection of the
                // first added tab does not reach this listener.
                tabLayout.addOnTabSelectedListener(listener)
            }
            holder = WeightHeaderViewHolder(view = view)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(
                R.layout.item_info_weiging_history,
                parent,
                false
            )
            // Every non-header type gets the row layout inside a WeightInfoViewHolder.
            holder = WeightInfoViewHolder(view = view)
        }
        return holder
    }

    /**
     * Position 0 is the header with type 0; every other position is a row of type 1.
     */
    override fun getItemViewType(position: Int): Int =
        if (position == 0) 0
        else 1
}
