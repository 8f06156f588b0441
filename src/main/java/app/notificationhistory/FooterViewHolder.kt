/*
 * Holds the footer row with the show-more button and its description.
 */
package app.notificationhistory

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class FooterViewHolder(userOptionsForm: View) : RecyclerView.ViewHolder(userOptionsForm)
