/*
 * A plain AppCompatTextView subclass with no behaviour of its own.
 */
package com.zalnerix.common.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** The small label that full-screen dialogs show at their foot; its text comes from the layout. */
public class TrainigymLabel extends AppCompatTextView {
    /**
     * This is the constructor that layout inflation calls; there is no Context-only form.
     */
    public TrainigymLabel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
