/*
 * Fetches every strength test for the logged-in user, groups the tests by muscle group in the view
 * model's shared map, and publishes the first group along with its chart. The map is cleared and
 * refilled on each successful fetch, and StrengthTypeChangeJob later reads its keys when another
 * group is chosen. A Failure or Error result, an empty response, or an exception while building
 * sets state to null.
 */
package app.healthtest.viewmodel

import android.content.Context
import app.result.Result
import com.zalnerix.common.entities.api.healthtest.strengthtest.StrengthTestDataItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class StrengthDataRequestJob(
    private val viewModel: StrengthTestViewModel,
    private val context: Context,
) {
    suspend fun execute(scope: CoroutineScope) {
        val fetch = withContext(Dispatchers.IO) {
            StrengthDataFetchJob(viewModel).fetch()
        }
        when (fetch) {
            is Result.Success -> {
                // Clearing first stops tests from an earlier run from being added twice to the
                // same group.
                viewModel.strengthTestsByCategory.clear()

                // Each item is appended to its group's list, so a group keeps the response order
                // until it is sorted below.
                for (item in fetch.value) {
                    if (viewModel.strengthTestsByCategory.containsKey(item.muscleGroupName)) {
                        viewModel.strengthTestsByCategory[item.muscleGroupName]?.add(item)
                    } else {
                        viewModel.strengthTestsByCategory[item.muscleGroupName] = arrayListOf(item)
                    }
                }

                // With an empty response keys[0] throws, and the catch below turns that into a
                // null state.
                try {
                    val keys = viewModel.strengthTestsByCategory.keys.toList()
                    // The group shown first is whichever key the map yields first; its name
                    // becomes type and every key goes into keys.
                    val category = viewModel.strengthTestsByCategory[keys[0]]!!

                    // all tests sort by reverse.
                    val orderedTests = ArrayList<StrengthTestDataItem>()
                    // Order by tests desc.
                    orderedTests.addAll(
                        category.sortedWith(StrengthDateReverseComparatorB())
                    )

                    // Order per last 4 tests.
                    val lastFourTests = category.sortedWith(StrengthDateReverseComparatorA())
                    // Build chart data.
                    val chart = withContext(scope.coroutineContext) {
                        // The whole group is passed newest first, and the builder keeps four of
                        // them. Tests on days 1, 3, 2, 5 and 4 become 5, 4, 3, 2, 1, the builder
                        // keeps 5, 4, 3, 2 and charts them as 2, 3, 4, 5.
                        StrengthChartDataBuilder(
                            items = lastFourTests,
                            viewModel = viewModel,
                            context = context
                        ).build()
                    }

                    val completeData = StrengthTestCompleteData(
                        type = keys[0],
                        keys = keys,
                        data = orderedTests,
                        lineData = chart
                    )

                    viewModel.state.value = completeData
                } catch (e: Exception) {
                    // This catches any exception from grouping or from the chart build, not only
                    // the empty-list case.
                    viewModel.state.value = null
                }
            }

            is Result.Failure, is Result.Error -> viewModel.state.value = null
        }
    }

    internal class StrengthDataFetchJob(private val viewModel: StrengthTestViewModel) {
        suspend fun fetch(): Result<List<StrengthTestDataItem>> {
            return viewModel.healthTestRepository.getStrengthTest(viewModel.loginRepository.getUserId())
        }
    }

    /**
     * Newest first; this ordering feeds the chart.
     */
    internal class StrengthDateReverseComparatorA : Comparator<StrengthTestDataItem> {
        override fun compare(o1: StrengthTestDataItem, o2: StrengthTestDataItem): Int {
            return compareValues(o2.dateTest, o1.dateTest)
        }
    }

    /**
     * Same newest-first ordering as A; this one feeds the list stored in data.
     */
    internal class StrengthDateReverseComparatorB : Comparator<StrengthTestDataItem> {
        override fun compare(o1: StrengthTestDataItem, o2: StrengthTestDataItem): Int {
            return compareValues(o2.dateTest, o1.dateTest)
        }
    }
}
