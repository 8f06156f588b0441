/*
 * Turns touches that land on a dialog's container view outside its content into outside touches
 * for the dialog. onTouch places the android.R.id.content view's bounds by adding the left and top
 * insets captured at construction. It returns false for touches inside those bounds. For any other
 * touch it passes a copy of the event to Dialog.onTouchEvent, rewriting the action and, below API
 * 28, the location.
 */
package app.dialog.touch;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public class DialogOutsideTouchListener implements View.OnTouchListener {

    public final Dialog dialog;
    public final int insetLeft;
    public final int insetTop;
    public final int touchSlop;

    public DialogOutsideTouchListener(
        Dialog dialog,
        Rect insetsRect
    ) {
        this.dialog = dialog;
        insetLeft = insetsRect.left;
        insetTop = insetsRect.top;
        touchSlop = ViewConfiguration.get(dialog.getContext())
                             .getScaledWindowTouchSlop();
    }

    @Override
    public boolean onTouch(
        View containerView,
        MotionEvent motionEvent
    ) {
        View contentView = containerView.findViewById(android.R.id.content);

        // Content bounds in the container's coordinates: with inset left 24, getLeft 0 and width
        // 300, the span runs from 24 to 324.
        int contentLeft = insetLeft + contentView.getLeft();
        int contentRight = contentLeft + contentView.getWidth();
        int contentTop = insetTop + contentView.getTop();
        int contentBottom = contentTop + contentView.getHeight();

        RectF contentRect = new RectF(
                contentLeft,
                contentTop,
                contentRight,
                contentBottom
        );

        if (contentRect.contains(motionEvent.getX(), motionEvent.getY())) {
            // Returning false leaves inside touches unconsumed by this listener.
            return false;
        }

        // Touches outside the content are handed to the dialog as outside touches
        MotionEvent outsideEvent = MotionEvent.obtain(motionEvent);
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            outsideEvent.setAction(MotionEvent.ACTION_OUTSIDE);
        }

        // Before API 28 the action is forced to ACTION_DOWN, which replaces any ACTION_OUTSIDE set
        // above. The point is moved past the window touch slop, so a slop of 16 gives (-17, -17).
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            outsideEvent.setAction(MotionEvent.ACTION_DOWN);
            outsideEvent.setLocation(
                    -touchSlop - 1,
                    -touchSlop - 1
            );
        }

        // Reports a click for accessibility first; the dialog's return value becomes this
        // listener's result.
        containerView.performClick();
        return dialog.onTouchEvent(outsideEvent);
    }

}
