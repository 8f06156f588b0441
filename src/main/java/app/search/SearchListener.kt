/*
 * Implementers must handle both callbacks; neither has a default body.
 */
package app.search

/** The professionals' list header (ToolbarViewHolder): its back arrow and each change of its search text. */
interface SearchListener {
    fun onClicked()
    fun onQueryChanged(query: String)
}
