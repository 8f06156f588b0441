/*
 * Function object that picks only the refresh part out of a combined paging load state.
 */
package app.shop.navigation

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState

object RefreshStateSelector : (CombinedLoadStates) -> LoadState {
    override fun invoke(p1: CombinedLoadStates) = p1.refresh
}
