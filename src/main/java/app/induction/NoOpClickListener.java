/*
 * Click listener whose onClick does nothing for any caseIndex; the two shared static instances,
 * with index 0 and 1, can be reused wherever a listener with no effect is needed.
 */
package app.induction;

import android.view.View;

import com.zalnerix.bravevan.ui.fragments.BraveVanListFragment;

public final class NoOpClickListener implements View.OnClickListener {
    public static final NoOpClickListener inductionInstance = new NoOpClickListener(0);
    public static final NoOpClickListener sessionsInstance = new NoOpClickListener(1);
    public final int caseIndex;

    public NoOpClickListener(int i) {
        this.caseIndex = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.caseIndex) {
            case 0:
                int i = BraveVanListFragment.DEFAULT_INDEX;
                return;
            default:
                return;
        }
    }
}
