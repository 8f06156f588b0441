/*
 * Holds the views of a list row together with its view type. Both constructor branches store the
 * same references, and getRoot returns the root layout for every type.
 */
package app.list.holder;

import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import rows.RowModel;

public final class CheckableRowHolder {

    public final LinearLayout content;
    public final LinearLayout root;
    public final CheckBox checkBox;
    public final AppCompatImageView icon;
    /**
     * In the code shown, viewType is read only by the switch in getRoot.
     */
    public final int viewType;

    public CheckableRowHolder(LinearLayout linearLayout, CheckBox cb, LinearLayout lin, ConstraintLayout layout, AppCompatImageView iv, RowModel rm, int viewType) {
        // viewType 1 and any other value take identical assignments.
        if (viewType == 1) {
            this.viewType = viewType;
            this.root = linearLayout;
            this.checkBox = cb;
            this.content = lin;
            this.icon = iv;
        } else {
            this.viewType = viewType;
            this.root = linearLayout;
            this.checkBox = cb;
            this.content = lin;
            this.icon = iv;
        }
    }

    /**
     * Case 0 and the default case return the same root, so the type never changes the result.
     */
    public LinearLayout getRoot() {
        switch (this.viewType) {
            case 0: {

                return this.root;
            }

            default: {

                return this.root;
            }
        }
    }
}
