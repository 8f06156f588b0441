/*
 * Updates the health-progress screen from three LiveData streams. One class serves all three: its
 * kind, fixed at construction, picks the branch onChanged runs and the type the raw value is cast
 * to. Kind 0 builds a clickable row per profile option, kind 1 fills or hides the last-weighing
 * summary and the weighing buttons, and any other kind shows the health-app metrics. Every branch
 * writes straight into the HealthProgressFragment's views, through getCachedView or its root view,
 * and reads the scale permission flags from the view model's settings repository.
 */
package app.profile.progress;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.lifecycle.Observer;

import com.proyecto.sportlifeperu.R;
import com.zalnerix.common.entities.api.home.CurrentWeightData;
import com.zalnerix.common.entities.uimodel.profile.AppFitData;
import com.zalnerix.common.entities.uimodel.profile.ProgressProfileData;
import com.zalnerix.common.entities.uimodel.profile.ProgressProfileOptions;

import kotlin.Unit;

import java.util.Arrays;

import app.clicks.ClickHandler;
import formatting.DecimalFormatter;

/**
 * Implemented as a raw Observer, so an emission whose type does not match the kind fails at the
 * cast.
 */
public final class ProfileProgressObserver implements Observer {
    // 0: profile options, 1: last weighing, otherwise: health app data
    public final int kind;
    /**
     * Owner of every view, string and setting the branches touch; the observer keeps no other
     * state.
     */
    public final HealthProgressFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                HealthProgressFragment healthProgressFragment = this.fragment;
                ProgressProfileData data = (ProgressProfileData) obj;
                int i = HealthProgressFragment.requestCode;
                // A null option list leaves the container untouched. Rows are appended without
                // clearing the container, so each emission adds its rows after any already there.
                Iterable<ProgressProfileOptions> listOptionsProgress = data.getListOptionsProgress();
                if (listOptionsProgress != null) {
                    for (ProgressProfileOptions progressProfileOptions : listOptionsProgress) {
                        // With a null parent the row is only attached when addView runs at the end
                        // of the loop. Each row's card gets a ClickHandler carrying the fragment
                        // and that row's own option.
                        View element = LayoutInflater.from(healthProgressFragment.getContext()).inflate(R.layout.item_option_profile, null, false);
                        TextView superscript = (TextView) element.findViewById(R.id.tv_name_option);
                        String name = progressProfileOptions.getButtonText();
                        // unit records whether the option supplied its own button text. When it
                        // stays null, the label falls back to the string resource of the option's
                        // type.
                        Unit unit = null;
                        if (name != null) {
                            superscript.setText(name);
                            unit = Unit.INSTANCE;
                        }
                        if (unit == null) {
                            superscript.setText(healthProgressFragment.getString(progressProfileOptions.getType().getResourceName()));
                        }

                        ((ImageView) element.findViewById(R.id.iv_icon_option)).setImageResource(progressProfileOptions.getType().getResourceIcon());
                        ((CardView) element.findViewById(R.id.cardview_item_option)).setOnClickListener(new ClickHandler(healthProgressFragment, progressProfileOptions));
                        ((LinearLayout) healthProgressFragment.getCachedView(R.id.layout_process_profile_buttons)).addView(element);
                    }
                }
                break;

            case 1:
                HealthProgressFragment healthProgressFragment1 = this.fragment;
                CurrentWeightData currentWeightData = (CurrentWeightData) obj;
                int i1 = HealthProgressFragment.requestCode;
                Unit weightShown;
                // A non-null reading fills the summary block. A null one leaves weightShown null,
                // which switches the screen to its no-data state below.
                if (currentWeightData != null) {
                    // The root view is fetched again before each lookup and a null root is
                    // skipped, so these labels and values are left unset when there is no view.
                    // The getCachedView lookups further down are used without such a check.
                    View root = healthProgressFragment1.getView();
                    View lastWeightLayout = root == null ? null : root.findViewById(R.id.ly_profile_progress_last_weight);
                    if (lastWeightLayout != null) {
                        lastWeightLayout.setVisibility(View.VISIBLE);
                    }
                    root = healthProgressFragment1.getView();
                    TextView infoView = root == null ? null : (TextView) root.findViewById(R.id.tv_info_rectangle_left_top);
                    if (infoView != null) {
                        // Top row holds labels, bottom row units and middle row values. Weight and
                        // muscle use the regional kilogram text, and fat uses a literal percent
                        // sign.
                        infoView.setText(healthProgressFragment1.getString(R.string.txt_weight));
                    }
                    root = healthProgressFragment1.getView();
                    infoView = root == null ? null : (TextView) root.findViewById(R.id.tv_info_rectangle_left_bottom);
                    if (infoView != null) {
                        infoView.setText(healthProgressFragment1.getViewModel().getSettingsRepository().getRegionalConfiguration().getKilogramsText());
                    }
                    root = healthProgressFragment1.getView();
                    infoView = root == null ? null : (TextView) root.findViewById(R.id.tv_info_rectangle_middle_top);
                    if (infoView != null) {
                        infoView.setText(healthProgressFragment1.getString(R.string.txt_grease));
                    }
                    root = healthProgressFragment1.getView();
                    infoView = root == null ? null : (TextView) root.findViewById(R.id.tv_info_rectangle_middle_bottom);
                    if (infoView != null) {
                        infoView.setText("%");
                    }
                    root = healthProgressFragment1.getView();
                    infoView = root == null ? null : (TextView) root.findViewById(R.id.tv_info_rectangle_right_top);
                    if (infoView != null) {
                        infoView.setText(healthProgressFragment1.getString(R.string.txt_muscle));
                    }
                    root = healthProgressFragment1.getView();
                    infoView = root == null ? null : (TextView) root.findViewById(R.id.tv_info_rectangle_right_bottom);
                    if (infoView != null) {
                        infoView.setText(healthProgressFragment1.getViewModel().getSettingsRepository().getRegionalConfiguration().getKilogramsText());
                    }
                    root = healthProgressFragment1.getView();
                    infoView = root == null ? null : (TextView) root.findViewById(R.id.tv_info_rectangle_left_middle);
                    if (infoView != null) {
                        // All three values go through DecimalFormatter with 1 as the second
                        // argument: weight, fat mass and muscle mass.
                        infoView.setText(DecimalFormatter.INSTANCE.format(currentWeightData.getWeight(), 1));
                    }
                    root = healthProgressFragment1.getView();
                    infoView = root == null ? null : (TextView) root.findViewById(R.id.tv_info_rectangle_middle_middle);
                    if (infoView != null) {
                        infoView.setText(DecimalFormatter.INSTANCE.format(currentWeightData.getMassFat(), 1));
                    }
                    root = healthProgressFragment1.getView();
                    infoView = root == null ? null : (TextView) root.findViewById(R.id.tv_info_rectangle_right_middle);
                    if (infoView != null) {
                        infoView.setText(DecimalFormatter.INSTANCE.format(currentWeightData.getMassMuscle(), 1));
                    }
                    ((TextView) healthProgressFragment1.getCachedView(R.id.tv_weighing_history)).setText(healthProgressFragment1.getString(R.string.txt_data_weight_profile_progress));
                    ((TextView) healthProgressFragment1.getCachedView(R.id.tv_weighing_history)).setVisibility(View.VISIBLE);
                    ((TextView) healthProgressFragment1.getCachedView(R.id.btn_weighing_history).findViewById(R.id.tv_name_option)).setText(healthProgressFragment1.getString(R.string.btn_txt_weighing_history));
                    ((ImageView) healthProgressFragment1.getCachedView(R.id.btn_weighing_history).findViewById(R.id.iv_icon_option)).setImageResource(R.drawable.ic_graphic);
                    // The history button reuses the option-row layout, so its label and icon are
                    // set through the same tv_name_option and iv_icon_option ids that kind 0 uses.
                    healthProgressFragment1.getCachedView(R.id.btn_weighing_history).setVisibility(View.VISIBLE);
                    // Each register button follows its own permission flag: isActiveBtScale for
                    // the new-weight button and isActiveScaleManual for manual entry. A false flag
                    // leaves the button as it was, since nothing in this branch hides either one.
                    if (healthProgressFragment1.getViewModel().getSettingsRepository().getCenterSettingAndPermission().getCenterPermission().isActiveBtScale()) {
                        healthProgressFragment1.getCachedView(R.id.btn_register_new_weight).setVisibility(View.VISIBLE);
                    }
                    if (healthProgressFragment1.getViewModel().getSettingsRepository().getCenterSettingAndPermission().getCenterPermission().isActiveScaleManual()) {
                        healthProgressFragment1.getCachedView(R.id.btn_manual_register_weight).setVisibility(View.VISIBLE);
                    }
                    weightShown = Unit.INSTANCE;
                } else {
                    weightShown = null;
                }
                if (weightShown == null) {
                    // Without a reading, the no-data message and the new-weight button appear only
                    // when isActiveBtScale is set. The history button and the summary block are
                    // hidden whatever the permissions.
                    if (healthProgressFragment1.getViewModel().getSettingsRepository().getCenterSettingAndPermission().getCenterPermission().isActiveBtScale()) {
                        ((TextView) healthProgressFragment1.getCachedView(R.id.tv_weighing_history)).setText(healthProgressFragment1.getString(R.string.txt_not_data_weight_profile_progress));
                        ((TextView) healthProgressFragment1.getCachedView(R.id.tv_weighing_history)).setVisibility(View.VISIBLE);
                        healthProgressFragment1.getCachedView(R.id.btn_register_new_weight).setVisibility(View.VISIBLE);
                    }
                    if (healthProgressFragment1.getViewModel().getSettingsRepository().getCenterSettingAndPermission().getCenterPermission().isActiveScaleManual()) {
                        healthProgressFragment1.getCachedView(R.id.btn_manual_register_weight).setVisibility(View.VISIBLE);
                    }
                    healthProgressFragment1.getCachedView(R.id.btn_weighing_history).setVisibility(View.GONE);
                    View root = healthProgressFragment1.getView();
                    View lastWeightLayout = root == null ? null : root.findViewById(R.id.ly_profile_progress_last_weight);
                    if (lastWeightLayout != null) {
                        lastWeightLayout.setVisibility(View.GONE);
                    }
                }
                break;

            default:
                HealthProgressFragment healthProgressFragment2 = this.fragment;
                AppFitData healthAppData = (AppFitData) obj;
                int i2 = HealthProgressFragment.requestCode;
                if (healthAppData != null) {
                    // Each metric is shown only when present and positive (numbers) or non-empty
                    // and not "0" (strings). A missing metric keeps its row's current visibility
                    // rather than being hidden.
                    Number activeTime = healthAppData.getActiveTime();
                    if (activeTime != null) {
                        int intValue = activeTime.intValue();
                        if (intValue > 0) {
                            TextView mTvActiveTimeValue = (TextView) healthProgressFragment2.getCachedView(R.id.item_app_fit_active_time).findViewById(R.id.tv_info_app_fit_subtitle);
                            String text;
                            // Values above 60 are split into hours and a remainder: 135 gives 135
                            // / 60 = 2 hours and 135 % 60 = 15 minutes, joined with a space.
                            // Exactly 60 takes the minutes-only branch because the test is strict.
                            if (intValue > 60) {
                                text = String.format("%s %s", Arrays.copyOf(new Object[]{healthProgressFragment2.getString(R.string.txt_hours_text_label, Integer.valueOf(intValue / 60)), healthProgressFragment2.getString(R.string.txt_minutes_text_label, Integer.valueOf(intValue % 60))}, 2));
                            } else {
                                text = healthProgressFragment2.getString(R.string.txt_minutes_text_label, new Object[]{Integer.valueOf(intValue)});
                            }
                            mTvActiveTimeValue.setText(text);
                            healthProgressFragment2.getCachedView(R.id.item_app_fit_active_time).setVisibility(View.VISIBLE);
                        }
                    }
                    Number caloriesConsumed = healthAppData.getCaloriesConsumed();
                    if (caloriesConsumed != null) {
                        int intValue2 = caloriesConsumed.intValue();
                        if (intValue2 > 0) {
                            ((TextView) healthProgressFragment2.getCachedView(R.id.item_app_fit_calories_consumed).findViewById(R.id.tv_info_app_fit_subtitle)).setText(healthProgressFragment2.getString(R.string.txt_total_calories, new Object[]{Integer.valueOf(intValue2)}));
                            healthProgressFragment2.getCachedView(R.id.item_app_fit_calories_consumed).setVisibility(View.VISIBLE);
                        }
                    }
                    String distanceTraveled = healthAppData.getDistanceTraveled();
                    // The distance text is shown as received, with nothing added. Only the exact
                    // text "0" is filtered, so "0.0" would still be shown.
                    if (distanceTraveled != null && (distanceTraveled.length() > 0 ? 1 : 0) != 0 && !distanceTraveled.equals("0")) {
                        TextView mTvDistanceTraveledValue = (TextView) healthProgressFragment2.getCachedView(R.id.item_app_fit_distance_traveled).findViewById(R.id.tv_info_app_fit_subtitle);
                        mTvDistanceTraveledValue.setText(distanceTraveled);
                        healthProgressFragment2.getCachedView(R.id.item_app_fit_distance_traveled).setVisibility(View.VISIBLE);
                    }
                    String heartRate = healthAppData.getHeartRate();
                    if (heartRate != null && (heartRate.length() > 0 ? 1 : 0) != 0 && !heartRate.equals("0")) {
                        TextView mTvHeartRateValue = (TextView) healthProgressFragment2.getCachedView(R.id.item_app_fit_heart_rate).findViewById(R.id.tv_info_app_fit_subtitle);
                        // The heart rate string is placed into the txt_lpm_value template rather
                        // than shown bare.
                        mTvHeartRateValue.setText(healthProgressFragment2.getString(R.string.txt_lpm_value, new Object[]{heartRate}));
                        healthProgressFragment2.getCachedView(R.id.item_app_fit_heart_rate).setVisibility(View.VISIBLE);
                    }
                    Number steps = healthAppData.getSteps();
                    if (steps != null) {
                        int intValue3 = steps.intValue();
                        if (intValue3 > 0) {
                            ((TextView) healthProgressFragment2.getCachedView(R.id.item_app_fit_steps).findViewById(R.id.tv_info_app_fit_subtitle)).setText(healthProgressFragment2.getString(R.string.txt_total_steps, new Object[]{Integer.valueOf(intValue3)}));
                            healthProgressFragment2.getCachedView(R.id.item_app_fit_steps).setVisibility(View.VISIBLE);
                        }
                    }
                }
                // The health-app link button is hidden after every emission of this stream, a null
                // one included.
                healthProgressFragment2.getCachedView(R.id.btn_link_to_health_app).setVisibility(View.GONE);
                break;
        }
    }

    /**
     * kind must match the LiveData this instance observes: 0 for ProgressProfileData, 1 for
     * CurrentWeightData, any other value for AppFitData.
     */
    public ProfileProgressObserver(HealthProgressFragment healthProgressFragment, int i) {
        this.kind = i;
        this.fragment = healthProgressFragment;
    }
}
