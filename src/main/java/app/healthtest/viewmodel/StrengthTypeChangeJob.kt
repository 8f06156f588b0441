/*
 * Republishes strength state for a muscle group the user picks, reusing the grouped map that
 * StrengthDataRequestJob filled. The supplied items are sorted newest first for the list and
 * passed in that same order to StrengthChartDataBuilder, which keeps the four newest. Nothing is
 * fetched here, so keys are only non-empty once the map has been populated.
 */
package app.healthtest.viewmodel

import android.content.Context
import com.zalnerix.common.entities.api.healthtest.strengthtest.StrengthTestDataItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

class StrengthTypeChangeJob(
    private val muscleGroup: String,
    private val viewModel: StrengthTestViewModel,
    private val items: ArrayList<StrengthTestDataItem>,
    private val context: Context,
) {

    // Order by tests desc.
    internal class StrengthDateReverseSorter : Comparator<StrengthTestDataItem> {
        /**
         * Newest first; this ordering fills the list stored in data.
         */
        override fun compare(o1: StrengthTestDataItem, o2: StrengthTestDataItem): Int {
            return compareValues(o2.dateTest, o1.dateTest)
        }
    }

    // Order per last 4 tests.
    internal class StrengthDateReverseComparator : Comparator<StrengthTestDataItem> {
        /**
         * Same newest-first ordering; this one feeds the chart builder.
         */
        override fun compare(o1: StrengthTestDataItem, o2: StrengthTestDataItem): Int {
            return compareValues(o2.dateTest, o1.dateTest)
        }
    }

    suspend fun execute(scope: CoroutineScope) {

        // muscle group.
        val keys = viewModel.strengthTestsByCategory.keys.toList()

        // all tests sort by reverse.
        val orderedTests = ArrayList<StrengthTestDataItem>()
        // Order by tests desc.
        orderedTests.addAll(
            items.sortedWith(StrengthDateReverseSorter())
        )

        // Order per last 4 tests.
        val lastFourTests = items.sortedWith(StrengthDateReverseComparator())

        // Build chart data.
        val chart = withContext(scope.coroutineContext) {
            StrengthChartDataBuilder(
                items = lastFourTests,
                viewModel = viewModel,
                context = context
            ).build()
        }
        val completeData = StrengthTestCompleteData(
            type = muscleGroup,
            keys = keys,
            data = orderedTests,
            lineData = chart
        )
        // There is no try/catch here, so an exception from the chart build reaches the caller and
        // state keeps its previous value.
        viewModel.state.value = completeData
    }
}
