/*
 * Callback contract through which a PollAction is delivered to a single handler method.
 */
package app.diary.nav

import com.zalnerix.diary.ui.PollAction

interface PollActionListener {
    fun onPollAction(action: PollAction)
}
