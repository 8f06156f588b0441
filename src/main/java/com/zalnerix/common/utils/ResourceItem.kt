/*
 * Lets lists show and sort items by a string resource id rather than by fixed text.
 */
package com.zalnerix.common.utils

/** An item shown by the text of a string resource (StringResourceComparator sorts by that text). */
interface ResourceItem {
    val textRes: Int
}
