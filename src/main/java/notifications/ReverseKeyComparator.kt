/*
 * Sorts strings in descending natural order by swapping the compareValues arguments.
 */
package notifications

class ReverseKeyComparator : Comparator<String> {
    override fun compare(o1: String, o2: String) = compareValues(o2, o1)
}
