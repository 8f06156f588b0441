/*
 * Pairs a poll with the callbacks its dialog invokes, and lists the detail rows of a rating poll,
 * each tied to a string and an icon resource.
 */
package com.zalnerix.common.entities.api.polls

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.proyecto.sportlifeperu.R

/** A poll as a dialog shows it, with what its close, skip and send buttons do. */
data class ResultPollData(
    val pollDataItem: PollDataItem,
    val onClickClose: OnClickClose,
    val onClickSkipPoll: OnSkipPollListener,
    val onClickSendCustomPoll: OnSendCustomPollListener
)

/**
 * Called with the poll's id when the dialog is closed.
 */
interface OnClickClose {
    fun onClick(idPoll: Int)
}

/**
 * Called with the poll's id when the member skips the poll.
 */
interface OnSkipPollListener {
    fun onClickSkipPoll(idPoll: Int)
}

/**
 * Called with the filled answers when the member sends the poll.
 */
interface OnSendCustomPollListener {
    fun onSendCustomPoll(paramsAnswer: ParamsAnswerPoll)
}

/** One detail row of a rating poll: its text and what it tells. */
data class PollInfoDetail(val info: String, val type: PollInfoDetailType)

/**
 * Each row kind carries a label string and an icon drawable, both Android resource ids checked by
 * the annotations.
 */
enum class PollInfoDetailType(@StringRes val resourceString: Int, @DrawableRes val resourceImage: Int) {
    POLL_INFO_DATE(R.string.txt_poll_info_date, R.drawable.ic_calendar),
    POLL_INFO_DURATION(R.string.txt_poll_info_duration, R.drawable.ic_booking_info_duration),
    POLL_INFO_ROOM(R.string.txt_poll_info_room, R.drawable.ic_booking_info_place),
    POLL_INFO_TECHNICAL(R.string.txt_poll_info_technical, R.drawable.ic_booking_info_technical)
}
