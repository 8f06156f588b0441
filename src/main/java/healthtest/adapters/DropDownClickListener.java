/*
 * Toggles an expandable card with animations when a drop-down row is clicked. A GONE card gets its
 * arrow rotated right and slides open, and a card in any other state gets its arrow rotated left
 * and slides closed. Every caseIndex, including default, runs the same toggle, so the index
 * changes nothing about the behaviour. The card and arrow are fixed at construction, and the
 * card's own visibility is the only state, so no separate open flag can drift from what is on
 * screen.
 */
package healthtest.adapters;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import kotlin.jvm.internal.Intrinsics;

import app.ui.animation.HideViewOnAnimationEnd;

import com.proyecto.sportlifeperu.R;

public final class DropDownClickListener implements View.OnClickListener {
    public final int caseIndex;
    /**
     * Its visibility alone decides the direction of the next toggle.
     */
    public final LinearLayout card;
    /**
     * Rotated right on open and left on close; it must be non-null, or the check in onClick throws
     * before any animation starts.
     */
    public final ImageView arrow;

    public DropDownClickListener(LinearLayout linearLayout, ImageView imageView, int i) {
        this.caseIndex = i;
        // Every branch stores the same two views, so the index only matters in onClick.
        switch (i) {
            case 1:
                this.card = linearLayout;
                this.arrow = imageView;
                return;
            case 2:
                this.card = linearLayout;
                this.arrow = imageView;
                return;
            case 3:
                this.card = linearLayout;
                this.arrow = imageView;
                return;
            case 4:
                this.card = linearLayout;
                this.arrow = imageView;
                return;
            default:
                this.card = linearLayout;
                this.arrow = imageView;
                return;
        }
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.caseIndex) {
            case 0:
                LinearLayout card = this.card;
                ImageView arrow = this.arrow;
                // 8 is View.GONE; an INVISIBLE card counts as open here and takes the closing
                // path.
                if (card.getVisibility() == 8) {
                    // Throws if the arrow is null, after the visibility check but before either
                    // animation, so the card is left untouched.
                    Intrinsics.checkNotNullExpressionValue(arrow, "arrowDropDown");
                    arrow.startAnimation(AnimationUtils.loadAnimation(arrow.getContext(), R.anim.anim_rotate_right));
                    // Each click loads fresh Animation objects, so no animation state is shared
                    // between clicks or between listeners.
                    card.startAnimation(AnimationUtils.loadAnimation(card.getContext(), R.anim.anim_translate_open_card));
                    // Visibility is set in the same call that starts the animation, so the card is
                    // visible while the open animation plays.
                    card.setVisibility(View.VISIBLE);
                    return;
                }
                Intrinsics.checkNotNullExpressionValue(arrow, "arrowDropDown");
                arrow.startAnimation(AnimationUtils.loadAnimation(arrow.getContext(), R.anim.anim_rotate_left));
                // The close branch doesn't change visibility itself: the card stays VISIBLE while
                // sliding out and is handed to HideViewOnAnimationEnd as the animation's listener.
                // A second tap before that animation ends still sees VISIBLE, so it restarts the
                // close animation instead of reopening the card.
                Animation closeCard = AnimationUtils.loadAnimation(card.getContext(), R.anim.anim_translate_close_card);
                // Example: a GONE card is tapped and plays anim_rotate_right and
                // anim_translate_open_card, then becomes VISIBLE; a second tap plays
                // anim_rotate_left and anim_translate_close_card, with the card passed to
                // HideViewOnAnimationEnd.
                closeCard.setAnimationListener(new HideViewOnAnimationEnd(card));
                card.startAnimation(closeCard);
                return;
            case 1:
                LinearLayout card2 = this.card;
                ImageView arrow2 = this.arrow;
                int i2 = CooperRowHolder.rowViewType;
                // Same toggle as case 0, step for step.
                if (card2.getVisibility() == 8) {
                    Intrinsics.checkNotNullExpressionValue(arrow2, "arrowDropDown");
                    arrow2.startAnimation(AnimationUtils.loadAnimation(arrow2.getContext(), R.anim.anim_rotate_right));
                    card2.startAnimation(AnimationUtils.loadAnimation(card2.getContext(), R.anim.anim_translate_open_card));
                    card2.setVisibility(View.VISIBLE);
                    return;
                }
                Intrinsics.checkNotNullExpressionValue(arrow2, "arrowDropDown");
                arrow2.startAnimation(AnimationUtils.loadAnimation(arrow2.getContext(), R.anim.anim_rotate_left));
                Animation closeCard2 = AnimationUtils.loadAnimation(card2.getContext(), R.anim.anim_translate_close_card);
                closeCard2.setAnimationListener(new HideViewOnAnimationEnd(card2));
                card2.startAnimation(closeCard2);
                return;
            case 2:
                LinearLayout card3 = this.card;
                ImageView arrow3 = this.arrow;
                int i3 = WeightPlaceholderViewHolder.VIEW_TYPE;
                if (card3.getVisibility() == 8) {
                    Intrinsics.checkNotNullExpressionValue(arrow3, "arrowDropDown");
                    arrow3.startAnimation(AnimationUtils.loadAnimation(arrow3.getContext(), R.anim.anim_rotate_right));
                    card3.startAnimation(AnimationUtils.loadAnimation(card3.getContext(), R.anim.anim_translate_open_card));
                    card3.setVisibility(View.VISIBLE);
                    return;
                }
                Intrinsics.checkNotNullExpressionValue(arrow3, "arrowDropDown");
                arrow3.startAnimation(AnimationUtils.loadAnimation(arrow3.getContext(), R.anim.anim_rotate_left));
                Animation closeCard3 = AnimationUtils.loadAnimation(card3.getContext(), R.anim.anim_translate_close_card);
                closeCard3.setAnimationListener(new HideViewOnAnimationEnd(card3));
                card3.startAnimation(closeCard3);
                return;
            case 3:
                LinearLayout card4 = this.card;
                ImageView arrow4 = this.arrow;
                int i4 = FlexibilityTableViewHolder.VIEW_TYPE;
                if (card4.getVisibility() == 8) {
                    Intrinsics.checkNotNullExpressionValue(arrow4, "arrowDropDown");
                    arrow4.startAnimation(AnimationUtils.loadAnimation(arrow4.getContext(), R.anim.anim_rotate_right));
                    card4.startAnimation(AnimationUtils.loadAnimation(card4.getContext(), R.anim.anim_translate_open_card));
                    card4.setVisibility(View.VISIBLE);
                    return;
                }
                Intrinsics.checkNotNullExpressionValue(arrow4, "arrowDropDown");
                arrow4.startAnimation(AnimationUtils.loadAnimation(arrow4.getContext(), R.anim.anim_rotate_left));
                Animation closeCard4 = AnimationUtils.loadAnimation(card4.getContext(), R.anim.anim_translate_close_card);
                closeCard4.setAnimationListener(new HideViewOnAnimationEnd(card4));
                card4.startAnimation(closeCard4);
                return;
            case 4:
                LinearLayout card5 = this.card;
                ImageView arrow5 = this.arrow;
                int i5 = EmptyHeaderHolder.headerViewType;
                if (card5.getVisibility() == 8) {
                    Intrinsics.checkNotNullExpressionValue(arrow5, "arrowDropDown");
                    arrow5.startAnimation(AnimationUtils.loadAnimation(arrow5.getContext(), R.anim.anim_rotate_right));
                    card5.startAnimation(AnimationUtils.loadAnimation(card5.getContext(), R.anim.anim_translate_open_card));
                    card5.setVisibility(View.VISIBLE);
                    return;
                }
                Intrinsics.checkNotNullExpressionValue(arrow5, "arrowDropDown");
                arrow5.startAnimation(AnimationUtils.loadAnimation(arrow5.getContext(), R.anim.anim_rotate_left));
                Animation closeCard5 = AnimationUtils.loadAnimation(card5.getContext(), R.anim.anim_translate_close_card);
                closeCard5.setAnimationListener(new HideViewOnAnimationEnd(card5));
                card5.startAnimation(closeCard5);
                return;
            default:
                LinearLayout card6 = this.card;
                ImageView arrow6 = this.arrow;
                int i6 = StrengthRowHolder.rowViewType;
                // Default covers every index other than 0 to 4, including negatives, with the same
                // toggle.
                if (card6.getVisibility() == 8) {
                    Intrinsics.checkNotNullExpressionValue(arrow6, "arrowDropDown");
                    arrow6.startAnimation(AnimationUtils.loadAnimation(arrow6.getContext(), R.anim.anim_rotate_right));
                    card6.startAnimation(AnimationUtils.loadAnimation(card6.getContext(), R.anim.anim_translate_open_card));
                    card6.setVisibility(View.VISIBLE);
                    return;
                }
                Intrinsics.checkNotNullExpressionValue(arrow6, "arrowDropDown");
                arrow6.startAnimation(AnimationUtils.loadAnimation(arrow6.getContext(), R.anim.anim_rotate_left));
                Animation closeCard6 = AnimationUtils.loadAnimation(card6.getContext(), R.anim.anim_translate_close_card);
                closeCard6.setAnimationListener(new HideViewOnAnimationEnd(card6));
                card6.startAnimation(closeCard6);
                return;
        }
    }
}
