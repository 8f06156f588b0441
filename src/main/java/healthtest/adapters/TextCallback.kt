/*
 * A callback interface that receives a selected text value as a string.
 */
package healthtest.adapters

interface TextCallback {
    fun onTextSelected(text: String)
}
