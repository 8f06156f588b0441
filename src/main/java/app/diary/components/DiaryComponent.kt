package app.diary.components

import android.view.View
import com.zalnerix.common.entities.uimodel.diary.DiaryComponentEnum

/**
 * Implementations share one view-binding contract, and componentType identifies which kind each
 * is.
 */
interface DiaryComponent {
    val componentType: DiaryComponentEnum

    fun bindView(view: View)
    fun release()

}
