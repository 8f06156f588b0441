/*
 * Handles six kinds of LiveData value for DietFragment, with the case number choosing the cast and
 * the handling. Case 0 opens the LOPD screen, and cases 1 and 3 reload the day picked in the week
 * selector after a successful change. Case 2 builds the day's intake list, tabs and observation
 * label from DietViewData, and case 4 swaps one intake in the adapter. Any other number refreshes
 * the diet summary. Cases 2, 3 and 4 show a generic error toast when their data is missing or the
 * change failed.
 */
package diet.nav;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import app.diet.menu.IntakeMenuAdapter;
import app.clicks.ClickHandler;
import kotlin.Pair;
import kotlin.Unit;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import diet.viewmodel.DietViewModel;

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

public final class DietObserver implements Observer {
    /**
     * Fixed by the constructor and read on every onChanged to decide how obj is cast; a number
     * that does not match the value type makes the cast throw ClassCastException.
     */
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
                    // The value is not read; any emission navigates.
                    Boolean bool = (Boolean) obj;
                    int defaultPosition = DietFragment.DEFAULT_POSITION;
                    Intrinsics.checkNotNullParameter(dietFragment, "this$0");
                    NavController navController = androidx.navigation.fragment.NavHostFragment.findNavController(dietFragment);
                    if (navController == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("navController");
                        throw null;
                    }
                    ActionDietFragmentToDietLopdFragment actionDietFragmentToDietLopdFragment = new ActionDietFragmentToDietLopdFragment(false);
                    NavDestination destination = navController.getCurrentDestination();
                    // Navigation happens only when the current destination declares this action,
                    // so a stale emission is ignored rather than making navigate throw.
                    if (destination != null && destination.getAction(R.id.action_dietFragment_to_diet_lopd_fragment) != null) {
                        navController.navigate(actionDietFragmentToDietLopdFragment);
                    }
                    return;
                }
                case 1: {
                    DietFragment dietFragment = this.fragment;
                    Boolean result = (Boolean) obj;
                    int defaultPosition = DietFragment.DEFAULT_POSITION;
                    Intrinsics.checkNotNullParameter(dietFragment, "this$0");
                    Intrinsics.checkNotNullExpressionValue(result, "result");
                    // Only a true result reloads, and only when the week selector has a selected
                    // day; the last argument is null where case 3 passes the selected tab
                    // position.
                    if (result.booleanValue()) {
                        String daySelectedString = ((CalendarWeekSelector) dietFragment.requireView().findViewById(R.id.component_calendar_selector_diet)).getDaySelectedString();
                        if (daySelectedString != null) {
                            dietFragment.getDietViewModel().getMemberDietDay(daySelectedString, true, null);
                        }
                    }
                    return;
                }
                case 2: {
                    DietFragment dietFragment = this.fragment;
                    DietViewData dietViewData = (DietViewData) obj;
                    int defaultPosition = DietFragment.DEFAULT_POSITION;
                    Intrinsics.checkNotNullParameter(dietFragment, "this$0");
                    ((FrameLayout) dietFragment.requireView().findViewById(R.id.frame_loading)).setVisibility(View.GONE);
                    // A null DietViewData skips everything below and falls through to the error
                    // toast; the loading frame is hidden either way.
                    if (dietViewData != null) {
                        MenuDietDay menuDiet = dietViewData.getMenuDiet();
                        // Without a menu the list is left as it was, but the tab is still selected
                        // and unit is still set, so no toast appears.
                        if (menuDiet != null) {
                            String observation = menuDiet.getObservation();
                            boolean hasObservation = true;
                            if (observation == null || observation.length() == 0) {
                                hasObservation = false;
                            }
                            // A null or empty observation makes the label INVISIBLE, so it keeps
                            // its layout space. A present observation makes the label visible and enables it.
                            if (hasObservation) {
                                ((TextView) dietFragment.requireView().findViewById(R.id.tv_observation)).setVisibility(View.VISIBLE);
                                ((TextView) dietFragment.requireView().findViewById(R.id.tv_observation)).setEnabled(true);
                            } else {
                                ((TextView) dietFragment.requireView().findViewById(R.id.tv_observation)).setVisibility(View.INVISIBLE);
                            }
                            ((TextView) dietFragment.requireView().findViewById(R.id.tv_observation)).setOnClickListener(new ClickHandler(observation, dietFragment));
                            // dietPosition 0 selects the workout diet and any other value selects
                            // the rest diet; the same number picks the tab below.
                            Diet selectedDiet = dietViewData.getDietPosition() == 0 ? menuDiet.getWorkoutDiet() : menuDiet.getRestDiet();
                            // The fragment's list is cleared before the same list object is handed
                            // to the new adapter, so selections from a previous day do not carry
                            // over.
                            dietFragment.selectedIndexes.clear();
                            ArrayList<Intake> intakes = selectedDiet.getIntakes();
                            String date = menuDiet.getDate();
                            Intrinsics.checkNotNullParameter(date, "date");
                            Locale locale = Locale.getDefault();
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", locale);
                            // The menu date must be in yyyy-MM-dd form, or parse throws
                            // ParseException, which rethrow lets escape.
                            Date dietDay = simpleDateFormat.parse(date);
                            Date now = Calendar.getInstance().getTime();
                            String todayText = simpleDateFormat.format(now);
                            // Formatting now and parsing it back gives today at midnight, so the
                            // equality below is true exactly when the menu date is today, whatever
                            // the current time.
                            Date today = simpleDateFormat.parse(todayText);
                            ArrayList<Integer> selectedIndexes = dietFragment.selectedIndexes;
                            // The boolean tells the adapter whether the displayed day is today.
                            dietFragment.dietAdapter = new IntakeMenuAdapter(intakes, dietDay.getTime() == today.getTime(), dietFragment, selectedIndexes);
                            ((RecyclerView) dietFragment.requireView().findViewById(R.id.rv_diet_list)).setAdapter(dietFragment.dietAdapter);
                            dietFragment.showDietResume(selectedDiet);
                            ((RecyclerView) dietFragment.requireView().findViewById(R.id.rv_diet_list)).setVisibility(View.VISIBLE);
                        }
                        ((TabLayout) dietFragment.requireView().findViewById(R.id.tab_layout_main_diet)).selectTab(((TabLayout) dietFragment.requireView().findViewById(R.id.tab_layout_main_diet)).getTabAt(dietViewData.getDietPosition()), true);
                        TabLayout tabLayout = (TabLayout) dietFragment.requireView().findViewById(R.id.tab_layout_main_diet);
                        DietTabSelectListener tabSelectListener = new DietTabSelectListener(dietFragment);
                        // A new tab listener is attached on every non-null emission; it is added
                        // after selectTab, so it does not receive that selection.
                        tabLayout.addOnTabSelectedListener(tabSelectListener);
                        unit = Unit.INSTANCE;
                    }
                    if (unit == null) {
                        Toast.makeText(dietFragment.getContext(), R.string.txt_generic_error_message, Toast.LENGTH_LONG).show();
                    }
                    return;
                }
                case 3: {
                    DietFragment dietFragment = this.fragment;
                    Pair pair = (Pair) obj;
                    int defaultPosition = DietFragment.DEFAULT_POSITION;
                    Intrinsics.checkNotNullParameter(dietFragment, "this$0");
                    // On success the day is reloaded with the currently selected tab position, so
                    // the view returns to the same tab.
                    if (((Boolean) pair.getFirst()).booleanValue()) {
                        String daySelectedString = ((CalendarWeekSelector) dietFragment.requireView().findViewById(R.id.component_calendar_selector_diet)).getDaySelectedString();
                        if (daySelectedString != null) {
                            DietViewModel dietViewModel = dietFragment.getDietViewModel();
                            int intValue = ((Number) pair.getSecond()).intValue();
                            int selectedTabPosition = ((TabLayout) dietFragment.requireView().findViewById(R.id.tab_layout_main_diet)).getSelectedTabPosition();
                            Objects.requireNonNull(dietViewModel);
                            dietViewModel.getMemberDietDay(daySelectedString, true, selectedTabPosition);
                        }
                    } else {
                        // On failure the progress bar is hidden and the whole list is redrawn from
                        // the adapter's current data before the toast appears.
                        ProgressBar progressBar = dietFragment.progressBar;
                        if (progressBar != null) {
                            progressBar.setVisibility(View.GONE);
                        }
                        RecyclerView.Adapter adapter = dietFragment.dietAdapter;
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                        Toast.makeText(dietFragment.getContext(), R.string.txt_generic_error_message, Toast.LENGTH_LONG).show();
                    }
                    return;
                }
                case 4: {
                    DietFragment dietFragment = this.fragment;
                    Pair pair = (Pair) obj;
                    int defaultPosition = DietFragment.DEFAULT_POSITION;
                    Intrinsics.checkNotNullParameter(dietFragment, "this$0");
                    if (pair != null) {
                        IntakeMenuAdapter dietAdapter = dietFragment.dietAdapter;
                        if (dietAdapter != null) {
                            // first is the row index and second is the replacement intake.
                            int intValue = ((Number) pair.getFirst()).intValue();
                            Intake intake = (Intake) pair.getSecond();
                            Intrinsics.checkNotNullParameter(intake, "intake");
                            int kcals = dietAdapter.getIntakes().get(intValue).getKcals();
                            ArrayList<Intake> intakes = dietAdapter.getIntakes();
                            // The replacement keeps the kcals of the row it replaces: if row 2
                            // held 350, the new intake gets 350 before being stored at index 2,
                            // and only that one row is redrawn.
                            intake.setKcals(kcals);
                            intakes.set(intValue, intake);
                            dietAdapter.notifyItemRangeChanged(intValue, 1, null);
                            unit = Unit.INSTANCE;
                        }
                    }
                    // Reached with unit null when the pair is null or the fragment has no adapter
                    // yet.
                    if (unit == null) {
                        Toast.makeText(dietFragment.getContext(), R.string.txt_generic_error_message, Toast.LENGTH_LONG).show();
                    }
                    return;
                }
                default: {
                    DietFragment dietFragment = this.fragment;
                    // Any case number above 4 treats the value as a Diet and refreshes only the
                    // summary, leaving the list untouched.
                    Diet diet = (Diet) obj;
                    int defaultPosition = DietFragment.DEFAULT_POSITION;
                    Intrinsics.checkNotNullParameter(dietFragment, "this$0");
                    Intrinsics.checkNotNullExpressionValue(diet, "it");
                    dietFragment.showDietResume(diet);
                    return;
                }
            }
        } catch (Throwable thrown) {
            // Any Throwable, such as a ParseException from case 2, leaves unchanged and unwrapped.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions such as ParseException without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast is erased, so the original throwable itself is thrown; the
        // RuntimeException return type only lets the caller write throw.
        throw (T) thrown;
    }
}
