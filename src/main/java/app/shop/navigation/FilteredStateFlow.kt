/*
 * Wraps a flow of paging load states and passes on only those whose refresh state is NotLoading,
 * dropping loading and error states. Collection is delegated to the source, and the inner
 * collector checks each value before forwarding it.
 */
package app.shop.navigation

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilteredStateFlow(private val source: Flow<CombinedLoadStates>) :
    Flow<CombinedLoadStates> {
    override suspend fun collect(p1: FlowCollector<CombinedLoadStates>) =
        source.collect(FilteredStateCollector(p1))

    class FilteredStateCollector(private val collector: FlowCollector<CombinedLoadStates>) :
        FlowCollector<CombinedLoadStates> {
        override suspend fun emit(p1: CombinedLoadStates) {
            when {
                p1.refresh is LoadState.NotLoading -> {
                    collector.emit(p1)
                }
            }
        }
    }
}
