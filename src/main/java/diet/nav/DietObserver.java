package diet.nav;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.KotlinIntrinsics;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import app.diet.menu.IntakeMenuAdapter;
import app.clicks.ClickHandler;
import coroutines.CoroutineScopes;
import app.random.CoroutineLauncher;
import lang.Pair;
import lang.Unit;
import app.ui.binding.NavController;
import navigation.NavDestination;
import diet.viewmodel.DietViewModel;
import viewmodel.GetMemberDietDayCoroutine;

import com.google.android.material.tabs.TabLayout;
import com.proyecto.sportlifeperu.R;
import com.zalnerix.calendaritem.CalendarWeekSelector;
import com.zalnerix.common.entities.api.diet.Diet;
import com.zalnerix.common.entities.api.diet.DietViewData;
import com.zalnerix.common.entities.api.diet.Intake;
import com.zalnerix.common.entities.api.diet.MenuDietDay;
import com.zalnerix.diet.ui.fragments.DietFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

/**
 * One observer serves several DietFragment streams. caseIndex picks the branch and the expected
 * value type: 0 and 1 take a Boolean, 2 a DietViewData, 3 a Pair of Boolean and number, 4 a Pair
 * of index and Intake, and any other index a Diet. A mismatch throws ClassCastException.
 */
public final class DietObserver implements Observer {
    public final int caseIndex;
    public final DietFragment fragment;

    public DietObserver(DietFragment dietFragment, int caseIndex) {
        this.caseIndex = caseIndex;
        this.fragment = dietFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        try {
            Unit unit = null;
            switch (this.caseIndex) {
                case 0: {
                    DietFragment dietFragment = this.fragment;
                    Boolean bool = (Boolean) obj;
                    int defaultPosition = DietFragment.DEFAULT_POSITION;
                    KotlinIntrinsics.checkNotNullParameter(dietFragment, "this$0");
                    NavController navController = dietFragment.navController;
                    if (navController == null) {
                        // Throws if navController was never assigned. The throw null after it is
                        // never reached.
                        KotlinIntrinsics.throwUninitializedPropertyAccessException("navController");
                        throw null;
                    }
                    ActionDietFragmentToDietLopdFragment actionDietFragmentToDietLopdFragment = new ActionDietFragmentToDietLopdFragment(false);
                    NavDestination destination = navController.getCurrentDestination();
                    // Navigates only while the current destination defines this action. A repeated
                    // emission after leaving the diet screen therefore does nothing.
                    if (destination != null && destination.getAction(R.id.action_dietFragment_to_diet_lopd_fragment) != null) {
                        navController.navigate(actionDietFragmentToDietLopdFragment);
                    }
                    return;
                }
                case 1: {
                    DietFragment dietFragment = this.fragment;
                    Boolean result = (Boolean) obj;
                    int defaultPosition = DietFragment.DEFAULT_POSITION;
                    KotlinIntrinsics.checkNotNullParameter(dietFragment, "this$0");
                    // A null result throws. Only true reloads the day selected in the calendar,
                    // and nothing happens when no day is selected.
                    KotlinIntrinsics.checkNotNullExpressionValue(result, "result");
                    if (result.booleanValue()) {
                        String daySelectedString = ((CalendarWeekSelector) dietFragment.findCachedView(R.id.component_calendar_selector_diet)).getDaySelectedString();
                        if (daySelectedString != null) {
                            DietViewModel.getMemberDietDay$default(dietFragment.getDietViewModel(), daySelectedString, false, null, 6);
                        }
                    }
                    return;
                }
                case 2: {
                    DietFragment dietFragment = this.fragment;
                    DietViewData dietViewData = (DietViewData) obj;
                    int defaultPosition = DietFragment.DEFAULT_POSITION;
                    KotlinIntrinsics.checkNotNullParameter(dietFragment, "this$0");
                    ((FrameLayout) dietFragment.findCachedView(R.id.frame_loading)).setVisibility(8);
                    if (dietViewData != null) {
                        MenuDietDay menuDiet = dietViewData.getMenuDiet();
                        if (menuDiet != null) {
                            String observation = menuDiet.getObservation();
                            boolean hasObservation = true;
                            if (observation == null || observation.length() == 0) {
                                hasObservation = false;
                            }
                            // A null or empty observation makes the label INVISIBLE, so it keeps
                            // its layout space. A present observation only enables the label.
                            if (hasObservation) {
                                ((TextView) dietFragment.findCachedView(R.id.tv_observation)).setEnabled(true);
                            } else {
                                ((TextView) dietFragment.findCachedView(R.id.tv_observation)).setVisibility(4);
                            }
                            ((TextView) dietFragment.findCachedView(R.id.tv_observation)).setOnClickListener(new ClickHandler(observation, dietFragment));
                            // Tab position 0 selects the workout diet, and any other position
                            // selects the rest diet.
                            Diet selectedDiet = dietViewData.getDietPosition() == 0 ? menuDiet.getWorkoutDiet() : menuDiet.getRestDiet();
                            // Cleared before the new adapter receives this same list, so
                            // selections from the previous day or diet do not carry over.
                            dietFragment.selectedIndexes.clear();
                            ArrayList<Intake> intakes = selectedDiet.getIntakes();
                            String date = menuDiet.getDate();
                            KotlinIntrinsics.checkNotNullParameter(date, "date");
                            Locale locale = Locale.getDefault();
                            // Both the diet date and today are reduced to yyyy-MM-dd and parsed
                            // back to midnight. The comparison is therefore by day only. A date
                            // string in any other form throws ParseException, which leaves through
                            // rethrow.
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", locale);
                            Date dietDay = simpleDateFormat.parse(date);
                            Date now = Calendar.getInstance().getTime();
                            String todayText = simpleDateFormat.format(now);
                            Date today = simpleDateFormat.parse(todayText);
                            ArrayList<Integer> selectedIndexes = dietFragment.selectedIndexes;
                            // The second argument is true only when the diet day equals today.
                            dietFragment.dietAdapter = new IntakeMenuAdapter(intakes, dietDay.getTime() == today.getTime(), dietFragment, selectedIndexes);
                            ((RecyclerView) dietFragment.findCachedView(R.id.rv_diet_list)).setAdapter(dietFragment.dietAdapter);
                            dietFragment.showDietResume(selectedDiet);
                            ((RecyclerView) dietFragment.findCachedView(R.id.rv_diet_list)).setVisibility(View.VISIBLE);
                        }
                        ((TabLayout) dietFragment.findCachedView(R.id.tab_layout_main_diet)).selectTab(((TabLayout) dietFragment.findCachedView(R.id.tab_layout_main_diet)).getTabAt(dietViewData.getDietPosition()), true);
                        // The tab is selected before the listener is attached. A listener is added
                        // only when an equal one is not already registered.
                        TabLayout tabLayout = (TabLayout) dietFragment.findCachedView(R.id.tab_layout_main_diet);
                        DietTabSelectListener tabSelectListener = new DietTabSelectListener(dietFragment);
                        if (!tabLayout.selectedListeners.contains(tabSelectListener)) {
                            tabLayout.selectedListeners.add(tabSelectListener);
                        }
                        unit = Unit.INSTANCE;
                    }
                    // unit stays null only for null data. A null menu still selects the tab and
                    // shows no error.
                    if (unit == null) {
                        Toast.makeText(dietFragment.getContext(), R.string.txt_generic_error_message, Toast.LENGTH_LONG).show();
                    }
                    return;
                }
                case 3: {
                    DietFragment dietFragment = this.fragment;
                    Pair pair = (Pair) obj;
                    int defaultPosition = DietFragment.DEFAULT_POSITION;
                    KotlinIntrinsics.checkNotNullParameter(dietFragment, "this$0");
                    // pair.first is the success flag, and pair.second is the number passed to the
                    // reload together with the selected tab position.
                    if (((Boolean) pair.first).booleanValue()) {
                        String daySelectedString = ((CalendarWeekSelector) dietFragment.findCachedView(R.id.component_calendar_selector_diet)).getDaySelectedString();
                        if (daySelectedString != null) {
                            DietViewModel dietViewModel = dietFragment.getDietViewModel();
                            int intValue = ((Number) pair.second).intValue();
                            int selectedTabPosition = ((TabLayout) dietFragment.findCachedView(R.id.tab_layout_main_diet)).getSelectedTabPosition();
                            Objects.requireNonNull(dietViewModel);
                            CoroutineLauncher.launch(CoroutineScopes.GLOBAL, null, 0, new GetMemberDietDayCoroutine(dietViewModel, intValue, daySelectedString, selectedTabPosition, null), 3, null);
                        }
                    } else {
                        // On failure the progress bar is hidden, all rows are redrawn from the
                        // adapter's current list, and the generic error is shown.
                        ProgressBar progressBar = dietFragment.progressBar;
                        if (progressBar != null) {
                            progressBar.setVisibility(8);
                        }
                        RecyclerView.Adapter adapter = dietFragment.dietAdapter;
                        if (adapter != null) {
                            adapter.mObservable.notifyChanged();
                        }
                        Toast.makeText(dietFragment.getContext(), R.string.txt_generic_error_message, Toast.LENGTH_LONG).show();
                    }
                    return;
                }
                case 4: {
                    DietFragment dietFragment = this.fragment;
                    Pair pair = (Pair) obj;
                    int defaultPosition = DietFragment.DEFAULT_POSITION;
                    KotlinIntrinsics.checkNotNullParameter(dietFragment, "this$0");
                    if (pair != null) {
                        IntakeMenuAdapter dietAdapter = dietFragment.dietAdapter;
                        if (dietAdapter != null) {
                            // pair.first is the row index. An index outside the list throws
                            // IndexOutOfBoundsException.
                            int intValue = ((Number) pair.first).intValue();
                            Intake intake = (Intake) pair.second;
                            KotlinIntrinsics.checkNotNullParameter(intake, "intake");
                            // The replacement intake keeps the kcal value of the row it replaces,
                            // and only that single row is rebound.
                            int kcals = dietAdapter.intakes.get(intValue).getKcals();
                            ArrayList<Intake> intakes = dietAdapter.intakes;
                            intake.setKcals(kcals);
                            intakes.set(intValue, intake);
                            dietAdapter.mObservable.notifyItemRangeChanged(intValue, 1, null);
                            unit = Unit.INSTANCE;
                        }
                    }
                    // Shown when pair is null or no adapter has been created yet.
                    if (unit == null) {
                        Toast.makeText(dietFragment.getContext(), R.string.txt_generic_error_message, Toast.LENGTH_LONG).show();
                    }
                    return;
                }
                default: {
                    DietFragment dietFragment = this.fragment;
                    Diet diet = (Diet) obj;
                    int defaultPosition = DietFragment.DEFAULT_POSITION;
                    KotlinIntrinsics.checkNotNullParameter(dietFragment, "this$0");
                    // A null diet throws.
                    KotlinIntrinsics.checkNotNullExpressionValue(diet, "it");
                    dietFragment.showDietResume(diet);
                    return;
                }
            }
        } catch (Throwable thrown) {
            // Unchecked throwables pass through unchanged as well.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions such as ParseException without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
