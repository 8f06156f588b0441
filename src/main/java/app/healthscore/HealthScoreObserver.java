/*
 * Reacts to observed values for the health score fragment; the kind fixed at construction tells
 * onChanged how to cast and use its argument. Kind 0 takes a Boolean and, when true, wires the
 * snackbar buttons to HealthScoreClickListener actions 3, 4 and 5, then slides the snackbar in.
 * Kind 1 takes a Boolean and tints the questionnaires item icon. Any other kind takes
 * HealthScoreData and inflates one expandable card per item into the fragment's data container. It
 * records each card in the fragment's typedViews list, then fills the metabolic age and total
 * score views.
 */
package app.healthscore;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;

import healthtest.adapters.DropDownClickListener;

import androidx.core.content.ContextCompat;

import com.proyecto.sportlifeperu.R;
import com.zalnerix.common.entities.uimodel.healthscore.HealthScoreData;
import com.zalnerix.common.entities.uimodel.healthscore.HealthScoreItems;
import com.zalnerix.healthscore.CircleMultiProgressBar;
import com.zalnerix.healthscore.ui.fragments.MainHealthScoreFragment;

import kotlin.Pair;

import java.util.Arrays;
import java.util.Iterator;

/**
 * Observer for the health score screen; the kind selects which observed value is handled.
 */
public final class HealthScoreObserver implements Observer<Object> {
        public final int kind;
        public final MainHealthScoreFragment fragment;
        public HealthScoreObserver(MainHealthScoreFragment mainHealthScoreFragment, int kind) {
            this.kind = kind;
            this.fragment = mainHealthScoreFragment;
        }
        @Override
        public final void onChanged(Object obj) {
            switch (this.kind) {
                case 0:
                    MainHealthScoreFragment fragment = this.fragment;
                    Boolean show = (Boolean) obj;
                    // A false value leaves the snackbar as it is; hiding is done by the click
                    // listeners.
                    if (show.booleanValue()) {
                        View closeButton = fragment.findViewByIdCached(R.id.btn_snack_health_score_close);
                        ((AppCompatImageView) closeButton).setOnClickListener(new HealthScoreClickListener(fragment, 3));
                        View understoodButton = fragment.findViewByIdCached(R.id.btn_snack_health_score_understood);
                        ((Button) understoodButton).setOnClickListener(new HealthScoreClickListener(fragment, 4));
                        View notShowMoreButton = fragment.findViewByIdCached(R.id.btn_snack_health_score_not_show_more);
                        ((TextView) notShowMoreButton).setOnClickListener(new HealthScoreClickListener(fragment, 5));
                        // The snackbar slides in with the bottom-up animation as it is made
                        // visible, and its buttons were wired above, so they already act when it
                        // appears.
                        View snackbar = fragment.findViewByIdCached(R.id.snackbar_health_score);
                        snackbar.startAnimation(AnimationUtils.loadAnimation(snackbar.getContext(), R.anim.anim_bottom_up));
                        snackbar.setVisibility(View.VISIBLE);
                        return;
                    }
                    return;
                case 1:
                    MainHealthScoreFragment fragment1 = this.fragment;
                    Boolean exists = (Boolean) obj;
                    Context context = fragment1.getContext();
                    // Without an attached context no colour can be resolved, so the update is
                    // dropped rather than retried.
                    if (context != null) {
                        View questionnairesItem = fragment1.findViewByIdCached(R.id.item_exists_questionnaires_health_score);
                        ImageView imageView = (ImageView) questionnairesItem.findViewById(R.id.iv_icon_option);
                        Drawable drawable = imageView.getDrawable();
                        // The item's existing icon drawable is tinted in place: corporate colour
                        // when questionnaires exist, grey otherwise.
                        drawable.setTint(ContextCompat.getColor(context, exists.booleanValue() ? R.color.corporate_color : R.color.gray_tint_icon));
                        return;
                    }
                    return;
                default:
                    MainHealthScoreFragment fragment2 = this.fragment;
                    HealthScoreData healthScoreData = (HealthScoreData) obj;
                    Iterable<HealthScoreItems> items = healthScoreData.getHealthScoreItems();
                    Context inflaterContext = fragment2.getContext();
                    // Cards are built only when the fragment has a context, but the metabolic age
                    // and totals below are set in either case.
                    if (inflaterContext != null) {
                        LayoutInflater inflater = LayoutInflater.from(inflaterContext);
                        // One params object, with full width, wrap-content height and a bottom
                        // margin, is shared by every card, so the cards stack with equal spacing.
                        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(-1, -2);
                        layoutParams.setMargins(0, 0, 0, (int) fragment2.getResources().getDimension(R.dimen.distance_hearlth_score_card));
                        Iterator<HealthScoreItems> iterator = items.iterator();
                        // Each observed value appends new cards to the container and new pairs to
                        // typedViews; nothing here removes earlier ones.
                        while (iterator.hasNext()) {
                            HealthScoreItems healthScoreItems = (HealthScoreItems) iterator.next();
                            // The card is inflated with no parent, so it gets no layout params
                            // from XML and receives the shared ones at the end of the loop.
                            View itemView = inflater.inflate(R.layout.item_health_score_data, null, false);
                            LinearLayout linearLayout = (LinearLayout) itemView.findViewById(R.id.ly_inflate_health_score_info);
                            View colorView = itemView.findViewById(R.id.ly_color_health_score_data);
                            colorView.setBackgroundColor(ContextCompat.getColor(inflaterContext, healthScoreItems.getType().getResourceColor()));
                            ((ImageView) itemView.findViewById(R.id.iv_icon_health_score_data)).setImageResource(healthScoreItems.getType().getResourceIcon());
                            ((TextView) itemView.findViewById(R.id.tv_name_health_score_data)).setText(fragment2.getString(healthScoreItems.getType().getNameId()));
                            TextView textView = (TextView) itemView.findViewById(R.id.tv_score_health_score_data);
                            // The item's score over its maximum; for example, a score of 7 and a
                            // max of 10 give 7/10.
                            String scoreText = String.format("%d/%d", Arrays.copyOf(new Object[]{Integer.valueOf(healthScoreItems.getScore()), Integer.valueOf(healthScoreItems.getMaxScore())}, 2));
                            textView.setText(scoreText);
                            ImageView imageView2 = (ImageView) itemView.findViewById(R.id.iv_arrow_health_score_data);
                            // Clicking the card hands its info row container and arrow icon to
                            // DropDownClickListener with kind 0.
                            itemView.setOnClickListener(new DropDownClickListener(linearLayout, imageView2, 0));
                            int position = 0;
                            // position is incremented before the row is built, so position - 1 is
                            // the index of the current info entry. With three entries the indices
                            // are 0, 1 and 2, and only index 2 matches size - 1.
                            for (int size = healthScoreItems.getListHealthScoreInfo().size(); position < size; size = size) {
                                position++;
                                View infoView = inflater.inflate(R.layout.item_info_health_score_data, null, false);
                                ((TextView) infoView.findViewById(R.id.tv_name_info_health_score_data)).setText(healthScoreItems.getListHealthScoreInfo().get(position - 1).getName());
                                TextView textView2 = (TextView) infoView.findViewById(R.id.tv_data_info_health_score_data);
                                Integer data = healthScoreItems.getListHealthScoreInfo().get(position - 1).getData();
                                // A null data value leaves the row's value text empty.
                                textView2.setText(data != null ? data.toString() : null);
                                // the last info row has no separator
                                if (position - 1 == healthScoreItems.getListHealthScoreInfo().size() - 1) {
                                    View separator = infoView.findViewById(R.id.ly_separator_nfo_health_score_data);
                                    separator.setVisibility(View.GONE);
                                }
                                linearLayout.addView(infoView);
                            }
                            itemView.setLayoutParams(layoutParams);
                            // The card is stored with its item type in the fragment's typedViews
                            // list before it is added to the on-screen container.
                            fragment2.typedViews.add(new Pair<>(healthScoreItems.getType(), itemView));
                            View dataContainer = fragment2.findViewByIdCached(R.id.ly_inflate_health_score_data);
                            ((LinearLayout) dataContainer).addView(itemView);
                        }
                    }
                    TextView textView3 = (TextView) fragment2.findViewByIdCached(R.id.tv_metabolic_age_health_score);
                    textView3.setText(healthScoreData.getMetabolicAge());
                    ((CircleMultiProgressBar) fragment2.findViewByIdCached(R.id.circle_multi_progress_bar)).setHealthScoreData(healthScoreData.getHealthScoreItems());
                    TextView textView4 = (TextView) fragment2.findViewByIdCached(R.id.tv_info_score_health_score);
                    CircleMultiProgressBar circleMultiProgressBar = (CircleMultiProgressBar) fragment2.findViewByIdCached(R.id.circle_multi_progress_bar);
                    int sumScore = circleMultiProgressBar.getSumScore();
                    CircleMultiProgressBar circleMultiProgressBar2 = (CircleMultiProgressBar) fragment2.findViewByIdCached(R.id.circle_multi_progress_bar);
                    // The summary shows the summed score over the summed maximum; for example,
                    // sums of 18 and 30 give 18/30.
                    textView4.setText(String.format("%d/%d", Arrays.copyOf(new Object[]{Integer.valueOf(sumScore), Integer.valueOf(circleMultiProgressBar2.getSumMaxScore())}, 2)));
                    return;
            }
        }

      }
