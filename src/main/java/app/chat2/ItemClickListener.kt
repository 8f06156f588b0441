/*
 * Built per row; the adapter's lists are read at click time.
 */
package app.chat2

import android.view.View

/** A chat list row (after the header) tapped: kind 1 a conversation, 0 a professional category. */
internal class ItemClickListener(
    private val adapter: ConversationListAdapter,
    private val position: Int,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) = if (kind == 1) {
        // Row 1 is item 0 of conversationsActive or professionalCategories, by kind.
        adapter.listener.onConversationClick(adapter.conversationsActive[position - 1])
    } else {
        adapter.listener.onCategoryClick(adapter.professionalCategories[position - 1])
    }
}
