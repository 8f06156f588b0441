/*
 * Poll payloads: the active polls with their questions and answers, and the request bodies that
 * send a member's answers or their choice about receiving polls.
 */
package com.zalnerix.common.entities.api.polls

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The member's active polls, oldest first. */
class PollData : ArrayList<PollDataItem>()

/**
 * typePoll sets how the poll is shown; infoDetail is null when the poll is not about a class or
 * service.
 */
data class PollDataItem(
    val idPoll: Int,
    val typePoll: Int,
    val questions: List<Question>,
    val infoDetail: PollInfo?
)

data class Question(
    val idQuestion: Int,
    val question: String,
    val answers: List<Answer>
)

/** type 1: a free-text answer; any other type is a choice. */
data class Answer(
    val idAnswer: Int,
    val answer: String,
    val type: Int
)

/** The class or service that a rating poll (types 32, 33) is about. */
data class PollInfo(
    val name: String?,
    val dateStart: String?,
    val dateEnd: String?,
    val roomName: String?,
    val staff: String?
)

/**
 * One chosen or typed answer; Parcelable, so a list of them can travel in a Bundle.
 */
@Parcelize
data class QuestionAndAnswer(
    val answer: String,
    val idAnswer: Int,
    val idQuestion: Int
) : Parcelable

/**
 * Sends all the answers of one poll in a single body.
 */
data class ParamsAnswerPoll(
    val idPoll: Int,
    val answers: ArrayList<QuestionAndAnswer>
)

/**
 * Turns polls on or off for the member.
 */
data class ParamsChangeWantPolls(
    val wantPolls: Boolean
)
