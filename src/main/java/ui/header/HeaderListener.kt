/*
 * Callbacks a header raises for its retry and back actions.
 */
package ui.header

interface HeaderListener {
    fun onRetry()

    fun onBack()
}
