/*
 * Adapts a single object to four callback interfaces: a LiveData Observer, a TabLayoutMediator tab
 * strategy, a Kotlin read-only property delegate and an OkHttp EventListener.Factory. Each
 * constructor fixes an integer kind together with the screen or listener it wraps. onChanged
 * switches on kind, casts both target and the emitted value to the types that branch expects, and
 * updates that screen by hiding loading frames, filling RecyclerViews, showing
 * ResultScreenFragment dialogs, navigating or finishing the activity. onConfigureTab reads tab
 * labels from a QrActivity, getValue hands back target, and create returns target as an
 * EventListener. Every branch casts without checking, so an instance used with a value type its
 * kind does not expect throws a ClassCastException.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.proyecto.sportlifeperu.R;
import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings;
import com.zalnerix.common.entities.api.healthtest.DownloadTestData;
import com.zalnerix.common.entities.api.healthtest.PARQ11TestData;
import com.zalnerix.common.entities.api.healthtest.strengthtest.StrengthTestDataItem;
import com.zalnerix.common.entities.api.questionnaire.StateQuestionnaire;
import com.zalnerix.common.entities.api.register.centers.CentersToRegisterItem;
import com.zalnerix.common.entities.api.shop.ShopHighlightsProducts;
import com.zalnerix.common.entities.api.training.historical.HistoricalSessionsList;
import com.zalnerix.common.entities.api.wallet.PlanSubscription;
import com.zalnerix.common.entities.api.wallet.WalletSubscriptionCenter;
import com.zalnerix.common.entities.api.wallet.WalletData;
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen;
import com.zalnerix.common.entities.uimodel.commons.ResultData;
import com.zalnerix.common.entities.uimodel.commons.TypeResultScreen;
import com.zalnerix.healthtest.ui.fragments.microfit.MicrofitFragment;
import com.zalnerix.healthtest.ui.fragments.nutritionalanalysis.NutritionalAnalysisFragment;
import com.zalnerix.healthtest.ui.fragments.parq.ParQFragment;
import com.zalnerix.healthtest.ui.fragments.rockport.RockportTestFragment;
import com.zalnerix.healthtest.ui.fragments.strength.StrengthTestFragment;
import com.zalnerix.healthtest.ui.fragments.tracing.TracingFragment;
import com.zalnerix.login.fragment.AccountSelectorFragment;
import com.zalnerix.login.fragment.SignUpTermsConditionsFragment;
import com.zalnerix.profile.ui.fragments.EditPhotoProfileActivity;
import com.zalnerix.qr.ui.QrActivity;
import com.zalnerix.questionnaires.ui.fragments.SelectQuestionnairesFragment;
import com.zalnerix.settings.ui.AssistantConfigFragment;
import com.zalnerix.settings.ui.DataAccessSettingsFragment;
import com.zalnerix.settings.ui.DataDownloadSettingsFragment;
import com.zalnerix.settings.ui.MainSettingsFragment;
import com.zalnerix.shop.ui.fragments.CategoriesShopFragment;
import com.zalnerix.training.trainingsession.fragment.AddOrReplaceActivityDetailFragment;
import com.zalnerix.training.trainingsession.fragment.AddOrReplaceExerciseDetailFragment;
import com.zalnerix.training.trainingsession.fragment.AddOrReplaceSportDetailFragment;
import com.zalnerix.training.trainingsession.fragment.HistoricalSessionsFragment;
import com.zalnerix.virtualclasses.ui.fragment.VirtualClassesDetailsFragment;

import app.navigation2.ScreenType;
import healthtest.adapters.HealthTestDetailAdapter;
import healthtest.adapters.StrengthTestAdapter;
import app.centers.selector.CentersSelectorAdapter;
import chart.LineChartData;
import app.adapters.multi.MultiTypeAdapter;
import app.adapters.multi.ResultScreenFragment;
import app.fit.FitPermissionDialog;
import ui.header.TabHeaderTestData;
import ui.header.HeaderTestData;
import app.workout.adapter.SessionHistoryAdapter;
import app.tasks.DelayedDialog;
import app.browser.ChromeTabLauncher;
import app.browser.NutritionalAnalysisArgs;
import parq.ParQArgs;
import qr.FinishActivityCallback;
import qr.LoadingHidingCallback;
import qr.ReadQrFragment;
import qr.ShowQrFragment;
import accountselector.CenterSelectListener;
import app.diary.nav.ResultDialogFactory;
import rockport.RockportArgs;
import app.settings.ui.DataAccessSettingsBackListener;
import app.settings.ui.DataDownloadSettingsBackListener;
import app.shop.category.CategorySelectedProperties;
import app.shop.category.ShopProductsAdapter;
import signup.center.SignUpCenterSelectorFragment;
import strength.StrengthArgs;
import app.login.callbacks.TermsConditionsAcceptListener;
import tracing.TracingArgs;
import app.browser2.UrlOpener;
import app.navigation.SessionsNavigationListener;
import app.healthtest.viewmodel.RockportTestCompleteData;
import app.healthtest.viewmodel.StrengthTestCompleteData;
import com.zalnerix.wallet.fragment.WalletFragment;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import okhttp3.Call;
import okhttp3.EventListener;

/**
 * Shared callback object: {@code kind} selects which body runs for the wrapped {@code target}.
 */
public final class CallbackDispatcher<T> implements Observer<T>, TabLayoutMediator.TabConfigurationStrategy, ReadOnlyProperty, EventListener.Factory {
    /**
     * Chooses the onChanged branch and is fixed by the constructor. The twenty-eight constructors
     * assign 0 to 27, one value each, but not in declaration order: ReadQrFragment gets 12,
     * ShowQrFragment gets 13 and QrActivity gets 11.
     */
    public final int kind;
    /**
     * The object every callback acts on. Its runtime type is whatever the chosen constructor
     * received, and the branch selected by kind casts it back to that type.
     */
    public final Object target;

    /**
     * Kind 0: onChanged casts the emitted value to DownloadTestData and accepts null, which yields
     * an empty header over an adapter built from null data.
     */
    public CallbackDispatcher(MicrofitFragment microfitFragment) {
        this.kind = 0;
        this.target = microfitFragment;
    }

    /**
     * Kind 1: onChanged expects a DownloadTestData, possibly null, handled exactly like kind 0 but
     * with the nutritional analysis list and a ChromeTabLauncher for links.
     */
    public CallbackDispatcher(NutritionalAnalysisFragment nutritionalAnalysisFragment) {
        this.kind = 1;
        this.target = nutritionalAnalysisFragment;
    }

    /**
     * Kind 2: onChanged expects a PARQ11TestData. A null value shows a generic error toast instead
     * of a list.
     */
    public CallbackDispatcher(ParQFragment parQFragment) {
        this.kind = 2;
        this.target = parQFragment;
    }

    /**
     * Kind 3: onChanged expects a RockportTestCompleteData. Null leads to a generic error toast,
     * and a non-null value must carry non-null Rockport test data with a test list.
     */
    public CallbackDispatcher(RockportTestFragment rockportTestFragment) {
        this.kind = 3;
        this.target = rockportTestFragment;
    }

    /**
     * Kind 4: onChanged expects a StrengthTestCompleteData and keeps the resulting
     * StrengthTestAdapter in the fragment's adapter field across emissions.
     */
    public CallbackDispatcher(StrengthTestFragment strengthTestFragment) {
        this.kind = 4;
        this.target = strengthTestFragment;
    }

    /**
     * Kind 5: onChanged expects a DownloadTestData, possibly null, handled like kind 0 with the
     * tracing list and a UrlOpener.
     */
    public CallbackDispatcher(TracingFragment tracingFragment) {
        this.kind = 5;
        this.target = tracingFragment;
    }

    /**
     * Kind 6: onChanged expects a List of CentersToRegisterItem. The list must be non-null
     * whenever the fragment's centerAdapter is set, because it is iterated and copied.
     */
    public CallbackDispatcher(SignUpCenterSelectorFragment signUpCenterSelectorFragment) {
        this.kind = 6;
        this.target = signUpCenterSelectorFragment;
    }

    /**
     * Kind 7: onChanged expects a ScreenType. Null is accepted and ends in the generic error
     * toast.
     */
    public CallbackDispatcher(AccountSelectorFragment accountSelectorFragment) {
        this.kind = 7;
        this.target = accountSelectorFragment;
    }

    /**
     * Kind 8: onChanged expects a Boolean that must be non-null, since the branch unboxes it with
     * booleanValue.
     */
    public CallbackDispatcher(SignUpTermsConditionsFragment signUpTermsConditionsFragment) {
        this.kind = 8;
        this.target = signUpTermsConditionsFragment;
    }

    /**
     * Kind 9: onChanged expects a non-null Boolean, which is unboxed directly.
     */
    public CallbackDispatcher(FitPermissionDialog fitPermissionDialog) {
        this.kind = 9;
        this.target = fitPermissionDialog;
    }

    /**
     * Kind 10: onChanged expects a URI string, or null to cancel the activity result.
     */
    public CallbackDispatcher(EditPhotoProfileActivity editPhotoProfileActivity) {
        this.kind = 10;
        this.target = editPhotoProfileActivity;
    }

    /**
     * Kind 12: onChanged expects a non-null Boolean choosing between the success and error QR
     * result dialogs.
     */
    public CallbackDispatcher(ReadQrFragment readQrFragment) {
        this.kind = 12;
        this.target = readQrFragment;
    }

    /**
     * Kind 13: onChanged expects an image URL string, or null to show a fixed drawable instead.
     */
    public CallbackDispatcher(ShowQrFragment showQrFragment) {
        this.kind = 13;
        this.target = showQrFragment;
    }

    /**
     * Kind 11: this is the instance onConfigureTab works with, because that method casts target to
     * QrActivity.
     */
    public CallbackDispatcher(QrActivity qrActivity) {
        this.kind = 11;
        this.target = qrActivity;
    }

    /**
     * Kind 14: onChanged expects a StateQuestionnaire and builds a new adapter from it on each
     * emission.
     */
    public CallbackDispatcher(SelectQuestionnairesFragment selectQuestionnairesFragment) {
        this.kind = 14;
        this.target = selectQuestionnairesFragment;
    }

    /**
     * Kind 15: onChanged expects a non-null Boolean reporting whether the assistant setting was
     * saved.
     */
    public CallbackDispatcher(AssistantConfigFragment assistantConfigFragment) {
        this.kind = 15;
        this.target = assistantConfigFragment;
    }

    /**
     * Kind 16: onChanged expects a non-null Boolean reporting the outcome of a password update.
     */
    public CallbackDispatcher(DataAccessSettingsFragment dataAccessSettingsFragment) {
        this.kind = 16;
        this.target = dataAccessSettingsFragment;
    }

    /**
     * Kind 17: onChanged expects a non-null Boolean reporting the outcome of a data download
     * request.
     */
    public CallbackDispatcher(DataDownloadSettingsFragment dataDownloadSettingsFragment) {
        this.kind = 17;
        this.target = dataDownloadSettingsFragment;
    }

    /**
     * Kind 18: onChanged expects a non-null Boolean reporting the outcome of signing off.
     */
    public CallbackDispatcher(MainSettingsFragment mainSettingsFragment) {
        this.kind = 18;
        this.target = mainSettingsFragment;
    }

    /**
     * Kind 19: onChanged expects a ShopHighlightsProducts, which is stored on the products adapter
     * with no null check.
     */
    public CallbackDispatcher(CategoriesShopFragment categoriesShopFragment) {
        this.kind = 19;
        this.target = categoriesShopFragment;
    }

    /**
     * Kind 20: onChanged expects a Boolean. Null, true, and false each take a different path.
     */
    public CallbackDispatcher(AddOrReplaceActivityDetailFragment addOrReplaceActivityDetailFragment) {
        this.kind = 20;
        this.target = addOrReplaceActivityDetailFragment;
    }

    /**
     * Kind 21: onChanged expects a Boolean, possibly null, for the exercise add-or-replace result.
     */
    public CallbackDispatcher(AddOrReplaceExerciseDetailFragment addOrReplaceExerciseDetailFragment) {
        this.kind = 21;
        this.target = addOrReplaceExerciseDetailFragment;
    }

    /**
     * Kind 22: onChanged expects a Boolean, possibly null, for the sport add-or-replace result.
     */
    public CallbackDispatcher(AddOrReplaceSportDetailFragment addOrReplaceSportDetailFragment) {
        this.kind = 22;
        this.target = addOrReplaceSportDetailFragment;
    }

    /**
     * Kind 23: onChanged expects a HistoricalSessionsList. Null ends in a generic error toast.
     */
    public CallbackDispatcher(HistoricalSessionsFragment historicalSessionsFragment) {
        this.kind = 23;
        this.target = historicalSessionsFragment;
    }

    /**
     * Kind 24: onChanged casts the value to Boolean but never reads it, so any emission triggers
     * the same back navigation.
     */
    public CallbackDispatcher(VirtualClassesDetailsFragment virtualClassesDetailsFragment) {
        this.kind = 24;
        this.target = virtualClassesDetailsFragment;
    }

    /**
     * Kind 25: handled by the default branch of onChanged, which expects a WalletData or null.
     */
    public CallbackDispatcher(WalletFragment walletFragment) {
        this.kind = 25;
        this.target = walletFragment;
    }

    /**
     * Kind 26: overload resolution picks this constructor only when the argument's static type
     * matches none of the more specific ones. getValue then returns the object unchanged.
     */
    public CallbackDispatcher(Object obj) {
        this.kind = 26;
        this.target = obj;
    }

    /**
     * Kind 27: an argument statically typed EventListener selects this constructor, which is the
     * one create relies on for its cast.
     */
    public CallbackDispatcher(EventListener eventListener) {
        this.kind = 27;
        this.target = eventListener;
    }

    /**
     * Returns the stored listener for every call (OkHttp's EventListener.factory). The cast fails for any
     * instance not built with the EventListener constructor.
     */
    @Override // okhttp3.EventListener.Factory
    public final EventListener create(Call it) {
        return (EventListener) this.target;
    }

    /**
     * Runs the branch for kind with the emitted value. The local unit works as a success flag:
     * branches set it to Unit.INSTANCE once they have handled the value, and a null unit
     * afterwards selects that branch's fallback, such as a toast, a cancelled result or a hidden
     * panel.
     */
    @Override // androidx.lifecycle.Observer
    public final void onChanged(T t) {
        // Scratch variable reused by the strength branch, both to test the emitted list and to
        // reach the adapter's stored list.
        ArrayList<StrengthTestDataItem> list;
        Unit unit = null;
        // Second flag for the wallet branch, kept apart from unit because unit already tracks
        // whether the subscription panel was filled.
        Unit walletUnit;
        // Set true in the test-list branches when the data is null or empty, and passed to the
        // header so it can render its empty state.
        boolean empty = false;
        switch (this.kind) {
            // Microfit: hides the loading frame, then replaces the list adapter on every emission
            // rather than updating the old one.
            case 0:
                MicrofitFragment microfitFragment = (MicrofitFragment) this.target;
                DownloadTestData downloadTestData = (DownloadTestData) t;
                int i = MicrofitFragment.DEFAULT_VALUE;
                ((FrameLayout) microfitFragment.findCachedView(R.id.frame_loading)).setVisibility(View.GONE);
                String title = ((MicrofitArgs) microfitFragment.navArgs.getValue()).title;
                // A null emission still produces a list: the header gets empty set to true, and
                // the adapter receives the null DownloadTestData as is.
                if (downloadTestData == null || downloadTestData.isEmpty()) {
                    empty = true;
                }
                // The fourth header argument is null here because this test has no chart data. The
                // Rockport and strength branches pass a chart at this position.
                HeaderTestData headerTestData = new HeaderTestData(title, microfitFragment, empty, null);
                RecyclerView recyclerView = (RecyclerView) microfitFragment.findCachedView(R.id.recycler_microfit);
                // The adapter receives the header, the data and a MicrofitUrlOpener bound to this
                // fragment for the entries it opens.
                recyclerView.setAdapter(new app.chat2.MultiTypeAdapter(headerTestData, downloadTestData, new MicrofitUrlOpener(microfitFragment)));
                RecyclerView recyclerView2 = (RecyclerView) microfitFragment.findCachedView(R.id.recycler_microfit);
                // The fade-in animation starts just before the list is made visible, so the list
                // appears already animating instead of popping in.
                recyclerView2.startAnimation(AnimationUtils.loadAnimation(recyclerView2.getContext(), R.anim.anim_fade_in));
                recyclerView2.setVisibility(View.VISIBLE);
                return;
            // Nutritional analysis: the same flow as Microfit, using the
            // recycler_nutritional_analysis list and a ChromeTabLauncher for links.
            case 1:
                NutritionalAnalysisFragment nutritionalAnalysisFragment = (NutritionalAnalysisFragment) this.target;
                DownloadTestData downloadTestData2 = (DownloadTestData) t;
                int i2 = NutritionalAnalysisFragment.DEFAULT_VALUE;
                ((FrameLayout) nutritionalAnalysisFragment.findCachedView(R.id.frame_loading)).setVisibility(View.GONE);
                String title2 = ((NutritionalAnalysisArgs) nutritionalAnalysisFragment.navArgs.getValue()).title;
                if (downloadTestData2 == null || downloadTestData2.isEmpty()) {
                    empty = true;
                }
                HeaderTestData headerTestData2 = new HeaderTestData(title2, nutritionalAnalysisFragment, empty, null);
                RecyclerView recyclerView3 = (RecyclerView) nutritionalAnalysisFragment.findCachedView(R.id.recycler_nutritional_analysis);
                recyclerView3.setAdapter(new app.chat2.MultiTypeAdapter(headerTestData2, downloadTestData2, new ChromeTabLauncher(nutritionalAnalysisFragment)));
                RecyclerView recyclerView4 = (RecyclerView) nutritionalAnalysisFragment.findCachedView(R.id.recycler_nutritional_analysis);
                recyclerView4.startAnimation(AnimationUtils.loadAnimation(recyclerView4.getContext(), R.anim.anim_fade_in));
                recyclerView4.setVisibility(View.VISIBLE);
                return;
            // PAR-Q: a non-null value fills the list, and null leaves unit null, which shows a
            // long generic error toast. The loading frame is hidden in both cases.
            case 2:
                ParQFragment parQFragment = (ParQFragment) this.target;
                PARQ11TestData parQTestData = (PARQ11TestData) t;
                int i3 = ParQFragment.DEFAULT_VALUE;
                ((FrameLayout) parQFragment.findCachedView(R.id.frame_loading)).setVisibility(View.GONE);
                if (parQTestData != null) {
                    // The adapter list starts with the header followed by every question, so
                    // questions sit at positions 1 onward. For example, eleven questions give
                    // twelve items. The header's empty flag is true when the question list is
                    // empty.
                    ArrayList arrayList = CollectionsKt.arrayListOf(new Object[]{new HeaderTestData(((ParQArgs) parQFragment.navArgs.getValue()).title, parQFragment, parQTestData.getListQuestion().isEmpty(), null)});
                    arrayList.addAll(parQTestData.getListQuestion());
                    RecyclerView recyclerView5 = (RecyclerView) parQFragment.findCachedView(R.id.recycler_par_q);
                    // HealthTestDetailAdapter is built here with 0 as its second argument, while
                    // the wallet branch builds it with 2.
                    recyclerView5.setAdapter(new HealthTestDetailAdapter(arrayList, 0));
                    RecyclerView recyclerView6 = (RecyclerView) parQFragment.findCachedView(R.id.recycler_par_q);
                    recyclerView6.startAnimation(AnimationUtils.loadAnimation(recyclerView6.getContext(), R.anim.anim_fade_in));
                    recyclerView6.setVisibility(View.VISIBLE);
                    unit = Unit.INSTANCE;
                }
                // unit is still null only when the emitted PAR-Q data was null.
                if (unit == null) {
                    Toast.makeText(parQFragment.getContext(), R.string.txt_generic_error_message, 1).show();
                    return;
                }
                return;
            // Rockport: the header carries the line chart data and an empty flag taken from the
            // tests list, and the data is shown through a MultiTypeAdapter.
            case 3:
                RockportTestFragment rockportTestFragment = (RockportTestFragment) this.target;
                RockportTestCompleteData rockportTestCompleteData = (RockportTestCompleteData) t;
                ((FrameLayout) rockportTestFragment.findCachedView(R.id.frame_loading)).setVisibility(View.GONE);
                if (rockportTestCompleteData != null) {
                    HeaderTestData headerTestData3 = new HeaderTestData(((RockportArgs) rockportTestFragment.navArgs.getValue()).title, rockportTestFragment, rockportTestCompleteData.getRockportTestData().getTests().isEmpty(), rockportTestCompleteData.getLineChartData());
                    RecyclerView recyclerView7 = (RecyclerView) rockportTestFragment.findCachedView(R.id.recycler_rockport_test);
                    recyclerView7.setAdapter(new MultiTypeAdapter(headerTestData3, rockportTestCompleteData.getRockportTestData()));
                    RecyclerView recyclerView8 = (RecyclerView) rockportTestFragment.findCachedView(R.id.recycler_rockport_test);
                    recyclerView8.startAnimation(AnimationUtils.loadAnimation(recyclerView8.getContext(), R.anim.anim_fade_in));
                    recyclerView8.setVisibility(View.VISIBLE);
                    unit = Unit.INSTANCE;
                }
                // Reached with unit null only for a null emission. The loading frame is hidden
                // anyway and the toast uses the long duration.
                if (unit == null) {
                    Toast.makeText(rockportTestFragment.getContext(), R.string.txt_generic_error_message, 1).show();
                    return;
                }
                return;
            // Strength: the first emission creates and attaches an adapter, and later ones copy
            // the new data into the adapter's existing StrengthTestCompleteData.
            case 4:
                StrengthTestFragment strengthTestFragment = (StrengthTestFragment) this.target;
                StrengthTestCompleteData strengthTestCompleteData = (StrengthTestCompleteData) t;
                // The regional configuration supplies the unit labels that the new adapter needs.
                RegionalConfigurationDataSettings settings = strengthTestFragment.getViewModel().getSettingsRepository().getRegionalConfiguration();
                // The header is rebuilt on every emission but used only when a new adapter is
                // created. Its empty flag is true when the data or its list is null, otherwise it
                // is the list's isEmpty, and the chart is null for null data.
                TabHeaderTestData headerData = new TabHeaderTestData<>(((StrengthArgs) strengthTestFragment.navArgs.getValue()).title, strengthTestFragment, (strengthTestCompleteData == null || (list = strengthTestCompleteData.getData()) == null) ? true : list.isEmpty(), strengthTestCompleteData == null ? null : strengthTestCompleteData.getLineData());
                StrengthTestAdapter strengthTestAdapter = strengthTestFragment.adapter;
                // The first emission, or the first after a null one, builds the adapter, attaches
                // it, hides the loading frame and reveals the list. Later emissions reuse the same
                // adapter, and the loading frame is touched only on this first path.
                if (strengthTestAdapter == null || strengthTestAdapter.testData == null) {
                    // The first argument is true whenever the centimetres label is anything other
                    // than exactly "cm". For example, a label of "in" gives true and "cm" gives
                    // false. The kilograms label is passed through unchanged.
                    strengthTestFragment.adapter = new StrengthTestAdapter(!Objects.equals(settings.getCentimetersText(), "cm"), settings.getKilogramsText(), headerData, strengthTestCompleteData);
                    RecyclerView recyclerView9 = (RecyclerView) strengthTestFragment.findCachedView(R.id.recycler_strength_info);
                    recyclerView9.setAdapter(strengthTestFragment.adapter);
                    ((FrameLayout) strengthTestFragment.findCachedView(R.id.frame_loading)).setVisibility(View.GONE);
                    RecyclerView recyclerView10 = (RecyclerView) strengthTestFragment.findCachedView(R.id.recycler_strength_info);
                    recyclerView10.startAnimation(AnimationUtils.loadAnimation(recyclerView10.getContext(), R.anim.anim_fade_in));
                    recyclerView10.setVisibility(View.VISIBLE);
                    return;
                } else if (strengthTestCompleteData != null) {
                    StrengthTestCompleteData strengthTestCompleteData2 = strengthTestAdapter.testData;
                    if (!(strengthTestCompleteData2 == null || (list = strengthTestCompleteData2.getData()) == null)) {
                        // The list is cleared before addAll so entries do not accumulate across
                        // emissions. For example, three old items and four new ones leave four
                        // items, not seven.
                        list.clear();
                    }
                    StrengthTestCompleteData strengthTestCompleteData3 = strengthTestAdapter.testData;
                    if (!(strengthTestCompleteData3 == null || (list = strengthTestCompleteData3.getData()) == null)) {
                        list.addAll(strengthTestCompleteData.getData());
                    }
                    StrengthTestCompleteData strengthTestCompleteData4 = strengthTestAdapter.testData;
                    if (strengthTestCompleteData4 != null) {
                        // Keys, type and line data are copied one by one onto the adapter's
                        // object, each guarded by its own null check of testData.
                        List<String> keys = strengthTestCompleteData.getKeys();
                        strengthTestCompleteData4.setKeys(keys);
                    }
                    StrengthTestCompleteData strengthTestCompleteData5 = strengthTestAdapter.testData;
                    if (strengthTestCompleteData5 != null) {
                        String type = strengthTestCompleteData.getType();
                        strengthTestCompleteData5.setType(type);
                    }
                    StrengthTestCompleteData strengthTestCompleteData6 = strengthTestAdapter.testData;
                    if (strengthTestCompleteData6 != null) {
                        LineChartData lineChartData = strengthTestCompleteData.getLineData();
                        strengthTestCompleteData6.setLineData(lineChartData);
                    }
                    // A full data-set change is signalled because the list may have changed size
                    // and every row may differ.
                    strengthTestAdapter.notifyDataSetChanged();
                    return;
                } else {
                    // A null emission while a populated adapter exists does nothing, so the
                    // previous strength data stays on screen.
                    return;
                }
            // Tracing: the same flow as Microfit, using the recycler_tracing list and a UrlOpener.
            case 5:
                TracingFragment tracingFragment = (TracingFragment) this.target;
                DownloadTestData downloadTestData3 = (DownloadTestData) t;
                ((FrameLayout) tracingFragment.findCachedView(R.id.frame_loading)).setVisibility(View.GONE);
                String title3 = ((TracingArgs) tracingFragment.navArgs.getValue()).title;
                if (downloadTestData3 == null || downloadTestData3.isEmpty()) {
                    empty = true;
                }
                HeaderTestData headerTestData5 = new HeaderTestData(title3, tracingFragment, empty, null);
                RecyclerView recyclerView11 = (RecyclerView) tracingFragment.findCachedView(R.id.recycler_tracing);
                recyclerView11.setAdapter(new app.chat2.MultiTypeAdapter(headerTestData5, downloadTestData3, new UrlOpener(tracingFragment)));
                RecyclerView recyclerView12 = (RecyclerView) tracingFragment.findCachedView(R.id.recycler_tracing);
                recyclerView12.startAnimation(AnimationUtils.loadAnimation(recyclerView12.getContext(), R.anim.anim_fade_in));
                recyclerView12.setVisibility(View.VISIBLE);
                return;
            // Centre selector: refreshes the adapter's centres and keeps the previous selection
            // only if its id is still present.
            case 6:
                SignUpCenterSelectorFragment signUpCenterSelectorFragment = (SignUpCenterSelectorFragment) this.target;
                List<CentersToRegisterItem> centers = (List) t;
                int i7 = SignUpCenterSelectorFragment.INITIAL_SELECTION;
                // Before the adapter exists the emission is dropped entirely, and the data arrives
                // only with a later emission.
                CentersSelectorAdapter centersSelectorAdapter = signUpCenterSelectorFragment.centerAdapter;
                if (centersSelectorAdapter != null) {
                    boolean found = false;
                    // The adapter's own list is cleared and refilled rather than swapped, so the
                    // adapter keeps the same collection instance.
                    centersSelectorAdapter.centers.clear();
                    centersSelectorAdapter.centers.addAll(centers);
                    // An empty list skips the search, leaving found false, so the selection is
                    // cleared below.
                    if (!centers.isEmpty()) {
                        Iterator<CentersToRegisterItem> it = centers.iterator();
                        while (true) {
                            if (!it.hasNext()) {
                                break;
                            } else if (it.next().getId() == centersSelectorAdapter.selectedId) {
                                found = true;
                                break;
                            }
                        }
                    }
                    if (found) {
                        // Collects every centre whose id equals selectedId and uses the first. For
                        // example, with selectedId 7 and ids [3, 7, 9], selectedIndex becomes 1.
                        ArrayList arrayList2 = new ArrayList();
                        Iterator<CentersToRegisterItem> it2 = centers.iterator();
                        while (it2.hasNext()) {
                            CentersToRegisterItem next = it2.next();
                            if (next.getId() == centersSelectorAdapter.selectedId) {
                                arrayList2.add(next);
                            }
                        }
                        if (!arrayList2.isEmpty()) {
                            // indexOf returns the position of the first element equal to the
                            // match, which is where the stored selection index comes from.
                            centersSelectorAdapter.selectedIndex = centers.indexOf(arrayList2.get(0));
                        }
                    } else {
                        // When the selected id is gone, both index and id are reset to -1 and the
                        // listener is told that no centre is selected. This runs before the list
                        // is redrawn.
                        centersSelectorAdapter.selectedIndex = -1;
                        centersSelectorAdapter.selectedId = -1;
                        ((CenterSelectListener) centersSelectorAdapter.listener).onCenterSelected(null);
                    }
                    // Redraws every row because both the contents and the selection may have
                    // changed.
                    centersSelectorAdapter.notifyDataSetChanged();
                    return;
                }
                return;
            // Account selector: routes to the next screen for the emitted ScreenType and dismisses
            // the loading dialog afterwards.
            case 7:
                AccountSelectorFragment accountSelectorFragment = (AccountSelectorFragment) this.target;
                ScreenType screenType = (ScreenType) t;
                int i8 = AccountSelectorFragment.DEFAULT_INDEX;
                // A null ScreenType maps to -1, which reaches the generic-error branch. Values 1
                // to 5 are the screens in the order of the branches below; any other screen gives 0.
                int i9 = screenType == null ? -1 : java.util.Arrays.asList(ScreenType.CHANGE_PASSWORD, ScreenType.TERMS_CONDITION, ScreenType.INDUCTION, ScreenType.VERIFY_EMAIL, ScreenType.HOME).indexOf(screenType) + 1;
                // Whichever branch runs, including the error toast, the loading dialog is
                // dismissed after it.
                if (i9 == 1) {
                    NavController navController = accountSelectorFragment.getNavController();
                    androidx.navigation.ActionOnlyNavDirections belriMexNavAction = new androidx.navigation.ActionOnlyNavDirections(R.id.action_to_create_new_password_graph);
                    NavDestination destination = navController.getCurrentDestination();
                    // Navigation happens only when getCurrentDestination() returns non-null and its getAction() resolves the
                    // action id. Otherwise nothing navigates and no error is shown.
                    if (!(destination == null || destination.getAction(R.id.action_to_create_new_password_graph) == null)) {
                        navController.navigate(belriMexNavAction);
                    }
                } else if (i9 == 2) {
                    NavController navController2 = accountSelectorFragment.getNavController();
                    androidx.navigation.ActionOnlyNavDirections belriMexNavAction2 = new androidx.navigation.ActionOnlyNavDirections(R.id.action_to_terms_conditions_graph);
                    NavDestination destination2 = navController2.getCurrentDestination();
                    if (!(destination2 == null || destination2.getAction(R.id.action_to_terms_conditions_graph) == null)) {
                        navController2.navigate(belriMexNavAction2);
                    }
                } else if (i9 == 3) {
                    NavController navController3 = accountSelectorFragment.getNavController();
                    androidx.navigation.ActionOnlyNavDirections belriMexNavAction3 = new androidx.navigation.ActionOnlyNavDirections(R.id.action_to_induction_graph);
                    NavDestination destination3 = navController3.getCurrentDestination();
                    if (!(destination3 == null || destination3.getAction(R.id.action_to_induction_graph) == null)) {
                        navController3.navigate(belriMexNavAction3);
                    }
                } else if (i9 == 4) {
                    NavController navController4 = accountSelectorFragment.getNavController();
                    androidx.navigation.ActionOnlyNavDirections belriMexNavAction4 = new androidx.navigation.ActionOnlyNavDirections(R.id.action_to_sign_up_verify_email);
                    NavDestination destination4 = navController4.getCurrentDestination();
                    if (!(destination4 == null || destination4.getAction(R.id.action_to_sign_up_verify_email) == null)) {
                        navController4.navigate(belriMexNavAction4);
                    }
                } else if (i9 != 5) {
                    Toast.makeText(accountSelectorFragment.requireContext(), R.string.txt_generic_error_message, 0).show();
                } else {
                    // Home: after the guarded navigation, the hosting activity is finished whether
                    // or not the navigation took place.
                    NavController navController5 = accountSelectorFragment.getNavController();
                    androidx.navigation.ActionOnlyNavDirections belriMexNavAction5 = new androidx.navigation.ActionOnlyNavDirections(R.id.action_to_homeActivity);
                    NavDestination destination5 = navController5.getCurrentDestination();
                    if (!(destination5 == null || destination5.getAction(belriMexNavAction5.getActionId()) == null)) {
                        navController5.navigate(belriMexNavAction5);
                    }
                    Activity activity = accountSelectorFragment.getActivity();
                    if (activity != null) {
                        activity.finish();
                    }
                }
                ((DelayedDialog) accountSelectorFragment.loadingDialog.getValue()).dismiss();
                return;
            // Sign-up terms: dismisses the progress dialog first, then either completes sign-up or
            // shows an error dialog with a retry listener.
            case 8:
                SignUpTermsConditionsFragment signUpTermsConditionsFragment = (SignUpTermsConditionsFragment) this.target;
                Boolean bool = (Boolean) t;
                int i10 = SignUpTermsConditionsFragment.DEFAULT_POSITION;
                DelayedDialog delayedDialog = signUpTermsConditionsFragment.progressDialog;
                if (delayedDialog != null) {
                    delayedDialog.dismiss();
                }
                // Unboxing means a null emission throws here, after the progress dialog has
                // already been dismissed.
                if (bool.booleanValue()) {
                    Context context = signUpTermsConditionsFragment.getContext();
                    if (context != null) {
                        // The broadcast is sent before navigating and finishing. It is skipped
                        // when getContext() returns null, but navigation and finish still run.
                        context.sendBroadcast(new Intent("com.Zaltalin.TgApp.NAV_TO_HOME"));
                    }
                    // After the broadcast, the branch tries to navigate to email verification with
                    // the usual destination check, then finishes the activity.
                    NavController navController6 = signUpTermsConditionsFragment.navController;
                    androidx.navigation.ActionOnlyNavDirections belriMexNavAction6 = new androidx.navigation.ActionOnlyNavDirections(R.id.action_to_sign_up_verify_email);
                    NavDestination destination6 = navController6.getCurrentDestination();
                    if (!(destination6 == null || destination6.getAction(belriMexNavAction6.getActionId()) == null)) {
                        navController6.navigate(belriMexNavAction6);
                    }
                    Activity activity2 = signUpTermsConditionsFragment.getActivity();
                    if (activity2 != null) {
                        activity2.finish();
                        return;
                    }
                    return;
                }
                // Failure: five strings are loaded and passed positionally to ResultData, with
                // TermsConditionsAcceptListener as the twentieth argument, and the dialog is shown
                // in the child fragment manager.
                String text = signUpTermsConditionsFragment.getString(R.string.txt_ops);
                String text2 = signUpTermsConditionsFragment.getString(R.string.txt_something_didnt_go_well);
                String text3 = signUpTermsConditionsFragment.getString(R.string.txt_not_create_account);
                String text4 = signUpTermsConditionsFragment.getString(R.string.msg_remember_connection_status);
                String text5 = signUpTermsConditionsFragment.getString(R.string.btn_txt_try_again);
                ResultData resultData = new ResultData(text, text2, text3, text4, null, text5, null, null, null, null, null, null, null, null, null, true, TypeResultScreen.DOUBLE_TEXT, LevelResultScreen.ERROR, null, new TermsConditionsAcceptListener(signUpTermsConditionsFragment), null, null, null);
                ResultScreenFragment resultScreenFragment = new ResultScreenFragment();
                resultScreenFragment.setResultData(resultData);
                resultScreenFragment.show(signUpTermsConditionsFragment.getChildFragmentManager(), "ERROR_SIGN_UP_DIALOG");
                return;
            // Fit permission: the Boolean is unboxed, so null throws, and true and false lead to
            // different outcomes.
            case 9:
                FitPermissionDialog fitPermissionDialog = (FitPermissionDialog) this.target;
                Boolean bool2 = (Boolean) t;
                if (bool2.booleanValue()) {
                    FitPermissionDialog.FitResultListener fitResultListener = fitPermissionDialog.getListener();
                    if (fitResultListener != null) {
                        // The listener is notified before dismiss is called, and only when one has been
                        // set.
                        fitResultListener.onResult();
                    }
                    fitPermissionDialog.dismiss();
                    return;
                }
                // On failure only a toast appears; dismiss is not called on this path.
                Toast.makeText(fitPermissionDialog.getContext(), R.string.txt_generic_error_message, 0).show();
                return;
            // Edit photo: hides the progress bar, then returns the URI to the caller and finishes.
            case 10:
                EditPhotoProfileActivity editPhotoProfileActivity = (EditPhotoProfileActivity) this.target;
                String uriString = (String) t;
                ((ProgressBar) editPhotoProfileActivity.findViewById(R.id.progressBar_loading)).setVisibility(View.INVISIBLE);
                if (uriString != null) {
                    Intent intent = new Intent();
                    Uri uri = Uri.parse(uriString);
                    intent.setData(uri);
                    // -1 is Activity.RESULT_OK, and the URI parsed from the string travels in the
                    // intent's data field.
                    editPhotoProfileActivity.setResult(-1, intent);
                    editPhotoProfileActivity.finish();
                    unit = Unit.INSTANCE;
                }
                if (unit == null) {
                    // A null string ends the activity with result code 0,
                    // Activity.RESULT_CANCELED, and no intent.
                    editPhotoProfileActivity.setResult(0);
                    editPhotoProfileActivity.finish();
                    return;
                }
                return;
            // Read QR: true shows a success dialog and false an error dialog. Each dialog uses one
            // callback for both its close action and its first button.
            case 12:
                ReadQrFragment readQrFragment = (ReadQrFragment) this.target;
                Boolean bool3 = (Boolean) t;
                boolean permissionRequested = ReadQrFragment.permissionRequested;
                if (bool3.booleanValue()) {
                    ResultData resultData2 = new ResultData(readQrFragment.getString(R.string.txt_congratulations), readQrFragment.getString(R.string.txt_read_correct), readQrFragment.getString(R.string.txt_read_qr_success), readQrFragment.getString(R.string.txt_data_added), null, readQrFragment.getString(R.string.btn_txt_it_is_understood), null, null, null, null, null, null, null, null, null, true, TypeResultScreen.DOUBLE_TEXT, LevelResultScreen.SUCCESS, null, null, null, null, null);
                    // On success, closing the dialog and pressing its button both run
                    // FinishActivityCallback, so either way leaves the screen the same way.
                    FinishActivityCallback finishActivityCallback = new FinishActivityCallback(readQrFragment);
                    resultData2.setCloseAction(finishActivityCallback);
                    resultData2.setListener1(finishActivityCallback);
                    ResultScreenFragment resultScreenFragment2 = new ResultScreenFragment();
                    resultScreenFragment2.setResultData(resultData2);
                    resultScreenFragment2.show(readQrFragment.getChildFragmentManager(), "QR SUCCESS DIALOG");
                    return;
                }
                ResultData resultData3 = new ResultData(readQrFragment.getString(R.string.txt_ops), readQrFragment.getString(R.string.txt_something_didnt_go_well), readQrFragment.getString(R.string.txt_read_qr_error), readQrFragment.getString(R.string.txt_cant_reservation_message), null, readQrFragment.getString(R.string.btn_txt_try_again), null, null, null, null, null, null, null, null, null, true, TypeResultScreen.DOUBLE_TEXT, LevelResultScreen.ERROR, null, null, null, null, null);
                // On failure, both dialog actions run LoadingHidingCallback instead, which keeps
                // the user on the reading screen.
                LoadingHidingCallback loadingHidingCallback = new LoadingHidingCallback(readQrFragment);
                resultData3.setCloseAction(loadingHidingCallback);
                resultData3.setListener1(loadingHidingCallback);
                ResultScreenFragment resultScreenFragment3 = new ResultScreenFragment();
                resultScreenFragment3.setResultData(resultData3);
                resultScreenFragment3.show(readQrFragment.getChildFragmentManager(), "QR ERROR DIALOG");
                return;
            // Show QR: loads the URL into iv_show_qr with Glide. The conditional expression is
            // null only when qrUrl is null, because Glide's into returns its target.
            case 13:
                ShowQrFragment showQrFragment = (ShowQrFragment) this.target;
                String qrUrl = (String) t;
                int i13 = ShowQrFragment.defaultCode;
                if ((qrUrl == null ? null : Glide.with((AppCompatImageView) showQrFragment.findViewByIdCached(R.id.iv_show_qr)).load(qrUrl).into((AppCompatImageView) showQrFragment.findViewByIdCached(R.id.iv_show_qr))) == null) {
                    ((AppCompatImageView) showQrFragment.findViewByIdCached(R.id.iv_show_qr)).setImageResource(R.drawable.red_gradient_button_style);
                    return;
                }
                return;
            // Questionnaires: a new MultiTypeAdapter is built on every emission from the state and
            // the fragment's NavController, then stored on the fragment.
            case 14:
                SelectQuestionnairesFragment selectQuestionnairesFragment = (SelectQuestionnairesFragment) this.target;
                StateQuestionnaire stateQuestionnaire = (StateQuestionnaire) t;
                int i14 = SelectQuestionnairesFragment.DEFAULT_INDEX;
                NavController navController7 = androidx.navigation.fragment.NavHostFragment.findNavController(selectQuestionnairesFragment);
                selectQuestionnairesFragment.adapter = new MultiTypeAdapter(stateQuestionnaire, navController7);
                // Views are looked up through requireView, which throws if the fragment's view has
                // not been created or has been destroyed.
                RecyclerView recyclerView13 = (RecyclerView) selectQuestionnairesFragment.requireView().findViewById(R.id.rv_select_questionnaires);
                recyclerView13.setAdapter(selectQuestionnairesFragment.adapter);
                ((FrameLayout) selectQuestionnairesFragment.requireView().findViewById(R.id.frame_loading)).setVisibility(View.GONE);
                RecyclerView recyclerView14 = (RecyclerView) selectQuestionnairesFragment.requireView().findViewById(R.id.rv_select_questionnaires);
                recyclerView14.startAnimation(AnimationUtils.loadAnimation(recyclerView14.getContext(), R.anim.anim_fade_in));
                recyclerView14.setVisibility(View.VISIBLE);
                return;
            // Assistant config: dismisses the fragment's dialog, then syncs the switch with the
            // stored permission on success, or reverts it on failure.
            case 15:
                AssistantConfigFragment assistantConfigFragment = (AssistantConfigFragment) this.target;
                Boolean bool4 = (Boolean) t;
                int i15 = AssistantConfigFragment.DEFAULT_INDEX;
                DelayedDialog delayedDialog2 = assistantConfigFragment.getPagerAdapter();
                if (delayedDialog2 != null) {
                    delayedDialog2.dismiss();
                }
                if (bool4.booleanValue()) {
                    SwitchCompat switchCompat = (SwitchCompat) assistantConfigFragment.findViewCached(R.id.switch_assistant_config);
                    // On success the switch is set from the onboarding flag in the member
                    // permission held by the settings repository, not from its own state.
                    switchCompat.setChecked(assistantConfigFragment.getViewModel().getSettingsRepository().getMemberPermission().isActiveOnBoarding());
                    return;
                }
                SwitchCompat switchCompat2 = (SwitchCompat) assistantConfigFragment.findViewCached(R.id.switch_assistant_config);
                SwitchCompat switchCompat3 = (SwitchCompat) assistantConfigFragment.findViewCached(R.id.switch_assistant_config);
                // On failure the switch is flipped from its current state. For example, a switch
                // the user just turned on ends up off, and then a long error toast is shown.
                switchCompat2.setChecked(!switchCompat3.isChecked());
                Toast.makeText(assistantConfigFragment.getContext(), R.string.txt_generic_error_message, 1).show();
                return;
            // Password update result: dismisses the dialog, then shows a success or error result
            // screen under the tag RESULT_UPDATE_PASSWORD.
            case 16:
                DataAccessSettingsFragment dataAccessSettingsFragment = (DataAccessSettingsFragment) this.target;
                Boolean bool5 = (Boolean) t;
                int i16 = DataAccessSettingsFragment.DEFAULT_VALUE;
                DelayedDialog delayedDialog3 = dataAccessSettingsFragment.pagerAdapter;
                if (delayedDialog3 != null) {
                    delayedDialog3.dismiss();
                }
                if (bool5.booleanValue()) {
                    ResultData resultData4 = new ResultData();
                    resultData4.setTitle(dataAccessSettingsFragment.getString(R.string.txt_ready));
                    resultData4.setSubtitle(dataAccessSettingsFragment.getString(R.string.txt_password_update_success));
                    resultData4.setText1(dataAccessSettingsFragment.getString(R.string.txt_password_update_success_message_1));
                    resultData4.setText2(dataAccessSettingsFragment.getString(R.string.txt_password_update_success_message_2));
                    resultData4.setType(TypeResultScreen.DOUBLE_TEXT);
                    resultData4.setLevel(LevelResultScreen.SUCCESS);
                    // The same back listener serves as the first action and the close action, so
                    // either dismissal of the success screen takes the same path.
                    DataAccessSettingsBackListener dataAccessSettingsBackListener = new DataAccessSettingsBackListener(dataAccessSettingsFragment);
                    resultData4.setListener1(dataAccessSettingsBackListener);
                    resultData4.setCloseAction(dataAccessSettingsBackListener);
                    ResultScreenFragment resultScreenFragment4 = new ResultScreenFragment();
                    resultScreenFragment4.setResultData(resultData4);
                    resultScreenFragment4.show(dataAccessSettingsFragment.getChildFragmentManager(), "RESULT_UPDATE_PASSWORD");
                    return;
                }
                // The error screen sets a retry button label but no listener or close action.
                ResultData resultData5 = new ResultData();
                resultData5.setTitle(dataAccessSettingsFragment.getString(R.string.txt_ops));
                resultData5.setSubtitle(dataAccessSettingsFragment.getString(R.string.txt_something_didnt_go_well));
                resultData5.setText1(dataAccessSettingsFragment.getString(R.string.txt_password_update_error_message_1));
                resultData5.setText2(dataAccessSettingsFragment.getString(R.string.txt_change_password_error_msg));
                resultData5.setTextButton1(dataAccessSettingsFragment.getString(R.string.btn_txt_try_again));
                resultData5.setType(TypeResultScreen.DOUBLE_TEXT);
                resultData5.setLevel(LevelResultScreen.ERROR);
                ResultScreenFragment resultScreenFragment5 = new ResultScreenFragment();
                resultScreenFragment5.setResultData(resultData5);
                resultScreenFragment5.show(dataAccessSettingsFragment.getChildFragmentManager(), "RESULT_UPDATE_PASSWORD");
                return;
            // Data download result: the same success and error pattern as the password branch,
            // shown with an empty fragment tag.
            case 17:
                DataDownloadSettingsFragment dataDownloadSettingsFragment = (DataDownloadSettingsFragment) this.target;
                Boolean bool6 = (Boolean) t;
                int i17 = DataDownloadSettingsFragment.DEFAULT_VALUE;
                DelayedDialog delayedDialog4 = dataDownloadSettingsFragment.pagerAdapter;
                if (delayedDialog4 != null) {
                    delayedDialog4.dismiss();
                }
                if (bool6.booleanValue()) {
                    ResultData resultData6 = new ResultData();
                    resultData6.setTitle(dataDownloadSettingsFragment.getString(R.string.txt_congratulations));
                    resultData6.setSubtitle(dataDownloadSettingsFragment.getString(R.string.txt_your_wish_is_my_command));
                    resultData6.setType(TypeResultScreen.DOUBLE_TEXT);
                    resultData6.setText1(dataDownloadSettingsFragment.getString(R.string.txt_wishes_body));
                    resultData6.setText2(dataDownloadSettingsFragment.getString(R.string.txt_wishes_email_send));
                    resultData6.setLevel(LevelResultScreen.SUCCESS);
                    DataDownloadSettingsBackListener dataDownloadSettingsBackListener = new DataDownloadSettingsBackListener(dataDownloadSettingsFragment);
                    resultData6.setListener1(dataDownloadSettingsBackListener);
                    resultData6.setCloseAction(dataDownloadSettingsBackListener);
                    ResultScreenFragment resultScreenFragment6 = new ResultScreenFragment();
                    resultScreenFragment6.setResultData(resultData6);
                    resultScreenFragment6.show(dataDownloadSettingsFragment.getChildFragmentManager(), "");
                    return;
                }
                ResultData resultData7 = new ResultData();
                resultData7.setTitle(dataDownloadSettingsFragment.getString(R.string.txt_ops));
                resultData7.setSubtitle(dataDownloadSettingsFragment.getString(R.string.txt_something_didnt_go_well));
                resultData7.setText1(dataDownloadSettingsFragment.getString(R.string.txt_not_sync_data_weight));
                resultData7.setText2(dataDownloadSettingsFragment.getString(R.string.txt_not_sync_data_weight_msg));
                resultData7.setTextButton1(dataDownloadSettingsFragment.getString(R.string.btn_txt_try_again));
                resultData7.setType(TypeResultScreen.DOUBLE_TEXT);
                resultData7.setLevel(LevelResultScreen.ERROR);
                ResultScreenFragment resultScreenFragment7 = new ResultScreenFragment();
                resultScreenFragment7.setResultData(resultData7);
                resultScreenFragment7.show(dataDownloadSettingsFragment.getChildFragmentManager(), "");
                return;
            // Sign-off result: on success sends a broadcast from the activity, if there is one,
            // and then tries to navigate to login.
            case 18:
                MainSettingsFragment mainSettingsFragment = (MainSettingsFragment) this.target;
                Boolean bool7 = (Boolean) t;
                int i18 = MainSettingsFragment.DEFAULT_VALUE;
                DelayedDialog delayedDialog5 = mainSettingsFragment.pagerAdapter;
                if (delayedDialog5 != null) {
                    delayedDialog5.dismiss();
                }
                if (bool7.booleanValue()) {
                    Activity activity3 = mainSettingsFragment.getActivity();
                    if (activity3 != null) {
                        activity3.sendBroadcast(new Intent("com.Zaltalin.TgApp.SIGN_OFF"));
                    }
                    NavController navController8 = mainSettingsFragment.navController;
                    androidx.navigation.ActionOnlyNavDirections belriMexNavAction7 = new androidx.navigation.ActionOnlyNavDirections(R.id.action_navigate_login);
                    NavDestination destination7 = navController8.getCurrentDestination();
                    // Navigation happens only when getCurrentDestination() is non-null and resolves the action's id.
                    if (!(destination7 == null || destination7.getAction(belriMexNavAction7.getActionId()) == null)) {
                        navController8.navigate(belriMexNavAction7);
                        return;
                    }
                    return;
                }
                // The error screen for sign-off sets text1 to an empty string and shows under the
                // tag RESULT_LOGOUT.
                ResultData resultData8 = new ResultData();
                resultData8.setTitle(mainSettingsFragment.getString(R.string.txt_ops));
                resultData8.setSubtitle(mainSettingsFragment.getString(R.string.txt_something_didnt_go_well));
                resultData8.setText1("");
                resultData8.setText2(mainSettingsFragment.getString(R.string.txt_password_update_error_message_2));
                resultData8.setTextButton1(mainSettingsFragment.getString(R.string.btn_txt_try_again));
                resultData8.setType(TypeResultScreen.DOUBLE_TEXT);
                resultData8.setLevel(LevelResultScreen.ERROR);
                ResultScreenFragment resultScreenFragment8 = new ResultScreenFragment();
                resultScreenFragment8.setResultData(resultData8);
                resultScreenFragment8.show(mainSettingsFragment.getChildFragmentManager(), "RESULT_LOGOUT");
                return;
            // Shop categories: emissions are ignored until productsAdapter exists.
            case 19:
                CategoriesShopFragment categoriesShopFragment = (CategoriesShopFragment) this.target;
                ShopHighlightsProducts shopHighlightsProducts = (ShopHighlightsProducts) t;
                ShopProductsAdapter shopProductsAdapter = categoriesShopFragment.productsAdapter;
                if (shopProductsAdapter != null) {
                    CategorySelectedProperties categorySelectedProperties = categoriesShopFragment.categorySelected;
                    shopProductsAdapter.highlights = shopHighlightsProducts;
                    // The highlights and the current category selection are assigned together
                    // before the notifyItemChanged call.
                    shopProductsAdapter.filterState = categorySelectedProperties;
                    // Only item 0 is rebound, and Boolean.FALSE is passed as the payload for that
                    // partial bind.
                    shopProductsAdapter.notifyItemChanged(0, Boolean.FALSE);
                    return;
                }
                return;
            // Activity detail: null, true and false each take a different path, and showAddButton
            // runs on every failing path.
            case 20:
                AddOrReplaceActivityDetailFragment addOrReplaceActivityDetailFragment = (AddOrReplaceActivityDetailFragment) this.target;
                Boolean bool8 = (Boolean) t;
                int i20 = AddOrReplaceActivityDetailFragment.defaultIndex;
                // A null value leaves unit null, which shows a short generic error toast after
                // restoring the add button.
                if (bool8 != null) {
                    if (bool8.booleanValue()) {
                        Activity activity4 = addOrReplaceActivityDetailFragment.getActivity();
                        if (activity4 != null) {
                            activity4.finish();
                            unit = Unit.INSTANCE;
                        } else {
                            // true with no hosting activity sets unit to null, so it is treated as
                            // a failure and ends in the toast below.
                            unit = null;
                        }
                    } else {
                        // false restores the add button before showing the try-again result
                        // screen.
                        addOrReplaceActivityDetailFragment.showAddButton();
                        FragmentManager fragmentManager = addOrReplaceActivityDetailFragment.getChildFragmentManager();
                        Context context2 = addOrReplaceActivityDetailFragment.requireContext();
                        String string = context2.getString(R.string.txt_ops);
                        String string2 = context2.getString(R.string.txt_something_didnt_go_well);
                        String string3 = context2.getString(R.string.msg_impossible_to_perform_the_action);
                        String string4 = context2.getString(R.string.txt_password_update_error_message_2);
                        String string5 = context2.getString(R.string.btn_txt_try_again);
                        LevelResultScreen levelResultScreen = LevelResultScreen.ERROR;
                        TypeResultScreen typeResultScreen = TypeResultScreen.DOUBLE_TEXT;
                        ResultData resultData9 = new ResultData(string, string2, string3, string4, null, string5, null, null, null, null, null, null, null, null, null, true, typeResultScreen, levelResultScreen, null, null, null, null, null);
                        ResultScreenFragment resultScreenFragment9 = new ResultScreenFragment();
                        resultScreenFragment9.setResultData(resultData9);
                        resultScreenFragment9.show(fragmentManager, "TRY_AGAIN_DIALOG");
                        unit = Unit.INSTANCE;
                    }
                }
                if (unit == null) {
                    addOrReplaceActivityDetailFragment.showAddButton();
                    Toast.makeText(addOrReplaceActivityDetailFragment.requireContext(), R.string.txt_generic_error_message, 0).show();
                    return;
                }
                return;
            // Exercise detail: hides the loading frame first, then follows the same paths as the
            // activity detail branch but never calls showAddButton.
            case 21:
                AddOrReplaceExerciseDetailFragment addOrReplaceExerciseDetailFragment = (AddOrReplaceExerciseDetailFragment) this.target;
                Boolean bool9 = (Boolean) t;
                int i21 = AddOrReplaceExerciseDetailFragment.initialPosition;
                ((FrameLayout) addOrReplaceExerciseDetailFragment.findCachedView(R.id.frame_loading)).setVisibility(View.GONE);
                if (bool9 != null) {
                    if (bool9.booleanValue()) {
                        Activity activity5 = addOrReplaceExerciseDetailFragment.getActivity();
                        // With a null activity, unit stays null, so a true result without an
                        // activity still produces the error toast.
                        if (activity5 != null) {
                            activity5.finish();
                            unit = Unit.INSTANCE;
                        }
                    } else {
                        FragmentManager fragmentManager2 = addOrReplaceExerciseDetailFragment.getChildFragmentManager();
                        Context context3 = addOrReplaceExerciseDetailFragment.requireContext();
                        String string6 = context3.getString(R.string.txt_ops);
                        String string7 = context3.getString(R.string.txt_something_didnt_go_well);
                        String string8 = context3.getString(R.string.msg_impossible_to_perform_the_action);
                        String string9 = context3.getString(R.string.txt_password_update_error_message_2);
                        String string10 = context3.getString(R.string.btn_txt_try_again);
                        LevelResultScreen levelResultScreen2 = LevelResultScreen.ERROR;
                        TypeResultScreen typeResultScreen2 = TypeResultScreen.DOUBLE_TEXT;
                        ResultData resultData10 = new ResultData(string6, string7, string8, string9, null, string10, null, null, null, null, null, null, null, null, null, true, typeResultScreen2, levelResultScreen2, null, null, null, null, null);
                        ResultScreenFragment resultScreenFragment10 = new ResultScreenFragment();
                        resultScreenFragment10.setResultData(resultData10);
                        resultScreenFragment10.show(fragmentManager2, "TRY_AGAIN_DIALOG");
                        unit = Unit.INSTANCE;
                    }
                }
                if (unit == null) {
                    Toast.makeText(addOrReplaceExerciseDetailFragment.requireContext(), R.string.txt_generic_error_message, 0).show();
                    return;
                }
                return;
            // Sport detail: the same paths as the activity detail branch, except that its
            // try-again dialog is created through ResultDialogFactory.
            case 22:
                AddOrReplaceSportDetailFragment addOrReplaceSportDetailFragment = (AddOrReplaceSportDetailFragment) this.target;
                Boolean bool10 = (Boolean) t;
                int i22 = AddOrReplaceSportDetailFragment.defaultIndex;
                if (bool10 != null) {
                    if (bool10.booleanValue()) {
                        Activity activity6 = addOrReplaceSportDetailFragment.getActivity();
                        if (activity6 != null) {
                            activity6.finish();
                            unit = Unit.INSTANCE;
                        }
                    } else {
                        addOrReplaceSportDetailFragment.showAddButton();
                        FragmentManager fragmentManager3 = addOrReplaceSportDetailFragment.getChildFragmentManager();
                        Context context4 = addOrReplaceSportDetailFragment.requireContext();
                        String string11 = context4.getString(R.string.txt_ops);
                        String string12 = context4.getString(R.string.txt_something_didnt_go_well);
                        String string13 = context4.getString(R.string.msg_impossible_to_perform_the_action);
                        String string14 = context4.getString(R.string.txt_password_update_error_message_2);
                        String string15 = context4.getString(R.string.btn_txt_try_again);
                        LevelResultScreen levelResultScreen3 = LevelResultScreen.ERROR;
                        TypeResultScreen typeResultScreen3 = TypeResultScreen.DOUBLE_TEXT;
                        ResultData resultData11 = new ResultData(string11, string12, string13, string14, null, string15, null, null, null, null, null, null, null, null, null, true, typeResultScreen3, levelResultScreen3, null, null, null, null, null);
                        // The factory receives the result data and a key, and setResultData is
                        // then called on the returned fragment with the same data.
                        ResultScreenFragment resultScreenFragment11 = ResultDialogFactory.createResultDialog(resultData11, "resultData");
                        resultScreenFragment11.setResultData(resultData11);
                        resultScreenFragment11.show(fragmentManager3, "TRY_AGAIN_DIALOG");
                        unit = Unit.INSTANCE;
                    }
                }
                if (unit == null) {
                    addOrReplaceSportDetailFragment.showAddButton();
                    Toast.makeText(addOrReplaceSportDetailFragment.requireContext(), R.string.txt_generic_error_message, 0).show();
                    return;
                }
                return;
            // Historical sessions: a non-empty list fills the recycler, an empty list shows the
            // no-data panel, and null shows an error toast.
            case 23:
                HistoricalSessionsFragment historicalSessionsFragment = (HistoricalSessionsFragment) this.target;
                HistoricalSessionsList historicalSessionsList = (HistoricalSessionsList) t;
                // For a null list the loading frame is never hidden, so the spinner stays behind
                // the toast.
                if (historicalSessionsList != null) {
                    if (!historicalSessionsList.isEmpty()) {
                        ((FrameLayout) historicalSessionsFragment.findCachedView(R.id.frame_loading)).setVisibility(View.GONE);
                        RecyclerView recyclerView15 = (RecyclerView) historicalSessionsFragment.findCachedView(R.id.recycler_historical_sessions);
                        // Declares a fixed size before the adapter is attached.
                        recyclerView15.setHasFixedSize(true);
                        Context context5 = historicalSessionsFragment.getContext();
                        // When getContext() is null the adapter becomes null and the list is given no
                        // adapter, but unit is still set.
                        historicalSessionsFragment.adapter = context5 != null ? new SessionHistoryAdapter(context5, historicalSessionsList, historicalSessionsFragment.getViewModel().getSettingsRepository().getRegionalConfiguration(), historicalSessionsFragment.getNavArgs().exercise, new SessionsNavigationListener(historicalSessionsFragment), historicalSessionsFragment.getViewModel().getSettingsRepository().getTimeZoneData()) : null;
                        RecyclerView recyclerView16 = (RecyclerView) historicalSessionsFragment.findCachedView(R.id.recycler_historical_sessions);
                        recyclerView16.setAdapter(historicalSessionsFragment.adapter);
                        unit = Unit.INSTANCE;
                    } else {
                        ((FrameLayout) historicalSessionsFragment.findCachedView(R.id.frame_loading)).setVisibility(View.GONE);
                        RecyclerView recyclerView17 = (RecyclerView) historicalSessionsFragment.findCachedView(R.id.recycler_historical_sessions);
                        recyclerView17.setVisibility(View.GONE);
                        ConstraintLayout constraintLayout = (ConstraintLayout) historicalSessionsFragment.findCachedView(R.id.panel_without_data);
                        constraintLayout.setVisibility(View.VISIBLE);
                        TextView textView = (TextView) historicalSessionsFragment.findCachedView(R.id.tv_exercise_name);
                        textView.setText(historicalSessionsFragment.getNavArgs().exercise.getExercise());
                        unit = Unit.INSTANCE;
                    }
                }
                if (unit == null) {
                    Toast.makeText(historicalSessionsFragment.requireContext(), R.string.txt_generic_error_message, 0).show();
                    return;
                }
                return;
            // Virtual class details: any emission triggers the activity's back press if the
            // fragment is attached. The Boolean value is not consulted.
            case 24:
                VirtualClassesDetailsFragment virtualClassesDetailsFragment = (VirtualClassesDetailsFragment) this.target;
                Boolean bool11 = (Boolean) t;
                ComponentActivity componentActivity = virtualClassesDetailsFragment.getActivity();
                if (componentActivity != null) {
                    componentActivity.onBackPressed();
                    return;
                }
                return;
            // Wallet: hides the loading frame, shows credits and an optional subscription card,
            // and fades in the content on every path.
            default:
                WalletFragment walletFragment = (WalletFragment) this.target;
                WalletData walletData2 = (WalletData) t;
                FrameLayout frameLayout = (FrameLayout) walletFragment.findCachedView(R.id.frame_loading);
                frameLayout.setVisibility(View.GONE);
                if (walletData2 != null) {
                    TextView textView2 = (TextView) walletFragment.findCachedView(R.id.tv_credits);
                    // Credits are shown as the decimal string of the member's credit amount.
                    textView2.setText(String.valueOf(walletData2.getMemberInfo().getAmountCredits()));
                    // The subscription card is built only when the member has a subscription.
                    // Otherwise unit stays null and the card is hidden below.
                    if (walletData2.getSubscription().getSubscriptionMember() != null) {
                        RecyclerView recyclerView18 = (RecyclerView) walletFragment.findCachedView(R.id.rv_plan_subscription);
                        recyclerView18.setHasFixedSize(true);
                        RecyclerView recyclerView19 = (RecyclerView) walletFragment.findCachedView(R.id.rv_plan_subscription);
                        walletFragment.getContext();
                        // Orientation 1 is LinearLayoutManager.VERTICAL, with no reversed layout.
                        recyclerView19.setLayoutManager(new LinearLayoutManager(walletFragment.getContext(), 1, false));
                        RecyclerView recyclerView20 = (RecyclerView) walletFragment.findCachedView(R.id.rv_plan_subscription);
                        WalletSubscriptionCenter subscriptionCenter = walletData2.getSubscription().getSubscriptionCenter();
                        // Promotion title and subtitle each fall back to an empty string when the
                        // subscription centre or the value itself is null.
                        String subtitle = "";
                        String titlePromotion;
                        if (subscriptionCenter == null || (titlePromotion = subscriptionCenter.getTitlePromotion()) == null) {
                            titlePromotion = "";
                        }
                        WalletSubscriptionCenter subscriptionCenter2 = walletData2.getSubscription().getSubscriptionCenter();
                        if (subscriptionCenter2 != null) {
                            String subtitlePromotion = subscriptionCenter2.getSubtitlePromotion();
                            if (subtitlePromotion != null) {
                                subtitle = subtitlePromotion;
                            }
                        }
                        // The card list always holds exactly one PlanSubscription built from those
                        // two strings.
                        ArrayList subscriptions = CollectionsKt.arrayListOf(new PlanSubscription[]{new PlanSubscription(titlePromotion, subtitle)});
                        recyclerView20.setAdapter(new HealthTestDetailAdapter(subscriptions, 2));
                        LinearLayout linearLayout = (LinearLayout) walletFragment.findCachedView(R.id.frame_subscription);
                        linearLayout.setVisibility(View.VISIBLE);
                        unit = Unit.INSTANCE;
                    }
                    // unit is null here exactly when the member subscription was null, so
                    // frame_subscription is hidden.
                    if (unit == null) {
                        LinearLayout linearLayout2 = (LinearLayout) walletFragment.findCachedView(R.id.frame_subscription);
                        linearLayout2.setVisibility(View.GONE);
                    }
                    walletUnit = Unit.INSTANCE;
                } else {
                    walletUnit = null;
                }
                // A null wallet hides the plan list and shows "--" in place of the credit count.
                if (walletUnit == null) {
                    RecyclerView recyclerView21 = (RecyclerView) walletFragment.findCachedView(R.id.rv_plan_subscription);
                    recyclerView21.setVisibility(View.GONE);
                    TextView textView3 = (TextView) walletFragment.findCachedView(R.id.tv_credits);
                    textView3.setText("--");
                }
                // Runs after both paths, so the content area fades in even when the wallet data
                // was null.
                NestedScrollView nestedScrollView = (NestedScrollView) walletFragment.findCachedView(R.id.frame_content);
                nestedScrollView.startAnimation(AnimationUtils.loadAnimation(nestedScrollView.getContext(), R.anim.anim_fade_in));
                nestedScrollView.setVisibility(View.VISIBLE);
                return;
        }
    }

    /**
     * Labels the tab at position i with the first element of the Pair at that index in the
     * QrActivity's tab list. The index must be within that list's range.
     */
    @Override // com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy
    public final void onConfigureTab(TabLayout.Tab tab, int i) {
        QrActivity qrActivity = (QrActivity) this.target;
        int i2 = QrActivity.REQUEST_DEFAULT;
        tab.setText((CharSequence) ((kotlin.Pair) qrActivity.getTabs().get(i)).getFirst());
    }

    /**
     * Ignores both the receiver and the property and returns the stored target, so every property
     * delegated to this instance reads the same object.
     */
    @Override // kotlin.properties.ReadOnlyProperty
    public final Object getValue(Object thisRef, KProperty property) {
        Object obj = this.target;
        return obj;
    }
}
