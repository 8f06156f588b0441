/*
 * Holds one method, so any runner can take part by implementing stop().
 */
package sync.fit

/** What runs the Fit sync, told when it is over. */
interface Stoppable {
    fun stop()
}
