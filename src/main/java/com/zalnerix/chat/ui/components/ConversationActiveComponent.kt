/*
 * A vertical LinearLayout of three TextViews built in code. setData fills them from one
 * ConversationActive, bolds the name when isNewMessage is set, and converts the date from UTC to
 * the given zone.
 */
package com.zalnerix.chat.ui.components

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.zalnerix.common.entities.api.TimeZoneData
import com.zalnerix.common.entities.uimodel.chat.ConversationActive
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/** A chat list row of the inbox: the other person's name, the last message and its time in the user's zone. */
class ConversationActiveComponent(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private val name = TextView(context)
    private val lastMessage = TextView(context)
    private val date = TextView(context)

    init {
        orientation = VERTICAL
        setPadding(32, 24, 32, 24)
        addView(name)
        addView(lastMessage)
        addView(date)
    }

    /** The server's UTC date (2024-01-31T09:15:00) is shown in the zone of timeZoneData; an unreadable one is left out. */
    fun setData(itemData: ConversationActive, timeZoneData: TimeZoneData) {
        name.text = itemData.name
        // The typeface is set in both cases, so a recycled row loses its bold once read.
        name.setTypeface(null, if (itemData.isNewMessage) Typeface.BOLD else Typeface.NORMAL)
        lastMessage.text = itemData.lastMessage
        // A null date sets null text, so a reused row never keeps an earlier row's date.
        date.text = itemData.date?.let {
            runCatching {
                val utc = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault()).apply {
                    timeZone = TimeZone.getTimeZone("UTC")
                }.parse(it)!!
                SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault()).apply {
                    // For example, 09:15 UTC in America/Lima, which is UTC−5, shows as 31/01/2024
                    // 04:15.
                    timeZone = timeZoneData.getTimeZoneByIana()
                }.format(utc)
            }.getOrNull()
        }
    }
}
