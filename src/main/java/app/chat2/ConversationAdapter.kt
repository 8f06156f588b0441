/*
 * Shows a chat conversation in a RecyclerView. Messages are sorted once by their order value, and
 * the current user's messages use one holder type while all other authors use another. Each bind
 * fills in either text or a file attachment, an optional avatar and a date label, and the date is
 * dropped for quick follow-ups from the same author. Binding a fixed position triggers a one-time
 * page request through the listener, using the nextPage and token fields, which the caller is
 * expected to refresh after loading.
 */
package app.chat2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.ShopProductBinding
import app.clicks.ClickHandler
import app.messaging.MessageDateFormatter
import app.timezone.TimeZoneItemBinding
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.Glide
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.api.TimeZoneData
import com.zalnerix.common.entities.uimodel.chat.Conversation
import com.zalnerix.common.entities.uimodel.chat.Message
import com.zalnerix.common.utils.DateUtils
import java.util.Comparator
import java.util.NoSuchElementException
import java.util.concurrent.atomic.AtomicInteger
import viewholders.TimeZoneListViewHolder
import viewholders.TimeZoneSelectorViewHolder

/**
 * userInfo.first is matched against each message's author id to choose the holder type, and
 * userInfo.second is the avatar loaded on current-user rows.
 */
class ConversationAdapter(
    conversation: Conversation,
    private val listener: LoadMoreListener,
    private val userInfo: Pair<String, String>,
    private var timeZone: TimeZoneData
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Extends FileClickListener, so the single listener handed to the holders serves both paging
     * and attachment clicks.
     */
    interface LoadMoreListener: FileClickListener {
        fun onLoadMore(page: Int, token: String)
    }

    interface FileClickListener{
        fun onFileClick(url: String)
    }

    /**
     * Both start from the conversation and are read each time the trigger position binds; while
     * either is null, no page is requested.
     */
    var nextPage: Int? = conversation.nextPage
    var token: String? = conversation.token
    /**
     * Sorted once in init; the date and avatar checks compare neighbouring positions, so they
     * depend on this order.
     */
    val messages = arrayListOf<Message>()

    /**
     * Holds the last page passed to onLoadMore; the initial -1 lets the first real page through.
     */
    private val lastRequestedPage = AtomicInteger(-1)

    init {
        messages.addAll(
            conversation.messages.sortedWith(MessageOrderComparator())
        )
    }

    override fun getItemCount(): Int = messages.size

    override fun getItemViewType(position: Int): Int {
        // 1 selects the current user's layout in onCreateViewHolder, 0 every other author.
        return if(messages[position].idAuthor == this.userInfo.first) 1 else 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(holder is TimeZoneSelectorViewHolder){
            val message = messages[position]
            val showDate = shouldShowDate(position)
            // True at the end of the list or when the next message has another author, so in a run
            // of three messages by one author only the third shows the avatar.
            val shouldShowAvatar = (position + 1 >= messages.size ||
                    ((messages[position].idAuthor) != (messages[position + 1].idAuthor)))
            val userAvatar = userInfo.second
            // Text rows clear the icon and click listener, which a recycled attachment row may
            // have left behind.
            if(message.media.isEmpty()){
                holder.binding.beforeDiscountText.visibility = View.GONE
                holder.binding.titleText.text = message.message
                holder.binding.titleText.setCompoundDrawables(null, null, null, null)
                holder.binding.beforeDiscountText.setOnClickListener(null)
            }else{
                holder.binding.titleText.setCompoundDrawables(
                    ContextCompat.getDrawable(
                        holder.binding.titleText.context, R.drawable.ic_search_file
                    ), null, null, null
                )
                holder.binding.titleText.text = try {
                    message.media.first().fileName
                } catch (e: NoSuchElementException){
                    ""
                }
                holder.binding.beforeDiscountText.visibility = View.VISIBLE
                holder.binding.beforeDiscountText.setOnClickListener(
                    ClickHandler(holder,message)
                )
            }
            val userAvatarView = holder.binding.productImage
            // INVISIBLE rather than GONE keeps the avatar's space reserved on rows without it.
            userAvatarView.visibility = if (shouldShowAvatar && userAvatar != null) {
                Glide.with(userAvatarView).load(userAvatar)
                    .thumbnail(Glide.with(userAvatarView).load(null as String?))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(userAvatarView)
                View.VISIBLE
            } else {
                View.INVISIBLE
            }

            val dateView = holder.binding.priceText
            dateView.text = if (showDate) {
                // Formats with a day pattern, a localized template and the IANA id of the holder's
                // time zone.
                MessageDateFormatter.formatMessageDate(
                    message.date, "yyyy-MM-dd",
                    holder.itemView.context.getString(R.string.txt_date_with_text),
                    holder.timeZone.getTimeZoneByIana().id
                )
            } else {
                ""
            }
            dateView.visibility = if(showDate) View.VISIBLE else View.GONE
        }

        if(holder is TimeZoneListViewHolder){
            val message = messages[position]
            val showDate = shouldShowDate(position)
            // Same text-or-attachment handling as above, for other authors' rows, which have no
            // avatar.
            if(message.media.isEmpty()){
                holder.binding.openFileButton.visibility = View.GONE
                holder.binding.messageText.text = message.message
                holder.binding.messageText.setCompoundDrawables(null, null, null, null)
                holder.binding.openFileButton.setOnClickListener(null)
            }else{
                holder.binding.messageText.setCompoundDrawables(
                    ContextCompat.getDrawable(
                        holder.binding.messageText.context, R.drawable.ic_search_file
                    ), null, null, null
                )
                holder.binding.messageText.text = try {
                    message.media.first().fileName
                } catch (e: NoSuchElementException){
                    ""
                }
                holder.binding.openFileButton.visibility = View.VISIBLE
                holder.binding.openFileButton.setOnClickListener(
                    ClickHandler(holder,message)
                )
            }
            val dateView = holder.binding.dateText
            dateView.text = if (showDate) {
                MessageDateFormatter.formatMessageDate(
                    message.date, "yyyy-MM-dd",
                    holder.itemView.context.getString(R.string.txt_date_with_text),
                    holder.timeZone.getTimeZoneByIana().id
                )
            } else {
                ""
            }
            dateView.visibility = if(showDate) View.VISIBLE else View.GONE
        }

        // Binding this position asks for the next page, once per page
        if(position == 15){
            if( (nextPage == null || token == null) ) {
                return
            }
            // Example: with nextPage 2 and nothing requested yet, -1 differs, so onLoadMore(2,
            // token) runs and 2 is stored. Rebinding position 15 while nextPage is still 2 returns
            // here. Once the caller sets nextPage to 3, the next bind requests page 3.
            val pageAlreadyRequested = lastRequestedPage.get()
            if (nextPage!=null && nextPage == pageAlreadyRequested) {
                return
            }
            lastRequestedPage.set(nextPage!!)
            listener.onLoadMore(nextPage!!, token!!)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Follows getItemViewType: 1 inflates the input-message layout into a
        // TimeZoneSelectorViewHolder, and anything else the output-message layout into a
        // TimeZoneListViewHolder.
        return if(viewType == 1){
            TimeZoneSelectorViewHolder(
                ShopProductBinding.bind(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.item_input_message, parent,
                        false
                    )
                ),
                timeZone = timeZone,
                listener = listener,
            )
        }else{
            TimeZoneListViewHolder(
                TimeZoneItemBinding.bind(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.item_output_message, parent, false
                    )
                ),
                timeZone = timeZone,
                listener = listener
            )
        }
    }

    // A date is hidden only when the same author wrote again within ten minutes
    private fun shouldShowDate(position: Int): Boolean {
        // The first message has no predecessor to compare against, so it always shows its date.
        if(position == 0) return true
        if(messages[position].idAuthor == messages[position - 1].idAuthor) {
            // The gap is whole minutes, truncated toward zero. Example: 10:00:00 then 10:09:59 is
            // 599000 ms, 9 minutes, so the date is hidden; 10:10:00 gives 10 and the date is
            // shown. A negative gap also hides it.
            val date1 = DateUtils.parseDateTime(messages[position].date, "yyyy-MM-dd'T'HH:mm:ss")
            val date2 = DateUtils.parseDateTime(messages[position -1].date, "yyyy-MM-dd'T'HH:mm:ss")

            val different = (date1.time - date2.time)
            val min = different/1000/60
            if (min < 10) return false
        } else if (messages[position].idAuthor == messages[position - 1].idAuthor) {
            return false
        }
        return true
    }

    class MessageOrderComparator : Comparator<Message> {
        /**
         * Sorts by ascending order, with compareValues placing null first; sortedWith is stable,
         * so equal orders keep their incoming sequence.
         */
        override fun compare(o1: Message, o2: Message) = compareValues(o1.order, o2.order)
    }
}
