/*
 * Load-state listener for the categories screen's paging adapter that shows a non-cancelable error
 * dialog when the append, prepend or refresh load has failed. The dialog's extra button retries
 * through CategoriesRetryListener, and its close action goes back through CategoriesBackListener.
 */
package app.shop.navigation

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import app.adapters.multi.ResultScreenFragment
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen
import com.zalnerix.common.entities.uimodel.commons.ResultData
import com.zalnerix.common.entities.uimodel.commons.TypeResultScreen
import com.zalnerix.shop.ui.fragments.CategoriesShopFragment

class CategoriesLoadErrorHandler(private val fragment: CategoriesShopFragment) :
    (CombinedLoadStates) -> Unit {
    override fun invoke(p1: CombinedLoadStates) {
        when {
            // One failing part is enough. A state without errors falls through the when and does
            // nothing, while each error state passed in shows a new dialog under the same tag.
            p1.append is LoadState.Error || p1.prepend is LoadState.Error || p1.refresh is LoadState.Error -> {
                ResultData(
                    title = fragment.getString(R.string.txt_ops),
                    message = fragment.getString(R.string.txt_something_didnt_go_well),
                    textButtonExtra = fragment.getString(R.string.btn_txt_try_again),
                    isCancelable = false,
                    typeScreen = TypeResultScreen.DOUBLE_TEXT,
                    levelScreen = LevelResultScreen.ERROR,
                    description = fragment.getString(R.string.txt_msg_modal_error_try_again),
                ).also { resultData ->
                    resultData.listener1 = CategoriesRetryListener(fragment)
                    resultData.closeAction = CategoriesBackListener(fragment)
                    ResultScreenFragment.newInstance(resultData)
                        .show(fragment.parentFragmentManager, "TRY_AGAIN_DIALOG")
                }
            }
        }
    }
}
