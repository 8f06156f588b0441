/*
 * Shows a poll feedback dialog for one poll, with a header chosen by poll type, five star views,
 * close, send and skip buttons, and a list of detail rows for date, time range, room and staff.
 * The caller sets pollData, and optionally timeZoneData, before the view is created; with no
 * pollData the dialog dismisses itself in onViewCreated. onViewCreated does all the wiring:
 * buttons go to PollActionClickListener with an index tag, and stars go to ClickDispatcher.
 * Lookups go through findCachedView, whose map is emptied in onDestroyView.
 */
package feedback.poll.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.api.TimeZoneData
import com.zalnerix.common.entities.api.polls.PollInfoDetail
import com.zalnerix.common.entities.api.polls.PollInfoDetailType
import com.zalnerix.common.entities.api.polls.ResultPollData
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import app.selection.callback.ClickDispatcher

class PollFaceDetailDialog : DialogFragment() {

    /**
     * Maps a view id to the view found in the current layout; onDestroyView empties it.
     */
    private val viewCache: MutableMap<Int, View> = mutableMapOf()
    var pollData: ResultPollData? = null
    /** The chosen star, 0 to 4 (set by ClickDispatcher kind 19); -1 while none is chosen. */
    @JvmField
    var selectedStarIndex = -1
    var timeZoneData: TimeZoneData? = null

    // Looks up a view of the current layout by id, caching it until the view is destroyed
    fun findCachedView(id: Int): View? {
        // Returns null before a view exists or when the id is absent. Nulls are not stored, so a
        // missed id is searched again on the next call.
        return viewCache[id] ?: (view?.findViewById<View>(id)?.also { viewCache[id] = it })
    }

    /**
     * Lazy, so the first access must come after the view exists, as in onViewCreated. Each cast
     * throws if a star id is missing from the layout.
     */
    val starViews: ArrayList<ImageView> by lazy {
        arrayListOf(
            findCachedView(R.id.iv_start_1) as ImageView,
            findCachedView(R.id.iv_start_2) as ImageView,
            findCachedView(R.id.iv_start_3) as ImageView,
            findCachedView(R.id.iv_start_4) as ImageView,
            findCachedView(R.id.iv_start_5) as ImageView
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Frameless dialog drawn with the app theme.
        setStyle(
            STYLE_NO_FRAME,
            R.style.Theme_MyApp
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.dialog_layout_poll_face_block_with_details,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Stops before any listener is set. The non-null local copy is what every button listener
        // receives.
        val pollLocalData = pollData ?: run {
            dismiss()
            return
        }

        view.findViewById<ImageView>(R.id.ivClose).setOnClickListener(
            PollActionClickListener(
                pollLocalData,
                this@PollFaceDetailDialog,
                INDEX_TAG_CLOSE_BUTTON
            )
        )

        // Only poll types 32 and 33 set header texts; any other value keeps the layout's own
        // header text.
        when (pollData?.pollDataItem?.typePoll) {
            32 -> {
                view.findViewById<TextView>(R.id.header_title_double_text).text =
                    getString(R.string.txt_comment_on)
                view.findViewById<TextView>(R.id.header_subtitle_double_text).text =
                    getString(R.string.txt_today_class)
            }
            33 -> {
                view.findViewById<TextView>(R.id.header_title_double_text).text =
                    getString(R.string.txt_comment_on)
                view.findViewById<TextView>(R.id.header_subtitle_double_text).text =
                    getString(R.string.txt_attention_received)
            }
        }

        (findCachedView(R.id.item_question) as TextView).text =
            getString(R.string.txt_feedback)

        starViews.forEach {
            // Each star gets its own ClickDispatcher bound to this dialog.
            it.setOnClickListener(ClickDispatcher(this@PollFaceDetailDialog))
        }
        (findCachedView(R.id.btn_send_poll) as Button).setOnClickListener(
            PollActionClickListener(
                pollLocalData,
                this@PollFaceDetailDialog,
                INDEX_TAG_SEND_BUTTON
            )
        )

        (findCachedView(R.id.btn_skip_poll) as AppCompatTextView).setOnClickListener(
            PollActionClickListener(
                pollLocalData,
                this@PollFaceDetailDialog,
                INDEX_TAG_SKIP_BUTTON
            )
        )

        // The class name is written only when present; otherwise the layout text stays.
        pollData?.pollDataItem?.infoDetail?.name?.let {
            (findCachedView(R.id.tv_class_name) as TextView).text = it
        }

        // Parses the start as a UTC timestamp in the form yyyy-MM-ddTHH:mm:ssZ and formats it as
        // hours and minutes in timeZoneData's zone, falling back to the device zone. For example,
        // T13:30:00Z in a zone five hours behind UTC gives 08:30. A string in any other form makes
        // parse throw.
        val sdfTimeStart = pollData?.pollDataItem?.infoDetail?.dateStart?.let {
            val finalDateStart =
                SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault()).apply {
                    timeZone = TimeZone.getTimeZone("UTC")
                }.parse(it)
            SimpleDateFormat("HH:mm", Locale.getDefault()).apply {
                timeZone = timeZoneData?.getTimeZoneByIana() ?: TimeZone.getDefault()
            }.format(finalDateStart)
        }

        // Same conversion for the end time, so both ends of the range use the same zone.
        val sdfTimeEnd = pollData?.pollDataItem?.infoDetail?.dateEnd?.let {
            val finalDateEnd =
                SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault()).apply {
                    timeZone = TimeZone.getTimeZone("UTC")
                }.parse(it)
            SimpleDateFormat("HH:mm", Locale.getDefault()).apply {
                timeZone = timeZoneData?.getTimeZoneByIana() ?: TimeZone.getDefault()
            }.format(finalDateEnd)
        }

        // The date comes from the start time and is shown in the local zone, so it can differ from
        // the UTC day. For example, T02:00:00Z five hours behind UTC shows the previous day.
        val sdfDate = pollData?.pollDataItem?.infoDetail?.dateStart?.let {
            val finalDateStart =
                SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault()).apply {
                    timeZone = TimeZone.getTimeZone("UTC")
                }.parse(it)
            SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).apply {
                timeZone = timeZoneData?.getTimeZoneByIana() ?: TimeZone.getDefault()
            }.format(finalDateStart)
        }

        // Four slots in a fixed order that sets the row order. A slot is null when its source
        // field is absent.
        val listPollDetail = arrayListOf(
            sdfDate?.let {
                PollInfoDetail(
                    info = it,
                    type = PollInfoDetailType.POLL_INFO_DATE
                )
            },
            pollData?.pollDataItem?.infoDetail?.dateStart?.let {
                PollInfoDetail(
                    info = "$sdfTimeStart - $sdfTimeEnd",
                    type = PollInfoDetailType.POLL_INFO_DURATION
                )
            },
            pollData?.pollDataItem?.infoDetail?.roomName?.let {
                PollInfoDetail(
                    info = it,
                    type = PollInfoDetailType.POLL_INFO_ROOM
                )
            },
            pollData?.pollDataItem?.infoDetail?.staff?.let {
                PollInfoDetail(
                    info = it,
                    type = PollInfoDetailType.POLL_INFO_TECHNICAL
                )
            },
        )

        // Separator height comes from a dimension resource, converted to whole pixels, with full
        // width.
        val lpSeparator = context?.resources?.getDimension(R.dimen.distance_item_booking_separator)
            ?.toInt()?.let {
                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    it
                )
            }
        (findCachedView(R.id.ly_poll_detail_content) as LinearLayout).removeAllViews()
        // Walks the slot indices rather than the values, so the position can decide whether a
        // separator follows.
        for (index in listPollDetail.indices) {
            // Null slots add neither a row nor a separator.
            listPollDetail[index]?.let {
                (findCachedView(R.id.ly_poll_detail_content) as LinearLayout).addView(
                    View.inflate(
                        context, R.layout.item_poll_detail_data, null
                    ).apply {
                        // Each row type supplies both its title string resource and its icon.
                        findViewById<TextView>(R.id.tv_poll_detail_data_title).text =
                            context.getString(it.type.resourceString)
                        findViewById<TextView>(R.id.tv_poll_detail_data_info).text = it.info
                        findViewById<ImageView>(R.id.iv_poll_detail_data_icon).setImageResource(
                            it.type.resourceImage
                        )
                    }
                )
                // The check uses the slot position, not the number of rows shown. A present row
                // gets a separator unless it is in the last slot.
                if (index != listPollDetail.size - 1) (findCachedView(R.id.ly_poll_detail_content) as LinearLayout).addView(
                    View.inflate(
                        context, R.layout.item_separator, null
                    ), lpSeparator
                )
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Emptied so that lookups after the view is recreated search the new layout, not views
        // held from the old one.
        viewCache.clear()
    }

    companion object {
        /**
         * Index tags passed to PollActionClickListener so each listener knows which button it
         * serves.
         */
        private const val INDEX_TAG_CLOSE_BUTTON = 0

        private const val INDEX_TAG_SEND_BUTTON = 1

        private const val INDEX_TAG_SKIP_BUTTON = 2
    }
}
