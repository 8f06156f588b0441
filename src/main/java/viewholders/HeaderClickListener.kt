/*
 * Forwards a click to the holder's delegate by kind; any kind other than 0 or 1 goes to
 * onSettingsClick.
 */
package viewholders

import android.view.View

/** A chat list header icon: 0 the left (QR) icon, 1 the wallet, 2 the right (settings) icon. */
class HeaderClickListener(private val holder: SearchTabsViewHolder, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) = when (kind) {
        0 -> holder.delegate.onQrClick()
        1 -> holder.delegate.onWalletClick()
        else -> holder.delegate.onSettingsClick()
    }
}
