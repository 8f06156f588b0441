/*
 * Holds one notification row with its message and read indicator.
 */
package app.notificationhistory

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class NotificationViewHolder(userOptionsForm: View) : RecyclerView.ViewHolder(userOptionsForm)
