/*
 * Forwards a click to a poll action callback, with a fixed variant choosing the PollAction: 0
 * skips polls, 1 sends the poll, and any other value closes.
 */
package app.diary.listeners;

import android.view.View;

import com.zalnerix.diary.ui.PollAction;

public final class PollActionListener implements View.OnClickListener {
    public final int variant;
    /**
     * Fully qualified because its simple name matches this class.
     */
    public final app.diary.nav.PollActionListener customPollAction;

    public PollActionListener(app.diary.nav.PollActionListener customPollAction, int variant) {
        this.variant = variant;
        this.customPollAction = customPollAction;
    }

    @Override
    public final void onClick(View view) {
        switch (this.variant) {
            case 0:
                this.customPollAction.onPollAction(PollAction.SKIP_POLLS);
                return;
            case 1:
                this.customPollAction.onPollAction(PollAction.SEND_POLL);
                return;
            // Negative or larger variants also end here and close.
            default:
                int viewType = app.ui.viewholder.SimpleViewHolder.VIEW_TYPE;
                this.customPollAction.onPollAction(PollAction.CLOSE);
                return;
        }
    }
}
