/*
 * Observes two LiveData streams of the add-or-replace list screen, with switching_field choosing
 * how each value is handled. Branch 0 receives the elements to show and decides, from the filter
 * type and sub-filter id, whether the recycler uses a section adapter or the exercise adapter; an
 * adapter already attached is reused and refreshed, otherwise a new one is built and attached.
 * Every other branch receives the Boolean outcome of an add or replace: true finishes the host
 * activity, false shows a retry dialog, and null shows a toast. Branch 0 always ends by showing
 * the content again, and the result branch does so on every path except a successful finish.
 */
package app.navigation;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.proyecto.sportlifeperu.R;
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen;
import com.zalnerix.common.entities.uimodel.commons.ResultData;
import com.zalnerix.common.entities.uimodel.commons.TypeResultScreen;
import com.zalnerix.common.entities.uimodel.training.ElementsToAddOrReplace;
import com.zalnerix.training.trainingsession.fragment.AddOrReplaceExerciseFragment;

import kotlin.Unit;
import app.exercise.actions.FilterCallbacks;
import app.workout.adapter.AddOrReplaceExerciseAdapter;
import app.workout.adapter.ElementsSectionAdapter;
import app.adapters.multi.ResultScreenFragment;

public final class AddOrReplaceExerciseObserver implements Observer<Object> {
    public final AddOrReplaceExerciseFragment fragment;
    public final int switching_field;

    public AddOrReplaceExerciseObserver(AddOrReplaceExerciseFragment addOrReplaceExerciseFragment, int i) {
        this.switching_field = i;
        this.fragment = addOrReplaceExerciseFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // unit works as a flag: it stays null when no branch handled the value, and a null at the
        // end triggers the fallback.
        Unit unit = null;
        switch (this.switching_field) {
            case 0:
                // New list of elements to add or replace
                ElementsToAddOrReplace elementsToAddOrReplace = (ElementsToAddOrReplace) obj;
                AddOrReplaceExerciseFragment addOrReplaceExerciseFragment4 = this.fragment;
                int initialFilterType = AddOrReplaceExerciseFragment.initialFilterType;
                AddOrReplaceExerciseAdapter addOrReplaceExerciseAdapter = addOrReplaceExerciseFragment4.exerciseAdapter;
                if (addOrReplaceExerciseAdapter != null) {
                    // The range starts at position 1, so the item at position 0 is not redrawn by
                    // this call; it runs before the new data is examined, even when that data is
                    // null.
                    addOrReplaceExerciseAdapter.notifyItemRangeChanged(1, addOrReplaceExerciseAdapter.getItemCount());
                }
                if (elementsToAddOrReplace != null) {
                    // The section adapter is used unless the type is 5, 6 or 7, or the type is 0
                    // with a sub-filter chosen. For example, type 2, or type 0 with sub-filter -1,
                    // gives the section adapter, while type 0 with sub-filter 4, or type 6, gives
                    // the exercise adapter.
                    if (elementsToAddOrReplace.getFilterExerciseControl().getFilterType() != 5 && elementsToAddOrReplace.getFilterExerciseControl().getFilterType() != 6 && elementsToAddOrReplace.getFilterExerciseControl().getFilterType() != 7 && (elementsToAddOrReplace.getFilterExerciseControl().getFilterType() != 0 || elementsToAddOrReplace.getFilterExerciseControl().getSubFilterId() == -1)) {
                        // The fragment field is cleared when the recycler currently shows another
                        // adapter kind, so the code below builds a fresh adapter instead of
                        // refreshing one that is not attached.
                        if (!(((RecyclerView) addOrReplaceExerciseFragment4.requireView().findViewById(R.id.recycler_add_replace_exercise)).getAdapter() instanceof ElementsSectionAdapter)) {
                            addOrReplaceExerciseFragment4.filterAdapter = null;
                        }
                        ElementsSectionAdapter elementsSectionAdapter = addOrReplaceExerciseFragment4.filterAdapter;
                        if (elementsSectionAdapter != null) {
                            FilterCallbacks filterCallbacks = elementsSectionAdapter.getHeaderHolder();
                            if (filterCallbacks != null) {
                                // The header holder may be null; the empty state follows
                                // hasNoSportsOrActivities, and any selection in the header is
                                // cleared before the full refresh.
                                filterCallbacks.setEmptyState(elementsSectionAdapter.hasNoSportsOrActivities());
                            }
                            FilterCallbacks filterCallbacks2 = elementsSectionAdapter.getHeaderHolder();
                            if (filterCallbacks2 != null) {
                                filterCallbacks2.clearSelection();
                            }
                            elementsSectionAdapter.notifyDataSetChanged();
                            unit = Unit.INSTANCE;
                        }
                        // unit is still null only when no section adapter was kept, so one is
                        // built from the navigation action, the new elements, the child fragment
                        // manager and the fragment itself, then attached.
                        if (unit == null) {
                            int argumentsNavigation = addOrReplaceExerciseFragment4.getNavArgs().getAction();
                            FragmentManager childFragmentManager = addOrReplaceExerciseFragment4.getChildFragmentManager();
                            addOrReplaceExerciseFragment4.filterAdapter = new ElementsSectionAdapter(argumentsNavigation, elementsToAddOrReplace, childFragmentManager, addOrReplaceExerciseFragment4);
                            ((RecyclerView) addOrReplaceExerciseFragment4.requireView().findViewById(R.id.recycler_add_replace_exercise)).setAdapter(addOrReplaceExerciseFragment4.filterAdapter);
                        }
                    } else {
                        if (!(((RecyclerView) addOrReplaceExerciseFragment4.requireView().findViewById(R.id.recycler_add_replace_exercise)).getAdapter() instanceof AddOrReplaceExerciseAdapter)) {
                            addOrReplaceExerciseFragment4.exerciseAdapter = null;
                        }
                        try {
                            AddOrReplaceExerciseAdapter addOrReplaceExerciseAdapter2 = addOrReplaceExerciseFragment4.exerciseAdapter;
                            if (addOrReplaceExerciseAdapter2 != null) {
                                FilterCallbacks filterCallbacks3 = addOrReplaceExerciseAdapter2.getHeaderHolder();
                                if (filterCallbacks3 != null) {
                                    // Here the empty state comes from the adapter's content count,
                                    // so zero content rows shows it.
                                    filterCallbacks3.setEmptyState(addOrReplaceExerciseAdapter2.getContentCount() == 0);
                                }
                                FilterCallbacks filterCallbacks4 = addOrReplaceExerciseAdapter2.getHeaderHolder();
                                if (filterCallbacks4 != null) {
                                    filterCallbacks4.clearSelection();
                                }
                                addOrReplaceExerciseAdapter2.notifyDataSetChanged();
                                unit = Unit.INSTANCE;
                            }
                            if (unit == null) {
                                int argumentsNavigation2 = addOrReplaceExerciseFragment4.getNavArgs().getAction();
                                FragmentManager childFragmentManager2 = addOrReplaceExerciseFragment4.getChildFragmentManager();
                                addOrReplaceExerciseFragment4.exerciseAdapter = new AddOrReplaceExerciseAdapter(argumentsNavigation2, elementsToAddOrReplace, childFragmentManager2, addOrReplaceExerciseFragment4);
                                ((RecyclerView) addOrReplaceExerciseFragment4.requireView().findViewById(R.id.recycler_add_replace_exercise)).setAdapter(addOrReplaceExerciseFragment4.exerciseAdapter);
                            }
                        } catch (NullPointerException e) {
                            // Reports the failure together with the received data
                            Bundle bundle = new Bundle();
                            // The navigation action and the received elements are both serialized
                            // with Gson so the analytics event records the inputs of the failed
                            // update; the event name is the exception's toString.
                            bundle.putString("ARGUMENTS_NAVIGATION", new Gson().toJson(Integer.valueOf(addOrReplaceExerciseFragment4.getNavArgs().getAction())));
                            bundle.putString("DATA_ELEMENTS_TO_ADD_OR_REPLACE", new Gson().toJson(elementsToAddOrReplace));
                            Context requireContext = addOrReplaceExerciseFragment4.requireContext();
                            String event = e.toString();
                            FirebaseAnalytics.getInstance(requireContext).logEvent(event, bundle);
                        }
                    }
                    // Any non-null value counts as handled, including the case where a
                    // NullPointerException was logged, so the toast below fires only for null
                    // data.
                    unit = Unit.INSTANCE;
                }
                if (unit == null) {
                    Toast.makeText(addOrReplaceExerciseFragment4.requireContext(), R.string.txt_generic_error_message, 1).show();
                }
                // These two calls run for every value, null included, so the button state and the
                // content view are refreshed after each update.
                addOrReplaceExerciseFragment4.updateButtonState();
                addOrReplaceExerciseFragment4.showContent();
                return;
            default:
                // Result of the add or replace request: true closes the screen, false offers a retry
                Boolean bool2 = (Boolean) obj;
                AddOrReplaceExerciseFragment addOrReplaceExerciseFragment5 = this.fragment;
                int initialFilterType2 = AddOrReplaceExerciseFragment.initialFilterType;
                if (bool2 != null) {
                    // On true the screen is done; finish is called only while the fragment still
                    // has an activity, and otherwise unit stays null so the fallback below runs.
                    if (bool2.booleanValue()) {
                        Activity activity = addOrReplaceExerciseFragment5.getActivity();
                        if (activity != null) {
                            activity.finish();
                            unit = Unit.INSTANCE;
                        }
                    } else {
                        // Content is shown again before the dialog so the content view is back in
                        // place under it.
                        addOrReplaceExerciseFragment5.showContent();
                        FragmentManager childFragmentManager3 = addOrReplaceExerciseFragment5.getChildFragmentManager();
                        Context requireContext3 = addOrReplaceExerciseFragment5.requireContext();
                        String string = requireContext3.getString(R.string.txt_ops);
                        String string2 = requireContext3.getString(R.string.txt_something_didnt_go_well);
                        String string3 = requireContext3.getString(R.string.msg_impossible_to_perform_the_action);
                        String string4 = requireContext3.getString(R.string.txt_password_update_error_message_2);
                        String string5 = requireContext3.getString(R.string.btn_txt_try_again);
                        ResultData resultData = new ResultData();
                        resultData.setTitle(string);
                        resultData.setSubtitle(string2);
                        resultData.setText1(string3);
                        resultData.setText2(string4);
                        resultData.setTextButton1(string5);
                        // The dialog data is marked not cancelable, with the ERROR level and the
                        // two-text layout, and its first button carries the try-again text.
                        resultData.setCancelable(false);
                        resultData.setType(TypeResultScreen.DOUBLE_TEXT);
                        resultData.setLevel(LevelResultScreen.ERROR);
                        ResultScreenFragment resultScreenFragment = new ResultScreenFragment();
                        resultScreenFragment.setResultData(resultData);
                        // The TRY_AGAIN_DIALOG tag registers the dialog in the fragment's child
                        // manager.
                        resultScreenFragment.show(childFragmentManager3, "TRY_AGAIN_DIALOG");
                        unit = Unit.INSTANCE;
                    }
                }
                // Null results, or true with no host activity, end here: content is restored and a
                // long generic error toast is shown.
                if (unit == null) {
                    addOrReplaceExerciseFragment5.showContent();
                    Toast.makeText(addOrReplaceExerciseFragment5.requireContext(), R.string.txt_generic_error_message, 1).show();
                }
                return;
        }
    }
}
