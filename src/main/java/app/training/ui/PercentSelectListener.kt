/*
 * Receives the non-zero percent that PercentLoadDialog reports when save is pressed.
 */
package app.training.ui

interface PercentSelectListener {
	fun onPercentSelected(percent: Int)
}
