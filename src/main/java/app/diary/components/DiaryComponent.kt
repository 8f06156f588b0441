package app.diary.components

import android.view.View
import com.zalnerix.common.entities.uimodel.diary.DiaryComponentEnum

/**
 * Implementations share one view-binding contract, and getComponentType() identifies which kind each
 * is.
 */
interface DiaryComponent {
    fun getComponentType(): DiaryComponentEnum

    fun bindView(view: View)
    fun release()

}
