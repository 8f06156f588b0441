/*
 * Orders items by the text of their string resources; every element must be a ResourceItem, or the
 * cast throws.
 */
package app.tasks

import android.content.Context
import com.zalnerix.common.utils.ResourceItem

class StringResourceComparator<T>(private val context: Context) : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        val stringO1: String = context.getString((o1 as ResourceItem).textRes)
        val stringO2: String = context.getString((o2 as ResourceItem).textRes)
        return stringO1.compareTo(stringO2)
    }
}
