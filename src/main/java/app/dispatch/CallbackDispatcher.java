package app.dispatch;

import a4.n_2;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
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

import com.google.android.exoplayer2.drm.DefaultDrmSessionManager;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.google.firebase.encoders.EncodingException;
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
import app.state.DataStatus;
import app.healthtest.header.HealthTestHeaderData;
import app.healthtest.header.MeasurementsHeaderData;
import app.healthtest.info.TestInfo;
import app.healthtest.vo2.Vo2TestFragmentArgs;
import app.healthtest.bloodpressure.BloodPressureTestFragmentArgs;
import app.healthtest.cooper.CooperTestFragmentArgs;
import app.healthtest.flexibility.FlexibilityTestFragmentArgs;
import app.healthtest.measurements.MeasurementsFragmentArgs;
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

import r3.i_2;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import q3.s_2;

import w3.m_2;
import w3.q_2;

/**
 * One callback object for many interfaces; {@link #kind} selects what each implemented method does
 * with {@link #receiver}.
 */
public final class CallbackDispatcher implements t7.e_2.c_2, x3.a_2.a_3, m_2.d_2, m_2.b_2,
        com.google.android.exoplayer2.c_2.b_2, n5.e_2.a_2, g4.a_2.d_2, MediaCodecUtil.f_2,
        com.google.android.gms.tasks.a_2, Observer {

    /** Selects which callback this instance serves. */
    public final int kind;

    /** The object the selected callback works on. */
    public final Object receiver;

    /**
     * The loading frame is hidden first, whatever arrives. Null data leaves the list unbound and
     * shows the generic error toast. Non-null data builds a header whose empty flag comes from
     * data.items, then fades the list in.
     */
    private final void onVo2Data(Object value) {
        VO2TestFragment fragment = (VO2TestFragment) receiver;
        Vo2TestCompleteData data = (Vo2TestCompleteData) value;
        ((FrameLayout) fragment.findCachedViewById(R.id.frame_loading)).setVisibility(8);
        Unit result;
        if (data == null) {
            result = null;
        } else {
            HealthTestHeaderData header = new HealthTestHeaderData(
                    ((Vo2TestFragmentArgs) fragment.args.getValue()).testName, fragment, data.items.isEmpty(),
                    data.info);
            ((RecyclerView) fragment.findCachedViewById(R.id.recycler_vO2_test))
                    .setAdapter(new MultiTypeAdapter(header, data.items));
            RecyclerView recycler = (RecyclerView) fragment.findCachedViewById(R.id.recycler_vO2_test);
            ViewAnimations.start(recycler, "recycler_vO2_test", recycler, "view", R.anim.anim_fade_in, 0);
            result = Unit.INSTANCE;
        }
        // result stays null only when data is null, so the toast appears exactly when nothing was
        // bound. Duration 1 is Toast.LENGTH_LONG.
        if (result == null) {
            Toast.makeText(fragment.getContext(), R.string.txt_generic_error_message, 1).show();
        }
    }

    /**
     * This follows the same flow as onVo2Data; the empty flag comes from data.data.getValues().
     */
    private final void onBloodPressureData(Object value) {
        BloodPressureTestFragment fragment = (BloodPressureTestFragment) receiver;
        BloodPressureTestCompleteData data = (BloodPressureTestCompleteData) value;
        ((FrameLayout) fragment.findCachedViewById(R.id.frame_loading)).setVisibility(8);
        Unit result;
        if (data == null) {
            result = null;
        } else {
            HealthTestHeaderData header = new HealthTestHeaderData(
                    ((BloodPressureTestFragmentArgs) fragment.args.getValue()).testName, fragment,
                    data.data.getValues().isEmpty(), data.info);
            ((RecyclerView) fragment.findCachedViewById(R.id.recycler_blood_pressure_test))
                    .setAdapter(new MultiTypeAdapter(header, data.data));
            RecyclerView recycler = (RecyclerView) fragment.findCachedViewById(R.id.recycler_blood_pressure_test);
            ViewAnimations.start(recycler, "recycler_blood_pressure_test", recycler, "view", R.anim.anim_fade_in, 0);
            result = Unit.INSTANCE;
        }
        if (result == null) {
            Toast.makeText(fragment.getContext(), R.string.txt_generic_error_message, 1).show();
        }
    }

    /**
     * This follows the same flow as onVo2Data; the empty flag comes from getTests(). The adapter
     * also receives the unit system and the regional meters text.
     */
    private final void onCooperData(Object value) {
        CooperTestFragment fragment = (CooperTestFragment) receiver;
        CooperTestCompleteData data = (CooperTestCompleteData) value;
        ((FrameLayout) fragment.findCachedViewById(R.id.frame_loading)).setVisibility(8);
        Unit result;
        if (data == null) {
            result = null;
        } else {
            HealthTestHeaderData header = new HealthTestHeaderData(
                    ((CooperTestFragmentArgs) fragment.args.getValue()).testName, fragment,
                    data.data.getTests().isEmpty(), data.info);
            ((RecyclerView) fragment.findCachedViewById(R.id.recycler_cooper_test))
                    .setAdapter(new CooperTestAdapter(header, data.data, fragment.getViewModel().getUnitSystem(),
                    fragment.getViewModel().settingsRepository.getRegionalConfiguration().getMetersTextAlternative()));
            RecyclerView recycler = (RecyclerView) fragment.findCachedViewById(R.id.recycler_cooper_test);
            ViewAnimations.start(recycler, "recycler_cooper_test", recycler, "view", R.anim.anim_fade_in, 0);
            result = Unit.INSTANCE;
        }
        if (result == null) {
            Toast.makeText(fragment.getContext(), R.string.txt_generic_error_message, 1).show();
        }
    }

    /**
     * This follows the same flow as onVo2Data; the empty flag comes from getTests(). The adapter
     * also receives the centimetres text, the user's gender and the unit system.
     */
    private final void onFlexibilityData(Object value) {
        FlexibilityTestFragment fragment = (FlexibilityTestFragment) receiver;
        FlexibilityTestCompleteData data = (FlexibilityTestCompleteData) value;
        ((FrameLayout) fragment.findCachedViewById(R.id.frame_loading)).setVisibility(8);
        Unit result;
        if (data == null) {
            result = null;
        } else {
            HealthTestHeaderData header = new HealthTestHeaderData(
                    ((FlexibilityTestFragmentArgs) fragment.args.getValue()).testName, fragment,
                    data.data.getTests().isEmpty(), data.info);
            ((RecyclerView) fragment.findCachedViewById(R.id.recycler_flexibility_test))
                    .setAdapter(new FlexibilityTestAdapter(
                    fragment.getViewModel().settingsRepository.getRegionalConfiguration().getCentimetersText(),
                    fragment.getViewModel().settingsRepository.getUserData().getGender(),
                    fragment.getViewModel().getUnitSystem(), header, data.data));
            RecyclerView recycler = (RecyclerView) fragment.findCachedViewById(R.id.recycler_flexibility_test);
            ViewAnimations.start(recycler, "recycler_flexibility_test", recycler, "view", R.anim.anim_fade_in, 0);
            result = Unit.INSTANCE;
        }
        if (result == null) {
            Toast.makeText(fragment.getContext(), R.string.txt_generic_error_message, 1).show();
        }
    }

    /**
     * The first delivery creates the adapter even when data is null; the header is then marked
     * empty and has no info. Only that first delivery hides the loading frame and fades the list
     * in. Later deliveries update the same adapter in place, and a later null is ignored.
     */
    private final void onMeasurementsData(Object value) {
        MeasurementsFragment fragment = (MeasurementsFragment) receiver;
        MeasurementsCompleteData data = (MeasurementsCompleteData) value;
        RegionalConfigurationDataSettings settings = fragment.getViewModel().settingsRepository.getRegionalConfiguration();
        String testName = ((MeasurementsFragmentArgs) fragment.args.getValue()).testName;
        ArrayList<MeasurementsDataItem> items;
        boolean empty;
        // Null data and null items both count as empty.
        if (data != null && (items = data.items) != null) {
            empty = items.isEmpty();
        } else {
            empty = true;
        }
        TestInfo info = data == null ? null : data.info;
        MeasurementsHeaderData header = new MeasurementsHeaderData<>(testName, fragment, empty, info);
        HealthTestMeasurementsAdapter adapter = fragment.adapter;
        if (adapter == null) {
            String centimetersText = settings.getCentimetersText();
            // The adapter receives the negation of RegionalConfigs.matches for "cm".
            boolean notCentimeters = !RegionalConfigs.matches(settings, "regionalConfig", "cm");
            fragment.adapter = new HealthTestMeasurementsAdapter(centimetersText, notCentimeters, header, data);
            ((RecyclerView) fragment.findCachedViewById(R.id.recycler_measurements_info)).setAdapter(fragment.adapter);
            ((FrameLayout) fragment.findCachedViewById(R.id.frame_loading)).setVisibility(8);
            RecyclerView recycler = (RecyclerView) fragment.findCachedViewById(R.id.recycler_measurements_info);
            ViewAnimations.start(recycler, "recycler_measurements_info", recycler, "view", R.anim.anim_fade_in, 0);
        } else if (data != null) {
            // The adapter's existing data is refilled rather than replaced. Items are cleared and
            // then refilled, positions, current and info are copied over, and only after that is
            // adapter.notifyDataSetChanged() called. Each step is skipped when the adapter holds no
            // measurementsData.
            MeasurementsCompleteData current = adapter.measurementsData;
            if (current != null) {
                ArrayList<MeasurementsDataItem> currentItems = current.items;
                if (currentItems != null) {
                    currentItems.clear();
                }
            }
            MeasurementsCompleteData current1 = adapter.measurementsData;
            if (current1 != null) {
                ArrayList<MeasurementsDataItem> currentItems = current1.items;
                if (currentItems != null) {
                    currentItems.addAll(data.items);
                }
            }
            MeasurementsCompleteData current2 = adapter.measurementsData;
            if (current2 != null) {
                List<Integer> positions = data.positions;
                current2.positions = positions;
            }
            MeasurementsCompleteData current3 = adapter.measurementsData;
            if (current3 != null) {
                current3.current = data.current;
            }
            if (current3 != null) {
                current3.info = data.info;
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * This method does not check kind. The receiver must be the n_2 given to the kind-8
     * constructor.
     */
    @Override
    public void b(com.google.android.exoplayer2.k_2.a_2 listener) {
        listener.M((n_2) receiver);
    }

    @Override // androidx.lifecycle.Observer
    public void onChanged(Object value) {
        switch (kind) {
            case 16:
                {
                    ChatComponent component = (ChatComponent) receiver;
                    Boolean showBadge = (Boolean) value;
                    component.viewModel.badge.removeObserver(component.observer);
                    View badge = component.viewComponent.findViewById(R.id.iv_badge_chat);
                    // true shows the badge and false hides it with GONE.
                    badge.setVisibility(!showBadge.booleanValue() ? 8 : 0);
                    return;
                }
            case 17:
                {
                    ContactsComponent component = (ContactsComponent) receiver;
                    DietTodayData data = (DietTodayData) value;
                    component.viewModel.diet.removeObserver(component.observer);
                    boolean canMemberCreateDiet = component.settingsRepository.getCenterConfiguration()
                            .getCenterPermission().getCanMemberCreateDiet();
                    boolean dietShown;
                    boolean canAccessDiet;
                    Unit result;
                    if (data == null) {
                        dietShown = false;
                        canAccessDiet = false;
                        result = null;
                    } else {
                        Integer codeError = data.getCodeError();
                        // The error code selects one of three layouts. 6006 shows the
                        // access-your-diet placeholder, 6004 and 6005 hand over to showDietState,
                        // and any other code, null included, shows the calorie score.
                        if (codeError == null || codeError.intValue() != 6006) {
                            if ((codeError != null && codeError.intValue() == 6004)
                                    || (codeError != null && codeError.intValue() == 6005)) {
                                component.showDietState(canMemberCreateDiet);
                                dietShown = false;
                            } else {
                                component.viewComponent.findViewById(R.id.layout_loading).setVisibility(8);
                                component.viewComponent.findViewById(R.id.content_layout_not_data).setVisibility(8);
                                // The bar below rounds up: 1250 consumed of a 2000 score is 62.5,
                                // shown as 63. The division is done in float, so a score of 0
                                // gives infinity or NaN, which the int cast turns into
                                // Integer.MAX_VALUE or 0.
                                TextView scoreView = (TextView) component.viewComponent
                                        .findViewById(R.id.tv_info_score_percentage_score);
                                if (scoreView != null) {
                                    scoreView.setText(String.valueOf(data.getCaloriesConsumed()));
                                }
                                ((ProgressBar) component.viewComponent.findViewById(R.id.pb_info_score_percentage))
                                        .setProgress((int) (float) Math.ceil((float) data.getCaloriesConsumed()
                                        / data.getCaloriesScore() * 100));
                                component.viewComponent.setOnClickListener(new ClickHandler(component, data));
                                component.viewComponent.findViewById(R.id.content_layout).setVisibility(0);
                                dietShown = true;
                            }
                            // canAccessDiet is true only on the 6006 path. It decides the button's
                            // label and listener below.
                            canAccessDiet = false;
                        } else {
                            View loading = component.viewComponent.findViewById(R.id.layout_loading);
                            if (loading != null) {
                                loading.setVisibility(8);
                            }
                            component.viewComponent.findViewById(R.id.content_layout).setVisibility(8);
                            component.viewComponent.findViewById(R.id.txt_help_a_healthy_life).setVisibility(8);
                            TextView title = (TextView) component.viewComponent.findViewById(R.id.tv_basic_diary_title);
                            ButtonTextBinder.bindText(component.viewComponent, R.string.txt_access_my_diet, title);
                            TextView subtitle = (TextView) component.viewComponent
                                    .findViewById(R.id.tv_basic_diary_subtitle);
                            ButtonTextBinder.bindText(component.viewComponent, R.string.txt_start_a_diet_msg, subtitle);
                            ImageLoader imageLoader = ImageLoader.INSTANCE;
                            View image = component.viewComponent.findViewById(R.id.iv_basic_diary);
                            imageLoader.load(R.drawable.basic_diet_6005, (ImageView) image);
                            component.viewComponent.findViewById(R.id.content_layout_not_data).setVisibility(0);
                            dietShown = false;
                            canAccessDiet = true;
                        }
                        result = Unit.INSTANCE;
                    }
                    // A null DietTodayData also goes to showDietState. The button below then
                    // offers generate or contact, because canAccessDiet is false.
                    if (result == null) {
                        component.showDietState(canMemberCreateDiet);
                    }
                    // The button is set up whenever the calorie score is not shown. The order of
                    // priority is access (6006 only), then generate when members may create diets,
                    // then contact.
                    if (!dietShown) {
                        View button = component.viewComponent.findViewById(R.id.btn_generate_diet);
                        if (canAccessDiet) {
                            TextView buttonText = (TextView) button.findViewById(R.id.tv_text_button_icon);
                            buttonText.setText(component.viewComponent.getContext().getString(R.string.btn_txt_to_access));
                            // The last argument is 0 on the access path and 1 on the generate path
                            // below.
                            button.setOnClickListener(new DietClickListener(component, canAccessDiet, canMemberCreateDiet, 0));
                        } else if (canMemberCreateDiet) {
                            TextView buttonText = (TextView) button.findViewById(R.id.tv_text_button_icon);
                            buttonText.setText(component.viewComponent.getContext().getString(R.string.txt_generate_my_diet));
                            button.setOnClickListener(new DietClickListener(component, canAccessDiet, canMemberCreateDiet, 1));
                        } else {
                            TextView buttonText = (TextView) button.findViewById(R.id.tv_text_button_icon);
                            buttonText.setText(component.viewComponent.getContext().getString(R.string.btn_txt_contact));
                            button.setOnClickListener(new ClickDispatcher(component));
                        }
                        button.setVisibility(0);
                    }
                    return;
                }
            case 18:
                {
                    ScaleFragment component = (ScaleFragment) receiver;
                    CurrentWeightData data = (CurrentWeightData) value;
                    component.viewModel.weight.removeObserver(component.observer);
                    Unit result;
                    if (data == null) {
                        result = null;
                    } else {
                        ((LinearLayout) component.viewComponent.findViewById(R.id.layout_loading)).setVisibility(8);
                        ((TextView) component.viewComponent.findViewById(R.id.tv_info_rectangle_left_middle))
                                .setText(DecimalFormatter.INSTANCE.format(data.getWeight(), 1));
                        ((TextView) component.viewComponent.findViewById(R.id.tv_info_rectangle_middle_middle))
                                .setText(DecimalFormatter.INSTANCE.format(data.getMassFat(), 1));
                        ((TextView) component.viewComponent.findViewById(R.id.tv_info_rectangle_right_middle))
                                .setText(DecimalFormatter.INSTANCE.format(data.getMassMuscle(), 1));
                        // In both branches, the register button is shown only when isActiveBtScale
                        // is true.
                        if (component.settingsRepository.getCenterConfiguration().getCenterPermission().isActiveBtScale()) {
                            component.viewComponent.findViewById(R.id.btn_register_new_weight).setVisibility(0);
                        }
                        component.viewComponent.findViewById(R.id.layout_last_weight_info).setVisibility(0);
                        result = Unit.INSTANCE;
                    }
                    // With no weight data, the card stays only when isActiveBtScale is true, and
                    // then it shows just the register button. Otherwise the WEIGHT component is
                    // removed from the diary.
                    if (result == null) {
                        ((LinearLayout) component.viewComponent.findViewById(R.id.layout_loading)).setVisibility(8);
                        component.viewComponent.findViewById(R.id.layout_last_weight_info).setVisibility(8);
                        if (component.settingsRepository.getCenterConfiguration().getCenterPermission().isActiveBtScale()) {
                            component.viewComponent.findViewById(R.id.btn_register_new_weight).setVisibility(0);
                        } else {
                            ((MainDiaryFragment) component.navController).removeController(DiaryComponentEnum.WEIGHT);
                        }
                    }
                    return;
                }
            case 19:
                {
                    ShopDiaryComponent component = (ShopDiaryComponent) receiver;
                    ProductsRecomended recommended = (ProductsRecomended) value;
                    component.shopDiaryViewModel.productsRecommended.removeObserver(component.productsObserver);
                    Unit result;
                    if (recommended == null) {
                        result = null;
                    } else {
                        View loading = component.viewComponent.findViewById(R.id.layout_loading);
                        if (loading != null) {
                            loading.setVisibility(8);
                        }
                        component.viewComponent.findViewById(R.id.content_layout_not_data).setVisibility(8);
                        // This removes any card-wide click listener while products are shown.
                        component.viewComponent.setOnClickListener(null);
                        RecyclerView recyclerView = (RecyclerView) component.viewComponent
                                .findViewById(R.id.rv_shop_diary_products);
                        recyclerView.setHasFixedSize(true);
                        Context context = component.viewComponent.getContext();
                        ArrayList<Product> productsRecommended = recommended.getProductsRecommended();
                        Integer productCount;
                        if (productsRecommended == null) {
                            productCount = null;
                        } else {
                            productCount = productsRecommended.size();
                        }
                        // A null product list throws NullPointerException here. Only a null
                        // ProductsRecomended reaches the placeholder below.
                        Objects.requireNonNull(productCount);
                        // The grid is horizontal (orientation 0), so the span count is the number
                        // of rows. Three or more products lay out in 2 rows; one or two products
                        // sit in a single row.
                        int spanCount = productCount.intValue() >= 3 ? 2 : 1;
                        recyclerView.setLayoutManager(new GridLayoutManager(context, spanCount, 0, false));
                        ArrayList<Product> productsRecommended1 = recommended.getProductsRecommended();
                        Objects.requireNonNull(productsRecommended1);
                        recyclerView.setAdapter(new MultiTypeAdapter(productsRecommended1, component));
                        component.viewComponent.findViewById(R.id.rv_shop_diary_products).setVisibility(0);
                        result = Unit.INSTANCE;
                    }
                    // A null ProductsRecomended hides the product list and shows the marketplace
                    // placeholder text and image.
                    if (result == null) {
                        View loading = component.viewComponent.findViewById(R.id.layout_loading);
                        if (loading != null) {
                            loading.setVisibility(8);
                        }
                        component.viewComponent.findViewById(R.id.rv_shop_diary_products).setVisibility(8);
                        TextView title = (TextView) component.viewComponent.findViewById(R.id.tv_basic_diary_title);
                        ButtonTextBinder.bindText(component.viewComponent, R.string.txt_marketplace_label, title);
                        TextView subtitle = (TextView) component.viewComponent.findViewById(R.id.tv_basic_diary_subtitle);
                        ButtonTextBinder.bindText(component.viewComponent, R.string.txt_marketplace_description, subtitle);
                        ImageLoader imageLoader = ImageLoader.INSTANCE;
                        View image = component.viewComponent.findViewById(R.id.iv_basic_diary);
                        imageLoader.load(R.drawable.wellness_store, (ImageView) image);
                        component.viewComponent.findViewById(R.id.content_layout_not_data).setVisibility(0);
                    }
                    return;
                }
            case 20:
                {
                    ProgressComponent component = (ProgressComponent) receiver;
                    kotlin.Pair state = (kotlin.Pair) value;
                    // Type 0 means viewModel is a TrainingPlanViewModel, and any other type means
                    // a YourAssistantViewModel. Case 21 repeats the same rule.
                    switch (component.type) {
                        case 0:
                            ((TrainingPlanViewModel) component.viewModel).getResultLiveData().removeObserver(component.progressObserver);
                            break;
                        default:
                            ((YourAssistantViewModel) component.viewModel).getProgressLiveData()
                                    .removeObserver((Observer<? super AssistantProgressData>) (Observer) component.progressObserver);
                            break;
                    }
                    View assignButton = component.viewComponent.findViewById(R.id.btn_auto_assign_routine);
                    // Any status other than IS_VALID removes this component from the diary. Only a
                    // valid state with a null workout shows a placeholder.
                    if (state.getFirst() == DataStatus.IS_VALID) {
                        WorkoutResumeData workout = (WorkoutResumeData) state.getSecond();
                        Unit result;
                        if (workout == null) {
                            result = null;
                        } else {
                            component.viewComponent.findViewById(R.id.layout_loading).setVisibility(8);
                            component.viewComponent.findViewById(R.id.content_layout_not_data).setVisibility(8);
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
                            // Both the subscore and the bar use validated sessions over total
                            // sessions. The bar truncates: 3 of 8 is 37.5, shown as 37. With zero
                            // total sessions the float quotient is NaN or infinite, which the cast
                            // turns into 0 or Integer.MAX_VALUE.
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
                            // Mode 0 is bound to the whole card, and mode 1 to the assign button
                            // below.
                            component.viewComponent.setOnClickListener(new HomeTrainingClickListener(component, 0));
                            String urlImageGoal = workout.getUrlImageGoal();
                            ImageView goalImage = (ImageView) component.viewComponent
                                    .findViewById(R.id.iv_info_score_percentage);
                            ((com.bumptech.glide.RequestBuilder) ImageRequests.withBackground(goalImage,
                                    workout.getUrlImageGoalBackground(),
                                    com.bumptech.glide.Glide.with(goalImage).load(urlImageGoal)).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)).into(goalImage);
                            component.viewComponent.findViewById(R.id.content_layout).setVisibility(0);
                            result = Unit.INSTANCE;
                        }
                        if (result == null) {
                            // With no workout, the placeholder depends on
                            // getCanMemberAssignWorkout. If it is true, an assign-routine button
                            // is shown; if false, the button is hidden and the text asks for a
                            // routine from the coach.
                            if (((TrainingPlanViewModel) component.viewModel).getSettingsRepository().getCenterSettingAndPermission()
                                    .getCenterPermission().getCanMemberAssignWorkout()) {
                                View loading = component.viewComponent.findViewById(R.id.layout_loading);
                                if (loading != null) {
                                    loading.setVisibility(8);
                                }
                                component.viewComponent.findViewById(R.id.content_layout).setVisibility(8);
                                TextView title = (TextView) component.viewComponent.findViewById(R.id.tv_basic_diary_title);
                                ButtonTextBinder.bindText(component.viewComponent, R.string.txt_start_today, title);
                                TextView subtitle = (TextView) component.viewComponent
                                        .findViewById(R.id.tv_basic_diary_subtitle);
                                ButtonTextBinder.bindText(component.viewComponent,
                                        R.string.txt_choose_or_request_routine_from_your_coach, subtitle);
                                ImageLoader imageLoader = ImageLoader.INSTANCE;
                                View image = component.viewComponent.findViewById(R.id.iv_basic_diary);
                                imageLoader.load(R.drawable.basic_training, (ImageView) image);
                                assignButton.findViewById(R.id.item_button_with_icon)
                                        .setOnClickListener(new HomeTrainingClickListener(component, 1));
                                assignButton.setVisibility(0);
                                TextView buttonText = (TextView) assignButton.findViewById(R.id.tv_text_button_icon);
                                ButtonTextBinder.bindText(component.viewComponent, R.string.txt_assign_routine, buttonText);
                                component.viewComponent.findViewById(R.id.content_layout_not_data).setVisibility(0);
                            } else {
                                View loading = component.viewComponent.findViewById(R.id.layout_loading);
                                if (loading != null) {
                                    loading.setVisibility(8);
                                }
                                component.viewComponent.findViewById(R.id.content_layout).setVisibility(8);
                                TextView title = (TextView) component.viewComponent.findViewById(R.id.tv_basic_diary_title);
                                ButtonTextBinder.bindText(component.viewComponent, R.string.txt_start_today, title);
                                TextView subtitle = (TextView) component.viewComponent
                                        .findViewById(R.id.tv_basic_diary_subtitle);
                                subtitle.setText(component.viewComponent.getContext()
                                        .getString(R.string.txt_request_routine_from_your_coach));
                                assignButton.setVisibility(8);
                                ImageLoader imageLoader = ImageLoader.INSTANCE;
                                View image = component.viewComponent.findViewById(R.id.iv_basic_diary);
                                imageLoader.load(R.drawable.basic_training, (ImageView) image);
                                component.viewComponent.findViewById(R.id.content_layout_not_data).setVisibility(0);
                            }
                        }
                    } else {
                        ((MainDiaryFragment) component.navController).removeController(component.getComponentType());
                    }
                    return;
                }
            case 21:
                {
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
                            loading.setVisibility(8);
                        }
                        TextView scoreView = (TextView) component.viewComponent
                                .findViewById(R.id.tv_info_score_percentage_score);
                        if (scoreView != null) {
                            // getPercentageProgress is used unchanged for both the label and the
                            // bar; for example, 40 becomes "40%" and a bar at 40. No scaling or
                            // rounding happens here.
                            scoreView.setText(data.getPercentageProgress() + "%");
                        }
                        TextView subscoreView = (TextView) component.viewComponent
                                .findViewById(R.id.tv_info_score_porcentage_subscore);
                        if (subscoreView != null) {
                            subscoreView.setText(component.viewComponent.getContext()
                                    .getString(R.string.txt_assistant_jobs_completed,
                                    Integer.valueOf(data.getCompletedTasks()), Integer.valueOf(data.getTotalTasks())));
                        }
                        ((ProgressBar) component.viewComponent.findViewById(R.id.pb_info_score_percentage))
                                .setProgress(data.getPercentageProgress());
                        component.viewComponent.setOnClickListener(new ClickDispatcher(component));
                        component.viewComponent.findViewById(R.id.content_layout).setVisibility(0);
                        result = Unit.INSTANCE;
                    }
                    // A null AssistantProgressData removes the component from the diary instead of
                    // showing a placeholder.
                    if (result == null) {
                        ((MainDiaryFragment) component.navController).removeController(component.getComponentType());
                    }
                    return;
                }
            case 22:
                {
                    DiaryActivitiesComponent component = (DiaryActivitiesComponent) receiver;
                    DiaryActivityData data = (DiaryActivityData) value;
                    component.yourDiaryViewModel.activities.removeObserver(component.activitiesObserver);
                    Unit result = null;
                    if (data != null) {
                        // Only ZALNERIX booking can show the reserve button, and only it keeps
                        // every item. Other booking types get the filtered list below.
                        if (component.settingsRepository.getCenterConfiguration().getCenterSetting().getBookingType()
                                == BookingType.ZALNERIX.getId()) {
                            if (component.settingsRepository.getMemberConfiguration().getCanBook()) {
                                FrameLayout button = (CardView) component.viewComponent
                                        .findViewById(R.id.item_button_with_icon);
                                button.setOnClickListener(component.onClickListener);
                                TextView buttonText = (TextView) button.findViewById(R.id.tv_text_button_icon);
                                ButtonTextBinder.bindText(component.viewComponent, R.string.txt_reserve_new_activity,
                                        buttonText);
                                component.viewComponent.findViewById(R.id.btn_register_new_activity).setVisibility(0);
                            }
                            // With no items, a member who can book sees the empty-diary
                            // placeholder; otherwise the DIARY component is removed.
                            if (!data.isEmpty()) {
                                component.viewComponent.findViewById(R.id.tv_diary_title).setVisibility(0);
                                component.showDiaryActivities(data);
                            } else if (component.settingsRepository.getMemberConfiguration().getCanBook()) {
                                component.viewComponent.findViewById(R.id.tv_diary_title).setVisibility(0);
                                View loading = component.viewComponent.findViewById(R.id.layout_loading);
                                if (loading != null) {
                                    loading.setVisibility(8);
                                }
                                component.viewComponent.findViewById(R.id.rv_your_diary_items).setVisibility(8);
                                TextView title = (TextView) component.viewComponent.findViewById(R.id.tv_basic_diary_title);
                                ButtonTextBinder.bindText(component.viewComponent, R.string.txt_cheer_come_on, title);
                                TextView subtitle = (TextView) component.viewComponent
                                        .findViewById(R.id.tv_basic_diary_subtitle);
                                ButtonTextBinder.bindText(component.viewComponent,
                                        R.string.txt_still_have_nothing_your_diary, subtitle);
                                ImageLoader imageLoader = ImageLoader.INSTANCE;
                                View image = component.viewComponent.findViewById(R.id.iv_basic_diary);
                                imageLoader.load(R.drawable.basic_diary, (ImageView) image);
                                component.viewComponent.findViewById(R.id.content_layout_not_data).setVisibility(0);
                            } else {
                                ((MainDiaryFragment) component.lifecycleOwner).removeController(DiaryComponentEnum.DIARY);
                            }
                        } else {
                            // Without in-app booking, plain activities are left out of the diary.
                            DiaryActivityData filtered = new DiaryActivityData();
                            ArrayList<DiaryActivityDataItem> list = new ArrayList<>();
                            Iterator<DiaryActivityDataItem> iterator = data.iterator();
                            while (iterator.hasNext()) {
                                DiaryActivityDataItem item = iterator.next();
                                if (item.getAction() != DiaryActivityActions.ACTIVITY.getId()) {
                                    list.add(item);
                                }
                            }
                            // For example, three items with one ACTIVITY action show two. If every
                            // item is ACTIVITY, the DIARY component is removed.
                            filtered.addAll(list);
                            if (!filtered.isEmpty()) {
                                component.viewComponent.findViewById(R.id.tv_diary_title).setVisibility(0);
                                component.showDiaryActivities(filtered);
                            } else {
                                ((MainDiaryFragment) component.lifecycleOwner).removeController(DiaryComponentEnum.DIARY);
                            }
                        }
                        result = Unit.INSTANCE;
                    }
                    // Null data also removes the DIARY component.
                    if (result == null) {
                        ((MainDiaryFragment) component.lifecycleOwner).removeController(DiaryComponentEnum.DIARY);
                    }
                    return;
                }
            case 23:
                {
                    ManualRegisterWeightFragment fragment = (ManualRegisterWeightFragment) receiver;
                    Boolean saved = (Boolean) value;
                    if (saved) {
                        androidx.navigation.NavController navController = fragment.navController;
                        ProgressProfileOptionsType type = ProgressProfileOptionsType.WEIGING_HISTORY;
                        HealthTestArguments arguments = new HealthTestArguments(null, type, 1, null);
                        HealthTestNavAction action = new HealthTestNavAction(arguments);
                        androidx.navigation.NavDestination destination = navController.getCurrentDestination();
                        // Navigation runs only when getCurrentDestination() returns a destination whose
                        // getAction(action.getActionId()) is non-null. Otherwise it is skipped, and the
                        // activity is still finished.
                        if (destination != null && destination.getAction(action.getActionId()) != null) {
                            navController.navigate(action);
                        }
                        // finish is skipped only when Q0 returns null.
                        Activity activity = fragment.getActivity();
                        if (activity != null) {
                            activity.finish();
                        }
                    } else {
                        // On failure, an error result screen with a retry listener is shown under
                        // the tag "RESULT_ERROR_MANUAL_WEIGHT". The loading frame is hidden only
                        // on this path; the success path finishes the activity instead.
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
                        resultScreen.show(fragment.getChildFragmentManager(), "RESULT_ERROR_MANUAL_WEIGHT");
                        ((FrameLayout) fragment.findCachedViewById(R.id.frame_loading)).setVisibility(8);
                    }
                    return;
                }
            case 24:
                {
                    HealthTestActivity activity = (HealthTestActivity) receiver;
                    Boolean show = (Boolean) value;
                    // false does nothing and leaves the snack as it is. true binds listener modes
                    // 0, 1 and 2 to the close, understood and not-show-more views.
                    if (show) {
                        ((AppCompatImageView) activity.findCachedViewById(R.id.btn_snack_health_test_close))
                                .setOnClickListener(new HealthTestClickListener(activity, 0));
                        ((Button) activity.findCachedViewById(R.id.btn_snack_health_test_understood))
                                .setOnClickListener(new HealthTestClickListener(activity, 1));
                        ((TextView) activity.findCachedViewById(R.id.btn_snack_health_test_not_show_more))
                                .setOnClickListener(new HealthTestClickListener(activity, 2));
                        ProgressProfileOptionsType typeHealthTest = activity.getTestViewModel().arguments.getTypeHealthTest();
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
                            // FQ_SCORE gets a title but an empty message.
                            case FQ_SCORE:
                                ((TextView) SnackTextBinder.bind(activity, R.string.txt_fit_quest_snack_title,
                                        (TextView) activity.findCachedViewById(R.id.tv_snack_health_test_title),
                                        R.id.tv_snack_health_test_message)).setText("");
                                break;
                            // Types with no case keep whatever title and message the views already
                            // hold, yet the snack is still animated in.
                            default:
                                break;
                        }
                        View snackbar = activity.findCachedViewById(R.id.snackbar_health_test);
                        // The animation starts before the view is made visible, so the view
                        // appears already moving.
                        snackbar.startAnimation(AnimationUtils.loadAnimation(snackbar.getContext(), R.anim.anim_bottom_up));
                        snackbar.setVisibility(0);
                    }
                    return;
                }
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
            // Any kind not listed above, 29 included, is handled as measurements.
            default:
                onMeasurementsData(value);
                return;
        }
    }

    @Override
    public Object d(Object value) {
        try {
            switch (kind) {
                case 1:
                    {
                        p3.c_2 backend = (p3.c_2) receiver;
                        p3.c_2.a_2 request = (p3.c_2.a_2) value;
                        d.d_2.a("CctTransportBackend", "Making request to: %s", request.a);
                        HttpURLConnection connection = (HttpURLConnection) request.a.openConnection();
                        // The connect timeout is fixed at 30000 ms. The read timeout comes from
                        // backend.g.
                        connection.setConnectTimeout(30000);
                        connection.setReadTimeout(backend.g);
                        connection.setDoOutput(true);
                        connection.setInstanceFollowRedirects(false);
                        connection.setRequestMethod("POST");
                        connection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.0.0"));
                        connection.setRequestProperty("Content-Encoding", "gzip");
                        connection.setRequestProperty("Content-Type", "application/json");
                        connection.setRequestProperty("Accept-Encoding", "gzip");
                        String apiKey = request.c;
                        // The API key header is sent only when the request carries one.
                        if (apiKey != null) {
                            connection.setRequestProperty("X-Goog-Api-Key", apiKey);
                        }
                        // Resources close in reverse order, so the gzip stream writes its trailer
                        // before the connection stream closes, and both close before
                        // getResponseCode reads the reply. Only exceptions thrown in this block
                        // turn into 500 or 400 results. Failures from getResponseCode or from
                        // reading the body leave through the outer catch unchanged.
                        try (OutputStream outputStream = connection.getOutputStream();
                             OutputStream stream = new GZIPOutputStream(outputStream)) {
                            c9.a_2 encoder = backend.a;
                            q3.o_2 body = request.b;
                            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(stream));
                            ((e9.d_2) encoder).a(body, writer);
                        } catch (ConnectException | UnknownHostException e) {
                            d.d_2.d("CctTransportBackend", "Couldn't open connection, returning with 500", e);
                            return new p3.c_2.b_2(500, null, 0L);
                        } catch (EncodingException | IOException e) {
                            d.d_2.d("CctTransportBackend", "Couldn't encode request, returning with 400", e);
                            return new p3.c_2.b_2(400, null, 0L);
                        }
                        int responseCode = connection.getResponseCode();
                        d.d_2.j("CctTransportBackend", "Status Code: " + responseCode);
                        d.d_2.j("CctTransportBackend", "Content-Type: " + connection.getHeaderField("Content-Type"));
                        d.d_2.j("CctTransportBackend",
                                "Content-Encoding: " + connection.getHeaderField("Content-Encoding"));
                        // The connection does not follow redirects
                        // (setInstanceFollowRedirects(false)), so 301, 302 and 307 skip the body
                        // and return the Location header as a URL with zero wait. Any other code
                        // that is not 200, 308 included, is returned with neither URL nor wait.
                        if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
                            if (responseCode != 200) {
                                return new p3.c_2.b_2(responseCode, null, 0L);
                            }
                            try (InputStream inputStream = connection.getInputStream();
                                 InputStream stream = "gzip".equals(connection.getHeaderField("Content-Encoding"))
                                         ? new GZIPInputStream(inputStream) : inputStream) {
                                // Only a 200 reply is parsed. The value it yields is returned as
                                // the wait before the next request, with no redirect URL.
                                long nextRequestWaitMillis = ((q3.m_2) s_2.a(
                                        new BufferedReader(new InputStreamReader(stream)))).a;
                                return new p3.c_2.b_2(responseCode, null, nextRequestWaitMillis);
                            }
                        }
                        String location = connection.getHeaderField("Location");
                        // A redirect with no Location header passes null to the URL constructor,
                        // which throws. That exception also leaves through the outer catch.
                        return new p3.c_2.b_2(responseCode, new URL(location), 0L);
                    }
                case 6:
                    {
                        // The receiver is SQL text, compiled and executed against the database
                        // passed in. The database is not closed here.
                        String statement = (String) receiver;
                        SQLiteDatabase database = (SQLiteDatabase) value;
                        database.compileStatement(statement).execute();
                        // This runs after the caller's statement in the same call, so it sees that
                        // statement's effects. A row left at 16 or more attempts is deleted here;
                        // a row at 15 stays.
                        database.compileStatement("DELETE FROM events WHERE num_attempts >= 16").execute();
                        return null;
                    }
                default:
                    {
                        Map metadataByEvent = (Map) receiver;
                        Cursor cursor = (Cursor) value;
                        while (cursor.moveToNext()) {
                            // Rows are grouped by the event id in column 0, and columns 1 and 2
                            // make one m_2.c_2 per row. The map is looked up with a boxed Long, so
                            // entries stored under Integer keys would never match and would get a
                            // second, Long-keyed entry.
                            long eventId = cursor.getLong(0);
                            Set set = (Set) metadataByEvent.get(eventId);
                            if (set == null) {
                                set = new HashSet<>();
                                metadataByEvent.put(eventId, set);
                            }
                            set.add(new m_2.c_2(cursor.getString(1), cursor.getString(2), null));
                        }
                        return null;
                    }
            }
        } catch (Throwable thrown) {
            // Checked exceptions such as IOException and EncodingException are rethrown unwrapped,
            // so callers of d see the original type even though d declares none.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public Object execute() {
        switch (kind) {
            case 2:
                return ((w3.c_2) receiver).j();
            default:
                {
                    // Every kind other than 2 takes this path.
                    v3.j_2 initializer = (v3.j_2) receiver;
                    for (i_2 context : initializer.b.L()) {
                        initializer.c.b(context, 1);
                    }
                    return null;
                }
        }
    }

    @Override
    public Object g(com.google.android.gms.tasks.c_2 task) {
        switch (kind) {
            case 14:
                {
                    // On success, every file matching the report's session id is deleted from
                    // persistence.c, persistence.e and persistence.d, and true is returned. On
                    // failure, only a warning with the task's exception is logged, the files stay,
                    // and false is returned.
                    q8.l0_2 coordinator = (q8.l0_2) receiver;
                    boolean successful = task.n();
                    boolean enqueued = false;
                    if (successful) {
                        q8.c0_2 report = (q8.c0_2) task.j();
                        String message = android.support.v4.media.d_2.a("Crashlytics report successfully enqueued to DataTransport: ")
                                .append(report.b()).toString();
                        // Level 3 is Log.DEBUG. The message is built even when it will not be
                        // logged.
                        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                            Log.d("FirebaseCrashlytics", message, null);
                        }
                        v8.e_2 persistence = coordinator.b;
                        String sessionId = report.b();
                        v8.b_2 filter = new v8.b_2(sessionId);
                        for (File file : (ArrayList<File>) (ArrayList) v8.e_2.a(v8.e_2.e(persistence.c, filter),
                                v8.e_2.e(persistence.e, filter), v8.e_2.e(persistence.d, filter))) {
                            // The result of delete is ignored, so a file that cannot be removed
                            // stays without any log entry.
                            file.delete();
                        }
                        enqueued = true;
                    } else {
                        Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport",
                                task.i());
                    }
                    return enqueued;
                }
            default:
                {
                    // Every kind other than 14 takes this path. Each completed task releases one
                    // count, whether it succeeded or failed.
                    CountDownLatch latch = (CountDownLatch) receiver;
                    latch.countDown();
                    return null;
                }
        }
    }

    /**
     * This method does not check kind. The receiver must be the a4.l_2 given to the kind-13
     * constructor.
     */
    @Override
    public int h(Object value) {
        a4.l_2 format = (a4.l_2) receiver;
        com.google.android.exoplayer2.mediacodec.a_2 codecInfo = (com.google.android.exoplayer2.mediacodec.a_2) value;
        int score = -1;
        // The result is 1 when codecInfo.d returns true for the format, 0 when it returns false,
        // and -1 when the query throws DecoderQueryException.
        try {
            score = codecInfo.d(format) ? 1 : 0;
        } catch (MediaCodecUtil.DecoderQueryException e) {}
        return score;
    }

    @Override
    public void i(Object value) {
        switch (kind) {
            case 9:
                {
                    Exception error = (Exception) receiver;
                    ((f4.a_2) value).B(error);
                    return;
                }
            // Every kind other than 9 takes this path. In both paths the stored exception is
            // passed to B of each value.
            default:
                {
                    DefaultDrmSessionManager.MissingSchemeDataException error = (DefaultDrmSessionManager.MissingSchemeDataException) receiver;
                    ((f4.a_2) value).B(error);
                    return;
                }
        }
    }

    /**
     * Each constructor fixes kind from the receiver's static type, so overload resolution at the
     * call site decides which handler runs.
     */
    public CallbackDispatcher(a4.l_2 receiver) {
        kind = 13;
        this.receiver = receiver;
    }

    public CallbackDispatcher(n_2 receiver) {
        kind = 8;
        this.receiver = receiver;
    }

    public CallbackDispatcher(SQLiteDatabase receiver) {
        kind = 5;
        this.receiver = receiver;
    }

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

    public CallbackDispatcher(ProgressComponent receiver) {
        kind = 20;
        this.receiver = receiver;
    }

    /**
     * The second argument only selects this overload. For the same receiver type it gives kind 21
     * instead of kind 20.
     */
    public CallbackDispatcher(ProgressComponent receiver, Void marker) {
        kind = 21;
        this.receiver = receiver;
    }

    public CallbackDispatcher(DiaryActivitiesComponent receiver) {
        kind = 22;
        this.receiver = receiver;
    }

    public CallbackDispatcher(String receiver) {
        kind = 6;
        this.receiver = receiver;
    }

    public CallbackDispatcher(Map receiver) {
        kind = 7;
        this.receiver = receiver;
    }

    public CallbackDispatcher(CountDownLatch receiver) {
        kind = 15;
        this.receiver = receiver;
    }

    public CallbackDispatcher(n5.f_2 receiver) {
        kind = 12;
        this.receiver = receiver;
    }

    public CallbackDispatcher(p3.c_2 receiver) {
        kind = 1;
        this.receiver = receiver;
    }

    public CallbackDispatcher(q8.l0_2 receiver) {
        kind = 14;
        this.receiver = receiver;
    }

    public CallbackDispatcher(v3.j_2 receiver) {
        kind = 3;
        this.receiver = receiver;
    }

    public CallbackDispatcher(w3.c_2 receiver) {
        kind = 2;
        this.receiver = receiver;
    }

    public CallbackDispatcher(q_2 receiver) {
        kind = 4;
        this.receiver = receiver;
    }

    public CallbackDispatcher(androidx.navigation.NavController receiver) {
        kind = 0;
        this.receiver = receiver;
    }

    /**
     * This method does not check kind. The receiver must be the n5.f_2 given to the kind-12
     * constructor.
     */
    @Override
    public long a(long value) {
        return ((n5.f_2) receiver).g(value);
    }

    /** Rethrows a checked exception through methods that do not declare it. */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so nothing is converted at runtime. The
        // RuntimeException return type exists only so callers can write "throw sneakyThrow(e)" and
        // satisfy flow analysis; this method never returns normally.
        throw (T) thrown;
    }
}
