/*
 * Routes diary-screen events to one of several behaviours chosen by an integer kind fixed at
 * construction. As a swipe-refresh listener, it asks the diary view model to update settings. As
 * an observer, onChanged switches on kind and casts the emitted value to the type that branch
 * expects. Kind 1 ends by requesting ads, kind 2 handles ads data and may start a poll search, and
 * kind 3 opens the dialog matching the poll type. Kinds 4 to 6 show an error screen with retry
 * actions when the value is false. Every branch works through the one fragment held here.
 */
package app.diary.nav;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapters.multi.CommercialAdFragment;
import app.adapters.multi.ResultScreenFragment;
import kotlin.Unit;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import feedback.poll.dialog.PollFaceDetailDialog;
import feedback.poll.dialog.PollFaceDialog;
import app.prefs.SettingsPreferences;
import app.diary.viewmodel.AdsViewModel;
import app.diary.viewmodel.MainDiaryViewModel;
import app.diary.viewmodel.PollsViewModel;

import com.proyecto.sportlifeperu.R;
import com.zalnerix.common.entities.api.AdsData;
import com.zalnerix.common.entities.api.TimeZoneData;
import com.zalnerix.common.entities.api.polls.PollDataItem;
import com.zalnerix.common.entities.api.polls.ResultPollData;
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen;
import com.zalnerix.common.entities.uimodel.commons.ResultData;
import com.zalnerix.common.entities.uimodel.commons.TypeResultScreen;
import com.zalnerix.diary.ui.MainDiaryFragment;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * Diary callback.
 */
public final class DiaryCallback
        implements SwipeRefreshLayout.OnRefreshListener, Observer {

    /**
     * Selects the onChanged branch: 1 to 6 each have their own handling, and any other value falls
     * to the default, which hides the loading frame and shows the controllers. onRefresh ignores
     * it.
     */
    public final int kind;
    /**
     * Fragment whose views, view models and fragment manager the handlers use;
     * checkNotNullParameter at the start of each handler throws if it is null.
     */
    public final MainDiaryFragment fragment;

    /**
     * Stores both arguments; the switch has only a default branch, so the fragment is stored
     * whatever the kind.
     */
    public DiaryCallback(final MainDiaryFragment fragment, final int kind) {
        this.kind = kind;
        switch (kind) {
            default:
                this.fragment = fragment;
                return;
        }
    }

    @Override
    public void onRefresh() {
        final MainDiaryFragment functionEvaluation = this.fragment;
        // Throws if the fragment is null, before the view model is read.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(functionEvaluation, "this$0");
        MainDiaryViewModel mainDiaryViewModel = functionEvaluation.getDiaryViewModel();
        Objects.requireNonNull(mainDiaryViewModel);
        // Refresh only asks for settings to be updated; the swipe spinner is turned off elsewhere,
        // in the kind 1 branch of onChanged.
        mainDiaryViewModel.updateSettings();
        return;
    }


    @Override
    public void onChanged(final Object value) {
        // The kind decides both the branch and the cast: Boolean for kinds 1, 4, 5, 6 and the
        // default, AdsData for 2, PollDataItem for 3. A non-null value of another type throws
        // ClassCastException.
        final int _case = this.kind;
        Unit commercialFragment;
        switch (_case) {
            case 1:


                // Kind 1 never reads the Boolean value: it stops the swipe spinner, broadcasts
                // whether a push notification is pending, then requests ads.
                final MainDiaryFragment ladder4 = this.fragment;
                Boolean outputs = (Boolean) value;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(ladder4, "this$0");
                ((SwipeRefreshLayout) ladder4.findCachedView(R.id.swipe_main_diary)).setRefreshing(false);
                final Context businessEconomy2 = ladder4.requireContext();
                Intent cache2 = new Intent("com.Zaltalin.TgApp.THERE_IS_A_NOTIFICATION");
                MainDiaryViewModel diaryViewModel4 = ladder4.getDiaryViewModel();
            /* Si faltan datos, registrar claves y la excepción en el reporte de errores */
                boolean isError = false;
                Context ctx = ladder4.requireContext();
                Objects.requireNonNull(diaryViewModel4);
                // A null anywhere in the chain from view model to notification settings throws
                // here; isError then stays false, so the broadcast still goes out saying nothing
                // is pending.
                try {
                    isError = diaryViewModel4.getSettingsRepository().getMemberPreferences().getNotifications().getHasPushNotificationPending();
                } catch (NullPointerException e) {
                    // The exception is recorded and not rethrown, so the handler goes on to the
                    // broadcast and the ads request.
                    FirebaseCrashlytics recorder = FirebaseCrashlytics.getInstance();
                    recorder.setCustomKey("idTgCustom", ctx.getString(R.string.idTgCustom));
                    recorder.setCustomKey("idCenter", diaryViewModel4.getCentersRepository().getSelectedCenterId());
                    recorder.setCustomKey("centerName", diaryViewModel4.getCentersRepository().getSelectedCenterName());
                    recorder.setCustomKey("isNullData", String.valueOf(false));
                    recorder.recordException(e);
                }

                // Receivers read the pending-push flag under the THERE_NOTIFICATIONS extra.
                cache2.putExtra("THERE_NOTIFICATIONS", isError);
                // Sent through the fragment's context; requireContext throws if the fragment is
                // not attached.
                businessEconomy2.sendBroadcast(cache2);
                final AdsViewModel interest = ladder4.getAdsViewModel();
                Objects.requireNonNull(interest);
                // Last step of kind 1, after the broadcast has been sent.
                interest.requestAds();
                return;
            case 2:

                final MainDiaryFragment premium2 = this.fragment;
                AdsData perBack2 = (AdsData) value;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(premium2, "this$0");
                // A non-null ad hides the loading frame and shows the commercial dialog;
                // commercialFragment then records that something was shown, which skips the poll
                // logic below.
                if (perBack2 != null) {

                    ((FrameLayout) premium2.findCachedView(R.id.frame_loading)).setVisibility(View.GONE);
                    // Throws before the dialog is built if the fragment has no commercial
                    // listener.
                    final CommercialAdFragment.CommercialCloseListener listener2 = premium2.commercialListener;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(listener2, "listener");
                    CommercialAdFragment frag = new CommercialAdFragment();
                    frag.setListener(listener2);
                    frag.setAdData(perBack2);
                    frag.show(premium2.getParentFragmentManager(), "CommercialDialog");
                    commercialFragment = Unit.INSTANCE;
                } else {

                    commercialFragment = null;
                }
                // Null means no ad was shown. The polls preference, false when unset, decides
                // between two paths: searching for an active poll, which leaves the loading frame
                // visible, or hiding the loading frame and showing the controllers at once.
                if (commercialFragment == null) {
                    final SettingsPreferences settingsPreferences = premium2.getPollsViewModel().getPollsRepositoryImpl().getSettingsPreferences();
                    final boolean noMore1 = (boolean) (settingsPreferences.getPrefs().getBoolean(settingsPreferences.getWantPollsKey(), false));
                    if (noMore1) {
                        final PollsViewModel inputDecoratorBacked2 = premium2.getPollsViewModel();
                        Objects.requireNonNull(inputDecoratorBacked2);
                        inputDecoratorBacked2.searchPollActive();
                    } else {

                        ((FrameLayout) premium2.findCachedView(R.id.frame_loading)).setVisibility(View.GONE);
                        premium2.showControllers();
                    }
                }
                return;
            case 3:

                final MainDiaryFragment multiLimit = this.fragment;
                PollDataItem directBufferSize = (PollDataItem) value;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(multiLimit, "this$0");
                ((FrameLayout) multiLimit.findCachedView(R.id.frame_loading)).setVisibility(View.GONE);
                // The loading frame is already hidden at this point. The poll type picks the
                // dialog: types 32 and 33 share the face-detail dialog with the settings time
                // zone, 35 uses the face dialog given the selected center name as user name, 0
                // opens the custom poll dialog, and any other type just shows the controllers.
                if (directBufferSize != null) {
                    switch (directBufferSize.getTypePoll()) {
                        case 32:
                        case 33:
                            // Each ResultPollData bundles the poll with close, skip and send
                            // listeners bound to the fragment; each dialog path wires its own set
                            // of listener classes.
                            final ResultPollData object2 = new ResultPollData(directBufferSize, new MainDiaryCloseListener(multiLimit), new MainDiarySkipPollListener(multiLimit), new MainDiarySendPollListener(multiLimit));
                            final TimeZoneData fallbackMapping = multiLimit.getDiaryViewModel().getSettingsRepository().getTimeZoneData();
                            final PollFaceDetailDialog locale = new PollFaceDetailDialog();
                            locale.setPollData(object2);
                            locale.setTimeZoneData(fallbackMapping);
                            locale.show(multiLimit.getParentFragmentManager(), "TODAY_CLASS_OR_ATTENTION_RECEIVED_POLL");
                            break;
                        case 35:
                            final ResultPollData aMultiReturn18 = new ResultPollData(directBufferSize,
                                    new MainDiaryDismissPollListener(multiLimit), new MainDiarySkipPollWithLoading(multiLimit), new MainDiarySendPollWithLoading(multiLimit));
                            final String strLevelVec = multiLimit.getDiaryViewModel().getCentersRepository().getSelectedCenterName();
                            final PollFaceDialog enable2 = new PollFaceDialog();
                            enable2.setPollData(aMultiReturn18);
                            enable2.setUserName(strLevelVec);
                            enable2.show(multiLimit.getParentFragmentManager(), "OUR_CENTER");
                            break;
                        case 0:

                            final ResultPollData request2 = new ResultPollData(directBufferSize,
                                    new MainDiaryCloseAndRefreshListener(multiLimit), new MainDiarySkipPollLoadingListener(multiLimit), new MainDiarySendCustomPollListener(multiLimit));

                            final CustomPollDialogFragment util2 = new CustomPollDialogFragment();
                            util2.setPollResult(request2);
                            util2.show(multiLimit.getParentFragmentManager(), "CUSTOM_POLL_FRAGMENT");
                            break;
                        default:
                            multiLimit.showControllers();
                            break;
                    }
                    // Set for every non-null poll, including the default type that already showed
                    // the controllers, so they are not shown a second time below.
                    commercialFragment = Unit.INSTANCE;
                } else {

                    commercialFragment = null;
                }
                // Only a null poll reaches this point, showing the controllers with no dialog.
                if (commercialFragment == null) {

                    multiLimit.showControllers();
                }
                return;
            case 4:

                final MainDiaryFragment stubList5 = this.fragment;
                Boolean svalList5 = (Boolean) value;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(stubList5, "this$0");
                ((FrameLayout) stubList5.findCachedView(R.id.frame_loading)).setVisibility(View.GONE);
                // Kinds 4, 5 and 6 follow one pattern: hide loading, then show an error result
                // screen with a retry button on false, or show the controllers on true. Unboxing
                // means a null value throws NullPointerException.
                if (!svalList5) {
                    final ResultData sRectangle5 = new ResultData();
                    sRectangle5.setTitle(stubList5.getString(R.string.txt_ops));
                    sRectangle5.setSubtitle(stubList5.getString(R.string.txt_something_didnt_go_well));
                    sRectangle5.setType(TypeResultScreen.DOUBLE_TEXT);
                    sRectangle5.setText1(stubList5.getString(R.string.msg_impossible_to_perform_the_action));
                    sRectangle5.setText2(stubList5.getString(R.string.msg_remember_connection_status));
                    sRectangle5.setTextButton1(stubList5.getString(R.string.btn_txt_try_again));
                    sRectangle5.setLevel(LevelResultScreen.ERROR);
                    // The close action and first-button listener are the only parts that differ
                    // among kinds 4, 5 and 6.
                    sRectangle5.setCloseAction(new MainDiaryRetryListener(stubList5));
                    sRectangle5.setListener1(new MainDiaryResendPollListener(stubList5));
                    final ResultScreenFragment subKit5 = new ResultScreenFragment();
                    subKit5.setResultData(sRectangle5);
                    // Shown with an empty tag; the return skips showControllers while the error
                    // screen is up.
                    subKit5.show(stubList5.getParentFragmentManager(), "");
                    return;
                }
                stubList5.showControllers();
                return;
            case 5:

                final MainDiaryFragment legacy4 = this.fragment;
                Boolean manifest4 = (Boolean) value;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(legacy4, "this$0");
                ((FrameLayout) legacy4.findCachedView(R.id.frame_loading)).setVisibility(View.GONE);
                if (!manifest4) {
                    final ResultData diaryView4 = new ResultData();
                    diaryView4.setTitle(legacy4.getString(R.string.txt_ops));
                    diaryView4.setSubtitle(legacy4.getString(R.string.txt_something_didnt_go_well));
                    diaryView4.setType(TypeResultScreen.DOUBLE_TEXT);
                    diaryView4.setText1(legacy4.getString(R.string.msg_impossible_to_perform_the_action));
                    diaryView4.setText2(legacy4.getString(R.string.msg_remember_connection_status));
                    diaryView4.setTextButton1(legacy4.getString(R.string.btn_txt_try_again));
                    diaryView4.setLevel(LevelResultScreen.ERROR);
                    // Kind 5 binds the reload and skip-from-state listeners to the same error
                    // screen.
                    diaryView4.setCloseAction(new MainDiaryReloadListener(legacy4));
                    diaryView4.setListener1(new MainDiarySkipPollFromStateListener(legacy4));
                    final ResultScreenFragment android5 = new ResultScreenFragment();
                    android5.setResultData(diaryView4);
                    android5.show(legacy4.getParentFragmentManager(), "");
                    return;
                }
                legacy4.showControllers();
                return;
            case 6:

                final MainDiaryFragment view4 = this.fragment;
                Boolean legacySelf3 = (Boolean) value;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view4, "this$0");
                ((FrameLayout) view4.findCachedView(R.id.frame_loading)).setVisibility(View.GONE);
                if (!legacySelf3) {
                    final ResultData context2 = new ResultData();
                    context2.setTitle(view4.getString(R.string.txt_ops));
                    context2.setSubtitle(view4.getString(R.string.txt_something_didnt_go_well));
                    context2.setType(TypeResultScreen.DOUBLE_TEXT);
                    context2.setText1(view4.getString(R.string.msg_impossible_to_perform_the_action));
                    context2.setText2(view4.getString(R.string.msg_remember_connection_status));
                    context2.setTextButton1(view4.getString(R.string.btn_txt_try_again));
                    context2.setLevel(LevelResultScreen.ERROR);
                    // Kind 6 binds the refresh and plan-refresh listeners.
                    context2.setCloseAction(new MainDiaryRefreshListener(view4));
                    context2.setListener1(new MainDiaryPlanRefreshListener(view4));
                    final ResultScreenFragment imageViewNoSurprise = new ResultScreenFragment();
                    imageViewNoSurprise.setResultData(context2);
                    imageViewNoSurprise.show(view4.getParentFragmentManager(), "");
                    return;
                }
                view4.showControllers();
                return;
            default:
                final MainDiaryFragment deviceShared = this.fragment;
                // Any kind outside 1 to 6, including 0, only casts the value to Boolean and never
                // reads it, so the result is the same whatever the value.
                Boolean deviceLad = (Boolean) value;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(deviceShared, "this$0");
                ((FrameLayout) deviceShared.findCachedView(R.id.frame_loading)).setVisibility(View.GONE);
                deviceShared.showControllers();
                return;
        }

    }

}
