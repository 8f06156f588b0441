/*
 * Handles item clicks for several unrelated lists with one class. Each constructor stores a target
 * adapter or view holder, the clicked position and a kind code, and onClick uses the kind to cast
 * the target and run the matching branch. The selector kinds update the selection and notify the
 * adapter. The navigation kinds build a directions object and navigate only when the current
 * destination defines that action. The remaining kinds pass the item or position to a listener
 * held by the target. Constructors with the same parameter types are told apart by an unread
 * marker argument that fixes the kind.
 */
package app.centers.selector;

import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import accountselector.AccountSelectorAdapter;
import accountselector.CenterSelectListener;

import app.adapters.multi.MultiTypeAdapter;
import app.booking.detail.PlaceAdapter;
import app.diary.listeners.HomeListAdapter;
import app.induction.ActionShowBookingDetail;
import app.questionnaire.ui.ActionToQuestionnaireFragment;
import app.obsalin.ui.ObsaLinActions;
import app.training.ui.PercentViewHolder;
import app.videos.VideoListener;
import app.workout.adapter.TrainingSessionsAdapter;

import com.zalnerix.common.entities.api.Video;
import com.zalnerix.common.entities.api.booking.PlaceReservationState;
import com.zalnerix.common.entities.api.questionnaire.StateQuestionnaire;
import com.zalnerix.common.entities.api.questionnaire.StateQuestionnaireItem;
import com.zalnerix.common.entities.api.register.centers.CentersToRegisterItem;
import com.zalnerix.common.entities.api.obsalin.Template;
import com.zalnerix.common.entities.uimodel.timetablebooking.BookingAction;

import kotlin.Pair;

import training.TrainingActions;

import java.util.ArrayList;
import java.util.List;

public final class ItemClickListener implements View.OnClickListener {

    /**
     * Branch code set by the constructor. The casts in onClick depend on it matching the target's
     * real type, and 10 is handled by the default branch.
     */
    public final int kind;

    /**
     * Position captured when the listener was created. Kinds 2, 6 and 8 subtract 1 from it before
     * indexing their data.
     */
    public final int position;

    /**
     * Adapter or view holder the click acts on; its real type depends on kind.
     */
    public final Object target;



    /**
     * For training-session rows; kind 8 ignores a click unless the completion condition holds.
     */
    public ItemClickListener(int n, TrainingSessionsAdapter flexibleAdapter) {
        this.kind = 8;
        this.position = n;
        this.target = flexibleAdapter;
    }

    /**
     * For seat cells; kind 5 makes the clicked place the user's place.
     */
    public ItemClickListener(PlaceAdapter placeAdapter, int n) {
        this.kind = 5;
        this.target = placeAdapter;
        this.position = n;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                CentersSelectorAdapter adapter = (CentersSelectorAdapter) this.target;
                int position = this.position;
                // Selection runs in this order: store the chosen id, notify the listener, rebind
                // the clicked row, rebind the previous row unless selectedIndex is -1 (nothing
                // selected yet), then store the new index. Example: with selectedIndex 2, a click
                // on 5 rebinds rows 5 and 2 and sets selectedIndex to 5. A second click on 5 then
                // rebinds row 5 twice.
                adapter.selectedId = ((com.zalnerix.common.entities.api.CentersData) adapter.centers.get(position)).getId();
                ((CentersListener) adapter.listener).onCenterSelected((com.zalnerix.common.entities.api.CentersData) adapter.centers.get(position));
                adapter.notifyItemRangeChanged(position, 1, null);
                int selectedIndex = adapter.selectedIndex;
                if (selectedIndex != -1) {
                    adapter.notifyItemChanged(selectedIndex);
                }
                adapter.selectedIndex = position;
                return;
            }
            case 1: {
                HomeListAdapter adapter = (HomeListAdapter) this.target;
                int position = this.position;
                NavController navController = (NavController) adapter.getNavController();
                // The row's booking action becomes the navigation argument. navigate throws for an
                // action the current destination does not define, so in that case the click is
                // dropped.
                BookingAction action = adapter.getBookingAction(position);
                ActionShowBookingDetail directions = new ActionShowBookingDetail(action);
                // Navigate only when the current destination knows this action
                NavDestination destination = navController.getCurrentDestination();
                if (destination != null && destination.getAction(directions.getActionId()) != null) {
                    navController.navigate(directions);
                }
                return;
            }
            case 2: {
                AccountSelectorAdapter adapter = (AccountSelectorAdapter) this.target;
                int position = this.position;
                // Accounts are read at position - 1, so adapter position 1 selects accounts[0].
                // Both rows are refreshed with a Boolean.FALSE payload, which permits a partial
                // rebind.
                adapter.listener.onAccountSelected(adapter.accounts.get(position - 1));
                Boolean payload = Boolean.FALSE;
                adapter.notifyItemRangeChanged(position, 1, payload);
                int selectedIndex = adapter.selectedIndex;
                if (selectedIndex != -1) {
                    adapter.notifyItemChanged(selectedIndex, payload);
                }
                adapter.selectedIndex = position;
                return;
            }
            case 3: {
                CentersSelectorAdapter adapter = (CentersSelectorAdapter) this.target;
                int position = this.position;
                // Same selection flow as kind 0, but the items are registration centers and go to
                // a CenterSelectListener.
                adapter.selectedId = ((CentersToRegisterItem) adapter.centers.get(position)).getId();
                ((CenterSelectListener) adapter.listener).onCenterSelected((CentersToRegisterItem) adapter.centers.get(position));
                adapter.notifyItemRangeChanged(position, 1, null);
                int selectedIndex = adapter.selectedIndex;
                if (selectedIndex != -1) {
                    adapter.notifyItemChanged(selectedIndex);
                }
                adapter.selectedIndex = position;
                return;
            }
            case 4: {
                MultiTypeAdapter adapter = (MultiTypeAdapter) this.target;
                int position = this.position;
                NavController navController = (NavController) adapter.extra;
                // The questionnaire item at this position, with no offset, becomes the navigation
                // argument, and the same destination check as kind 1 applies.
                Object item = ((StateQuestionnaire) adapter.data).get(position);
                ActionToQuestionnaireFragment directions = new ActionToQuestionnaireFragment((StateQuestionnaireItem) item);
                // Navigate only when the current destination knows this action
                NavDestination destination = navController.getCurrentDestination();
                if (destination != null && destination.getAction(directions.getActionId()) != null) {
                    navController.navigate(directions);
                }
                return;
            }
            case 5: {
                PlaceAdapter placeAdapter = (PlaceAdapter) this.target;
                int position = this.position;
                // Acts only in favourites-only mode; otherwise a click changes nothing.
                if (placeAdapter.getFavoritesOnly()) {
                    int size = placeAdapter.getPlaces().size();
                    int index = 0;
                    while (index < size) {
                        // Occupied places are never changed. Every other place becomes free,
                        // except the clicked one, which becomes the user's. Example: [YOUR,
                        // OCCUPIED, FREE] with position 2 becomes [FREE, OCCUPIED, YOUR]. Clicking
                        // occupied position 1 instead gives [FREE, OCCUPIED, FREE].
                        if (index != position && placeAdapter.getPlaces().get(index).getState() != PlaceReservationState.OCCUPIED_PLACE) {
                            placeAdapter.getPlaces().get(index).setState(PlaceReservationState.FREE_PLACE);
                        } else if (index == position && placeAdapter.getPlaces().get(index).getState() != PlaceReservationState.OCCUPIED_PLACE) {
                            placeAdapter.getPlaces().get(index).setState(PlaceReservationState.YOUR_PLACE);
                        }
                        index = index + 1;
                    }
                    // The listener gets the clicked place's number even when that place is
                    // occupied, and the whole grid is redrawn afterwards.
                    PlaceAdapter.PlaceClickListener placeClickListener = placeAdapter.getListener();
                    if (placeClickListener != null) {
                        placeClickListener.onPlaceClicked(placeAdapter.getPlaces().get(position).getNumberPlace());
                    }
                    placeAdapter.notifyDataSetChanged();
                }
                return;
            }
            case 6: {
                MultiTypeAdapter adapter = (MultiTypeAdapter) this.target;
                int position = this.position;
                ((TrainingActions) adapter.data).onSessionClicked(position - 1);
                return;
            }
            case 7: {
                app.chat2.MultiTypeAdapter multiTypeAdapter = (app.chat2.MultiTypeAdapter) this.target;
                int position = this.position;
                ((ObsaLinActions) multiTypeAdapter.getListener()).onTemplateSelected((Template) ((List) ((Pair) multiTypeAdapter.getPayload()).getSecond()).get(position));
                return;
            }
            case 8: {
                int position = this.position;
                TrainingSessionsAdapter adapter = (TrainingSessionsAdapter) this.target;
                // A row acts if it is at or before firstIncompleteIndex, or if its session has
                // a state other than 0. Example: firstIncompleteIndex 3, position 5 acts only if sessions[4]
                // has a state other than 0.
                if (position <= adapter.getFirstIncompleteIndex() || adapter.getSessions().get(position - 1).getSessionState() != 0) {
                    // Adapter position n maps to sessions[n - 1], so the actions also receive n -
                    // 1.
                    adapter.getActions().onSessionClicked(position - 1);
                }
                return;
            }
            case 9: {
                PercentViewHolder holder = (PercentViewHolder) this.target;
                int position = this.position;
                // The stored position is passed unchanged to the holder's listener.
                holder.getListener().onPercentClick(position);
                return;
            }
            default: {
                MultiTypeAdapter adapter = (MultiTypeAdapter) this.target;
                int position = this.position;
                // Kind 10: the adapter data is a list of videos and the extra is the
                // VideoListener. The video at this position, with no offset, is reported.
                VideoListener videoListener = (VideoListener) adapter.extra;
                Object video = ((ArrayList) adapter.data).get(position);
                videoListener.onVideoClick((Video) video);
                return;
            }
        }
    }

    public ItemClickListener(MultiTypeAdapter multiTypeAdapter, int n) {
        this.kind = 4;
        this.target = multiTypeAdapter;
        this.position = n;
    }

    /**
     * The Void marker is never read. It only separates this kind 6 constructor from the kind 4
     * one.
     */
    public ItemClickListener(MultiTypeAdapter multiTypeAdapter, int n, Void marker) {
        this.kind = 6;
        this.target = multiTypeAdapter;
        this.position = n;
    }

    public ItemClickListener(AccountSelectorAdapter accountSelectorAdapter, int n) {
        this.kind = 2;
        this.target = accountSelectorAdapter;
        this.position = n;
    }

    public ItemClickListener(HomeListAdapter homeListAdapter, int n) {
        this.kind = 1;
        this.target = homeListAdapter;
        this.position = n;
    }

    public ItemClickListener(CentersSelectorAdapter centersSelectorAdapter, int n) {
        this.kind = 0;
        this.target = centersSelectorAdapter;
        this.position = n;
    }

    /**
     * The marker only separates registration-center selection (kind 3) from center selection (kind
     * 0).
     */
    public ItemClickListener(CentersSelectorAdapter centersSelectorAdapter, int n, Void marker) {
        this.kind = 3;
        this.target = centersSelectorAdapter;
        this.position = n;
    }


    public ItemClickListener(app.chat2.MultiTypeAdapter multiTypeAdapter, int n) {
        this.kind = 7;
        this.target = multiTypeAdapter;
        this.position = n;
    }

    /**
     * The Unit marker selects kind 10, the video list handled by the default branch.
     */
    public ItemClickListener(MultiTypeAdapter multiTypeAdapter, int n, kotlin.Unit marker) {
        this.kind = 10;
        this.target = multiTypeAdapter;
        this.position = n;
    }

    /**
     * For percent rows; the holder's listener receives the stored position.
     */
    public ItemClickListener(PercentViewHolder percentViewHolder, int n) {
        this.kind = 9;
        this.target = percentViewHolder;
        this.position = n;
    }
}
