/*
 * Holds the date separator row of the notification history list.
 */
package app.notificationhistory

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class DateViewHolder(userOptionsForm: View) : RecyclerView.ViewHolder(userOptionsForm)
