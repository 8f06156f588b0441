/*
 * The four actions a poll card can report back to the diary.
 */
package com.zalnerix.diary.ui

enum class PollAction {
    CLOSE, SEND_POLL, DISABLE_POLLS, SKIP_POLLS
}
