/*
 * Holds a user's weighing history and turns one measured quantity of it into line chart data.
 * Loading and deleting run through coroutine helper classes launched in viewModelScope with this
 * instance. changeType reads weightUnits, charts the last four entries for the chosen type and
 * posts the type with its chart on weightDetailsLiveData. It signals emptyLiveData instead when
 * weightUnits holds nothing.
 */
package app.healthtest.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository2.LoginRepository
import app.repository2.SettingsRepository
import app.tasks.SingleLiveEvent
import chart.LineChartData
import chart.LineChartEntry
import com.github.mikephil.charting.data.Entry
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.api.healthtest.WeightUnitData
import com.zalnerix.common.entities.uimodel.health.weight.WeightDataDetailsType
import com.zalnerix.common.utils.DateUtils
import healthtest.HealthTestRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject

class WeightHistoryViewModel(
  val loginRepository: LoginRepository,
  val settingsRepository: SettingsRepository,
  val healthTestRepository: HealthTestRepository
) : ViewModel() {
  /**
   * The type travels with its chart, so observers know which quantity is shown.
   */
  val weightDetailsLiveData = SingleLiveEvent<Pair<WeightDataDetailsType, LineChartData>>()
  val loadingLiveData = SingleLiveEvent<Boolean>()
  val emptyLiveData = SingleLiveEvent<Boolean>()

  /**
   * Starts empty, and changeType reads only this list.
   */
  var weightUnits = arrayListOf<WeightUnitData>()

  /** Loads the history and shows the type at typeIndex (null: the weight). */
  fun requestWeighingHistory(typeIndex: Int?, context: Context) {
    viewModelScope.launch { RequestWeighingHistoryCoroutine(this@WeightHistoryViewModel, typeIndex, context).invoke() }
  }

  /** Deletes the weighing registryId; loadingLiveData then tells whether it went. */
  fun removeWeighingHistoryRegistry(registryId: Int) {
    viewModelScope.launch { RemoveWeighingHistoryRegistryCoroutine(this@WeightHistoryViewModel, registryId).invoke() }
  }

  /**
   * Maps each type to the matching WeightUnitData field as a Float. PROTEIN has no field of its
   * own and is parsed from the scaleJSON text under the key "protein".
   */
  private fun getWeightValue(
    type: WeightDataDetailsType,
    data: WeightUnitData
  ): Float {
    return when (type) {
      WeightDataDetailsType.WEIGHT -> data.weight.toFloat()
      WeightDataDetailsType.MUSCLE_MASS -> data.massMuscle.toFloat()
      WeightDataDetailsType.BODY_FAT -> data.massFat.toFloat()
      WeightDataDetailsType.PORCENTAGE_WATER -> data.water.toFloat()
      WeightDataDetailsType.BASAL_METABOLISM -> data.tmd.toFloat()
      WeightDataDetailsType.VISCERAL_FAT -> data.adiposity.toFloat()
      WeightDataDetailsType.BONE_MASS -> data.massBone.toFloat()
      WeightDataDetailsType.IMC -> data.imc.toFloat()
      WeightDataDetailsType.PROTEIN -> {
        try {
          JSONObject(data.scaleJSON).getDouble("protein").toFloat()
        } catch (e: JSONException) {
          // A missing key or malformed JSON yields 0f, which changeType then drops as no reading.
          0f
        }

      }
    }
  }

  fun changeType(
    type: WeightDataDetailsType,
    context: Context
  ) {
    if (weightUnits.isEmpty()) {
      emptyLiveData.value = true
    } else {
      viewModelScope.launch {
        // The chart is built on the main dispatcher, the same thread that then sets
        // weightDetailsLiveData.value.
        val lineData = withContext(Dispatchers.Main) {
          // takeLast runs before sorting, so the last four list entries in stored order are picked
          // first and then ordered by dateScaleUTC. With six stored entries, entries 3 to 6 are
          // charted oldest to newest. These are the latest by date only if the list was already
          // date-ordered.
          val mList = weightUnits.takeLast(4)
            .sortedWith(Comparator { o1, o2 -> compareValues(o1.dateScaleUTC, o2.dateScaleUTC) })

          // One label per kept weighing, including those whose value is skipped below, so x index
          // i always matches label i.
          val lineYNames = arrayListOf<String>()
          mList.forEach { pData ->
            lineYNames.add(
              DateUtils.formatDate(pData.dateScale, context)
            )
          }
          val lsEntries: ArrayList<Entry> = arrayListOf()
          for (index in mList.indices) {
            try {
              val value = getWeightValue(type, mList[index])
              // Zero counts as no reading: the point is left out but its index and label stay,
              // leaving a gap. Values 70, 0, 71 give entries at x 0 and 2.
              if (value != 0f) {
                val mEntry = Entry(index.toFloat(), value)
                lsEntries.add(mEntry)
              }
            } catch (e: Exception) {
              // A failure reading one value skips only that point.
              e.printStackTrace()
            }
          }

          // Weight and muscle mass take the kilogram label from regional settings, with null
          // becoming "". Fat and water use %, and basal metabolism uses Kcal. Every other type is
          // charted with no unit.
          val unit = when (type) {
            WeightDataDetailsType.WEIGHT, WeightDataDetailsType.MUSCLE_MASS -> settingsRepository.getRegionalConfiguration().kilogramsText.orEmpty()
            WeightDataDetailsType.BODY_FAT, WeightDataDetailsType.PORCENTAGE_WATER -> "%"
            WeightDataDetailsType.BASAL_METABOLISM -> "Kcal"
            else -> ""
          }

          val lineEntries = arrayListOf(
            LineChartEntry(
              color = R.color.color_line_chart_default,
              entries = lsEntries,
              unit = unit
            )
          )
          LineChartData(
            xVals = lineYNames,
            data = lineEntries,
            colorText = R.color.text_color_chart,
            font = R.font.roboto_bold
          )
        }
        weightDetailsLiveData.value = Pair(type, lineData)
      }
    }
  }
}
