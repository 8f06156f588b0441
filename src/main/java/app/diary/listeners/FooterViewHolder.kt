/*
 * Holds the poll footer row and enables or disables its send button whenever a scroll-to-contact
 * callback reports a state.
 */
package app.diary.listeners

import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import app.diary.nav.ContactScrollListener
import com.proyecto.sportlifeperu.R

internal class FooterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), ContactScrollListener {

    override fun onScrollToContact(enabled: Boolean) {
        itemView.findViewById<Button>(R.id.btn_send_poll).isEnabled = enabled
    }
}
