/*
 * Routes clicks from many screens through one View.OnClickListener. Each constructor stores a
 * target object, a payload and a fixed action number, and onClick switches on that number to cast
 * both back and run the matching handler. Overload resolution on the static argument types
 * therefore decides which branch a listener will run. The handlers cover shop product picks,
 * waiting-list option choice, calendar and log selection, exercise preview playback, sport,
 * activity and objective selection toggles, adding a serie and video clicks. Instances share no
 * state; each holds only its three final fields.
 */
package app.ui.click;

import android.content.Context;
import android.view.View;
import android.widget.RadioButton;

import com.google.android.exoplayer2.source.BaseMediaSource;
import com.google.android.exoplayer2.source.LoopingMediaSource;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.proyecto.sportlifeperu.R;
import com.zalnerix.common.entities.api.Video;
import com.zalnerix.common.entities.api.shop.Product;
import com.zalnerix.common.entities.api.training.Exercise;
import com.zalnerix.common.entities.api.training.addreplace.Activity;
import com.zalnerix.common.entities.api.training.addreplace.ExercisesObjectiveFilterItem;
import com.zalnerix.common.entities.api.training.addreplace.Sport;
import com.zalnerix.common.entities.api.training.series.EditSerie;
import com.zalnerix.common.entities.api.training.series.EditSerieData;
import com.zalnerix.training.components.PlayerExerciseComponent;

import app.booking.WaitingListRepository;
import app.exercise.actions.ElementSelectionViewHolder;
import app.schedule.WaitingListOptionsDialog;
import app.training.calendar.CalendarMonthAdapter;
import app.training.calendar.WorkoutCalendarAdapter;
import app.training.ui.TrainingMapItem;
import app.training2.SerieViewHolder;
import app.videos.VideoListener;
import app.workout.adapter.AddOrReplaceExerciseAdapter;
import app.workout.adapter.SportActivityViewHolder;

import kotlin.collections.CollectionsKt;

import actions.EditSerieActions;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

// Shared click listener: the action id picks how the captured target handles the captured payload.
public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Action 12: the holder's switchAdd decides whether this activity joins or leaves the shared
     * activity selection.
     */
    public ClickDispatcher(ElementSelectionViewHolder target, Activity payload) {
        this.action = 12;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Action 13: same switch-driven toggle, applied to the exercises selection with an objective
     * filter item.
     */
    public ClickDispatcher(ElementSelectionViewHolder target, ExercisesObjectiveFilterItem payload) {
        this.action = 13;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Action 14: same toggle, applied to the sports selection.
     */
    public ClickDispatcher(ElementSelectionViewHolder target, Sport payload) {
        this.action = 14;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Action 1: works out which waiting-list type was picked from the data's flags and the
     * dialog's radio button, reports it, then closes the dialog.
     */
    public ClickDispatcher(WaitingListOptionsDialog target, WaitingListOptionsDialog.WaitingListOptionsData payload) {
        this.action = 1;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Action 2: here the item is the target and the adapter the payload, the reverse of most
     * overloads, so onClick casts them in that order.
     */
    public ClickDispatcher(TrainingMapItem target, WorkoutCalendarAdapter payload) {
        this.action = 2;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Action 3: the day string reaches the adapter's listener as given, with no parsing here.
     */
    public ClickDispatcher(CalendarMonthAdapter target, String payload) {
        this.action = 3;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Action 0: forwards the product to the holder's listener.
     */
    public ClickDispatcher(ShopProductViewHolder target, Product payload) {
        this.action = 0;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Actions 4 and 5 share a target type. A String payload shows a web page in place of the
     * preview, while a LoopingMediaSource starts the native player.
     */
    public ClickDispatcher(PlayerExerciseComponent target, String payload) {
        this.action = 4;
        this.target = target;
        this.payload = payload;
    }

    public ClickDispatcher(PlayerExerciseComponent target, LoopingMediaSource payload) {
        this.action = 5;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Actions 6 and 7 toggle selections from the holder's selectSwitch; this overload gives 7, for
     * activities.
     */
    public ClickDispatcher(SportActivityViewHolder target, Activity payload) {
        this.action = 7;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Action 6: the sport variant of the selectSwitch toggle.
     */
    public ClickDispatcher(SportActivityViewHolder target, Sport payload) {
        this.action = 6;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Actions 8 to 10 only pass the payload to the adapter's delegate, with no selection
     * bookkeeping in this class.
     */
    public ClickDispatcher(AddOrReplaceExerciseAdapter target, Activity payload) {
        this.action = 9;
        this.target = target;
        this.payload = payload;
    }

    public ClickDispatcher(AddOrReplaceExerciseAdapter target, ExercisesObjectiveFilterItem payload) {
        this.action = 10;
        this.target = target;
        this.payload = payload;
    }

    public ClickDispatcher(AddOrReplaceExerciseAdapter target, Sport payload) {
        this.action = 8;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Action 15: the only value that onClick handles in its default branch.
     */
    public ClickDispatcher(VideoListener target, Video payload) {
        this.action = 15;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Action 11: builds a new serie entry and hands it to the actions object.
     */
    public ClickDispatcher(SerieViewHolder target, EditSerieActions payload) {
        this.action = 11;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Set once per constructor to a value from 0 to 15, each used by exactly one constructor.
     * Because of that pairing, the casts in onClick always match the stored objects.
     */
    public final int action;
    /**
     * Held as Object so one class can serve every listener; onClick casts it back to the type its
     * action implies.
     */
    public final Object target;
    public final Object payload;

    @Override
    public final void onClick(View v2) {
        // Every action has its own case except 15, which reaches the default branch.
        switch (this.action) {
            case 0: {
                ShopProductViewHolder this$0 = (ShopProductViewHolder) this.target;
                Product $product = (Product) this.payload;

                this$0.listener.onProductSelected($product);
                break;
            }
            case 1: {
                WaitingListOptionsDialog waitingListOptionsDialog = (WaitingListOptionsDialog) this.target;
                WaitingListOptionsDialog.WaitingListOptionsData data = (WaitingListOptionsDialog.WaitingListOptionsData) this.payload;
                int i2 = WaitingListOptionsDialog.DEFAULT_VALUE;
                WaitingListRepository.WaitingListType selectedOption = null;
                boolean sendNotification = data.getSendNotification();
                boolean automaticBooking = data.getAutomaticBooking();
                // When both options are offered, the radio button chooses: a checked notification
                // button gives NOTIFICATION and anything else gives AUTOMATIC. When only one
                // option is offered, it is taken without reading the buttons.
                if (sendNotification && automaticBooking) {
                    if (((RadioButton) waitingListOptionsDialog.findCachedView(R.id.btn_waiting_option_send_notification)).isChecked()) {
                        selectedOption = WaitingListRepository.WaitingListType.NOTIFICATION;
                    } else {
                        selectedOption = WaitingListRepository.WaitingListType.AUTOMATIC;
                    }
                } else if (sendNotification) {
                    selectedOption = WaitingListRepository.WaitingListType.NOTIFICATION;
                } else if (automaticBooking) {
                    selectedOption = WaitingListRepository.WaitingListType.AUTOMATIC;
                }

                // With neither flag set, no option is reported, yet the dialog is still dismissed
                // below.
                if (selectedOption != null) {
                    waitingListOptionsDialog.getOptionListener().invoke(selectedOption);
                }

                // Runs on every path, so the dialog closes whether or not an option was reported.
                waitingListOptionsDialog.dismiss();
                break;
            }
            case 2: {
                TrainingMapItem logDetail = (TrainingMapItem) this.target;
                WorkoutCalendarAdapter this$0 = (WorkoutCalendarAdapter) this.payload;

                // A completed workout session opens its log detail. Every other type opens its exercise,
                // and does nothing when the item has no exercise.
                switch (logDetail.getType()) {
                    case SESSIONS:
                        this$0.getListener().onLogSelected(logDetail);
                        break;
                    default:
                        Exercise exercise = logDetail.getExercise();
                        if (exercise != null) {
                            this$0.getListener().onExerciseSelected(exercise);
                        }
                        break;
                }

                break;
            }
            case 3: {
                CalendarMonthAdapter this$0 = (CalendarMonthAdapter) this.target;
                String $dayString = (String) this.payload;
                int i2 = CalendarMonthAdapter.DEFAULT_POSITION;
                this$0.listener.onDateSelected($dayString);
                break;
            }
            case 4: {
                PlayerExerciseComponent playerExerciseComponent = (PlayerExerciseComponent) this.target;
                String url = (String) this.payload;
                int i2 = PlayerExerciseComponent.DEFAULT_INT;

                // The preview is hidden and the web view shown before loading, so the page takes
                // the still frame's place.
                playerExerciseComponent.previewFrame.setVisibility(View.GONE);
                playerExerciseComponent.webView.setVisibility(View.VISIBLE);
                // JavaScript is enabled before loadUrl, so the setting is in force for this page
                // load.
                playerExerciseComponent.webView.getSettings().setJavaScriptEnabled(true);
                playerExerciseComponent.webView.loadUrl(url);
                break;
            }
            case 5: {
                PlayerExerciseComponent this_run = (PlayerExerciseComponent) this.target;
                BaseMediaSource $loopingMediaSource = (LoopingMediaSource) this.payload;
                int i2 = PlayerExerciseComponent.DEFAULT_INT;

                // Mirrors case 4 but reveals the player view instead of the web view.
                this_run.previewFrame.setVisibility(View.GONE);
                this_run.playerView.setVisibility(View.VISIBLE);

                Context context = this_run.getContext();
                // The play event is logged with a null parameter bundle, before prepare is called.
                FirebaseAnalytics.getInstance(context).logEvent("Evnt_Btn_EntrenoDetalleScreen_Play", null);

                // Swap in the new media source and start preparing the player
                this_run.player.prepare($loopingMediaSource);
                break;
            }
            case 6: {
                SportActivityViewHolder this$0 = (SportActivityViewHolder) this.target;
                Sport $sport = (Sport) this.payload;
                int i2 = SportActivityViewHolder.DEFAULT_POSITION;

                // The switch state read when the click is handled decides the direction: checked
                // adds the sport, unchecked removes it.
                if (this$0.selectSwitch.isChecked()) {
                    this$0.elementsSelected.getSportsSelected().add($sport);
                } else {
                    this$0.elementsSelected.getSportsSelected().remove($sport);
                }
                // Called after every add or remove, so the delegate can refresh its button against
                // the updated selection.
                this$0.delegate.updateButtonState();
                break;
            }
            case 7: {
                SportActivityViewHolder this$0 = (SportActivityViewHolder) this.target;
                Activity $activity = (Activity) this.payload;
                int i2 = SportActivityViewHolder.DEFAULT_POSITION;

                // Same toggle as case 6, applied to the activities selection.
                if (this$0.selectSwitch.isChecked()) {
                    this$0.elementsSelected.getActivitiesSelected()
                            .add($activity);
                } else {
                    this$0.elementsSelected.getActivitiesSelected()
                            .remove($activity);
                }
                this$0.delegate.updateButtonState();
                break;
            }
            case 8: {
                AddOrReplaceExerciseAdapter this$0 = (AddOrReplaceExerciseAdapter) this.target;
                Sport $sport = (Sport) this.payload;

                // Unlike the holder cases, nothing is added to a selection here; the delegate
                // alone reacts.
                this$0.delegate.onSportSelected($sport);
                break;
            }
            case 9: {
                AddOrReplaceExerciseAdapter this$0 = (AddOrReplaceExerciseAdapter) this.target;
                Activity $activity = (Activity) this.payload;

                this$0.delegate.onActivitySelected($activity);
                break;
            }
            case 10: {
                AddOrReplaceExerciseAdapter this$0 = (AddOrReplaceExerciseAdapter) this.target;
                ExercisesObjectiveFilterItem $exercise = (ExercisesObjectiveFilterItem) this.payload;

                this$0.delegate.onObjectiveFilterSelected($exercise);
                break;
            }
            case 11: {
                SerieViewHolder this$0 = (SerieViewHolder) this.target;
                EditSerieActions $actions = (EditSerieActions) this.payload;
                int i2 = SerieViewHolder.DEFAULT_INDEX;

                // With no serie bound, the click does nothing.
                EditSerieData serie = this$0.serie;
                if (serie != null) {
                    // The new entry reuses the id of the last existing entry. CollectionsKt.last
                    // throws NoSuchElementException on an empty list, so a bound serie must
                    // already hold at least one entry.
                    long idDetail = CollectionsKt.last(serie.getEditSerieList()).getId();
                    // Position is one past the current count; for example, three entries give 4.
                    int size = serie.getEditSerieList().size() + 1;
                    // Timestamp in UTC at seconds precision with no zone suffix or milliseconds,
                    // formatted with the device's default locale.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
                    simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                    String format = simpleDateFormat.format(new Date());
                    // The remaining fields are passed as zeros, an empty string and null. The
                    // entry goes to saveSerie rather than into the list held here, so the holder's
                    // list is not changed in this step.
                    $actions.saveSerie(new EditSerie(format, 0, 0, 0, idDetail, 0.0, 0.0, "", size, 0, 0, null, 0.0));
                }
                break;
            }
            case 12: {
                ElementSelectionViewHolder this$0 = (ElementSelectionViewHolder) this.target;
                Activity $activity = (Activity) this.payload;
                int i2 = ElementSelectionViewHolder.VIEW_TYPE;

                // Same toggle as cases 6 and 7, driven by switchAdd: checked adds the activity,
                // unchecked removes it.
                if (this$0.switchAdd.isChecked()) {
                    this$0.elementsSelected.getActivitiesSelected().add($activity);
                } else {
                    this$0.elementsSelected.getActivitiesSelected().remove($activity);
                }
                // Refreshes the delegate's button after each change to the selection.
                this$0.delegate.updateButtonState();
                break;
            }
            case 13: {
                ElementSelectionViewHolder this$0 = (ElementSelectionViewHolder) this.target;
                ExercisesObjectiveFilterItem $exerciseFilter = (ExercisesObjectiveFilterItem) this.payload;
                int i2 = ElementSelectionViewHolder.VIEW_TYPE;

                // Checked adds the objective filter item to the exercises selection; unchecked
                // removes it.
                if (this$0.switchAdd.isChecked()) {
                    this$0.elementsSelected.getExercisesSelected().add($exerciseFilter);
                } else {
                    this$0.elementsSelected.getExercisesSelected().remove($exerciseFilter);
                }
                this$0.delegate.updateButtonState();
                break;
            }
            case 14: {
                ElementSelectionViewHolder this$0 = (ElementSelectionViewHolder) this.target;
                Sport $sport = (Sport) this.payload;
                int i2 = ElementSelectionViewHolder.VIEW_TYPE;

                // Checked adds the sport to the sports selection; unchecked removes it.
                if (this$0.switchAdd.isChecked()) {
                    this$0.elementsSelected.getSportsSelected().add($sport);
                } else {
                    this$0.elementsSelected.getSportsSelected().remove($sport);
                }
                this$0.delegate.updateButtonState();
                break;
            }
            default: {
                // Reached only by action 15, since every constructor sets a value from 0 to 15 and
                // the other fifteen values have their own cases.
                VideoListener $listener = (VideoListener) this.target;
                Video $video = (Video) this.payload;
                $listener.onVideoClick($video);
                break;
            }
        }
    }
}
