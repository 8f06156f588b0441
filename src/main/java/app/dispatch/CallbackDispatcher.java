/*
 * Routes LiveData updates to one of fourteen screen callbacks chosen by an integer: each
 * constructor stores its receiver and fixes kind to a value from 16 to 29, and onChanged switches
 * on kind, casting receiver and the incoming value to the types that branch expects. Kinds 16 to
 * 22 fill cards of chat, diet, weight, shop, training or assistant progress and diary activities,
 * and each first detaches the component's stored observer from its LiveData before using the
 * value. Kind 23 reacts to a manual weight save and 24 shows a health-test explanation panel.
 * Kinds 25 to 29 fill health-test result lists through the private helpers. Cards 18, 20, 21 and
 * 22 ask MainDiaryFragment to remove their controller when left with nothing to show.
 */
package app.dispatch;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.proyecto.sportlifeperu.R;
import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings;
import com.zalnerix.common.entities.api.healthtest.measurements.MeasurementsDataItem;
import com.zalnerix.common.entities.api.home.AssistantProgressData;
import com.zalnerix.common.entities.api.home.CurrentWeightData;
import com.zalnerix.common.entities.api.home.DiaryActivityActions;
import com.zalnerix.common.entities.api.home.DiaryActivityData;
import com.zalnerix.common.entities.api.home.DiaryActivityDataItem;
import com.zalnerix.common.entities.api.home.WorkoutResumeData;
import com.zalnerix.common.entities.api.shop.Product;
import com.zalnerix.common.entities.api.shop.ProductsRecomended;
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen;
import com.zalnerix.common.entities.uimodel.commons.ResultData;
import com.zalnerix.common.entities.uimodel.commons.TypeResultScreen;
import com.zalnerix.common.entities.uimodel.diary.DiaryComponentEnum;
import com.zalnerix.common.entities.uimodel.diary.DietTodayData;
import com.zalnerix.common.entities.uimodel.healthtest.HealthTestArguments;
import com.zalnerix.common.entities.uimodel.profile.ProgressProfileOptionsType;
import com.zalnerix.common.entities.uimodel.timetablebooking.BookingType;
import com.zalnerix.diary.ui.MainDiaryFragment;
import com.zalnerix.health.ui.fragments.ManualRegisterWeightFragment;
import com.zalnerix.healthtest.ui.activities.HealthTestActivity;
import com.zalnerix.healthtest.ui.fragments.VO2.VO2TestFragment;
import com.zalnerix.healthtest.ui.fragments.bloodpressure.BloodPressureTestFragment;
import com.zalnerix.healthtest.ui.fragments.cooper.CooperTestFragment;
import com.zalnerix.healthtest.ui.fragments.flexibility.FlexibilityTestFragment;
import com.zalnerix.healthtest.ui.fragments.measurements.MeasurementsFragment;

import app.listeners.ChatComponent;
import app.listeners.ContactsComponent;
import app.listeners.DiaryActivitiesComponent;
import app.listeners.DietClickListener;
import app.listeners.HomeTrainingClickListener;
import app.listeners.ProgressComponent;
import app.listeners.ScaleFragment;
import app.listeners.ShopDiaryComponent;
import app.clicks.ClickHandler;
import app.selection.callback.ClickDispatcher;
import app.healthtest.HealthTestClickListener;
import app.weighing.ManualWeightRetryListener;
import app.weighing.HealthTestNavAction;
import app.diary.viewmodel.TrainingPlanViewModel;
import app.diary.viewmodel.YourAssistantViewModel;
import app.tasks.ImageLoader;
import formatting.DecimalFormatter;
import app.diary.components.DiaryComponentAction;
import ui.header.HeaderTestData;
import ui.header.TabHeaderTestData;
import chart.LineChartData;
import vo2args.VO2TestFragmentArgs;
import bloodpressureargs.BloodPressureTestFragmentArgs;
import cooperargs.CooperTestFragmentArgs;
import flexibilityargs.FlexibilityTestFragmentArgs;
import measurementsargs.MeasurementsFragmentArgs;
import healthtest.adapters.HealthTestMeasurementsAdapter;
import healthtest.adapters.CooperTestAdapter;
import healthtest.adapters.FlexibilityTestAdapter;

import app.healthtest.viewmodel.BloodPressureTestCompleteData;
import app.healthtest.viewmodel.CooperTestCompleteData;
import app.healthtest.viewmodel.FlexibilityTestCompleteData;
import app.healthtest.viewmodel.Vo2TestCompleteData;
import app.healthtest.viewmodel.MeasurementsCompleteData;

import app.adapters.multi.MultiTypeAdapter;
import app.adapters.multi.ResultScreenFragment;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

/**
 * One observer for many screens; {@link #kind} selects what {@link #onChanged} does with
 * {@link #receiver}.
 */
public final class CallbackDispatcher<T> implements Observer<T> {

    /** Selects which callback this instance serves. */
    public final int kind;

    /** The object the selected callback works on. */
    public final Object receiver;

    /**
     * Fills the VO2 result list. The loading frame is hidden first, whatever arrives, so a failed
     * load does not leave it on screen. A null value leaves result null and ends in the error
     * Toast below. Otherwise the header is built from the test name in the fragment's navigation
     * args, an empty flag and the chart data, the adapter is attached and the list fades in.
     */
    private final void onVo2Data(Object value) {
        VO2TestFragment fragment = (VO2TestFragment) receiver;
        Vo2TestCompleteData data = (Vo2TestCompleteData) value;
        ((FrameLayout) fragment.findCachedViewById(R.id.frame_loading)).setVisibility(View.GONE);
        Unit result;
        if (data == null) {
            result = null;
        } else {
            // The third argument is true when the VO2 list has no entries. For example, a user
            // with no recorded tests gets a header built with true, together with whatever chart
            // data came back.
            HeaderTestData header = new HeaderTestData(
                    ((VO2TestFragmentArgs) fragment.args.getValue()).testName, fragment, data.getVO2TestData().isEmpty(),
                    data.getLineChartData());
            ((RecyclerView) fragment.findCachedViewById(R.id.recycler_vO2_test))
                    .setAdapter(new MultiTypeAdapter(header, data.getVO2TestData()));
            // The recycler is looked up again by id. ViewAnimations.start receives it along with
            // string labels and the fade-in animation, and it runs after the adapter is attached,
            // so the fade covers the filled list.
            RecyclerView recycler = (RecyclerView) fragment.findCachedViewById(R.id.recycler_vO2_test);
            ViewAnimations.start(recycler, "recycler_vO2_test", recycler, "view", R.anim.anim_fade_in, 0);
            result = Unit.INSTANCE;
        }
        // result is null only when data was null, so this is the failure path. The duration value
        // 1 equals Toast.LENGTH_LONG.
        if (result == null) {
            Toast.makeText(fragment.getContext(), R.string.txt_generic_error_message, 1).show();
        }
    }

    /**
     * Same flow as onVo2Data for blood pressure. The only differences are that the empty flag
     * comes from data.getInfo().getValues() and that the whole info object, not a list, is handed
     * to MultiTypeAdapter.
     */
    private final void onBloodPressureData(Object value) {
        BloodPressureTestFragment fragment = (BloodPressureTestFragment) receiver;
        BloodPressureTestCompleteData data = (BloodPressureTestCompleteData) value;
        ((FrameLayout) fragment.findCachedViewById(R.id.frame_loading)).setVisibility(View.GONE);
        Unit result;
        if (data == null) {
            result = null;
        } else {
            HeaderTestData header = new HeaderTestData(
                    ((BloodPressureTestFragmentArgs) fragment.args.getValue()).testName, fragment,
                    data.getInfo().getValues().isEmpty(), data.getLineChartData());
            ((RecyclerView) fragment.findCachedViewById(R.id.recycler_blood_pressure_test))
                    .setAdapter(new MultiTypeAdapter(header, data.getInfo()));
            // Fades in only on the success path, after the adapter is set on
            // recycler_blood_pressure_test.
            RecyclerView recycler = (RecyclerView) fragment.findCachedViewById(R.id.recycler_blood_pressure_test);
            ViewAnimations.start(recycler, "recycler_blood_pressure_test", recycler, "view", R.anim.anim_fade_in, 0);
            result = Unit.INSTANCE;
        }
        // Reached only when the value was null. The user then sees a long generic error Toast over
        // an empty list, with loading already hidden.
        if (result == null) {
            Toast.makeText(fragment.getContext(), R.string.txt_generic_error_message, 1).show();
        }
    }

    /**
     * Same flow as onVo2Data for the Cooper test, but it uses CooperTestAdapter. Besides the
     * header and the Cooper data, that adapter receives the view model's imperial-units flag and
     * the regional configuration's alternative meters text, both read at the moment each emission
     * arrives.
     */
    private final void onCooperData(Object value) {
        CooperTestFragment fragment = (CooperTestFragment) receiver;
        CooperTestCompleteData data = (CooperTestCompleteData) value;
        ((FrameLayout) fragment.findCachedViewById(R.id.frame_loading)).setVisibility(View.GONE);
        Unit result;
        if (data == null) {
            result = null;
        } else {
            // The empty flag here is taken from the nested tests list of getCooperTestData(), not
            // from the outer object.
            HeaderTestData header = new HeaderTestData(
                    ((CooperTestFragmentArgs) fragment.args.getValue()).testName, fragment,
                    data.getCooperTestData().getTests().isEmpty(), data.getLineChartData());
            ((RecyclerView) fragment.findCachedViewById(R.id.recycler_cooper_test))
                    .setAdapter(new CooperTestAdapter(header, data.getCooperTestData(), fragment.getViewModel().usesImperialUnits(),
                    fragment.getViewModel().getSettingsRepository().getRegionalConfiguration().getMetersTextAlternative()));
            // Animation and result follow the same order as in the VO2 helper. The fade starts
            // only once the new adapter is in place.
            RecyclerView recycler = (RecyclerView) fragment.findCachedViewById(R.id.recycler_cooper_test);
            ViewAnimations.start(recycler, "recycler_cooper_test", recycler, "view", R.anim.anim_fade_in, 0);
            result = Unit.INSTANCE;
        }
        if (result == null) {
            Toast.makeText(fragment.getContext(), R.string.txt_generic_error_message, 1).show();
        }
    }

    /**
     * Same flow as onVo2Data for flexibility. FlexibilityTestAdapter receives, in this order, the
     * regional centimeters text, the gender from the personal data, the non-centimeter units flag,
     * and only then the header and the flexibility data.
     */
    private final void onFlexibilityData(Object value) {
        FlexibilityTestFragment fragment = (FlexibilityTestFragment) receiver;
        FlexibilityTestCompleteData data = (FlexibilityTestCompleteData) value;
        ((FrameLayout) fragment.findCachedViewById(R.id.frame_loading)).setVisibility(View.GONE);
        Unit result;
        if (data == null) {
            result = null;
        } else {
            // The empty flag comes from getFlexibilityTestData().getTests(). A test history with
            // zero entries therefore builds the header with true.
            HeaderTestData header = new HeaderTestData(
                    ((FlexibilityTestFragmentArgs) fragment.args.getValue()).testName, fragment,
                    data.getFlexibilityTestData().getTests().isEmpty(), data.getLineChartData());
            ((RecyclerView) fragment.findCachedViewById(R.id.recycler_flexibility_test))
                    .setAdapter(new FlexibilityTestAdapter(
                    fragment.getViewModel().getSettingsRepository().getRegionalConfiguration().getCentimetersText(),
                    fragment.getViewModel().getSettingsRepository().getPersonalData().getGender(),
                    fragment.getViewModel().usesNonCentimeterUnits(), header, data.getFlexibilityTestData()));
            RecyclerView recycler = (RecyclerView) fragment.findCachedViewById(R.id.recycler_flexibility_test);
            ViewAnimations.start(recycler, "recycler_flexibility_test", recycler, "view", R.anim.anim_fade_in, 0);
            result = Unit.INSTANCE;
        }
        // As in the other test helpers, a null value still hides loading above and then shows the
        // long error Toast.
        if (result == null) {
            Toast.makeText(fragment.getContext(), R.string.txt_generic_error_message, 1).show();
        }
    }

    /**
     * Unlike the other test helpers, this one keeps its adapter on the fragment and reuses it. The
     * first emission creates and attaches it, later non-null emissions refill its data in place,
     * and a null emission after the first changes nothing. There is no Toast: a null first
     * emission still builds an adapter with null data and a header flagged empty.
     */
    private final void onMeasurementsData(Object value) {
        MeasurementsFragment fragment = (MeasurementsFragment) receiver;
        MeasurementsCompleteData data = (MeasurementsCompleteData) value;
        // The settings are read on every emission but are used only when the adapter is first
        // created.
        RegionalConfigurationDataSettings settings = fragment.getViewModel().getSettingsRepository().getRegionalConfiguration();
        String testName = ((MeasurementsFragmentArgs) fragment.args.getValue()).testName;
        ArrayList<MeasurementsDataItem> items;
        boolean empty;
        // empty is true when data is null, when its item list is null, or when that list has no
        // items. For example, null data gives empty true and info null below, so the header gets
        // no chart data.
        if (data != null && (items = data.getData()) != null) {
            empty = items.isEmpty();
        } else {
            empty = true;
        }
        LineChartData info = data == null ? null : data.getLineData();
        // The header is built on every emission, but on the refill path it is discarded. The
        // existing adapter keeps the header it was created with.
        TabHeaderTestData header = new TabHeaderTestData<>(testName, fragment, empty, info);
        HealthTestMeasurementsAdapter adapter = fragment.adapter;
        // First emission: fragment.adapter is still null, so the adapter is created and stored on
        // the fragment before being attached. Storing it is what sends later emissions into the
        // refill branch.
        if (adapter == null) {
            String centimetersText = settings.getCentimetersText();
            // notCentimeters is the negation of RegionalConfigs.matches for "cm". Settings that
            // match "cm" hand false to the adapter, and any other unit hands true.
            boolean notCentimeters = !RegionalConfigs.matches(settings, "regionalConfig", "cm");
            fragment.adapter = new HealthTestMeasurementsAdapter(centimetersText, notCentimeters, header, data);
            ((RecyclerView) fragment.findCachedViewById(R.id.recycler_measurements_info)).setAdapter(fragment.adapter);
            ((FrameLayout) fragment.findCachedViewById(R.id.frame_loading)).setVisibility(View.GONE);
            // Loading is hidden and the list faded in only on this creation path. The refill
            // branch leaves the loading frame and the animation untouched.
            RecyclerView recycler = (RecyclerView) fragment.findCachedViewById(R.id.recycler_measurements_info);
            ViewAnimations.start(recycler, "recycler_measurements_info", recycler, "view", R.anim.anim_fade_in, 0);
        } else if (data != null) {
            // The adapter's existing data is refilled rather than replaced. Items are cleared and
            // then refilled, positions, current and info are copied over, and only after that is
            // adapter.notifyDataSetChanged() called. Each step is skipped when the adapter holds no
            // measurementsData.
            MeasurementsCompleteData current = adapter.measurementsData;
            // The adapter's own MeasurementsCompleteData object stays the same instance
            // throughout; only its contents are replaced with the new emission's values.
            if (current != null) {
                ArrayList<MeasurementsDataItem> currentItems = current.getData();
                if (currentItems != null) {
                    // Clearing before addAll prevents doubling. With 4 old items and 3 new ones,
                    // the list ends with exactly the 3 new ones, not 7.
                    currentItems.clear();
                }
            }
            MeasurementsCompleteData current1 = adapter.measurementsData;
            if (current1 != null) {
                ArrayList<MeasurementsDataItem> currentItems = current1.getData();
                if (currentItems != null) {
                    // Items come from the new emission's getData(). The list object the adapter
                    // reads is kept and refilled in place.
                    currentItems.addAll(data.getData());
                }
            }
            MeasurementsCompleteData current2 = adapter.measurementsData;
            if (current2 != null) {
                // Keys are replaced wholesale by the new emission's list rather than merged with
                // the old ones.
                List<Integer> positions = data.getKeys();
                current2.setKeys(positions);
            }
            MeasurementsCompleteData current3 = adapter.measurementsData;
            if (current3 != null) {
                current3.setType(data.getType());
            }
            // Type and line data are copied under the same current3 check, so they are set
            // together or both skipped.
            if (current3 != null) {
                current3.setLineData(data.getLineData());
            }
            // The notify call comes last, so the adapter redraws once, after items, keys, type and
            // line data all hold the new values.
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Cases 16 to 28 each handle their own kind, and default catches every other value. With the
     * shown constructors, that is only 29, the measurements screen. Each case casts receiver and
     * value to its expected types, so a dispatcher built for one screen must observe only the
     * LiveData whose values match that case.
     */
    @Override // androidx.lifecycle.Observer
    public void onChanged(T value) {
        switch (kind) {
            case 16:
                {
                    // Chat badge. The component's newMessagesObserver is detached from
                    // getHasNewMessages before the badge is touched, so later changes to that
                    // LiveData no longer reach it through that observer.
                    ChatComponent component = (ChatComponent) receiver;
                    Boolean showBadge = (Boolean) value;
                    component.accessChatViewModel.getHasNewMessages().removeObserver(component.newMessagesObserver);
                    View badge = component.viewComponent.findViewById(R.id.iv_badge_chat);
                    // Visibility 8 is View.GONE and 0 is View.VISIBLE. A true value shows
                    // iv_badge_chat and false hides it.
                    badge.setVisibility(!showBadge.booleanValue() ? 8 : 0);
                    return;
                }
            case 17:
                {
                    // Diet card. canMemberCreateDiet is read once and used both by the null path
                    // and by the button setup at the end. dietShown records whether the calories
                    // panel was filled, and canAccessDiet becomes true only for error code 6006.
                    ContactsComponent component = (ContactsComponent) receiver;
                    DietTodayData data = (DietTodayData) value;
                    component.dietTodayViewModel.getDietTodayLiveData().removeObserver(component.dietObserver);
                    boolean canMemberCreateDiet = component.settingsRepository.getCenterSettingAndPermission()
                            .getCenterPermission().getCanMemberCreateDiet();
                    boolean dietShown;
                    boolean canAccessDiet;
                    Unit result;
                    if (data == null) {
                        dietShown = false;
                        canAccessDiet = false;
                        result = null;
                    } else {
                        // codeError chooses the state. 6006 shows the access-my-diet panel, 6004
                        // or 6005 delegate to showDietState, and null or any other code shows the
                        // calories panel. For example, codeError 6005 leaves dietShown and
                        // canAccessDiet false, so the button below falls through to the create or
                        // contact choice.
                        Integer codeError = data.getCodeError();
                        if (codeError == null || codeError.intValue() != 6006) {
                            if ((codeError != null && codeError.intValue() == 6004)
                                    || (codeError != null && codeError.intValue() == 6005)) {
                                component.showDietState(canMemberCreateDiet);
                                dietShown = false;
                            } else {
                                component.viewComponent.findViewById(R.id.layout_loading).setVisibility(View.GONE);
                                component.viewComponent.findViewById(R.id.content_layout_not_data).setVisibility(View.GONE);
                                TextView scoreView = (TextView) component.viewComponent
                                        .findViewById(R.id.tv_info_score_percentage_score);
                                // After the score text, the progress bar is set to consumed over
                                // target calories as a rounded-up percentage. For example, 450
                                // consumed of a 2000 score gives 22.5, which Math.ceil turns into
                                // 23.
                                if (scoreView != null) {
                                    scoreView.setText(String.valueOf(data.getCaloriesConsumed()));
                                }
                                ((ProgressBar) component.viewComponent.findViewById(R.id.pb_info_score_percentage))
                                        .setProgress((int) (float) Math.ceil((float) data.getCaloriesConsumed()
                                        / data.getCaloriesScore() * 100));
                                // The whole card becomes clickable only when calories are shown,
                                // and the ClickHandler keeps the same DietTodayData that was
                                // rendered.
                                component.viewComponent.setOnClickListener(new ClickHandler(component, data));
                                component.viewComponent.findViewById(R.id.content_layout).setVisibility(View.VISIBLE);
                                // dietShown true is the one state that skips the generate-diet
                                // button block below, since the calories panel is on screen.
                                dietShown = true;
                            }
                            canAccessDiet = false;
                        } else {
                            // Code 6006: the content panel and the healthy-life text are hidden,
                            // and the no-data panel is filled with the access-my-diet texts and
                            // the basic_diet_6005 image. canAccessDiet is set to true so the
                            // button becomes an access button.
                            View loading = component.viewComponent.findViewById(R.id.layout_loading);
                            if (loading != null) {
                                loading.setVisibility(View.GONE);
                            }
                            component.viewComponent.findViewById(R.id.content_layout).setVisibility(View.GONE);
                            component.viewComponent.findViewById(R.id.txt_help_a_healthy_life).setVisibility(View.GONE);
                            TextView title = (TextView) component.viewComponent.findViewById(R.id.tv_basic_diary_title);
                            ButtonTextBinder.bindText(component.viewComponent, R.string.txt_access_my_diet, title);
                            TextView subtitle = (TextView) component.viewComponent
                                    .findViewById(R.id.tv_basic_diary_subtitle);
                            ButtonTextBinder.bindText(component.viewComponent, R.string.txt_start_a_diet_msg, subtitle);
                            ImageLoader imageLoader = ImageLoader.INSTANCE;
                            View image = component.viewComponent.findViewById(R.id.iv_basic_diary);
                            imageLoader.load(R.drawable.basic_diet_6005, (ImageView) image);
                            component.viewComponent.findViewById(R.id.content_layout_not_data).setVisibility(View.VISIBLE);
                            dietShown = false;
                            canAccessDiet = true;
                        }
                        // result is set for any non-null data, whatever the code, so the
                        // showDietState call below runs only when data was null.
                        result = Unit.INSTANCE;
                    }
                    if (result == null) {
                        // The null path reuses showDietState with the creation permission.
                        // dietShown stays false, so the button block still runs afterwards.
                        component.showDietState(canMemberCreateDiet);
                    }
                    // Reached for null data, codes 6004 to 6006, and any path that did not show
                    // calories. The button is made visible at the end in each of these cases.
                    if (!dietShown) {
                        View button = component.viewComponent.findViewById(R.id.btn_generate_diet);
                        // Order matters: canAccessDiet is checked before canMemberCreateDiet.
                        // After code 6006 the button reads "to access" with DietClickListener tag
                        // 0 even when the member may create a diet, and tag 1 marks the create
                        // path.
                        if (canAccessDiet) {
                            TextView buttonText = (TextView) button.findViewById(R.id.tv_text_button_icon);
                            buttonText.setText(component.viewComponent.getContext().getString(R.string.btn_txt_to_access));
                            button.setOnClickListener(new DietClickListener(component, canAccessDiet, canMemberCreateDiet, 0));
                        } else if (canMemberCreateDiet) {
                            TextView buttonText = (TextView) button.findViewById(R.id.tv_text_button_icon);
                            buttonText.setText(component.viewComponent.getContext().getString(R.string.txt_generate_my_diet));
                            button.setOnClickListener(new DietClickListener(component, canAccessDiet, canMemberCreateDiet, 1));
                        } else {
                            TextView buttonText = (TextView) button.findViewById(R.id.tv_text_button_icon);
                            buttonText.setText(component.viewComponent.getContext().getString(R.string.btn_txt_contact));
                            // Neither access nor creation is possible, so the button turns into a
                            // contact action handled by ClickDispatcher instead of
                            // DietClickListener.
                            button.setOnClickListener(new ClickDispatcher(component));
                        }
                        button.setVisibility(View.VISIBLE);
                    }
                    return;
                }
            case 18:
                {
                    // Weight card. The component's lastWeightObserver is detached from
                    // getCurrentWeight first, then the three values are formatted into the left,
                    // middle and right boxes, or the empty state is handled.
                    ScaleFragment component = (ScaleFragment) receiver;
                    CurrentWeightData data = (CurrentWeightData) value;
                    component.lastWeightViewModel.getCurrentWeight().removeObserver(component.lastWeightObserver);
                    Unit result;
                    if (data == null) {
                        result = null;
                    } else {
                        ((LinearLayout) component.viewComponent.findViewById(R.id.layout_loading)).setVisibility(View.GONE);
                        ((TextView) component.viewComponent.findViewById(R.id.tv_info_rectangle_left_middle))
                                .setText(DecimalFormatter.INSTANCE.format(data.getWeight(), 1));
                        ((TextView) component.viewComponent.findViewById(R.id.tv_info_rectangle_middle_middle))
                                .setText(DecimalFormatter.INSTANCE.format(data.getMassFat(), 1));
                        ((TextView) component.viewComponent.findViewById(R.id.tv_info_rectangle_right_middle))
                                .setText(DecimalFormatter.INSTANCE.format(data.getMassMuscle(), 1));
                        // The register-new-weight button is shown only when the center permission
                        // for the Bluetooth scale is active. Otherwise it keeps whatever
                        // visibility the layout gave it.
                        if (component.settingsRepository.getCenterSettingAndPermission().getCenterPermission().isActiveBtScale()) {
                            component.viewComponent.findViewById(R.id.btn_register_new_weight).setVisibility(View.VISIBLE);
                        }
                        component.viewComponent.findViewById(R.id.layout_last_weight_info).setVisibility(View.VISIBLE);
                        result = Unit.INSTANCE;
                    }
                    // No weight data: loading and the last-weight panel are hidden. The card stays
                    // only when a scale can register a new weight.
                    if (result == null) {
                        ((LinearLayout) component.viewComponent.findViewById(R.id.layout_loading)).setVisibility(View.GONE);
                        component.viewComponent.findViewById(R.id.layout_last_weight_info).setVisibility(View.GONE);
                        // Without both data and scale permission the card has nothing to offer, so
                        // MainDiaryFragment drops the WEIGHT controller. The cast requires
                        // lifecycleOwner to be that fragment.
                        if (component.settingsRepository.getCenterSettingAndPermission().getCenterPermission().isActiveBtScale()) {
                            component.viewComponent.findViewById(R.id.btn_register_new_weight).setVisibility(View.VISIBLE);
                        } else {
                            ((MainDiaryFragment) component.lifecycleOwner).removeController(DiaryComponentEnum.WEIGHT);
                        }
                    }
                    return;
                }
            case 19:
                {
                    // Shop card. The productsObserver is detached, then either the recommended
                    // products grid or the marketplace placeholder is shown.
                    ShopDiaryComponent component = (ShopDiaryComponent) receiver;
                    ProductsRecomended recommended = (ProductsRecomended) value;
                    component.shopDiaryViewModel.getRecommendedProduct().removeObserver(component.productsObserver);
                    Unit result;
                    if (recommended == null) {
                        result = null;
                    } else {
                        View loading = component.viewComponent.findViewById(R.id.layout_loading);
                        if (loading != null) {
                            loading.setVisibility(View.GONE);
                        }
                        component.viewComponent.findViewById(R.id.content_layout_not_data).setVisibility(View.GONE);
                        // Any click listener previously set on the whole card is removed, so only
                        // the product grid handles taps while it is shown.
                        component.viewComponent.setOnClickListener(null);
                        RecyclerView recyclerView = (RecyclerView) component.viewComponent
                                .findViewById(R.id.rv_shop_diary_products);
                        // Fixed size lets the RecyclerView skip re-measuring itself when adapter
                        // contents change.
                        recyclerView.setHasFixedSize(true);
                        Context context = component.viewComponent.getContext();
                        ArrayList<Product> productsRecommended = recommended.getProductsRecommended();
                        Integer productCount;
                        // productCount is null only when the product list is null. requireNonNull
                        // then throws NullPointerException before the grid is built.
                        if (productsRecommended == null) {
                            productCount = null;
                        } else {
                            productCount = productsRecommended.size();
                        }
                        Objects.requireNonNull(productCount);
                        // Orientation 0 is horizontal, so the span count is the number of rows.
                        // Three or more products use 2 rows, e.g. 5 products fill 3 columns of 2,
                        // while 1 or 2 products sit on a single row.
                        int spanCount = productCount.intValue() >= 3 ? 2 : 1;
                        recyclerView.setLayoutManager(new GridLayoutManager(context, spanCount, 0, false));
                        ArrayList<Product> productsRecommended1 = recommended.getProductsRecommended();
                        Objects.requireNonNull(productsRecommended1);
                        // The adapter receives the same product list and the component, which is
                        // passed along with the products to MultiTypeAdapter.
                        recyclerView.setAdapter(new MultiTypeAdapter(productsRecommended1, component));
                        component.viewComponent.findViewById(R.id.rv_shop_diary_products).setVisibility(View.VISIBLE);
                        result = Unit.INSTANCE;
                    }
                    // Null recommendation: the grid is hidden and the no-data panel shows the
                    // marketplace label, description and wellness_store image. Unlike some other
                    // cards, no controller is removed here.
                    if (result == null) {
                        View loading = component.viewComponent.findViewById(R.id.layout_loading);
                        if (loading != null) {
                            loading.setVisibility(View.GONE);
                        }
                        component.viewComponent.findViewById(R.id.rv_shop_diary_products).setVisibility(View.GONE);
                        TextView title = (TextView) component.viewComponent.findViewById(R.id.tv_basic_diary_title);
                        ButtonTextBinder.bindText(component.viewComponent, R.string.txt_marketplace_label, title);
                        TextView subtitle = (TextView) component.viewComponent.findViewById(R.id.tv_basic_diary_subtitle);
                        ButtonTextBinder.bindText(component.viewComponent, R.string.txt_marketplace_description, subtitle);
                        ImageLoader imageLoader = ImageLoader.INSTANCE;
                        View image = component.viewComponent.findViewById(R.id.iv_basic_diary);
                        imageLoader.load(R.drawable.wellness_store, (ImageView) image);
                        component.viewComponent.findViewById(R.id.content_layout_not_data).setVisibility(View.VISIBLE);
                    }
                    return;
                }
            case 20:
                {
                    // Training progress card. The value is a kotlin.Pair whose first element is a
                    // DiaryComponentAction and whose second element is read as WorkoutResumeData.
                    ProgressComponent component = (ProgressComponent) receiver;
                    kotlin.Pair state = (kotlin.Pair) value;
                    // The observer is detached from a LiveData chosen by component.type. Type 0
                    // treats viewModel as TrainingPlanViewModel and uses its result LiveData; any
                    // other type uses a YourAssistantViewModel's progress LiveData through an
                    // unchecked cast of progressObserver.
                    switch (component.type) {
                        case 0:
                            ((TrainingPlanViewModel) component.viewModel).getResultLiveData().removeObserver(component.progressObserver);
                            break;
                        default:
                            ((YourAssistantViewModel) component.viewModel).getProgressLiveData()
                                    .removeObserver((Observer<? super AssistantProgressData>) (Observer) component.progressObserver);
                            break;
                    }
                    // assignButton is looked up here but is used only on the null-workout path
                    // below.
                    View assignButton = component.viewComponent.findViewById(R.id.btn_auto_assign_routine);
                    // Only DiaryComponentAction.IS_VALID reads the second element. Any other
                    // action removes the component's controller from MainDiaryFragment, by the
                    // type returned from getComponentType().
                    if (state.getFirst() == DiaryComponentAction.IS_VALID) {
                        WorkoutResumeData workout = (WorkoutResumeData) state.getSecond();
                        Unit result;
                        if (workout == null) {
                            result = null;
                        } else {
                            component.viewComponent.findViewById(R.id.layout_loading).setVisibility(View.GONE);
                            component.viewComponent.findViewById(R.id.content_layout_not_data).setVisibility(View.GONE);
                            // Title, goal and sessions texts are each set only when their view
                            // exists in the inflated layout.
                            TextView titleView = (TextView) component.viewComponent
                                    .findViewById(R.id.tv_info_score_percentage_title);
                            if (titleView != null) {
                                titleView.setText(workout.getNameWorkout());
                            }
                            TextView subtitleView = (TextView) component.viewComponent
                                    .findViewById(R.id.tv_info_score_percentage_subtitle);
                            if (subtitleView != null) {
                                subtitleView.setText(component.viewComponent.getContext()
                                        .getString(R.string.txt_objective, workout.getGoal()));
                            }
                            TextView subscoreView = (TextView) component.viewComponent
                                    .findViewById(R.id.tv_info_score_porcentage_subscore);
                            if (subscoreView != null) {
                                subscoreView.setText(component.viewComponent.getContext()
                                        .getString(R.string.txt_sessions_completed,
                                        Integer.valueOf(workout.getCountValidatedSessions()),
                                        Integer.valueOf(workout.getCountTotalSessions())));
                            }
                            ((ProgressBar) component.viewComponent.findViewById(R.id.pb_info_score_percentage))
                                    .setProgress((int) ((float) workout.getCountValidatedSessions()
                                    / workout.getCountTotalSessions() * 100));
                            // The progress bar set just above converts by truncation. For example,
                            // 3 validated of 8 total sessions gives 37.5, shown as 37. The card
                            // click opens HomeTrainingClickListener with tag 0.
                            component.viewComponent.setOnClickListener(new HomeTrainingClickListener(component, 0));
                            // GlideLoader.withBackground receives the goal image view, the
                            // background image URL and a Glide request for urlImageGoal. Its
                            // result is cast back to RequestBuilder, so DiskCacheStrategy.ALL
                            // keeps both the original and the transformed image on disk before
                            // loading into the view.
                            String urlImageGoal = workout.getUrlImageGoal();
                            ImageView goalImage = (ImageView) component.viewComponent
                                    .findViewById(R.id.iv_info_score_percentage);
                            ((com.bumptech.glide.RequestBuilder) GlideLoader.withBackground(goalImage,
                                    workout.getUrlImageGoalBackground(),
                                    com.bumptech.glide.Glide.with(goalImage).load(urlImageGoal)).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)).into(goalImage);
                            component.viewComponent.findViewById(R.id.content_layout).setVisibility(View.VISIBLE);
                            result = Unit.INSTANCE;
                        }
                        // No workout: the empty state depends on the center permission that lets
                        // members assign workouts, read through the TrainingPlanViewModel settings
                        // repository. Both branches hide loading and content and show the
                        // basic_training image.
                        if (result == null) {
                            if (((TrainingPlanViewModel) component.viewModel).getSettingsRepository().getCenterSettingAndPermission()
                                    .getCenterPermission().getCanMemberAssignWorkout()) {
                                View loading = component.viewComponent.findViewById(R.id.layout_loading);
                                if (loading != null) {
                                    loading.setVisibility(View.GONE);
                                }
                                component.viewComponent.findViewById(R.id.content_layout).setVisibility(View.GONE);
                                TextView title = (TextView) component.viewComponent.findViewById(R.id.tv_basic_diary_title);
                                ButtonTextBinder.bindText(component.viewComponent, R.string.txt_start_today, title);
                                TextView subtitle = (TextView) component.viewComponent
                                        .findViewById(R.id.tv_basic_diary_subtitle);
                                ButtonTextBinder.bindText(component.viewComponent,
                                        R.string.txt_choose_or_request_routine_from_your_coach, subtitle);
                                ImageLoader imageLoader = ImageLoader.INSTANCE;
                                View image = component.viewComponent.findViewById(R.id.iv_basic_diary);
                                imageLoader.load(R.drawable.basic_training, (ImageView) image);
                                // Allowed path: the listener goes on the inner
                                // item_button_with_icon of assignButton with
                                // HomeTrainingClickListener tag 1, and the assign-routine label is
                                // bound to its text view.
                                assignButton.findViewById(R.id.item_button_with_icon)
                                        .setOnClickListener(new HomeTrainingClickListener(component, 1));
                                assignButton.setVisibility(View.VISIBLE);
                                TextView buttonText = (TextView) assignButton.findViewById(R.id.tv_text_button_icon);
                                ButtonTextBinder.bindText(component.viewComponent, R.string.txt_assign_routine, buttonText);
                                component.viewComponent.findViewById(R.id.content_layout_not_data).setVisibility(View.VISIBLE);
                            } else {
                                // Not allowed: the member is only told to request a routine from
                                // the coach, and the assign button is hidden.
                                View loading = component.viewComponent.findViewById(R.id.layout_loading);
                                if (loading != null) {
                                    loading.setVisibility(View.GONE);
                                }
                                component.viewComponent.findViewById(R.id.content_layout).setVisibility(View.GONE);
                                TextView title = (TextView) component.viewComponent.findViewById(R.id.tv_basic_diary_title);
                                ButtonTextBinder.bindText(component.viewComponent, R.string.txt_start_today, title);
                                TextView subtitle = (TextView) component.viewComponent
                                        .findViewById(R.id.tv_basic_diary_subtitle);
                                // Here the subtitle is set directly from resources instead of
                                // through ButtonTextBinder as in the other branch.
                                subtitle.setText(component.viewComponent.getContext()
                                        .getString(R.string.txt_request_routine_from_your_coach));
                                assignButton.setVisibility(View.GONE);
                                ImageLoader imageLoader = ImageLoader.INSTANCE;
                                View image = component.viewComponent.findViewById(R.id.iv_basic_diary);
                                imageLoader.load(R.drawable.basic_training, (ImageView) image);
                                component.viewComponent.findViewById(R.id.content_layout_not_data).setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        ((MainDiaryFragment) component.lifecycleOwner).removeController(component.getComponentType());
                    }
                    return;
                }
            case 21:
                {
                    // Assistant progress card. The same observer detachment by component.type as
                    // in kind 20 runs first, then AssistantProgressData fills the score, subscore
                    // and bar.
                    ProgressComponent component = (ProgressComponent) receiver;
                    AssistantProgressData data = (AssistantProgressData) value;
                    switch (component.type) {
                        case 0:
                            ((TrainingPlanViewModel) component.viewModel).getResultLiveData().removeObserver(component.progressObserver);
                            break;
                        default:
                            ((YourAssistantViewModel) component.viewModel).getProgressLiveData()
                                    .removeObserver((Observer<? super AssistantProgressData>) (Observer) component.progressObserver);
                            break;
                    }
                    Unit result = null;
                    if (data != null) {
                        LinearLayout loading = (LinearLayout) component.viewComponent.findViewById(R.id.layout_loading);
                        if (loading != null) {
                            loading.setVisibility(View.GONE);
                        }
                        TextView scoreView = (TextView) component.viewComponent
                                .findViewById(R.id.tv_info_score_percentage_score);
                        if (scoreView != null) {
                            // The percentage is shown both as text and as bar progress without
                            // conversion. For example, 40 shows "40%" and sets the bar to 40.
                            scoreView.setText(data.getPercentageProgress() + "%");
                        }
                        TextView subscoreView = (TextView) component.viewComponent
                                .findViewById(R.id.tv_info_score_porcentage_subscore);
                        if (subscoreView != null) {
                            // Completed and total tasks are boxed into the
                            // txt_assistant_jobs_completed format, e.g. 2 and 5 fill its two
                            // placeholders in that order.
                            subscoreView.setText(component.viewComponent.getContext()
                                    .getString(R.string.txt_assistant_jobs_completed,
                                    Integer.valueOf(data.getCompletedTasks()), Integer.valueOf(data.getTotalTasks())));
                        }
                        ((ProgressBar) component.viewComponent.findViewById(R.id.pb_info_score_percentage))
                                .setProgress(data.getPercentageProgress());
                        // A tap on the card goes through ClickDispatcher with this component.
                        component.viewComponent.setOnClickListener(new ClickDispatcher(component));
                        component.viewComponent.findViewById(R.id.content_layout).setVisibility(View.VISIBLE);
                        result = Unit.INSTANCE;
                    }
                    // Null progress data removes this component's controller, by
                    // getComponentType(), from MainDiaryFragment instead of showing an empty
                    // state.
                    if (result == null) {
                        ((MainDiaryFragment) component.lifecycleOwner).removeController(component.getComponentType());
                    }
                    return;
                }
            case 22:
                {
                    // Diary activities card. After the activitiesObserver is detached, the booking
                    // type decides whether the full list is used or plain activities are filtered
                    // out.
                    DiaryActivitiesComponent component = (DiaryActivitiesComponent) receiver;
                    DiaryActivityData data = (DiaryActivityData) value;
                    component.yourDiaryViewModel.getDiaryActivityLiveData().removeObserver(component.activitiesObserver);
                    Unit result = null;
                    if (data != null) {
                        // Only ZALNERIX booking can show the reserve button, and only it keeps
                        // every item. Other booking types get the filtered list below.
                        if (component.settingsRepository.getCenterSettingAndPermission().getCenterSetting().getBookingType()
                                == BookingType.ZALNERIX.getId()) {
                            // The reserve button is wired to the component's onClickListener and
                            // made visible only when the member permission allows booking.
                            if (component.settingsRepository.getMemberPermission().getCanBook()) {
                                FrameLayout button = (CardView) component.viewComponent
                                        .findViewById(R.id.item_button_with_icon);
                                button.setOnClickListener(component.onClickListener);
                                TextView buttonText = (TextView) button.findViewById(R.id.tv_text_button_icon);
                                ButtonTextBinder.bindText(component.viewComponent, R.string.txt_reserve_new_activity,
                                        buttonText);
                                component.viewComponent.findViewById(R.id.btn_register_new_activity).setVisibility(View.VISIBLE);
                            }
                            // Non-empty data shows the title and the list. Empty data with booking
                            // permission shows the come-on placeholder with the basic_diary image,
                            // and empty data without it removes the DIARY controller.
                            if (!data.isEmpty()) {
                                component.viewComponent.findViewById(R.id.tv_diary_title).setVisibility(View.VISIBLE);
                                component.showDiaryActivities(data);
                            } else if (component.settingsRepository.getMemberPermission().getCanBook()) {
                                component.viewComponent.findViewById(R.id.tv_diary_title).setVisibility(View.VISIBLE);
                                View loading = component.viewComponent.findViewById(R.id.layout_loading);
                                if (loading != null) {
                                    loading.setVisibility(View.GONE);
                                }
                                component.viewComponent.findViewById(R.id.rv_your_diary_items).setVisibility(View.GONE);
                                TextView title = (TextView) component.viewComponent.findViewById(R.id.tv_basic_diary_title);
                                ButtonTextBinder.bindText(component.viewComponent, R.string.txt_cheer_come_on, title);
                                TextView subtitle = (TextView) component.viewComponent
                                        .findViewById(R.id.tv_basic_diary_subtitle);
                                ButtonTextBinder.bindText(component.viewComponent,
                                        R.string.txt_still_have_nothing_your_diary, subtitle);
                                ImageLoader imageLoader = ImageLoader.INSTANCE;
                                View image = component.viewComponent.findViewById(R.id.iv_basic_diary);
                                imageLoader.load(R.drawable.basic_diary, (ImageView) image);
                                component.viewComponent.findViewById(R.id.content_layout_not_data).setVisibility(View.VISIBLE);
                            } else {
                                ((MainDiaryFragment) component.lifecycleOwner).removeController(DiaryComponentEnum.DIARY);
                            }
                        } else {
                            // Without in-app booking, plain activities are left out of the diary.
                            DiaryActivityData filtered = new DiaryActivityData();
                            // Items are kept when their action id differs from the ACTIVITY id.
                            // For example, three items with actions ACTIVITY, another action and
                            // ACTIVITY leave one item, and an all-ACTIVITY list leaves none and
                            // removes the DIARY controller.
                            ArrayList<DiaryActivityDataItem> list = new ArrayList<>();
                            Iterator<DiaryActivityDataItem> iterator = data.iterator();
                            while (iterator.hasNext()) {
                                DiaryActivityDataItem item = iterator.next();
                                if (item.getAction() != DiaryActivityActions.ACTIVITY.getId()) {
                                    list.add(item);
                                }
                            }
                            filtered.addAll(list);
                            if (!filtered.isEmpty()) {
                                component.viewComponent.findViewById(R.id.tv_diary_title).setVisibility(View.VISIBLE);
                                component.showDiaryActivities(filtered);
                            } else {
                                ((MainDiaryFragment) component.lifecycleOwner).removeController(DiaryComponentEnum.DIARY);
                            }
                        }
                        // result is set for any non-null data, even when a branch already removed
                        // the controller, so the null-only removal below does not run a second
                        // time.
                        result = Unit.INSTANCE;
                    }
                    if (result == null) {
                        ((MainDiaryFragment) component.lifecycleOwner).removeController(DiaryComponentEnum.DIARY);
                    }
                    return;
                }
            case 23:
                {
                    // Manual weight save result. True navigates to the weighing history when
                    // possible and finishes the activity; false shows a retry error screen.
                    ManualRegisterWeightFragment fragment = (ManualRegisterWeightFragment) receiver;
                    Boolean saved = (Boolean) value;
                    if (saved) {
                        androidx.navigation.NavController navController = androidx.navigation.fragment.NavHostFragment.findNavController(fragment);
                        ProgressProfileOptionsType type = ProgressProfileOptionsType.WEIGING_HISTORY;
                        // The history is reached through HealthTestArguments with no first value
                        // and WEIGING_HISTORY as the options type.
                        HealthTestArguments arguments = new HealthTestArguments(null, type);
                        HealthTestNavAction action = new HealthTestNavAction(arguments);
                        androidx.navigation.NavDestination destination = navController.getCurrentDestination();
                        // Navigation runs only when getCurrentDestination() returns a destination whose
                        // getAction(action.getActionId()) is non-null. Otherwise it is skipped, and the
                        // activity is still finished.
                        if (destination != null && destination.getAction(action.getActionId()) != null) {
                            navController.navigate(action);
                        }
                        // finish runs after the navigation attempt, whether or not it navigated,
                        // and is skipped only when the fragment is no longer attached to an
                        // activity.
                        Activity activity = fragment.getActivity();
                        if (activity != null) {
                            activity.finish();
                        }
                    } else {
                        // The failure screen is a double-text result at ERROR level. Its one
                        // button, "try again", is handled by ManualWeightRetryListener for this
                        // fragment.
                        ResultData data = new ResultData();
                        data.setTitle(fragment.getString(R.string.txt_ops));
                        data.setSubtitle(fragment.getString(R.string.txt_something_didnt_go_well));
                        data.setText1(fragment.getString(R.string.msg_impossible_to_perform_the_action));
                        data.setText2(fragment.getString(R.string.msg_remember_connection_status));
                        data.setTextButton1(fragment.getString(R.string.btn_txt_try_again));
                        data.setType(TypeResultScreen.DOUBLE_TEXT);
                        data.setLevel(LevelResultScreen.ERROR);
                        data.setListener1(new ManualWeightRetryListener(fragment));
                        ResultScreenFragment resultScreen = new ResultScreenFragment();
                        resultScreen.setResultData(data);
                        // The tag names this result dialog in the child fragment manager. Loading
                        // is hidden only after the dialog is shown.
                        resultScreen.show(fragment.getChildFragmentManager(), "RESULT_ERROR_MANUAL_WEIGHT");
                        ((FrameLayout) fragment.findCachedView(R.id.frame_loading)).setVisibility(View.GONE);
                    }
                    return;
                }
            case 24:
                {
                    // Health-test explanation panel. A true value wires the buttons, fills the
                    // texts for the current test type and slides the panel in. False does nothing,
                    // and any panel already visible stays as it is.
                    HealthTestActivity activity = (HealthTestActivity) receiver;
                    Boolean show = (Boolean) value;
                    // The three HealthTestClickListener tags 0, 1 and 2 tell the close icon, the
                    // understood button and the do-not-show-again text apart.
                    if (show) {
                        ((AppCompatImageView) activity.findCachedViewById(R.id.btn_snack_health_test_close))
                                .setOnClickListener(new HealthTestClickListener(activity, 0));
                        ((Button) activity.findCachedViewById(R.id.btn_snack_health_test_understood))
                                .setOnClickListener(new HealthTestClickListener(activity, 1));
                        ((TextView) activity.findCachedViewById(R.id.btn_snack_health_test_not_show_more))
                                .setOnClickListener(new HealthTestClickListener(activity, 2));
                        ProgressProfileOptionsType typeHealthTest = activity.getTestViewModel().getHealthTestArguments().getTypeHealthTest();
                        // Each listed type binds its own title and explanation. FQ_SCORE binds a
                        // title and clears the message to an empty string, and a type without a
                        // case keeps whatever texts the views already had.
                        switch (typeHealthTest) {
                            case MEASUREMENTS:
                                ((TextView) SnackTextBinder.bind(activity, R.string.txt_measurements_snack_title,
                                        (TextView) activity.findCachedViewById(R.id.tv_snack_health_test_title),
                                        R.id.tv_snack_health_test_message))
                                        .setText(activity.getString(R.string.txt_explanation_measurements_test));
                                break;
                            case ROCKPORT_TEST:
                                ((TextView) SnackTextBinder.bind(activity, R.string.txt_rockport_snack_title,
                                        (TextView) activity.findCachedViewById(R.id.tv_snack_health_test_title),
                                        R.id.tv_snack_health_test_message))
                                        .setText(activity.getString(R.string.txt_explanation_rockport_test));
                                break;
                            case COOPER_TEST:
                                ((TextView) SnackTextBinder.bind(activity, R.string.txt_cooper_snack_title,
                                        (TextView) activity.findCachedViewById(R.id.tv_snack_health_test_title),
                                        R.id.tv_snack_health_test_message))
                                        .setText(activity.getString(R.string.txt_explanation_cooper_test));
                                break;
                            case FLEXIBILITY_TEST:
                                ((TextView) SnackTextBinder.bind(activity, R.string.txt_flexibility_snack_title,
                                        (TextView) activity.findCachedViewById(R.id.tv_snack_health_test_title),
                                        R.id.tv_snack_health_test_message))
                                        .setText(activity.getString(R.string.txt_explanation_flexibility_test));
                                break;
                            case VO2_TEST:
                                ((TextView) SnackTextBinder.bind(activity, R.string.txt_vo2_snack_title,
                                        (TextView) activity.findCachedViewById(R.id.tv_snack_health_test_title),
                                        R.id.tv_snack_health_test_message))
                                        .setText(activity.getString(R.string.txt_explanation_vo2_test));
                                break;
                            case STRENGTH_TEST:
                                ((TextView) SnackTextBinder.bind(activity, R.string.txt_strength_snack_title,
                                        (TextView) activity.findCachedViewById(R.id.tv_snack_health_test_title),
                                        R.id.tv_snack_health_test_message))
                                        .setText(activity.getString(R.string.txt_explanation_strength_test));
                                break;
                            case BLOOD_PRESSURE:
                                ((TextView) SnackTextBinder.bind(activity, R.string.txt_blood_pressure_snack_title,
                                        (TextView) activity.findCachedViewById(R.id.tv_snack_health_test_title),
                                        R.id.tv_snack_health_test_message))
                                        .setText(activity.getString(R.string.txt_explanation_blood_pressure_test));
                                break;
                            case FQ_SCORE:
                                ((TextView) SnackTextBinder.bind(activity, R.string.txt_fit_quest_snack_title,
                                        (TextView) activity.findCachedViewById(R.id.tv_snack_health_test_title),
                                        R.id.tv_snack_health_test_message)).setText("");
                                break;
                            default:
                                break;
                        }
                        // The bottom-up animation is started before the panel becomes visible, so
                        // it plays from the first visible frame.
                        View snackbar = activity.findCachedViewById(R.id.snackbar_health_test);
                        snackbar.startAnimation(AnimationUtils.loadAnimation(snackbar.getContext(), R.anim.anim_bottom_up));
                        snackbar.setVisibility(View.VISIBLE);
                    }
                    return;
                }
            // Kinds 25 to 28 hand off to the matching helper above, each of which hides loading
            // itself.
            case 25:
                onVo2Data(value);
                return;
            case 26:
                onBloodPressureData(value);
                return;
            case 27:
                onCooperData(value);
                return;
            case 28:
                onFlexibilityData(value);
                return;
            // Default reaches onMeasurementsData. The only constructor that sets a kind without
            // its own case label is the MeasurementsFragment one, with 29.
            default:
                onMeasurementsData(value);
                return;
        }
    }

    /**
     * Each constructor fixes kind by the receiver's parameter type. onChanged depends on that
     * pairing when it casts receiver back.
     */
    public CallbackDispatcher(ManualRegisterWeightFragment receiver) {
        kind = 23;
        this.receiver = receiver;
    }

    public CallbackDispatcher(HealthTestActivity receiver) {
        kind = 24;
        this.receiver = receiver;
    }

    public CallbackDispatcher(VO2TestFragment receiver) {
        kind = 25;
        this.receiver = receiver;
    }

    public CallbackDispatcher(BloodPressureTestFragment receiver) {
        kind = 26;
        this.receiver = receiver;
    }

    public CallbackDispatcher(CooperTestFragment receiver) {
        kind = 27;
        this.receiver = receiver;
    }

    public CallbackDispatcher(FlexibilityTestFragment receiver) {
        kind = 28;
        this.receiver = receiver;
    }

    /**
     * Kind 29 has no case label of its own and is served through the default branch of onChanged.
     */
    public CallbackDispatcher(MeasurementsFragment receiver) {
        kind = 29;
        this.receiver = receiver;
    }

    public CallbackDispatcher(ChatComponent receiver) {
        kind = 16;
        this.receiver = receiver;
    }

    public CallbackDispatcher(ContactsComponent receiver) {
        kind = 17;
        this.receiver = receiver;
    }

    public CallbackDispatcher(ScaleFragment receiver) {
        kind = 18;
        this.receiver = receiver;
    }

    public CallbackDispatcher(ShopDiaryComponent receiver) {
        kind = 19;
        this.receiver = receiver;
    }

    /**
     * Kind 20 expects kotlin.Pair values carrying a DiaryComponentAction and a WorkoutResumeData.
     */
    public CallbackDispatcher(ProgressComponent receiver) {
        kind = 20;
        this.receiver = receiver;
    }

    /**
     * The Void parameter only tells this overload apart from the single-argument one, so the same
     * ProgressComponent gets kind 21 and AssistantProgressData handling. Its only possible value
     * is null.
     */
    public CallbackDispatcher(ProgressComponent receiver, Void marker) {
        kind = 21;
        this.receiver = receiver;
    }

    /**
     * Kind 22 serves DiaryActivityData, whose list filtering depends on the center's booking type.
     */
    public CallbackDispatcher(DiaryActivitiesComponent receiver) {
        kind = 22;
        this.receiver = receiver;
    }
}
