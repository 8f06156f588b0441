/*
 * Stores the position picked in one of the scale form's dropdowns on the owner fragment and
 * refreshes its save button state.
 */
package app.settings.ui;

import android.view.View;
import android.widget.AdapterView;

import com.zalnerix.settings.ui.BasculeConfigFragment;

public final class BasculeItemClickListener implements AdapterView.OnItemClickListener {
    // 0: gender list, otherwise: activity level list
    public final int action;
    public final BasculeConfigFragment owner;

    public BasculeItemClickListener(BasculeConfigFragment owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        switch (action) {
            case 0: {
                // Positions are stored unchecked. BasculeActionListener saves the gender index as
                // is and the activity index plus one.
                owner.selectedUnitIndex = position;
                owner.updateSaveButtonState();
                return;
            }
            default: {
                owner.selectedValueIndex = position;
                owner.updateSaveButtonState();
                return;
            }
        }
    }
}
